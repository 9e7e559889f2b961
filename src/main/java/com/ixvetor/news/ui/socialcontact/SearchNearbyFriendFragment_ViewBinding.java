/*
 * Binds the views of an inflated search layout into the fields of a SearchNearbyFriendFragment and
 * sends clicks on nine of them (four text labels, four row containers and the search button) to
 * that fragment's single onClick(View) method. The constructor does every lookup and all listener
 * wiring at once. unbind later clears each field it set and removes each listener it added. The
 * two calls must be paired: one construction, then at most one unbind, since a second unbind
 * throws.
 */
package com.ixvetor.news.ui.socialcontact;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvetor.news.R;
import com.ixvetor.news.widgets.CustomGridView;
import com.ixvetor.news.widgets.SeekBarPressure;

/**
 * Implements Unbinder so the owner can release all of these views with one unbind call; it holds
 * on to the fragment until then.
 */
public class SearchNearbyFriendFragment_ViewBinding implements Unbinder {
    /**
     * Fragment being bound. unbind sets it to null, which is also how a repeated unbind is
     * detected.
     */
    private SearchNearbyFriendFragment target;

    /**
     * Each view that got a click listener is kept here. The row containers and the button have no
     * field on the fragment, and unbind still needs a handle on every view to clear its listener.
     */
    private View viewRlEditNationality;
    private View viewRlEditEmotionState;
    private View viewRlEditConstellation;
    private View viewRlEditCountry;
    private View viewBtnSearch;
    private View viewTvEditNationality;
    private View viewTvEditEmotionState;
    private View viewTvEditConstellation;
    private View viewTvEditCountry;

    /**
     * Must run on the UI thread. Each findRequired call throws if the id is missing from source,
     * and the quoted text names the field or method in that error. castView and
     * findRequiredViewAsType also reject a view of the wrong type, so a layout mismatch fails here
     * rather than at first use.
     */
    @UiThread
    public SearchNearbyFriendFragment_ViewBinding(final SearchNearbyFriendFragment target, View source) {
        this.target = target;

        // Scratch variable, reused for each view that needs both a typed field and a listener.
        View view;
        target.mRdioAll = Utils.findRequiredViewAsType(source, R.id.radio1, "field 'mRdioAll'", RadioButton.class);
        target.mRdioBoy = Utils.findRequiredViewAsType(source, R.id.radio2, "field 'mRdioBoy'", RadioButton.class);
        target.mRdioGirl = Utils.findRequiredViewAsType(source, R.id.radio3, "field 'mRdioGirl'", RadioButton.class);
        target.mGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'mGroup'", RadioGroup.class);
        target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
        target.seekbarAge = Utils.findRequiredViewAsType(source, R.id.seekbar_age, "field 'seekbarAge'", SeekBarPressure.class);
        target.tvHeight = Utils.findRequiredViewAsType(source, R.id.tv_height, "field 'tvHeight'", TextView.class);
        // The label is looked up once and then used both as the typed field and as a click source.
        view = Utils.findRequiredView(source, R.id.tv_edit_constellation, "field 'tvEditConstellation' and method 'onClick'");
        target.tvEditConstellation = Utils.castView(view, R.id.tv_edit_constellation, "field 'tvEditConstellation'", TextView.class);
        viewTvEditConstellation = view;
        // Debounced so a burst of taps does not call onClick several times. Every listener passes
        // the clicked view through unchanged, so onClick must tell the nine sources apart by that
        // view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_edit_nationality, "field 'tvEditNationality' and method 'onClick'");
        target.tvEditNationality = Utils.castView(view, R.id.tv_edit_nationality, "field 'tvEditNationality'", TextView.class);
        viewTvEditNationality = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_edit_country, "field 'tvEditCountry' and method 'onClick'");
        target.tvEditCountry = Utils.castView(view, R.id.tv_edit_country, "field 'tvEditCountry'", TextView.class);
        viewTvEditCountry = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_edit_emotion_state, "field 'tvEditEmotionState' and method 'onClick'");
        target.tvEditEmotionState = Utils.castView(view, R.id.tv_edit_emotion_state, "field 'tvEditEmotionState'", TextView.class);
        viewTvEditEmotionState = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.etIncomeL = Utils.findRequiredViewAsType(source, R.id.et_income_l, "field 'etIncomeL'", EditText.class);
        target.etIncomeH = Utils.findRequiredViewAsType(source, R.id.et_income_h, "field 'etIncomeH'", EditText.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        target.gvEditLable = Utils.findRequiredViewAsType(source, R.id.gv_edit_lable, "field 'gvEditLable'", CustomGridView.class);
        target.seekbarHeight = Utils.findRequiredViewAsType(source, R.id.seekbar_height, "field 'seekbarHeight'", SeekBarPressure.class);
        // The row containers are bound only for clicks. No fragment field receives them, so the
        // view is kept only in this binding's own field for unbind.
        view = Utils.findRequiredView(source, R.id.rl_edit_constellation, "method 'onClick'");
        viewRlEditConstellation = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_edit_nationality, "method 'onClick'");
        viewRlEditNationality = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_edit_country, "method 'onClick'");
        viewRlEditCountry = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_edit_emotion_state, "method 'onClick'");
        viewRlEditEmotionState = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The search button shares the same onClick as the eight edit views.
        view = Utils.findRequiredView(source, R.id.btn_search, "method 'onClick'");
        viewBtnSearch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Subclasses that override this must call through to it, as the annotation marks.
     */
    @Override
    @CallSuper
    public void unbind() {
        SearchNearbyFriendFragment target = this.target;
        // A second call finds target null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are reset, so the binding no longer counts as bound while the
        // rest of this method runs.
        this.target = null;

        // Dropping the fragment's view references lets the view tree be collected while the
        // fragment object lives on.
        target.mRdioAll = null;
        target.mRdioBoy = null;
        target.mRdioGirl = null;
        target.mGroup = null;
        target.tvAge = null;
        target.seekbarAge = null;
        target.tvHeight = null;
        target.tvEditConstellation = null;
        target.tvEditNationality = null;
        target.tvEditCountry = null;
        target.tvEditEmotionState = null;
        target.etIncomeL = null;
        target.etIncomeH = null;
        target.etSearch = null;
        target.gvEditLable = null;
        target.seekbarHeight = null;

        // Each anonymous listener captures the fragment. Removing the listeners keeps the views
        // from holding the fragment reachable.
        viewTvEditConstellation.setOnClickListener(null);
        viewTvEditConstellation = null;
        viewTvEditNationality.setOnClickListener(null);
        viewTvEditNationality = null;
        viewTvEditCountry.setOnClickListener(null);
        viewTvEditCountry = null;
        viewTvEditEmotionState.setOnClickListener(null);
        viewTvEditEmotionState = null;
        viewRlEditConstellation.setOnClickListener(null);
        viewRlEditConstellation = null;
        viewRlEditNationality.setOnClickListener(null);
        viewRlEditNationality = null;
        viewRlEditCountry.setOnClickListener(null);
        viewRlEditCountry = null;
        viewRlEditEmotionState.setOnClickListener(null);
        viewRlEditEmotionState = null;
        viewBtnSearch.setOnClickListener(null);
        viewBtnSearch = null;
    }
}
