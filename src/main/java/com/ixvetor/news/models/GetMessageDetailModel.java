/*
 * Requests one message's details for the stored user. The reply goes to the HTTP listener given at
 * construction.
 */
package com.ixvetor.news.models;

import com.ixvetor.libs.net.NetConfig;
import com.ixvetor.libs.net.basehttp.HttpManager;
import com.ixvetor.libs.net.callback.HttpCallback;
import com.ixvetor.libs.prefs.UserPrefs;
import com.ixvetor.news.callbacks.ResultCallback;
import com.ixvetor.news.net.actionapi.GetMessageDetailApi;

public class GetMessageDetailModel extends BaseModel {
    public GetMessageDetailModel(Object rxObject, HttpCallback mOnHttpListener, ResultCallback mOnResultListener) {
        super(rxObject, mOnHttpListener, mOnResultListener);
    }

    public void getMessageDetail(String messageId) {
        GetMessageDetailApi getMessageDetailApi = new GetMessageDetailApi(mOnHttpListener, rxObject);
        // The member id comes from the saved user object, which is dereferenced directly, so a
        // user must be stored before calling. The message id goes into the mm id field.
        getMessageDetailApi.setMemberId(UserPrefs.getUser(NetConfig.application).getMemberId());
        getMessageDetailApi.setMmId(messageId);
        HttpManager.getInstance().postAction(getMessageDetailApi);
    }

}
