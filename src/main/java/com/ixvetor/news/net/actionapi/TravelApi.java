/*
 * Request object for NewsApi.getTravelItem: the caller sets travelId and memberId, and getFlowable
 * sends both in the single map produced by object2Map(this).
 */
package com.ixvetor.news.net.actionapi;

import com.ixvetor.libs.net.basehttp.IxvetorApi;
import com.ixvetor.libs.net.callback.HttpCallback;
import com.ixvetor.news.net.service.NewsApi;

import io.reactivex.Flowable;

import retrofit2.Retrofit;

/**
 * 获取游记
 */
public class TravelApi extends IxvetorApi {

    /**
     * Together with memberId, these are the request parameters this class contributes; any left
     * unset are still null when the map is built.
     */
    private String travelId;
    private String memberId;

    public TravelApi(HttpCallback callback, Object listener) {
        super(callback, listener);
    }

    @Override
    public Flowable getFlowable(Retrofit retrofit) {
        return retrofit.create(NewsApi.class).getTravelItem(object2Map(this));
    }

    public String getMemberId() {
        return memberId;
    }

    public String getTravelId() {
        return travelId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setTravelId(String travelId) {
        this.travelId = travelId;
    }
}
