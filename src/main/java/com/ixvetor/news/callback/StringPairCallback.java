/*
 * Two string handlers sharing one signature, told apart only by method.
 */
package com.ixvetor.news.callback;

public interface StringPairCallback {
    void onFirstTextReceived(String text);
    void onSecondTextReceived(String text);
}
