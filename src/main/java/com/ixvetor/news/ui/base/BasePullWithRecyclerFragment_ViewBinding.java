/*
 * Looks up the fragment's pull list and optional progress container under the root view, stores
 * them in its fields, and clears both fields on unbind, which works once per binding.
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

public class BasePullWithRecyclerFragment_ViewBinding implements Unbinder {
  private BasePullWithRecyclerFragment target;

  @UiThread
  public BasePullWithRecyclerFragment_ViewBinding(BasePullWithRecyclerFragment target,
      View source) {
    this.target = target;

    target.mPullView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mPullView'", PullView.class);
    // The progress container may be absent from the layout, leaving the field null, so the
    // fragment null-checks it before each use.
    target.mProgressContainer = Utils.findOptionalViewAsType(source, R.id.progressContainer, "field 'mProgressContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BasePullWithRecyclerFragment target = this.target;
    // A second unbind throws here because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPullView = null;
    target.mProgressContainer = null;
  }
}
