/*
 * Password-recovery form: the member enters an account and an email. The find button is enabled
 * only while both fields contain text. A click passes the two values unchanged to
 * FindPwdPresenter, which was built with this fragment as its ReloadCallback. onReloadDone then
 * removes this fragment with popFragment.
 */
package com.ixvetor.news.ui.mine;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvetor.libs.base.ui.ToolBarFragment;
import com.ixvetor.news.R;
import com.ixvetor.news.callback.ReloadCallback;
import com.ixvetor.news.presenter.FindPwdPresenter;
import com.ixvetor.news.widgets.AllClearEditText;

public class OldFindPwdFragment extends ToolBarFragment implements ReloadCallback {
    @BindView(R.id.et_account)
    AllClearEditText mEtAccount;
    @BindView(R.id.et_email)
    AllClearEditText mEtEmail;
    @BindView(R.id.btn_find)
    Button mBtnFind;

    private FindPwdPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.frg_find_passwd;
    }

    @Override
    protected void initData() {
        setTitleText(getString(R.string.find_pwd));
        presenter= new FindPwdPresenter(this);
        // Until the first edit in either field, the button keeps the enabled state set by the
        // layout.
        bindTextWatchers();
    }



    @Override
    public void onReloadDone() {
            popFragment();
    }
    private void bindTextWatchers() {
        mEtAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty account disables the button at once; otherwise both fields are checked.
                // For example, account "a" and email "" give isInputFilled() false, so the button
                // stays disabled.
                if(s.length()>0) {
                    mBtnFind.setEnabled(isInputFilled());
                }
                else  mBtnFind.setEnabled(false);
            }
        });
        mEtEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same rule for the email field, so whichever field was edited last sets the
                // button state.
                if(s.length()>0) {
                    mBtnFind.setEnabled(isInputFilled());
                }
                else  mBtnFind.setEnabled(false);
            }
        });
    }

    private boolean isInputFilled() {
        // Counts raw characters, so a field holding only spaces counts as filled.
        return mEtAccount.getText().length() > 0 && mEtEmail.getText().length() > 0;
    }

    @OnClick(R.id.btn_find)
    public void onClick() {
        // Values are sent without trimming, unlike the login form in OldLoginFragment.
        presenter.findPwd(mEtAccount.getText().toString(), mEtEmail.getText().toString());
    }
    public static OldFindPwdFragment newInstance() {
        // Empty arguments Bundle; no parameters are passed.
        Bundle args = new Bundle();
        OldFindPwdFragment fragment = new OldFindPwdFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
