/*
 * Queries travel entries through queryTravels, building the parameter map itself from travelId,
 * travelTypeId and merchantId under "travel."-prefixed keys and passing it through filterMap.
 */
package com.ixvetor.news.net.actionapi;

import com.alibaba.fastjson.annotation.JSONField;
import com.ixvetor.libs.net.basehttp.IxvetorApi;
import com.ixvetor.libs.net.callback.HttpCallback;
import com.ixvetor.news.net.service.NewsApi;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Retrofit;

public class QueryListTravelApi extends IxvetorApi {

    /**
     * The fastjson serialize=false marks keep these three fields out of fastjson serialization of
     * this object, and getFlowable supplies them by hand under the prefixed names instead.
     */
    @JSONField(serialize = false)
    private String travelId;
    @JSONField(serialize = false)
    private String travelTypeId;
    @JSONField(serialize = false)
    private String merchantId;

    public QueryListTravelApi(HttpCallback cb, Object po) {
        super(cb, po);
    }

    @Override
    public Flowable getFlowable(Retrofit retrofit) {
        // All three keys are put even when a field is null, so which of them reach the request is
        // left to filterMap.
        Map map = new HashMap();
        map.put("travel.travelId", travelId);
        map.put("travel.travelTypeId", travelTypeId);
        map.put("travel.merchantId", merchantId);
        return retrofit.create(NewsApi.class).queryTravels(filterMap(map));
    }

    public String getTravelId() {
        return travelId;
    }

    public void setTravelId(String travelId) {
        this.travelId = travelId;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public String getTravelTypeId() {
        return travelTypeId;
    }

    public void setTravelTypeId(String travelTypeId) {
        this.travelTypeId = travelTypeId;
    }
}
