/*
 * Phone-number registration screen. initViews sets country code "86" and wires listeners that
 * enable the register button only while account, code and password are non-empty and the agreement
 * box is checked. The get-code tap requests an SMS code through SMSSDK and starts a 60 s countdown
 * that blocks repeat requests until it ends. A country-code event replaces selectedCountry. The
 * register button passes the form to RegisterPresenter, and onCleared then closes the screen and
 * opens profile editing.
 */
package com.ixvetor.news.ui.mine;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.smssdk.SMSSDK;

import com.ixvetor.libs.base.ui.ToolBarFragment;
import com.ixvetor.libs.utils.ToastUtils;
import com.ixvetor.news.R;
import com.ixvetor.news.callback.ClearCallback;
import com.ixvetor.news.entities.CountryCode;
import com.ixvetor.news.events.NewAppActionEvent;
import com.ixvetor.news.navigation.Navigator;
import com.ixvetor.news.presenter.RegisterPresenter;
import com.ixvetor.news.widgets.AllClearEditText;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RegisterFragment extends ToolBarFragment implements ClearCallback {

    @BindView(R.id.edit_regist_account)
    AllClearEditText mEditRegistAccount;
    @BindView(R.id.edit_regist_code)
    AllClearEditText mEditRegistCode;
    @BindView(R.id.tv_get_code)
    TextView mTvGetCode;
    @BindView(R.id.edit_regist_passwd)
    AllClearEditText mEditRegistPasswd;
    @BindView(R.id.textView)
    TextView mTextView;
    @BindView(R.id.tv_regist_protocol)
    TextView mTvRegistProtocol;
    @BindView(R.id.btn_regist)
    Button mBtnRegist;
    @BindView(R.id.imgbtn_check)
    CheckBox mImgbtnCheck;
    @BindView(R.id.tv_region_code)
    TextView mTvRegionCode;
    @BindView(R.id.tv_select_country)
    TextView mTvSelectCountry;
    @BindView(R.id.ll_country_code)
    LinearLayout mLlCountryCode;


    /**
     * Non-null only while a countdown runs; onFinish and onDestroy reset it, and the get-code
     * branch uses it as the guard against a second request.
     */
    private CodeCountDownTimer countDownTimer;
    /**
     * Starts as the default from initViews; each country-code event replaces it, and both the SMS
     * request and registration read it.
     */
    private CountryCode selectedCountry;    // 选中的国家码
    private RegisterPresenter presenter;

    public static RegisterFragment newInstance() {
        Bundle args = new Bundle();
        RegisterFragment fragment = new RegisterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frg_login_register;
    }

    @Override
    protected void initViews() {
        setTitleText(getString(R.string.register_2));
        presenter = new RegisterPresenter(this);
        selectedCountry = new CountryCode(getString(R.string.country), "86");
        bindListeners();
    }

    @Override
    public void onCleared() {
        // The current activity is finished before the type "EditInfoFragment" is passed on; that
        // is the key PersonalCenterActivity maps to EditInfoFragment.
        getActivity().finish();
        Navigator.openPersonalCenterIfAllowed(context,"EditInfoFragment");
    }

    @OnClick({R.id.ll_country_code, R.id.tv_get_code, R.id.tv_regist_protocol, R.id.btn_regist})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_country_code:
                Navigator.showCountryCodeFragment();
                break;
            case R.id.tv_get_code:
                // A tap is ignored while a countdown runs; an empty phone number only shows a
                // toast and starts nothing.
                if (validatePhone() && countDownTimer == null) {
                    SMSSDK.getVerificationCode(selectedCountry.getCountryCode(),mEditRegistAccount.getText().toString());

                    // The countdown lasts 60000 ms with 1000 ms ticks, so the label shows the
                    // remaining whole seconds once per second.
                    countDownTimer = new CodeCountDownTimer(60000, 1000);
                    countDownTimer.start();
                }
                break;
            case R.id.tv_regist_protocol:
                Bundle bundle = new Bundle();
                // The agreement opens as a web page given a relative url, state "3" and a
                // localized title.
                bundle.putString("url", "/webservicepage_getRegAgreement.do");
                bundle.putString("state", "3");
                bundle.putString("title", context.getString(R.string.regist_agreement));
                Navigator.openWeb(context, bundle);
                break;
            case R.id.btn_regist:

                // The values are read raw at tap time; the only check is the button's enabled
                // state, which the listeners keep in step with isFormValid.
                String countryCode = selectedCountry.getCountryCode();

                String phone = mEditRegistAccount.getText().toString();


                String passwd = mEditRegistPasswd.getText().toString();

                String code = mEditRegistCode.getText().toString();

                // The presenter takes the arguments in the order code, phone, password, country
                // code.
                presenter.register(code, phone, passwd, countryCode);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops later ticks from calling getResources and updating the label after the
        // fragment is gone.
        if (null != countDownTimer) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NewAppActionEvent event) {
        switch (event.type) {
            case Action_CountryCode:
                // event.data is cast to CountryCode; the region label gets a "+" prefix, for
                // example "+86".
                selectedCountry = (CountryCode) event.data;
                mTvRegionCode.setText("+" + selectedCountry.getCountryCode());
                mTvSelectCountry.setText(selectedCountry.getCountryName());
                break;
        }
    }

    /**
     * 绑定监听
     */
    private void bindListeners() {
        // Any change to the code field re-runs the full form check, so no field is judged alone.
        mEditRegistCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mBtnRegist.setEnabled(isFormValid());
            }
        });

        mEditRegistAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field disables the button directly, which is the same result
                // isFormValid would give.
                if (s.length() > 0) {
                    mBtnRegist.setEnabled(isFormValid());
                } else {
                    mBtnRegist.setEnabled(false);
                }
            }
        });
        mEditRegistPasswd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    mBtnRegist.setEnabled(isFormValid());
                } else {
                    mBtnRegist.setEnabled(false);
                }
            }
        });
        // Toggling the agreement box re-runs the check, so unchecking it disables the button even
        // with all fields filled.
        mImgbtnCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    mBtnRegist.setEnabled(isFormValid());
            }
        });
    }

    /**
     * 验证手机号码不为空
     *
     */
    private boolean validatePhone() {
        boolean valid = true;
        // 验证手机号码
        if (TextUtils.isEmpty(mEditRegistAccount.getText().toString())) {
            ToastUtils.show(context, getString(R.string.prompt_enter_phone_null));
            valid = false;
        }
        return valid;
    }

    private boolean isFormValid() {

        // True only when account, code and password are non-empty and the agreement box is checked.
        return mEditRegistAccount.getText().length() > 0 && mEditRegistCode.getText()
                .length() > 0 && mEditRegistPasswd.getText().length() > 0 && mImgbtnCheck.isChecked();
    }

    /**
     * 验证码倒计时
     */
    public class CodeCountDownTimer extends CountDownTimer {
        public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // For example, 42000 ms remaining appends "(42)" to the get-code label.
            mTvGetCode.setText(new StringBuilder(getResources().getString(R.string
                    .get_verification_code)).append("(").append(millisUntilFinished / 1000).append
                    (")").toString());
        }

        @Override
        public void onFinish() {
            mTvGetCode.setText(getResources().getString(R.string.get_verification_code));
            // Clearing the field lets the next get-code tap start a new request and countdown.
            countDownTimer = null;
        }
    }
}
