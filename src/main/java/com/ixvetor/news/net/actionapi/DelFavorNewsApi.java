/*
 * Removes a favourite news mark with the progress flag on: getFlowable passes object2Map(this) to
 * NewsApi.removeMemberMark. Its two fields match CancleCollectApi, which calls deleteMemberMark
 * instead, so the class chosen decides which endpoint receives the same memberId and
 * membermarkBusId pair.
 */
package com.ixvetor.news.net.actionapi;

import com.ixvetor.libs.net.basehttp.IxvetorApi;
import com.ixvetor.libs.net.callback.HttpCallback;
import com.ixvetor.news.net.service.NewsApi;

import io.reactivex.Flowable;

import retrofit2.Retrofit;

public class DelFavorNewsApi extends IxvetorApi {
    private String memberId;
    private String membermarkBusId;

    public DelFavorNewsApi(HttpCallback httpCallback, Object tag) {
        super(httpCallback, tag);
        setShowProgress(true);
    }

    @Override
    public Flowable getFlowable(Retrofit retrofit) {
        return retrofit.create(NewsApi.class).removeMemberMark(object2Map(this));
    }

    public String getMemberId() {
        return memberId;
    }

    public String getMembermarkBusId() {
        return membermarkBusId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setMembermarkBusId(String membermarkBusId) {
        this.membermarkBusId = membermarkBusId;
    }
}
