/*
 * Builds the request for the life-share feed, either the current member's own shares or all
 * shares. The caller sets typt, latitude, longitude, lifeshareId and memberId. getFlowable picks
 * the endpoint from typt and passes object2Map(this).
 */
package com.ixvetor.news.net.actionapi;

import com.ixvetor.libs.net.basehttp.IxvetorApi;
import com.ixvetor.libs.net.callback.HttpCallback;
import com.ixvetor.news.net.service.NewsApi;

import io.reactivex.Flowable;

import retrofit2.Retrofit;

/**
 * 好友动态首页列表
 */
public class FriendDynamicApi extends IxvetorApi {
    /**
     * Only the exact string typt_mine_dynamic_list selects the member's own list. This class
     * defines no constant for it, so callers must pass that literal.
     */
    private String typt;
    private String lifeshareLatitude;
    private String lifeshareLongitude;
    private String lifeshareId;
    private String memberId;

    public String getLifeshareId() {
        return lifeshareId;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setLifeshareId(String lifeshareId) {
        this.lifeshareId = lifeshareId;
    }

    public void setLifeshareLongitude(String lifeshareLongitude) {
        this.lifeshareLongitude = lifeshareLongitude;
    }

    public void setLifeshareLatitude(String lifeshareLatitude) {
        this.lifeshareLatitude = lifeshareLatitude;
    }

    public String getLifeshareLongitude() {
        return lifeshareLongitude;
    }

    public String getLifeshareLatitude() {
        return lifeshareLatitude;
    }

    public void setTypt(String typt) {
        this.typt = typt;
    }

    public String getTypt() {
        return typt;
    }

    public FriendDynamicApi(HttpCallback callback, Object aObject) {
        super(callback, aObject);
    }

    @Override
    public Flowable getFlowable(Retrofit aRetrofit) {
        // The literal is the receiver of equals, so a null typt does not throw. Null, like any
        // value other than the literal, leads to queryAllLifeShares.
        return "typt_mine_dynamic_list".equals(typt) ? aRetrofit.create(NewsApi.class).queryMineLifeShares(object2Map(this)) : aRetrofit.create(NewsApi.class).queryAllLifeShares(object2Map(this));
    }
}
