/*
 * Turns touch gestures on a view into playback seeking, volume changes and screen brightness
 * changes. The constructor makes this object the view's touch listener and passes events to a
 * GestureDetector. Its scroll handler picks a mode: horizontal drags seek, and vertical drags
 * change volume or brightness depending on where the drag began. Mode flags shared between onTouch
 * and the listener keep a gesture in its first mode until lift or cancel clears them and hides all
 * three overlays. Seek offsets go to a SeekCallback, which also gets onSeekEnd on lift.
 */
package com.lecloud.skin.ui.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.os.Build;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import com.lecloud.skin.overlay.BrightnessOverlay;
import com.lecloud.skin.overlay.PlaybackSeekOverlay;
import com.lecloud.skin.overlay.VolumeOverlay;

@TargetApi(Build.VERSION_CODES.CUPCAKE)
public class GestureControl implements View.OnTouchListener {

	public Context context;
	public View view;
	private GestureDetector gestureDetector;
	private AudioManager audioManager;
	/**
	 * Seek offset for a drag across the full view width; shorter drags get a proportional share.
	 */
	private int seekDuration = 300;
	private SeekCallback seekCallback;
	public boolean touchable = true;
	private boolean gestureEnabled = true;
	private boolean scrollEnabled = true;
	public PlaybackSeekOverlay seekOverlay;
	private VolumeOverlay volumeOverlay;
	private BrightnessOverlay brightnessOverlay;
	private long seekGap = -1;
	private boolean seeking = false;
	private boolean adjustingVolume = false;
	private boolean adjustingBrightness = false;

	/**
	 * -1 means no brightness has been set here yet, so getBrightness reads the current value
	 * through BrightnessUtil instead.
	 */
	private int savedBrightness = -1;

	public GestureControl(Context context, View view) {
		this.context = context;
		this.view = view;
		init();
	}

	private void init() {
		audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		// Null view skips listener registration, yet onScroll later reads view's width.
		gestureDetector = new GestureDetector(context.getApplicationContext(), gestureListener);
		if (view != null) {
			view.setOnTouchListener(this);
		}
		createOverlays();
	}

	private void createOverlays() {
		volumeOverlay = new VolumeOverlay(context);
		brightnessOverlay = new BrightnessOverlay(context);
		seekOverlay = new PlaybackSeekOverlay(context);
	}

	public int getVolume() {
		// Maps the music stream's device steps to 0-100, e.g. 6 of 15 steps gives 600/15 = 40;
		// integer division rounds down.
		return audioManager == null ? 0 : (100 * audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) / audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
	}

	/**
	 * 获取当前亮度
	 *
	 * @param activity 当前页面
	 * @return 当前亮度(0-255)
	 */
	public int getBrightness(Activity activity) {
		int brightness = savedBrightness != -1 ? savedBrightness : BrightnessUtil.getBrightness(activity);
		return brightness;
	}

	public void setVolume(final int volume) {
		if (audioManager == null || volume < 0 || volume > 100) {
			return;
		}

		final int apiMax = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		// Converts the percentage back to device steps, e.g. 40% of 15 gives 600/100 = 6; flags 0
		// shows no system volume UI.
		audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, apiMax * volume / 100, 0);
	}

	/**
	 * 设置亮度
	 *
	 * @param activity
	 *            当前页面
	 * @param bright
	 *            设置的亮度值(0-255)
	 */
	public void setBrightness(Activity activity, final int bright) {
		savedBrightness = bright;
		BrightnessUtil.setBrightness(activity, bright);
	}

	public void setSeekCallback(SeekCallback callback) {
		this.seekCallback = callback;
	}

	public void setTouchable(boolean intercept) {
		// The flag is inverted: passing true stops gestures from reaching the detector.
		touchable = !intercept;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		boolean consume = false;
		switch (event.getAction()) {
		case MotionEvent.ACTION_UP:
			// ACTION_UP deliberately falls through so a lift also runs the reset below; onSeekEnd
			// fires only if this gesture was seeking.
			if (seeking) {
				if (null != seekCallback) {
					seekCallback.onSeekEnd();
				}
			}
		case MotionEvent.ACTION_CANCEL:
			adjustingBrightness = false;
			adjustingVolume = false;
			seeking = false;
			volumeOverlay.hide();
			brightnessOverlay.hide();
			seekOverlay.hide();
			// The reset runs before the touchable check, so modes and overlays are cleared even
			// while gestures are blocked.
			seekGap = -1;
			break;
		}

		if (!touchable) {
			Log.d("touchdebug", "onTouch:touchable= " + touchable);
		} else {
			consume = gestureDetector.onTouchEvent(event);
		}

		return consume;
	}

	private final GestureDetector.OnGestureListener gestureListener = new GestureDetector.OnGestureListener() {
		private float currentY;
		private float downX;
		private float downY;

		private int startValue = 0;

		@Override
		public boolean onDown(MotionEvent e) {
			downX = e.getX();
			downY = e.getY();
			// Returning true claims the down event so the detector keeps receiving the moves that
			// drive onScroll.
			return true;
		}

		// 横向滑动调整进度，纵向滑动按所在区域调整音量或亮度
		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
			boolean consume = false;

			if (!scrollEnabled || e1 == null || e2 == null)
				return false;

			if (Math.abs(distanceX) > Math.abs(distanceY)) {
				// A gesture already changing volume or brightness swallows horizontal movement
				// instead of switching to seeking.
				if (adjustingVolume || adjustingBrightness) {
					consume = true;
				} else {
					seeking = true;

					if (!seekOverlay.isShowing()) {
						seekOverlay.show(view);
					}

					// Measured from the gesture's start, not the last move, so each onSeek gets
					// the total offset, e.g. a 540 px drag on a 1080 px view gives 0.5 × 300 =
					// 150; leftward drags go negative.
					seekGap = (long) ((e2.getX() - e1.getX()) / (view.getWidth()) * seekDuration);

					Log.d("GestureControl", "seekGap=" + seekGap);

					if (seekGap >= 0) {
						seekOverlay.showForward();
					} else {
						seekOverlay.showRewind();
					}

					if (null != seekCallback) {
						seekCallback.onSeek((int) seekGap);
					}
				}
			} else {
				// Likewise, once seeking, vertical movement is swallowed.
				if (seeking) {
					consume = true;
				} else {
					currentY = e2.getY();
					// Upward drags give a positive percentage of screen height, e.g. 192 px up on
					// a 1920 px screen gives 10.
					int valueDiff = (int) (downY - currentY) * 100 / ScreenUtil.getScreenHeight(context);
					if (ScreenUtil.isVolumeArea(context, (int) e1.getX())) {
						adjustingVolume = true;
						if (!volumeOverlay.isShowing()) {
							volumeOverlay.show(view);
							// The start value is captured only when the overlay first appears, and
							// the overlay is hidden on lift, so each new gesture starts from the
							// current volume.
							startValue = getVolume();
						}
						int newValue = startValue + valueDiff;
						if (newValue > 100)
							newValue = 100;
						else if (newValue < 0)
							newValue = 0;

						setVolume(newValue);
						volumeOverlay.setPercent(newValue);
						consume = true;
					} else if (ScreenUtil.isBrightnessArea(context, (int) e1.getX())) {
						adjustingBrightness = true;
						if (!brightnessOverlay.isShowing()) {
							brightnessOverlay.show(view);
							// Converts 0-255 to percent, e.g. 128 gives 50. Writing 50 back gives
							// 127, so the start value and the stored brightness match.
							startValue = getBrightness((Activity) context) * 100 / 255;
							brightnessOverlay.setPercent(startValue);
							setBrightness((Activity) context, startValue * 255 / 100);
						}
						int newValue = startValue + valueDiff;
						if (newValue > 100)
							newValue = 100;
						else if (newValue < 0)
							newValue = 0;

						setBrightness((Activity) context, newValue * 255 / 100);
						brightnessOverlay.setPercent(newValue);
					}
				}
			}
			return consume;
		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
			return false;
		}

		@Override
		public void onLongPress(MotionEvent e) {
		}

		@Override
		public void onShowPress(MotionEvent e) {
		}

		@Override
		public boolean onSingleTapUp(MotionEvent e) {
			// Forwards a tap to the view's click handling.
			view.performClick();
			return false;
		}
	};

	// 拖动seekBar的监听器接口
	public interface SeekCallback {
		void onSeekEnd();

		void onSeek(int seekGap);
	}

}
