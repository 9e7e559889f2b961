/*
 * Builds the request for the detail of one information item, identified by infoCentreId together
 * with dataType, and passes object2Map(this) to getInformationDetail.
 */
package com.ixvetor.news.net.actionapi;

import com.ixvetor.libs.net.basehttp.IxvetorApi;
import com.ixvetor.libs.net.callback.HttpCallback;
import com.ixvetor.news.net.service.NewsApi;

import io.reactivex.Flowable;

import retrofit2.Retrofit;

/**
 * 获取信息资讯详情
 */
public class GetInformationDetailApi extends IxvetorApi {
    private String infoCentreId;
    /**
     * Sent as it is; no value of it is checked here.
     */
    private String dataType; // 信息类型

    public String getDataType() {
        return dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public String getInfoCentreId() {
        return infoCentreId;
    }

    public void setInfoCentreId(String infoCentreId) {
        this.infoCentreId = infoCentreId;
    }

    public GetInformationDetailApi(HttpCallback callback, Object aObject) {
        super(callback, aObject);
        // Turned on at construction, so the progress flag is set before the caller fills in the
        // ids and the request runs.
        setShowProgress(true);
    }

    @Override
    public Flowable getFlowable(Retrofit aRetrofit) {
        return aRetrofit.create(NewsApi.class).getInformationDetail(object2Map(this));
    }
}
