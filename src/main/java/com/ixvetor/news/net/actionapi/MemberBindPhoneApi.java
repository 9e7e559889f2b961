/*
 * Binds a phone number to a member through NewsApi.bindPhone. The caller sets code, mobilePhone,
 * memberPassword and zone, and getFlowable hands this object to object2Map for the argument.
 * Unlike LoginApi, the constructor leaves show-progress at the base default.
 */
package com.ixvetor.news.net.actionapi;

import com.ixvetor.libs.net.basehttp.IxvetorApi;
import com.ixvetor.libs.net.callback.HttpCallback;
import com.ixvetor.news.net.service.NewsApi;

import io.reactivex.Flowable;

import retrofit2.Retrofit;

/**
 * 会员表 - 绑定手机号
 */
public class MemberBindPhoneApi extends IxvetorApi {
    /**
     * All four values are Strings with no checks in this class; code is sent together with the
     * phone, password and zone.
     */
    private String code;
    private String memberPassword;
    private String mobilePhone;
    private String zone;

    public MemberBindPhoneApi(HttpCallback listener, Object tag) {
        super(listener, tag);
    }

    public String getCode() {
        return code;
    }

    /**
     * A new NewsApi proxy is made from the given Retrofit on each call, and that service's
     * Flowable is returned unchanged.
     */
    @Override
    public Flowable getFlowable(Retrofit retrofit) {
        return retrofit.create(NewsApi.class).bindPhone(object2Map(this));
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

    public void setCode(String code) {
        this.code = code;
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
