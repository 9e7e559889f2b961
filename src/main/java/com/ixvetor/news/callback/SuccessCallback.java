/*
 * Single-method listener taking one untyped Object, cast by implementers as needed.
 */
package com.ixvetor.news.callback;

public interface SuccessCallback {
    void onValueReceived(Object data);
}
