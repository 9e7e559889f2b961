/*
 * Request object for NewsApi.updateSubscriptionTypes, which receives the map from object2Map(this)
 * and, as a separate argument, the infoTypeId list.
 */
package com.ixvetor.news.net.actionapi;

import com.alibaba.fastjson.annotation.JSONField;
import com.ixvetor.libs.net.basehttp.IxvetorApi;
import com.ixvetor.libs.net.callback.HttpCallback;
import com.ixvetor.news.net.service.NewsApi;

import io.reactivex.Flowable;

import java.util.List;

import retrofit2.Retrofit;

/**
 * 订阅分类接口
 */
public class UpdateSubscriptionTypeApi extends IxvetorApi {

    //参数
    @JSONField(serialize = false)
    List<String> infoTypeId;

    public UpdateSubscriptionTypeApi(HttpCallback callback, Object listener) {
        super(callback, listener);
    }

    @Override
    public Flowable getFlowable(Retrofit retrofit) {
        // infoTypeId is marked serialize = false for fastjson and is passed on its own as the
        // second argument; it is null if setInfoTypeId was never called.
        return retrofit.create(NewsApi.class).updateSubscriptionTypes(object2Map(this), infoTypeId);
    }

    public List<String> getInfoTypeId() {
        return infoTypeId;
    }

    public void setInfoTypeId(List<String> infoTypeId) {
        this.infoTypeId = infoTypeId;
    }
}
