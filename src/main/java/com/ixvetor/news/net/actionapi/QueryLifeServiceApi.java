/*
 * Calls queryServices for one member; memberId is the only field declared here and should be set
 * before getFlowable passes object2Map(this), since nothing else supplies it.
 */
package com.ixvetor.news.net.actionapi;

import com.ixvetor.libs.net.basehttp.IxvetorApi;
import com.ixvetor.libs.net.callback.HttpCallback;
import com.ixvetor.news.net.service.NewsApi;

import io.reactivex.Flowable;

import retrofit2.Retrofit;

public class QueryLifeServiceApi extends IxvetorApi {

    private String memberId;


    public QueryLifeServiceApi(HttpCallback cb, Object po) {
        super(cb, po);
    }

    @Override
    public Flowable getFlowable(Retrofit retrofit) {
        return retrofit.create(NewsApi.class).queryServices(object2Map(this));
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }
}
