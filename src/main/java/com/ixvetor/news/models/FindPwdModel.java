/*
 * Resets a password using a phone number, its zone and a verification code. A local callback
 * splits the outcome: errors are forwarded to the HTTP listener, and successful results go to the
 * result callback.
 */
package com.ixvetor.news.models;

import com.ixvetor.libs.net.basehttp.HttpManager;
import com.ixvetor.libs.net.callback.HttpCallback;
import com.ixvetor.news.callbacks.ResultCallback;
import com.ixvetor.news.models.imodel.IFindPwdModel;
import com.ixvetor.news.net.actionapi.UpdatePwdPhoneApi;

public class FindPwdModel extends BaseModel implements IFindPwdModel {
    public FindPwdModel(Object rxObject, HttpCallback mOnHttpListener, ResultCallback mOnResultListener) {
        super(rxObject, mOnHttpListener, mOnResultListener);
    }

    @Override
    public void findPwdPhone(String zone, String phone, String securityCode, String newPwd) {
        // Uses the local adapter rather than mOnHttpListener, so a success is reported through the
        // result callback.
        UpdatePwdPhoneApi updatePwdPhoneApi = new UpdatePwdPhoneApi(mObjectOnHttpListener, rxObject);
        updatePwdPhoneApi.setZone(zone);
        updatePwdPhoneApi.setMobilePhone(phone);
        updatePwdPhoneApi.setCode(securityCode);
        updatePwdPhoneApi.setMemberPassword(newPwd);
        HttpManager.getInstance().postAction(updatePwdPhoneApi);
    }

    /**
     * Field initializers run while the object is built, so this adapter exists before findPwdPhone
     * can use it, even though it is declared below the method.
     */
    HttpCallback<Object> mObjectOnHttpListener = new HttpCallback<Object>() {
        @Override
        public void onError(Throwable e) {
            mOnHttpListener.onError(e);
        }

        @Override
        public void onNext(Object result) {
            mOnResultListener.onResult(result);
        }
    };
}
