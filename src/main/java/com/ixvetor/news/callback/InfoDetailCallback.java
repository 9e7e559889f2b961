/*
 * Listener with an InfoDetail handler and four string handlers told apart only by which method is
 * invoked.
 */
package com.ixvetor.news.callback;

import com.ixvetor.news.entities.InfoDetail;

public interface InfoDetailCallback {
    void onInfoDetailReceived(InfoDetail detail);
    void onFirstTextReceived(String text);
    void onSecondTextReceived(String text);
    void onThirdTextReceived(String text);
    void onFourthTextReceived(String text);
}
