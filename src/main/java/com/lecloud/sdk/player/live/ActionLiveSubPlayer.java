/*
 * Adds no behaviour to the base media player; the one-argument constructor only stores the
 * application context of what it is given.
 */
package com.lecloud.sdk.player.live;

import android.content.Context;

import com.lecloud.sdk.player.base.BaseMediaPlayer;

public class ActionLiveSubPlayer extends BaseMediaPlayer {

    public ActionLiveSubPlayer(Context context, int defaultRate) {
        super(context, defaultRate);
    }

    public ActionLiveSubPlayer(Context context) {
        setContext(context.getApplicationContext());
    }
}
