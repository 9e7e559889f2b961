/*
 * Loads a list of Country entries with a parameterless request and passes the list to the result
 * callback through a local adapter.
 */
package com.ixvetor.news.models;

import com.ixvetor.libs.net.basehttp.HttpManager;
import com.ixvetor.libs.net.callback.HttpCallback;
import com.ixvetor.news.callbacks.ResultCallback;
import com.ixvetor.news.entities.Country;
import com.ixvetor.news.net.actionapi.GetCountryAreaApi;

import java.util.List;

public class GetCountyAreaModel extends BaseModel {
    public GetCountyAreaModel(Object rxObject, HttpCallback mOnHttpListener, ResultCallback mOnResultListener) {
        super(rxObject, mOnHttpListener, mOnResultListener);
    }

    /**
     * Typed adapter so the result callback receives a List<Country>. getCountyArea registers it in
     * place of the inherited HTTP listener.
     */
    HttpCallback<List<Country>> mUserOnHttpListener = new HttpCallback<List<Country>>() {

        @Override
        public void onError(Throwable e) {

        }

        @Override
        public void onNext(List<Country> s) {
            mOnResultListener.onResult(s);
        }
    };

    public void getCountyArea() {
        GetCountryAreaApi getCountryAreaApi = new GetCountryAreaApi(mUserOnHttpListener, rxObject);
        HttpManager.getInstance().postAction(getCountryAreaApi);
    }

}
