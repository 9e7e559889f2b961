package com.lecloud.sdk.api.md.impl;

import android.os.Bundle;

import com.lecloud.sdk.http.request.HttpRequest;

/**
 * Fills a media-data result bundle. The request's HTTP code is taken as the default "http_code"
 * and "subcode"; the setters put the other keys.
 */
public class ResultBuilder {

    private final Bundle bundle;

    public ResultBuilder(Bundle bundle, HttpRequest request) {
        this.bundle = bundle;
        if (request != null && request.getHttpCode() != null) {
            bundle.putString("http_code", request.getHttpCode());
            bundle.putString("subcode", request.getHttpCode());
        }
    }

    public ResultBuilder setStatusCode(int statusCode) {
        bundle.putInt("status_code", statusCode);
        return this;
    }

    public ResultBuilder setCategory(int category) {
        bundle.putInt("stats_code", category);
        return this;
    }

    public ResultBuilder setCode(String code) {
        bundle.putString("error_code", code);
        return this;
    }

    public ResultBuilder setDescription(String description) {
        bundle.putString("error_msg", description);
        return this;
    }

    /**
     * The error level code, e.g. "0150000"; its 4th and 5th digits tell the kind of failure.
     */
    public ResultBuilder setBaseCode(String baseCode) {
        bundle.putString("ec", baseCode);
        return this;
    }

    public ResultBuilder setHttpCode(String httpCode) {
        bundle.putString("http_code", httpCode);
        return this;
    }

    public ResultBuilder setLogContent(String logContent) {
        bundle.putString("logcontent", logContent);
        return this;
    }

    public Bundle build() {
        return bundle;
    }
}
