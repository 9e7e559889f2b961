/*
 * Builds the request for the detail of one custom profile entry. The caller sets customInfoId, and
 * getFlowable passes object2Map(this) to getCustomInfo on a NewsApi created from the given
 * Retrofit.
 */
package com.ixvetor.news.net.actionapi;

import com.ixvetor.libs.net.basehttp.IxvetorApi;
import com.ixvetor.libs.net.callback.HttpCallback;
import com.ixvetor.news.net.service.NewsApi;

import io.reactivex.Flowable;

import retrofit2.Retrofit;

/**
 * 获取自定义简介详情
 */
public class GetCustominfoApi extends IxvetorApi {
    private String customInfoId;

    public String getCustomInfoId() {
        return customInfoId;
    }

    public void setCustomInfoId(String customInfoId) {
        this.customInfoId = customInfoId;
    }

    public GetCustominfoApi(HttpCallback callback, Object aObject) {
        super(callback, aObject);
    }

    @Override
    public Flowable getFlowable(Retrofit aRetrofit) {
        return aRetrofit.create(NewsApi.class).getCustomInfo(object2Map(this));
    }
}
