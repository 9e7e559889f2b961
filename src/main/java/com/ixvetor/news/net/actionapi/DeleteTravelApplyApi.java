/*
 * Builds the request that deletes a travel application. The caller sets travelApplyId before the
 * request is made, and getFlowable hands object2Map(this) to deleteTravelApply on a NewsApi made
 * by the supplied Retrofit.
 */
package com.ixvetor.news.net.actionapi;

import com.ixvetor.libs.net.basehttp.IxvetorApi;
import com.ixvetor.libs.net.callback.HttpCallback;
import com.ixvetor.news.net.service.NewsApi;

import io.reactivex.Flowable;

import retrofit2.Retrofit;

public class DeleteTravelApplyApi extends IxvetorApi{
    private String travelApplyId;

    public String getTravelApplyId() {
        return travelApplyId;
    }

    public void setTravelApplyId(String travelApplyId) {
        this.travelApplyId = travelApplyId;
    }

    public DeleteTravelApplyApi(HttpCallback callback, Object aObject) {
        super(callback, aObject);
    }

    @Override
    public Flowable getFlowable(Retrofit aRetrofit) {
        return aRetrofit.create(NewsApi.class).deleteTravelApply(object2Map(this));
    }
}
