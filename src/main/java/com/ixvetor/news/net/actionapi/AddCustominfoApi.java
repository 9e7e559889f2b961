/*
 * Builds the add-custom-info request by hand instead of through object2Map, so that the item list
 * can be flattened into indexed form keys. getFlowable puts the title, image and state fields into
 * a HashMap, adds two entries per list item, and passes the result through filterMap to
 * NewsApi.addCustomInfo. The progress flag is set in setCustomInfoState rather than in the
 * constructor, so it is on only once that setter has run.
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

public class AddCustominfoApi extends IxvetorApi {

    public AddCustominfoApi(HttpCallback httpCallback, Object tag) {
        super(httpCallback, tag);
    }

    private String infoTitle;
    private String infoImage;
    private String customInfoState;
    private List<CustomInfoItemList> customInfoItemList;


    @Override
    public Flowable getFlowable(Retrofit retrofit) {
        Map<String, Object> param = new HashMap<>();
        param.put("infoTitle", infoTitle);
        param.put("infoImage", infoImage);
        param.put("customInfoState", customInfoState);
        // each item is sent as indexed form fields
        for (int i = 0; i < customInfoItemList.size(); i++) {
            // Two items give four keys: customInfoItemList[0].text, customInfoItemList[0].imgUrl,
            // customInfoItemList[1].text and customInfoItemList[1].imgUrl. An empty list adds
            // none, and the list must be set before getFlowable because the loop reads its size.
            param.put("customInfoItemList[" + i + "].text", customInfoItemList.get(i).getText());
            param.put("customInfoItemList[" + i + "].imgUrl", customInfoItemList.get(i).getImgUrl());

        }
        return retrofit.create(NewsApi.class).addCustomInfo(filterMap(param));
    }

    public List<CustomInfoItemList> getCustomInfoItemList() {
        return customInfoItemList;
    }

    public String getCustomInfoState() {
        return customInfoState;
    }

    public String getInfoImage() {
        return infoImage;
    }

    public String getInfoTitle() {
        return infoTitle;
    }

    public void setCustomInfoItemList(List<CustomInfoItemList> customInfoItemList) {
        this.customInfoItemList = customInfoItemList;
    }

    public void setCustomInfoState(String customInfoState) {
        this.customInfoState = customInfoState;
        this.setShowProgress(true);
    }

    public void setInfoImage(String infoImage) {
        this.infoImage = infoImage;
    }

    public void setInfoTitle(String infoTitle) {
        this.infoTitle = infoTitle;
    }
}
