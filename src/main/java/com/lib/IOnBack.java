package com.lib;

/**
 * The outcome of a third-party action (share, pay).
 */
public interface IOnBack {
    void onSuccessBack();

    void onFalseBack(Throwable e);

    void onCancel();
}
