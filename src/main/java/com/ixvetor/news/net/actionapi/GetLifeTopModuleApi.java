/*
 * Builds the request for the module list on the life circle home page. It declares no fields and
 * passes object2Map(this) to getLifeTopModules on a NewsApi created from the given Retrofit.
 */
package com.ixvetor.news.net.actionapi;

import com.ixvetor.libs.net.basehttp.IxvetorApi;
import com.ixvetor.libs.net.callback.HttpCallback;
import com.ixvetor.news.net.service.NewsApi;

import io.reactivex.Flowable;

import retrofit2.Retrofit;

/**
 * 查询生活圈首页模块列表
 */
public class GetLifeTopModuleApi extends IxvetorApi {
    public GetLifeTopModuleApi(HttpCallback callback, Object aObject) {
        super(callback, aObject);
    }

    @Override
    public Flowable getFlowable(Retrofit aRetrofit) {
        return aRetrofit.create(NewsApi.class).getLifeTopModules(this.object2Map(this));
    }
}
