/*
 * Binds the label-editing fragment's two recycler views and its add-label click target, then
 * releases them on unbind. The constructor looks up each required view in the source view and
 * assigns it to the fragment's fields. unbind nulls those fields and detaches the listener, and a
 * second call throws.
 */
package com.ixvetor.news.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvetor.news.R;

import z.sye.space.library.DragRecyclerView;
import z.sye.space.library.UnsignedRecyclerView;

public class EditLableFragment_ViewBinding implements Unbinder {
  private EditLableFragment target;

  /**
   * Kept so unbind can remove the click listener from the same view it was set on.
   */
  private View viewLableAdd;

  @UiThread
  public EditLableFragment_ViewBinding(final EditLableFragment target, View source) {
    this.target = target;

    View view;
    target.dragView = Utils.findRequiredViewAsType(source, R.id.dragView, "field 'dragView'", DragRecyclerView.class);
    target.unsignedView = Utils.findRequiredViewAsType(source, R.id.unsignedView, "field 'unsignedView'", UnsignedRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_lable_add, "method 'onClick'");
    viewLableAdd = view;
    // The debouncing listener passes the clicked view on to the fragment's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditLableFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dragView = null;
    target.unsignedView = null;

    viewLableAdd.setOnClickListener(null);
    viewLableAdd = null;
  }
}
