/*
 * Looks up a contact by mobilePhone through searchFriends, passing object2Map(this) as the request
 * parameters.
 */
package com.ixvetor.news.net.actionapi;

import com.ixvetor.libs.net.basehttp.IxvetorApi;
import com.ixvetor.libs.net.callback.HttpCallback;
import com.ixvetor.news.net.service.NewsApi;

import io.reactivex.Flowable;

import retrofit2.Retrofit;

/**
 * 查询联系人
 */

public class QueryFriendApi extends IxvetorApi {


    private String mobilePhone;

    public QueryFriendApi(HttpCallback cb, Object po) {
        super(cb, po);
        // Called in the constructor, so every instance has the setShowProgress flag turned on
        // without the caller doing it.
        setShowProgress(true);
    }

    @Override
    public Flowable getFlowable(Retrofit retrofit) {
        return retrofit.create(NewsApi.class).searchFriends(object2Map(this));
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }
}
