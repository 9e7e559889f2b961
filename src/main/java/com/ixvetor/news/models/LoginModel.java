/*
 * Logs a member in either by phone and password or by a third-party account. Both requests share
 * mUserOnHttpListener, so they finish the same way. On success the returned User is saved to
 * UserPrefs, the news list preferences are cleared, and EMHelper's current user name is set from
 * UserPrefs.getEasemobAccount. Only after these steps is the User handed to mOnResultListener.
 */
package com.ixvetor.news.models;

import com.ixvetor.libs.bean.User;
import com.ixvetor.libs.net.NetConfig;
import com.ixvetor.libs.net.basehttp.HttpManager;
import com.ixvetor.libs.net.callback.HttpCallback;
import com.ixvetor.libs.prefs.UserPrefs;
import com.ixvetor.news.callbacks.ResultCallback;
import com.ixvetor.news.models.imodel.ILoginModel;
import com.ixvetor.news.net.actionapi.LoginApi;
import com.ixvetor.news.net.actionapi.OtherLoginApi;
import com.ixvetor.news.prefs.NewsListPrefs;
import com.ixvetor.news.utils.DesEncrypter;
import com.hyphenate.easeui.EMHelper;
import com.lib.login.bean.ThirdLoginBean;

public class LoginModel extends BaseModel implements ILoginModel {

    public LoginModel(Object rxObject, HttpCallback httpListener, ResultCallback resultListener) {
        super(rxObject, httpListener, resultListener);
    }

    @Override
    public void login(String zone, String mobilePhone, String memberPassword) {
        LoginApi api = new LoginApi(mUserOnHttpListener, rxObject);
        api.setZone(zone);
        api.setMobilePhone(mobilePhone);
        api.setMemberPassword(memberPassword);
        HttpManager.getInstance().postAction(api);
    }

    @Override
    public void thirdLogin(ThirdLoginBean bean) {
        OtherLoginApi api = new OtherLoginApi(mUserOnHttpListener, rxObject);
        api.setOtherUserId(bean.getUserId());
        api.setRegType(bean.getPlatformNname());
        api.setMemberSex(bean.getUserGender());
        api.setMemberPetName(bean.getUserName());
        api.setMemberSmallImg(bean.getUserIcon());
        try {
            // If encryption throws, the stack trace is printed and the request is still posted,
            // without an encrypted id set.
            api.setEncryptOtherUserId(DesEncrypter.encrypt(bean.getUserId()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        HttpManager.getInstance().postAction(api);
    }

    HttpCallback<User> mUserOnHttpListener = new HttpCallback<User>() {
        @Override
        public void onError(Throwable e) {
            if (mOnHttpListener != null) {
                // A failure is forwarded to the inherited mOnHttpListener only when that listener
                // is non-null.
                mOnHttpListener.onError(e);
            }
        }

        @Override
        public void onNext(User user) {
            UserPrefs.saveUser(NetConfig.application, user);
            NewsListPrefs.clearAll(NetConfig.application);
            // The account is read from UserPrefs only after saveUser has run for the new user.
            EMHelper.getInstance().setCurrentUserName(UserPrefs.getEasemobAccount(NetConfig.application));
            mOnResultListener.onResult(user);
        }
    };
}
