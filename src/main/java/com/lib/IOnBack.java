package com.lib;

/**
 * The outcome of a share (or payment): success, failure with its cause, or cancelled.
 */
public interface IOnBack {
    void onSuccessBack();

    void onFalseBack(Throwable throwable);

    void onCancel();
}
