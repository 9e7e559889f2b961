/*
 * Runs one of three NewsApi searches chosen by type, each taking object2Map(this), the fields
 * declared here being infoCentreId, infoTitle and type. Every branch is typed to give a list of
 * InfomationBean results, so the caller handles one result shape whichever search ran.
 */
package com.ixvetor.news.net.actionapi;

import com.ixvetor.libs.net.basehttp.BaseResultBean;
import com.ixvetor.libs.net.basehttp.IxvetorApi;
import com.ixvetor.libs.net.callback.HttpCallback;
import com.ixvetor.news.entities.InfomationBean;
import com.ixvetor.news.net.service.NewsApi;

import io.reactivex.Flowable;

import java.util.List;

import retrofit2.Retrofit;

/**
 * 搜索相关信息
 */

public class SearchApi extends IxvetorApi {

    private String infoCentreId;
    private String infoTitle;

    public String getInfoCentreId() {
        return infoCentreId;
    }

    public void setInfoCentreId(String infoCentreId) {
        this.infoCentreId = infoCentreId;
    }

    public String getInfoTitle() {
        return infoTitle;
    }

    public void setInfoTitle(String infoTitle) {
        this.infoTitle = infoTitle;
    }

    public SearchApi(HttpCallback cb, Object po) {
        super(cb, po);
    }

    /**
     * 选择搜索接口，其他值不发请求
     */
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public Flowable getFlowable(Retrofit retrofit) {
        Flowable<BaseResultBean<List<InfomationBean>>> flowable = null;
        // An int field starts at 0, so a SearchApi whose type was never set uses
        // queryInformations; 1 picks the hotspot service search and 2 the merchant one, while e.g.
        // 3 leaves flowable null.
        switch (type) {
            case 0:
                flowable = retrofit.create(NewsApi.class).queryInformations(object2Map(this));
                break;
            case 1:
                flowable = retrofit.create(NewsApi.class).queryHotspotServiceInformations(object2Map(this));
                break;
            case 2:
                flowable = retrofit.create(NewsApi.class).queryMerchantInformations(object2Map(this));
                break;
        }
        return flowable;

    }
}
