/*
 * Requests the information types through queryInfoTypes; the class has no fields of its own, and
 * all its settings come from the constructor.
 */
package com.ixvetor.news.net.actionapi;

import com.ixvetor.libs.net.basehttp.IxvetorApi;
import com.ixvetor.libs.net.callback.HttpCallback;
import com.ixvetor.news.net.service.NewsApi;
import com.ixvetor.news.ui.home.HomeFragment;

import io.reactivex.Flowable;

import retrofit2.Retrofit;

public class QueryInfoTypApi extends IxvetorApi {

    public QueryInfoTypApi(HttpCallback cb, Object po) {
        super(cb, po);
        // Progress, caching and the method name are fixed at construction, the method being
        // HomeFragment's fully qualified class name.
        setShowProgress(true);
        setCache(true);
        setMethod(HomeFragment.class.getName());
    }

    @Override
    public Flowable getFlowable(Retrofit retrofit) {
        return retrofit.create(NewsApi.class).queryInfoTypes(object2Map(this));
    }
}
