/*
 * Loads the occupation choices through NewsApi.getOccupations, with object2Map(this) as the
 * argument.
 */
package com.ixvetor.news.net.actionapi;

import com.ixvetor.libs.net.basehttp.IxvetorApi;
import com.ixvetor.libs.net.callback.HttpCallback;
import com.ixvetor.news.net.service.NewsApi;

import io.reactivex.Flowable;

import retrofit2.Retrofit;

/**
 * 获取职业
 */
public class GetOccupationApi extends IxvetorApi {
    public GetOccupationApi(HttpCallback listener, Object tag) {
        super(listener, tag);
    }

    /**
     * No fields are declared here, so the call carries only what object2Map produces for this
     * instance.
     */
    @Override
    public Flowable getFlowable(Retrofit retrofit) {
        return retrofit.create(NewsApi.class).getOccupations(object2Map(this));
    }
}
