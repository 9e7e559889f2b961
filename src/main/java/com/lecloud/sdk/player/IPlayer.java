/*
 * Defines the playback contract: cache, decoder, source, surface and volume configuration,
 * lifecycle calls, native-player callbacks, and queries for position, duration, size and status.
 * getStatus reports one of the seven status codes, 0 to 6. The string constants name player cores
 * and the keys of a command bundle. Every other player interface here extends it, directly or
 * through IAdPlayer, and PanoController drives one through its decoder and render-callback
 * methods.
 */
package com.lecloud.sdk.player;

import android.view.Surface;

import com.lecloud.sdk.listener.OnPlayStateListener;
import com.braroto.cmf.MediaPlayer;

import java.io.Serializable;

/**
 * 播放器接口
 */
public interface IPlayer extends Serializable {

    public static final String PLAYER_PARAM = "player_param";

    /**
     * 播放器状态
     */
    public static final int PLAYER_STATUS_INIT = 0;
    /**
     * These continue from INIT (0) up to ERROR (6); getStatus documents its return as one of these
     * seven values.
     */
    public static final int PLAYER_STATUS_PREPARED = 1;
    public static final int PLAYER_STATUS_PLAYING = 2;
    public static final int PLAYER_STATUS_PAUSED = 3;
    public static final int PLAYER_STATUS_STOPED = 4;
    public static final int PLAYER_STATUS_EOS = 5;
    public static final int PLAYER_STATUS_ERROR = 6;

    public static final String PLAYER_CORE_1 = "core_1";
    public static final String PLAYER_CORE_2 = "core_2";
    public static final String PLAYER_CORE_3 = "core_3";
    /**
     * A command bundle carries its command under "cmd" and up to nine positional arguments under
     * "arg1" to "arg9".
     */
    public static final String PARAM_KEY_CMD = "cmd";
    public static final String PARAM_KEY_ARG1 = "arg1";
    public static final String PARAM_KEY_ARG2 = "arg2";
    public static final String PARAM_KEY_ARG3= "arg3";
    public static final String PARAM_KEY_ARG4 = "arg4";
    public static final String PARAM_KEY_ARG5 = "arg5";
    public static final String PARAM_KEY_ARG6 = "arg6";
    public static final String PARAM_KEY_ARG7 = "arg7";
    public static final String PARAM_KEY_ARG8 = "arg8";
    public static final String PARAM_KEY_ARG9 = "arg9";

    /**
     * 设置播放器缓存大小
     * @param preBufferSize 最大预加载的缓存大小
     */
    public void setCacheMaxSize(int preBufferSize);

    /**
     * 设置预加载缓存大小
     * @param preCacheSize 前多少秒的视频数据放于缓冲区
     */
    public void setCachePreSize(int preCacheSize);

    /**
     * 设置播放器缓存大小界限
     * @param low 快播阈值      high 慢播阈值
     */
    public void setCacheWatermark(int low, int high);

    /**
     * 设缓存最大延迟时间
     */
    public void setMaxDelayTime(int maxDelayTime);

    /**
     * Read by PanoController's render callback: when true, frames of type 1 are forwarded to the
     * panoramic view whatever the decoder type.
     */
    public boolean isAutoChangeDecode();

    /**
     * PanoController turns this on from the try-soft-decoder callback, just before it changes the
     * surface format.
     */
    public void setAutoChangeDecode(boolean autoChange);

    /**
     * PanoController treats 1 as the decoder type whose frames it forwards and as the value that
     * selects surface format 1.
     */
    public int getDecoderType();

    /**
     * 设置硬解/软解
     */
    public void setDecoder(int decoderType);

    /**
     * 设置播放路径
     *
     * @param path
     */
    public void setDataSource(String path);

    /**
     * 初始化一个surface作为装载视频的容器
     *
     * @param surface
     */
    public void setDisplay(Surface surface);

    public void setVolume(float leftVolume, float rightVolume);


    /**
     * Receives each rendered frame's type and native buffer addresses; PanoController installs one
     * in bindListeners and passes null in release to detach it.
     */
    public void setVideoRenderCallback(MediaPlayer.VideoRenderCallback renderCallback);

    /**
     * 设置视频旋转方向回调
     *
     * @param onVideoRotateListener
     */
    public void setOnVideoRotateListener(MediaPlayer.OnVideoRotateListener onVideoRotateListener);

    /**
     * 设置硬解失败时切换软解回调监听
     * @param onTrySoftDecoderListener
     */
    public void setOnTrySoftDecoderListener(MediaPlayer.OnTrySoftDecoderListener onTrySoftDecoderListener);

    /**
     * 设置视频尺寸变化回调监听
     * @param onVideoSizeChangedListener
     */
    public void setOnVideoSizeChangedListener(MediaPlayer.OnVideoSizeChangedListener onVideoSizeChangedListener);

    /**
     * 获取下载速率
     *
     * @return 下载速率
     */
    public long getDownloadRate();

    public void start();

    public void stop();

    public void pause();

    public void release();

    public void clearDataSource();

    public void reset();

    public boolean suspend();

    public void regain();

    public void resume();

    /**
     * Seeks to specified time position in the current media file.
     *
     * @param msec the offset in milliseconds from the start to seek to
     */
    public void seekTo(long msec);

    public void seekToLastPostion(long msec);

    public boolean isPlaying();

    public void setOnPlayStateListener(OnPlayStateListener onPlayStateListener);

    /**
     * AdPlayerCore's version returns true only when it had a non-empty path to set again; AdPlayer
     * sends the call to the ad core or the main player.
     */
    public boolean retry();

    /**
     * 获取视频当前播放时间
     *
     * @return
     */
    public long getCurrentPosition();

    /**
     * Gets the duration of the file.
     *
     * @return the duration in milliseconds
     */
    public long getDuration();

    public long getBufferPercentage();

    public int getCachedDuration();

    public int getVideoWidth();

    public int getVideoHeight();

    public void resumePlay();

    public Object getAttribute();

    /**
     * getStatus
     *
     * @return PLAYER_STATUS_ERROR = 6;  PLAYER_STATUS_EOS = 5;
     * PLAYER_STATUS_STOPED = 4;        PLAYER_STATUS_PAUSED = 3;
     * PLAYER_STATUS_PLAYING = 2;       PLAYER_STATUS_PREPARED = 1;
     * PLAYER_STATUS_INIT = 0;
     **/
    public int getStatus();

}
