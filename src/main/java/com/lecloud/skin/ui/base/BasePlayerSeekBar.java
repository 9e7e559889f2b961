package com.lecloud.skin.ui.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * 播放进度条, in milliseconds of the video.
 */
public class BasePlayerSeekBar extends SeekBar {

    public BasePlayerSeekBar(Context context) {
        super(context);
    }

    public BasePlayerSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
