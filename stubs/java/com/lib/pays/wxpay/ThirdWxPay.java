/*
 * Stand-in for the app's WeChat Pay payment (the WeChat SDK and app are not here): no payment is
 * sent, so the order stays unpaid and no paid result is ever reported.
 */
package com.lib.pays.wxpay;

import android.content.Context;

public class ThirdWxPay {

    private String appKey;

    public ThirdWxPay(Context context) {
    }

    public void init(String appKey) {
        this.appKey = appKey;
    }

    /**
     * The order the web page signed; left unpaid.
     */
    public void toWxPay(String payInfo) {
    }
}
