/*
 * Submits an application with no fields of its own: the constructor turns the progress flag on,
 * and getFlowable sends object2Map(this) to NewsApi.submitApply.
 */
package com.ixvetor.news.net.actionapi;

import com.ixvetor.libs.net.basehttp.IxvetorApi;
import com.ixvetor.libs.net.callback.HttpCallback;
import com.ixvetor.news.net.service.NewsApi;

import io.reactivex.Flowable;

import retrofit2.Retrofit;

public class ApplyWriterCustomInfoApi extends IxvetorApi {

    public ApplyWriterCustomInfoApi(HttpCallback httpCallback, Object tag) {
        super(httpCallback, tag);
        setShowProgress(true);
    }

    @Override
    public Flowable getFlowable(Retrofit retrofit) {
        return retrofit.create(NewsApi.class).submitApply(object2Map(this));
    }
}
