/*
 * Deletes a life-share entry: getFlowable sends object2Map(this), whose only declared field is
 * lifeshareId, to NewsApi.deleteLifeShare. Unlike CancleCollectApi, DelFavorNewsApi and
 * DelcustominfoApi, it leaves the progress flag at its default.
 */
package com.ixvetor.news.net.actionapi;

import com.ixvetor.libs.net.basehttp.IxvetorApi;
import com.ixvetor.libs.net.callback.HttpCallback;
import com.ixvetor.news.net.service.NewsApi;

import io.reactivex.Flowable;

import retrofit2.Retrofit;

public class DelDynamicApi extends IxvetorApi {

    private String lifeshareId;

    public DelDynamicApi(HttpCallback httpCallback, Object tag) {
        super(httpCallback, tag);
    }

    @Override
    public Flowable getFlowable(Retrofit retrofit) {
        return retrofit.create(NewsApi.class).deleteLifeShare(object2Map(this));
    }

    public String getLifeshareId() {
        return lifeshareId;
    }

    public void setLifeshareId(String lifeshareId) {
        this.lifeshareId = lifeshareId;
    }
}
