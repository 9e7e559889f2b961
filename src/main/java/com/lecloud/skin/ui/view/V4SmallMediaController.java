/*
 * Binds the small-screen video-on-demand controller to its layout widgets. It extends the shared
 * on-demand controller base. findViews fills the inherited play button, screen-toggle button, seek
 * bar and duration text fields from this view's own children. Rate selection is a no-op here.
 */
package com.lecloud.skin.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import com.lecloud.skin.R;
import com.lecloud.skin.ui.base.BaseChgScreenBtn;
import com.lecloud.skin.ui.base.BasePlayBtn;
import com.lecloud.skin.ui.base.BasePlayerSeekBar;
import com.lecloud.skin.ui.base.BaseVodMediaController;
import com.lecloud.skin.ui.base.TextTimerView;

import java.util.List;

public class V4SmallMediaController extends BaseVodMediaController {
       
	public V4SmallMediaController(Context context) {
		super(context);
	}

	public V4SmallMediaController(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public V4SmallMediaController(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	/**
	 * Each cast assumes the layout puts that widget class at that id; a different widget type
	 * there throws ClassCastException, and a missing id leaves the field null.
	 */
	@Override
	protected void findViews() {
		playBtn = (BasePlayBtn) this.findViewById(R.id.vnew_play_btn);
		chgScreenBtn = (BaseChgScreenBtn) this.findViewById(R.id.vnew_chg_btn);
		seekbar = (BasePlayerSeekBar) this.findViewById(R.id.vnew_seekbar);
		timerView = (TextTimerView) this.findViewById(R.id.vnew_text_duration_ref);
	}

	/**
	 * Ignores both the rate list and the current definition, so this controller never shows
	 * definition choices.
	 */
	@Override
	public void setRateTypeItems(List<String> rateTypes, String currentDefinition) {
	}
}
