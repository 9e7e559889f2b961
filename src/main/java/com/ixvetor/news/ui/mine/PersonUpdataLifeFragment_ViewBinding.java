/*
 * Extends the base pull-list binding with the fragment's filter bar and empty-message layouts. The
 * constructor lets the superclass bind first, then looks up both views. unbind nulls them, hands
 * off to the superclass, and throws if called twice.
 */
package com.ixvetor.news.ui.mine;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.ixvetor.news.R;
import com.ixvetor.news.ui.base.BasePullWithRecyclerFragment_ViewBinding;

public class PersonUpdataLifeFragment_ViewBinding extends BasePullWithRecyclerFragment_ViewBinding {
  private PersonUpdataLifeFragment target;

  @UiThread
  public PersonUpdataLifeFragment_ViewBinding(PersonUpdataLifeFragment target, View source) {
    super(target, source);

    this.target = target;

    target.linear = Utils.findRequiredViewAsType(source, R.id.linear, "field 'linear'", LinearLayout.class);
    target.noMessage = Utils.findRequiredViewAsType(source, R.id.no_message, "field 'noMessage'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PersonUpdataLifeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linear = null;
    target.noMessage = null;

    // Subclass fields are cleared before the superclass unbinds its own views.
    super.unbind();
  }
}
