/*
 * Declares a player API whose working implementation is not in this class but is loaded at runtime
 * from a plugin dex through PluginManager's class loader. The static create overloads load the
 * implementation class once and cache it in sClassMediaPlayer. They then build an instance through
 * its (int, boolean) constructor and hand it back as a MediaPlayer. setLecPlayerLogCallback uses
 * the same cache and loading path to reach a method on that class. Callers drive playback through
 * the abstract methods and get events through the nested listener interfaces, most of which pass
 * the player back. Integer constant groups give codes for errors, info events, player states,
 * pixel types, parameters, decoders, components and log levels.
 */
package com.braroto.cmf;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.View;

import com.braroto.cmf.plugin.PluginManager;
import com.braroto.cmf.utils.Logger;

import dalvik.system.DexClassLoader;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.Map;

public abstract class MediaPlayer {

	public static final int MEDIA_ERROR_UNKNOWN = 1;
	public static final int MEDIA_ERROR_SERVER_DIED = 100;
	public static final int MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK = 200;
	public static final int MEDIA_ERROR_LECPLAYER_UNKNOWN = 200;
	public static final int MEDIA_ERROR_LECPLAYER_PREPARE = 201;
	public static final int MEDIA_ERROR_LECPLAYER_DECODER = 202;
	public static final int MEDIA_ERROR_LECPLAYER_OUTPUT = 203;
	public static final int MEDIA_ERROR_MALFORMED = -1007;
	public static final int MEDIA_ERROR_IO = -1004;
	public static final int MEDIA_ERROR_UNSUPPORTED = -1010;
	public static final int MEDIA_ERROR_TIMED_OUT = -110;

	/**
	 * Bit 31 (32 bit integer is the sign bit) is used for certain special
	 * error codes
	 */
	public static final int MEDIA_ERROR_SYSTEM = 0x80000000;

	public static final int MEDIA_INFO_UNKNOWN = 1;
	public static final int MEDIA_INFO_VIDEO_RENDERING_START = 3;
	public static final int MEDIA_INFO_BUFFERING_START = 701;
	public static final int MEDIA_INFO_BUFFERING_END = 702;
	public static final int MEDIA_INFO_NETWORK_BANDWIDTH = 703;
	public static final int MEDIA_INFO_VIDEO_TRACK_LAGGING = 700;
	public static final int MEDIA_INFO_BAD_INTERLEAVING = 800;
	public static final int MEDIA_INFO_NOT_SEEKABLE = 801;
	public static final int MEDIA_INFO_METADATA_UPDATE = 802;
	public static final int MEDIA_INFO_BUFFERING_PERCENT = 704;
	/** Subtitle track was not supported by the media framework. */
	public static final int MEDIA_INFO_UNSUPPORTED_SUBTITLE = 901;
	/**
	 * Reading the subtitle track takes too long.
	 */
	public static final int MEDIA_INFO_SUBTITLE_TIMED_OUT = 902;

	/**
	 * Player states as plain integers: the error state is -1, and the rest count up from idle at 0
	 * to suspend at 7.
	 */
	public static final int PLAYER_STATE_ERROR = -1;
	public static final int PLAYER_STATE_IDLE = 0;
	public static final int PLAYER_STATE_PREPARING = 1;
	public static final int PLAYER_STATE_PREPARED = 2;
	public static final int PLAYER_STATE_PLAYING = 3;
	public static final int PLAYER_STATE_PAUSED = 4;
	public static final int PLAYER_STATE_STOPED = 5;
	public static final int PLAYER_STATE_PLAYBACK_COMPLETED = 6;
	public static final int PLAYER_STATE_SUSPEND = 7;

	public static final int LECPLAYER_PIXEL_TYPE_NONE = -1;
	public static final int LECPLAYER_PIXEL_TYPE_YUV420P = 1;
	public static final int LECPLAYER_PIXEL_TYPE_APPLE_PIXEL_BUFFER = 1001;

	public static final int PARAMETER_GET_FPS = 100;
	public static final int PARAMETER_GET_LOSS_FPS = 102;
	public static final int PARAMETER_GET_VERSION = 300;
	public static final int PARAMETER_GET_HTTP_PORT = 302;
	public static final int PARAMETER_LECPLAYER_USE_AUDIO_TRACK = 11;

	/**
	 * Decoder selectors passed to create and setDecoderType; the create overloads that take no
	 * decoder argument use DECODER_TYPE_LEC_AUTO (0).
	 */
	public static final int DECODER_TYPE_LEC_AUTO = 0;
	public static final int DECODER_TYPE_LEC_SOFT = 1;
	public static final int DECODER_TYPE_SYS_HARD = 2;
	public static final int DECODER_TYPE_LEC_HARD = 3;

	public static final int EXPAND_EVENT_LETV_PRIVATE = 12;

	public static final int COMPONEN_TYPE_AUDIO_DECODER = 0;
	public static final int COMPONEN_TYPE_AUDIO_AUTO = 1;

	/**
	 * Log levels are distinct powers of two (1, 2, 4, 8, 16), so each level sits on its own bit.
	 */
	public static final int LOG_LEVEL_DEBUG = 1;
	public static final int LOG_LEVEL_INFO = 2;
	public static final int LOG_LEVEL_WARNING = 4;
	public static final int LOG_LEVEL_ERROR = 8;
	public static final int LOG_LEVEL_FATAL = 16;

	/**
	 * Fully qualified name looked up inside the plugin dex. If no such class is there, loadClass
	 * throws ClassNotFoundException, and the catch blocks below turn that into a logged error.
	 */
	private static final String FULL_CLASS_NAME_MEDIA_PLAYER = "com.braroto.cmf.core.media.MediaPlayerImpl";
	/**
	 * Loaded implementation class, shared by create and setLecPlayerLogCallback. It stays null
	 * until a load succeeds, so a failed lookup is tried again on the next call rather than
	 * remembered.
	 */
	private static Class<?> sClassMediaPlayer;

	public interface OnPreparedListener {
		void onPrepared(MediaPlayer reference);
	}

	public interface OnCompletionListener {
		void onCompletion(MediaPlayer reference);
	}

	public interface OnVideoSizeChangedListener {
		void onVideoSizeChanged(MediaPlayer reference, int width, int height);
	}

	public interface OnErrorListener {
		boolean onError(MediaPlayer reference, int error, String extra);
	}

	public interface OnInfoListener {
		boolean onInfo(MediaPlayer reference, int info, long extra);
	}

	public interface OnSeekCompleteListener {
		void onSeekComplete(MediaPlayer reference);
	}

	public interface OnBufferingUpdateListener {
		void onBufferingUpdate(MediaPlayer reference, int percent);
	}

	public interface PlayerExpandEventCallback {
		boolean expandEventCallback(MediaPlayer reference, int type, Object obj);
	}
	
	public interface LecPlayerLogCallback {
		void lecPlayerLogCallback(int level, String msg);
	}

	public interface VideoRenderCallback {
		void videoRenderCallback(int type, long a, long b, long c, long d);
	}

	public interface OnOverloadProtectedListener {
		boolean onOverloadProtected(int action);
	}

	public interface OnDecoderChangedListener {
		void onDecoderChanged(int decoder);
	}

	public interface OnTrySoftDecoderListener {
		void onTrySoftDecoder(int decoder);
	}

	public interface OnLoadingStartListener {
		void onLoadingStart(MediaPlayer reference);
	}

	public interface OnVideoRotateListener {
		void onVideoRotate(int orientation);
	}

	public interface OnDownloadFinishedListener {
		void onDownloadFinished();
	}

	/**
	 * Does nothing itself. The loaded implementation must expose a public constructor with exactly
	 * these (int, boolean) parameter types, because create looks it up by them.
	 */
	public MediaPlayer(int decoder, boolean internalLoader) {
		/* default */
	};

	/**
	 * Returns null rather than throwing if the class loader is missing, the class or constructor
	 * is not found, construction throws, or the result is not a MediaPlayer. Every exception is
	 * only logged. For example, create(DECODER_TYPE_SYS_HARD, true) ends in newInstance(2, true)
	 * on the loaded class.
	 */
	@SuppressLint("NewApi")
	public static MediaPlayer create(int decoder, boolean internalLoader) {
		MediaPlayer player = null;
		try {
			if (sClassMediaPlayer == null) {
				// Called with a null context. A null loader ends the call here, with a null return
				// and the cache still empty.
				DexClassLoader classLoader = PluginManager.getDexClassLoader(null);
				if (classLoader == null) {
					Logger.e("DexClassLoader is null.");
					return null;
				}
				sClassMediaPlayer = classLoader.loadClass(FULL_CLASS_NAME_MEDIA_PLAYER);
			}
			Constructor<?> constructor = sClassMediaPlayer.getConstructor(int.class, boolean.class);
			// A ClassCastException, which happens if the loaded class does not extend MediaPlayer,
			// is a RuntimeException and is caught by the catch block below.
			player = (MediaPlayer) constructor.newInstance(decoder, internalLoader);
		} catch (Exception e) {
			Logger.e(e, null);
		}
		return player;
	}

	/**
	 * Same as create(DECODER_TYPE_LEC_AUTO, false).
	 */
	public static MediaPlayer create() {
		return create(DECODER_TYPE_LEC_AUTO, false);
	}

	/**
	 * Keeps the chosen decoder and passes false for internalLoader.
	 */
	public static MediaPlayer create(int decoder) {
		return create(decoder, false);
	}

	/**
	 * Keeps internalLoader and uses the auto decoder, 0.
	 */
	public static MediaPlayer create(boolean internalLoader) {
		return create(DECODER_TYPE_LEC_AUTO, internalLoader);
	}

	/**
	 * Can be called before any player exists, because it loads and caches the implementation class
	 * itself. It finds the implementation's public setLecPlayerLogCallback(LecPlayerLogCallback)
	 * by reflection and invokes it with the callback. If the loader is missing or the lookup or
	 * call fails, the callback is not installed, and the only sign of this is a log line.
	 */
	@SuppressLint("NewApi")
	public static void setLecPlayerLogCallback(LecPlayerLogCallback callback) {
		try {
			if (sClassMediaPlayer == null) {
				DexClassLoader classLoader = PluginManager.getDexClassLoader(null);
				if (classLoader == null) {
					Logger.e("DexClassLoader is null.");
					return;
				}
				sClassMediaPlayer = classLoader.loadClass(FULL_CLASS_NAME_MEDIA_PLAYER);
			}
			// getMethod matches on the exact parameter type, so the implementation's method must
			// be declared with LecPlayerLogCallback and not a supertype of it.
			Method method = sClassMediaPlayer.getMethod("setLecPlayerLogCallback", LecPlayerLogCallback.class);
			method.invoke(sClassMediaPlayer, callback);
		} catch (Exception e) {
			Logger.e(e, null);
		}
	}

	public abstract int getDecoderType();

	public abstract void setDataSource(Context context, MediaSource source) throws IllegalStateException, IOException,
			IllegalArgumentException, SecurityException;

	public abstract void setDataSource(Context context, MediaSource source, Map<String, String> headers)
			throws IllegalStateException, IOException, IllegalArgumentException, SecurityException;

	public abstract void bindView(View view);

	public abstract void setDisplay(SurfaceHolder sh);

	public abstract void setSurface(Surface surface);

	public abstract void notifySurfaceChanged();

	public abstract void setVideoRenderCallback(VideoRenderCallback callback);

	public abstract void setScreenOnWhilePlaying(boolean screenOn);

	public abstract int getVideoWidth();

	public abstract int getVideoHeight();

	public abstract boolean isPlaying() throws IllegalStateException;

	public abstract void pause() throws IllegalStateException;

	public abstract void start() throws IllegalStateException;

	public abstract void stop() throws IllegalStateException;

	public abstract void seekTo(int msec) throws IllegalStateException;

	public abstract int getCurrentPosition();

	public abstract int getDuration();

	public abstract void prepareAsync() throws IllegalStateException;

	public abstract void prepare() throws IllegalStateException, IOException;

	public abstract void release();

	public abstract void reset();

	public abstract void setOnPreparedListener(OnPreparedListener listener);

	public abstract void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener);

	public abstract void setOnCompletionListener(OnCompletionListener listener);

	public abstract void setOnErrorListener(OnErrorListener listener);

	public abstract void setOnInfoListener(OnInfoListener listener);

	public abstract void setOnSeekCompleteListener(OnSeekCompleteListener listener);

	public abstract void setOnBufferingUpdateListener(OnBufferingUpdateListener listener);

	public abstract void setOnLoadingStartListener(OnLoadingStartListener listener);

	public abstract void setVolume(float leftVolume, float rightVolume);

	public abstract void setDecoderType(int decoderType);

	public abstract void setWakeMode(Context context, int mode);

	public abstract int getAudioSessionId();

	public abstract void setAudioSessionId(int sessionId) throws IllegalStateException, IllegalArgumentException;

	public abstract void setAudioStreamType(int streamtype);

	public abstract void setPlayerExpandEventCallback(PlayerExpandEventCallback callback);

	public abstract void setLooping(boolean looping);

	public abstract boolean isLooping();

	public abstract void setLogLevel(int level);

	public abstract void enableVideoRenderCallBack();

	public abstract int getPlayerState();

	public abstract long getParameter(int type);

	public abstract void setParameter(int type, int p1, int p2);

	public abstract void setOnDecoderChangedListener(OnDecoderChangedListener listener);

	public abstract void setOnTrySoftDecoderListener(OnTrySoftDecoderListener l);

	public abstract void setComponent(int type, long p1, long p2, int p3);

	public abstract void setOnOverloadProtectedListener(OnOverloadProtectedListener listener);

	public abstract void setMaxDelayTime(int seconds);

	public abstract void resumeCache();

	public abstract void pauseCache();

	public abstract void setCacheWatermark(int min, int max);

	public abstract void setCacheMaxSize(int maxSize);

	public abstract int getCacheDuration();

	public abstract boolean resume();

	public abstract boolean suspend();

	public abstract void setCachePreSize(int size);

	public abstract void setOnVideoRotateListener(OnVideoRotateListener l);

	public abstract int getFramesPerSecond();

	public abstract long getDownloadSpeed();

	public abstract void setOnDownloadFinishedListener(OnDownloadFinishedListener l);

	public abstract void setRtspPreferTcp();

	public abstract int startStreamer(String rtmpUrl, String recId);

	public abstract int stopStreamer();

	public abstract String getCdeUrl(MediaSource source) throws IllegalArgumentException;

}
