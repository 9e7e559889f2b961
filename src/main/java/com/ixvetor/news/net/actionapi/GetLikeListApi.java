/*
 * Builds the request for a member's like list. The caller sets memberId, and getFlowable sends it
 * under a prefixed key through filterMap to getLike.
 */
package com.ixvetor.news.net.actionapi;

import com.ixvetor.libs.net.basehttp.IxvetorApi;
import com.ixvetor.libs.net.callback.HttpCallback;
import com.ixvetor.news.net.service.NewsApi;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Retrofit;

public class GetLikeListApi extends IxvetorApi{
    private String memberId;

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public GetLikeListApi(HttpCallback callback, Object aObject) {
        super(callback, aObject);
    }

    @Override
    public Flowable getFlowable(Retrofit aRetrofit) {
        // The key carries the memberlike. prefix, so memberId "7" is sent as memberlike.memberId →
        // "7". An unset memberId is stored as a null value.
        Map<String, String> map = new HashMap<>();
        map.put("memberlike.memberId", memberId);
        return aRetrofit.create(NewsApi.class).getLike(filterMap(map));
    }
}
