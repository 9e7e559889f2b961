/*
 * Shows a content view in a PopupWindow placed directly above an anchor view. The constructor
 * calls init before any subclass constructor body runs. show builds the window once from the
 * subclass size and content hooks, then reuses it on later calls.
 */
package com.lecloud.skin.popup;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

public abstract class BasePopup {

    protected PopupWindow popupWindow;
    public Context context;
    public BasePopup(Context context) {
        this.context = context;
        init();
    }

    protected abstract int getPopupHeight(View view);
    protected abstract int getPopupWidth(View view);
    protected abstract void init();
    protected abstract View createContentView();

    public void dismiss() {
        if (null != popupWindow && popupWindow.isShowing())
            popupWindow.dismiss();
    }

    public void show(View view) {
        if (null == popupWindow) {
            int width = getPopupWidth(view);
            // A width of zero or less falls back to the anchor's width.
            if (width <= 0) {
                width = view.getWidth();
            }
            popupWindow = new PopupWindow(createContentView(), width, getPopupHeight(view));
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(true);
        }

        int[] location = new int[2];
        view.getLocationInWindow(location);

        // The y offset puts the popup's bottom at the anchor's top: an anchor at y 800 with a
        // 300-pixel popup is shown at y 500.
        popupWindow.showAtLocation(view, Gravity.NO_GRAVITY,
                location[0], location[1] - popupWindow.getHeight());
    }

    public boolean isShowing() {
        return popupWindow == null ? false : popupWindow.isShowing();
    }
}
