/*
 * Binds the query EditText of CitySelectActivity on top of the base class bindings, and clears
 * that field again on unbind.
 */
package com.ixvetor.news.ui.home;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.Utils;

import com.ixvetor.news.R;
import com.ixvetor.news.ui.base.BasePullWithRecyclerActivity_ViewBinding;

public class CitySelectActivity_ViewBinding extends BasePullWithRecyclerActivity_ViewBinding {
  private CitySelectActivity target;

  @UiThread
  public CitySelectActivity_ViewBinding(CitySelectActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mQuery = Utils.findRequiredViewAsType(source, R.id.query, "field 'mQuery'", EditText.class);
  }

  @Override
  public void unbind() {
    CitySelectActivity target = this.target;
    // A second unbind throws, because the first call clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mQuery = null;

    super.unbind();
  }
}
