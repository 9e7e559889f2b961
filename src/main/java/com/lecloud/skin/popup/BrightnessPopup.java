/*
 * Shows a brightness level bar in its own non-focusable window at the right of an anchor's window,
 * apart from the base show path. Views are inflated by init during construction, so setProgress
 * works as soon as the object exists.
 */
package com.lecloud.skin.popup;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.ProgressBar;

import com.lecloud.skin.ui.util.ResourceUtil;

public class BrightnessPopup extends BasePopup {
    
    /**
     * These fields have no initializers, so the values set by init from the base constructor are
     * not overwritten afterwards.
     */
    private View contentView;
    protected LayoutInflater layoutInflater;
    private PopupWindow popupWindow2;
    private ProgressBar progressBar;

    public BrightnessPopup(Context context) {
        super(context);
    }

    public void setProgress(int progress){
        progressBar.setProgress(progress);
    }
    protected void initViews(Context context) {
        layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = layoutInflater.inflate(ResourceUtil.getLayoutId(context, "letv_skin_v4_large_gesture_brightness_layout"), null);
        progressBar = (ProgressBar) contentView.findViewById(ResourceUtil.getViewId(context, "progressBar"));
    }

    @Override
    protected View createContentView() {
        // The base show hooks return null and zero; display here goes through showOnRight instead.
        return null;
    }

    @Override
    protected int getPopupHeight(View view) {
        return 0;
    }

    @Override
    protected int getPopupWidth(View view) {
        return 0;
    }

    @Override
    protected void init() {
        initViews(context);
    }



    public void showOnRight(View view) {
        // Each call creates a new window and replaces popupWindow2, so hideGesture and
        // isBrightnessShowing act only on the latest one.
        popupWindow2 = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, false);
        popupWindow2.showAtLocation(view, Gravity.RIGHT, 0, 0);
    }

    public void hideGesture(){
        if(null != popupWindow2){
            popupWindow2.dismiss();
        }
    }


    public boolean isBrightnessShowing() {
        return popupWindow2 == null ? false : popupWindow2.isShowing();
    }
}
