/*
 * Single-method listener handed one untyped Object value.
 */
package com.ixvetor.news.callback;

public interface ResultCallback {
    void onValueReceived(Object data);
}
