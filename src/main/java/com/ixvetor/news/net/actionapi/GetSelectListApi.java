/*
 * Loads the home-screen selection list through NewsApi.getSelectList. The caller sets memberId,
 * moduleId and serviceTypeId, and getFlowable hands this object to object2Map to build the call's
 * argument. The constructor also configures caching and a method key in the base class.
 */
package com.ixvetor.news.net.actionapi;

import com.ixvetor.libs.net.basehttp.IxvetorApi;
import com.ixvetor.libs.net.callback.HttpCallback;
import com.ixvetor.news.net.service.NewsApi;
import com.ixvetor.news.ui.home.HomeFragment;

import io.reactivex.Flowable;

import retrofit2.Retrofit;

/**
 * 首页
 */
public class GetSelectListApi extends IxvetorApi {
    private String memberId;
    private String moduleId;
    private String serviceTypeId;

    public GetSelectListApi(HttpCallback listener, Object tag) {
        super(listener, tag);
        // Turns the base class's cache flag on. NewsListApi is the only other request here that
        // does this.
        setCache(true);
        // The value passed is the fully qualified name of HomeFragment, the string
        // com.ixvetor.news.ui.home.HomeFragment. It is not an endpoint name.
        setMethod(HomeFragment.class.getName());
    }

    @Override
    public Flowable getFlowable(Retrofit retrofit) {
        return retrofit.create(NewsApi.class).getSelectList(object2Map(this));
    }

    public String getMemberId() {
        return memberId;
    }

    public String getModuleId() {
        return moduleId;
    }

    public String getServiceTypeId() {
        return serviceTypeId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    public void setServiceTypeId(String serviceTypeId) {
        this.serviceTypeId = serviceTypeId;
    }
}
