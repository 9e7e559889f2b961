/*
 * Queries an apply state with a request that carries no parameters. The reply goes to the HTTP
 * listener given at construction.
 */
package com.ixvetor.news.models;

import com.ixvetor.libs.net.basehttp.HttpManager;
import com.ixvetor.libs.net.callback.HttpCallback;
import com.ixvetor.news.callbacks.ResultCallback;
import com.ixvetor.news.net.actionapi.GetApplyStateApi;

public class GetApplyStateModel extends BaseModel {
    public GetApplyStateModel(Object rxObject, HttpCallback mOnHttpListener, ResultCallback mOnResultListener) {
        super(rxObject, mOnHttpListener, mOnResultListener);
    }

    public void getApplyState() {
        // A fresh request is built on each call, and no fields are set on it before posting.
        GetApplyStateApi getApplyStateApi = new GetApplyStateApi(mOnHttpListener, rxObject);
        HttpManager.getInstance().postAction(getApplyStateApi);
    }

}
