/*
 * Single-method listener that receives one String message.
 */
package com.ixvetor.news.callback;

public interface TipCallback {
    void onTextReceived(String msg);
}
