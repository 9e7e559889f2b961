package com.ixvetor.news.events;

import com.lecloud.skin.videoview.vod.UIVodVideoView;

/**
 * Progress is an int and position a long; both start at zero, and player is null until set.
 */
public class VideoPlayEvent {
    private int progress;
    private long position;
    private UIVodVideoView player;

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setPosition(long position) {
        this.position = position;
    }

    public void setPlayer(UIVodVideoView player) {
        this.player = player;
    }

    public UIVodVideoView getPlayer() {
        return player;
    }

    public long getPosition() {
        return position;
    }
}
