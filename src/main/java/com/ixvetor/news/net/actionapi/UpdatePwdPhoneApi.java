/*
 * Request object for NewsApi.updatePasswordByPhone: the caller fills code, memberPassword,
 * mobilePhone and zone, and getFlowable sends them together in the map from object2Map(this). The
 * constructor also sets the base-class progress flag to true.
 */
package com.ixvetor.news.net.actionapi;

import com.ixvetor.libs.net.basehttp.IxvetorApi;
import com.ixvetor.libs.net.callback.HttpCallback;
import com.ixvetor.news.net.service.NewsApi;

import io.reactivex.Flowable;

import retrofit2.Retrofit;

/**
 * 修改密码(手机号修改)
 */
public class UpdatePwdPhoneApi extends IxvetorApi {

    /**
     * These four fields are the parameters this class adds; any field left unset is null when
     * object2Map reads this object.
     */
    private String code;
    private String memberPassword;
    private String mobilePhone;
    private String zone;

    public UpdatePwdPhoneApi(HttpCallback httpResponseListener, Object listener) {
        super(httpResponseListener, listener);
        setShowProgress(true);
    }

    public String getCode() {
        return code;
    }

    @Override
    public Flowable getFlowable(Retrofit retrofit) {
        return retrofit.create(NewsApi.class).updatePasswordByPhone(object2Map(this));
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
