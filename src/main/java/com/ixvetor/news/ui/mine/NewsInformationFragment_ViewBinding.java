/*
 * Connects NewsInformationFragment's views to its click handler. It binds replyNumber and
 * mRelMemberTop, and routes clicks on the top, collect and comment rows to onViewClicked. Each row
 * uses DebouncingOnClickListener, which ignores further clicks until the current one has been
 * handled. The three row views are kept so unbind can remove their listeners. unbind also nulls
 * the two fields and throws IllegalStateException if called again after target was cleared.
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

public class NewsInformationFragment_ViewBinding implements Unbinder {
    private NewsInformationFragment target;

    private View topView;
    private View collectView;
    private View commentView;

    @UiThread
    public NewsInformationFragment_ViewBinding(final NewsInformationFragment target, View source) {
        this.target = target;

        target.replyNumber = Utils.findRequiredViewAsType(source, R.id.reply_number, "field 'replyNumber'", TextView.class);
        // The top row is both a bound field and a click source. It is found once, cast for the
        // field and kept for listener removal.
        View top = Utils.findRequiredView(source, R.id.rl_member_top, "field 'mRelMemberTop' and method 'onViewClicked'");
        target.mRelMemberTop = Utils.castView(top, R.id.rl_member_top, "field 'mRelMemberTop'", RelativeLayout.class);
        topView = top;
        top.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View collect = Utils.findRequiredView(source, R.id.rl_member_collect, "method 'onViewClicked'");
        collectView = collect;
        collect.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View comment = Utils.findRequiredView(source, R.id.rl_member_comment, "method 'onViewClicked'");
        commentView = comment;
        comment.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Implements Unbinder directly, so there is no superclass binding to clear afterwards.
     */
    @Override
    @CallSuper
    public void unbind() {
        NewsInformationFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.replyNumber = null;
        target.mRelMemberTop = null;

        topView.setOnClickListener(null);
        topView = null;
        collectView.setOnClickListener(null);
        collectView = null;
        commentView.setOnClickListener(null);
        commentView = null;
    }
}
