/*
 * Generic callback with one method that receives a single result of type T.
 */
package com.ixvetor.news.callbacks;

public interface ResultCallback<T> {
    void onResult(T result);
}
