/*
 * Starts password recovery by email for an existing account through NewsApi.forgetPassword. The
 * caller sets memberAccountNum and memberEmail, and getFlowable passes this object through
 * object2Map to build the argument. The constructor also turns on show-progress.
 */
package com.ixvetor.news.net.actionapi;

import com.ixvetor.libs.net.basehttp.IxvetorApi;
import com.ixvetor.libs.net.callback.HttpCallback;
import com.ixvetor.news.net.service.NewsApi;

import io.reactivex.Flowable;

import retrofit2.Retrofit;

/**
 * 老会员通过邮箱找回密码
 */
public class OldFindPwdApi extends IxvetorApi {
    private String memberAccountNum;
    private String memberEmail;

    public OldFindPwdApi(HttpCallback listener, Object tag) {
        super(listener, tag);
        // Sets show-progress to true when the request is created.
        setShowProgress(true);
    }

    /**
     * Both fields are Strings that are not validated here; an unset one is still null when
     * object2Map reads this object.
     */
    @Override
    public Flowable getFlowable(Retrofit retrofit) {
        return retrofit.create(NewsApi.class).forgetPassword(object2Map(this));
    }

    public String getMemberAccountNum() {
        return memberAccountNum;
    }

    public String getMemberEmail() {
        return memberEmail;
    }

    public void setMemberAccountNum(String memberAccountNum) {
        this.memberAccountNum = memberAccountNum;
    }

    public void setMemberEmail(String memberEmail) {
        this.memberEmail = memberEmail;
    }
}
