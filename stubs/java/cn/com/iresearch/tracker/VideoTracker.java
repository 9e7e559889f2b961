// Stands in for the iResearch video play tracker (analytics, not served by any registry): the
// player's calls are accepted and nothing is recorded or sent.
package cn.com.iresearch.tracker;

import android.content.Context;

public class VideoTracker {
    private static final VideoTracker INSTANCE = new VideoTracker();

    public static VideoTracker getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appKey, String userId) {
    }

    public void onPlayStart(Context context) {
    }

    public void onPlayEnd(Context context) {
    }
}
