/*
 * Single-method listener taking an untyped Object value that needs a cast to use.
 */
package com.ixvetor.news.callback;

public interface ObjectCallback {
    void onValueReceived(Object data);
}
