package com.ixvetor.news.net.actionapi;

import com.ixvetor.libs.net.basehttp.IxvetorApi;
import com.ixvetor.libs.net.callback.HttpCallback;
import com.ixvetor.news.net.service.NewsApi;

import io.reactivex.Flowable;

import retrofit2.Retrofit;

/**
 * Ad info request built from aiId and aiType. It sets no progress flag, so the IxvetorApi default
 * applies.
 */
public class AddAdInfoApi extends IxvetorApi {

    private String aiId;
    private String aiType;

    public AddAdInfoApi(HttpCallback httpCallback, Object tag) {
        super(httpCallback, tag);
    }

    public String getAiId() {
        return aiId;
    }

    public String getAiType() {
        return aiType;
    }

    @Override
    public Flowable getFlowable(Retrofit retrofit) {
        return retrofit.create(NewsApi.class).addAdInfo(object2Map(this));
    }

    public void setAiId(String aiId) {
        this.aiId = aiId;
    }

    public void setAiType(String aiType) {
        this.aiType = aiType;
    }
}
