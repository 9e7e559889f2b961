/*
 * Loads one life-share entry by its id and passes the returned BaseSns to the result callback.
 * queryOneLife builds a QueryOneLifeApi with the id and posts it through HttpManager, and
 * mUserOnHttpListener forwards the reply unchanged.
 */
package com.ixvetor.news.models;

import com.ixvetor.libs.net.basehttp.HttpManager;
import com.ixvetor.libs.net.callback.HttpCallback;
import com.ixvetor.news.callbacks.ResultCallback;
import com.ixvetor.news.net.actionapi.QueryOneLifeApi;
import com.ixvetor.plugin.sns.bean.BaseSns;

public class QueryOneLifeModel extends BaseModel {

    HttpCallback<BaseSns> mUserOnHttpListener = new HttpCallback<BaseSns>() {
        @Override
        public void onError(Throwable e) {
        }

        @Override
        public void onNext(BaseSns baseSns) {
            mOnResultListener.onResult(baseSns);
        }
    };

    public QueryOneLifeModel(Object rxObject, HttpCallback l, ResultCallback result) {
        super(rxObject, l, result);
    }

    public void queryOneLife(String lifeshareId) {
        // Each call makes its own request object, so the model does not keep lifeshareId between
        // calls.
        QueryOneLifeApi queryOneLifeApi = new QueryOneLifeApi(mUserOnHttpListener, rxObject);
        queryOneLifeApi.setLifeshareId(lifeshareId);
        HttpManager.getInstance().postAction(queryOneLifeApi);
    }
}
