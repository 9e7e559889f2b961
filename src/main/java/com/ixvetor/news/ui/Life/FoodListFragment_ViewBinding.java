/*
 * Butter Knife binding for FoodListFragment. After the base class binds its own views, it finds
 * the filter row and the empty-state layout and wires the publish button to onClick. unbind clears
 * these fields and the click listener, then lets the base class release its part.
 */
package com.ixvetor.news.ui.Life;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvetor.news.R;
import com.ixvetor.news.ui.base.BasePullWithRecyclerFragment_ViewBinding;

public class FoodListFragment_ViewBinding extends BasePullWithRecyclerFragment_ViewBinding {
  private FoodListFragment target;

  private View publishView;

  @UiThread
  public FoodListFragment_ViewBinding(final FoodListFragment target, View source) {
    // The base binding runs first, so inherited views are bound before this class's own.
    super(target, source);

    this.target = target;

    target.linear = Utils.findRequiredViewAsType(source, R.id.linear, "field 'linear'", LinearLayout.class);
    target.noMessage = Utils.findRequiredViewAsType(source, R.id.no_message, "field 'noMessage'", LinearLayout.class);
    // Required lookup: a layout without img_publish fails at bind time with a message naming the
    // onClick method.
    publishView = Utils.findRequiredView(source, R.id.img_publish, "method 'onClick'");
    // DebouncingOnClickListener drops rapid repeat taps before calling the fragment.
    publishView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    FoodListFragment target = this.target;
    // A second unbind throws because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linear = null;
    target.noMessage = null;

    // Removing the listener drops the view's reference to the fragment.
    publishView.setOnClickListener(null);
    publishView = null;

    // The base class is unbound last, after this class's own fields.
    super.unbind();
  }
}
