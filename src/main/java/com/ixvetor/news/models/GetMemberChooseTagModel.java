/*
 * Fetches a Lable with a parameterless request and forwards it unchanged to the result callback
 * through a local adapter.
 */
package com.ixvetor.news.models;

import com.ixvetor.libs.net.basehttp.HttpManager;
import com.ixvetor.libs.net.callback.HttpCallback;
import com.ixvetor.news.callbacks.ResultCallback;
import com.ixvetor.news.entities.Lable;
import com.ixvetor.news.net.actionapi.GetMemberChooseTagApi;

public class GetMemberChooseTagModel extends BaseModel {
    public GetMemberChooseTagModel(Object rxObject, HttpCallback mOnHttpListener, ResultCallback mOnResultListener) {
        super(rxObject, mOnHttpListener, mOnResultListener);
    }

    /**
     * Typed adapter registered by getMemberChooseTag in place of the inherited HTTP listener, so
     * the result callback receives the Lable itself.
     */
    HttpCallback<Lable> mUserOnHttpListener = new HttpCallback<Lable>() {

        @Override
        public void onError(Throwable e) {

        }

        @Override
        public void onNext(Lable s) {
            mOnResultListener.onResult(s);
        }
    };

    public void getMemberChooseTag() {
        GetMemberChooseTagApi getInterestApi = new GetMemberChooseTagApi(mUserOnHttpListener, rxObject);
        HttpManager.getInstance().postAction(getInterestApi);
    }

}
