/*
 * Posts a parameterless GetTopHrttApi request whose response goes to the inherited
 * mOnHttpListener; the class adds no state or callbacks of its own.
 */
package com.ixvetor.news.models;

import com.ixvetor.libs.net.basehttp.HttpManager;
import com.ixvetor.libs.net.callback.HttpCallback;
import com.ixvetor.news.callbacks.ResultCallback;
import com.ixvetor.news.net.actionapi.GetTopHrttApi;

public class GetTopHrttModel extends BaseModel {

    public GetTopHrttModel(Object rxObject, HttpCallback httpListener, ResultCallback resultListener) {
        super(rxObject, httpListener, resultListener);
    }

    public void getTopHrtt() {
        GetTopHrttApi api = new GetTopHrttApi(mOnHttpListener, rxObject);
        HttpManager.getInstance().postAction(api);
    }
}
