package com.ixvetor.news.ui.socialcontact;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvetor.news.R;
import com.flyco.tablayout.CommonTabLayout;

public class MeetLikeFragment_ViewBinding implements Unbinder {

    private MeetLikeFragment target;

    @UiThread
    public MeetLikeFragment_ViewBinding(MeetLikeFragment target, View view) {
        this.target = target;
        target.mTab = Utils.findRequiredViewAsType(view, R.id.tl_tab, "field 'mTab'", CommonTabLayout.class);
        target.baseActionLin = Utils.findRequiredViewAsType(view, R.id.base_action_lin, "field 'baseActionLin'",
                LinearLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(view, R.id.viewpager, "field 'mViewPager'",
                ViewPager.class);
        target.btnLeft = Utils.findRequiredViewAsType(view, R.id.btn_left, "field 'btnLeft'",
                Button.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        MeetLikeFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mTab = null;
        target.baseActionLin = null;
        target.mViewPager = null;
        target.btnLeft = null;
    }
}
