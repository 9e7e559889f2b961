/*
 * Requests recommended travels via queryRecommendTravels; no fields are declared, so there is
 * nothing to set before getFlowable, which passes object2Map(this) as is.
 */
package com.ixvetor.news.net.actionapi;

import com.ixvetor.libs.net.basehttp.IxvetorApi;
import com.ixvetor.libs.net.callback.HttpCallback;
import com.ixvetor.news.net.service.NewsApi;

import io.reactivex.Flowable;

import retrofit2.Retrofit;

public class QueryRecommendListTravelApi extends IxvetorApi {

    public QueryRecommendListTravelApi(HttpCallback cb, Object po) {
        super(cb, po);
    }

    @Override
    public Flowable getFlowable(Retrofit retrofit) {
        return retrofit.create(NewsApi.class).queryRecommendTravels(object2Map(this));
    }
}
