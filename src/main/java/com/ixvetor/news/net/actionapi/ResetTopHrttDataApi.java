/*
 * Calls resetTopTenAudit for the entry named by topHrttId, with progress turned on from
 * construction; set topHrttId before getFlowable passes object2Map(this).
 */
package com.ixvetor.news.net.actionapi;

import com.ixvetor.libs.net.basehttp.IxvetorApi;
import com.ixvetor.libs.net.callback.HttpCallback;
import com.ixvetor.news.net.service.NewsApi;

import io.reactivex.Flowable;

import retrofit2.Retrofit;

public class ResetTopHrttDataApi extends IxvetorApi {

    private String topHrttId;

    public ResetTopHrttDataApi(HttpCallback cb, Object po) {
        super(cb, po);
        setShowProgress(true);
    }

    @Override
    public Flowable getFlowable(Retrofit retrofit) {
        // The NewsApi method is resetTopTenAudit, whatever the class name suggests.
        return retrofit.create(NewsApi.class).resetTopTenAudit(object2Map(this));
    }

    public String getTopHrttId() {
        return topHrttId;
    }

    public void setTopHrttId(String topHrttId) {
        this.topHrttId = topHrttId;
    }
}
