/*
 * Listener for a string list, with a separate no-argument onEmpty handler.
 */
package com.ixvetor.news.callback;

import java.util.List;

public interface StringListCallback {
    void onStringsReceived(List<String> strs);
    void onEmpty();
}
