/*
 * Removes a member's saved mark. The constructor turns the progress flag on, and getFlowable sends
 * object2Map(this) to NewsApi.deleteMemberMark; memberId and membermarkBusId are the only declared
 * fields. DelFavorNewsApi has the same two fields but calls removeMemberMark instead.
 */
package com.ixvetor.news.net.actionapi;

import com.ixvetor.libs.net.basehttp.IxvetorApi;
import com.ixvetor.libs.net.callback.HttpCallback;
import com.ixvetor.news.net.service.NewsApi;

import io.reactivex.Flowable;

import retrofit2.Retrofit;

public class CancleCollectApi extends IxvetorApi {

    private String memberId;
    private String membermarkBusId;

    public CancleCollectApi(HttpCallback httpCallback, Object tag) {
        super(httpCallback, tag);
        setShowProgress(true);
    }

    @Override
    public Flowable getFlowable(Retrofit retrofit) {
        return retrofit.create(NewsApi.class).deleteMemberMark(object2Map(this));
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
