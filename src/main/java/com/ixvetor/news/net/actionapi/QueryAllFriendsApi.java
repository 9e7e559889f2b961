/*
 * Builds the queryAllFriends request; the class declares no parameter fields of its own and passes
 * object2Map(this) straight to NewsApi.
 */
package com.ixvetor.news.net.actionapi;

import com.ixvetor.libs.net.basehttp.IxvetorApi;
import com.ixvetor.libs.net.callback.HttpCallback;
import com.ixvetor.news.net.service.NewsApi;

import io.reactivex.Flowable;

import retrofit2.Retrofit;

public class QueryAllFriendsApi extends IxvetorApi {

    public QueryAllFriendsApi(HttpCallback cb, Object po) {
        super(cb, po);
    }
    @Override
    public Flowable getFlowable(Retrofit retrofit) {
        return retrofit.create(NewsApi.class).queryAllFriends(object2Map(this));
    }
}
