package com.ixvetor.news.ui.socialcontact;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvetor.news.R;

public class MeetILikeFragment_ViewBinding implements Unbinder {

    private MeetILikeFragment target;

    @UiThread
    public MeetILikeFragment_ViewBinding(MeetILikeFragment target, View view) {
        this.target = target;
        target.noMessage = Utils.findRequiredViewAsType(view, R.id.no_message, "field 'noMessage'",
                LinearLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.recycle_view, "field 'mRecyclerView'",
                RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        MeetILikeFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.noMessage = null;
        target.mRecyclerView = null;
    }
}
