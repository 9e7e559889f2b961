/*
 * Fetches the URL used to add or edit a service entry in the life circle. The caller sets
 * moduleId, serviceId, serviceTypeId and the isEdit flag. getFlowable reads the flag to choose
 * between the edit and add endpoints, and gives both object2Map(this).
 */
package com.ixvetor.news.net.actionapi;

import com.ixvetor.libs.net.basehttp.IxvetorApi;
import com.ixvetor.libs.net.callback.HttpCallback;
import com.ixvetor.news.net.service.NewsApi;

import io.reactivex.Flowable;

import retrofit2.Retrofit;

/**
 * 获取我的服务添加/编辑生活圈
 */
public class GetAddUrlApi extends IxvetorApi {
    private String moduleId;// 模块ID
    private String serviceId;//服务ID
    private String serviceTypeId;
    /**
     * Defaults to false, so the add URL is requested unless setEdit(true) was called.
     */
    private boolean isEdit;//是否是编辑

    public boolean isEdit() {
        return isEdit;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    public String getServiceTypeId() {
        return serviceTypeId;
    }

    public void setServiceTypeId(String serviceTypeId) {
        this.serviceTypeId = serviceTypeId;
    }

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public String getModuleId() {
        return moduleId;
    }

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    public GetAddUrlApi(HttpCallback callback, Object aObject) {
        super(callback, aObject);
    }

    @Override
    public Flowable getFlowable(Retrofit aRetrofit) {
        // isEdit true calls getEditUrl; false calls getAddUrl.
        return isEdit ? aRetrofit.create(NewsApi.class).getEditUrl(object2Map(this)) : aRetrofit.create(NewsApi.class).getAddUrl(object2Map(this));
    }
}
