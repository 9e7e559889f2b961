/*
 * Fetches the URL that edit-mode submissions go to. The class declares no fields, and getFlowable
 * passes object2Map(this) to getEditDownUrl on a NewsApi made from the supplied Retrofit.
 */
package com.ixvetor.news.net.actionapi;

import com.ixvetor.libs.net.basehttp.IxvetorApi;
import com.ixvetor.libs.net.callback.HttpCallback;
import com.ixvetor.news.net.service.NewsApi;

import io.reactivex.Flowable;

import retrofit2.Retrofit;

/**
 * 获取编辑模式提交的URL
 */
public class GetEditDownUrlApi extends IxvetorApi {
    public GetEditDownUrlApi(HttpCallback callback, Object aObject) {
        super(callback, aObject);
    }

    @Override
    public Flowable getFlowable(Retrofit aRetrofit) {
        return aRetrofit.create(NewsApi.class).getEditDownUrl(object2Map(this));
    }
}
