/*
 * Loads shake-record information through NewsApi.getShakeInfo, with object2Map(this) as the
 * argument.
 */
package com.ixvetor.news.net.actionapi;

import com.ixvetor.libs.net.basehttp.IxvetorApi;
import com.ixvetor.libs.net.callback.HttpCallback;
import com.ixvetor.news.net.service.NewsApi;

import io.reactivex.Flowable;

import retrofit2.Retrofit;

/**
 * 获取摇一摇记录信息
 */
public class GetShakeRecordInfoApi extends IxvetorApi {
    public GetShakeRecordInfoApi(HttpCallback listener, Object tag) {
        super(listener, tag);
    }

    /**
     * The class declares no fields, so the call carries only what object2Map yields for this
     * instance.
     */
    @Override
    public Flowable getFlowable(Retrofit retrofit) {
        return retrofit.create(NewsApi.class).getShakeInfo(object2Map(this));
    }
}
