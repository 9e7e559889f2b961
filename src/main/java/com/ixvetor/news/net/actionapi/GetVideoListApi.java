/*
 * Fetches a page of video items through NewsApi.queryVideoInfos. The caller sets infoTypeId and
 * the paging values firstId, lastId and prevTime. getFlowable then passes this object through
 * object2Map to form the argument.
 */
package com.ixvetor.news.net.actionapi;

import com.ixvetor.libs.net.basehttp.IxvetorApi;
import com.ixvetor.libs.net.callback.HttpCallback;
import com.ixvetor.news.net.service.NewsApi;

import io.reactivex.Flowable;

import retrofit2.Retrofit;

/**
 * 获取视频列表
 */
public class GetVideoListApi extends IxvetorApi {
    /**
     * All four paging and type values are kept as Strings; prevTime is not parsed or checked here.
     * Each field starts as null until its setter runs.
     */
    private String firstId;
    private String infoTypeId;
    private String lastId;
    private String prevTime;

    public GetVideoListApi(HttpCallback listener, Object tag) {
        super(listener, tag);
    }

    public String getFirstId() {
        return firstId;
    }

    /**
     * This request neither turns caching on nor sets show-progress, unlike NewsListApi and the
     * login requests.
     */
    @Override
    public Flowable getFlowable(Retrofit retrofit) {
        return retrofit.create(NewsApi.class).queryVideoInfos(object2Map(this));
    }

    public String getInfoTypeId() {
        return infoTypeId;
    }

    public String getLastId() {
        return lastId;
    }

    public String getPrevTime() {
        return prevTime;
    }

    public void setFirstId(String firstId) {
        this.firstId = firstId;
    }

    public void setInfoTypeId(String infoTypeId) {
        this.infoTypeId = infoTypeId;
    }

    public void setLastId(String lastId) {
        this.lastId = lastId;
    }

    public void setPrevTime(String prevTime) {
        this.prevTime = prevTime;
    }
}
