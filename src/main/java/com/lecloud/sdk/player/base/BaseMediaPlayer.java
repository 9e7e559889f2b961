/*
 * Wraps a core MediaPlayer behind the IPlayer interface and turns the core's callbacks into
 * numbered events for a single OnPlayStateListener. A play request goes through one of the
 * setDataSource forms, which checks the ad playability flag, the network and CmfHelper readiness.
 * It then calls initPlayerCore, which discards any previous core, creates a new one with the
 * stored decoder type and registers this object for its callbacks, before prepareAsync starts
 * loading. The last source is kept in path or finalPlayBundle so retry can replay it. Log lines
 * from the core are parsed into static cdnIp, leid and leport fields, which error events then
 * carry.
 */
package com.lecloud.sdk.player.base;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Surface;

import com.lecloud.sdk.api.ad.impl.LeTvAd;
import com.lecloud.sdk.http.logutils.LeLog;
import com.lecloud.sdk.listener.OnPlayStateListener;
import com.lecloud.sdk.player.IPlayer;
import com.lecloud.sdk.utils.NetworkUtils;
import com.braroto.cmf.CmfHelper;
import com.braroto.cmf.MediaPlayer;
import com.braroto.cmf.MediaSource;

import java.io.IOException;

public class BaseMediaPlayer implements IPlayer, MediaPlayer.OnBufferingUpdateListener,
		MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnInfoListener,
		MediaPlayer.OnSeekCompleteListener, MediaPlayer.OnVideoSizeChangedListener, MediaPlayer.OnOverloadProtectedListener, MediaPlayer.LecPlayerLogCallback,
		MediaPlayer.OnDecoderChangedListener, MediaPlayer.OnErrorListener,MediaPlayer.OnLoadingStartListener,MediaPlayer.OnDownloadFinishedListener {

	private static final String TAG = "BaseMediaPlayer";
	public static final String MEDIAPLAYER = "mediaplayerplus";
	/**
	 * Read only when initPlayerCore creates a core, so a change takes effect on the next
	 * setDataSource.
	 */
	protected boolean mCreateStreamer;
	private static final long serialVersionUID = 8408369896693050488L;
	private int decoderType = 0;

	private static boolean hasWritePlayLog = false;
	/**
	 * Last Bundle source; when non-null, retry replays it in preference to path. Cleared by
	 * setDataSource(String) and clearDataSource.
	 */
	protected Bundle finalPlayBundle;
	private boolean autoChangeDecode;

	protected boolean isThirdUrlPlay = false;
	protected String path;
	protected Context context;
	protected OnPlayStateListener playStateListener;

	/**
	 * Static, so values parsed from the core's log are shared by all instances; they are emptied
	 * before each new source and attached to onError bundles.
	 */
	protected static String cdnIp;
	protected static String leport;
	protected static String leid;
	
	/**
	 * Replaced on every load through initPlayerCore; null before the first load, after release, or
	 * when creation fails.
	 */
	private MediaPlayer playerCore;
	/**
	 * Kept so that a core created later can be given the surface in initPlayerCore, which applies
	 * it only while still valid.
	 */
	private Surface videoSurface;

	/**
	 * Handed to each new core at creation; setting it afterwards does not reach a core already
	 * built.
	 */
	private MediaPlayer.OnVideoRotateListener mVideoRotateListener;

	/**
	 * Leaves context null and decoderType 0, so setContext is needed before setDataSource, which
	 * passes context to the network check and the core.
	 */
	public BaseMediaPlayer() {
		MediaPlayer.setLecPlayerLogCallback(this);
	}

	public BaseMediaPlayer(Context context, int decoderType) {
		this.context = context;

		initDecoderType(decoderType);

		MediaPlayer.setLecPlayerLogCallback(this);
	}

	/**
	 * Emptied so values from a previous stream are not reported for the new one.
	 */
	private static void clearMediaLogParams() {
		cdnIp = "";
		leid = "";
		leport = "";
	}

	/**
	 * Status 500003 is the same one onError uses for several core error codes.
	 */
	private void notifySourceError() {
		Bundle bundle = new Bundle();
		bundle.putInt("status_code", 500003);
		notifyPlayerEvent(205, bundle);
	}
	
	/**
	 * Returns the text after the last occurrence of matchString with tabs, newlines and '>'
	 * removed; e.g. "a leid, STRING:\tabc>\n" gives "abc". Callers check contains first, so the
	 * match exists.
	 */
	private String getMediaLogParams(String lecMediaPlayerLog,
			String matchString) {
		String str = lecMediaPlayerLog.substring(lecMediaPlayerLog
				.lastIndexOf(matchString) + matchString.length());
		if (!TextUtils.isEmpty(str)) {
			str = str.replaceAll("\t", "").replaceAll("\n", "")
					.replaceAll(">", "");// 过滤
		}
		return str;
	}

	/**
	 * Values outside 0..2 are ignored, leaving the field at its previous value (0 for a new
	 * instance).
	 */
	private void initDecoderType(int decoderType) {
		switch (decoderType) {
		case 0:
			this.decoderType = 0;
			break;
		case 1:
			this.decoderType = 1;
			break;
		case 2:
			this.decoderType = 2;
			break;
		default:
			break;
		}
	}

	/**
	 * Core states -1, 0, 5, 6 and 7 count as not playable, so position and duration queries return
	 * 0 there; any other state counts only while a core exists.
	 */
	private boolean isPlayState() {
		if (this.playerCore != null) {
			switch (this.playerCore.getPlayerState()) {
			case -1:
			case 0:
			case 5:
			case 6:
			case 7:
				return false;
			default:
				return true;
			}
		}
		return false;
	}

	/**
	 * Decoder type 2 on the core marks the system player, for which setDecoder does nothing.
	 */
	private boolean isSystemMediaPlayer() {
		if (this.playerCore != null
				&& this.playerCore.getDecoderType() == 2) {
			return true;
		}
		return false;
	}

	/**
	 * Forgets both stored sources so retry returns false, and detaches the static log callback;
	 * the core itself is left untouched.
	 */
	@Override
	public void clearDataSource() {
		this.finalPlayBundle = null;
		this.path = null;
		MediaPlayer.setLecPlayerLogCallback(null);
	}

	@Override
	public int getStatus() {
		// Maps the core player state to the SDK status code.
		int status = -1;
		
		if (playerCore != null) {
			status = playerCore.getPlayerState();
			
			// Example: core state 3 becomes 2 and -1 becomes 6; state 0 stays 0, and states with
			// no branch, such as 1 or 7, pass through unchanged. Without a core the result is -1.
			if(status == -1)
				status = 6;
			else if(status== 0)
				status = 0;
			else if(status == 2)
				status = 1;
			else if(status == 3)
				status = 2;
			else if(status == 4)
				status = 3;
			else if(status == 5)
				status = 4;
			else if(status == 6)
				status = 5;
		}

		return status;
	}

	@Override
	public void setDataSource(String url) {
		// Checked first, so a blocked request keeps the previous path and bundle; it is reported
		// as event 205 with status 500007.
		if (!LeTvAd.isPlayable) {
			Bundle bundle = new Bundle();
			bundle.putInt("status_code", 500007);
			notifyPlayerEvent(205, bundle);
			return;
		}
		// Clearing the bundle makes retry choose this URL.
		this.finalPlayBundle = null;
		this.path = url;

		String scheme = Uri.parse(url).getScheme();
		// A URL with no scheme or a file scheme skips the network check; anything else needs a
		// connection or gets status 500008.
		if (scheme == null || scheme.equals("file")
				|| NetworkUtils.hasConnect(context)) {
			// When CmfHelper is not ready the error status is 100, the same as a failed core
			// creation.
			if (CmfHelper.getInstance().cdeReady()) {
				// An empty URL passes the checks above but loads nothing and sends no event.
				if (!TextUtils.isEmpty(path)) {
					clearMediaLogParams();

					// The previous core is stopped, reset and released here before the new source
					// is attached.
					initPlayerCore();

					MediaSource mediaSource = new MediaSource();
					mediaSource.setSource(path);
					// The Bundle form does not set these two flags and may instead add the 'other'
					// value.
					mediaSource.setTransfer(false);
					mediaSource.setEncrypt(false);
					LeLog.dPrint(TAG, "最终播放地址url: " + path);
					new StringBuilder("最终播放地址url: ").append(path)
							.append("hasWritePlayLog ").append(hasWritePlayLog);
					// These exceptions are printed and reported to the listener as event 205.
					try {
						playerCore.setDataSource(context, mediaSource);
						// Returns at once; readiness arrives later through onPrepared as event
						// 208.
						playerCore.prepareAsync();
					} catch (IllegalStateException e) {
						e.printStackTrace();
						notifySourceError();
					} catch (IllegalArgumentException e) {
						e.printStackTrace();
						notifySourceError();
					} catch (SecurityException e) {
						e.printStackTrace();
						notifySourceError();
					} catch (IOException e) {
						e.printStackTrace();
						notifySourceError();
					}

				}
			} else {
				LeLog.ePrint(TAG, "cde not ready!");
				Bundle bundle = new Bundle();
				bundle.putInt("status_code", 100);
				notifyPlayerEvent(205, bundle);
			}
		} else {
			Bundle bundle = new Bundle();
			bundle.putInt("status_code", 500008);
			notifyPlayerEvent(205, bundle);
		}
	}

	/**
	 * Plays a Bundle with key 'url' and optional 'other'. Unlike the URL form, it stores the
	 * bundle before the playability check, so retry replays it even after a 500007 error, and it
	 * always needs a network connection.
	 */
	protected final void setDataSource(Bundle bundle) {
		isThirdUrlPlay = false;
		finalPlayBundle = bundle;
		path = null;

		if (!LeTvAd.isPlayable) {
			Bundle bundle1 = new Bundle();
			bundle1.putInt("status_code", 500007);
			notifyPlayerEvent(205, bundle1);
			return;
		}

		if (NetworkUtils.hasConnect(context)) {
			if (CmfHelper.getInstance().cdeReady()) {
				initPlayerCore();

				MediaSource mediaSource = new MediaSource();
				String url = bundle.getString("url");
				LeLog.dPrint(TAG, "最终播放地址url: " + url);
				clearMediaLogParams();
				mediaSource.setSource(url);
				String other = bundle.getString("other");
				if (!TextUtils.isEmpty(other)) {
					mediaSource.setOther(other);
				}
				try {
					playerCore.setDataSource(context, mediaSource);
					playerCore.prepareAsync();
				} catch (IllegalStateException e) {
					e.printStackTrace();
					notifySourceError();
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
					notifySourceError();
				} catch (SecurityException e) {
					e.printStackTrace();
					notifySourceError();
				} catch (IOException e) {
					e.printStackTrace();
					notifySourceError();
				}
			} else {
				Bundle bundle1 = new Bundle();
				bundle1.putInt("status_code", 100);
				notifyPlayerEvent(205, bundle1);
			}
		} else {
			Bundle bundle1 = new Bundle();
			bundle1.putInt("status_code", 500008);
			notifyPlayerEvent(205, bundle1);
		}
	}

	/**
	 * Replays the last source, preferring the Bundle; true means a replay was started even if it
	 * then ends in an error event, false means nothing was stored.
	 */
	@Override
	public boolean retry() {
		boolean result = false;

		if (finalPlayBundle != null) {
			setDataSource(finalPlayBundle);
			result = true;
		} else if (!TextUtils.isEmpty(path)) {
			setDataSource(path);
			result = true;
		}

		return result;
	}

	@Override
	public void resumePlay() {
		// Reloads the source through a new core instead of calling the core's start.
		retry();
	}

	public void setContext(Context context) {
		this.context = context;
	}

	@Override
	public void setDisplay(Surface surface) {
		// Stored first so a core created later picks it up.
		this.videoSurface = surface;
		if (this.playerCore != null) {
			this.playerCore.setSurface(surface);
		}
	}

	public void notifySurfaceChange() {
		if (playerCore != null) {
			playerCore.notifySurfaceChanged();
		}
	}

	public Surface getDisplay() {
		return this.videoSurface;
	}

	@Override
	public void setVolume(float left, float right) {
		if (playerCore != null) {
			playerCore.setVolume(left, right);
		}
	}

	@Override
	public void start() {
		if (playerCore != null) {
			playerCore.start();
		}
	}

	@Override
	public void pause() {
		if (playerCore != null) {
			if (playerCore.isPlaying()) {
				playerCore.pause();
			}
		}
	}

	/**
	 * Continues a paused core with start, whereas regain calls the core's resume.
	 */
	@Override
	public void resume() {
		if (playerCore != null) {
			playerCore.start();
		}
	}

	@Override
	public void regain() {
		if (playerCore != null) {
			playerCore.resume();
		}
	}

	@Override
	public void stop() {
		if (playerCore != null) {
			// An IllegalStateException from the core is printed and not rethrown, so stopping in a
			// state the core rejects does not reach the caller.
			try {
				playerCore.stop();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Does nothing when getStatus is 0; otherwise stops, re-applies this object's decoder type to
	 * the core, overriding any setDecoder change, and resets it.
	 */
	protected void stopInternal() {
		if (getStatus() != 0) {
			stop();
			playerCore.setDecoderType(getDecoderType());
			reset();
		}
	}

	@Override
	public void release() {
		// Also detaches the static log callback; initPlayerCore calls release and then registers
		// it again.
		if (playerCore != null) {
			playerCore.release();
			MediaPlayer.setLecPlayerLogCallback(null);
			playerCore = null;
		}
	}

	@Override
	public void reset() {
		if (playerCore != null) {
			playerCore.reset();
		}
	}

	@Override
	public void seekTo(long ms) {
		if (playerCore != null) {
			try {
				// ms is narrowed to int, so values above Integer.MAX_VALUE wrap;
				// IllegalStateException from the core is ignored.
				playerCore.seekTo((int) ms);
			} catch (IllegalStateException e) {

			}
		}
	}

	@Override
	public void seekToLastPostion(long position) {
		this.seekTo(position);
	}

	@Override
	public long getCurrentPosition() {
		// Returns 0 in non-playable states instead of asking the core.
		if (playerCore != null && isPlayState()) {
			return playerCore.getCurrentPosition();
		}
		return 0;
	}

	@Override
	public long getDuration() {
		if (playerCore != null && isPlayState()) {
			return playerCore.getDuration();
		}
		return 0;
	}

	@Override
	public long getBufferPercentage() {
		return 0;
	}

	@Override
	public int getCachedDuration() {
		if (playerCore != null) {
			return playerCore.getCacheDuration();
		}
		return 0;
	}

	@Override
	public int getVideoWidth() {
		if (playerCore != null) {
			return playerCore.getVideoWidth();
		}
		return 0;
	}

	@Override
	public int getVideoHeight() {
		if (playerCore != null) {
			return playerCore.getVideoHeight();
		}
		return 0;
	}

	@Override
	public void setAutoChangeDecode(boolean autoChangeDecode) {
		this.autoChangeDecode = autoChangeDecode;
	}

	@Override
	public boolean isAutoChangeDecode() {
		return this.autoChangeDecode;
	}

	/**
	 * Changes only the current core; the decoderType field is untouched, so the next core from
	 * initPlayerCore uses the constructor value again.
	 */
	@Override
	public void setDecoder(int decoder) {
		if (playerCore != null && !isSystemMediaPlayer()) {
			playerCore.setDecoderType(decoder);
		}
	}

	@Override
	public int getDecoderType() {
		return this.decoderType;
	}

	@Override
	public long getDownloadRate() {
		if (playerCore != null) {
			return playerCore.getDownloadSpeed();
		}
		return 0;
	}

	// 播放器监听接口
	@Override
	public void setOnPlayStateListener(OnPlayStateListener psl) {
		this.playStateListener = psl;
	}

	@Override
	public void setOnVideoRotateListener(
			MediaPlayer.OnVideoRotateListener listener) {
		this.mVideoRotateListener = listener;

	}

	@Override
	public void setOnVideoSizeChangedListener(
			MediaPlayer.OnVideoSizeChangedListener listener) {
	}

	/**
	 * Updates at most one field per log line, checked in the order cdn_ip, leid, leport; a line
	 * holding several keys sets only the first match.
	 */
	@Override
	public void lecPlayerLogCallback(int level, String log) {
		if(log.contains("cdn_ip, STRING:")){
			cdnIp = getMediaLogParams(log, "cdn_ip, STRING:");
			new StringBuilder("cdnIp").append(cdnIp).append("hasWritePlayLog ").append(hasWritePlayLog);
		}else if (log.contains("leid, STRING:")){
			leid = getMediaLogParams(log, "leid, STRING:");
			new StringBuilder("leid").append(leid).append("hasWritePlayLog ").append(hasWritePlayLog);
		}else if (log.contains("leport, STRING:")){
			leport = getMediaLogParams(log, "leport, STRING:");
			new StringBuilder("leport").append(leport).append("hasWritePlayLog ").append(hasWritePlayLog);
		}

	}

	@Override
	public void onDecoderChanged(int type) {
		notifyPlayerEvent(203, null);
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		notifyPlayerEvent(202, null);

	}

	@Override
	public void onSeekComplete(MediaPlayer mp) {
		notifyPlayerEvent(209, null);
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		LeLog.dPrint(TAG, "播放器视频信息参数: cdnIp=" + cdnIp + "leport=" + leport + "leid=" + leid);
		notifyPlayerEvent(208, null);
	}

	/**
	 * Maps core info codes to status codes under event 206: 701 to 500004 and 702 to 500005, which
	 * getPlayerEvent names buffering start and end, 3 to 500006, and 704 to 600006 with extra
	 * narrowed into 'videobuff'. Other codes send an empty bundle, logged as PLAY_INFO.
	 */
	@Override
	public boolean onInfo(MediaPlayer mp, int what, long extra) {
		Bundle bundle = new Bundle();
		switch (what) {
			case 701:
				bundle.putInt("status_code", 500004);
				break;
			case 702:
				bundle.putInt("status_code", 500005);
				break;
			case 3:
				bundle.putInt("status_code", 500006);
				break;
			case 704:
				bundle.putInt("videobuff", (int) extra);
				bundle.putInt("status_code", 600006);
				break;
			default:
				break;
		}

		notifyPlayerEvent(206, bundle);
		new StringBuilder("onInfo() arg0:206").append(",").append(mp)
				.append(",arg1:").append(what).append(",arg2:").append(extra);
		LeLog.dPrint(TAG, "Player Info event: " + what + ",arg2: " + extra);

		return false;
	}

	/**
	 * Maps core error codes to a status: 201 to 500001, 202 to 500002, and the listed negative
	 * codes, 1, 100 and 200 to 500003. Other codes get no status_code, so a listener calling
	 * getInt reads Bundle's default 0. Returns true to the core.
	 */
	@Override
	public boolean onError(MediaPlayer mp, int what, String extra) {
		new StringBuilder("onError() arg1").append(what).append(",arg2:").append(extra);
		LeLog.ePrint(TAG, "Player Error event: " + what + ",arg2: " + extra);
		Bundle bundle = new Bundle();

		switch (what) {
		case -2147483648:
		case -1010:
		case -1007:
		case -1004:
		case -110:
		case 1:
		case 100:
			bundle.putInt("status_code", 500003);
			break;

		case 200:
			bundle.putInt("status_code", 500003);
			break;
			
		case 201:
			bundle.putInt("status_code", 500001);
			break;
			
		case 202:
			bundle.putInt("status_code", 500002);
			break;
			
		default:
			break;

		}
		bundle.putInt("error_what", what);
		bundle.putString("error_extra", extra);
		bundle.putString("ec", "0050000");
		// Example: what 201 with extra "timeout" gives subcode "201-timeout".
		bundle.putString("subcode", what + "-" + extra);
		bundle.putString("logcontent", "");
		bundle.putString("cdn_ip", cdnIp);
		bundle.putString("leid", leid);
		bundle.putString("leport", leport);
		notifyPlayerEvent(205, bundle);

		return true;
	}

	@Override
	public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
		Bundle bundle = new Bundle();
		bundle.putInt("width", width);
		bundle.putInt("height", height);
		notifyPlayerEvent(210, bundle);
	}

	@Override
	public void onBufferingUpdate(MediaPlayer mp, int percent) {
		Bundle bundle = new Bundle();
		bundle.putInt("bufferpercent", percent);
		notifyPlayerEvent(201, bundle);
	}

	/**
	 * Applies only to the current core; the value is not stored, so a core rebuilt by the next
	 * setDataSource starts without it.
	 */
	@Override
	public void setCacheWatermark(int size, int interval) {
		if (playerCore != null) {
			playerCore.setCacheWatermark(size, interval);
		}
	}

	@Override
	public void setMaxDelayTime(int second) {
		if (playerCore != null) {
			playerCore.setMaxDelayTime(second);
		}
	}

	@Override
	public void setCacheMaxSize(int maxSize) {
		if (playerCore != null) {
			playerCore.setCacheMaxSize(maxSize);
		}
	}

	@Override
	public void setCachePreSize(int preSize) {
		if (playerCore != null) {
			playerCore.setCachePreSize(preSize);
		}
	}

	@Override
	public void setOnTrySoftDecoderListener(
			MediaPlayer.OnTrySoftDecoderListener listener) {
	}

	/**
	 * Like the cache setters, reaches only the core that exists now.
	 */
	@Override
	public void setVideoRenderCallback(
			MediaPlayer.VideoRenderCallback callback) {
		if (playerCore != null) {
			playerCore.setVideoRenderCallback(callback);
		}
	}

	@Override
	public Object getAttribute() {
		return null;
	}

	@Override
	public boolean suspend() {
		return this.playerCore != null ? this.playerCore.suspend() : false;
	}

	/**
	 * Logs a readable name before delivering; without a listener the event is only logged. Event
	 * 206 needs a non-null bundle because getPlayerEvent reads status_code from it.
	 */
	protected void notifyPlayerEvent(int eventType, Bundle bundle) {
		LeLog.dPrint(TAG, "Player Status event:" + getPlayerEvent(eventType, bundle));

		if (playStateListener != null) {
			playStateListener.videoState(eventType, bundle);
		}
	}

	/**
	 * Names are used only for logging; unknown events fall back to the number, e.g. 212 from
	 * onOverloadProtected logs as "212", and a 206 bundle without status_code reads 0 and logs as
	 * PLAY_INFO.
	 */
	protected String getPlayerEvent(int event, Bundle bundle) {
		String type = null;
		switch (event) {
		case 200:
			type = "PLAY_INIT";
			break;
		case 203:
			type = "PLAY_DECODER_CHANGED";
			break;
		case 208:
			type = "PLAY_PREPARED";
			break;
		case 204:
			type = "PLAY_DOWNLOAD_FINISHED";
			break;
		case 202:
			type = "PLAY_COMPLETION";
			break;
		case 205:
			type = "PLAY_ERROR";
			break;
		case 206:
			int infoType = bundle.getInt("status_code");
			switch (infoType) {
			case 500005:
				type = "PLAY_INFO_BUFFERING_END";
				break;
			case 500004:
				type = "PLAY_INFO_BUFFERING_START";
				break;
			case 500006:
				type = "PLAY_INFO_VIDEO_RENDERING_START";
				break;
			case 600006:
				type = "PLAY_INFO_VIDEO_BUFFERPERCENT";
				break;
			default:
				type = "PLAY_INFO";
				break;
			}
			break;
		case 207:
			type = "PLAY_LOADINGSTART";
			break;
		case 209:
			type = "PLAY_SEEK_COMPLETE";
			break;
		case 210:
			type = "PLAY_VIDEOSIZE_CHANGED";
			break;
		case 201:
			type = "PLAY_BUFFERING";
			break;
		case 2:
			type = "CDEEVENT_EVENT_CDE_READY";
			break;
		case 1:
			type = "CDEEVENT_EVENT_CDE_LINK_SHELL_ERROR";
			break;
		case 8001:
			type = "VIEW_PREPARE_VIDEO_SURFACE";
			break;
		case 8002:
			type = "VIEW_PREPARE_AD_SURFACE";
			break;
		case 211:  
			type = "PLAY_OVERLOAD_PROTECTED";  
			break;  
		case 7004:
			type = "AD_TIME";
			break;
		case 7005:
			type = "AD_START";
			break;
		case 7006:
			type = "AD_COMPLETE";
			break;
		case 7007:
			type = "AD_PROGRESS";
			break;
		case 7008:
			type = "AD_ERROR";
			break;
		default:
			type = String.valueOf(event);
			break;
		}
		return type;
	}

	/**
	 * A positive code is sent as event 212 with the code as subcode and returns false; zero or
	 * negative returns true with no event.
	 */
	@Override
	public boolean onOverloadProtected(int decerrcode) {
		if (decerrcode > 0) {
			Bundle bundle = new Bundle();
			bundle.putString("ec", "0050000");
			bundle.putString("subcode", String.valueOf(decerrcode));
			notifyPlayerEvent(212, bundle);
			return false;
		}
		return true;
	}

	/**
	 * Stop, reset and release run in that order on the old core, with stop's IllegalStateException
	 * printed and not rethrown; release sets the field to null, so the old core is discarded
	 * before create. The log callback is registered again because release removed it.
	 */
	protected void initPlayerCore() {
		if (playerCore != null) {
			try {
				playerCore.stop();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			}
		}
		reset();

		release();
		MediaPlayer.setLecPlayerLogCallback(this);
		new StringBuilder("initPlayerCore=decodetype=").append(this.decoderType);
		playerCore = MediaPlayer.create(decoderType, mCreateStreamer);

		// On failure, event 205 with status 100 is sent and later control calls see a null core.
		if (playerCore == null) {
			Bundle bundle = new Bundle();
			bundle.putInt("status_code",
					100);
			notifyPlayerEvent(205, bundle);
		} else {
			playerCore.setParameter(11, 1, 0);
			// An invalid surface is skipped; setDisplay can attach one later.
			if (videoSurface != null && videoSurface.isValid()) {
				playerCore.setSurface(videoSurface);
			}
			playerCore.enableVideoRenderCallBack();
			playerCore.setOnBufferingUpdateListener(this);
			playerCore.setOnCompletionListener(this);
			playerCore.setOnDecoderChangedListener(this);
			playerCore.setOnDownloadFinishedListener(this);
			playerCore.setOnErrorListener(this);
			playerCore.setOnInfoListener(this);
			playerCore.setOnLoadingStartListener(this);
			playerCore.setOnPreparedListener(this);
			playerCore.setOnSeekCompleteListener(this);
			playerCore.setOnVideoSizeChangedListener(this);
			playerCore.setOnOverloadProtectedListener(this);
			// Uses the listener stored at this moment; one set later does not reach this core.
			playerCore.setOnVideoRotateListener(this.mVideoRotateListener);
			notifyPlayerEvent(200, null);
		}
	}

	/**
	 * Null before loading or after release, and replaced on each setDataSource, so a held
	 * reference can point to a released core.
	 */
	public MediaPlayer getMediaPlayer() {
		return playerCore;
	}

	public void setLogLevel(int logLevel) {
		if (playerCore != null) {
			playerCore.setLogLevel(logLevel);
		}
	}

	@Override
	public void onLoadingStart(MediaPlayer player) {
		// Sets the core log level to 1 when loading starts, then reports event 207.
		setLogLevel(1);
		notifyPlayerEvent(207, null);
	}

	@Override
	public void onDownloadFinished() {
		notifyPlayerEvent(204, null);
	}

	@Override
	public boolean isPlaying() {
		// False without a core or when the core throws IllegalStateException.
		try {
			if (playerCore != null) {
				return playerCore.isPlaying();
			}
		} catch (IllegalStateException e) {

		}
		return false;
	}
}
