package com.lecloud.sdk.api.ad;

import android.os.Bundle;

import com.lecloud.sdk.api.ad.listener.AdEventListener;

/**
 * One ad: its request (getAdData) and the playback tracking the ad player reports.
 */
public interface ILeTvAd {

    void setAdListener(AdEventListener listener);

    void getAdData(Bundle bundle);

    void adTime(int seconds);

    void onAdPlayStart();

    void onAdPlayComplete();

    void onAdPaused();

    void onAdResumed();

    void onAdBlockStart();

    void onAdBlockEnd();

    void onAdLoadError();

    void onAdDestroy();

    void clickAd();
}
