/*
 * Fetches a top-ten list through NewsApi.getTopTen for the memberId the caller sets. getFlowable
 * passes this object through object2Map to build the argument.
 */
package com.ixvetor.news.net.actionapi;

import com.ixvetor.libs.net.basehttp.IxvetorApi;
import com.ixvetor.libs.net.callback.HttpCallback;
import com.ixvetor.news.net.service.NewsApi;

import io.reactivex.Flowable;

import retrofit2.Retrofit;

/**
 * 获取排行榜
 */
public class GetTopHrttApi extends IxvetorApi {
    private String memberId;

    public GetTopHrttApi(HttpCallback listener, Object tag) {
        super(listener, tag);
    }

    /**
     * memberId has no default and is not validated, so an unset id is still null when object2Map
     * reads it.
     */
    @Override
    public Flowable getFlowable(Retrofit retrofit) {
        return retrofit.create(NewsApi.class).getTopTen(object2Map(this));
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }
}
