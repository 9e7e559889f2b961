/*
 * Sends a like between two members: getFlowable builds a map by hand and passes it through
 * filterMap to NewsApi.addLike.
 */
package com.ixvetor.news.net.actionapi;

import com.ixvetor.libs.net.basehttp.IxvetorApi;
import com.ixvetor.libs.net.callback.HttpCallback;
import com.ixvetor.news.net.service.NewsApi;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Retrofit;

public class AddLikeApi extends IxvetorApi {

//    memberlike.memberId	当前用户ID
//    memberlike.likeMemberId	被关注的会员ID

    private String memberId;
    private String likeMemberId;

    public AddLikeApi(HttpCallback httpCallback, Object tag) {
        super(httpCallback, tag);
    }

    @Override
    public Flowable getFlowable(Retrofit retrofit) {
        Map<String, Object> param = new HashMap<>();
        // The keys carry the memberlike. prefix, which the plain field names lack, so
        // object2Map(this) is not used here. For example, a memberId of 7 is sent under
        // memberlike.memberId.
        param.put("memberlike.memberId", memberId);
        param.put("memberlike.likeMemberId", likeMemberId);
        return retrofit.create(NewsApi.class).addLike(filterMap(param));
    }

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
}
