/*
 * Sends the praiseInformation call of NewsApi for one information item, identified by
 * infoCentreId, which has to be set before getFlowable passes object2Map(this).
 */
package com.ixvetor.news.net.actionapi;

import com.ixvetor.libs.net.basehttp.IxvetorApi;
import com.ixvetor.libs.net.callback.HttpCallback;
import com.ixvetor.news.net.service.NewsApi;

import io.reactivex.Flowable;

import retrofit2.Retrofit;

public class PraiseNewsApi extends IxvetorApi {

    private String infoCentreId;


    public String getInfoCentreId() {
        return infoCentreId;
    }

    public void setInfoCentreId(String infoCentreId) {
        this.infoCentreId = infoCentreId;
    }

    public PraiseNewsApi(HttpCallback cb, Object po) {
        super(cb, po);
    }

    @Override
    public Flowable getFlowable(Retrofit retrofit) {
        // There is no flag here as in PraiseApi, so this request only ever praises and never
        // cancels.
        return retrofit.create(NewsApi.class).praiseInformation(object2Map(this));
    }
}
