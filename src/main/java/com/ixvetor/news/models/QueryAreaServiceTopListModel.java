/*
 * Fetches the community service top list and passes it, as a list of TopModule, to the result
 * callback. queryAreaServiceTopList posts a QueryAreaServiceTopListApi that takes no parameters,
 * and its handler, mUserOnHttpListener, forwards the list unchanged to mOnResultListener.
 */
package com.ixvetor.news.models;

import com.ixvetor.libs.net.basehttp.HttpManager;
import com.ixvetor.libs.net.callback.HttpCallback;
import com.ixvetor.news.callbacks.ResultCallback;
import com.ixvetor.news.entities.TopModule;
import com.ixvetor.news.net.actionapi.QueryAreaServiceTopListApi;

import java.util.List;

public class QueryAreaServiceTopListModel extends BaseModel {

    HttpCallback<List<TopModule>> mUserOnHttpListener = new HttpCallback<List<TopModule>>() {

        @Override
        public void onNext(List<TopModule> topModuleList) {
            mOnResultListener.onResult(topModuleList);
        }
        @Override
        public void onError(Throwable e) {

        }
    };


    public QueryAreaServiceTopListModel(Object rxObject, HttpCallback l, ResultCallback result) {
        super(rxObject, l, result);
    }

    /**
     * 获取社区服务数据
     */
    public void queryAreaServiceTopList() {
        // A new request is built on each call, and it is given only the handler and rxObject.
        QueryAreaServiceTopListApi queryAreaServiceTopListApi = new QueryAreaServiceTopListApi(mUserOnHttpListener, rxObject);
        HttpManager.getInstance().postAction(queryAreaServiceTopListApi);
    }

}
