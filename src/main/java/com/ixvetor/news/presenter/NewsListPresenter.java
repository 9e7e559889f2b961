/*
 * Merges incoming news pages into the displayed list, dropping items whose id is already present,
 * and tells the view whether to redraw the whole list or show a page of new items. showNewsList
 * also stores the model's parameter JSON and always forwards banners and flash news, even when the
 * page has no items; onNext2 separately delivers Travel results.
 */
package com.ixvetor.news.presenter;

import com.ixvetor.news.callback.InfoListCallback;
import com.ixvetor.news.entities.InfoListBean;
import com.ixvetor.news.entities.NewsListEntity;
import com.ixvetor.news.entities.Travel;
import com.ixvetor.news.models.NewsListModel;

import java.util.ArrayList;
import java.util.List;

public class NewsListPresenter extends BasePresenter<InfoListCallback, NewsListModel, Travel> {
    List<InfoListBean> infoItems = new ArrayList<>();
    /**
     * Items from the last non-empty page that were not already in oldItems; cleared and refilled
     * on each such page.
     */
    List<InfoListBean> newItems = new ArrayList<>();

    public NewsListPresenter(Object obj) {
        super(obj);
    }

    public void showNewsList(NewsListEntity newsList, boolean isRefresh, List<InfoListBean> oldItems) {
        // 缓存的参数
        model.setParameterJson(newsList.getParameterJson());
        // Taken before the rebuild, so it reflects whether the previous list was empty; an empty
        // previous list forces a full redraw below.
        boolean isEmpty = infoItems.size() == 0 ? true : false;
        // 新闻列表
        // infoItems is rebuilt, as a new list, from oldItems on every call; oldItems may be the list
        // shown, which is the previous infoItems.
        infoItems = new ArrayList<>();
        if (oldItems.size() != 0) {
            infoItems.addAll(oldItems);
        }
        List<InfoListBean> infoList = newsList.getInfoList();
        int oldSize = infoItems.size();
        String infoId = infoItems.size() > 0 ? infoItems.get(0).getInfoCentreId() : "";
        if (infoList != null && infoList.size() > 0) {
            newItems.clear();
            for (int i = 0; i < infoList.size(); i++) {
                InfoListBean listBean = infoList.get(i);
                boolean flag = false;
                // Duplicates are checked only against oldItems, not against other entries of the
                // same page.
                for (InfoListBean moreListBean : oldItems) {
                    if (listBean.getInfoCentreId().equals(moreListBean.getInfoCentreId())) {
                        flag = true;
                        break;
                    }
                }
                if (!flag) {
                    newItems.add(listBean);
                }
            }
            if (isRefresh) {
                infoItems.addAll(newItems);
            } else {
                // A non-refresh page puts new items at the front; e.g. 10 old items plus 3 new
                // ones gives size 3, and infoId is the id that was first before the insert.
                infoItems.addAll(0, newItems);
                view.onMoreInfoListReceived(newItems);
            }

            int newSize = infoItems.size();
            int size = newSize - oldSize;
            if (isEmpty || isRefresh) {
                view.onInfoListReceived(infoItems);
            } else {
                if (size > 0) {
                    view.onInfoListPageReceived(infoItems, size, infoId);
                } else {
                    view.onInfoListReceived(infoItems);
                }
            }
        }

        // 头部信息：banner 和 top信息
        view.onBannersReceived(newsList.getBanner());
        view.onFlashNewsReceived(newsList.getFlashNews());

    }

    @Override
    public void onNext2(Travel travel) {
        view.onTravelReceived2(travel);
    }

    public String getParameterJson() {
        return model.getParameterJson();
    }

    public void setInfoItems(List<InfoListBean> infoItems) {
        // The list passed in is kept by reference until the next showNewsList rebuilds infoItems.
        this.infoItems = infoItems;
    }

    public List<InfoListBean> getInfoItems() {
        return infoItems;
    }
}
