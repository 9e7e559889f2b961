package com.lecloud.sdk.api.stats.request;

import android.content.Context;
import android.net.Uri;

import com.lecloud.sdk.api.scheme.SchemeInfo;
import com.lecloud.sdk.api.scheme.SchemeProvider;
import com.lecloud.sdk.api.stats.LeStatsUtils;
import com.lecloud.sdk.http.request.HttpRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * A stats report to the STATS service: the shared stats parameters (LeStatsUtils) with this
 * report's own on top, as a GET to the report's path.
 */
abstract class StatsRequest extends HttpRequest {

    private final String path;
    private Map<String, String> params;

    StatsRequest(Context context, String path) {
        this.mContext = context;
        this.path = path;
    }

    public void setParams(Map<String, String> params) {
        this.params = params;
    }

    @Override
    public Uri.Builder buildUrl() {
        SchemeInfo schemeInfo = SchemeProvider.getSchemeInfo("STATS");
        return new Uri.Builder().scheme(schemeInfo.getScheme()).encodedAuthority(schemeInfo.getAuthority())
                .path(path);
    }

    @Override
    public Map<String, String> buildUrlParameter() {
        Map<String, String> query = new HashMap<>();
        if (LeStatsUtils.getStatsParams() != null) {
            query.putAll(LeStatsUtils.getStatsParams());
        }
        if (params != null) {
            query.putAll(params);
        }
        query.put("r", String.valueOf(System.currentTimeMillis()));
        return query;
    }

    @Override
    public Map<String, String> buildHttpHeadParameter() {
        return new HashMap<>();
    }

    @Override
    public Map<String, String> buildHttpClientParameter() {
        return new HashMap<>();
    }

    @Override
    public Object parseData(Object data) {
        return data;
    }
}
