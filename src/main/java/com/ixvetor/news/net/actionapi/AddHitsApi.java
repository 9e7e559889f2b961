/*
 * Reports one view of an information entry: getFlowable sends object2Map(this) to
 * NewsApi.addInformationHits, so infoCentreId must be set first. No progress or cache flag is
 * changed, so the IxvetorApi defaults apply.
 */
package com.ixvetor.news.net.actionapi;

import com.ixvetor.libs.net.basehttp.IxvetorApi;
import com.ixvetor.libs.net.callback.HttpCallback;
import com.ixvetor.news.net.service.NewsApi;

import io.reactivex.Flowable;

import retrofit2.Retrofit;

public class AddHitsApi extends IxvetorApi {
    private String infoCentreId;

    public AddHitsApi(HttpCallback httpCallback, Object tag) {
        super(httpCallback, tag);
    }

    @Override
    public Flowable getFlowable(Retrofit retrofit) {
        return retrofit.create(NewsApi.class).addInformationHits(object2Map(this));
    }

    public String getInfoCentreId() {
        return infoCentreId;
    }

    public void setInfoCentreId(String infoCentreId) {
        this.infoCentreId = infoCentreId;
    }
}
