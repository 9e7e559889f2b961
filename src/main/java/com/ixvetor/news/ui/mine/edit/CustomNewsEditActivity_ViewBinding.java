/*
 * Connects CustomNewsEditActivity to its inflated views. The constructor looks up five required
 * views by id in source and stores them in the activity's fields. It gives four of them a
 * debounced click listener that forwards to onViewClicked, and keeps those four here so that
 * unbind can detach them. unbind runs once after the constructor: it nulls the activity's fields,
 * removes the listeners and clears target, so a second call throws IllegalStateException.
 */
package com.ixvetor.news.ui.mine.edit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvetor.news.R;

public class CustomNewsEditActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value means unbinding has already happened.
   */
  private CustomNewsEditActivity target;

  /**
   * The clickable views are kept only so unbind can remove their listeners: viewById is the cover
   * image, viewById1 the title, viewById2 the checkbox and viewById3 the delete button.
   */
  private View viewById;

  private View viewById1;

  private View viewById2;

  private View viewById3;

  @UiThread
  public CustomNewsEditActivity_ViewBinding(final CustomNewsEditActivity target, View source) {
    this.target = target;

    View view;
    // If the id is missing from source, the lookup fails and the description names both the field
    // and the method that need the view.
    view = Utils.findRequiredView(source, R.id.cover_image, "field 'mCoverImage' and method 'onViewClicked'");
    // castView fails when the found view is not an ImageView.
    target.mCoverImage = Utils.castView(view, R.id.cover_image, "field 'mCoverImage'", ImageView.class);
    viewById = view;
    // DebouncingOnClickListener drops clicks that follow too soon after one it has passed on, so a
    // rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.news_title_text, "field 'mNewsTitleText' and method 'onViewClicked'");
    target.mNewsTitleText = Utils.castView(view, R.id.news_title_text, "field 'mNewsTitleText'", TextView.class);
    viewById1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.recommend_checkbox, "field 'mRecommendCheckbox' and method 'onViewClicked'");
    target.mRecommendCheckbox = Utils.castView(view, R.id.recommend_checkbox, "field 'mRecommendCheckbox'", CheckBox.class);
    viewById2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The list needs only a field, so it is found and typed in one step and left out of the
    // listener cleanup in unbind.
    target.mBaseList = Utils.findRequiredViewAsType(source, R.id.base_list, "field 'mBaseList'", ListView.class);
    view = Utils.findRequiredView(source, R.id.delete_button, "field 'mDeleteButton' and method 'onViewClicked'");
    target.mDeleteButton = Utils.castView(view, R.id.delete_button, "field 'mDeleteButton'", ImageView.class);
    viewById3 = view;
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
    CustomNewsEditActivity target = this.target;
    // Guards against a second unbind, since target is nulled just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCoverImage = null;
    target.mNewsTitleText = null;
    target.mRecommendCheckbox = null;
    target.mBaseList = null;
    target.mDeleteButton = null;

    // The listeners are removed because each anonymous listener holds the activity through target.
    viewById.setOnClickListener(null);
    viewById = null;
    viewById1.setOnClickListener(null);
    viewById1 = null;
    viewById2.setOnClickListener(null);
    viewById2 = null;
    viewById3.setOnClickListener(null);
    viewById3 = null;
  }
}
