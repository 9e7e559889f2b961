/*
 * Connects an RxJava Flowable stream to the HttpCallback held by a BaseApi, and can show a loading
 * dialog while the request runs. The constructor registers itself on the api, and builds the
 * dialog only when the api asks for progress. onStart shows the dialog and then notifies the
 * listener. A stream error, or an exception thrown by listener.onNext, goes through showError,
 * which shows a toast and forwards the error. onComplete then hides the dialog and reports
 * completion, so the listener gets onError followed by onComplete.
 */
package com.ixvetor.libs.net.subscriber;

import android.app.Activity;
import android.app.Application;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.widget.Toast;

import com.ixvetor.libs.net.NetConfig;
import com.ixvetor.libs.net.basehttp.BaseApi;
import com.ixvetor.libs.net.callback.HttpCallback;
import com.ixvetor.libs.widgets.LoadingDialog;
import com.lib.cooby.R;

import io.reactivex.subscribers.DisposableSubscriber;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

public class HttpSubscriber<T> extends DisposableSubscriber<T> {
    private BaseApi api;


    /**
     * Taken from the api at construction; start, cancel, complete and next call it directly, while
     * showError checks it for null first.
     */
    private HttpCallback listener;
    private LoadingDialog loadingDialog;

    private boolean showProgress; //是否显示加载框

    public HttpSubscriber(BaseApi api) {
        this.api = api;
        this.listener = api.getOnHttpListener();

        api.setHttpSubscriber(this);
        // showProgress stays false unless the api requests it, so showLoading and hideLoading do
        // nothing for silent requests.
        if (api.isShowProgress()) {
            this.showProgress = true;
            createLoadingDialog();
        }
    }

    /**
     * 错误回调
     */
    private void showError(Throwable e) {
        Application appContext = NetConfig.application;
        // With no application context, no toast is shown; listener.onError still runs.
        if (appContext != null) {
            // Timeouts and refused connections get fixed network messages; other errors show their
            // own message, and an empty message shows no toast.
            if (e instanceof SocketTimeoutException) {
                Toast.makeText(appContext, R.string.network_unusual, Toast.LENGTH_SHORT).show();
            } else if (e instanceof ConnectException) {
                Toast.makeText(appContext, R.string.network_interrupt, Toast.LENGTH_SHORT).show();
            } else if (!TextUtils.isEmpty(e.getMessage())) {
                Toast.makeText(appContext, e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }

        if (listener != null) {
            listener.onError(e);
        }
    }

    private void createLoadingDialog() {
        Object activity = api.getRxCyActivity();
        loadingDialog = LoadingDialog.newInstance();
        loadingDialog.setOutSideTouch(api.isOutSideTouch());
        // Any object that is not an Activity is cast to a support Fragment and bound through its
        // host activity.
        if (activity instanceof Activity) {
            loadingDialog.bindActivity((Activity) activity);
        } else {
            loadingDialog.bindActivity(((Fragment) activity).getActivity());
        }
    }

    private void showLoading() {
        if (showProgress && loadingDialog != null) {
            loadingDialog.showDialog();
        }
    }

    private void hideLoading() {
        if (showProgress && loadingDialog != null) {
            loadingDialog.hideDialog();
        }
    }

    // 订阅开始时回调
    @Override
    protected void onStart() {
        super.onStart();
        showLoading();
        listener.onStart();
    }

    public void cancelRequest() {
        dispose();
        hideLoading();
        listener.onCancel();
    }

    @Override
    public void onComplete() {
        hideLoading();
        listener.onComplete();
    }

    @Override
    public void onError(Throwable e) {
        showError(e);//控制错误提示
        // Reusing onComplete hides the dialog and gives the listener onComplete right after
        // onError.
        onComplete();
    }

    @Override
    public void onNext(T t) {
        try {
            listener.onNext(t);
        } catch (Exception e) {
            // Disposing first stops further items from arriving before the failure is reported as
            // an error and completion.
            dispose();
            showError(e);//控制错误提示
            onComplete();
            e.printStackTrace();
        }
    }
}
