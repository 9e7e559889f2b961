/*
 * Connects the activity's view fields to its inflated layout and routes clicks on the comment
 * list, praise, favourite and send-comment views to onViewClicked. The constructor looks each view
 * up by id and casts it. unbind later clears the same fields and detaches the click listeners.
 */
package com.ixvetor.news.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvetor.news.R;
import com.ixvetor.news.widgets.PhotoViewPager;

public class NewsPhotoDetailActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is how a second unbind is detected.
   */
  private NewsPhotoDetailActivity target;

  /**
   * Kept apart from the activity's fields so that unbind can still remove their listeners after
   * those fields are nulled.
   */
  private View viewCommentList;
  private View viewInfoPraise;
  private View viewFootbarFavorite;
  private View viewFootbarSendComment;

  @UiThread
  public NewsPhotoDetailActivity_ViewBinding(final NewsPhotoDetailActivity target, View source) {
    this.target = target;

    View view;
    // Lookups fail at once when an id is absent from the layout or the view has another type; the
    // quoted text names the field in that failure.
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.news_photo_viewpager, "field 'mViewpager'", PhotoViewPager.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.photo_detail_title_tv, "field 'mTvTitle'", TextView.class);
    target.mCommentSize = Utils.findRequiredViewAsType(source, R.id.comment_size, "field 'mCommentSize'", TextView.class);
    // The comment list is both a field and a click target, so it is found once, cast for the field
    // and then given the listener.
    view = Utils.findRequiredView(source, R.id.comment_list, "field 'mCommentList' and method 'onViewClicked'");
    target.mCommentList = Utils.castView(view, R.id.comment_list, "field 'mCommentList'", RelativeLayout.class);
    viewCommentList = view;
    // DebouncingOnClickListener ignores clicks arriving in quick succession, so a double tap does
    // not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.info_praise, "field 'mInfoPraise' and method 'onViewClicked'");
    target.mInfoPraise = Utils.castView(view, R.id.info_praise, "field 'mInfoPraise'", TextView.class);
    viewInfoPraise = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mFavoriteProgressbar = Utils.findRequiredViewAsType(source, R.id.favorite_progressbar, "field 'mFavoriteProgressbar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.footbar_favorite, "field 'mFootbarFavorite' and method 'onViewClicked'");
    target.mFootbarFavorite = Utils.castView(view, R.id.footbar_favorite, "field 'mFootbarFavorite'", ImageView.class);
    viewFootbarFavorite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.footbar_send_comment, "field 'mFootbarSendComment' and method 'onViewClicked'");
    target.mFootbarSendComment = Utils.castView(view, R.id.footbar_send_comment, "field 'mFootbarSendComment'", TextView.class);
    viewFootbarSendComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsPhotoDetailActivity target = this.target;
    // The binding can be cleared only once; the reference is dropped before the fields are
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewpager = null;
    target.mTvTitle = null;
    target.mCommentSize = null;
    target.mCommentList = null;
    target.mInfoPraise = null;
    target.mFavoriteProgressbar = null;
    target.mFootbarFavorite = null;
    target.mFootbarSendComment = null;

    // Listeners are removed through the stored views because the activity's fields for them were
    // nulled above.
    viewCommentList.setOnClickListener(null);
    viewCommentList = null;
    viewInfoPraise.setOnClickListener(null);
    viewInfoPraise = null;
    viewFootbarFavorite.setOnClickListener(null);
    viewFootbarFavorite = null;
    viewFootbarSendComment.setOnClickListener(null);
    viewFootbarSendComment = null;
  }
}
