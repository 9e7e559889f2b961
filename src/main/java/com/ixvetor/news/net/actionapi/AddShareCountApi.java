/*
 * Bumps a share count: the class declares no fields of its own, and getFlowable sends
 * object2Map(this) to NewsApi.addShakeShareCount with the IxvetorApi default flags.
 */
package com.ixvetor.news.net.actionapi;

import com.ixvetor.libs.net.basehttp.IxvetorApi;
import com.ixvetor.libs.net.callback.HttpCallback;
import com.ixvetor.news.net.service.NewsApi;

import io.reactivex.Flowable;

import retrofit2.Retrofit;

public class AddShareCountApi extends IxvetorApi {

    public AddShareCountApi(HttpCallback httpCallback, Object tag) {
        super(httpCallback, tag);
    }

    @Override
    public Flowable getFlowable(Retrofit retrofit) {
        return retrofit.create(NewsApi.class).addShakeShareCount(object2Map(this));
    }
}
