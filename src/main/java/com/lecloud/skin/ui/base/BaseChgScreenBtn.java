package com.lecloud.skin.ui.base;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.lecloud.skin.R;

/**
 * 全屏/小屏切换按钮. A tap in the small screen turns the activity to landscape and asks for the
 * full screen; a tap in the full screen turns it back to portrait and asks for the small screen.
 */
public class BaseChgScreenBtn extends ImageView implements View.OnClickListener {

    public interface OnChgScreenListener {
        /** 全屏 */
        void onFullScreen();

        /** 非全屏 */
        void onSmallScreen();
    }

    private OnChgScreenListener listener;
    private boolean fullScreen;

    public BaseChgScreenBtn(Context context) {
        this(context, null);
    }

    public BaseChgScreenBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
        setImageResource(R.drawable.letv_skin_v4_btn_chgscreen_large);
        setOnClickListener(this);
    }

    public void setOnChgScreenListener(OnChgScreenListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        setFullScreen(!fullScreen);
        if (listener != null) {
            if (fullScreen) {
                listener.onFullScreen();
            } else {
                listener.onSmallScreen();
            }
        }
    }

    private void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
        setImageResource(fullScreen ? R.drawable.letv_skin_v4_btn_chgscreen_small
                : R.drawable.letv_skin_v4_btn_chgscreen_large);
        if (getContext() instanceof Activity) {
            ((Activity) getContext()).setRequestedOrientation(fullScreen
                    ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * Back to the small-screen state without telling the listener (the host left the full
     * screen itself, e.g. by the back key).
     */
    public void reset() {
        if (fullScreen) {
            setFullScreen(false);
        }
    }
}
