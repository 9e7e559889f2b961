/*
 * Builds the request for a friend's detailed info, identified by memberId and easemobAccount, and
 * passes object2Map(this) to getMemberExpand.
 */
package com.ixvetor.news.net.actionapi;

import com.ixvetor.libs.net.basehttp.IxvetorApi;
import com.ixvetor.libs.net.callback.HttpCallback;
import com.ixvetor.news.net.service.NewsApi;

import io.reactivex.Flowable;

import retrofit2.Retrofit;

/**
 * 获取好友详细
 */
public class GetMemberInfoApi extends IxvetorApi {
    private String memberId;
    private String easemobAccount;

    public String getMemberId() {
        return memberId;
    }

    public String getEasemobAccount() {
        return easemobAccount;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setEasemobAccount(String easemobAccount) {
        this.easemobAccount = easemobAccount;
    }

    public GetMemberInfoApi(HttpCallback callback, Object aObject) {
        super(callback, aObject);
        // Set at construction, so the progress flag is already on whichever id the caller then
        // fills in.
        setShowProgress(true);
    }

    @Override
    public Flowable getFlowable(Retrofit aRetrofit) {
        // Both ids are sent as set; neither is required to be non-null here.
        return aRetrofit.create(NewsApi.class).getMemberExpand(object2Map(this));
    }
}
