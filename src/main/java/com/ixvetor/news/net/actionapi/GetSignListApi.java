/*
 * Loads the sign-in information through NewsApi.getSignInInfo, with object2Map(this) as the
 * argument.
 */
package com.ixvetor.news.net.actionapi;

import com.ixvetor.libs.net.basehttp.IxvetorApi;
import com.ixvetor.libs.net.callback.HttpCallback;
import com.ixvetor.news.net.service.NewsApi;

import io.reactivex.Flowable;

import retrofit2.Retrofit;

/**
 * 获取签到信息
 */
public class GetSignListApi extends IxvetorApi {

    public GetSignListApi(HttpCallback listener, Object tag) {
        super(listener, tag);
        // Passes true to setShowProgress when the request is constructed, unlike the occupation or
        // version requests.
        setShowProgress(true);
    }

    @Override
    public Flowable getFlowable(Retrofit retrofit) {
        return retrofit.create(NewsApi.class).getSignInInfo(object2Map(this));
    }
}
