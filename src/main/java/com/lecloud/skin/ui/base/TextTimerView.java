package com.lecloud.skin.ui.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.lecloud.skin.ui.util.TimeUtil;

/**
 * 播放时间, e.g. "01:05/03:20".
 */
public class TextTimerView extends TextView {

    public TextTimerView(Context context) {
        super(context);
    }

    public TextTimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTime(long positionMillis, long durationMillis) {
        setText(TimeUtil.formatDuration((int) (positionMillis / 1000)) + "/"
                + TimeUtil.formatDuration((int) (durationMillis / 1000)));
    }
}
