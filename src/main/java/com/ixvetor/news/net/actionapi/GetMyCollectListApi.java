/*
 * Builds the request for the member's bookmark list, covering news and dynamics. The caller sets
 * memberId, and getFlowable passes object2Map(this) to queryMemberMarks on a NewsApi from the
 * given Retrofit.
 */
package com.ixvetor.news.net.actionapi;

import com.ixvetor.libs.net.basehttp.IxvetorApi;
import com.ixvetor.libs.net.callback.HttpCallback;
import com.ixvetor.news.net.service.NewsApi;

import io.reactivex.Flowable;

import retrofit2.Retrofit;

/**
 * 获取我的收藏列表（资讯，动态）
 */
public class GetMyCollectListApi extends IxvetorApi {
    private String memberId;

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public GetMyCollectListApi(HttpCallback callback, Object aObject) {
        super(callback, aObject);
    }

    @Override
    public Flowable getFlowable(Retrofit aRetrofit) {
        return aRetrofit.create(NewsApi.class).queryMemberMarks(object2Map(this));
    }
}
