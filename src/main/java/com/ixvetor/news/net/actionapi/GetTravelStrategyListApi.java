/*
 * Loads a travel strategy list through NewsApi.getTravelStrategyList. The caller sets strategyId,
 * and getFlowable hands this object to object2Map to build the request argument.
 */
package com.ixvetor.news.net.actionapi;

import com.ixvetor.libs.net.basehttp.IxvetorApi;
import com.ixvetor.libs.net.callback.HttpCallback;
import com.ixvetor.news.net.service.NewsApi;

import io.reactivex.Flowable;

import retrofit2.Retrofit;

/**
 * 获取旅行攻略列表
 */
public class GetTravelStrategyListApi extends IxvetorApi {
    private String strategyId;

    public GetTravelStrategyListApi(HttpCallback listener, Object tag) {
        super(listener, tag);
    }

    /**
     * strategyId is the only field, and this class neither checks nor defaults it.
     */
    @Override
    public Flowable getFlowable(Retrofit retrofit) {
        return retrofit.create(NewsApi.class).getTravelStrategyList(object2Map(this));
    }

    public String getStrategyId() {
        return strategyId;
    }

    public void setStrategyId(String strategyId) {
        this.strategyId = strategyId;
    }
}
