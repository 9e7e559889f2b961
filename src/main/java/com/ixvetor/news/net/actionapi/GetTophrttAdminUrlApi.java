/*
 * Asks NewsApi.getTopTenAdminUrl for a URL, using object2Map(this) as the argument.
 */
package com.ixvetor.news.net.actionapi;

import com.ixvetor.libs.net.basehttp.IxvetorApi;
import com.ixvetor.libs.net.callback.HttpCallback;
import com.ixvetor.news.net.service.NewsApi;

import io.reactivex.Flowable;

import retrofit2.Retrofit;

/**
 * 获取管理员url
 */
public class GetTophrttAdminUrlApi extends IxvetorApi {
    public GetTophrttAdminUrlApi(HttpCallback listener, Object tag) {
        super(listener, tag);
    }

    /**
     * Without fields of its own, the request carries only what object2Map produces for this
     * instance.
     */
    @Override
    public Flowable getFlowable(Retrofit retrofit) {
        return retrofit.create(NewsApi.class).getTopTenAdminUrl(object2Map(this));
    }
}
