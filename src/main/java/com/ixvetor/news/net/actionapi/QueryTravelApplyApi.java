/*
 * Calls queryTravelApplies for one member; memberId, the only field declared here, should be set
 * before getFlowable passes object2Map(this), and the constructor adds nothing to the base.
 */
package com.ixvetor.news.net.actionapi;

import com.ixvetor.libs.net.basehttp.IxvetorApi;
import com.ixvetor.libs.net.callback.HttpCallback;
import com.ixvetor.news.net.service.NewsApi;

import io.reactivex.Flowable;

import retrofit2.Retrofit;

public class QueryTravelApplyApi extends IxvetorApi {

    private String memberId;

    public QueryTravelApplyApi(HttpCallback cb, Object po) {
        super(cb, po);
    }

    @Override
    public Flowable getFlowable(Retrofit retrofit) {
        return retrofit.create(NewsApi.class).queryTravelApplies(object2Map(this));
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }
}
