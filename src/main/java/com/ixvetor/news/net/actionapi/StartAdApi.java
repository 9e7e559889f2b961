/*
 * Request object for NewsApi.getWelcomeAds: getFlowable passes the map built by object2Map(this),
 * and areaId is the only parameter this class adds.
 */
package com.ixvetor.news.net.actionapi;

import com.ixvetor.libs.net.basehttp.IxvetorApi;
import com.ixvetor.libs.net.callback.HttpCallback;
import com.ixvetor.news.net.service.NewsApi;

import io.reactivex.Flowable;

import retrofit2.Retrofit;

/**
 * 启动页面广告
 */
public class StartAdApi extends IxvetorApi {

    //参数
    private String areaId;

    public StartAdApi(HttpCallback callback, Object listener) {
        super(callback, listener);
    }

    @Override
    public Flowable getFlowable(Retrofit retrofit) {
        return retrofit.create(NewsApi.class).getWelcomeAds(object2Map(this));
    }

    /**
     * Overrides the base-class setter and stores the value only in this class's own areaId field;
     * the base-class version is not called.
     */
    @Override
    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }
}
