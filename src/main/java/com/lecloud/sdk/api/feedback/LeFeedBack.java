/*
 * Sends playback feedback to the server through a FeedBackRequest. postFeedBack tags the JSON data
 * as type "0" and passes the video id, user id and a listener. postPlayError tags a string map as
 * type "1" and sends it with no ids or listener. Both go through request, which flattens the JSON
 * into URL-encoded string parameters and runs the request on a pool executor. The listener then
 * hears success only for status code "0000".
 */
package com.lecloud.sdk.api.feedback;

import android.content.Context;

import com.lecloud.sdk.api.stats.request.FeedBackRequest;
import com.lecloud.sdk.http.request.HttpRequest;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 播放器反馈库输出接口。
 *
 */
public class LeFeedBack {

    /**
     * 反馈数据入口。
     *
     * @param map 包含相关数据项。
     */
    public static void postFeedBack(Context mContext, String vid, String uid, JSONObject map, IFeedBackListener feedBackListener) {
        try {
            // Marks the data as user feedback; if the put fails, the exception is only printed and
            // the request is still sent.
            map.put("type", "0");
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        request(mContext, map, vid, uid, feedBackListener);
    }

    /**
     * 播放错误反馈数据入口。
     * 
     * 播放错误时调用此接口，收集播放错误数据。
     * 
     * @param mContext 上下文。
     * @param map 平台播放反馈参数。
     */
    public static void postPlayError(Context mContext, Map<String, String> map) {
        // The caller's map is modified in place before it is wrapped as JSON.
        map.put("type", "1");
        JSONObject json = new JSONObject(map);
        // No video id, user id or listener is passed, so the outcome of a play-error report is
        // never reported back.
        request(mContext, json, null, null, null);
    }

    /**
     * 发送反馈数据。
     */
    private static void request(Context mContext, JSONObject params, String vid, String uid, final IFeedBackListener feedBackListener) {
        final Map<String, String> httpparams = new HashMap<>();
        if (params != null) {
            // Each value is read as a string with optString and then URL-encoded; a null params
            // gives an empty parameter map.
            Iterator<?> it = params.keys();
            while (it.hasNext()) {
                String key = it.next().toString();
                httpparams.put(key, toURLEncoded(params.optString(key)));
            }
        }

        FeedBackRequest request = new FeedBackRequest(mContext, vid, uid);
        request.setRequestMethod(1);
        request.setParameters(httpparams);

        request.setOnResultListener(new HttpRequest.OnResultListener() {

            @Override
            public void OnRequestResult(HttpRequest request, Object data) {
                // Without a listener the result is dropped; only status code "0000" counts as
                // success, and any other code is a failure.
                if (null != feedBackListener) {
                    if (request.getStatusCode().equals("0000")) {
                        feedBackListener.feedBackSuccess();
                    } else {
                        feedBackListener.feedBackFailure();
                    }
                }
            }
        });
        request.executeOnPoolExecutor();
    }

    // 编码
    private static String toURLEncoded(String paramString) {
        // Null and empty input both give "", so such keys are sent with an empty value.
        if (paramString == null || paramString.equals("")) {
            return "";
        }
        try {
            // Rebuilds the string from its default-charset bytes as UTF-8, then URL-encodes it;
            // e.g. "a b" becomes "a+b". Any exception yields "".
            String str = new String(paramString.getBytes(), "UTF-8");
            return URLEncoder.encode(str, "UTF-8");
        } catch (Exception localException) {

        }
        return "";
    }
}
