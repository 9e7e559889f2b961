/*
 * Registers by phone through registerByPhone, sending mobilePhone, memberPassword, code and zone
 * from this object via object2Map(this).
 */
package com.ixvetor.news.net.actionapi;

import com.ixvetor.libs.net.basehttp.IxvetorApi;
import com.ixvetor.libs.net.callback.HttpCallback;
import com.ixvetor.news.net.service.NewsApi;

import io.reactivex.Flowable;

import retrofit2.Retrofit;

/**
 * 注册
 */

public class RegisterApi extends IxvetorApi {

    private String mobilePhone;
    private String memberPassword;
    private String code;
    private String zone;

    public RegisterApi(HttpCallback cb, Object po) {
        super(cb, po);
        // Progress is switched on for every registration request in the constructor, as in
        // QueryFriendApi and ResetTopHrttDataApi.
        setShowProgress(true);
    }

    @Override
    public Flowable getFlowable(Retrofit retrofit) {
        // getFlowable checks none of the four fields, so any one that was never set is still null
        // when object2Map(this) runs.
        return retrofit.create(NewsApi.class).registerByPhone(object2Map(this));
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public String getMemberPassword() {
        return memberPassword;
    }

    public void setMemberPassword(String memberPassword) {
        this.memberPassword = memberPassword;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getZone() {
        return zone;
    }

    public void setZone(String zone) {
        this.zone = zone;
    }
}
