/*
 * Builds the request that deletes an entry from the member's service list or moves it up or down.
 * The caller sets typt, serviceId and moduleId. getFlowable then passes object2Map(this) to the
 * NewsApi method that typt selects.
 */
package com.ixvetor.news.net.actionapi;

import com.ixvetor.libs.net.basehttp.IxvetorApi;
import com.ixvetor.libs.net.callback.HttpCallback;
import com.ixvetor.news.net.service.NewsApi;

import io.reactivex.Flowable;

import retrofit2.Retrofit;

/**
 * 我的服务相关：删除，上下移动
 */
public class DeleteLifeServiceApi extends IxvetorApi {

    private String typt;
    private String serviceId;
    private String moduleId;

    public static final String TYPT_LIFE_SERVICE_DELETE = "1";
    public static final String TYPT_LIFE_SERVICE_UP = "2";
    public static final String TYPT_LIFE_SERVICE_DOWN = "3";

    public String getServiceId() {
        return serviceId;
    }

    public String getModuleId() {
        return moduleId;
    }

    public String getTypt() {
        return typt;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    public void setTypt(String typt) {
        this.typt = typt;
    }

    public DeleteLifeServiceApi(HttpCallback callback, Object aObject) {
        super(callback, aObject);
    }

    @Override
    public Flowable getFlowable(Retrofit aRetrofit) {
        // The constant is the receiver of equals, so a null typt does not throw. "1" calls
        // deleteService and "2" calls upService. Any other value, including "3" and null, falls
        // through to downService.
        return TYPT_LIFE_SERVICE_DELETE.equals(typt) ? aRetrofit.create(NewsApi.class).deleteService(object2Map(this)) : TYPT_LIFE_SERVICE_UP.equals(typt) ? aRetrofit.create(NewsApi.class).upService(object2Map(this)) : aRetrofit.create(NewsApi.class).downService(object2Map(this));
    }
}
