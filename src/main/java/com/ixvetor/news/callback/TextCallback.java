/*
 * Single-method listener that receives one String value.
 */
package com.ixvetor.news.callback;

public interface TextCallback {
    void onTextReceived(String text);
}
