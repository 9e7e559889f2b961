/*
 * Request object that sends memberId2 to NewsApi.shieldLifeShare through the map built by
 * object2Map(this); memberId2 should be set with its setter before getFlowable is called.
 */
package com.ixvetor.news.net.actionapi;

import com.ixvetor.libs.net.basehttp.IxvetorApi;
import com.ixvetor.libs.net.callback.HttpCallback;
import com.ixvetor.news.net.service.NewsApi;

import io.reactivex.Flowable;

import retrofit2.Retrofit;

/**
 * 屏蔽好友说说
 */
public class ShieldApi extends IxvetorApi {

    /**
     * The only request parameter this class declares; it stays null until setMemberId2 is called.
     */
    private String memberId2;

    public ShieldApi(HttpCallback callback, Object listener) {
        super(callback, listener);
    }

    @Override
    public Flowable getFlowable(Retrofit retrofit) {
        return retrofit.create(NewsApi.class).shieldLifeShare(object2Map(this));
    }

    public String getMemberId2() {
        return memberId2;
    }

    public void setMemberId2(String memberId2) {
        this.memberId2 = memberId2;
    }
}
