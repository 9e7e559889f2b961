/*
 * Registers a member with a verification code, mobile phone, password and zone, and then stores
 * the new user. register fills a fresh RegisterApi and posts it. On success, mUserOnHttpListener
 * saves the user to UserPrefs, sets the EMHelper current user name from the saved Easemob account
 * and passes the user to the result callback. Errors go to the inherited HTTP listener when it is
 * not null.
 */
package com.ixvetor.news.models;

import com.ixvetor.libs.bean.User;
import com.ixvetor.libs.net.NetConfig;
import com.ixvetor.libs.net.basehttp.HttpManager;
import com.ixvetor.libs.net.callback.HttpCallback;
import com.ixvetor.libs.prefs.UserPrefs;
import com.ixvetor.news.callbacks.ResultCallback;
import com.ixvetor.news.models.imodel.IRegisterModel;
import com.ixvetor.news.net.actionapi.RegisterApi;
import com.hyphenate.easeui.EMHelper;

public class RegisterModel extends BaseModel implements IRegisterModel {

    HttpCallback<User> mUserOnHttpListener = new HttpCallback<User>() {
        @Override
        public void onError(Throwable e) {
            if (mOnHttpListener != null) {
                mOnHttpListener.onError(e);
            }
        }

        @Override
        public void onNext(User user) {
            // Saving comes first because the next step reads the Easemob account from UserPrefs,
            // not from user.
            UserPrefs.saveUser(NetConfig.application, user);
            EMHelper.getInstance().setCurrentUserName(UserPrefs.getEasemobAccount(NetConfig.application));
            mOnResultListener.onResult(user);
        }
    };

    public RegisterModel(Object rxObject, HttpCallback l, ResultCallback result) {
        super(rxObject, l, result);
    }

    @Override
    public void register(String code, String mobilePhone, String memberPassword, String zone) {
        RegisterApi registerApi = new RegisterApi(mUserOnHttpListener, rxObject);
        registerApi.setCode(code);
        registerApi.setMobilePhone(mobilePhone);
        registerApi.setMemberPassword(memberPassword);
        registerApi.setZone(zone);
        HttpManager.getInstance().postAction(registerApi);
    }
}
