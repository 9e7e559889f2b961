/*
 * Attaches the no_message LinearLayout to NewsCommentaryFragment.noMessage after the superclass
 * binding has bound its own views. unbind clears this field, then the superclass bindings. A
 * repeated unbind throws IllegalStateException, because target has already been set to null.
 */
package com.ixvetor.news.ui.mine;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.ixvetor.news.R;
import com.ixvetor.news.ui.base.BasePullWithRecyclerFragment_ViewBinding;

public class NewsCommentaryFragment_ViewBinding extends BasePullWithRecyclerFragment_ViewBinding {
    private NewsCommentaryFragment target;

    @UiThread
    public NewsCommentaryFragment_ViewBinding(NewsCommentaryFragment target, View source) {
        super(target, source);

        this.target = target;

        target.noMessage = Utils.findRequiredViewAsType(source, R.id.no_message, "field 'noMessage'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        NewsCommentaryFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.noMessage = null;

        super.unbind();
    }
}
