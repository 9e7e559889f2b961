/*
 * Builds the request that removes a like between two members. The caller sets memberId and
 * likeMemberId, and getFlowable sends them under prefixed keys through filterMap to deleteLike.
 */
package com.ixvetor.news.net.actionapi;

import com.ixvetor.libs.net.basehttp.IxvetorApi;
import com.ixvetor.libs.net.callback.HttpCallback;
import com.ixvetor.news.net.service.NewsApi;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Retrofit;

public class DeleteLikeApi extends IxvetorApi {
    private String likeMemberId;
    private String memberId;

    public String getLikeMemberId() {
        return likeMemberId;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setLikeMemberId(String likeMemberId) {
        this.likeMemberId = likeMemberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public DeleteLikeApi(HttpCallback callback, Object aObject) {
        super(callback, aObject);
    }

    @Override
    public Flowable getFlowable(Retrofit aRetrofit) {
        // Built by hand so each key carries the memberlike. prefix: memberId "7" goes in as
        // memberlike.memberId → "7". An unset id is stored as a null value, which HashMap allows.
        Map<String, String> map = new HashMap<>();
        map.put("memberlike.memberId", memberId);
        map.put("memberlike.likeMemberId", likeMemberId);
        return aRetrofit.create(NewsApi.class).deleteLike(filterMap(map));
    }
}
