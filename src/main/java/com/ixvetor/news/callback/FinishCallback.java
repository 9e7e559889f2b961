/*
 * No-argument listener method that hands no value to its implementer.
 */
package com.ixvetor.news.callback;

public interface FinishCallback {
    void onDone();
}
