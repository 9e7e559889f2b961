/*
 * Sends a feedback form to NewsApi.updateCustomInfo. Unlike its sibling request objects,
 * getFlowable builds the parameter map by hand: four scalar fields plus two indexed keys per entry
 * of customInfoItemList. The finished map goes through filterMap before the call.
 */
package com.ixvetor.news.net.actionapi;

import com.ixvetor.libs.net.basehttp.IxvetorApi;
import com.ixvetor.libs.net.callback.HttpCallback;
import com.ixvetor.news.entities.CustomInfoItemList;
import com.ixvetor.news.net.service.NewsApi;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Retrofit;

/**
 * 修改意见表
 */
public class UpdateCustominfoApi extends IxvetorApi {

    //参数
    private List<CustomInfoItemList> customInfoItemList;//反馈类容列表

    private String customInfoState;//0为保存，1为提交

    /**
     * These scalar fields are copied into the map by name in getFlowable, so adding a field
     * requires a matching put there.
     */
    private String infoTitle;//意见标题
    private String infoImage;//意见图片
    private String customInfoId;//意见表id

    public UpdateCustominfoApi(HttpCallback callback, Object listener) {
        super(callback, listener);
    }

    public String getCustomInfoId() {
        return customInfoId;
    }

    public List<CustomInfoItemList> getCustomInfoItemList() {
        return customInfoItemList;
    }

    public String getCustomInfoState() {
        return customInfoState;
    }

    @Override
    public Flowable getFlowable(Retrofit retrofit) {
        // HashMap accepts null values, so unset fields are put as null and handed to filterMap
        // along with the rest.
        Map<String, String> params = new HashMap<>();
        params.put("infoTitle", infoTitle);
        params.put("customInfoId", customInfoId);
        params.put("infoImage", infoImage);
        params.put("customInfoState", customInfoState);
        // customInfoItemList must be set, even if empty, because it is read without a null check.
        // With two entries, the loop adds customInfoItemList[0].text,
        // customInfoItemList[0].imgUrl, customInfoItemList[1].text and
        // customInfoItemList[1].imgUrl.
        for (int i = 0; i < customInfoItemList.size(); i++) {
            params.put("customInfoItemList[" + i + "].text", customInfoItemList.get(i).getText());
            params.put("customInfoItemList[" + i + "].imgUrl", customInfoItemList.get(i).getImgUrl());
        }
        return retrofit.create(NewsApi.class).updateCustomInfo(filterMap(params));
    }

    public String getInfoImage() {
        return infoImage;
    }

    public String getInfoTitle() {
        return infoTitle;
    }

    public void setCustomInfoId(String customInfoId) {
        this.customInfoId = customInfoId;
    }

    public void setCustomInfoItemList(List<CustomInfoItemList> customInfoItemList) {
        this.customInfoItemList = customInfoItemList;
    }

    public void setCustomInfoState(String customInfoState) {
        this.customInfoState = customInfoState;
    }

    public void setInfoImage(String infoImage) {
        this.infoImage = infoImage;
    }

    public void setInfoTitle(String infoTitle) {
        this.infoTitle = infoTitle;
    }
}
