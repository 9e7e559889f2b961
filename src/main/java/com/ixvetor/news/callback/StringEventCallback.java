/*
 * Five string handlers with identical signatures, told apart only by which one is invoked.
 */
package com.ixvetor.news.callback;

public interface StringEventCallback {
    void onFirstTextReceived(String text);
    void onSecondTextReceived(String text);
    void onThirdTextReceived(String text);
    void onFourthTextReceived(String text);
    void onFifthTextReceived(String text);
}
