/*
 * Binds a phone to the member by posting zone, phone, password and code, then forwards the
 * returned User to the inherited mOnResultListener.
 */
package com.ixvetor.news.models;

import com.ixvetor.libs.bean.User;
import com.ixvetor.libs.net.basehttp.HttpManager;
import com.ixvetor.libs.net.callback.HttpCallback;
import com.ixvetor.news.callbacks.ResultCallback;
import com.ixvetor.news.net.actionapi.MemberBindPhoneApi;

public class MemberBindPhoneModel extends BaseModel {

    public MemberBindPhoneModel(Object rxObject, HttpCallback httpListener, ResultCallback resultListener) {
        super(rxObject, httpListener, resultListener);
    }

    public void memberBindPhone(String zone, String phone, String pass, String code) {
        MemberBindPhoneApi api = new MemberBindPhoneApi(mUserOnHttpListener, rxObject);
        api.setZone(zone);
        api.setMobilePhone(phone);
        api.setMemberPassword(pass);
        api.setCode(code);
        HttpManager.getInstance().postAction(api);
    }

    HttpCallback<User> mUserOnHttpListener = new HttpCallback<User>() {
        @Override
        public void onError(Throwable e) {
        }

        @Override
        public void onNext(User user) {
            // Unlike LoginModel, this path does not save the User to UserPrefs; only the result
            // listener receives it.
            mOnResultListener.onResult(user);
        }
    };
}
