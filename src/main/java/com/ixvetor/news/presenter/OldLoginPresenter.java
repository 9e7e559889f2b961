/*
 * Logs in with account and password or a one-login token through OldLoginModel; a returned User
 * triggers loginEasemob and resetAlias, then the view's onCompleted, without passing the user on.
 */
package com.ixvetor.news.presenter;

import android.text.TextUtils;

import com.ixvetor.libs.bean.User;
import com.ixvetor.libs.net.NetConfig;
import com.ixvetor.libs.utils.ToastUtils;
import com.ixvetor.news.R;
import com.ixvetor.news.callback.CompleteCallback;
import com.ixvetor.news.models.OldLoginModel;

public class OldLoginPresenter extends BasePresenter<CompleteCallback, OldLoginModel, User> {

    public OldLoginPresenter(Object obj) {
        super(obj);
    }


    public void login3(String accountStr, String pwdStr) {
        // An empty account or empty password shows a toast and stops; the token path oneLogin has
        // no such check.
        if (TextUtils.isEmpty(accountStr)) {
            ToastUtils.showToast(NetConfig.application, NetConfig.application.getString(R.string.account_not_null));
        } else if (TextUtils.isEmpty(pwdStr)) {
            ToastUtils.showToast(NetConfig.application, NetConfig.application.getString(R.string.prompt_enter_pwd));
        } else {
            //只能用户名密码
            model.login(accountStr, pwdStr);
        }
    }

    @Override
    public void onNext2(User user) {
        loginEasemob();
        resetAlias();
        view.onCompleted();
    }

    public void oneLogin(String token) {
        model.oneLogin(token);
    }
}
