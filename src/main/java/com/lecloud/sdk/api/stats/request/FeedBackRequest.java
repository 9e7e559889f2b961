package com.lecloud.sdk.api.stats.request;

import android.content.Context;
import android.net.Uri;

import com.lecloud.sdk.api.scheme.SchemeInfo;
import com.lecloud.sdk.api.scheme.SchemeProvider;
import com.lecloud.sdk.http.request.HttpRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * 反馈上报 to the FEEDBACK service; vid and uid go along when known.
 */
public class FeedBackRequest extends HttpRequest {

    private final String vid;
    private final String uid;
    private Map<String, String> parameters;

    public FeedBackRequest(Context context, String vid, String uid) {
        this.mContext = context;
        this.vid = vid;
        this.uid = uid;
    }

    public void setParameters(Map<String, String> parameters) {
        this.parameters = parameters;
    }

    @Override
    public Uri.Builder buildUrl() {
        SchemeInfo schemeInfo = SchemeProvider.getSchemeInfo("FEEDBACK");
        return new Uri.Builder().scheme(schemeInfo.getScheme()).encodedAuthority(schemeInfo.getAuthority())
                .path("stats/pl_feedback.do");
    }

    @Override
    public Map<String, String> buildUrlParameter() {
        Map<String, String> params = new HashMap<>();
        if (parameters != null) {
            params.putAll(parameters);
        }
        if (vid != null) {
            params.put("vid", vid);
        }
        if (uid != null) {
            params.put("uid", uid);
        }
        return params;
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
