/*
 * Attaches CountryCodeFragment's search box, list and alphabet bar from source to its fields. Each
 * lookup throws if the view is missing or of another class, naming the field in the message.
 * unbind nulls the three fields and may run only once.
 */
package com.ixvetor.news.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvetor.libs.widgets.alphabetbar.AlphabetScrollBar;
import com.ixvetor.news.R;

public class CountryCodeFragment_ViewBinding implements Unbinder {
  private CountryCodeFragment target;

  @UiThread
  public CountryCodeFragment_ViewBinding(CountryCodeFragment target, View source) {
    this.target = target;

    target.mCitylistSearch = Utils.findRequiredViewAsType(source, R.id.citylist_search, "field 'mCitylistSearch'", EditText.class);
    target.mBaseList = Utils.findRequiredViewAsType(source, R.id.base_list, "field 'mBaseList'", ListView.class);
    target.mAddressScrollbar = Utils.findRequiredViewAsType(source, R.id.address_scrollbar, "field 'mAddressScrollbar'", AlphabetScrollBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CountryCodeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before nulling the fields makes any later unbind call fail the null check
    // above.
    this.target = null;

    target.mCitylistSearch = null;
    target.mBaseList = null;
    target.mAddressScrollbar = null;
  }
}
