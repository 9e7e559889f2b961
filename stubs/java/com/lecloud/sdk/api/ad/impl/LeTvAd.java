/*
 * Stands in for the ad service behind the video SDK (no registry serves it): a plain stand-in.
 * Ads are always allowed to play (isPlayable), and every ad request is answered "no ad data"
 * (event 7001), so the player goes straight on to the video.
 */
package com.lecloud.sdk.api.ad.impl;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.lecloud.sdk.api.ad.ILeTvAd;
import com.lecloud.sdk.api.ad.ILeTvAdContext;
import com.lecloud.sdk.api.ad.listener.AdEventListener;

public class LeTvAd implements ILeTvAd {

    private static final String TAG = "LeTvAd";

    public static boolean isPlayable = true;

    private final ILeTvAdContext adContext;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AdEventListener listener;

    public LeTvAd(ILeTvAdContext adContext) {
        this.adContext = adContext;
    }

    public void init(Context context, Bundle bundle) {
        Log.i(TAG, "ad service stand-in, version " + (bundle == null ? null : bundle.getString("version_name")));
    }

    @Override
    public void setAdListener(AdEventListener listener) {
        this.listener = listener;
    }

    @Override
    public void getAdData(Bundle bundle) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdEvent(7001, new Bundle());
                }
            }
        });
    }

    @Override
    public void adTime(int seconds) {
    }

    @Override
    public void onAdPlayStart() {
    }

    @Override
    public void onAdPlayComplete() {
    }

    @Override
    public void onAdPaused() {
    }

    @Override
    public void onAdResumed() {
    }

    @Override
    public void onAdBlockStart() {
    }

    @Override
    public void onAdBlockEnd() {
    }

    @Override
    public void onAdLoadError() {
    }

    @Override
    public void onAdDestroy() {
        listener = null;
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void clickAd() {
    }
}
