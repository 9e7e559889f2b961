/*
 * Single-method listener taking two InfoMenu lists and an int in one call.
 */
package com.ixvetor.news.callback;

import com.ixvetor.news.entities.InfoMenu;

import java.util.List;

public interface InfoMenuPairCallback {
    void onInfoMenuPairReceived(List<InfoMenu> menu, List<InfoMenu> region, int opt);
}
