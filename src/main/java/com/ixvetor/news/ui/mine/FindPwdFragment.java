/*
 * Resets a password by phone: the user picks a country code, enters the number, requests an SMS
 * code, then submits the code with a new password. Text watchers update the submit button's
 * enabled state as fields change. A 60-second CodeCountdownTimer blocks repeat code requests and
 * shows the seconds left. FindPwdPresenter2 performs the reset and calls onDone. The country code
 * starts as 86 and is replaced when an Action_CountryCode NewAppActionEvent is delivered on the
 * main thread.
 */
package com.ixvetor.news.ui.mine;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.smssdk.SMSSDK;

import com.ixvetor.libs.base.ui.ToolBarFragment;
import com.ixvetor.libs.utils.ToastUtils;
import com.ixvetor.news.R;
import com.ixvetor.news.callback.ResetCallback;
import com.ixvetor.news.entities.CountryCode;
import com.ixvetor.news.events.NewAppActionEvent;
import com.ixvetor.news.navigation.Navigator;
import com.ixvetor.news.presenter.FindPwdPresenter2;
import com.ixvetor.news.widgets.AllClearEditText;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FindPwdFragment extends ToolBarFragment implements ResetCallback{
    @BindView(R.id.tv_select_country)
    TextView mTvSelectCountry;
    @BindView(R.id.ll_country_code)
    LinearLayout mLlCountryCode;
    @BindView(R.id.tv_region_code)
    TextView mTvRegionCode;
    @BindView(R.id.edit_find_account)
    AllClearEditText mEditFindAccount;
    @BindView(R.id.edit_find_code)
    AllClearEditText mEditFindCode;
    @BindView(R.id.tv_find_get_code)
    TextView mTvFindGetCode;
    @BindView(R.id.edit_find_passwd)
    AllClearEditText mEditFindPasswd;
    @BindView(R.id.btn_find)
    Button mBtnFind;
    private CountryCode countryCode;
    private FindPwdPresenter2 presenter;

    /**
     * Attaches an empty argument bundle; nothing in this class reads it.
     */
    public static FindPwdFragment newInstance() {
        Bundle args = new Bundle();
        FindPwdFragment fragment = new FindPwdFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Countdown for the get-code label; the running instance is held in codeTimer, and a non-null
     * codeTimer means a request is still cooling down.
     */
    public class CodeCountdownTimer extends CountDownTimer {

        public CodeCountdownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * Callback fired on regular interval.
         *
         * @param millisUntilFinished The amount of time until finished.
         */
        @Override
        public void onTick(long millisUntilFinished) {
            // Shows the label with the whole seconds left, e.g. 59400 ms remaining gives "(59)"
            // after the text.
            mTvFindGetCode.setText(new StringBuilder(getResources().getString(R.string.get_verification_code)).append("(").append(millisUntilFinished / 1000).append(")").toString());
        }

        /**
         * Callback fired when the time is up.
         */
        @Override
        public void onFinish() {
            mTvFindGetCode.setText(getResources().getString(R.string.get_verification_code));
            // Clearing the field lets the get-code click send a new request.
            codeTimer = null;
        }
    }

    private CodeCountdownTimer codeTimer = null;

    private void bindEditListeners() {

        mEditFindCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Editing the code checks only account and code; the password field is not
                // considered here.
                mBtnFind.setEnabled(isAccountAndCodeFilled());
            }
        });

        mEditFindAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the account always disables the button; otherwise account and code must
                // both be non-empty.
                if (s.length() > 0) {
                    mBtnFind.setEnabled(isAccountAndCodeFilled());
                } else {
                    mBtnFind.setEnabled(false);
                }
            }
        });

        mEditFindPasswd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty password disables the button, but a non-empty one still only requires
                // account and code, so the password length is not checked until submit.
                if (s.length() > 0) {
                    mBtnFind.setEnabled(isAccountAndCodeFilled());
                } else {
                    mBtnFind.setEnabled(false);
                }
            }
        });
    }

    private boolean isAccountAndCodeFilled() {
        return mEditFindAccount.getText().length() > 0
                && mEditFindCode.getText().length() > 0;
    }

    /**
     * Checks the code, then that a password is present, then its length, toasting only the first
     * failure; 6 to 20 characters pass, so 5 or 21 are rejected.
     */
    private boolean isPasswordValid() {
        String code = mEditFindCode.getText().toString();
        String passwd = mEditFindPasswd.getText().toString();
        if (TextUtils.isEmpty(code)) {
            ToastUtils.show(context, getString(R.string.desc_code_nonull));
            return false;
        }
        if (TextUtils.isEmpty(passwd)) {
            ToastUtils.show(context, getString(R.string.prompt_enter_pwd));
            return false;
        }
        if (passwd.length() < 6 || passwd.length() > 20) {
            ToastUtils.show(context, getString(R.string.prompt_pwd_limit_length));
            return false;
        }
        return true;
    }

    private boolean isAccountFilled() {
        if (TextUtils.isEmpty(mEditFindAccount.getText().toString())) {
            ToastUtils.show(context, getString(R.string.prompt_enter_phone_null));
            return false;
        }

        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frg_user_foget_pwd;
    }

    @Override
    protected void initData() {
        // Default used until the user picks another country.
        countryCode = new CountryCode(getString(R.string.country), "86");
        setTitleText(getString(R.string.find_pwd));
        presenter=new FindPwdPresenter2(this);
        bindEditListeners();
    }

    @Override
    public void onDone() {
        ToastUtils.show(context,getString(R.string.change_ok));
        getActivity().finish();
        hideKeyboard();
    }

    @OnClick({R.id.btn_find, R.id.ll_country_code, R.id.tv_find_get_code})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_country_code:
                Navigator.showCountryCodeFragment();
                break;
            case R.id.tv_find_get_code:
                // A running timer blocks a second request, and an empty account shows the phone
                // prompt instead.
                if (!isAccountFilled() || (codeTimer != null)) {
                    return;
                }
                // Requests the code through SMSSDK with the current country code and number; the
                // countdown starts at once without waiting for any reply.
                SMSSDK.getVerificationCode(countryCode.getCountryCode(), mEditFindAccount.getText().toString());
                // 60000 ms in total, ticking every 1000 ms.
                codeTimer = new CodeCountdownTimer(60 * 1000, 1000);
                codeTimer.start();
                break;
            case R.id.btn_find:
                if (!isAccountFilled()) {
                    return;
                }
                // Only after both checks pass are the fields read and sent to the presenter with
                // the country code.
                if (!isPasswordValid()) {
                    return;
                }
                String account = mEditFindAccount.getText().toString();
                String code = mEditFindCode.getText().toString();
                String passwd = mEditFindPasswd.getText().toString();
                presenter.findPwdByPhone(countryCode.getCountryCode(), account, code, passwd);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks from writing to the label after the fragment is
        // destroyed.
        if (codeTimer != null) {
            codeTimer.cancel();
            codeTimer = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NewAppActionEvent event) {
        switch (event.type) {
            case Action_CountryCode:
                // The event data is cast straight to CountryCode, so an Action_CountryCode event
                // must carry one.
                countryCode = (CountryCode) event.data;
                mTvRegionCode.setText("+" + countryCode.getCountryCode());
                mTvSelectCountry.setText(countryCode.getCountryName());
                break;
            default:
                break;
        }
    }
}
