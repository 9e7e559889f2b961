package com.lecloud.sdk.api.stats.impl;

import android.content.Context;
import android.os.Bundle;

import com.lecloud.sdk.api.stats.IStats;
import com.lecloud.sdk.api.stats.LeStatsUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends the stats BaseStatsData collects through LeStatsUtils.
 */
public class StatsData implements IStats {

    private final Context context;

    public StatsData(Context context) {
        this.context = context;
    }

    public void onEvent(LeStatsUtils.EventType event, Map<String, String> params) {
        LeStatsUtils.onEvent(context, event, new HashMap<String, String>(params));
    }

    public void onError(int statusCode, Map<String, String> params) {
        Bundle errData = new Bundle();
        errData.putInt("status_code", statusCode);
        LeStatsUtils.INSTANCE.playerErrorRequest(context, errData, new HashMap<String, String>(params));
    }
}
