/*
 * Binds OldFindPwdFragment's account and email fields and its find button. Button clicks reach
 * onClick through DebouncingOnClickListener, so rapid repeat taps are dropped. The button view is
 * kept so unbind can remove the listener. unbind nulls the three fields, detaches the listener,
 * and throws IllegalStateException if the binding was already cleared.
 */
package com.ixvetor.news.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvetor.news.R;
import com.ixvetor.news.widgets.AllClearEditText;

public class OldFindPwdFragment_ViewBinding implements Unbinder {
    private OldFindPwdFragment target;

    private View findButtonView;

    @UiThread
    public OldFindPwdFragment_ViewBinding(final OldFindPwdFragment target, View source) {
        this.target = target;

        target.mEtAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'mEtAccount'", AllClearEditText.class);
        target.mEtEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'mEtEmail'", AllClearEditText.class);
        // The button is found once, then used both as the mBtnFind field and as the click source.
        View find = Utils.findRequiredView(source, R.id.btn_find, "field 'mBtnFind' and method 'onClick'");
        target.mBtnFind = Utils.castView(find, R.id.btn_find, "field 'mBtnFind'", Button.class);
        findButtonView = find;
        find.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        OldFindPwdFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind fail the null check above.
        this.target = null;

        target.mEtAccount = null;
        target.mEtEmail = null;
        target.mBtnFind = null;

        findButtonView.setOnClickListener(null);
        findButtonView = null;
    }
}
