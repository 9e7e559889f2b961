/*
 * No-argument listener method with nothing passed back.
 */
package com.ixvetor.news.callback;

public interface ReloadCallback {
    void onReloadDone();
}
