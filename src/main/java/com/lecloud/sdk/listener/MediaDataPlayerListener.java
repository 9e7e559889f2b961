/*
 * Callback receiving media-data player event types together with their bundles.
 */
package com.lecloud.sdk.listener;

import android.os.Bundle;

public interface MediaDataPlayerListener {

    public void onMediaDataPlayerEvent(int eventType, Bundle bundle);
}
