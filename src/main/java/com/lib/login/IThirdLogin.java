package com.lib.login;

import com.lib.login.bean.OnThirdLoginListener;

/**
 * Signs in through a third-party platform, named by its ShareSDK platform name.
 */
public abstract class IThirdLogin {

    protected OnThirdLoginListener listener;

    public void setOnThirdLoginListener(OnThirdLoginListener listener) {
        this.listener = listener;
    }

    public abstract void toLogin(String platformName);
}
