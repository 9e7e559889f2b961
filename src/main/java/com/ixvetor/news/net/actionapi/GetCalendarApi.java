/*
 * Builds the request for almanac data for a date and an area. The caller sets date and areaId, and
 * getFlowable passes object2Map(this) to queryCalendar.
 */
package com.ixvetor.news.net.actionapi;

import com.ixvetor.libs.net.basehttp.IxvetorApi;
import com.ixvetor.libs.net.callback.HttpCallback;
import com.ixvetor.news.net.service.NewsApi;

import io.reactivex.Flowable;

import retrofit2.Retrofit;

/**
 * 获取黄历数据
 */
public class GetCalendarApi extends IxvetorApi{
    /**
     * Kept as a String and sent unchanged. No format is parsed or checked here.
     */
    private String date;
    /**
     * Null until setAreaId is called. The overridden getter reads this field.
     */
    private String areaId;

    public void setDate(String date) {
        this.date = date;
    }

    public String getDate() {
        return date;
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

    public GetCalendarApi(HttpCallback callback, Object aObject) {
        super(callback, aObject);
    }

    @Override
    public Flowable getFlowable(Retrofit aRetrofit) {
        return aRetrofit.create(NewsApi.class).queryCalendar(object2Map(this));
    }
}
