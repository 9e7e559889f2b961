/*
 * Builds the request for the detail of one message from memberId and mmId, and passes
 * object2Map(this) to getMemberMessage.
 */
package com.ixvetor.news.net.actionapi;

import com.ixvetor.libs.net.basehttp.IxvetorApi;
import com.ixvetor.libs.net.callback.HttpCallback;
import com.ixvetor.news.net.service.NewsApi;

import io.reactivex.Flowable;

import retrofit2.Retrofit;

/**
 * 获取消息详情
 */
public class GetMessageDetailApi extends IxvetorApi {
    private String memberId;
    private String mmId;

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getMmId() {
        return mmId;
    }

    public void setMmId(String mmId) {
        this.mmId = mmId;
    }

    public GetMessageDetailApi(HttpCallback callback, Object aObject) {
        super(callback, aObject);
        // Set at construction, so the progress flag is on before the caller sets the ids and the
        // request is made.
        setShowProgress(true);
    }
    @Override
    public Flowable getFlowable(Retrofit aRetrofit) {
        return aRetrofit.create(NewsApi.class).getMemberMessage(object2Map(this));
    }
}
