/*
 * Holds an article being shared: its text, source address, image address, title and placve. When
 * getFlowable runs, it sends them all to NewsApi.addLifeShareUrl as one map built by
 * object2Map(this). Setters must be called before the request is issued, because the map is built
 * from the field values at that moment.
 */
package com.ixvetor.news.net.actionapi;

import com.ixvetor.libs.net.basehttp.IxvetorApi;
import com.ixvetor.libs.net.callback.HttpCallback;
import com.ixvetor.news.net.service.NewsApi;

import io.reactivex.Flowable;

import retrofit2.Retrofit;

/**
 * 文章分享到朋友圈
 */
public class Share2FriendsDynamicApi extends IxvetorApi {

    //参数
    private String lifeshareContent;//文章描述

    private String lifeshareFromUrl;//文章地址

    private String lifeshareUrlImg;//文章图片地址

    private String lifeshareUrlTitle;//文章标题
    /**
     * Sent to the server with the other fields through object2Map; nothing in this class assigns
     * it except setPlacve.
     */
    private String placve;

    public Share2FriendsDynamicApi(HttpCallback callback, Object listener) {
        super(callback, listener);
        // Sets the base-class progress flag to true for this request, whereas ShakeRecordApi
        // leaves the default.
        setShowProgress(true);
    }

    @Override
    public Flowable getFlowable(Retrofit retrofit) {
        return retrofit.create(NewsApi.class).addLifeShareUrl(object2Map(this));
    }

    public String getLifeshareContent() {
        return lifeshareContent;
    }

    public String getLifeshareFromUrl() {
        return lifeshareFromUrl;
    }

    public String getLifeshareUrlImg() {
        return lifeshareUrlImg;
    }

    public String getLifeshareUrlTitle() {
        return lifeshareUrlTitle;
    }

    public String getPlacve() {
        return placve;
    }

    public void setLifeshareContent(String lifeshareContent) {
        this.lifeshareContent = lifeshareContent;
    }

    public void setLifeshareFromUrl(String lifeshareFromUrl) {
        this.lifeshareFromUrl = lifeshareFromUrl;
    }

    public void setLifeshareUrlImg(String lifeshareUrlImg) {
        this.lifeshareUrlImg = lifeshareUrlImg;
    }

    public void setLifeshareUrlTitle(String lifeshareUrlTitle) {
        this.lifeshareUrlTitle = lifeshareUrlTitle;
    }

    public void setPlacve(String placve) {
        this.placve = placve;
    }
}
