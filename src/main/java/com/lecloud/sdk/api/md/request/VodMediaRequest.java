package com.lecloud.sdk.api.md.request;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.lecloud.sdk.api.md.entity.vod.cloud.Video;
import com.lecloud.sdk.api.scheme.SchemeInfo;
import com.lecloud.sdk.api.scheme.SchemeProvider;
import com.lecloud.sdk.config.LeCloudPlayerConfig;
import com.lecloud.sdk.http.request.HttpRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 点播媒资请求: asks the VOD service for one video (uu = user unique, vu = video unique) and parses
 * the answer into a Video, or null when there is no readable answer.
 */
public class VodMediaRequest extends HttpRequest {

    /**
     * The play parameters passed on to the service under their own names.
     */
    private static final String[] PASSED_KEYS = {"ran", "pu", "userkey", "payname", "customerId", "checkCode",
            "businessline", "utoken"};

    private Bundle params;

    public VodMediaRequest() {
        super("VodMediaRequest");
        setBaseEc("015");
    }

    public void setParams(Bundle params) {
        this.params = params;
    }

    @Override
    public Uri.Builder buildUrl() {
        SchemeInfo schemeInfo = SchemeProvider.getSchemeInfo("VOD");
        return new Uri.Builder().scheme(schemeInfo.getScheme()).encodedAuthority(schemeInfo.getAuthority())
                .path("vod/gpc.do");
    }

    @Override
    public Map<String, String> buildUrlParameter() {
        Map<String, String> query = new HashMap<>();
        if (params != null) {
            query.put("uu", params.getString("uuid"));
            query.put("vu", params.getString("vuid"));
            for (String key : PASSED_KEYS) {
                Object value = params.get(key);
                if (value != null) {
                    query.put(key, String.valueOf(value));
                }
            }
        }
        query.put("cf", LeCloudPlayerConfig.getInstance().getCf());
        query.put("spf", LeCloudPlayerConfig.getInstance().getSpf());
        query.put("ver", LeCloudPlayerConfig.VERSION_NAME);
        query.put("lang", LeCloudPlayerConfig.getLangParam());
        query.put("format", "json");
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
        if (!(data instanceof String) || TextUtils.isEmpty((String) data)) {
            return null;
        }
        try {
            return Video.fromJson(new JSONObject((String) data));
        } catch (Exception e) {
            return null;
        }
    }
}
