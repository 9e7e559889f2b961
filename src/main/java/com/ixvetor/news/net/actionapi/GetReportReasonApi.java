/*
 * Loads the list of report reasons through NewsApi.getReportReasons, with object2Map(this) as the
 * argument.
 */
package com.ixvetor.news.net.actionapi;

import com.ixvetor.libs.net.basehttp.IxvetorApi;
import com.ixvetor.libs.net.callback.HttpCallback;
import com.ixvetor.news.net.service.NewsApi;

import io.reactivex.Flowable;

import retrofit2.Retrofit;

/**
 * 获取举报原因
 */
public class GetReportReasonApi extends IxvetorApi {
    public GetReportReasonApi(HttpCallback listener, Object tag) {
        super(listener, tag);
    }

    /**
     * A new NewsApi proxy is created from the given Retrofit each time this runs, and its Flowable
     * is returned as is.
     */
    @Override
    public Flowable getFlowable(Retrofit retrofit) {
        return retrofit.create(NewsApi.class).getReportReasons(object2Map(this));
    }
}
