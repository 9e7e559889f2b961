package com.lecloud.skin.videoview.vod;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.lecloud.sdk.videoview.vod.VodVideoView;
import com.lecloud.skin.R;
import com.lecloud.skin.ui.base.BaseChgScreenBtn;
import com.lecloud.skin.ui.view.V4SmallMediaController;
import com.lecloud.skin.ui.view.VideoLoading;
import com.lecloud.skin.ui.view.VideoNoticeView;

/**
 * 带皮肤的点播播放器: the vod video view with the V4 skin over it, a title bar, the small media
 * controller (play, progress, time, full screen), a loading view while the video is asked for
 * and buffers, and the notice view that shows an error with replay and report buttons.
 */
public class UIVodVideoView extends VodVideoView {

    private TextView titleView;
    private V4SmallMediaController mediaController;
    private VideoLoading videoLoading;
    private VideoNoticeView noticeView;

    public UIVodVideoView(Context context) {
        super(context);
        initSkin(context);
    }

    private void initSkin(Context context) {
        LayoutInflater.from(context).inflate(R.layout.letv_skin_v4_skin, this, true);
        titleView = (TextView) findViewById(R.id.full_title);
        mediaController = (V4SmallMediaController) findViewById(R.id.v4_small_media_controller);
        mediaController.setVideoView(this);

        videoLoading = new VideoLoading(context);
        videoLoading.setVisibility(View.GONE);
        addView(videoLoading, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        noticeView = new VideoNoticeView(context);
        noticeView.setVisibility(View.GONE);
        noticeView.setRePlayListener(new VideoNoticeView.ReplayListener() {
            @Override
            public void replay() {
                if (mBundle != null) {
                    Bundle bundle = mBundle;
                    resetPlayer();
                    setDataSource(bundle);
                }
            }

            @Override
            public Bundle getParams() {
                return getReportParams();
            }
        });
        addView(noticeView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setChgScreenBtnLisenter(BaseChgScreenBtn.OnChgScreenListener listener) {
        mediaController.setOnChgScreenListener(listener);
    }

    /**
     * The surface the video is drawn on, or null before the first play.
     */
    public View getSurfaceView() {
        return (View) surfaceView;
    }

    @Override
    public void setDataSource(Bundle bundle) {
        noticeView.setVisibility(View.GONE);
        mediaController.reset();
        videoLoading.showStartLoading();
        super.setDataSource(bundle);
    }

    @Override
    protected void notifyPlayerEvent(int event, Bundle bundle) {
        super.notifyPlayerEvent(event, bundle);
        switch (event) {
            case 206:
                int statusCode = bundle == null ? 0 : bundle.getInt("status_code");
                if (statusCode == 500004) {
                    videoLoading.showProgress();
                } else if (statusCode == 500005 || statusCode == 500006) {
                    videoLoading.hideLoading();
                }
                noticeView.processPlayerState(event, bundle);
                break;
            case 208:
                videoLoading.hideLoading();
                mediaController.onPlayStateChanged();
                break;
            case 202:
                mediaController.reset();
                noticeView.processPlayerState(event, bundle);
                break;
            case 205:
            case 212:
                videoLoading.hideLoading();
                mediaController.reset();
                noticeView.processPlayerState(event, bundle);
                break;
            case 209:
                mediaController.onPlayStateChanged();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onInterceptMediaDataError(int event, Bundle bundle) {
        super.onInterceptMediaDataError(event, bundle);
        videoLoading.hideLoading();
        noticeView.processMediaState(event, bundle);
    }

    @Override
    public void onStart() {
        super.onStart();
        mediaController.onPlayStateChanged();
    }

    @Override
    public void onPause() {
        super.onPause();
        mediaController.onPlayStateChanged();
    }

    @Override
    public void stopAndRelease() {
        super.stopAndRelease();
        if (mediaController != null) {
            mediaController.reset();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            mediaController.onSmallScreen();
        }
    }
}
