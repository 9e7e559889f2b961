/*
 * Binds six views of the post-compose layout into a SnsUploadFragment's fields and sends clicks on
 * the location row to onViewClicked. unbind clears those fields and that listener, and it throws
 * if called twice.
 */
package com.ixvetor.news.ui.socialcontact;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvetor.libs.widgets.MGridLayout;
import com.ixvetor.news.R;
import com.ixvetor.plugin.sns.widget.EmojiconEditText;
import com.ixvetor.plugin.sns.widget.SnsUploadSayFooter;

public class SnsUploadFragment_ViewBinding implements Unbinder {
  private SnsUploadFragment target;

  /**
   * Kept because the location row's listener must be cleared in unbind.
   */
  private View viewLlLocationSelect;

  /**
   * Runs on the UI thread. A missing id or a view of the wrong type throws here, and the quoted
   * text names the field in the error.
   */
  @UiThread
  public SnsUploadFragment_ViewBinding(final SnsUploadFragment target, View source) {
    this.target = target;

    View view;
    target.mSnsDescTv = Utils.findRequiredViewAsType(source, R.id.sns_desc_tv, "field 'mSnsDescTv'", EmojiconEditText.class);
    target.mGvPhotos = Utils.findRequiredViewAsType(source, R.id.gv_photos, "field 'mGvPhotos'", MGridLayout.class);
    // One lookup serves both the typed field and the click listener.
    view = Utils.findRequiredView(source, R.id.ll_location_select, "field 'mLlLocationSelect' and method 'onViewClicked'");
    target.mLlLocationSelect = Utils.castView(view, R.id.ll_location_select, "field 'mLlLocationSelect'", LinearLayout.class);
    viewLlLocationSelect = view;
    // The listener is debounced and ignores the view it receives, since onViewClicked takes no
    // argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.mTvPlace = Utils.findRequiredViewAsType(source, R.id.tv_place, "field 'mTvPlace'", TextView.class);
    target.mSayFooter = Utils.findRequiredViewAsType(source, R.id.say_footer, "field 'mSayFooter'", SnsUploadSayFooter.class);
    target.mLinRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'mLinRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SnsUploadFragment target = this.target;
    // A null target marks the binding as released, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSnsDescTv = null;
    target.mGvPhotos = null;
    target.mLlLocationSelect = null;
    target.mTvPlace = null;
    target.mSayFooter = null;
    target.mLinRoot = null;

    // The listener captures the fragment, so it is removed to let the views drop their reference
    // to it.
    viewLlLocationSelect.setOnClickListener(null);
    viewLlLocationSelect = null;
  }
}
