/*
 * Queries the Android version information through NewsApi.getAndroidVersion, with object2Map(this)
 * as the argument.
 */
package com.ixvetor.news.net.actionapi;

import com.ixvetor.libs.net.basehttp.IxvetorApi;
import com.ixvetor.libs.net.callback.HttpCallback;
import com.ixvetor.news.net.service.NewsApi;

import io.reactivex.Flowable;

import retrofit2.Retrofit;

/**
 * 安卓版本查询
 */
public class GetVersionApi extends IxvetorApi {
    public GetVersionApi(HttpCallback listener, Object tag) {
        super(listener, tag);
    }

    /**
     * No fields are declared, so the request carries only what object2Map gives for this instance.
     */
    @Override
    public Flowable getFlowable(Retrofit retrofit) {
        return retrofit.create(NewsApi.class).getAndroidVersion(object2Map(this));
    }
}
