package com.ixvetor.news.ui.socialcontact;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvetor.news.R;
import com.ixvetor.news.widgets.CustomViewPager;
import com.flyco.tablayout.CommonTabLayout;

public class MakingFriendsFragment_ViewBinding implements Unbinder {

    private MakingFriendsFragment target;

    private View imgRightView;

    private View btnNoticeView;

    @UiThread
    public MakingFriendsFragment_ViewBinding(final MakingFriendsFragment target, View view) {
        this.target = target;
        target.mImgFriend = Utils.findRequiredViewAsType(view, R.id.img_friend, "field 'mImgFriend'",
                ImageView.class);
        target.mTlTab = Utils.findRequiredViewAsType(view, R.id.tl_tab, "field 'mTlTab'",
                CommonTabLayout.class);
        View view1 = Utils.findRequiredView(view, R.id.img_right, "field 'mImgRight' and method 'onClick'");
        target.mImgRight = Utils.castView(view1, R.id.img_right, "field 'mImgRight'", ImageView.class);
        imgRightView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick();
            }
        });
        target.mLeftInfoTip = Utils.findRequiredViewAsType(view, R.id.left_info_tip, "field 'mLeftInfoTip'",
                ImageView.class);
        target.mBtnLeft = Utils.findRequiredViewAsType(view, R.id.btn_left, "field 'mBtnLeft'",
                FrameLayout.class);
        target.mViewpager = Utils.findRequiredViewAsType(view, R.id.viewpager, "field 'mViewpager'",
                CustomViewPager.class);
        target.mLinearlayout = Utils.findRequiredViewAsType(view, R.id.linearlayout, "field 'mLinearlayout'",
                LinearLayout.class);
        target.mBaseActionLin = Utils.findRequiredViewAsType(view, R.id.base_action_lin, "field 'mBaseActionLin'",
                LinearLayout.class);
        view = Utils.findRequiredView(view, R.id.btn_notice, "field 'mBtnNotice' and method 'onLeftClick'");
        target.mBtnNotice = Utils.castView(view, R.id.btn_notice, "field 'mBtnNotice'", Button.class);
        btnNoticeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onLeftClick();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        MakingFriendsFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mImgFriend = null;
        target.mTlTab = null;
        target.mImgRight = null;
        target.mLeftInfoTip = null;
        target.mBtnLeft = null;
        target.mViewpager = null;
        target.mLinearlayout = null;
        target.mBaseActionLin = null;
        target.mBtnNotice = null;

        imgRightView.setOnClickListener(null);
        imgRightView = null;
        btnNoticeView.setOnClickListener(null);
        btnNoticeView = null;
    }
}
