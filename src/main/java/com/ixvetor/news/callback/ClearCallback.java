/*
 * Single no-argument listener method that carries no data back.
 */
package com.ixvetor.news.callback;

public interface ClearCallback {
    void onCleared();
}
