/*
 * Sends one of two NewsApi calls for the item named by lifeshareId, choosing between them on the
 * isPraise flag, with object2Map(this) as the parameters, so the setters need to run before
 * getFlowable is called.
 */
package com.ixvetor.news.net.actionapi;

import com.ixvetor.libs.net.basehttp.IxvetorApi;
import com.ixvetor.libs.net.callback.HttpCallback;
import com.ixvetor.news.net.service.NewsApi;

import io.reactivex.Flowable;

import retrofit2.Retrofit;

/**
 * 赞一个API接入类
 */

public class PraiseApi extends IxvetorApi {
    private String lifeshareId;
    /**
     * 用户id
     */
    private String memberId;
    /**
     * 赞/取消赞状态
     */
    private boolean isPraise;

    public PraiseApi(HttpCallback cb, Object po) {
        super(cb, po);
    }

    @Override
    public Flowable getFlowable(Retrofit retrofit) {
        // True sends cancelLifeSharePraise and false sends praiseLifeShare; a new object, whose
        // boolean field starts false, therefore praises unless setPraise(true) was called first.
        if (isPraise)
            return retrofit.create(NewsApi.class).cancelLifeSharePraise(object2Map(this));
        else
            return retrofit.create(NewsApi.class).praiseLifeShare(object2Map(this));
    }

    public String getLifeshareId() {
        return lifeshareId;
    }

    public void setLifeshareId(String lifeshareId) {
        this.lifeshareId = lifeshareId;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public boolean isPraise() {
        return isPraise;
    }

    public void setPraise(boolean praise) {
        isPraise = praise;
    }
}
