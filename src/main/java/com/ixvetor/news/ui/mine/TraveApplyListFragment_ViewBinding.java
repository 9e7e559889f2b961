/*
 * Connects TraveApplyListFragment's two state buttons and its RecyclerView to its fields and sends
 * clicks on both buttons to onViewClicked. The constructor looks up and type-checks each view and
 * keeps the two buttons, so unbind can remove their listeners after nulling the fields; a second
 * unbind throws IllegalStateException.
 */
package com.ixvetor.news.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvetor.news.R;

public class TraveApplyListFragment_ViewBinding implements Unbinder {
  private TraveApplyListFragment target;

  private View viewReplied;

  private View viewNotReturn;

  @UiThread
  public TraveApplyListFragment_ViewBinding(final TraveApplyListFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.replied, "field 'replied' and method 'onViewClicked'");
    target.replied = Utils.castView(view, R.id.replied, "field 'replied'", Button.class);
    viewReplied = view;
    // Both buttons share onViewClicked, which tells them apart by id; the debouncing listener
    // drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.not_return, "field 'notReturn' and method 'onViewClicked'");
    target.notReturn = Utils.castView(view, R.id.not_return, "field 'notReturn'", Button.class);
    viewNotReturn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The list has no click binding, so it is not kept for unbind.
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TraveApplyListFragment target = this.target;
    // target being null marks the binding as already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.replied = null;
    target.notReturn = null;
    target.recycleView = null;

    // Listeners are detached so the buttons stop calling into the fragment.
    viewReplied.setOnClickListener(null);
    viewReplied = null;
    viewNotReturn.setOnClickListener(null);
    viewNotReturn = null;
  }
}
