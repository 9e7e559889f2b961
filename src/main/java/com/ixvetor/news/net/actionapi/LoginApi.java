/*
 * Logs a member in by phone through NewsApi.loginByPhone. The caller sets mobilePhone,
 * memberPassword and zone, and getFlowable passes this object through object2Map to build the
 * argument. The constructor also sets the show-progress flag.
 */
package com.ixvetor.news.net.actionapi;

import com.ixvetor.libs.net.basehttp.IxvetorApi;
import com.ixvetor.libs.net.callback.HttpCallback;
import com.ixvetor.news.net.service.NewsApi;

import io.reactivex.Flowable;

import retrofit2.Retrofit;

/**
 * 登录
 */
public class LoginApi extends IxvetorApi {
    private String memberPassword;
    private String mobilePhone;
    private String zone;

    public LoginApi(HttpCallback listener, Object tag) {
        super(listener, tag);
        // Passes true to setShowProgress as soon as the request is built.
        setShowProgress(true);
    }

    /**
     * The three fields are sent only through object2Map(this), so set them all before the request
     * runs.
     */
    @Override
    public Flowable getFlowable(Retrofit retrofit) {
        return retrofit.create(NewsApi.class).loginByPhone(object2Map(this));
    }

    public String getMemberPassword() {
        return memberPassword;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public String getZone() {
        return zone;
    }

    public void setMemberPassword(String memberPassword) {
        this.memberPassword = memberPassword;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public void setZone(String zone) {
        this.zone = zone;
    }
}
