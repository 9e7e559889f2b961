/*
 * Stand-in for the app's WeChat Pay payment (the WeChat SDK and app are not here): no payment is
 * sent, so the order stays unpaid, and WeChat's answer, the payment cancelled, comes back through
 * the app's pay result screen (its package's wxapi.WXPayEntryActivity).
 */
package com.lib.pays.wxpay;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelpay.PayResp;

public class ThirdWxPay {

    private final Context context;
    private String appKey;

    public ThirdWxPay(Context context) {
        this.context = context;
    }

    public void init(String appKey) {
        this.appKey = appKey;
    }

    /**
     * The order the web page signed; left unpaid, answered as cancelled (-2).
     */
    public void toWxPay(String payInfo) {
        PayResp resp = new PayResp();
        resp.errCode = -2;
        Bundle answer = new Bundle();
        resp.toBundle(answer);
        String app = context.getPackageName();
        context.startActivity(new Intent().setComponent(new ComponentName(app, app + ".wxapi.WXPayEntryActivity"))
                .putExtras(answer).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
