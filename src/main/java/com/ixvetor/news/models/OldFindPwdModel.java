/*
 * Sends a find-password request for a member account and email, and hands the server's reply back.
 * findPwd builds an OldFindPwdApi with both values and posts it through the HttpManager singleton.
 * The reply comes back through mObjectOnHttpListener, which forwards a result to the result
 * callback and an error to the inherited HTTP listener when one is set.
 */
package com.ixvetor.news.models;

import com.ixvetor.libs.net.basehttp.HttpManager;
import com.ixvetor.libs.net.callback.HttpCallback;
import com.ixvetor.news.callbacks.ResultCallback;
import com.ixvetor.news.models.imodel.IOldFindPwdModel;
import com.ixvetor.news.net.actionapi.OldFindPwdApi;

public class OldFindPwdModel extends BaseModel implements IOldFindPwdModel {

    /**
     * Success handler for the find-password request. The response object goes straight to the
     * result callback. A failed request goes to the HTTP listener instead.
     */
    HttpCallback<Object> mObjectOnHttpListener = new HttpCallback<Object>() {
        @Override
        public void onError(Throwable e) {
            if (mOnHttpListener != null) {
                mOnHttpListener.onError(e);
            }
        }

        @Override
        public void onNext(Object object) {
            mOnResultListener.onResult(object);
        }
    };

    public OldFindPwdModel(Object rxObject, HttpCallback l, ResultCallback result) {
        super(rxObject, l, result);
    }


    @Override
    public void findPwd(String memberAccountNum, String memberEmail) {
        // A new request object is built on each call, so two calls in a row share no account or
        // email values.
        OldFindPwdApi oldFindPwdApi = new OldFindPwdApi(mObjectOnHttpListener, rxObject);
        oldFindPwdApi.setMemberAccountNum(memberAccountNum);
        oldFindPwdApi.setMemberEmail(memberEmail);
        HttpManager.getInstance().postAction(oldFindPwdApi);
    }
}
