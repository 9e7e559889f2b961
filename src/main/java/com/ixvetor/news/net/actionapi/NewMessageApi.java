/*
 * Queries unread life-share comments through NewsApi.queryUnreadLifeShareComments. The caller sets
 * memberId and unid, and getFlowable passes this object through object2Map to form the argument.
 */
package com.ixvetor.news.net.actionapi;

import com.ixvetor.libs.net.basehttp.IxvetorApi;
import com.ixvetor.libs.net.callback.HttpCallback;
import com.ixvetor.news.net.service.NewsApi;

import io.reactivex.Flowable;

import retrofit2.Retrofit;

/**
 * 获取未读消息
 */
public class NewMessageApi extends IxvetorApi {
    private String memberId;
    private String unid;

    public NewMessageApi(HttpCallback listener, Object tag) {
        super(listener, tag);
    }

    /**
     * Both fields are plain Strings with no defaults, so each one stays null until its setter is
     * called.
     */
    @Override
    public Flowable getFlowable(Retrofit retrofit) {
        return retrofit.create(NewsApi.class).queryUnreadLifeShareComments(object2Map(this));
    }

    public String getMemberId() {
        return memberId;
    }

    public String getUnid() {
        return unid;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setUnid(String unid) {
        this.unid = unid;
    }
}
