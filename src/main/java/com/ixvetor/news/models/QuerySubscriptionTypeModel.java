/*
 * Requests the list of subscription types and passes the raw JSON string to the result callback
 * without parsing it. querySubscriptionTypeList posts a QuerySubscriptionTypeApi that takes no
 * parameters, and its handler, listener, forwards the string.
 */
package com.ixvetor.news.models;

import com.ixvetor.libs.net.basehttp.HttpManager;
import com.ixvetor.libs.net.callback.HttpCallback;
import com.ixvetor.news.callbacks.ResultCallback;
import com.ixvetor.news.models.imodel.IQuerySubscriptionTypeModel;
import com.ixvetor.news.net.actionapi.QuerySubscriptionTypeApi;

public class QuerySubscriptionTypeModel extends BaseModel implements IQuerySubscriptionTypeModel {

    HttpCallback<String> listener = new HttpCallback<String>() {
        @Override
        public void onError(Throwable e) {

        }

        @Override
        public void onNext(String json) {
            // The JSON text goes on as a String, so whoever holds the result callback does the
            // parsing.
            mOnResultListener.onResult(json);
        }
    };

    public QuerySubscriptionTypeModel(Object rxObject, HttpCallback l, ResultCallback result) {
        super(rxObject, l, result);
    }

    @Override
    public void querySubscriptionTypeList() {
        QuerySubscriptionTypeApi querySubscriptionTypeApi = new QuerySubscriptionTypeApi(listener, rxObject);
        HttpManager.getInstance().postAction(querySubscriptionTypeApi);
    }
}
