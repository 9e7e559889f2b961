/*
 * Single-method listener handed one String named url.
 */
package com.ixvetor.news.callback;

public interface UrlCallback {
    void onTextReceived(String url);
}
