/*
 * Builds the request for the flash news list, either the first page or a further load. The caller
 * sets areaId, infoCentreId and the isFlashMore flag. getFlowable reads the flag to pick the
 * endpoint and passes object2Map(this).
 */
package com.ixvetor.news.net.actionapi;

import com.ixvetor.libs.net.basehttp.IxvetorApi;
import com.ixvetor.libs.net.callback.HttpCallback;
import com.ixvetor.news.net.service.NewsApi;

import io.reactivex.Flowable;

import retrofit2.Retrofit;

/**
 * 快讯列表
 */
public class FlashNewsApi extends IxvetorApi{
    private String areaId;
    private String infoCentreId;
    /**
     * Defaults to false, so a request made without calling setIsFlashMore fetches the first list.
     */
    private boolean isFlashMore;

    public boolean isFlashMore() {
        return isFlashMore;
    }

    public void setIsFlashMore(boolean isFlashMore) {
        this.isFlashMore = isFlashMore;
    }

    public String getInfoCentreId() {
        return infoCentreId;
    }

    public void setInfoCentreId(String infoCentreId) {
        this.infoCentreId = infoCentreId;
    }

    /**
     * Overrides the IxvetorApi accessors, so areaId is kept in this class's own field.
     */
    @Override
    public String getAreaId() {
        return areaId;
    }

    @Override
    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public FlashNewsApi(HttpCallback callback, Object aObject) {
        super(callback, aObject);
    }

    @Override
    public Flowable getFlowable(Retrofit aRetrofit) {
        // true calls loadMoreFlashNews and false calls getFlashNews. Both receive the same map.
        return isFlashMore ? aRetrofit.create(NewsApi.class).loadMoreFlashNews(object2Map(this)) : aRetrofit.create(NewsApi.class).getFlashNews(object2Map(this));
    }
}
