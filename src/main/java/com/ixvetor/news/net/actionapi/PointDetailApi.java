/*
 * Loads the points detail list through NewsApi.getIntegrationList. The caller sets integertionId,
 * and getFlowable passes this object to object2Map to form the argument.
 */
package com.ixvetor.news.net.actionapi;

import com.ixvetor.libs.net.basehttp.IxvetorApi;
import com.ixvetor.libs.net.callback.HttpCallback;
import com.ixvetor.news.net.service.NewsApi;

import io.reactivex.Flowable;

import retrofit2.Retrofit;

/**
 * 积分明细
 */
public class PointDetailApi extends IxvetorApi {
    /**
     * The name is spelled integertionId, and the getter and setter use the same spelling. Anything
     * that reads it by name must match that spelling exactly.
     */
    private String integertionId;

    public PointDetailApi(HttpCallback listener, Object tag) {
        super(listener, tag);
    }

    @Override
    public Flowable getFlowable(Retrofit retrofit) {
        return retrofit.create(NewsApi.class).getIntegrationList(object2Map(this));
    }

    public String getIntegertionId() {
        return integertionId;
    }

    public void setIntegertionId(String integertionId) {
        this.integertionId = integertionId;
    }
}
