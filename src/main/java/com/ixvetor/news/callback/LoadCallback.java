/*
 * Single-method listener handed an untyped Object that implementers must cast.
 */
package com.ixvetor.news.callback;

public interface LoadCallback {
    void onValueReceived(Object data);
}
