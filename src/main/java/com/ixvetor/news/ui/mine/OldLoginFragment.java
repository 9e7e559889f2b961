/*
 * Account-and-password login screen that also links to password recovery and to a second login
 * path. Clicks go to OldLoginPresenter, which is built with this fragment as its CompleteCallback.
 * onCompleted then announces the login on EventBus and closes the host activity.
 */
package com.ixvetor.news.ui.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvetor.libs.base.ui.ToolBarFragment;
import com.ixvetor.news.R;
import com.ixvetor.news.callback.CompleteCallback;
import com.ixvetor.news.events.AppActionEvent;
import com.ixvetor.news.navigation.Navigator;
import com.ixvetor.news.presenter.OldLoginPresenter;
import com.ixvetor.news.widgets.AllClearEditText;

import org.greenrobot.eventbus.EventBus;

public class OldLoginFragment extends ToolBarFragment implements CompleteCallback {
    @BindView(R.id.edit_account)
    AllClearEditText mEditAccount;
    @BindView(R.id.edit_passwd)
    AllClearEditText mEditPasswd;
    @BindView(R.id.btn_login)
    Button mBtnLogin;
    @BindView(R.id.tv_login_foget_passwd)
    TextView mTvLoginFogetPasswd;


    private OldLoginPresenter presenter;
    @BindView(R.id.tv_oneregi)
    TextView mTvOneregi;

    @Override
    protected int getLayoutId() {
        return R.layout.frg_old_login;
    }

    @Override
    protected void initData() {
        setTitleText(getString(R.string.account_login));
        presenter = new OldLoginPresenter(this);

    }

    @OnClick({R.id.btn_login, R.id.tv_login_foget_passwd, R.id.tv_oneregi})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                // Account and password are trimmed before being passed to login3.
                presenter.login3(mEditAccount.getText().toString().trim(), mEditPasswd.getText().toString().trim());
                break;
            case R.id.tv_login_foget_passwd:
                // Opens the recovery form in OldFindPwdFragment.
                Navigator.postOldFindPwdFragment();
                break;
            case R.id.tv_oneregi:
               presenter.oneLogin("99");
                break;
        }
    }


    public static OldLoginFragment newInstance() {
        Bundle args = new Bundle();
        OldLoginFragment fragment = new OldLoginFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCompleted() {
        // Posts a LoginAction event carrying true before finishing. getActivity() must be non-null
        // here, so the fragment has to still be attached when the callback arrives.
        EventBus.getDefault().post(new AppActionEvent(AppActionEvent.EventType.LoginAction,true));
        getActivity().finish();
    }
}
