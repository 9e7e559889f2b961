/*
 * Fetches share information for one item through NewsApi.getShareInfo. The caller sets id and
 * source, then getFlowable passes this object through object2Map to form the request argument.
 */
package com.ixvetor.news.net.actionapi;

import com.ixvetor.libs.net.basehttp.IxvetorApi;
import com.ixvetor.libs.net.callback.HttpCallback;
import com.ixvetor.news.net.service.NewsApi;

import io.reactivex.Flowable;

import retrofit2.Retrofit;

/**
 * 获取分享信息
 */
public class GetShareInfoApi extends IxvetorApi {
    private String id;
    private String source;

    public GetShareInfoApi(HttpCallback listener, Object tag) {
        super(listener, tag);
    }

    /**
     * Both id and source are plain Strings with no checks here, so a null stays null when
     * object2Map reads this object.
     */
    @Override
    public Flowable getFlowable(Retrofit retrofit) {
        return retrofit.create(NewsApi.class).getShareInfo(object2Map(this));
    }

    public String getId() {
        return id;
    }

    public String getSource() {
        return source;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
