/*
 * Login request that turns the progress flag on in its constructor. getFlowable builds the NewsApi
 * login call from object2Map(this). The account number and password are held as plain Strings with
 * no checks. Set both before the request is built, since getFlowable reads them only then.
 */
package com.ixvetor.news.net.actionapi;

import com.ixvetor.libs.net.basehttp.IxvetorApi;
import com.ixvetor.libs.net.callback.HttpCallback;
import com.ixvetor.news.net.service.NewsApi;

import io.reactivex.Flowable;

import retrofit2.Retrofit;

public class AccountLoginApi extends IxvetorApi {

    private String memberAccountNum;
    private String memberPassword;

    public AccountLoginApi(HttpCallback httpCallback, Object tag) {
        super(httpCallback, tag);
        this.setShowProgress(true);
    }

    @Override
    public Flowable getFlowable(Retrofit retrofit) {
        return retrofit.create(NewsApi.class).login(object2Map(this));
    }

    public String getMemberAccountNum() {
        return memberAccountNum;
    }

    public String getMemberPassword() {
        return memberPassword;
    }

    public void setMemberAccountNum(String memberAccountNum) {
        this.memberAccountNum = memberAccountNum;
    }

    public void setMemberPassword(String memberPassword) {
        this.memberPassword = memberPassword;
    }
}
