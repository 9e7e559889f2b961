/*
 * Single-method listener taking one untyped Object value.
 */
package com.ixvetor.news.callback;

public interface DataCallback {
    void onDataReceived(Object object);
}
