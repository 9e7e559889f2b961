package com.ixvetor.news.models;

import com.ixvetor.libs.net.basehttp.HttpManager;
import com.ixvetor.libs.net.callback.HttpCallback;
import com.ixvetor.news.callbacks.ResultCallback;
import com.ixvetor.news.net.actionapi.ChangePwdApi;

public class ChangePwdModel extends BaseModel {
    public ChangePwdModel(Object rxObject, HttpCallback mOnHttpListener, ResultCallback mOnResultListener) {
        super(rxObject, mOnHttpListener, mOnResultListener);
    }

    public void changePwd(String oldPhone, String oldPwd, String newPassword) {
        // Results go through mObjectOnHttpListener to mOnResultListener, which must be non-null.
        ChangePwdApi changePwdApi = new ChangePwdApi(mObjectOnHttpListener, rxObject);
        changePwdApi.setMemberAccountNum(oldPhone);
        changePwdApi.setOldPwd(oldPwd);
        changePwdApi.setMemberPassword(newPassword);
        HttpManager.getInstance().postAction(changePwdApi);
    }

    HttpCallback<Object> mObjectOnHttpListener = new HttpCallback<Object>() {
        @Override
        public void onNext(Object data) {
            mOnResultListener.onResult(data);
        }

        @Override
        public void onError(Throwable e) {
            if (mOnHttpListener != null) {
                mOnHttpListener.onError(e);
            }
        }
    };
}
