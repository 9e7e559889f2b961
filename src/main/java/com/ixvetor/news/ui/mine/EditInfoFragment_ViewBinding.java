/*
 * Binds the views of an edit-info layout into fields of an EditInfoFragment and routes their
 * clicks to it, then undoes both. The constructor finds each view under the given root by resource
 * id and casts it when the fragment keeps a typed field. For each clickable view it installs a
 * DebouncingOnClickListener that forwards the click to the fragment's single onClick(View), which
 * must tell the sources apart by view id. Every clickable view is also kept in a private field
 * here, so unbind can detach its listener. unbind may run only once after the constructor; it
 * nulls the fragment's fields, removes every listener and throws if called again.
 */
package com.ixvetor.news.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvetor.libs.widgets.MGridLayout;
import com.ixvetor.news.R;
import com.ixvetor.news.widgets.CustomGridView;
import com.ixvetor.news.widgets.DropZoomScrollView;

public class EditInfoFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound, set in the constructor and nulled by unbind; unbind treats a null
     * value here as proof that the bindings were already cleared.
     */
    private EditInfoFragment target;

    /**
     * Each field from here down holds a view that got a click listener, so unbind can later call
     * setOnClickListener(null) on it; views bound without a listener, such as iv_bg_head or
     * gv_edit_bg, get no field here.
     */
    private View viewTvCostomBg;
    private View viewTvBindPhone;
    private View viewIvEditScan;
    private View viewTvEditBorn;
    private View viewTvEditConstellation;
    private View viewTvEditZodiac;
    private View viewTvEditSex;
    private View viewEtEditHeight;
    private View viewTvEditBlood;
    private View viewTvEditSign;
    private View viewTvEditNationality;
    private View viewEtEditHometown;
    private View viewTvEditCountry;
    private View viewTvEditEmotionState;
    private View viewTvEditOccupation;
    private View viewTvEditIntroduceOneself;
    private View viewIvHobbyDragDown;
    private View viewIvLableDragDown;
    /**
     * The fields from here to the end belong to views the fragment keeps no field for; they exist
     * only as click sources, and these references are the only way unbind can reach them.
     */
    private View viewTvMyDynamic;
    /**
     * These rl_ fields are separate views from the similarly named tv_, et_ and iv_ views above,
     * and all of them call the same onClick, so the handler must accept both ids of each pair,
     * e.g. R.id.rl_edit_sex as well as R.id.tv_edit_sex.
     */
    private View viewRlMyDynamic;
    private View viewRlBindPhone;
    private View viewRlEditScan;
    private View viewRlEditBorn;
    private View viewRlEditConstellation;
    private View viewRlEditZodiac;
    private View viewRlEditSex;
    private View viewRlEditHeight;
    private View viewRlEditBlood;
    private View viewRlEditSign;
    private View viewRlEditNationality;
    private View viewRlEditHometown;
    private View viewRlEditCountry;
    private View viewRlEditEmotionState;
    private View viewRlEditOccupation;
    private View viewRlEditIntroduceOneself;
    /**
     * iv_edit_hobby and iv_edit_lable are different ids from iv_hobby_drag_down and
     * iv_lable_drag_down above; all four forward to onClick.
     */
    private View viewIvEditHobby;
    private View viewIvEditLable;

    /**
     * Must run on the UI thread because it attaches listeners to views. findRequiredView and
     * findRequiredViewAsType throw an IllegalStateException that quotes the description string
     * when an id is absent from source, so a layout missing any of these ids fails here, not later
     * through a null field.
     */
    @UiThread
    public EditInfoFragment_ViewBinding(final EditInfoFragment target, View source) {
        // The listeners below capture the final parameter, not this field, so nulling this field
        // alone would not stop clicks from reaching the fragment; that is why unbind also clears
        // each listener.
        this.target = target;

        // Scratch reference reused by every clickable binding: it carries the found view through
        // castView, the private field and setOnClickListener, in that order.
        View view;
        // A typed lookup with no listener: the class argument makes the helper throw if the view
        // at iv_bg_head is not an ImageView, and nothing here is remembered for unbind beyond the
        // fragment field.
        target.ivBgHead = Utils.findRequiredViewAsType(source, R.id.iv_bg_head, "field 'ivBgHead'", ImageView.class);
        // Clickable views that the fragment also keeps follow four steps: find the untyped view,
        // cast it into the fragment field, keep it in a private field for unbind, then attach the
        // listener; all four must use the same view object, or unbind would detach a listener from
        // the wrong view.
        view = Utils.findRequiredView(source, R.id.tv_costom_bg, "field 'tvCostomBg' and method 'onClick'");
        target.tvCostomBg = Utils.castView(view, R.id.tv_costom_bg, "field 'tvCostomBg'", TextView.class);
        viewTvCostomBg = view;
        // DebouncingOnClickListener drops further clicks that arrive before it re-enables itself
        // on the main thread, so a fast double tap reaches onClick once; doClick passes on the
        // tapped view so the handler can switch on v.getId().
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // gvEditBg and etNickname get no listener here, so any interaction with them has to be
        // wired by the fragment itself.
        target.gvEditBg = Utils.findRequiredViewAsType(source, R.id.gv_edit_bg, "field 'gvEditBg'", MGridLayout.class);
        target.etNickname = Utils.findRequiredViewAsType(source, R.id.et_nickname, "field 'etNickname'", EditText.class);
        // If the view at tv_bind_phone is not a TextView, castView throws with the description
        // naming tvBindPhone.
        view = Utils.findRequiredView(source, R.id.tv_bind_phone, "field 'tvBindPhone' and method 'onClick'");
        target.tvBindPhone = Utils.castView(view, R.id.tv_bind_phone, "field 'tvBindPhone'", TextView.class);
        viewTvBindPhone = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Cast to ImageView, unlike the neighbouring text rows; a layout change of this view's
        // type must be matched here.
        view = Utils.findRequiredView(source, R.id.iv_edit_scan, "field 'ivEditScan' and method 'onClick'");
        target.ivEditScan = Utils.castView(view, R.id.iv_edit_scan, "field 'ivEditScan'", ImageView.class);
        viewIvEditScan = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // From here to tv_edit_occupation each edit row repeats the four-step pattern; only the
        // id, the cast type and the two field names change.
        view = Utils.findRequiredView(source, R.id.tv_edit_born, "field 'tvEditBorn' and method 'onClick'");
        target.tvEditBorn = Utils.castView(view, R.id.tv_edit_born, "field 'tvEditBorn'", TextView.class);
        viewTvEditBorn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The fragment's field is tvEditConstellationstellation while the private field here is
        // viewTvEditConstellation; renaming the fragment field requires changing both this
        // assignment and the matching null in unbind.
        view = Utils.findRequiredView(source, R.id.tv_edit_constellation, "field 'tvEditConstellationstellation' and method 'onClick'");
        target.tvEditConstellationstellation = Utils.castView(view, R.id.tv_edit_constellation, "field 'tvEditConstellationstellation'", TextView.class);
        viewTvEditConstellation = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_edit_zodiac, "field 'tvEditZodiac' and method 'onClick'");
        target.tvEditZodiac = Utils.castView(view, R.id.tv_edit_zodiac, "field 'tvEditZodiac'", TextView.class);
        viewTvEditZodiac = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_edit_sex, "field 'tvEditSex' and method 'onClick'");
        target.tvEditSex = Utils.castView(view, R.id.tv_edit_sex, "field 'tvEditSex'", TextView.class);
        viewTvEditSex = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // et_edit_height is cast to EditText yet still gets a click listener, so taps on this
        // input are forwarded to onClick in addition to normal text editing.
        view = Utils.findRequiredView(source, R.id.et_edit_height, "field 'etEditHeight' and method 'onClick'");
        target.etEditHeight = Utils.castView(view, R.id.et_edit_height, "field 'etEditHeight'", EditText.class);
        viewEtEditHeight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Same pattern for tv_edit_blood; castView fails if the layout declares a type that is not
        // a TextView.
        view = Utils.findRequiredView(source, R.id.tv_edit_blood, "field 'tvEditBlood' and method 'onClick'");
        target.tvEditBlood = Utils.castView(view, R.id.tv_edit_blood, "field 'tvEditBlood'", TextView.class);
        viewTvEditBlood = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_edit_sign, "field 'tvEditSign' and method 'onClick'");
        target.tvEditSign = Utils.castView(view, R.id.tv_edit_sign, "field 'tvEditSign'", TextView.class);
        viewTvEditSign = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Same pattern for the nationality row, bound to tvEditNationality.
        view = Utils.findRequiredView(source, R.id.tv_edit_nationality, "field 'tvEditNationality' and method 'onClick'");
        target.tvEditNationality = Utils.castView(view, R.id.tv_edit_nationality, "field 'tvEditNationality'", TextView.class);
        viewTvEditNationality = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Like the height field, et_edit_hometown is an EditText whose taps are also forwarded to
        // onClick.
        view = Utils.findRequiredView(source, R.id.et_edit_hometown, "field 'etEditHometown' and method 'onClick'");
        target.etEditHometown = Utils.castView(view, R.id.et_edit_hometown, "field 'etEditHometown'", EditText.class);
        viewEtEditHometown = view;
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
        // Same pattern for tv_edit_emotion_state, remembered in viewTvEditEmotionState.
        view = Utils.findRequiredView(source, R.id.tv_edit_emotion_state, "field 'tvEditEmotionState' and method 'onClick'");
        target.tvEditEmotionState = Utils.castView(view, R.id.tv_edit_emotion_state, "field 'tvEditEmotionState'", TextView.class);
        viewTvEditEmotionState = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // tv_edit_occupation is the last of the edit rows bound this way before the rows without
        // listeners.
        view = Utils.findRequiredView(source, R.id.tv_edit_occupation, "field 'tvEditOccupation' and method 'onClick'");
        target.tvEditOccupation = Utils.castView(view, R.id.tv_edit_occupation, "field 'tvEditOccupation'", TextView.class);
        viewTvEditOccupation = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // tvEditIndustry and etEditAnnualIncome are bound without listeners and have no rl_ click
        // source below, so taps on them never reach onClick.
        target.tvEditIndustry = Utils.findRequiredViewAsType(source, R.id.tv_edit_industry, "field 'tvEditIndustry'", TextView.class);
        target.etEditAnnualIncome = Utils.findRequiredViewAsType(source, R.id.et_edit_annual_income, "field 'etEditAnnualIncome'", EditText.class);
        // Same four-step pattern for tv_edit_introduce_oneself, typed as a TextView.
        view = Utils.findRequiredView(source, R.id.tv_edit_introduce_oneself, "field 'tvEditIntroduceOneself' and method 'onClick'");
        target.tvEditIntroduceOneself = Utils.castView(view, R.id.tv_edit_introduce_oneself, "field 'tvEditIntroduceOneself'", TextView.class);
        viewTvEditIntroduceOneself = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Both grids are typed as CustomGridView and bound without listeners; each is followed by
        // its own clickable drag-down image.
        target.gvEditHobby = Utils.findRequiredViewAsType(source, R.id.gv_edit_hobby, "field 'gvEditHobby'", CustomGridView.class);
        // ivHobbyDragDown is kept on the fragment as an ImageView and also forwards clicks.
        view = Utils.findRequiredView(source, R.id.iv_hobby_drag_down, "field 'ivHobbyDragDown' and method 'onClick'");
        target.ivHobbyDragDown = Utils.castView(view, R.id.iv_hobby_drag_down, "field 'ivHobbyDragDown'", ImageView.class);
        viewIvHobbyDragDown = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.gvEditLable = Utils.findRequiredViewAsType(source, R.id.gv_edit_lable, "field 'gvEditLable'", CustomGridView.class);
        // Same as the hobby drag-down above, for the label grid.
        view = Utils.findRequiredView(source, R.id.iv_lable_drag_down, "field 'ivLableDragDown' and method 'onClick'");
        target.ivLableDragDown = Utils.castView(view, R.id.iv_lable_drag_down, "field 'ivLableDragDown'", ImageView.class);
        viewIvLableDragDown = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // scrollviewEdit is the last typed binding; every lookup after it only attaches a
        // listener, because the fragment holds no field for those views.
        target.scrollviewEdit = Utils.findRequiredViewAsType(source, R.id.scrollview_edit, "field 'scrollviewEdit'", DropZoomScrollView.class);
        // The description names only the method, since this view is needed only as a click source;
        // viewTvMyDynamic is its sole reference for unbind.
        view = Utils.findRequiredView(source, R.id.tv_my_dynamic, "method 'onClick'");
        viewTvMyDynamic = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // rl_my_dynamic and tv_my_dynamic both route to onClick, so the handler has to cover both
        // ids.
        view = Utils.findRequiredView(source, R.id.rl_my_dynamic, "method 'onClick'");
        viewRlMyDynamic = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // From here on each rl_ row repeats lookup, store and listen; a missing id throws just
        // like the typed lookups above.
        view = Utils.findRequiredView(source, R.id.rl_bind_phone, "method 'onClick'");
        viewRlBindPhone = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_edit_scan, "method 'onClick'");
        viewRlEditScan = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_edit_born, "method 'onClick'");
        viewRlEditBorn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_edit_constellation, "method 'onClick'");
        viewRlEditConstellation = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_edit_zodiac, "method 'onClick'");
        viewRlEditZodiac = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_edit_sex, "method 'onClick'");
        viewRlEditSex = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // rl_edit_height forwards to onClick in addition to the et_edit_height listener above.
        view = Utils.findRequiredView(source, R.id.rl_edit_height, "method 'onClick'");
        viewRlEditHeight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_edit_blood, "method 'onClick'");
        viewRlEditBlood = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_edit_sign, "method 'onClick'");
        viewRlEditSign = view;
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
        view = Utils.findRequiredView(source, R.id.rl_edit_hometown, "method 'onClick'");
        viewRlEditHometown = view;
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
        view = Utils.findRequiredView(source, R.id.rl_edit_occupation, "method 'onClick'");
        viewRlEditOccupation = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // rl_edit_introduce_oneself is the last rl_ click source.
        view = Utils.findRequiredView(source, R.id.rl_edit_introduce_oneself, "method 'onClick'");
        viewRlEditIntroduceOneself = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The final two bindings use iv_edit_hobby and iv_edit_lable, which differ from the
        // drag-down image ids bound earlier.
        view = Utils.findRequiredView(source, R.id.iv_edit_hobby, "method 'onClick'");
        viewIvEditHobby = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_edit_lable, "method 'onClick'");
        viewIvEditLable = view;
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
        EditInfoFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every fragment field the constructor set, 26 in all, so the fragment no longer
        // holds views of a torn-down layout; fields the constructor never touched are left alone.
        target.ivBgHead = null;
        target.tvCostomBg = null;
        target.gvEditBg = null;
        target.etNickname = null;
        target.tvBindPhone = null;
        target.ivEditScan = null;
        target.tvEditBorn = null;
        target.tvEditConstellationstellation = null;
        target.tvEditZodiac = null;
        target.tvEditSex = null;
        target.etEditHeight = null;
        target.tvEditBlood = null;
        target.tvEditSign = null;
        target.tvEditNationality = null;
        target.etEditHometown = null;
        target.tvEditCountry = null;
        target.tvEditEmotionState = null;
        target.tvEditOccupation = null;
        target.tvEditIndustry = null;
        target.etEditAnnualIncome = null;
        target.tvEditIntroduceOneself = null;
        target.gvEditHobby = null;
        target.ivHobbyDragDown = null;
        target.gvEditLable = null;
        target.ivLableDragDown = null;
        target.scrollviewEdit = null;

        // Each remembered view has its listener removed before its reference is dropped; the
        // listeners capture the fragment, so leaving them in place would keep it reachable from
        // the views and let clicks reach a fragment whose view fields are now null.
        viewTvCostomBg.setOnClickListener(null);
        viewTvCostomBg = null;
        // The detach order follows the constructor's binding order, so adding a binding there
        // means adding its pair of lines here too.
        viewTvBindPhone.setOnClickListener(null);
        viewTvBindPhone = null;
        viewIvEditScan.setOnClickListener(null);
        viewIvEditScan = null;
        viewTvEditBorn.setOnClickListener(null);
        viewTvEditBorn = null;
        viewTvEditConstellation.setOnClickListener(null);
        viewTvEditConstellation = null;
        viewTvEditZodiac.setOnClickListener(null);
        viewTvEditZodiac = null;
        viewTvEditSex.setOnClickListener(null);
        viewTvEditSex = null;
        viewEtEditHeight.setOnClickListener(null);
        viewEtEditHeight = null;
        viewTvEditBlood.setOnClickListener(null);
        viewTvEditBlood = null;
        viewTvEditSign.setOnClickListener(null);
        viewTvEditSign = null;
        viewTvEditNationality.setOnClickListener(null);
        viewTvEditNationality = null;
        viewEtEditHometown.setOnClickListener(null);
        viewEtEditHometown = null;
        viewTvEditCountry.setOnClickListener(null);
        viewTvEditCountry = null;
        viewTvEditEmotionState.setOnClickListener(null);
        viewTvEditEmotionState = null;
        viewTvEditOccupation.setOnClickListener(null);
        viewTvEditOccupation = null;
        viewTvEditIntroduceOneself.setOnClickListener(null);
        viewTvEditIntroduceOneself = null;
        viewIvHobbyDragDown.setOnClickListener(null);
        viewIvHobbyDragDown = null;
        viewIvLableDragDown.setOnClickListener(null);
        viewIvLableDragDown = null;
        // Views bound only as click sources are detached the same way; they have no fragment field
        // to null above.
        viewTvMyDynamic.setOnClickListener(null);
        viewTvMyDynamic = null;
        viewRlMyDynamic.setOnClickListener(null);
        viewRlMyDynamic = null;
        viewRlBindPhone.setOnClickListener(null);
        viewRlBindPhone = null;
        viewRlEditScan.setOnClickListener(null);
        viewRlEditScan = null;
        viewRlEditBorn.setOnClickListener(null);
        viewRlEditBorn = null;
        viewRlEditConstellation.setOnClickListener(null);
        viewRlEditConstellation = null;
        viewRlEditZodiac.setOnClickListener(null);
        viewRlEditZodiac = null;
        viewRlEditSex.setOnClickListener(null);
        viewRlEditSex = null;
        viewRlEditHeight.setOnClickListener(null);
        viewRlEditHeight = null;
        viewRlEditBlood.setOnClickListener(null);
        viewRlEditBlood = null;
        viewRlEditSign.setOnClickListener(null);
        viewRlEditSign = null;
        viewRlEditNationality.setOnClickListener(null);
        viewRlEditNationality = null;
        viewRlEditHometown.setOnClickListener(null);
        viewRlEditHometown = null;
        viewRlEditCountry.setOnClickListener(null);
        viewRlEditCountry = null;
        viewRlEditEmotionState.setOnClickListener(null);
        viewRlEditEmotionState = null;
        viewRlEditOccupation.setOnClickListener(null);
        viewRlEditOccupation = null;
        // Each rl_ view is detached as well, even though the fragment never referenced it.
        viewRlEditIntroduceOneself.setOnClickListener(null);
        viewRlEditIntroduceOneself = null;
        viewIvEditHobby.setOnClickListener(null);
        viewIvEditHobby = null;
        // After this last pair every private view field is null, leaving the binding with no
        // references to views or to the fragment.
        viewIvEditLable.setOnClickListener(null);
        viewIvEditLable = null;
    }
}
