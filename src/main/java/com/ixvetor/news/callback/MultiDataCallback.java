/*
 * Listener with three handlers: an ApplyTopTenInfo, a list of strings and an untyped Object.
 */
package com.ixvetor.news.callback;

import com.ixvetor.news.entities.ApplyTopTenInfo;

import java.util.List;

public interface MultiDataCallback {
    void onTopTenReceived(ApplyTopTenInfo info);
    void onStringsReceived(List<String> photos);
    void onValueReceived(Object data);
}
