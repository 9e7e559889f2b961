/*
 * Binds the register screen's views to fields of a RegisterFragment and routes clicks on four of
 * them to its onClick, then undoes both in unbind. The constructor looks up each view by id in the
 * given source view and assigns it to the fragment's field. For each clickable view it also keeps
 * its own reference, so unbind can detach that view's listener after the fragment's fields are
 * cleared. Between construction and unbind the fragment's bound fields hold views, and unbind may
 * run only once: a second call throws.
 */
package com.ixvetor.news.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvetor.news.R;
import com.ixvetor.news.widgets.AllClearEditText;

public class RegisterFragment_ViewBinding implements Unbinder {
    /**
     * Fragment whose fields are filled. unbind sets this to null, and a null value is what marks
     * the binding as already cleared.
     */
    private RegisterFragment target;

    /**
     * Views that received a click listener. They are kept here because unbind nulls the fragment's
     * fields first and still needs these references to remove the listeners.
     */
    private View countryCodeView;
    private View getCodeView;
    private View registProtocolView;
    private View registButtonView;

    @UiThread
    public RegisterFragment_ViewBinding(final RegisterFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails if the id is missing from source or the view is not of the
        // given class. The quoted text names the field in that error.
        target.mTvSelectCountry = Utils.findRequiredViewAsType(source, R.id.tv_select_country, "field 'mTvSelectCountry'", TextView.class);
        // A view that is both a field and a click target is looked up once and then cast. The
        // field and the listener therefore share the same instance.
        view = Utils.findRequiredView(source, R.id.ll_country_code, "field 'mLlCountryCode' and method 'onClick'");
        target.mLlCountryCode = Utils.castView(view, R.id.ll_country_code, "field 'mLlCountryCode'", LinearLayout.class);
        countryCodeView = view;
        // Each listener forwards to the fragment's single onClick, which has to tell the views
        // apart by v.getId(). The debouncing listener collapses rapid repeated taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mTvRegionCode = Utils.findRequiredViewAsType(source, R.id.tv_region_code, "field 'mTvRegionCode'", TextView.class);
        target.mEditRegistAccount = Utils.findRequiredViewAsType(source, R.id.edit_regist_account, "field 'mEditRegistAccount'", AllClearEditText.class);
        target.mEditRegistCode = Utils.findRequiredViewAsType(source, R.id.edit_regist_code, "field 'mEditRegistCode'", AllClearEditText.class);
        view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'mTvGetCode' and method 'onClick'");
        target.mTvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'mTvGetCode'", TextView.class);
        getCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mEditRegistPasswd = Utils.findRequiredViewAsType(source, R.id.edit_regist_passwd, "field 'mEditRegistPasswd'", AllClearEditText.class);
        target.mImgbtnCheck = Utils.findRequiredViewAsType(source, R.id.imgbtn_check, "field 'mImgbtnCheck'", CheckBox.class);
        target.mTextView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'mTextView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_regist_protocol, "field 'mTvRegistProtocol' and method 'onClick'");
        target.mTvRegistProtocol = Utils.castView(view, R.id.tv_regist_protocol, "field 'mTvRegistProtocol'", TextView.class);
        registProtocolView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_regist, "field 'mBtnRegist' and method 'onClick'");
        target.mBtnRegist = Utils.castView(view, R.id.btn_regist, "field 'mBtnRegist'", Button.class);
        registButtonView = view;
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
        // Copied to a local so this.target can be cleared before the fields are nulled. A null
        // here means unbind has already run.
        RegisterFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the fields drops the fragment's references to views of its destroyed layout.
        target.mTvSelectCountry = null;
        target.mLlCountryCode = null;
        target.mTvRegionCode = null;
        target.mEditRegistAccount = null;
        target.mEditRegistCode = null;
        target.mTvGetCode = null;
        target.mEditRegistPasswd = null;
        target.mImgbtnCheck = null;
        target.mTextView = null;
        target.mTvRegistProtocol = null;
        target.mBtnRegist = null;

        // Removing each listener stops the view from calling back into the fragment through the
        // target captured in its listener.
        countryCodeView.setOnClickListener(null);
        countryCodeView = null;
        getCodeView.setOnClickListener(null);
        getCodeView = null;
        registProtocolView.setOnClickListener(null);
        registProtocolView = null;
        registButtonView.setOnClickListener(null);
        registButtonView = null;
    }
}
