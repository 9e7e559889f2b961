/*
 * Registers a member with a phone number, password, verification code and invitation number. On
 * the resulting User it logs into chat, resets the push alias and notifies the view.
 */
package com.ixvetor.news.presenter;

import com.ixvetor.libs.bean.User;
import com.ixvetor.news.callback.ClearCallback;
import com.ixvetor.news.models.RegisterModel;

/**
 * 注册
 */
public class RegisterPresenter extends BasePresenter<ClearCallback, RegisterModel,User> {

    public RegisterPresenter(Object context) {
        super(context);
    }

    @Override
    public void onResult(User user) {
        // The chat credentials are read from preferences, so the User argument is not used here.
        loginEasemob();
        resetAlias();
        view.onCleared();
    }
    /**
     * 注册
     * @param mobilePhone
     * @param memberPwd
     * @param verifyCode
     * @param invengNumber
     */
    public void register(String mobilePhone, String memberPwd, String verifyCode, String invengNumber) {
        model.register(mobilePhone,memberPwd,verifyCode,invengNumber);
    }
}
