/*
 * Loads a page of news through NewsApi.queryInfoPage. The caller sets infoTypeId, parameterJson
 * and a refresh flag, and getFlowable passes this object to object2Map for the argument. The
 * constructor turns caching on.
 */
package com.ixvetor.news.net.actionapi;

import com.ixvetor.libs.net.basehttp.IxvetorApi;
import com.ixvetor.libs.net.callback.HttpCallback;
import com.ixvetor.news.net.service.NewsApi;

import io.reactivex.Flowable;

import retrofit2.Retrofit;

/**
 * 新闻＿获取新闻列表
 */
public class NewsListApi extends IxvetorApi {
    private String infoTypeId;
    /**
     * This is a primitive boolean, so it starts as false until setRefresh(true) is called.
     */
    private boolean isRefresh;
    private String parameterJson;

    public NewsListApi(HttpCallback listener, Object tag) {
        super(listener, tag);
        // Caching is turned on here, as it is in GetSelectListApi.
        setCache(true);
    }

    @Override
    public Flowable getFlowable(Retrofit retrofit) {
        return retrofit.create(NewsApi.class).queryInfoPage(object2Map(this));
    }

    public String getInfoTypeId() {
        return infoTypeId;
    }

    /**
     * The getter is named getIsRefresh and the setter setRefresh; neither follows the isX/setX
     * pair for a boolean, so tools that match names may not pair them.
     */
    public boolean getIsRefresh() {
        return isRefresh;
    }
    public String getParameterJson() {
        return parameterJson;
    }

    public void setInfoTypeId(String infoTypeId) {
        this.infoTypeId = infoTypeId;
    }

    public void setParameterJson(String parameterJson) {
        this.parameterJson = parameterJson;
    }

    public void setRefresh(boolean refresh) {
        isRefresh = refresh;
    }
}
