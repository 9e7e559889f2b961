package com.lecloud.sdk.api.stats.request;

import android.content.Context;

/**
 * 播放错误上报
 */
public class ErrorRequest extends StatsRequest {

    public ErrorRequest(Context context) {
        super(context, "stats/pl_err.do");
    }
}
