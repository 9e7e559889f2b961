/*
 * Connects ReportActivity to its layout. The constructor finds the reason container and the text
 * field and wires the report button to onViewClicked, and unbind undoes all three.
 */
package com.ixvetor.news.ui.socialcontact;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvetor.news.R;

public class ReportActivity_ViewBinding implements Unbinder {
  private ReportActivity target;

  private View reportButton;

  @UiThread
  public ReportActivity_ViewBinding(final ReportActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is absent or the view is of another type, and the message
    // names the field.
    target.reportLin = Utils.findRequiredViewAsType(source, R.id.report_lin, "field 'reportLin'", LinearLayout.class);
    target.reportEdit = Utils.findRequiredViewAsType(source, R.id.report_edit, "field 'reportEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.report_btn, "method 'onViewClicked'");
    reportButton = view;
    // The debouncing listener drops clicks that arrive in quick succession, which limits duplicate
    // report requests from a rapid double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportActivity target = this.target;
    // A second unbind throws because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reportLin = null;
    target.reportEdit = null;

    reportButton.setOnClickListener(null);
    reportButton = null;
  }
}
