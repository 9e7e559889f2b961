/*
 * Single-method listener receiving a list of InfomationBean entries.
 */
package com.ixvetor.news.callback;

import com.ixvetor.news.entities.InfomationBean;

import java.util.List;

public interface InfomationCallback {
    void onInfomationsReceived(List<InfomationBean> data);
}
