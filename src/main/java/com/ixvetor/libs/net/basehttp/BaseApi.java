package com.ixvetor.libs.net.basehttp;

import com.alibaba.fastjson.annotation.JSONField;
import com.ixvetor.libs.net.callback.HttpCallback;
import com.ixvetor.libs.net.subscriber.HttpSubscriber;

import io.reactivex.Flowable;

import retrofit2.Retrofit;

/**
 * One request: its callback, the object it belongs to (Activity, Fragment or any tag) and how it
 * is shown. None of these getters is a request parameter, so none is serialised.
 */
public abstract class BaseApi {
    private HttpCallback onHttpListener;
    private Object rxObject;
    private boolean showProgress;
    private boolean outSideTouch = true;
    private boolean cache;
    private String method;
    private HttpSubscriber httpSubscriber;

    public BaseApi(HttpCallback listener, Object rxObject) {
        this.onHttpListener = listener;
        this.rxObject = rxObject;
    }

    /**
     * The Retrofit call of this request.
     */
    public abstract Flowable getFlowable(Retrofit retrofit);

    @JSONField(serialize = false)
    public HttpCallback getOnHttpListener() {
        return onHttpListener;
    }

    @JSONField(serialize = false)
    public Object getRxCyActivity() {
        return rxObject;
    }

    @JSONField(serialize = false)
    public boolean isShowProgress() {
        return showProgress;
    }

    public void setShowProgress(boolean showProgress) {
        this.showProgress = showProgress;
    }

    @JSONField(serialize = false)
    public boolean isOutSideTouch() {
        return outSideTouch;
    }

    public void setOutSideTouch(boolean outSideTouch) {
        this.outSideTouch = outSideTouch;
    }

    @JSONField(serialize = false)
    public boolean isCache() {
        return cache;
    }

    public void setCache(boolean cache) {
        this.cache = cache;
    }

    @JSONField(serialize = false)
    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    @JSONField(serialize = false)
    public HttpSubscriber getHttpSubscriber() {
        return httpSubscriber;
    }

    public void setHttpSubscriber(HttpSubscriber httpSubscriber) {
        this.httpSubscriber = httpSubscriber;
    }
}
