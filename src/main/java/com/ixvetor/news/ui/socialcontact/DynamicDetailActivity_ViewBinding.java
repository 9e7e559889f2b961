/*
 * Connects the activity's view fields and its click handler to views in the inflated layout, and
 * disconnects them again. The constructor looks up each required id, casts it to the field's type
 * and stores it on the target. The four clickable views also get a debouncing listener that
 * forwards to target.onClick and are kept in fields here. unbind may be called once, after which
 * the target's view fields are null and those listeners are removed.
 */
package com.ixvetor.news.ui.socialcontact;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvetor.news.R;
import com.ixvetor.news.widgets.NineGridlayout;
import com.ixvetor.news.widgets.OldSnsCommentLayout;
import com.ixvetor.plugin.sns.widget.EmojiconTextView;
import com.ixvetor.plugin.sns.widget.SnsCommentFooter;

public class DynamicDetailActivity_ViewBinding implements Unbinder {
  private DynamicDetailActivity target;

  private View snsShareView;
  private View tvDelView;
  private View imgSendPraiseView;
  private View imgSendCommentView;

  /**
   * Must run on the UI thread. findRequiredView and castView fail with an error naming the quoted
   * field or method when an id is missing from source or has the wrong type.
   */
  @UiThread
  public DynamicDetailActivity_ViewBinding(DynamicDetailActivity target, View source) {
    this.target = target;

    View view;
    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'imgAvatar'", ImageView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", EmojiconTextView.class);
    target.imagesList = Utils.findRequiredViewAsType(source, R.id.images_list, "field 'imagesList'", NineGridlayout.class);
    target.imgShare = Utils.findRequiredViewAsType(source, R.id.img_share, "field 'imgShare'", ImageView.class);
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tvShare'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sns_share_linear, "field 'snsShareLinear' and method 'onClick'");
    target.snsShareLinear = Utils.castView(view, R.id.sns_share_linear, "field 'snsShareLinear'", LinearLayout.class);
    snsShareView = view;
    // Butter Knife's DebouncingOnClickListener ignores clicks that follow each other before the
    // next main-thread pass, so a rapid double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.tvReleaseTime = Utils.findRequiredViewAsType(source, R.id.tv_release_time, "field 'tvReleaseTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_del, "field 'tvDel' and method 'onClick'");
    target.tvDel = Utils.castView(view, R.id.tv_del, "field 'tvDel'", TextView.class);
    tvDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_send_praise, "field 'imgSendPraise' and method 'onClick'");
    target.imgSendPraise = Utils.castView(view, R.id.img_send_praise, "field 'imgSendPraise'", ImageView.class);
    imgSendPraiseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.commentList = Utils.findRequiredViewAsType(source, R.id.comment_list, "field 'commentList'", OldSnsCommentLayout.class);
    target.footCommentFooter = Utils.findRequiredViewAsType(source, R.id.foot_comment_footer, "field 'footCommentFooter'", SnsCommentFooter.class);
    // The send-comment button has no field; only its click is bound, and its view is kept solely
    // so unbind can clear the listener.
    view = Utils.findRequiredView(source, R.id.img_send_comment, "method 'onClick'");
    imgSendCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Because target is cleared first, a second call throws IllegalStateException. The target's
   * fields are nulled so the activity stops referencing the views, and the listeners are removed
   * from the kept views.
   */
  @Override
  @CallSuper
  public void unbind() {
    DynamicDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgAvatar = null;
    target.tvNickname = null;
    target.tvContent = null;
    target.imagesList = null;
    target.imgShare = null;
    target.tvShare = null;
    target.snsShareLinear = null;
    target.tvLocation = null;
    target.tvReleaseTime = null;
    target.tvDel = null;
    target.imgSendPraise = null;
    target.commentList = null;
    target.footCommentFooter = null;

    snsShareView.setOnClickListener(null);
    snsShareView = null;
    tvDelView.setOnClickListener(null);
    tvDelView = null;
    imgSendPraiseView.setOnClickListener(null);
    imgSendPraiseView = null;
    imgSendCommentView.setOnClickListener(null);
    imgSendCommentView = null;
  }
}
