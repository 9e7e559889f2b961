/*
 * Logs a member in, either by account number and password or by a registration type, and stores
 * the user that comes back. login and oneLogin both post with mUserOnHttpListener, so both paths
 * share one success sequence: save the user to UserPrefs, clear NewsListPrefs, set the EMHelper
 * current user name from the saved Easemob account, and then pass the user to the result callback.
 * Errors go to the inherited HTTP listener when it is not null.
 */
package com.ixvetor.news.models;

import com.ixvetor.libs.bean.User;
import com.ixvetor.libs.net.NetConfig;
import com.ixvetor.libs.net.basehttp.HttpManager;
import com.ixvetor.libs.net.callback.HttpCallback;
import com.ixvetor.libs.prefs.UserPrefs;
import com.ixvetor.news.callbacks.ResultCallback;
import com.ixvetor.news.prefs.NewsListPrefs;
import com.ixvetor.news.models.imodel.IOldLoginModel;
import com.ixvetor.news.net.actionapi.AccountLoginApi;
import com.ixvetor.news.net.actionapi.OtherLoginApi;
import com.hyphenate.easeui.EMHelper;

/**
 *
 * 登录
 *
 */
public class OldLoginModel extends BaseModel implements IOldLoginModel {

    HttpCallback<User> mUserOnHttpListener = new HttpCallback<User>() {
        @Override
        public void onError(Throwable e) {
            if (mOnHttpListener != null) {
                mOnHttpListener.onError(e);
            }
        }

        @Override
        public void onNext(User model) {
            // The user is saved first because the EMHelper step reads the Easemob account back
            // from UserPrefs, not from model.
            UserPrefs.saveUser(NetConfig.application, model);
            NewsListPrefs.clearAll(NetConfig.application);
            EMHelper.getInstance().setCurrentUserName(UserPrefs.getEasemobAccount(NetConfig.application));
            mOnResultListener.onResult(model);
        }
    };

    public OldLoginModel(Object rxObject, HttpCallback l, ResultCallback result) {
        super(rxObject, l, result);
    }

    @Override
    public void login(String memberAccountNum, String memberPassword) {
        AccountLoginApi accountLoginApi = new AccountLoginApi(mUserOnHttpListener, rxObject);
        accountLoginApi.setMemberAccountNum(memberAccountNum);
        accountLoginApi.setMemberPassword(memberPassword);
        HttpManager.getInstance().postAction(accountLoginApi);
    }

    @Override
    public void oneLogin(String regType) {
        OtherLoginApi otherLoginApi = new OtherLoginApi(mUserOnHttpListener, rxObject);
        otherLoginApi.setRegType(regType);
        HttpManager.getInstance().postAction(otherLoginApi);
    }
}
