/*
 * Listener with three handlers: a SignInfo object, a TopModule list and a separate list of
 * strings.
 */
package com.ixvetor.news.callback;

import com.ixvetor.news.entities.SignInfo;
import com.ixvetor.news.entities.TopModule;

import java.util.List;

public interface TopModuleCallback {
    void onSignInfoReceived(SignInfo data);
    void onTopModulesReceived(List<TopModule> data);
    void onStringsReceived(List<String> banners);
}
