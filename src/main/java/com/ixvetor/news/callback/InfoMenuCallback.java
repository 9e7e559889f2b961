/*
 * Listener taking an InfoMenu list with an int, plus a separate no-argument handler.
 */
package com.ixvetor.news.callback;

import com.ixvetor.news.entities.InfoMenu;

import java.util.List;

public interface InfoMenuCallback {
    void onInfoMenusReceived(List<InfoMenu> items, int opt);
    void onFinished();
}
