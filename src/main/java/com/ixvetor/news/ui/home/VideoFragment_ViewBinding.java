/*
 * Binds the fragment's close button, mini-player layout and player frame by view id after the base
 * list bindings. Construction fails if any of these views is missing or has the wrong type. unbind
 * nulls the three fields before the base unbind runs. A second unbind call throws
 * IllegalStateException.
 */
package com.ixvetor.news.ui.home;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.ixvetor.news.R;
import com.ixvetor.news.ui.base.BasePullWithRecyclerFragment_ViewBinding;

public class VideoFragment_ViewBinding extends BasePullWithRecyclerFragment_ViewBinding {
  private VideoFragment target;

  @UiThread
  public VideoFragment_ViewBinding(VideoFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mClose = Utils.findRequiredViewAsType(source, R.id.close, "field 'mClose'", ImageView.class);
    target.mRelSmallLayout = Utils.findRequiredViewAsType(source, R.id.rel_small_layout, "field 'mRelSmallLayout'", RelativeLayout.class);
    target.mLayoutVideo = Utils.findRequiredViewAsType(source, R.id.layout_video, "field 'mLayoutVideo'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    VideoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mClose = null;
    target.mRelSmallLayout = null;
    target.mLayoutVideo = null;

    super.unbind();
  }
}
