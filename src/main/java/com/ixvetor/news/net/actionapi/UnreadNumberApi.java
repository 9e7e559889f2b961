/*
 * Request object that sends memberId to NewsApi.getUnreadNumber through the map from
 * object2Map(this); getFlowable returns that call's Flowable to the calling base class.
 */
package com.ixvetor.news.net.actionapi;

import com.ixvetor.libs.net.basehttp.IxvetorApi;
import com.ixvetor.libs.net.callback.HttpCallback;
import com.ixvetor.news.net.service.NewsApi;

import io.reactivex.Flowable;

import retrofit2.Retrofit;

/**
 * 获取未读好友动态数
 */
public class UnreadNumberApi extends IxvetorApi {

    /**
     * The single request parameter declared here; it is null until setMemberId is called.
     */
    private String memberId;

    public UnreadNumberApi(HttpCallback callback, Object listener) {
        super(callback, listener);
    }

    @Override
    public Flowable getFlowable(Retrofit retrofit) {
        return retrofit.create(NewsApi.class).getUnreadNumber(object2Map(this));
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }
}
