/*
 * Posts a travel item request and holds two values for callers: a parameter JSON string, which
 * starts empty, and a new-item count, which starts at 0.
 */
package com.ixvetor.news.models;

import com.ixvetor.libs.net.basehttp.HttpManager;
import com.ixvetor.libs.net.callback.HttpCallback;
import com.ixvetor.news.callbacks.ResultCallback;
import com.ixvetor.news.net.actionapi.TravelApi;

public class NewsListModel extends BaseModel {

    /**
     * Read and written only through its getter and setter; no request in this class sends it.
     */
    private String parameterJson = "";
    private int newAddNum;

    public NewsListModel(Object rxObject, HttpCallback httpListener, ResultCallback resultListener) {
        super(rxObject, httpListener, resultListener);
    }

    public void getTravelItem(String infoCenterId) {
        TravelApi api = new TravelApi(mOnHttpListener,rxObject);
        // The info center id is sent as the TravelId, and the response goes to the inherited
        // mOnHttpListener.
        api.setTravelId(infoCenterId);
        HttpManager.getInstance().postAction(api);
    }

    public String getParameterJson() {
        return parameterJson;
    }

    public void setParameterJson(String parameterJson) {
        this.parameterJson = parameterJson;
    }

    public int getNewAddNum() {
        return newAddNum;
    }

    public void setNewAddNum(int newAddNum) {
        this.newAddNum = newAddNum;
    }
}
