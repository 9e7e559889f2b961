/*
 * No-argument listener method that passes no result to its implementer.
 */
package com.ixvetor.news.callback;

public interface CompleteCallback {
    void onCompleted();
}
