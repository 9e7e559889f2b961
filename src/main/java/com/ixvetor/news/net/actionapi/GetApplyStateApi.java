/*
 * Builds the request that queries the apply state. It declares no fields of its own and passes
 * object2Map(this) straight to getApplyState on a NewsApi from the given Retrofit.
 */
package com.ixvetor.news.net.actionapi;

import com.ixvetor.libs.net.basehttp.IxvetorApi;
import com.ixvetor.libs.net.callback.HttpCallback;
import com.ixvetor.news.net.service.NewsApi;

import io.reactivex.Flowable;

import retrofit2.Retrofit;

public class GetApplyStateApi extends IxvetorApi {

    public GetApplyStateApi(HttpCallback callback, Object aObject) {
        super(callback, aObject);
    }

    @Override
    public Flowable getFlowable(Retrofit aRetrofit) {
        return aRetrofit.create(NewsApi.class).getApplyState(object2Map(this));
    }
}
