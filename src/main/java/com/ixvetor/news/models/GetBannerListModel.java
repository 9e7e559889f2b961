/*
 * Requests a banner list filtered by banner type and info type id, both passed through as given.
 * The reply goes to the HTTP listener from construction.
 */
package com.ixvetor.news.models;

import com.ixvetor.libs.net.basehttp.HttpManager;
import com.ixvetor.libs.net.callback.HttpCallback;
import com.ixvetor.news.callbacks.ResultCallback;
import com.ixvetor.news.net.actionapi.BannerListApi;

public class GetBannerListModel extends BaseModel {
    public GetBannerListModel(Object rxObject, HttpCallback mOnHttpListener, ResultCallback mOnResultListener) {
        super(rxObject, mOnHttpListener, mOnResultListener);
    }

    public void getBannerList(String bannerType, String infoTypeId) {
        BannerListApi bannerListApi = new BannerListApi(mOnHttpListener, rxObject);
        bannerListApi.setBannerType(bannerType);
        bannerListApi.setInfoTypeId(infoTypeId);
        // Posting hands the request to the shared HttpManager instance, and this method returns
        // without a result.
        HttpManager.getInstance().postAction(bannerListApi);
    }

}
