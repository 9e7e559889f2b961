/*
 * Listener with handlers for one ShareContent object and for a list of AddfriendShareBean entries.
 */
package com.ixvetor.news.callback;

import com.ixvetor.news.entities.AddfriendShareBean;
import com.ixvetor.news.entities.ShareContent;

import java.util.List;

public interface ShareCallback {
    void onShareContentReceived(ShareContent object);
    void onShareBeansReceived(List<AddfriendShareBean> data);
}
