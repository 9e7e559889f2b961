/*
 * Builds the request that submits a member's written suggestion. The caller sets memberId and
 * commentContent, and getFlowable passes object2Map(this) to addFeedback.
 */
package com.ixvetor.news.net.actionapi;

import com.ixvetor.libs.net.basehttp.IxvetorApi;
import com.ixvetor.libs.net.callback.HttpCallback;
import com.ixvetor.news.net.service.NewsApi;

import io.reactivex.Flowable;

import retrofit2.Retrofit;

/**
 * 生活圈建议
 */
public class FeedBackApi extends IxvetorApi {
    private String memberId;
    private String commentContent;

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getMemberId() {
        return memberId;
    }

    public FeedBackApi(HttpCallback callback, Object aObject) {
        super(callback, aObject);
    }

    @Override
    public Flowable getFlowable(Retrofit aRetrofit) {
        // No length or emptiness check is made on commentContent. Whatever text was set, including
        // null, goes into object2Map as it is.
        return aRetrofit.create(NewsApi.class).addFeedback(object2Map(this));
    }
}
