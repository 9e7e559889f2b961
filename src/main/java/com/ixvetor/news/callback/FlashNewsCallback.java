/*
 * Listener with two handlers, one for a FlashNews object and one for a list of InfoListBean
 * entries.
 */
package com.ixvetor.news.callback;

import com.ixvetor.news.entities.FlashNews;
import com.ixvetor.news.entities.InfoListBean;

import java.util.List;

public interface FlashNewsCallback {
    void onFlashNewsReceived(FlashNews flashNews);
    void onInfoListReceived(List<InfoListBean> list);
}
