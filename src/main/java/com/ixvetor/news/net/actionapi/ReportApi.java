/*
 * Submits one report through submitReport, taking all its parameters from the four inform fields
 * via object2Map(this), so each should be set before getFlowable runs.
 */
package com.ixvetor.news.net.actionapi;

import com.ixvetor.libs.net.basehttp.IxvetorApi;
import com.ixvetor.libs.net.callback.HttpCallback;
import com.ixvetor.news.net.service.NewsApi;

import io.reactivex.Flowable;

import retrofit2.Retrofit;

/**
 * 提交举报
 */

public class ReportApi extends IxvetorApi {
    /**
     * 举报原因
     */
    private String informReason;

    /**
     * 举报说明 文字
     */
    private String informExplain;

    /**
     * 举报的信息类型
     */
    private String informType;

    /**
     * 举报对象的id
     */
    private String informTagId;


    /**
     * The constructor only forwards its arguments, leaving the progress setting that RegisterApi
     * turns on untouched.
     */
    public ReportApi(HttpCallback cb, Object po) {
        super(cb, po);
    }

    @Override
    public Flowable getFlowable(Retrofit retrofit) {
        // No field is checked here; informType and informTagId are plain strings, so whatever
        // value the caller set, or null, is what object2Map receives.
        return retrofit.create(NewsApi.class).submitReport(object2Map(this));
    }

    public String getInformReason() {
        return informReason;
    }

    public void setInformReason(String informReason) {
        this.informReason = informReason;
    }

    public String getInformExplain() {
        return informExplain;
    }

    public void setInformExplain(String informExplain) {
        this.informExplain = informExplain;
    }

    public String getInformType() {
        return informType;
    }

    public void setInformType(String informType) {
        this.informType = informType;
    }

    public String getInformTagId() {
        return informTagId;
    }

    public void setInformTagId(String informTagId) {
        this.informTagId = informTagId;
    }
}
