/*
 * Fetches a member's short-message list: the caller sets memberId and mmId, and getFlowable passes
 * this object through object2Map to NewsApi.queryMemberMessages, returning that call's Flowable.
 */
package com.ixvetor.news.net.actionapi;

import com.ixvetor.libs.net.basehttp.IxvetorApi;
import com.ixvetor.libs.net.callback.HttpCallback;
import com.ixvetor.news.net.service.NewsApi;

import io.reactivex.Flowable;

import retrofit2.Retrofit;

/**
 * 获取短消息列表
 */
public class GetMyMessageListApi extends IxvetorApi {
    private String memberId;
    private String mmId;

    public GetMyMessageListApi(HttpCallback listener, Object tag) {
        super(listener, tag);
    }

    /**
     * Each call builds a new NewsApi proxy from the Retrofit it is given, so set both fields
     * before this runs.
     */
    @Override
    public Flowable getFlowable(Retrofit retrofit) {
        return retrofit.create(NewsApi.class).queryMemberMessages(object2Map(this));
    }

    public String getMemberId() {
        return memberId;
    }

    public String getMmId() {
        return mmId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setMmId(String mmId) {
        this.mmId = mmId;
    }
}
