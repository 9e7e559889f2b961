/*
 * Listener bundling handlers for a FlashNews object, InfoListBean lists, Travel objects and a
 * NewBanner list.
 */
package com.ixvetor.news.callback;

import com.ixvetor.news.entities.FlashNews;
import com.ixvetor.news.entities.InfoListBean;
import com.ixvetor.news.entities.NewBanner;
import com.ixvetor.news.entities.Travel;

import java.util.List;

/**
 * Seven methods; every implementer must define all.
 */
public interface InfoListCallback {
    void onFlashNewsReceived(FlashNews flashNews);
    void onInfoListReceived(List<InfoListBean> list);
    void onInfoListPageReceived(List<InfoListBean> weatherInfoList, int more, String count);
    void onTravelReceived(Travel data);
    /**
     * Same signature as onTravelReceived, so only which of the two is invoked tells the cases
     * apart.
     */
    void onTravelReceived2(Travel data);
    void onBannersReceived(List<NewBanner> banners);
    void onMoreInfoListReceived(List<InfoListBean> mBeans);
}
