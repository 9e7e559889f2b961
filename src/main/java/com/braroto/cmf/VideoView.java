/*
 * Abstract SurfaceView-based video player control whose concrete class is loaded from a plugin dex
 * at runtime. create() asks PluginManager for the plugin class loader, loads the implementation
 * class by name on the first successful call, keeps that Class in a static field and builds each
 * instance through its public (Context, int, int) constructor. Subclasses implement playback,
 * cache control, decoder switching, display modes and listener registration, taking MediaSource
 * objects as input. A loading or construction failure is logged and create() returns null.
 */
package com.braroto.cmf;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.SurfaceView;

import com.braroto.cmf.plugin.PluginManager;
import com.braroto.cmf.utils.Logger;

import dalvik.system.DexClassLoader;

import java.lang.reflect.Constructor;
import java.util.Map;

/**
 * 视频显示控件，类似系统android.widget.VideoView 使用方式参考系统android.widget.VideoView
 */
public abstract class VideoView extends SurfaceView {

	/**
	 * Values for changeDisplay and getDisplayMode, numbered the same as in TextureVideoView.
	 */
	public static final int DISPLAY_MODE_SMART_PARENT = 0;

	public static final int DISPLAY_MODE_SCALE_ZOOM = 1;

	public static final int DISPLAY_MODE_MATCH_PARENT = 2;

	public static final int DISPLAY_MODE_ORIGIN_SIZE = 3;

	public static final int DISPLAY_MODE_16_9 = 4;

	public static final int DISPLAY_MODE_4_3 = 5;

	/**
	 * The class named here must extend VideoView and expose a public (Context, int, int)
	 * constructor, or create() returns null.
	 */
	private static final String FULL_CLASS_NAME_VIDEO_VIEW = "com.braroto.cmf.core.widget.VideoViewImpl";

	/**
	 * Holds the loaded implementation class for every later create() call; it remains null until
	 * loading succeeds.
	 */
	private static Class<?> sClassVideoView;

	/**
	 * 通过反射创建实现类
	 *
	 * @param context
	 *          播放控件的父context
	 * @return 返回实际的VideoViewImpl 实例
	 */
	public static VideoView create(Context context) {

		// Same as the three-argument form with both style values set to 0.
		return create(context, 0, 0);
	}

	/**
	 * 通过反射创建实现类
	 *
	 * @param context
	 *          播放控件的父context
	 * @param defStyle
	 *          控件的样式
	 * @param defStyleRes
	 *          控件的样式
	 * @return 返回实际的VideoViewImpl 实例
	 */
	@SuppressLint("NewApi")
	public static VideoView create(Context context, int defStyle, int defStyleRes) {

		// Only a null context throws; every other failure is reported as a null return.
		if (context == null) {
			throw new IllegalArgumentException("Illegal context argument.");
		}

		VideoView videoView = null;
		try {
			if (null == sClassVideoView) {
				DexClassLoader dexLoader = PluginManager.getDexClassLoader(null);
				if (null == dexLoader) {
					// Returning before loadClass leaves the static class unset, so the next
					// create() retries the lookup.
					Logger.e("DexClassLoader is null.");
					return null;
				}
				sClassVideoView = dexLoader.loadClass(FULL_CLASS_NAME_VIDEO_VIEW);
			}

			// getConstructor finds only public constructors, so a non-public one raises
			// NoSuchMethodException and is caught below.
			Constructor<?> constructor =
					sClassVideoView.getConstructor(Context.class, int.class, int.class);
			// If the loaded class is not a VideoView, this cast throws ClassCastException and the
			// result stays null.
			videoView = (VideoView) constructor.newInstance(context, defStyle, defStyleRes);
		} catch (Exception e) {
			// Covers a missing class, missing constructor and exceptions from the constructor
			// itself; the error is logged and null is returned.
			Logger.e(e, null);
		}

		return videoView;
	}

	/**
	 * Accepts only a Context; the styles passed to create() are consumed by the implementation's
	 * constructor.
	 */
	public VideoView(Context context) {

		super(context);
	}

	public abstract boolean changeDisplay(int displayMode);

	public abstract int getAudioSessionId();

	public abstract int getBufferPercentage();

	public abstract int getCacheDuration();

	public abstract int getCurrentPosition();

	public abstract int getDecoderType();

	public abstract int getDisplayMode();

	public abstract long getDownloadSpeed();

	public abstract int getDuration();

	public abstract int getFramesPerSecond();

	public abstract int getVideoHeight();

	public abstract int getVideoWidth();

	public abstract boolean isLooping();

	public abstract boolean isPlaying();

	public abstract void pause();

	public abstract void pauseCache();

	public abstract int resolveAdjustedSize(int desiredSize, int measureSpec);

	public abstract void resume();

	public abstract void resumeCache();

	public abstract void seekTo(int msec);

	public abstract void setLooping(boolean looping);

	public abstract void setOnBufferingUpdateListener(MediaPlayer.OnBufferingUpdateListener listener);

	public abstract void setOnCompletionListener(MediaPlayer.OnCompletionListener listener);

	public abstract void setOnDecoderChangedListener(MediaPlayer.OnDecoderChangedListener listener);

	public abstract void setOnDownloadFinishedListener(MediaPlayer.OnDownloadFinishedListener listener);

	public abstract void setOnErrorListener(MediaPlayer.OnErrorListener listener);

	public abstract void setOnInfoListener(MediaPlayer.OnInfoListener listener);

	public abstract void setOnLoadingStartListener(MediaPlayer.OnLoadingStartListener listener);

	public abstract void setOnOverloadProtectedListener(MediaPlayer.OnOverloadProtectedListener listener);

	public abstract void setOnPreparedListener(MediaPlayer.OnPreparedListener listener);

	public abstract void setOnSeekCompleteListener(MediaPlayer.OnSeekCompleteListener listener);

	public abstract void setOnTrySoftDecoderListener(MediaPlayer.OnTrySoftDecoderListener listener);

	/**
	 * headers is a map of string keys to string values handed to the implementation together with
	 * the source.
	 */
	public abstract void setVideoSource(MediaSource source, Map<String, String> headers);

	public abstract void setVideoSource(MediaSource source);

	public abstract void setVolume(float leftVolume, float rightVolume);

	public abstract void start();

	public abstract void stopPlayback();

	public abstract void suspend();

	public abstract boolean switchDecoder(int decoderType);

	public abstract void switchVideoSource(MediaSource source);

	public abstract void useDefaultControlView(boolean b);

}
