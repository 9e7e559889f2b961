/*
 * Listener pairing an ApplyTopTenInfo handler with a separate plain-string handler.
 */
package com.ixvetor.news.callback;

import com.ixvetor.news.entities.ApplyTopTenInfo;

public interface ApplyTopTenCallback {
    void onApplyTopTenReceived(ApplyTopTenInfo info);
    void onTextReceived(String string);
}
