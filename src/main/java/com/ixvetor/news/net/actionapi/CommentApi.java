/*
 * One class serves three life-share comment actions, picked by the type field when getFlowable
 * runs. Callers set type plus whichever IDs and content the action needs. Every branch passes
 * object2Map(this), so the endpoint is the only thing that differs between actions. The
 * constructor changes no flags.
 */
package com.ixvetor.news.net.actionapi;

import com.ixvetor.libs.net.basehttp.IxvetorApi;
import com.ixvetor.libs.net.callback.HttpCallback;
import com.ixvetor.news.net.service.NewsApi;

import io.reactivex.Flowable;

import retrofit2.Retrofit;

public class CommentApi extends IxvetorApi {

    private String lifeshareId;
    private String lscommentContent;
    private String lscommentFatherMemberId;
    private String lscommentId;
    private String lscommentLifeshareId;
    private String memberId;
    private String type;

    public CommentApi(HttpCallback httpCallback, Object tag) {
        super(httpCallback, tag);
    }

    @Override
    public Flowable getFlowable(Retrofit retrofit) {
        // type selects delete, review or add comment
        if ("typt_del_comment".equals(type)) {
            return retrofit.create(NewsApi.class).deleteLifeShareComment(object2Map(this));
        } else if ("typt_review_comments".equals(type)) {
            // Checked only after the delete string fails to match. The two strings differ, so at
            // most one of the first two branches can apply.
            return retrofit.create(NewsApi.class).reviewLifeShareComments(object2Map(this));
        } else {
            // This default branch takes null, empty or any other string; for example,
            // TYPT_DEL_COMMENT in capitals adds a comment. Calling equals on the literal keeps a
            // null type from throwing.
            return retrofit.create(NewsApi.class).commentLifeShare(object2Map(this));
        }
    }

    public String getLifeshareId() {
        return lifeshareId;
    }

    public String getLscommentContent() {
        return lscommentContent;
    }

    public String getLscommentFatherMemberId() {
        return lscommentFatherMemberId;
    }

    public String getLscommentId() {
        return lscommentId;
    }

    public String getLscommentLifeshareId() {
        return lscommentLifeshareId;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getType() {
        return type;
    }

    public void setLifeshareId(String lifeshareId) {
        this.lifeshareId = lifeshareId;
    }

    public void setLscommentContent(String lscommentContent) {
        this.lscommentContent = lscommentContent;
    }

    public void setLscommentFatherMemberId(String lscommentFatherMemberId) {
        this.lscommentFatherMemberId = lscommentFatherMemberId;
    }

    public void setLscommentId(String lscommentId) {
        this.lscommentId = lscommentId;
    }

    public void setLscommentLifeshareId(String lscommentLifeshareId) {
        this.lscommentLifeshareId = lscommentLifeshareId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setType(String type) {
        this.type = type;
    }
}
