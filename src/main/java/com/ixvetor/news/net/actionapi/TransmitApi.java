/*
 * Request object for NewsApi.transmitInformation: the caller sets infoCentreId, and getFlowable
 * sends it inside the map produced by object2Map(this).
 */
package com.ixvetor.news.net.actionapi;

import com.ixvetor.libs.net.basehttp.IxvetorApi;
import com.ixvetor.libs.net.callback.HttpCallback;
import com.ixvetor.news.net.service.NewsApi;

import io.reactivex.Flowable;

import retrofit2.Retrofit;

/**
 * 转发说说
 */
public class TransmitApi extends IxvetorApi {

    //参数
    private String infoCentreId;

    public TransmitApi(HttpCallback callback, Object listener) {
        super(callback, listener);
    }

    @Override
    public Flowable getFlowable(Retrofit retrofit) {
        return retrofit.create(NewsApi.class).transmitInformation(object2Map(this));
    }

    public String getInfoCentreId() {
        return infoCentreId;
    }

    /**
     * Must be called before getFlowable, since the parameter map is read from the field at that
     * point.
     */
    public void setInfoCentreId(String infoCentreId) {
        this.infoCentreId = infoCentreId;
    }
}
