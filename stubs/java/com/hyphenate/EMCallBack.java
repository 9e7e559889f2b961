// Stands in for the Hyphenate chat SDK's com.hyphenate.EMCallBack: the result of an asynchronous call
// (login, logout, a message being sent). It is called on the SDK's worker thread.
package com.hyphenate;

public interface EMCallBack {
    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
