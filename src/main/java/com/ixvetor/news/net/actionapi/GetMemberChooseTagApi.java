/*
 * Builds the request for the tags a user may pick when registering or completing their profile. It
 * has no fields and passes object2Map(this) to getMemberChoosableTags.
 */
package com.ixvetor.news.net.actionapi;

import com.ixvetor.libs.net.basehttp.IxvetorApi;
import com.ixvetor.libs.net.callback.HttpCallback;
import com.ixvetor.news.net.service.NewsApi;

import io.reactivex.Flowable;

import retrofit2.Retrofit;

/**
 * 获取注册或完善信息是用户可选的标签
 */
public class GetMemberChooseTagApi extends IxvetorApi {
    public GetMemberChooseTagApi(HttpCallback callback, Object aObject) {
        super(callback, aObject);
    }

    @Override
    public Flowable getFlowable(Retrofit aRetrofit) {
        return aRetrofit.create(NewsApi.class).getMemberChoosableTags(object2Map(this));
    }
}
