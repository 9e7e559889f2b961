/*
 * Builds the request that deletes a comment on an information item. The caller sets commentId, and
 * getFlowable passes object2Map(this) to deleteInformationComment on a NewsApi created from the
 * given Retrofit.
 */
package com.ixvetor.news.net.actionapi;

import com.ixvetor.libs.net.basehttp.IxvetorApi;
import com.ixvetor.libs.net.callback.HttpCallback;
import com.ixvetor.news.net.service.NewsApi;

import io.reactivex.Flowable;

import retrofit2.Retrofit;

public class DeleteNewsCommentApi extends IxvetorApi {
    private String commentId;

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public DeleteNewsCommentApi(HttpCallback callback, Object aObject) {
        super(callback, aObject);
    }

    @Override
    public Flowable getFlowable(Retrofit aRetrofit) {
        return aRetrofit.create(NewsApi.class).deleteInformationComment(object2Map(this));
    }
}
