/*
 * Handles account/password login and third-party platform login, sending both through LoginModel;
 * a returned User triggers loginEasemob and resetAlias before the user reaches the view.
 * thirdLogin lazily creates a ThirdFactory, builds a ThirdLogin, and on completion rewrites the
 * platform name and gender into numeric codes before calling model.thirdLogin.
 */
package com.ixvetor.news.presenter;

import android.text.TextUtils;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.twitter.Twitter;
import cn.sharesdk.wechat.friends.Wechat;

import com.ixvetor.libs.bean.User;
import com.ixvetor.libs.net.NetConfig;
import com.ixvetor.libs.utils.ToastUtils;
import com.ixvetor.news.R;
import com.ixvetor.news.callback.UserCallback;
import com.ixvetor.news.models.LoginModel;
import com.lib.ThirdFactory;
import com.lib.login.IThirdLogin;
import com.lib.login.ThirdLogin;
import com.lib.login.bean.OnThirdLoginListener;
import com.lib.login.bean.ThirdLoginBean;

public class LoginPresenter extends BasePresenter<UserCallback, LoginModel, User> {
    /**
     * Created on the first thirdLogin call and reused afterwards.
     */
    private ThirdFactory thirdFactory;

    public LoginPresenter(Object obj) {
        super(obj);
    }

    @Override
    public void onNext2(User user) {
        loginEasemob();
        resetAlias();
        view.onUserReceived(user);
    }

    public void thirdLogin(String type) {
        if (thirdFactory == null) {
            thirdFactory = new ThirdFactory();
        }
        IThirdLogin login = thirdFactory.creatLogin(ThirdLogin.class, NetConfig.application);
        login.setOnThirdLoginListener(new OnThirdLoginListener() {
            @Override
            public void onComplete(ThirdLoginBean bean) {
                String platformNname = bean.getPlatformNname();
                String userGender = bean.getUserGender();
                // Maps platform names to codes, e.g. Wechat becomes "1" and Twitter "5"; a name
                // matching none of the five is sent unchanged.
                if (TextUtils.equals(platformNname, Wechat.NAME)) platformNname = "1";
                else if (TextUtils.equals(platformNname, QQ.NAME)) platformNname = "2";
                else if (TextUtils.equals(platformNname, SinaWeibo.NAME)) platformNname = "3";
                else if (TextUtils.equals(platformNname, Facebook.NAME)) platformNname = "4";
                else if (TextUtils.equals(platformNname, Twitter.NAME)) platformNname = "5";

                // Only "f" maps to "0"; any other gender value, null included, becomes "1".
                if (TextUtils.equals(userGender, "f")) userGender = "0";
                else userGender = "1";

                bean.setPlatformNname(platformNname);
                bean.setUserGender(userGender);
                model.thirdLogin(bean);
            }

            // Errors and cancellation are ignored, so the view gets no callback in those cases.
            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onCancel() {
            }
        });
        login.toLogin(type);
    }


    public void login2(String areaCode, String accountStr, String pwdStr) {
        // An empty account and an empty password each show their own toast and stop; areaCode is
        // not checked.
        if (TextUtils.isEmpty(accountStr)) {
            String ToastPhone = NetConfig.application.getString(R.string.prompt_enter_phone_null);
            ToastUtils.showToast(NetConfig.application, ToastPhone);
        } else if (TextUtils.isEmpty(pwdStr)) {
            String ToastPwd = NetConfig.application.getString(R.string.prompt_enter_pwd);
            ToastUtils.showToast(NetConfig.application, ToastPwd);
        } else {
            model.login(areaCode, accountStr, pwdStr);
        }
    }
}
