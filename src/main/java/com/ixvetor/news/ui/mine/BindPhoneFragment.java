/*
 * Lets the stored user bind a mobile number or replace the current one. initData loads the user,
 * sets a default country code and lets refreshPhoneState choose the title and rows to show. The
 * user enters a number and requests an SMS code through SMSSDK, which a 60-second VerifyCodeTimer
 * limits to one request per countdown. The user then enters the code, plus a password if the
 * account has none. submitBinding validates these and passes them to BindPhonePresenter. Its
 * onUserUpdated saves the user, posts EmptyEvent and closes the screen. Country selection goes out
 * as a FragmentPushEvent, and a NewAppActionEvent of type Action_CountryCode sets the chosen
 * country.
 */
package com.ixvetor.news.ui.mine;

import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.smssdk.SMSSDK;

import com.ixvetor.libs.base.ui.ToolBarFragment;
import com.ixvetor.libs.bean.User;
import com.ixvetor.libs.prefs.UserPrefs;
import com.ixvetor.libs.utils.ToastUtils;
import com.ixvetor.news.R;
import com.ixvetor.news.callback.UserUpdateCallback;
import com.ixvetor.news.entities.CountryCode;
import com.ixvetor.news.events.EmptyEvent;
import com.ixvetor.news.events.FragmentPushEvent;
import com.ixvetor.news.events.NewAppActionEvent;
import com.ixvetor.news.presenter.BindPhonePresenter;
import com.ixvetor.news.widgets.AllClearEditText;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BindPhoneFragment extends ToolBarFragment implements View.OnClickListener, UserUpdateCallback {
    @BindView(R.id.tv_current_phone)
    TextView tvCurrentPhone;
    @BindView(R.id.ll_current_phone)
    LinearLayout llCurrentPhone;
    @BindView(R.id.tv_input_replace_phone)
    TextView tvInputReplacePhone;
    @BindView(R.id.tv_select_zone)
    TextView tvSelectZone;
    @BindView(R.id.et_input_number)
    AllClearEditText etInputNumber;
    @BindView(R.id.et_input_pwd)
    AllClearEditText etInputPwd;
    @BindView(R.id.ll_pwd)
    LinearLayout llPwd;
    @BindView(R.id.et_input_code)
    AllClearEditText etInputCode;
    @BindView(R.id.tv_corfim)
    TextView tvCorfim;
    @BindView(R.id.tv_get_verify_code)
    TextView tvGetVerifyCode;
    /**
     * Its code is sent both to SMSSDK and to bindPhone, so a country change affects both requests.
     */
    private CountryCode selectedCountry;
    /**
     * Read once in initData and not reloaded afterwards; refreshPhoneState and submitBinding both
     * rely on it.
     */
    private User currentUser;
    private BindPhonePresenter presenter;

    public static BindPhoneFragment newInstance() {
        return new BindPhoneFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frg_bind_phone;
    }

    /**
     * The password row appears only for users without a password, since bindPhone then needs one.
     * The stored number decides the mode: empty means bind, otherwise replace, which shows the
     * current number.
     */
    private void refreshPhoneState() {
        if (!currentUser.havePassword()) {
            llPwd.setVisibility(View.VISIBLE);
        } else {
            llPwd.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(currentUser.getMobilePhone())) {
            setTitleText(getString(R.string.bind_phone));
            tvInputReplacePhone.setVisibility(View.GONE);
            llCurrentPhone.setVisibility(View.GONE);
        } else {
            setTitleText(getString(R.string.replace_Phone));
            tvCurrentPhone.setText(currentUser.getMobilePhone());
            tvInputReplacePhone.setVisibility(View.VISIBLE);
            llCurrentPhone.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initViews(View v) {
        super.initViews(v);
        // Confirm starts disabled; the three watchers below re-evaluate isFormFilled after every
        // edit.
        tvCorfim.setEnabled(false);
        etInputCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                tvCorfim.setEnabled(isFormFilled());
            }
        });
        etInputNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                tvCorfim.setEnabled(isFormFilled());
            }
        });
        // isFormFilled ignores the password, so this watcher never changes the result by itself;
        // the password is checked only on submit.
        etInputPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                tvCorfim.setEnabled(isFormFilled());
            }
        });

    }

    @Override
    public void onUserUpdated(User user) {
        UserPrefs.saveUser(context, user);
        EventBus.getDefault().post(new EmptyEvent());
        pop();
        // The host activity is finished as well as the fragment popped, so the whole bind screen
        // closes after success.
        getActivity().finish();
    }

    private boolean checkPhoneInput() {
        boolean result = true;
        if (TextUtils.isEmpty(etInputNumber.getText().toString())) {
            ToastUtils.show(context, getString(R.string.prompt_enter_phone_null));
            result = false;
        }
        return result;
    }

    private boolean checkPasswordInput() {
        boolean result = true;
        if (TextUtils.isEmpty(etInputPwd.getText().toString())) {
            ToastUtils.show(context, getString(R.string.prompt_enter_pwd));
            result = false;
        }
        return result;
    }

    private boolean checkCodeInput() {
        boolean result = true;
        if (TextUtils.isEmpty(etInputCode.getText().toString())) {
            ToastUtils.show(context, getString(R.string.desc_code_nonull));
            result = false;
        }
        return result;
    }

    /**
     * Only the number and code count, so confirm can be enabled while a required password is still
     * empty; submitBinding catches that case.
     */
    private boolean isFormFilled() {
        return etInputNumber.getText().length() > 0 && etInputCode.getText().length() > 0;
    }

    @Override
    protected void initData() {
        // Default country until a country-code event replaces it.
        selectedCountry = new CountryCode(getString(R.string.country), "86");
        currentUser = UserPrefs.getUser(context);
        presenter = new BindPhonePresenter(this);
        refreshPhoneState();
    }

    @Override
    @OnClick({R.id.tv_select_zone, R.id.tv_get_verify_code, R.id.tv_corfim})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_select_zone:
                EventBus.getDefault().post(new FragmentPushEvent(CountryCodeFragment.newInstance()));
                break;
            case R.id.tv_get_verify_code:
                // The null check acts as a lock. While a countdown runs, taps send no new SMS
                // request. The field is reset in onFinish and onDestroy. If the number is empty,
                // neither the request nor the timer starts.
                if (checkPhoneInput() && verifyCodeTimer == null) {
                    requestVerifyCode();
                    // 60000 ms in total with a tick every 1000 ms.
                    verifyCodeTimer = new VerifyCodeTimer(60000, 1000);
                    verifyCodeTimer.start();
                }
                break;
            case R.id.tv_corfim:
                submitBinding();
                break;
        }
    }

    private void requestVerifyCode() {
        SMSSDK.getVerificationCode(selectedCountry.getCountryCode(), etInputNumber.getText().toString());
    }

    private void submitBinding() {
        // The checks short-circuit in order, so only the first failure shows a toast. Example: a
        // user who has a password and leaves the code empty passes the phone check, skips the
        // password check, and gets the code toast. For such a user the password field's text is
        // still passed, empty if left untouched.
        if (checkPhoneInput() && (currentUser.havePassword() || checkPasswordInput()) && checkCodeInput()) {
            presenter.bindPhone(selectedCountry.getCountryCode(), etInputNumber.getText().toString(),
                    etInputPwd.getText().toString(), etInputCode.getText().toString());
        }
    }

    /**
     * Non-null exactly while a countdown is running.
     */
    private VerifyCodeTimer verifyCodeTimer;

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Cancelled so no tick or finish touches views after destruction.
        if (verifyCodeTimer != null) {
            verifyCodeTimer.cancel();
            verifyCodeTimer = null;
        }
        super.onDestroy();
    }

    class VerifyCodeTimer extends CountDownTimer {
        public VerifyCodeTimer(long millisInFuture, long coutDownInterval) {
            super(millisInFuture, coutDownInterval);
        }

        @Override
        public void onFinish() {
            // Restores the plain label and clears the field so another code can be requested.
            tvGetVerifyCode.setText(getResources().getString(R.string.get_verification_code));
            verifyCodeTimer = null;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            tvGetVerifyCode.setBackgroundResource(R.drawable.bg_cornered_gray);
            // Integer division truncates the seconds; for example, 45300 ms left appends "(45)" to
            // the label.
            tvGetVerifyCode.setText(new StringBuilder(getResources().getString(R.string.get_verification_code)).append("(").append(millisUntilFinished / 1000).append(")").toString());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NewAppActionEvent event) {
        switch (event.type) {
            // Only the country-code action is handled and other types are ignored. The label reads
            // name, "+(", code, ")", for example code 86 gives "Name+(86)".
            case Action_CountryCode:
                selectedCountry = (CountryCode) event.data;
                tvSelectZone.setText(selectedCountry.getCountryName() + "+(" + selectedCountry.getCountryCode() + ")");
                break;
        }
    }

    /**
     * Pushes any fragment posted as a FragmentPushEvent, such as the country list requested by the
     * zone selector.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void startBrother(FragmentPushEvent event) {
        startFragment(event.fragment);
    }
}
