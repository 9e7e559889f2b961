/*
 * Builds the request that queries the member's services. The caller sets serviceId and moduleId,
 * which stay null if unset, and getFlowable passes object2Map(this) to getLifeService on a NewsApi
 * from the given Retrofit.
 */
package com.ixvetor.news.net.actionapi;

import com.ixvetor.libs.net.basehttp.IxvetorApi;
import com.ixvetor.libs.net.callback.HttpCallback;
import com.ixvetor.news.net.service.NewsApi;

import io.reactivex.Flowable;

import retrofit2.Retrofit;

/**
 * 查询我的服务
 */
public class GetLifeServiceApi extends IxvetorApi {

    private String serviceId;
    private String moduleId;

    public String getServiceId() {
        return serviceId;
    }

    public String getModuleId() {
        return moduleId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    public GetLifeServiceApi(HttpCallback callback, Object aObject) {
        super(callback, aObject);
    }

    @Override
    public Flowable getFlowable(Retrofit aRetrofit) {
        return aRetrofit.create(NewsApi.class).getLifeService(object2Map(this));
    }
}
