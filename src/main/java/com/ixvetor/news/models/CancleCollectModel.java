package com.ixvetor.news.models;

import com.ixvetor.libs.net.NetConfig;
import com.ixvetor.libs.net.basehttp.HttpManager;
import com.ixvetor.libs.net.callback.HttpCallback;
import com.ixvetor.libs.prefs.UserPrefs;
import com.ixvetor.news.callbacks.ResultCallback;
import com.ixvetor.news.net.actionapi.CancleCollectApi;

public class CancleCollectModel extends BaseModel {
    public CancleCollectModel(Object rxObject, HttpCallback mOnHttpListener, ResultCallback mOnResultListener) {
        super(rxObject, mOnHttpListener, mOnResultListener);
    }

    public void cancleCollectDetail(String busId) {
        CancleCollectApi cancleCollectApi = new CancleCollectApi(mOnHttpListener, rxObject);
        // Needs a stored user, since getMemberId is called on it directly; it is re-read on every
        // call.
        cancleCollectApi.setMemberId(UserPrefs.getUser(NetConfig.application).getMemberId());
        cancleCollectApi.setMembermarkBusId(busId);
        HttpManager.getInstance().postAction(cancleCollectApi);
    }
}
