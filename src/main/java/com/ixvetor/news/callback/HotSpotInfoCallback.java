/*
 * Listener with separate handlers for a NewHotSpotInfo object and a Travel object.
 */
package com.ixvetor.news.callback;

import com.ixvetor.news.entities.NewHotSpotInfo;
import com.ixvetor.news.entities.Travel;

public interface HotSpotInfoCallback {
    void onHotSpotInfoReceived(NewHotSpotInfo info);
    void onTravelReceived(Travel data);
}
