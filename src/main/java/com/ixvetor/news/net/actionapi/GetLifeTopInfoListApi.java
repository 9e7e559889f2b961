/*
 * Builds the request for the detail list on the life circle home page. It has no fields of its own
 * and passes this.object2Map(this) to getLifeTopInfos on a NewsApi from the given Retrofit.
 */
package com.ixvetor.news.net.actionapi;

import com.ixvetor.libs.net.basehttp.IxvetorApi;
import com.ixvetor.libs.net.callback.HttpCallback;
import com.ixvetor.news.net.service.NewsApi;

import io.reactivex.Flowable;

import retrofit2.Retrofit;

/**
 * 查询生活圈首页详情列表
 */
public class GetLifeTopInfoListApi extends IxvetorApi {
    public GetLifeTopInfoListApi(HttpCallback callback, Object aObject) {
        super(callback, aObject);
    }

    @Override
    public Flowable getFlowable(Retrofit aRetrofit) {
        return aRetrofit.create(NewsApi.class).getLifeTopInfos(this.object2Map(this));
    }
}
