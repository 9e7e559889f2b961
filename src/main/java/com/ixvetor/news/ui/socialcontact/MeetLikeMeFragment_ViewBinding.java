/*
 * Fills MeetLikeMeFragment's two @BindView fields from the inflated view tree and clears them
 * again on unbind. findRequiredViewAsType throws if either id is missing from the layout or
 * belongs to another view type.
 */
package com.ixvetor.news.ui.socialcontact;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvetor.news.R;

public class MeetLikeMeFragment_ViewBinding implements Unbinder {
  private MeetLikeMeFragment target;

  @UiThread
  public MeetLikeMeFragment_ViewBinding(MeetLikeMeFragment target, View source) {
    this.target = target;

    target.noMessage = Utils.findRequiredViewAsType(source, R.id.no_message, "field 'noMessage'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeetLikeMeFragment target = this.target;
    // A second unbind call fails here because the first call already nulled the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noMessage = null;
    target.mRecyclerView = null;
  }
}
