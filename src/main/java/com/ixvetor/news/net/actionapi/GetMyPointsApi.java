/*
 * Requests the member's points summary through NewsApi.getIntegrationInfo, with object2Map(this)
 * as the only argument.
 */
package com.ixvetor.news.net.actionapi;

import com.ixvetor.libs.net.basehttp.IxvetorApi;
import com.ixvetor.libs.net.callback.HttpCallback;
import com.ixvetor.news.net.service.NewsApi;

import io.reactivex.Flowable;

import retrofit2.Retrofit;

/**
 * 我的积分
 */
public class GetMyPointsApi extends IxvetorApi {
    public GetMyPointsApi(HttpCallback listener, Object tag) {
        super(listener, tag);
        // Passes true to the base class's setShowProgress when the request is built, as the
        // sign-in, shake and login requests also do.
        setShowProgress(true);
    }

    @Override
    public Flowable getFlowable(Retrofit retrofit) {
        return retrofit.create(NewsApi.class).getIntegrationInfo(object2Map(this));
    }
}
