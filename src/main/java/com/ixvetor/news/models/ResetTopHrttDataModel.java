/*
 * Sends a reset request for the given topHrttId. reset puts the id into a new ResetTopHrttDataApi
 * and posts it through HttpManager with the inherited mOnHttpListener, so the model adds no reply
 * handling of its own.
 */
package com.ixvetor.news.models;

import com.ixvetor.libs.net.basehttp.HttpManager;
import com.ixvetor.libs.net.callback.HttpCallback;
import com.ixvetor.news.callbacks.ResultCallback;
import com.ixvetor.news.net.actionapi.ResetTopHrttDataApi;

public class ResetTopHrttDataModel extends BaseModel {

    public ResetTopHrttDataModel(Object rxObject, HttpCallback l, ResultCallback result) {
        super(rxObject, l, result);
    }

    public void reset(String topHrttId) {
        ResetTopHrttDataApi resetTopHrttDataApi = new ResetTopHrttDataApi(mOnHttpListener, rxObject);
        resetTopHrttDataApi.setTopHrttId(topHrttId);
        HttpManager.getInstance().postAction(resetTopHrttDataApi);
    }
}
