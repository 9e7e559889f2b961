/*
 * Deletes one custom info entry by customInfoId. The constructor turns the progress flag on, and
 * getFlowable sends object2Map(this) to NewsApi.deleteCustomInfo, the counterpart of the
 * addCustomInfo call in AddCustominfoApi.
 */
package com.ixvetor.news.net.actionapi;

import com.ixvetor.libs.net.basehttp.IxvetorApi;
import com.ixvetor.libs.net.callback.HttpCallback;
import com.ixvetor.news.net.service.NewsApi;

import io.reactivex.Flowable;

import retrofit2.Retrofit;

public class DelcustominfoApi extends IxvetorApi {
    private String customInfoId;

    public DelcustominfoApi(HttpCallback httpCallback, Object tag) {
        super(httpCallback, tag);
        setShowProgress(true);
    }

    public String getCustomInfoId() {
        return customInfoId;
    }

    @Override
    public Flowable getFlowable(Retrofit retrofit) {
        return retrofit.create(NewsApi.class).deleteCustomInfo(object2Map(this));
    }

    public void setCustomInfoId(String customInfoId) {
        this.customInfoId = customInfoId;
    }
}
