/*
 * Assigns the scan fragment's QR image, avatar image and name text from the inflated layout, and
 * clears them on unbind. Each lookup is required, so a missing or wrongly typed view fails while
 * binding rather than later.
 */
package com.ixvetor.news.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvetor.news.R;

public class EditScanFragment_ViewBinding implements Unbinder {
  private EditScanFragment target;

  @UiThread
  public EditScanFragment_ViewBinding(EditScanFragment target, View source) {
    this.target = target;

    target.ivScan = Utils.findRequiredViewAsType(source, R.id.iv_scan, "field 'ivScan'", ImageView.class);
    target.ivScanAvator = Utils.findRequiredViewAsType(source, R.id.iv_scan_avator, "field 'ivScanAvator'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditScanFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes the null check above reject any repeated unbind.
    this.target = null;

    target.ivScan = null;
    target.ivScanAvator = null;
    target.tvName = null;
  }
}
