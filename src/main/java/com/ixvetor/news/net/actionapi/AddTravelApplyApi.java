package com.ixvetor.news.net.actionapi;

import com.ixvetor.libs.net.basehttp.IxvetorApi;
import com.ixvetor.libs.net.callback.HttpCallback;
import com.ixvetor.news.net.service.NewsApi;

import io.reactivex.Flowable;

import retrofit2.Retrofit;

/**
 * 出行报名
 */
public class AddTravelApplyApi extends IxvetorApi {
    private String travelId;
    private String memberId;
    private String memberName;
    private String memberPhone;
    private String remark;

    public AddTravelApplyApi(HttpCallback callback, Object aObject) {
        super(callback, aObject);
    }

    @Override
    public Flowable getFlowable(Retrofit retrofit) {
        return retrofit.create(NewsApi.class).addTravelApply(object2Map(this));
    }

    public String getTravelId() {
        return travelId;
    }

    public void setTravelId(String travelId) {
        this.travelId = travelId;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getMemberPhone() {
        return memberPhone;
    }

    public void setMemberPhone(String memberPhone) {
        this.memberPhone = memberPhone;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
