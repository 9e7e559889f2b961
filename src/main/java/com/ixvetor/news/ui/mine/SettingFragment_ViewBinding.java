/*
 * Connects SettingFragment's four view fields and six click targets to the inflated layout, and
 * detaches them again in unbind. Four of the click targets have no field in the fragment, so only
 * this binding holds them. All six targets forward to the fragment's single onClick, which
 * branches on the view id. The privacy row is both a field and a click target, and unbind throws
 * if called a second time.
 */
package com.ixvetor.news.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvetor.news.R;

public class SettingFragment_ViewBinding implements Unbinder {
    /**
     * Null after unbind, and that null marks the binding as cleared.
     */
    private SettingFragment target;

    /**
     * Held so unbind can remove their listeners. Most of these views have no matching field in the
     * fragment.
     */
    private View memberPrivacyView;
    private View fontSizeView;
    private View updatePasswdView;
    private View impowerView;
    private View quitView;
    private View clearCacheView;

    @UiThread
    public SettingFragment_ViewBinding(final SettingFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup fails with the quoted field name if the id is missing or the view is of
        // another class.
        target.fontSizeTv = Utils.findRequiredViewAsType(source, R.id.font_size_tv, "field 'fontSizeTv'", TextView.class);
        target.tvCacheSize = Utils.findRequiredViewAsType(source, R.id.tv_cache_size, "field 'tvCacheSize'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_member_privacy, "field 'rlMemberPrivacy' and method 'onClick'");
        target.rlMemberPrivacy = Utils.castView(view, R.id.rl_member_privacy, "field 'rlMemberPrivacy'", RelativeLayout.class);
        memberPrivacyView = view;
        // Every click passes through a debouncing listener, so rapid repeated taps on these rows
        // are collapsed before reaching onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvPassphone = Utils.findRequiredViewAsType(source, R.id.tv_pass_or_phone, "field 'tvPassphone'", TextView.class);
        // Method-only target: the description names just onClick because no field receives this
        // view.
        view = Utils.findRequiredView(source, R.id.font_size_rl, "method 'onClick'");
        fontSizeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_member_update_passwd, "method 'onClick'");
        updatePasswdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_member_impower, "method 'onClick'");
        impowerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_quit, "method 'onClick'");
        quitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.member_clear_cache, "method 'onClick'");
        clearCacheView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local so this.target can be cleared first. A null value here means unbind
        // already ran.
        SettingFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.fontSizeTv = null;
        target.tvCacheSize = null;
        target.rlMemberPrivacy = null;
        target.tvPassphone = null;

        // Listeners are removed after the fields are nulled, using this binding's own references
        // to the views.
        memberPrivacyView.setOnClickListener(null);
        memberPrivacyView = null;
        fontSizeView.setOnClickListener(null);
        fontSizeView = null;
        updatePasswdView.setOnClickListener(null);
        updatePasswdView = null;
        impowerView.setOnClickListener(null);
        impowerView = null;
        quitView.setOnClickListener(null);
        quitView = null;
        clearCacheView.setOnClickListener(null);
        clearCacheView = null;
    }
}
