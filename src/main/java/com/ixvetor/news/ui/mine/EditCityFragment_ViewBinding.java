/*
 * Attaches EditCityFragment's search box, empty-state layout, region list, side bar, letter
 * overlay, list frame and search list from source to its fields. Each lookup throws if the id is
 * missing or the view is of the wrong class, naming the field in the message. unbind nulls all
 * seven fields and may run only once: target is cleared first, so a second call throws
 * IllegalStateException.
 */
package com.ixvetor.news.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvetor.news.R;
import com.ixvetor.news.widgets.MyListView;
import com.ixvetor.news.widgets.SideBar;

public class EditCityFragment_ViewBinding implements Unbinder {
  private EditCityFragment target;

  @UiThread
  public EditCityFragment_ViewBinding(EditCityFragment target, View source) {
    this.target = target;

    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.llNoMessage = Utils.findRequiredViewAsType(source, R.id.ll_no_message, "field 'llNoMessage'", LinearLayout.class);
    target.rvCity = Utils.findRequiredViewAsType(source, R.id.rv_city, "field 'rvCity'", RecyclerView.class);
    target.sideBar = Utils.findRequiredViewAsType(source, R.id.side_bar, "field 'sideBar'", SideBar.class);
    target.flList = Utils.findRequiredViewAsType(source, R.id.fl_list, "field 'flList'", FrameLayout.class);
    target.dialog = Utils.findRequiredViewAsType(source, R.id.dialog, "field 'dialog'", TextView.class);
    // The view at lv_search must be a MyListView, or this lookup throws.
    target.lvSearch = Utils.findRequiredViewAsType(source, R.id.lv_search, "field 'lvSearch'", MyListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditCityFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.llNoMessage = null;
    target.rvCity = null;
    target.sideBar = null;
    target.flList = null;
    target.dialog = null;
    target.lvSearch = null;
  }
}
