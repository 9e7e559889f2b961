package com.ixvetor.news.net.actionapi;

import com.ixvetor.libs.net.basehttp.IxvetorApi;
import com.ixvetor.libs.net.callback.HttpCallback;
import com.ixvetor.news.net.service.NewsApi;

import io.reactivex.Flowable;

import retrofit2.Retrofit;

public class BannerListApi extends IxvetorApi {

    private String bannerType;   //广告类型
    private String infoTypeId;     //所属于的栏目id

    public BannerListApi(HttpCallback httpCallback, Object tag) {
        super(httpCallback, tag);
        // Among these requests only the banner list turns the cache flag on. Every other call
        // leaves it at the IxvetorApi default.
        this.setCache(true);
    }

    public String getBannerType() {
        return bannerType;
    }

    @Override
    public Flowable getFlowable(Retrofit retrofit) {
        return retrofit.create(NewsApi.class).getBannerAds(object2Map(this));
    }

    public String getInfoTypeId() {
        return infoTypeId;
    }

    public void setBannerType(String bannerType) {
        this.bannerType = bannerType;
    }

    public void setInfoTypeId(String infoTypeId) {
        this.infoTypeId = infoTypeId;
    }
}
