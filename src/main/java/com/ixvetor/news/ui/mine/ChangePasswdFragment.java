/*
 * Change-password form. The old, new and confirmation fields are checked in that order. The first
 * failing field is marked with an error and nothing is sent. When all checks pass, the account
 * number, old password and new password go to ChangePwdPresenter. Its onDone callback shows a
 * toast and pops the fragment.
 */
package com.ixvetor.news.ui.mine;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvetor.libs.base.ui.ToolBarFragment;
import com.ixvetor.libs.bean.User;
import com.ixvetor.libs.prefs.UserPrefs;
import com.ixvetor.libs.utils.DateUtils;
import com.ixvetor.news.R;
import com.ixvetor.news.callback.FinishCallback;
import com.ixvetor.news.presenter.ChangePwdPresenter;
import com.ixvetor.news.widgets.AllClearEditText;

public class ChangePasswdFragment extends ToolBarFragment implements View.OnClickListener, FinishCallback {
    @BindView(R.id.et_old_passwd)
    AllClearEditText etOldPasswd;
    @BindView(R.id.et_new_passwd)
    AllClearEditText etNewPasswd;
    @BindView(R.id.et_confirm_passwd)
    AllClearEditText etConfirmPasswd;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    /**
     * Only its account number is used, when building the change request.
     */
    private User currentUser;
    private ChangePwdPresenter presenter;


    public static ChangePasswdFragment newInstance() {
        return new ChangePasswdFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frg_change_passwd;
    }

    @Override
    protected void initData() {
        currentUser = UserPrefs.getUser(getActivity());
        presenter = new ChangePwdPresenter(this);
        setTitleText(getString(R.string.member_change_passwd));
        bindSubmitClick();
    }

    /**
     * A View holds a single click listener, so this replaces any listener set on the button before
     * initData.
     */
    private void bindSubmitClick() {
        btnSubmit.setOnClickListener(this);
    }

    @Override
    public void onDone() {
        Toast.makeText(context, R.string.change_ok, Toast.LENGTH_SHORT).show();
        pop();
    }

    @Override
    @OnClick(R.id.btn_submit)
    public void onClick(View v) {
        String oldPwd = etOldPasswd.getText().toString();
        String newPwd = etNewPasswd.getText().toString();
        String confirmPwd = etConfirmPasswd.getText().toString();
        // Only the first failing check shows an error. For example, an empty old password leaves
        // the new fields unchecked. A mismatch marks the new-password field, not the confirmation
        // field.
        if (DateUtils.isEmpty(oldPwd)) {
            etOldPasswd.setError(getString(R.string.value_not_null));
        } else if (!DateUtils.isValidPassword(newPwd)) {
            etNewPasswd.setError(getString(R.string.check_pass_num));
        } else if (DateUtils.isEmpty(confirmPwd)) {
            etConfirmPasswd.setError(getString(R.string.value_not_null));
        } else if (!TextUtils.equals(newPwd, confirmPwd)) {
            etNewPasswd.setError(getString(R.string.member_second_passwd_not_equal));
        } else {
            // The confirmation value is not sent; it only has to equal the new password.
            presenter.changePwd(currentUser.getMemberAccountNum(), oldPwd, newPwd);
        }
    }

}
