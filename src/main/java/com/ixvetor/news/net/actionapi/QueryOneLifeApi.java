/*
 * Fetches one item by lifeshareId through getLifeShare, the same id field PraiseApi uses; set it
 * before getFlowable passes object2Map(this), or the field is still null.
 */
package com.ixvetor.news.net.actionapi;

import com.ixvetor.libs.net.basehttp.IxvetorApi;
import com.ixvetor.libs.net.callback.HttpCallback;
import com.ixvetor.news.net.service.NewsApi;

import io.reactivex.Flowable;

import retrofit2.Retrofit;

public class QueryOneLifeApi extends IxvetorApi {
    private String lifeshareId;

    public QueryOneLifeApi(HttpCallback cb, Object po) {
        super(cb, po);
    }

    @Override
    public Flowable getFlowable(Retrofit retrofit) {
        return retrofit.create(NewsApi.class).getLifeShare(object2Map(this));
    }

    public String getLifeshareId() {
        return lifeshareId;
    }

    public void setLifeshareId(String lifeshareId) {
        this.lifeshareId = lifeshareId;
    }
}
