package com.lecloud.sdk.api.ad.listener;

import android.os.Bundle;

/**
 * Ad service callbacks: 7000 request started, 7001 no ad data, 7003 ad data ready (status_code
 * 80000 with the ad's "adUrl", any other status when the answer cannot be played).
 */
public interface AdEventListener {

    void onAdEvent(int eventType, Bundle bundle);

    int getCurADPlayerCurTime();
}
