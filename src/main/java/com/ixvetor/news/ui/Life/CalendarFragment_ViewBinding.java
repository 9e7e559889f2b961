/*
 * Butter Knife view binding for CalendarFragment: the constructor finds definedview in the
 * inflated source view and assigns it to the fragment, and unbind clears it again.
 */
package com.ixvetor.news.ui.Life;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvetor.news.R;
import com.ixvetor.news.widgets.DefinedScrollView;

public class CalendarFragment_ViewBinding implements Unbinder {
  private CalendarFragment target;

  @UiThread
  public CalendarFragment_ViewBinding(CalendarFragment target, View source) {
    this.target = target;

    // Throws if the layout lacks this id or the view is not a DefinedScrollView, so a layout
    // mismatch shows up at bind time.
    target.definedview = Utils.findRequiredViewAsType(source, R.id.definedview, "field 'definedview'", DefinedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CalendarFragment target = this.target;
    // target is nulled before the field is cleared, so a second unbind throws instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.definedview = null;
  }
}
