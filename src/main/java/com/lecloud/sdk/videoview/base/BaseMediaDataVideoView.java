/*
 * Video view that plays from a media-data bundle instead of a plain url. Its initPlayer override
 * makes the superclass constructor create a BaseMediaDataPlayer. Its own constructors then attach
 * media-data and ad listeners to that player. Both event streams go to hook methods first and then
 * to the host listener. Ad events also toggle a click handler that forwards taps to the ad player.
 * Definition choice weighs the host's pick, the player's last rate and a default key, and setRate
 * passes a chosen key back to the player.
 */
package com.lecloud.sdk.videoview.base;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.lecloud.sdk.listener.AdPlayerListener;
import com.lecloud.sdk.listener.MediaDataPlayerListener;
import com.lecloud.sdk.player.IAdPlayer;
import com.lecloud.sdk.player.IMediaDataPlayer;
import com.lecloud.sdk.player.base.BaseMediaDataPlayer;
import com.lecloud.sdk.videoview.IMediaDataVideoView;

import java.util.LinkedHashMap;

public class BaseMediaDataVideoView extends BaseVideoView implements IMediaDataVideoView {
    private static final String TAG = "BaseMediaDataVideoView";

    private void initAPlayerListener() {
        // The superclass constructor has already run initPlayer, so player exists and is a
        // BaseMediaDataPlayer; the cast relies on that.
        if (player != null) {
            ((IMediaDataPlayer) player).setOnAdPlayerListener(new AdPlayerListener() {

                @Override
                public void onAdPlayerEvent(int event, Bundle bundle) {

                    onInterceptAdEvent(event, bundle);
                }

            });
        }
    }

    private void initMediaDataPlayerListener() {

        if (player != null) {
            ((IMediaDataPlayer) player).setOnMediaDataPlayerListener(new MediaDataPlayerListener() {

                @Override
                public void onMediaDataPlayerEvent(int event, Bundle bundle) {

                    onInterceptMediaDataEvent(event, bundle);
                }

            });
        }
    }

    /**
     * A null bundle is dropped without reaching the listener. A status_code of 600001 calls the
     * success hook. Any other value, including a missing key read as 0, calls the error hook. The
     * host listener is notified after the hook in both cases.
     */
    private void onInterceptMediaDataEvent(int event, Bundle bundle) {
        if (bundle != null) {
            int statusCode = bundle.getInt("status_code", 0);
            if (statusCode == 600001) {
                onInterceptMediaDataSuccess(event, bundle);
            } else {
                onInterceptMediaDataError(event, bundle);
            }
            if (listener != null) {
                listener.onStateResult(event, bundle);
            }
        }
    }

    public BaseMediaDataVideoView(Context context) {
        super(context);
        // Listeners are attached after super() because the player only exists once the superclass
        // constructor has called initPlayer.
        initMediaDataPlayerListener();
        initAPlayerListener();
    }

    public BaseMediaDataVideoView(Context context, boolean isStreamer) {
        super(context, isStreamer);
        initMediaDataPlayerListener();
        initAPlayerListener();
    }

    @Override
    protected void initPlayer() {

        // Runs inside the superclass constructor, before this class's constructor body;
        // initVideoView has already set context by then.
        player = new BaseMediaDataPlayer(context);
    }

    @Override
    public void setDataSource(Bundle bundle) {
        // The bundle is stored even when null and is cleared again by resetPlayer; only a non-null
        // bundle is passed to the player.
        mBundle = bundle;
        if (mBundle != null) {
            ((IMediaDataPlayer) player).setDataSourceByMediaData(bundle);
        }
    }

    /**
     * The host listener is asked even when a last rate later overrides its answer. Example: list
     * {a, b}, default a, host returns b and last rate empty gives b. A last rate of c replaces b,
     * fails the containsKey check and falls back to a.
     */
    protected String onInterceptSelectDefiniton(LinkedHashMap<String, String> definitionList, String defaultKey) {
        // 由监听者从清晰度列表中选择清晰度
        String definition = listener == null ? null : listener.onGetVideoRateList(definitionList);
        // 本地记录的最后一次播放时的清晰度优先；如果列表中没有该清晰度，则使用默认清晰度
        String lastRate = ((IMediaDataPlayer) player).getLastRate();
        if (!TextUtils.isEmpty(lastRate)) {
            definition = lastRate;
        }
        if (TextUtils.isEmpty(definition) || !definitionList.containsKey(definition)) {
            definition = defaultKey;
        }
        return definition;
    }

    @Override
    public void setRate(String definiton) {
        // A player that is not a BaseMediaDataPlayer, or a null or empty key, makes this call do
        // nothing.
        if (null != player && player instanceof BaseMediaDataPlayer && !TextUtils.isEmpty(definiton)) {
            ((BaseMediaDataPlayer) player).setDataSourceByRate(definiton);
        }
    }

    protected void notifyPlayerEvent(int event, Bundle bundle) {
        super.notifyPlayerEvent(event, bundle);
    }

    @Override
    public void onDestroy() {
        // The ad player is told first; the superclass then stops and releases the player and
        // unregisters the screen receiver.
        if (player instanceof IAdPlayer) {
            ((IAdPlayer) player).onAdDestroy();
        }
        super.onDestroy();
    }

    protected void onInterceptAdEvent(int event, Bundle bundle) {
        // Event 7005 makes taps on this whole view call clickAd, while 7006 and 7008 remove that
        // click listener. Every event, other codes included, is then forwarded to the host
        // listener.
        switch (event) {
            case 7005:
                if (player instanceof IAdPlayer) {
                    setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ((IAdPlayer) player).clickAd();
                        }
                    });
                }
                break;
            case 7006:
            case 7008:
                setOnClickListener(null);
                break;
            default:
                break;
        }
        if (listener != null) {
            listener.onStateResult(event, bundle);
        }
    }

    @Override
    public void setCustomId(String customer) {
        ((IMediaDataPlayer) player).setCustomId(customer);
    }

    public Bundle getReportParams() {
        return ((IMediaDataPlayer) player).getReportParams();
    }

    /**
     * Empty hooks for subclasses, run before the host listener sees the same event.
     */
    protected void onInterceptMediaDataSuccess(int event, Bundle bundle) {
    }

    protected void onInterceptMediaDataError(int event, Bundle bundle) {
    }

    @Override
    public void resetPlayer() {
        // The superclass reset releases the player and drops mBundle; clearDataSource is then
        // called as well when the player is a BaseMediaDataPlayer.
        super.resetPlayer();
        if (player instanceof BaseMediaDataPlayer) {
            ((BaseMediaDataPlayer) player).clearDataSource();
        }
    }
}
