/*
 * Records a shake action through NewsApi.addShakeRecord, passing object2Map(this) as the argument
 * and declaring no fields of its own.
 */
package com.ixvetor.news.net.actionapi;

import com.ixvetor.libs.net.basehttp.IxvetorApi;
import com.ixvetor.libs.net.callback.HttpCallback;
import com.ixvetor.news.net.service.NewsApi;

import io.reactivex.Flowable;

import retrofit2.Retrofit;

/**
 * 通过摇一摇获取新闻
 */
public class GetNewsByShakingApi extends IxvetorApi {
    public GetNewsByShakingApi(HttpCallback listener, Object tag) {
        super(listener, tag);
        // Sets the show-progress flag to true at construction, before any request runs.
        setShowProgress(true);
    }

    @Override
    public Flowable getFlowable(Retrofit retrofit) {
        return retrofit.create(NewsApi.class).addShakeRecord(object2Map(this));
    }
}
