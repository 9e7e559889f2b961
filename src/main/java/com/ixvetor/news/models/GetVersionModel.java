/*
 * Posts a parameterless version request and hands the parsed Update to the inherited
 * mOnResultListener through its own callback field, mUserOnHttpListener.
 */
package com.ixvetor.news.models;

import com.ixvetor.libs.net.basehttp.HttpManager;
import com.ixvetor.libs.net.callback.HttpCallback;
import com.ixvetor.news.callbacks.ResultCallback;
import com.ixvetor.news.entities.Update;
import com.ixvetor.news.net.actionapi.GetVersionApi;

public class GetVersionModel extends BaseModel {

    public GetVersionModel(Object rxObject, HttpCallback httpListener, ResultCallback resultListener) {
        super(rxObject, httpListener, resultListener);
    }

    public void getVersion() {
        GetVersionApi api = new GetVersionApi(mUserOnHttpListener, rxObject);
        HttpManager.getInstance().postAction(api);
    }

    HttpCallback<Update> mUserOnHttpListener = new HttpCallback<Update>() {
        @Override
        public void onError(Throwable e) {
        }

        @Override
        public void onNext(Update update) {
            // The Update is passed on unchanged, and this class keeps no copy of it.
            mOnResultListener.onResult(update);
        }
    };
}
