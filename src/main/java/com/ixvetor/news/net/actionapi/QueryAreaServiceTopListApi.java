/*
 * Requests the area service list through queryAreaServiceBusList with object2Map(this); the class
 * adds no fields, so nothing needs setting before getFlowable.
 */
package com.ixvetor.news.net.actionapi;

import com.ixvetor.libs.net.basehttp.IxvetorApi;
import com.ixvetor.libs.net.callback.HttpCallback;
import com.ixvetor.news.net.service.NewsApi;

import io.reactivex.Flowable;

import retrofit2.Retrofit;

public class QueryAreaServiceTopListApi extends IxvetorApi {

    public QueryAreaServiceTopListApi(HttpCallback cb, Object po) {
        super(cb, po);
    }

    @Override
    public Flowable getFlowable(Retrofit retrofit) {
        // The call made is queryAreaServiceBusList, not a top-list method, whatever the class name
        // suggests.
        return retrofit.create(NewsApi.class).queryAreaServiceBusList(object2Map(this));
    }
}
