package com.lib.login.bean;

/**
 * The outcome of a third-party sign-in.
 */
public interface OnThirdLoginListener {
    void onComplete(ThirdLoginBean bean);

    void onError(Throwable e);

    void onCancel();
}
