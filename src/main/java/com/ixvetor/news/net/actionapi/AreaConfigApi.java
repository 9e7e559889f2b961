/*
 * Fetches the area configuration through a field-less request. Its getFlowable hands
 * object2Map(this) to NewsApi.getAreaConfig, with the IxvetorApi default flags.
 */
package com.ixvetor.news.net.actionapi;

import com.ixvetor.libs.net.basehttp.IxvetorApi;
import com.ixvetor.libs.net.callback.HttpCallback;
import com.ixvetor.news.net.service.NewsApi;

import io.reactivex.Flowable;

import retrofit2.Retrofit;

/**
 * 获取区域配置
 */

public class AreaConfigApi extends IxvetorApi {
    public AreaConfigApi(HttpCallback httpCallback, Object tag) {
        super(httpCallback, tag);
    }

    @Override
    public Flowable getFlowable(Retrofit retrofit) {
        return retrofit.create(NewsApi.class).getAreaConfig(object2Map(this));
    }
}
