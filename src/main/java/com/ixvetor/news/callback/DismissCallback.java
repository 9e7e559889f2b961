/*
 * No-argument listener method, with nothing passed to the implementer.
 */
package com.ixvetor.news.callback;

public interface DismissCallback {
    void onDismissed();
}
