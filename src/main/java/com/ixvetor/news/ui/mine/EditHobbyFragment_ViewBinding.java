/*
 * Attaches EditHobbyFragment's rv_hobby RecyclerView from source to its field, throwing if the
 * view is missing or is not a RecyclerView. unbind nulls the field and throws on a second call.
 */
package com.ixvetor.news.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvetor.news.R;

public class EditHobbyFragment_ViewBinding implements Unbinder {
  private EditHobbyFragment target;

  @UiThread
  public EditHobbyFragment_ViewBinding(EditHobbyFragment target, View source) {
    this.target = target;

    target.rvHobby = Utils.findRequiredViewAsType(source, R.id.rv_hobby, "field 'rvHobby'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditHobbyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvHobby = null;
  }
}
