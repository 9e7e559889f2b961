/*
 * Assigns LanguageActivity's six language RadioButtons and their RadioGroup from the source view.
 * Binding fails on a missing id or a view of the wrong type. No click listeners are attached, so
 * unbind only clears the seven fields, and it throws if called a second time.
 */
package com.ixvetor.news.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvetor.news.R;

public class LanguageActivity_ViewBinding implements Unbinder {
  private LanguageActivity target;

  @UiThread
  public LanguageActivity_ViewBinding(LanguageActivity target, View source) {
    this.target = target;

    // Each lookup fails with a message naming the field. A layout without one of these ids
    // therefore stops binding at that id, leaving the later fields unset.
    target.mRadioCh = Utils.findRequiredViewAsType(source, R.id.radio_ch, "field 'mRadioCh'", RadioButton.class);
    target.mRadioHk = Utils.findRequiredViewAsType(source, R.id.radio_hk, "field 'mRadioHk'", RadioButton.class);
    target.mRadioEn = Utils.findRequiredViewAsType(source, R.id.radio_en, "field 'mRadioEn'", RadioButton.class);
    target.mRadioEs = Utils.findRequiredViewAsType(source, R.id.radio_es, "field 'mRadioEs'", RadioButton.class);
    target.mRadioRu = Utils.findRequiredViewAsType(source, R.id.radio_ru, "field 'mRadioRu'", RadioButton.class);
    target.mRadioPu = Utils.findRequiredViewAsType(source, R.id.radio_pu, "field 'mRadioPu'", RadioButton.class);
    target.mRadiogroup = Utils.findRequiredViewAsType(source, R.id.radiogroup, "field 'mRadiogroup'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LanguageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeat call reaches the exception above instead of
    // clearing fields again.
    this.target = null;

    target.mRadioCh = null;
    target.mRadioHk = null;
    target.mRadioEn = null;
    target.mRadioEs = null;
    target.mRadioRu = null;
    target.mRadioPu = null;
    target.mRadiogroup = null;
  }
}
