/*
 * Extends the base list binding with the fragment's no_message layout. The constructor binds the
 * base views first and then noMessage. unbind clears noMessage before the base binding clears its
 * own views.
 */
package com.ixvetor.news.ui.mine;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.ixvetor.news.R;
import com.ixvetor.news.ui.base.BasePullWithRecyclerFragment_ViewBinding;

public class ReplyNewsFragment_ViewBinding extends BasePullWithRecyclerFragment_ViewBinding {
    private ReplyNewsFragment target;

    @UiThread
    public ReplyNewsFragment_ViewBinding(ReplyNewsFragment target, View source) {
        super(target, source);
        this.target = target;

        target.noMessage = Utils.findRequiredViewAsType(source, R.id.no_message, "field 'noMessage'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ReplyNewsFragment target = this.target;
        // A second unbind throws here, before the base unbind can run twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.noMessage = null;

        super.unbind();
    }
}
