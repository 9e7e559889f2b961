/*
 * Stands in for the iResearch video analytics tracker the video SDK calls (obfuscated there as
 * cn.com.iresearch.a.b; no registry serves it): a plain stand-in that keeps the current video's
 * play state on the device and sends nothing.
 */
package cn.com.iresearch;

import android.content.Context;

public final class VideoTracker {

    private static final VideoTracker INSTANCE = new VideoTracker();

    private String appKey;
    private String uid;
    private String videoUnique;
    private long playStartTime;
    private long playedMillis;

    private VideoTracker() {
    }

    public static VideoTracker getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context, String appKey, String uid) {
        this.appKey = appKey;
        this.uid = uid;
    }

    public synchronized void setVideoUnique(String videoUnique) {
        this.videoUnique = videoUnique;
    }

    public synchronized void onPlayStart(Context context) {
        if (playStartTime == 0) {
            playStartTime = System.currentTimeMillis();
        }
    }

    public synchronized void onPlayEnd(Context context) {
        if (playStartTime != 0) {
            playedMillis += System.currentTimeMillis() - playStartTime;
            playStartTime = 0;
        }
    }
}
