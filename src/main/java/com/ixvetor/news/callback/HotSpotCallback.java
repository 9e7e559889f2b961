/*
 * Single-method listener receiving a list of NewHotSpot entries.
 */
package com.ixvetor.news.callback;

import com.ixvetor.news.entities.NewHotSpot;

import java.util.List;

public interface HotSpotCallback {
    void onHotSpotsReceived(List<NewHotSpot> data);
}
