/*
 * Fetches comments through queryMemberComments, with commentId and memberId set on this object
 * before getFlowable passes object2Map(this) to NewsApi.
 */
package com.ixvetor.news.net.actionapi;

import com.ixvetor.libs.net.basehttp.IxvetorApi;
import com.ixvetor.libs.net.callback.HttpCallback;
import com.ixvetor.news.net.service.NewsApi;

import io.reactivex.Flowable;

import retrofit2.Retrofit;

public class QueryCommentListApi extends IxvetorApi {

    private String commentId;
    private String memberId;

    public String getCommentId() {
        return commentId;
    }

    @Override
    public Flowable getFlowable(Retrofit retrofit) {
        // QueryReplyListApi holds the same two fields in the same layout but calls
        // queryMemberReplies instead, so changes to one may need mirroring in the other.
        return retrofit.create(NewsApi.class).queryMemberComments(object2Map(this));
    }

    public QueryCommentListApi(HttpCallback cb, Object po) {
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
