package com.lecloud.sdk.api.stats.request;

import android.content.Context;

/**
 * 播放初始化上报
 */
public class InitRequest extends StatsRequest {

    public InitRequest(Context context) {
        super(context, "stats/pl_init.do");
    }
}
