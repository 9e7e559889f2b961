/*
 * Butter Knife binder for BasePullWithRecyclerActivity. The constructor assigns mPullView from the
 * required recyclerview id and mProgressContainer from the optional progressContainer id. unbind
 * clears both fields and the stored target, and throws if called again.
 */
package com.ixvetor.news.ui.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvetor.libs.base.ui.PullView;
import com.ixvetor.news.R;

public class BasePullWithRecyclerActivity_ViewBinding implements Unbinder {
  private BasePullWithRecyclerActivity target;

  @UiThread
  public BasePullWithRecyclerActivity_ViewBinding(BasePullWithRecyclerActivity target,
      View source) {
    this.target = target;

    // A missing recyclerview fails the lookup, while a missing progressContainer leaves the field
    // null, which is why the activity null-checks it.
    target.mPullView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mPullView'", PullView.class);
    target.mProgressContainer = Utils.findOptionalViewAsType(source, R.id.progressContainer, "field 'mProgressContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BasePullWithRecyclerActivity target = this.target;
    // The target is cleared below, so a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPullView = null;
    target.mProgressContainer = null;
  }
}
