/*
 * Builds the request for the user's interest tags. It has no fields of its own and passes
 * object2Map(this) to getInterests on a NewsApi created from the given Retrofit.
 */
package com.ixvetor.news.net.actionapi;

import com.ixvetor.libs.net.basehttp.IxvetorApi;
import com.ixvetor.libs.net.callback.HttpCallback;
import com.ixvetor.news.net.service.NewsApi;

import io.reactivex.Flowable;

import retrofit2.Retrofit;

/**
 * 获取用户兴趣标签
 */
public class GetInterestApi extends IxvetorApi {
    public GetInterestApi(HttpCallback callback, Object aObject) {
        super(callback, aObject);
    }

    @Override
    public Flowable getFlowable(Retrofit aRetrofit) {
        return aRetrofit.create(NewsApi.class).getInterests(object2Map(this));
    }
}
