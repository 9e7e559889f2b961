/*
 * Plays on-demand video through a VodPlayer and switches to a panoramic surface when the media
 * data marks the video as panoramic. When media data for event 6000 arrives, the VideoHolder is
 * kept and its pa value decides panorama mode. A rate chosen by onInterceptSelectDefiniton from
 * the holder's types is then handed to the player. prepareVideoSurface, pause, resume and destroy
 * route to the PanoController only in panorama mode. resetPlayer drops the holder, so the
 * trial-time and need-buy getters fall back to 0.
 */
package com.lecloud.sdk.videoview.vod;

import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;

import com.lecloud.sdk.api.md.entity.vod.VideoHolder;
import com.lecloud.sdk.pano.base.BasePanoSurfaceView;
import com.lecloud.sdk.pano.control.PanoController;
import com.lecloud.sdk.player.IMediaDataPlayer;
import com.lecloud.sdk.player.IVodPlayer;
import com.lecloud.sdk.player.vod.VodPlayer;
import com.lecloud.sdk.videoview.base.BaseMediaDataVideoView;
import com.letv.pano.PanoSurfaceCallback;

public class VodVideoView extends BaseMediaDataVideoView implements IVodVideoView,PanoSurfaceCallback {
	
	/**
	 * Only the string "1" turns on panorama mode; any other value, including null, keeps the
	 * ordinary surface.
	 */
	protected String mIsPanoView= "0";
	protected PanoController mPanoEvent;
	protected boolean mVideoAutoPlay = true;
	VideoHolder videoHolder = null;
	
	
	@Override
	protected void initPlayer() {
		player = new VodPlayer(context);
		// The controller gets this view as its surface callback and shares the player just
		// created, so it has to be built after the player.
		mPanoEvent = new PanoController(context, this,player);
	}

	public VodVideoView(Context context) {
		super(context);
	}

	@Override
	protected void notifyPlayerEvent(int event, Bundle bundle) {
		super.notifyPlayerEvent(event, bundle);
	}

	@Override
	protected void onInterceptMediaDataSuccess(int event, Bundle bundle) {
		super.onInterceptMediaDataSuccess(event, bundle);
		// Only this event's bundle is read as a VideoHolder; other events get just the base
		// handling.
		if(event == 6000){
			onInterceptVodMediaDataSuccess(event, bundle);
		}
	}

	protected void onInterceptVodMediaDataSuccess(int event, Bundle bundle){
		videoHolder = (VideoHolder) bundle.getParcelable("data");
		mIsPanoView = videoHolder.getPa();
		((IMediaDataPlayer)player).setDataSourceByRate(onInterceptSelectDefiniton(videoHolder.getVtypes(), videoHolder.getDefaultVtype()));
	}

	@Override
	protected void prepareVideoSurface() {
		if (hasPanoView() && mPanoEvent!=null) {
			 surfaceView = mPanoEvent.createSurfaceView();
			 mPanoEvent.bindListeners();
			 setVideoView(surfaceView);
			 mPanoEvent.startVrMode();
			 // Returning true consumes every touch, so the panoramic surface alone handles drags
			 // on this view.
			 setOnTouchListener(new OnTouchListener() {
				
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					((BasePanoSurfaceView)surfaceView).handleTouchEvent(v, event);
					return true;
				}
			});
		}else{
			super.prepareVideoSurface();
		}
	}

	/**
	 * 是否全景视频
	 */
	public boolean hasPanoView() {
		return "1".equals(mIsPanoView);
	}

	@Override
	public void setSurface(Surface surface) {
		if (player != null)
			player.setDisplay(surface);
	}
	
	/**
	 * 试看时长
	 */
	@Override
	public int getTryLookTime() {
		return videoHolder!=null?videoHolder.getTryLookTime():0;
	}

	@Override
	public int getNeedbuy() {
		return videoHolder!=null?videoHolder.getNeedbuy():0;
	}

	@Override
	public void onSingleTapUp(MotionEvent e) {
		
	}
	
	@Override
	public void resetPlayer() {
		super.resetPlayer();
		// Clearing the holder makes getTryLookTime and getNeedbuy return 0 until new data arrives.
		videoHolder = null;
	}

	@Override
	public void onPause() {
		super.onPause();
		//非全景不走这里
		if (hasPanoView() && mPanoEvent!=null) {
			mPanoEvent.onPause();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		//非全景不走这里
		if (hasPanoView() && mPanoEvent!=null) {
			mPanoEvent.onResume();
		}
	}

	/**
	 * 设置是否自动播放
	 */
	@Override
	public void setVideoAutoPlay(boolean autoPlay) {
		mVideoAutoPlay = autoPlay;
		// The flag is still stored when the player is not an IVodPlayer.
		if (player instanceof IVodPlayer) {
			((IVodPlayer)player).videoAutoPlay(mVideoAutoPlay);
		}
	}

	public void onNotSupport(int action) {
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (hasPanoView() && mPanoEvent!=null) {
			mPanoEvent.release();
		}
	}

	
}
