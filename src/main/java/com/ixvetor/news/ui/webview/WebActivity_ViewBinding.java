/*
 * Binds the close image of WebActivity and sends its clicks to the activity's onClick, on top of
 * the views the base web binding already binds. The constructor runs on the UI thread after the
 * layout exists. unbind undoes each step and then lets the base class release its own bindings.
 */
package com.ixvetor.news.ui.webview;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvetor.news.R;
import com.ixvetor.news.ui.base.BaseWebActivity_ViewBinding;

public class WebActivity_ViewBinding extends BaseWebActivity_ViewBinding {

    private WebActivity activity;
    private View imgCloseView;

    @UiThread
    public WebActivity_ViewBinding(final WebActivity activity, View view) {
        super(activity, view);
        this.activity = activity;
        // findRequiredView throws if the layout lacks this id, and the description string names
        // the field and method in that error.
        View view1 = Utils.findRequiredView(view, R.id.img_close, "field 'imgClose' and method 'onClick'");
        activity.imgClose = Utils.castView(view1, R.id.img_close, "field 'imgClose'", ImageView.class);
        imgCloseView = view1;
        // The debouncing listener drops rapid repeated clicks, so a double tap reaches onClick
        // once.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        WebActivity activity1 = this.activity;
        if(activity1 == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // The activity reference is cleared first, so a second unbind call throws instead of
            // touching released views.
            this.activity = null;
            activity1.imgClose = null;
            imgCloseView.setOnClickListener(null);
            imgCloseView = null;
            super.unbind();
        }
    }
}
