/*
 * Builds the request for country area codes. It holds no fields of its own, and getFlowable passes
 * object2Map(this) to getCountryAreaCodes on a NewsApi created from the supplied Retrofit.
 */
package com.ixvetor.news.net.actionapi;

import com.ixvetor.libs.net.basehttp.IxvetorApi;
import com.ixvetor.libs.net.callback.HttpCallback;
import com.ixvetor.news.net.service.NewsApi;

import io.reactivex.Flowable;

import retrofit2.Retrofit;

public class GetCountryAreaApi extends IxvetorApi{
    public GetCountryAreaApi(HttpCallback callback, Object aObject) {
        super(callback, aObject);
    }

    @Override
    public Flowable getFlowable(Retrofit aRetrofit) {
        return aRetrofit.create(NewsApi.class).getCountryAreaCodes(object2Map(this));
    }
}
