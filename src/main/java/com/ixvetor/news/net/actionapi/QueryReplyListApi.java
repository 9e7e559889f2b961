/*
 * Loads replies through queryMemberReplies using commentId and memberId, which the caller sets
 * before getFlowable passes object2Map(this).
 */
package com.ixvetor.news.net.actionapi;

import com.ixvetor.libs.net.basehttp.IxvetorApi;
import com.ixvetor.libs.net.callback.HttpCallback;
import com.ixvetor.news.net.service.NewsApi;

import io.reactivex.Flowable;

import retrofit2.Retrofit;

/**
 * 按评论id查询其回复
 */

public class QueryReplyListApi extends IxvetorApi {

    private String commentId;
    private String memberId;

    public String getCommentId() {
        return commentId;
    }

    @Override
    public Flowable getFlowable(Retrofit retrofit) {
        // Fields and structure match QueryCommentListApi; only the NewsApi method differs, so
        // changes to one may need mirroring in the other.
        return retrofit.create(NewsApi.class).queryMemberReplies(object2Map(this));
    }

    public QueryReplyListApi(HttpCallback cb, Object po) {
        super(cb, po);
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }
}
