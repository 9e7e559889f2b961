package com.lecloud.skin.ui.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.lecloud.sdk.videoview.IVideoView;
import com.lecloud.skin.R;

import java.util.List;

/**
 * 点播控制栏: play/pause, the progress bar with the time, and the full-screen button, over a
 * video view. The subclass binds the controls of the controller layout in findViews. While the
 * video plays, the progress and time are refreshed every second.
 */
public abstract class BaseVodMediaController extends RelativeLayout {

    private static final long PROGRESS_INTERVAL = 1000;

    protected BasePlayBtn playBtn;
    protected BaseChgScreenBtn chgScreenBtn;
    protected BasePlayerSeekBar seekbar;
    protected TextTimerView timerView;
    private IVideoView videoView;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private final Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            updateProgress();
            if (videoView != null && videoView.isPlaying()) {
                handler.postDelayed(this, PROGRESS_INTERVAL);
            }
        }
    };

    public BaseVodMediaController(Context context) {
        this(context, null);
    }

    public BaseVodMediaController(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseVodMediaController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.letv_skin_v4_controller_layout, this, true);
        findViews();
        initListeners();
    }

    protected abstract void findViews();

    public abstract void setRateTypeItems(List<String> rateTypes, String currentDefinition);

    private void initListeners() {
        if (playBtn != null) {
            playBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (videoView == null) {
                        return;
                    }
                    if (videoView.isPlaying()) {
                        videoView.onPause();
                    } else {
                        videoView.onStart();
                    }
                    onPlayStateChanged();
                }
            });
        }
        if (seekbar != null) {
            seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    if (fromUser && timerView != null) {
                        timerView.setTime(progress, seekBar.getMax());
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    handler.removeCallbacks(progressUpdater);
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    if (videoView != null) {
                        videoView.seekTo(seekBar.getProgress());
                    }
                    onPlayStateChanged();
                }
            });
        }
    }

    public void setVideoView(IVideoView videoView) {
        this.videoView = videoView;
    }

    public void setOnChgScreenListener(BaseChgScreenBtn.OnChgScreenListener listener) {
        if (chgScreenBtn != null) {
            chgScreenBtn.setOnChgScreenListener(listener);
        }
    }

    /**
     * Call when the player starts, pauses, stops or seeks: the play button follows the player,
     * and the progress runs while it plays.
     */
    public void onPlayStateChanged() {
        boolean playing = videoView != null && videoView.isPlaying();
        if (playBtn != null) {
            playBtn.setPlaying(playing);
        }
        handler.removeCallbacks(progressUpdater);
        progressUpdater.run();
    }

    /**
     * The host has gone back to the small screen (e.g. by the back key).
     */
    public void onSmallScreen() {
        if (chgScreenBtn != null) {
            chgScreenBtn.reset();
        }
    }

    /**
     * Back to the start: no progress, play button.
     */
    public void reset() {
        handler.removeCallbacks(progressUpdater);
        if (playBtn != null) {
            playBtn.setPlaying(false);
        }
        if (seekbar != null) {
            seekbar.setProgress(0);
        }
        if (timerView != null) {
            timerView.setTime(0, 0);
        }
    }

    private void updateProgress() {
        if (videoView == null) {
            return;
        }
        long duration = Math.max(0, videoView.getDuration());
        long position = Math.max(0, videoView.getCurrentPosition());
        if (seekbar != null) {
            seekbar.setMax((int) duration);
            seekbar.setProgress((int) position);
        }
        if (timerView != null) {
            timerView.setTime(position, duration);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeCallbacks(progressUpdater);
    }
}
