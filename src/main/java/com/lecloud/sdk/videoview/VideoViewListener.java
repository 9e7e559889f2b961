/*
 * Host callbacks for event reports and for choosing a definition key from an offered rate list.
 */
package com.lecloud.sdk.videoview;

import android.os.Bundle;

import java.util.LinkedHashMap;

public interface VideoViewListener {
    public void onStateResult(int event, Bundle bundle);

    public String onGetVideoRateList(LinkedHashMap<String, String> liveRateList);
}
