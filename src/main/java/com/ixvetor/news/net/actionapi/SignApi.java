package com.ixvetor.news.net.actionapi;

import com.ixvetor.libs.net.basehttp.IxvetorApi;
import com.ixvetor.libs.net.callback.HttpCallback;
import com.ixvetor.news.net.service.NewsApi;

import io.reactivex.Flowable;

import retrofit2.Retrofit;

/**
 * 签到
 */
public class SignApi extends IxvetorApi {


    public SignApi(HttpCallback httpResponseListener, Object listener) {
        super(httpResponseListener, listener);
        setShowProgress(true);
    }



    /**
     * Declares no fields of its own, so object2Map(this) carries only what IxvetorApi holds.
     */
    @Override
    public Flowable getFlowable(Retrofit retrofit) {
        return retrofit.create(NewsApi.class).addSignIn(object2Map(this));
    }
}
