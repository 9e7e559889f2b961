/*
 * Fetches the subscription types through querySubscriptionTypes with object2Map(this); nothing
 * needs setting beyond the constructor's callback and second argument.
 */
package com.ixvetor.news.net.actionapi;

import com.ixvetor.libs.net.basehttp.IxvetorApi;
import com.ixvetor.libs.net.callback.HttpCallback;
import com.ixvetor.news.net.service.NewsApi;

import io.reactivex.Flowable;

import retrofit2.Retrofit;

/**
 * 查询订阅分类
 */

public class QuerySubscriptionTypeApi extends IxvetorApi {

    public QuerySubscriptionTypeApi(HttpCallback cb, Object po) {
        super(cb, po);
    }

    @Override
    public Flowable getFlowable(Retrofit retrofit) {
        return retrofit.create(NewsApi.class).querySubscriptionTypes(object2Map(this));
    }
}
