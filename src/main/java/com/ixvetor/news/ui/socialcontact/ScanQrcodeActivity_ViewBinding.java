/*
 * Binds ScanQrcodeActivity's ZXingView field from the layout, throwing if the view is missing or
 * of another type, and sets the field to null on unbind. Calling unbind twice throws
 * IllegalStateException.
 */
package com.ixvetor.news.ui.socialcontact;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvetor.news.R;

import org.chzz.qrcode.zxing.ZXingView;

public class ScanQrcodeActivity_ViewBinding implements Unbinder {
  private ScanQrcodeActivity target;

  @UiThread
  public ScanQrcodeActivity_ViewBinding(ScanQrcodeActivity target, View source) {
    this.target = target;

    target.mZxingview = Utils.findRequiredViewAsType(source, R.id.zxingview, "field 'mZxingview'", ZXingView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanQrcodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mZxingview = null;
  }
}
