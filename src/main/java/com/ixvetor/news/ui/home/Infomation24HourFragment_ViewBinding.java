package com.ixvetor.news.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvetor.news.R;

/**
 * Binds the list, refresh layout and progress container of an Infomation24HourFragment from its
 * root view, failing if any id is missing or has the wrong type. unbind clears them again and may
 * run only once. No click handlers are wired here.
 */
public class Infomation24HourFragment_ViewBinding implements Unbinder {
  private Infomation24HourFragment target;

  @UiThread
  public Infomation24HourFragment_ViewBinding(Infomation24HourFragment target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swipeToLoadLayout'", SwipeRefreshLayout.class);
    target.progressContainer = Utils.findRequiredViewAsType(source, R.id.progressContainer, "field 'progressContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Infomation24HourFragment target = this.target;
    // Calling unbind twice throws, because target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.swipeToLoadLayout = null;
    target.progressContainer = null;
  }
}
