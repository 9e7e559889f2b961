/*
 * Builds the request for the list of units that can be entrusted with life circle service
 * applications. It has no fields of its own and passes object2Map(this) to getDomainList.
 */
package com.ixvetor.news.net.actionapi;

import com.ixvetor.libs.net.basehttp.IxvetorApi;
import com.ixvetor.libs.net.callback.HttpCallback;
import com.ixvetor.news.net.service.NewsApi;

import io.reactivex.Flowable;

import retrofit2.Retrofit;

/**
 * 获取可委托申请交办生活圈服务的单位列表
 */
public class GetDomainListApi extends IxvetorApi {
    public GetDomainListApi(HttpCallback callback, Object aObject) {
        super(callback, aObject);
    }


    @Override
    public Flowable getFlowable(Retrofit aRetrofit) {
        return aRetrofit.create(NewsApi.class).getDomainList(object2Map(this));
    }
}
