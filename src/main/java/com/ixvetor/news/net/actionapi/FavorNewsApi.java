/*
 * Builds the request that adds a bookmark for a member. It carries the member id and the
 * bookmarked item's id, info type and title, and getFlowable passes object2Map(this) to
 * addMemberMark.
 */
package com.ixvetor.news.net.actionapi;

import com.ixvetor.libs.net.basehttp.IxvetorApi;
import com.ixvetor.libs.net.callback.HttpCallback;
import com.ixvetor.news.net.service.NewsApi;

import io.reactivex.Flowable;

import retrofit2.Retrofit;

/**
 * 用户收藏信息资讯或信息动态
 */
public class FavorNewsApi extends IxvetorApi {
    private String memberId;
    private String membermarkBusId;
    private String membermarkInfoType;
    private String membermarkTitle;

    public String getMembermarkTitle() {
        return membermarkTitle;
    }

    public void setMembermarkTitle(String membermarkTitle) {
        this.membermarkTitle = membermarkTitle;
    }

    public void setMembermarkInfoType(String membermarkInfoType) {
        this.membermarkInfoType = membermarkInfoType;
    }

    public void setMembermarkBusId(String membermarkBusId) {
        this.membermarkBusId = membermarkBusId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getMembermarkBusId() {
        return membermarkBusId;
    }

    public String getMembermarkInfoType() {
        return membermarkInfoType;
    }

    public String getMemberId() {
        return memberId;
    }

    public FavorNewsApi(HttpCallback callback, Object aObject) {
        super(callback, aObject);
        // Set to true at construction, so the progress flag is already on before the caller fills
        // in the fields and the request is made.
        setShowProgress(true);
    }

    @Override
    public Flowable getFlowable(Retrofit aRetrofit) {
        // No field is checked here, so any field left unset reaches object2Map as null.
        return aRetrofit.create(NewsApi.class).addMemberMark(object2Map(this));
    }
}
