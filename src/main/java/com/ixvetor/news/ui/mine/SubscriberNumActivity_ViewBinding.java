/*
 * Connects the views of SubscriberNumActivity's layout to its fields and routes clicks on four of
 * them to its onClick. The constructor looks each id up in source, checks the view's type, stores
 * it in the target, and gives the avatar, business-license image, id-card upload image and submit
 * button a debouncing click listener. Those four views are also kept here, so unbind can remove
 * their listeners after clearing every target field. The binding can be cleared once; a second
 * unbind throws.
 */
package com.ixvetor.news.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvetor.news.R;
import com.ixvetor.news.widgets.AllClearEditText;

public class SubscriberNumActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private SubscriberNumActivity target;

  /**
   * Kept, like the three view fields below, only so unbind can detach the click listener set on
   * it.
   */
  private View viewSubscriberAvator;

  private View viewBusinessLicense;

  private View viewUploadIdcard;

  private View viewBtnSubmit;

  /**
   * Must run on the main thread, as it reads and changes views.
   */
  @UiThread
  public SubscriberNumActivity_ViewBinding(final SubscriberNumActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView raises IllegalStateException naming this description if the id is absent
    // from source; castView raises one if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_subscriber_avator, "field 'ivSubscriberAvator' and method 'onClick'");
    target.ivSubscriberAvator = Utils.castView(view, R.id.iv_subscriber_avator, "field 'ivSubscriberAvator'", ImageView.class);
    viewSubscriberAvator = view;
    // DebouncingOnClickListener drops extra clicks that arrive before the main thread has handled
    // the first, so onClick runs once per burst; all four listeners call the same onClick, which
    // tells the views apart by v.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views with no click handler are looked up and type-checked in a single call.
    target.etDyhName = Utils.findRequiredViewAsType(source, R.id.et_dyh_name, "field 'etDyhName'", AllClearEditText.class);
    target.etDyhIntroduce = Utils.findRequiredViewAsType(source, R.id.et_dyh_introduce, "field 'etDyhIntroduce'", AllClearEditText.class);
    target.tvOganization = Utils.findRequiredViewAsType(source, R.id.tv_oganization, "field 'tvOganization'", TextView.class);
    target.llOrganization = Utils.findRequiredViewAsType(source, R.id.ll_organization, "field 'llOrganization'", LinearLayout.class);
    target.etOrganizationName = Utils.findRequiredViewAsType(source, R.id.et_organization_name, "field 'etOrganizationName'", AllClearEditText.class);
    target.etOrganizationAddress = Utils.findRequiredViewAsType(source, R.id.et_organization_address, "field 'etOrganizationAddress'", AllClearEditText.class);
    view = Utils.findRequiredView(source, R.id.iv_business_license, "field 'ivBusinessLicense' and method 'onClick'");
    target.ivBusinessLicense = Utils.castView(view, R.id.iv_business_license, "field 'ivBusinessLicense'", ImageView.class);
    viewBusinessLicense = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llBusinessLicense = Utils.findRequiredViewAsType(source, R.id.ll_business_license, "field 'llBusinessLicense'", LinearLayout.class);
    target.etUsername = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'etUsername'", AllClearEditText.class);
    target.etIdNumber = Utils.findRequiredViewAsType(source, R.id.et_id_number, "field 'etIdNumber'", AllClearEditText.class);
    view = Utils.findRequiredView(source, R.id.iv_upload_idcard, "field 'ivUploadIdcard' and method 'onClick'");
    target.ivUploadIdcard = Utils.castView(view, R.id.iv_upload_idcard, "field 'ivUploadIdcard'", ImageView.class);
    viewUploadIdcard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivIdcard = Utils.findRequiredViewAsType(source, R.id.iv_idcard, "field 'ivIdcard'", ImageView.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", AllClearEditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", AllClearEditText.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", AllClearEditText.class);
    target.etNote = Utils.findRequiredViewAsType(source, R.id.et_note, "field 'etNote'", AllClearEditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_auxiliary_data, "field 'mRecyclerView'", GridView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    viewBtnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is copied to a local before the field is cleared, so the fields below can still be
    // nulled through it.
    SubscriberNumActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every bound field so the activity no longer holds the views.
    target.ivSubscriberAvator = null;
    target.etDyhName = null;
    target.etDyhIntroduce = null;
    target.tvOganization = null;
    target.llOrganization = null;
    target.etOrganizationName = null;
    target.etOrganizationAddress = null;
    target.ivBusinessLicense = null;
    target.llBusinessLicense = null;
    target.etUsername = null;
    target.etIdNumber = null;
    target.ivUploadIdcard = null;
    target.ivIdcard = null;
    target.etEmail = null;
    target.etPhone = null;
    target.etAddress = null;
    target.etNote = null;
    target.mRecyclerView = null;
    target.btnSubmit = null;

    // Listeners are removed from the kept views so they no longer call back into the activity.
    viewSubscriberAvator.setOnClickListener(null);
    viewSubscriberAvator = null;
    viewBusinessLicense.setOnClickListener(null);
    viewBusinessLicense = null;
    viewUploadIdcard.setOnClickListener(null);
    viewUploadIdcard = null;
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
  }
}
