package com.lecloud.skin.ui.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.lecloud.skin.R;

/**
 * 播放/暂停按钮: shows pause while playing and play otherwise.
 */
public class BasePlayBtn extends ImageView {

    public BasePlayBtn(Context context) {
        this(context, null);
    }

    public BasePlayBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPlaying(false);
    }

    public void setPlaying(boolean playing) {
        setImageResource(playing ? R.drawable.letv_skin_v4_btn_pause : R.drawable.letv_skin_v4_btn_play);
    }
}
