/*
 * Request object for NewsApi.listShakeRecords. The caller sets shakerecordId, and getFlowable then
 * turns this object into a parameter map with object2Map(this) and hands that map to the service.
 */
package com.ixvetor.news.net.actionapi;

import com.ixvetor.libs.net.basehttp.IxvetorApi;
import com.ixvetor.libs.net.callback.HttpCallback;
import com.ixvetor.news.net.service.NewsApi;

import io.reactivex.Flowable;

import retrofit2.Retrofit;

/**
 * 获取当前用户摇大奖列表
 */
public class ShakeRecordApi extends IxvetorApi {

    /**
     * The only request parameter this class declares; it travels inside the object2Map map rather
     * than as a separate argument.
     */
    private String shakerecordId;

    public ShakeRecordApi(HttpCallback callback, Object listener) {
        super(callback, listener);
    }

    @Override
    public Flowable getFlowable(Retrofit retrofit) {
        return retrofit.create(NewsApi.class).listShakeRecords(object2Map(this));
    }

    public String getShakerecordId() {
        return shakerecordId;
    }

    public void setShakerecordId(String shakerecordId) {
        this.shakerecordId = shakerecordId;
    }
}
