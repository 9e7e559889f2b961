package com.lib.login;

import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;

import com.lib.login.bean.ThirdLoginBean;

import java.util.HashMap;

/**
 * Third-party sign-in through ShareSDK: asks the platform for its user and hands the signed-in
 * account (id, name, icon, gender, platform name) to the listener.
 */
public class ThirdLogin extends IThirdLogin implements PlatformActionListener {

    private final Context context;

    public ThirdLogin(Context context) {
        this.context = context;
    }

    @Override
    public void toLogin(String platformName) {
        Platform platform = ShareSDK.getPlatform(platformName);
        if (platform == null) {
            if (listener != null) {
                listener.onError(new IllegalArgumentException("unknown platform " + platformName));
            }
            return;
        }
        platform.setPlatformActionListener(this);
        platform.SSOSetting(false);
        platform.showUser(null);
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
        if (listener == null) {
            return;
        }
        PlatformDb db = platform.getDb();
        ThirdLoginBean bean = new ThirdLoginBean();
        bean.setPlatformNname(platform.getName());
        bean.setUserId(db.getUserId());
        bean.setUserName(db.getUserName());
        bean.setUserIcon(db.getUserIcon());
        bean.setUserGender(db.getUserGender());
        listener.onComplete(bean);
    }

    @Override
    public void onError(Platform platform, int action, Throwable throwable) {
        if (listener != null) {
            listener.onError(throwable);
        }
    }

    @Override
    public void onCancel(Platform platform, int action) {
        if (listener != null) {
            listener.onCancel();
        }
    }
}
