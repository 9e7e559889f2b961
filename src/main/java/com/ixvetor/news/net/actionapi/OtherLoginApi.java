/*
 * Signs a member in with a third-party account through NewsApi.loginByOther. The caller sets the
 * external user id, its encrypted form, a display name, sex, a small image and regType.
 * getFlowable then hands this object to object2Map to build the request argument. The constructor
 * turns on show-progress, as LoginApi does.
 */
package com.ixvetor.news.net.actionapi;

import com.ixvetor.libs.net.basehttp.IxvetorApi;
import com.ixvetor.libs.net.callback.HttpCallback;
import com.ixvetor.news.net.service.NewsApi;

import io.reactivex.Flowable;

import retrofit2.Retrofit;

/**
 * 第三方登陆
 */
public class OtherLoginApi extends IxvetorApi {
    /**
     * All six values are Strings and none is checked or defaulted in this class. otherUserId and
     * encryptOtherUserId are separate fields that the caller sets independently, and nothing here
     * derives one from the other.
     */
    private String encryptOtherUserId;
    private String memberPetName;
    private String memberSex;
    private String memberSmallImg;
    private String otherUserId;
    private String regType;

    public OtherLoginApi(HttpCallback listener, Object tag) {
        super(listener, tag);
        // Passes true to setShowProgress at construction, matching the phone login request.
        setShowProgress(true);
    }

    public String getEncryptOtherUserId() {
        return encryptOtherUserId;
    }

    /**
     * Each call makes a new NewsApi proxy from the Retrofit it is given and returns the
     * loginByOther Flowable as is, so set every field before this runs.
     */
    @Override
    public Flowable getFlowable(Retrofit retrofit) {
        return retrofit.create(NewsApi.class).loginByOther(object2Map(this));
    }

    public String getMemberPetName() {
        return memberPetName;
    }

    public String getMemberSex() {
        return memberSex;
    }

    public String getMemberSmallImg() {
        return memberSmallImg;
    }

    public String getOtherUserId() {
        return otherUserId;
    }

    public String getRegType() {
        return regType;
    }

    public void setEncryptOtherUserId(String encryptOtherUserId) {
        this.encryptOtherUserId = encryptOtherUserId;
    }

    public void setMemberPetName(String memberPetName) {
        this.memberPetName = memberPetName;
    }

    public void setMemberSex(String memberSex) {
        this.memberSex = memberSex;
    }

    public void setMemberSmallImg(String memberSmallImg) {
        this.memberSmallImg = memberSmallImg;
    }

    public void setOtherUserId(String otherUserId) {
        this.otherUserId = otherUserId;
    }

    public void setRegType(String regType) {
        this.regType = regType;
    }
}
