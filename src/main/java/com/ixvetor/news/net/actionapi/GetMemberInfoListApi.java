/*
 * Builds the request for the basic info of several members from a list of strings. It sends mList
 * itself to getNearbyMemberInfos instead of object2Map(this).
 */
package com.ixvetor.news.net.actionapi;

import com.ixvetor.libs.net.basehttp.IxvetorApi;
import com.ixvetor.libs.net.callback.HttpCallback;
import com.ixvetor.news.net.service.NewsApi;

import io.reactivex.Flowable;

import java.util.List;

import retrofit2.Retrofit;

/**
 * 获取好友基础信息
 */
public class GetMemberInfoListApi extends IxvetorApi {
    private List<String> mList;

    public List<String> getList() {
        return mList;
    }

    /**
     * Keeps the caller's list itself, not a copy, so changes made to it before getFlowable runs
     * are sent.
     */
    public void setList(List<String> aList) {
        this.mList = aList;
    }
    public GetMemberInfoListApi (HttpCallback callback, Object aObject) {
        super(callback, aObject);
    }
    @Override
    public Flowable getFlowable(Retrofit aRetrofit) {
        return aRetrofit.create(NewsApi.class).getNearbyMemberInfos(mList);
    }
}
