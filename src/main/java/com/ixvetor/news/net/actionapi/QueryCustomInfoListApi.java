/*
 * Requests the custom information list through queryCustomInfos with object2Map(this); the class
 * declares no fields, so only the constructor arguments shape it.
 */
package com.ixvetor.news.net.actionapi;

import com.ixvetor.libs.net.basehttp.IxvetorApi;
import com.ixvetor.libs.net.callback.HttpCallback;
import com.ixvetor.news.net.service.NewsApi;

import io.reactivex.Flowable;

import retrofit2.Retrofit;

public class QueryCustomInfoListApi extends IxvetorApi {

    public QueryCustomInfoListApi(HttpCallback cb, Object po) {
        super(cb, po);
    }

    @Override
    public Flowable getFlowable(Retrofit retrofit) {
        return retrofit.create(NewsApi.class).queryCustomInfos(object2Map(this));
    }
}
