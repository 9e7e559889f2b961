package com.lecloud.sdk.api.stats.request;

import android.content.Context;

/**
 * 播放行为上报 (ac = IPlayAction)
 */
public class PlayingRequest extends StatsRequest {

    public PlayingRequest(Context context) {
        super(context, "stats/pl_play.do");
    }
}
