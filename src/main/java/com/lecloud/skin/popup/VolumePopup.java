/*
 * Shows a volume level bar in its own non-focusable window at the left of an anchor's window, in
 * parallel with BrightnessPopup. Its views are inflated by init during construction, so
 * setProgress can be called right after creating it.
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

public class VolumePopup extends BasePopup {

    private PopupWindow popupWindow3;
    private View contentView;
    protected LayoutInflater layoutInflater;
    /**
     * Like the other fields, this one has no initializer, so the value init sets from the base
     * constructor stays.
     */
    private ProgressBar progressBar;

    public VolumePopup(Context context) {
        super(context);
    }

    public void setProgress(int progress){
        progressBar.setProgress(progress);
    }
    protected void initViews(Context context) {
        layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = layoutInflater.inflate(ResourceUtil.getLayoutId(context, "letv_skin_v4_large_gesture_volume_layout"), null);
        progressBar = (ProgressBar) contentView.findViewById(ResourceUtil.getViewId(context, "progressBar"));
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

    @Override
    protected View createContentView() {
        // Returns no content and zero sizes; this popup is displayed through showOnLeft, not the
        // base show.
        return null;
    }
    
    
    public void showOnLeft(View view) {
        // Each call creates a new window and replaces popupWindow3, so isVolumeShowing and
        // hideGesture see only the latest one.
        popupWindow3 = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, false);
        popupWindow3.showAtLocation(view, Gravity.LEFT, 0, 0);
    }

    public boolean isVolumeShowing() {
        return popupWindow3 == null ? false : popupWindow3.isShowing();
    }

    public void hideGesture(){
        if(null != popupWindow3){
            popupWindow3.dismiss();
        }
    }
    
}
