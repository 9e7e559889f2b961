package com.lecloud.sdk.api.md.impl;

import android.content.Context;
import android.os.Bundle;

import com.lecloud.sdk.api.md.IMediaData;
import com.lecloud.sdk.http.logutils.LeLog;
import com.lecloud.sdk.listener.MediaDataListener;

/**
 * 媒资请求基类. Keeps the request parameters and listener, whether a request is in flight
 * (isActive) or cancelled, and how long the media-data request took (getMzUseTime). This base has
 * no request of its own: requestAction and findUrlByRate do nothing.
 */
public class MediaDataImpl implements IMediaData {

    private static final String TAG = "MediaDataImpl";

    protected Context context;
    protected Bundle mediaDataParams;
    protected MediaDataListener mediaDataListener;
    protected ResultBuilder resultBuilder;

    private volatile boolean cancelled;
    private volatile boolean loading;
    private long requestStartTime;
    private long mzUseTime;

    public MediaDataImpl(Context context) {
        this.context = context;
    }

    protected boolean isRequestCancelled() {
        return cancelled;
    }

    /**
     * Marks the start of a request.
     */
    protected void prepareRequest() {
        requestStartTime = System.currentTimeMillis();
        setLoading(true);
    }

    /**
     * Hook for loaders holding a request of their own.
     */
    protected void cancelRequest() {
    }

    /**
     * Marks the answer of the request and keeps how long it took.
     */
    protected void finishRequest() {
        if (requestStartTime != 0) {
            mzUseTime = System.currentTimeMillis() - requestStartTime;
        }
    }

    protected void setLoading(boolean loading) {
        this.loading = loading;
    }

    protected void logMediaData(String name, String httpCode, Object code, String message) {
        LeLog.ePrint(TAG, name + " http_code=" + httpCode + ", code=" + code + ", message=" + message
                + ", time=" + mzUseTime + "ms");
    }

    @Override
    public boolean isActive() {
        return loading;
    }

    @Override
    public void requestAction() {
    }

    /**
     * After cancel, answers of requests in flight are dropped and no new request is sent.
     */
    @Override
    public void cancel() {
        cancelled = true;
        cancelRequest();
        setLoading(false);
    }

    @Override
    public void setMediaDataParams(Bundle bundle) {
        mediaDataParams = bundle;
    }

    @Override
    public String findUrlByRate(String rate) {
        return null;
    }

    @Override
    public String getVideoId() {
        return null;
    }

    @Override
    public String getUserId() {
        return null;
    }

    @Override
    public Bundle getMediaDataParams() {
        return mediaDataParams;
    }

    @Override
    public void setMediaDataListener(MediaDataListener listener) {
        mediaDataListener = listener;
    }

    @Override
    public long getMzUseTime() {
        return mzUseTime;
    }

    /**
     * The video path asks no GSLB service (the player core resolves the stream), so 0.
     */
    @Override
    public long getGslbUseTime() {
        return 0;
    }
}
