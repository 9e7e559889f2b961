/*
 * Loads the list of Hobby entries with a parameterless request and hands the list to the result
 * callback through a local adapter.
 */
package com.ixvetor.news.models;

import com.ixvetor.libs.net.basehttp.HttpManager;
import com.ixvetor.libs.net.callback.HttpCallback;
import com.ixvetor.news.callbacks.ResultCallback;
import com.ixvetor.news.entities.Hobby;
import com.ixvetor.news.net.actionapi.GetInterestApi;

import java.util.List;

public class GetInterestModel extends BaseModel {
    public GetInterestModel(Object rxObject, HttpCallback mOnHttpListener, ResultCallback mOnResultListener) {
        super(rxObject, mOnHttpListener, mOnResultListener);
    }

    /**
     * Adapter registered by getIntrest, so the result callback receives a typed List<Hobby>
     * instead of the inherited HTTP listener handling the reply.
     */
    HttpCallback<List<Hobby>> mUserOnHttpListener = new HttpCallback<List<Hobby>>() {

        @Override
        public void onError(Throwable e) {

        }

        @Override
        public void onNext(List<Hobby> s) {
            mOnResultListener.onResult(s);
        }
    };

    public void getIntrest() {
        GetInterestApi getInterestApi = new GetInterestApi(mUserOnHttpListener, rxObject);
        HttpManager.getInstance().postAction(getInterestApi);
    }

}
