/*
 * Single-method listener taking an untyped Object, so implementers must cast it to use it.
 */
package com.ixvetor.news.callback;

public interface CancelCallback {
    void onValueReturned(Object data);
}
