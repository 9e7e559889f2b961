/*
 * Overlay showing one watermark image at a time in a corner, rotating among several. setWaterMarks
 * downloads one WaterMarkImageView per picture URL and shows the first config. show() creates a
 * TimerHandler only when more than one distinct image exists. Each 60-second tick removes the
 * current view, advances through switchToNextWaterMark, re-adds the view and reschedules. hide()
 * cancels the tick and drops the handler, so a later show() rebuilds it.
 */
package com.lecloud.skin.ui.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.lecloud.sdk.api.md.entity.action.WaterConfig;
import com.lecloud.skin.ui.util.DensityUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

public class WaterMarkView extends RelativeLayout {
	private String currentPicUrl = "";
	private WaterMarkImageView currentImageView;
	private WaterConfig currentConfig;
	private Context context;
	private List<WaterConfig> waterConfigs;
	/**
	 * Keyed by picture URL. Configs sharing a URL share one view, and the later config's view
	 * replaces the earlier one.
	 */
	private HashMap<String, WaterMarkImageView> imageViewMap = new HashMap<>();
	
	public WaterMarkView(Context context) {
		super(context);
		setContext(context);
	}

	public WaterMarkView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setContext(context);
	}

	/**
	 * The box is 40x26 dp with a 12 dp margin on every side. pos 1 to 4 is top-left, top-right,
	 * bottom-left and bottom-right. Any other value adds no alignment rule, so the view sits at
	 * RelativeLayout's default top-left.
	 */
	private RelativeLayout.LayoutParams buildLayoutParams(int pos) {
		LayoutParams lp = new LayoutParams(DensityUtils.dpToPx(context, 40.0F), DensityUtils.dpToPx(context, 26.0F));
		int margin = DensityUtils.dpToPx(context, 12.0F);
		switch (pos) {
		case 1:
			lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			break;
		case 2:
			lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			break;
		case 3:
			lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			break;
		case 4:
			lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			break;
		}
		lp.leftMargin = lp.rightMargin = lp.topMargin = lp.bottomMargin = margin;
		return lp;
	}

	private void setContext(Context context) {
		this.context = context;
	}

	private void removeCurrentView() {
		this.removeView(this.currentImageView);
	}

	/**
	 * The pos argument is unused. The position comes from currentConfig, and a non-numeric pos
	 * throws NumberFormatException.
	 */
	public void addCurrentView(String pos) {
		if(this.currentImageView != null && this.currentConfig != null) {
			LayoutParams rlLayoutParams = buildLayoutParams(Integer.parseInt(this.currentConfig.getPos()));
			this.addView(this.currentImageView, rlLayoutParams);
		}
	}

	/**
	 * Null unless rotation is active, so restartTimer does nothing with a single image or after
	 * hide().
	 */
	TimerHandler handler = null;

	private void createHandler() {
		handler = new TimerHandler(this);
	}

	private void cancelTimer() {
		if (handler != null) {
			handler.removeMessages(1);
			handler = null;
		}
	}
	
	public void show() {
		if(this.imageViewMap.size() > 1) {
			createHandler();
		}
		this.setVisibility(View.VISIBLE);
		this.restartTimer();
	}
	
	public void hide() {
		this.cancelTimer();
		this.setVisibility(View.INVISIBLE);
	}
	
	public void restartTimer() {
		if(handler != null) {
			// Removing any pending tick first keeps at most one rotation message queued.
			handler.removeMessages(1);
			handler.sendEmptyMessageDelayed(1, 60*1000);
		}
	}
	
	/**
	 * Holds the view through a WeakReference so queued messages do not keep a detached view alive.
	 * A cleared reference makes the tick a no-op.
	 */
	static class TimerHandler extends Handler {
		WeakReference<WaterMarkView> ownerRef;
		
		TimerHandler(WaterMarkView waterMarkView) {
			ownerRef = new WeakReference<>(waterMarkView);
		}
		
		@Override
		public void handleMessage(Message msg) {
			WaterMarkView owner = ownerRef.get();
			if (owner == null) {
				return;
			}
			switch (msg.what) {
			case 1:
				owner.removeCurrentView();
				owner.addCurrentView(owner.switchToNextWaterMark());
				owner.restartTimer();
				break;
			}
			super.handleMessage(msg);
		}
	}
	
	/**
	 * Picks the first key, in HashMap iteration order, that differs from the current URL and has a
	 * config. With images A and B it alternates A, B, A. When none qualifies it returns the
	 * current config's pos.
	 */
	public String switchToNextWaterMark() {
		// Keys without a matching config are skipped and the next key is tried
		for(String key : this.imageViewMap.keySet()) {
			if(!this.currentPicUrl.equals(key)) {
				this.currentPicUrl = key;
				this.currentImageView = this.imageViewMap.get(this.currentPicUrl);
				for(WaterConfig cfg : this.waterConfigs) {
					if(cfg.getPicUrl().equals(this.currentPicUrl)) {
						this.currentConfig = cfg;
						return this.currentConfig.getPos();
					}
				}
			}
		}
		return this.currentConfig.getPos();
	}
	
	/**
	 * Replacing configs first clears the old views and cache. waterConfigs must be non-empty,
	 * since get(0) throws on an empty list.
	 */
	public void setWaterMarks(List<WaterConfig> waterConfigs) {
		if(this.waterConfigs != null) {
			this.removeAllViews();
			this.imageViewMap.clear();
			this.waterConfigs = null;
		}
		this.waterConfigs = waterConfigs;

		// 缓存所有图片
		for(WaterConfig c : waterConfigs) {
			// Creating the view starts its download right away, so every image is fetched here,
			// before any rotation.
			WaterMarkImageView imageView = new WaterMarkImageView(context, c.getPicUrl());
			this.imageViewMap.put(c.getPicUrl(), imageView);
		}

		// 设置第一张
		this.currentConfig = waterConfigs.get(0);
		this.currentPicUrl = this.currentConfig.getPicUrl();
		this.currentImageView = this.imageViewMap.get(this.currentPicUrl);
		addCurrentView(this.currentConfig.getPos());
	}
}
