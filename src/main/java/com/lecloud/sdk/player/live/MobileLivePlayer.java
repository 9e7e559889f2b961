/*
 * Mobile live player, typed as 2. It appends the customer id as query parameter cu to each data
 * source passed to setDataSource, and reports cvid as null. It also starts and stops stream
 * recording through the underlying media player.
 */
package com.lecloud.sdk.player.live;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.lecloud.sdk.player.IMobileLivePlayer;
import com.lecloud.sdk.player.base.BaseMediaDataPlayer;

public class MobileLivePlayer extends BaseMediaDataPlayer implements IMobileLivePlayer {

    public MobileLivePlayer(Context context, int defaultRate, boolean isCreateStreamer) {
        super(context, defaultRate);
        setPlayerType(2);
        // Only the constructors that take the flag set the inherited mCreateStreamer.
        this.mCreateStreamer = isCreateStreamer;
    }

    public MobileLivePlayer(Context context) {
        super(context);
        setPlayerType(2);
    }

    public MobileLivePlayer(Context context, int defaultRate) {
        super(context, defaultRate);
        setPlayerType(2);
    }

    public MobileLivePlayer(Context context, boolean isCreateStreamer) {
        super(context);
        setPlayerType(2);
        this.mCreateStreamer = isCreateStreamer;
    }


    @Override
    public Bundle getReportParams() {
        Bundle bundle = super.getReportParams();
        bundle.putString("cvid", null);
        return bundle;
    }

    @Override
    public void setDataSource(String url) {
        //为移动直播增加客户ID
        Uri.Builder uri = Uri.parse(url).buildUpon();
        uri.appendQueryParameter("cu", statsData.getCustId());
        super.setDataSource(uri.toString());
    }

    @Override
    public int startRecordStreamer(String url, String outPath) {
        // Both recording calls return -1 when no media player exists yet; otherwise they return
        // the media player's own result.
        return getMediaPlayer() != null ? getMediaPlayer().startStreamer(url, outPath)
                : -1;
    }

    @Override
    public int stopRecordStreamer() {
        return getMediaPlayer() != null ? getMediaPlayer().stopStreamer()
                : -1;
    }


}
