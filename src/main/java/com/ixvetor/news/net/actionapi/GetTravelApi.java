/*
 * Fetches the detail of one travel item through NewsApi.getTravelItemDetail. The caller sets
 * travelId, and getFlowable passes this object to object2Map for the argument.
 */
package com.ixvetor.news.net.actionapi;

import com.ixvetor.libs.net.basehttp.IxvetorApi;
import com.ixvetor.libs.net.callback.HttpCallback;
import com.ixvetor.news.net.service.NewsApi;

import io.reactivex.Flowable;

import retrofit2.Retrofit;

/**
 * 获取旅行详情
 */
public class GetTravelApi extends IxvetorApi {
    private String travelId;

    public GetTravelApi(HttpCallback listener, Object tag) {
        super(listener, tag);
    }

    /**
     * travelId is held as a String and is not checked here, so set it before calling.
     */
    @Override
    public Flowable getFlowable(Retrofit retrofit) {
        return retrofit.create(NewsApi.class).getTravelItemDetail(object2Map(this));
    }

    public String getTravelId() {
        return travelId;
    }

    public void setTravelId(String travelId) {
        this.travelId = travelId;
    }
}
