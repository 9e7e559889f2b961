/*
 * Password change request carrying the account number, the old password and memberPassword. The
 * constructor turns the progress flag on, and getFlowable passes object2Map(this) to
 * NewsApi.updatePassword. All three values are plain Strings with no local check that they are
 * non-empty or that the old and new passwords differ.
 */
package com.ixvetor.news.net.actionapi;

import com.ixvetor.libs.net.basehttp.IxvetorApi;
import com.ixvetor.libs.net.callback.HttpCallback;
import com.ixvetor.news.net.service.NewsApi;

import io.reactivex.Flowable;

import retrofit2.Retrofit;

public class ChangePwdApi extends IxvetorApi {
    private String memberAccountNum;
    private String memberPassword;
    private String oldPwd;

    public ChangePwdApi(HttpCallback httpCallback, Object tag) {
        super(httpCallback, tag);
        setShowProgress(true);
    }

    @Override
    public Flowable getFlowable(Retrofit retrofit) {
        return retrofit.create(NewsApi.class).updatePassword(object2Map(this));
    }

    public String getMemberAccountNum() {
        return memberAccountNum;
    }

    public String getMemberPassword() {
        return memberPassword;
    }

    public String getOldPwd() {
        return oldPwd;
    }

    public void setMemberAccountNum(String memberAccountNum) {
        this.memberAccountNum = memberAccountNum;
    }

    public void setMemberPassword(String memberPassword) {
        this.memberPassword = memberPassword;
    }

    public void setOldPwd(String oldPwd) {
        this.oldPwd = oldPwd;
    }
}
