/*
 * Stand-in for the app's Alipay payment (the Alipay SDK is not here): the order is never paid,
 * which the listener hears as a failure.
 */
package com.lib.pays.alipay;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.lib.IOnBack;
import com.lib.pays.IThirdPay;

public class ThirdAliPay implements IThirdPay {

    private IOnBack onBack;

    public ThirdAliPay(Context context) {
    }

    @Override
    public void handleBack(IOnBack onBack) {
        this.onBack = onBack;
    }

    @Override
    public void toAliPay(final String orderInfo) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (onBack != null) {
                    onBack.onFalseBack(new IllegalStateException("Alipay is not available: the order is unpaid"));
                }
            }
        });
    }
}
