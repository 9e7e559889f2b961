/*
 * Connects a PersonalInfoFragment's view fields to the views with matching ids inside a source
 * view, and sends taps on seven of those views to the fragment's single onClick method. The
 * constructor does all the lookups and listener wiring in one pass, so it must run after the
 * layout holding every listed id has been inflated. A required lookup throws if its id is missing
 * or the view has the wrong type, and the message uses the description string. unbind is the
 * matching teardown: it nulls every fragment field, removes the seven listeners and clears the
 * target, so a later unbind call throws.
 */
package com.ixvetor.news.ui.socialcontact;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvetor.news.R;
import com.ixvetor.news.widgets.CustomGridView;
import com.ixvetor.news.widgets.DropZoomScrollView;
import com.ixvetor.news.widgets.InnerScrollView;
import com.ixvetor.news.widgets.ObservableScrollView;
import com.galvidex.library.FlowLayout;

public class PersonalInfoFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. It is set to null by unbind, and that null is how a repeated unbind
   * is detected.
   */
  private PersonalInfoFragment target;

  /**
   * Each of these holds a raw view that got a click listener, so unbind can remove the listener
   * even though the matching fragment field has already been nulled.
   */
  private View ivLableDragDownView;

  private View ivHobbyDragDownView;

  private View chatView;

  private View addFriendsView;

  private View reportView;

  private View tvDynamicView;

  private View tvDynamicRightView;

  /**
   * Runs on the UI thread. Each plain field is found and cast in one call, while each clickable
   * view is found once, cast into the fragment field and kept locally for unbind.
   */
  @UiThread
  public PersonalInfoFragment_ViewBinding(final PersonalInfoFragment target, View source) {
    this.target = target;

    target.llHead = Utils.findRequiredViewAsType(source, R.id.ll_head, "field 'llHead'", LinearLayout.class);
    target.rlBg = Utils.findRequiredViewAsType(source, R.id.rl_bg, "field 'rlBg'", RelativeLayout.class);
    target.flLable = Utils.findRequiredViewAsType(source, R.id.fl_lable, "field 'flLable'", FlowLayout.class);
    View view;
    // The description names both the field and the onClick method, so a failed lookup reports both
    // uses of this id.
    view = Utils.findRequiredView(source, R.id.iv_lable_drag_down, "field 'ivLableDragDown' and method 'onClick'");
    target.ivLableDragDown = Utils.castView(view, R.id.iv_lable_drag_down, "field 'ivLableDragDown'", ImageView.class);
    ivLableDragDownView = view;
    // The debouncing listener suppresses a second tap that arrives straight after the first, so a
    // quick double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven listeners call the same onClick with the tapped view, so the fragment has to
        // tell them apart from that view, for example by its id.
        target.onClick(p0);
      }
    });
    target.llDynamic = Utils.findRequiredViewAsType(source, R.id.ll_dynamic, "field 'llDynamic'", LinearLayout.class);
    target.tvInfoNickname = Utils.findRequiredViewAsType(source, R.id.tv_info_nickname, "field 'tvInfoNickname'", TextView.class);
    target.tvInfoOccu = Utils.findRequiredViewAsType(source, R.id.tv_info_occu, "field 'tvInfoOccu'", TextView.class);
    target.tvInfoIncomeYear = Utils.findRequiredViewAsType(source, R.id.tv_info_income_year, "field 'tvInfoIncomeYear'", TextView.class);
    target.tvInfoCity = Utils.findRequiredViewAsType(source, R.id.tv_info_city, "field 'tvInfoCity'", TextView.class);
    target.tvInfoHometown = Utils.findRequiredViewAsType(source, R.id.tv_info_hometown, "field 'tvInfoHometown'", TextView.class);
    target.tvInfoPlace = Utils.findRequiredViewAsType(source, R.id.tv_info_place, "field 'tvInfoPlace'", TextView.class);
    target.tvSign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tvSign'", TextView.class);
    target.tvInfoSign = Utils.findRequiredViewAsType(source, R.id.tv_info_sign, "field 'tvInfoSign'", TextView.class);
    target.tvInfoIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_info_introduce_oneself, "field 'tvInfoIntroduce'", TextView.class);
    target.llIntroduce = Utils.findRequiredViewAsType(source, R.id.ll_introduce_oneself, "field 'llIntroduce'", LinearLayout.class);
    target.gvInfoHobby = Utils.findRequiredViewAsType(source, R.id.gv_info_hobby, "field 'gvInfoHobby'", CustomGridView.class);
    View view1;
    view1 = Utils.findRequiredView(source, R.id.iv_hobby_drag_down, "field 'ivHobbyDragDown' and method 'onClick'");
    target.ivHobbyDragDown = Utils.castView(view1, R.id.iv_hobby_drag_down, "field 'ivHobbyDragDown'", ImageView.class);
    ivHobbyDragDownView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llHobby = Utils.findRequiredViewAsType(source, R.id.ll_hobby, "field 'llHobby'", LinearLayout.class);
    View view2;
    view2 = Utils.findRequiredView(source, R.id.chat, "field 'chat' and method 'onClick'");
    target.chat = Utils.castView(view2, R.id.chat, "field 'chat'", TextView.class);
    chatView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    View view3;
    view3 = Utils.findRequiredView(source, R.id.add_friends, "field 'addFriends' and method 'onClick'");
    target.addFriends = Utils.castView(view3, R.id.add_friends, "field 'addFriends'", TextView.class);
    addFriendsView = view3;
    view3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    View view4;
    view4 = Utils.findRequiredView(source, R.id.report, "field 'report' and method 'onClick'");
    target.report = Utils.castView(view4, R.id.report, "field 'report'", TextView.class);
    reportView = view4;
    view4.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llBottomChar = Utils.findRequiredViewAsType(source, R.id.ll_bottom_char, "field 'llBottomChar'", LinearLayout.class);
    target.lableScrollView = Utils.findRequiredViewAsType(source, R.id.lable_scroll_view, "field 'lableScrollView'", InnerScrollView.class);
    target.dropzoomScrollview = Utils.findRequiredViewAsType(source, R.id.dropzoom_scrollview, "field 'dropzoomScrollview'", DropZoomScrollView.class);
    target.llDynamicImage = Utils.findRequiredViewAsType(source, R.id.ll_dynamic_image, "field 'llDynamicImage'", LinearLayout.class);
    target.hsDynamic = Utils.findRequiredViewAsType(source, R.id.hs_dynamic, "field 'hsDynamic'", ObservableScrollView.class);
    View view5;
    view5 = Utils.findRequiredView(source, R.id.tv_dynamic, "field 'tvDynamic' and method 'onClick'");
    target.tvDynamic = Utils.castView(view5, R.id.tv_dynamic, "field 'tvDynamic'", TextView.class);
    tvDynamicView = view5;
    view5.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivBgHead = Utils.findRequiredViewAsType(source, R.id.iv_bg_head, "field 'ivBgHead'", ImageView.class);
    target.ivMemberAvator = Utils.findRequiredViewAsType(source, R.id.iv_member_avator, "field 'ivMemberAvator'", ImageView.class);
    // The local variable view is reused here. tv_dynamic_right is bound only for its click and
    // fills no fragment field, so unbind has no field to null for it.
    view = Utils.findRequiredView(source, R.id.tv_dynamic_right, "method 'onClick'");
    tvDynamicRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalInfoFragment target = this.target;
    // A second unbind would otherwise clear the fields of a fragment that may have been bound
    // again, so it fails fast instead.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so even if a later step throws, this binding counts
    // as released.
    this.target = null;

    target.llHead = null;
    target.rlBg = null;
    target.flLable = null;
    target.ivLableDragDown = null;
    target.llDynamic = null;
    target.tvInfoNickname = null;
    target.tvInfoOccu = null;
    target.tvInfoIncomeYear = null;
    target.tvInfoCity = null;
    target.tvInfoHometown = null;
    target.tvInfoPlace = null;
    target.tvSign = null;
    target.tvInfoSign = null;
    target.tvInfoIntroduce = null;
    target.llIntroduce = null;
    target.gvInfoHobby = null;
    target.ivHobbyDragDown = null;
    target.llHobby = null;
    target.chat = null;
    target.addFriends = null;
    target.report = null;
    target.llBottomChar = null;
    target.lableScrollView = null;
    target.dropzoomScrollview = null;
    target.llDynamicImage = null;
    target.hsDynamic = null;
    target.tvDynamic = null;
    target.ivBgHead = null;
    target.ivMemberAvator = null;

    // Listeners are removed through the kept views, because the fragment's own references were
    // nulled just above.
    ivLableDragDownView.setOnClickListener(null);
    ivLableDragDownView = null;
    ivHobbyDragDownView.setOnClickListener(null);
    ivHobbyDragDownView = null;
    chatView.setOnClickListener(null);
    chatView = null;
    addFriendsView.setOnClickListener(null);
    addFriendsView = null;
    reportView.setOnClickListener(null);
    reportView = null;
    tvDynamicView.setOnClickListener(null);
    tvDynamicView = null;
    tvDynamicRightView.setOnClickListener(null);
    tvDynamicRightView = null;
  }
}
