package com.ixvetor.news.net.actionapi;

import com.ixvetor.libs.net.basehttp.IxvetorApi;
import com.ixvetor.libs.net.callback.HttpCallback;
import com.ixvetor.news.net.service.NewsApi;

import io.reactivex.Flowable;

import retrofit2.Retrofit;

/**
 * 获取分享内容
 */

public class ShareContentApi extends IxvetorApi {

    public ShareContentApi(HttpCallback callback, Object listener) {
        super(callback, listener);
        setShowProgress(true);
    }

    /**
     * Declares no fields of its own, so object2Map(this) carries only what IxvetorApi itself holds.
     */
    @Override
    public Flowable getFlowable(Retrofit retrofit) {
        return retrofit.create(NewsApi.class).getShareContent(object2Map(this));
    }
}
