/*
 * Collects a country code, account and password for LoginPresenter. It also offers ways into
 * registration, password recovery, third-party login and an older login screen. The country code
 * starts from a string resource and "86", and is replaced when a NewAppActionEvent of type
 * Action_CountryCode arrives. On success the presenter calls onUserReceived, which broadcasts a
 * LoginAction event and closes the host activity.
 */
package com.ixvetor.news.ui.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.twitter.Twitter;
import cn.sharesdk.wechat.friends.Wechat;

import com.ixvetor.libs.base.ui.ToolBarFragment;
import com.ixvetor.libs.bean.User;
import com.ixvetor.news.R;
import com.ixvetor.news.callback.UserCallback;
import com.ixvetor.news.entities.CountryCode;
import com.ixvetor.news.events.AppActionEvent;
import com.ixvetor.news.events.NewAppActionEvent;
import com.ixvetor.news.navigation.Navigator;
import com.ixvetor.news.presenter.LoginPresenter;
import com.ixvetor.news.widgets.AllClearEditText;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 登录界面
 */
public class LoginFragment extends ToolBarFragment implements UserCallback {
    @BindView(R.id.tv_region_code)
    TextView mTvRegionCode;
    @BindView(R.id.edit_account)
    AllClearEditText mEditAccount;
    @BindView(R.id.edit_passwd)
    AllClearEditText mEditPasswd;
    @BindView(R.id.btn_login)
    Button mBtnLogin;
    @BindView(R.id.tv_login_foget_passwd)
    TextView mTvLoginFogetPasswd;
    @BindView(R.id.tv_account_login)
    TextView mTvAccountLogin;
    @BindView(R.id.oauth_login_content)
    LinearLayout mOauthLoginContent;
    @BindView(R.id.oauth_login_sliding_drawer)
    LinearLayout mOauthLoginSlidingDrawer;
    @BindView(R.id.textView12)
    TextView mTextView12;
    @BindView(R.id.btn_seiip)
    Button mBtnSeiip;
    @BindView(R.id.tv_select_country)
    TextView mTvSelectCountry;
    @BindView(R.id.ll_country_code)
    LinearLayout mLlCountryCode;
    @BindView(R.id.image_qq)
    ImageView mImageQq;
    @BindView(R.id.image_wechat)
    ImageView mImageWechat;
    @BindView(R.id.image_sina)
    ImageView mImageSina;
    @BindView(R.id.image_twitter)
    ImageView mImageTwitter;
    @BindView(R.id.image_facebook)
    ImageView mImageFacebook;

    /**
     * Created in initViews with this fragment as its UserCallback, so login results come back to
     * onUserReceived.
     */
    private LoginPresenter presenter;

    /**
     * Non-null after initViews. The login button reads its code, and the country event handler
     * replaces it.
     */
    private CountryCode countryCode;

    public static LoginFragment newInstance() {
        Bundle args = new Bundle();

        LoginFragment fragment = new LoginFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frg_login;
    }

    @Override
    public void onUserReceived(User user) {
        // The event is posted before finishing, so subscribers learn of the login. getActivity is
        // null once the fragment is detached, and then only the event is sent.
        EventBus.getDefault().post(new AppActionEvent(AppActionEvent.EventType.LoginAction, true));
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    protected void initViews() {
        setTitleText(getString(R.string.login));

        presenter = new LoginPresenter(this);

        // Default entry used until the user picks another country.
        countryCode = new CountryCode(getString(R.string.country), "86");
    }

    @OnClick({2131690584, 2131690151, 2131690152, 2131690154, 2131690581, 2131690579, 2131690580, 2131690583,
            2131690582, 2131690153, 2131690146})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_country_code: // 国家区号
                Navigator.showCountryCodeFragment();
                break;
            case R.id.btn_login:
                // Sends the field text exactly as typed; nothing is trimmed or checked here before
                // the presenter receives it.
                presenter.login2(countryCode.getCountryCode(), mEditAccount.getText().toString(), mEditPasswd.getText().toString());
                break;
            // The sign-up button and the account text both open registration.
            case R.id.btn_seiip:
            case R.id.tv_account_login: // 注册
                Navigator.postRegisterFragment();
                break;
            case R.id.tv_login_foget_passwd: // 忘记密码
                Navigator.postFindPwdFragment();
                break;
            // Third-party cases pass only the ShareSDK platform name; the presenter handles the
            // rest of that login.
            case R.id.image_qq:
                presenter.thirdLogin(QQ.NAME);
                break;
            case R.id.image_wechat:
                presenter.thirdLogin(Wechat.NAME);
                break;
            case R.id.image_sina:
                presenter.thirdLogin(SinaWeibo.NAME);
                break;
            case R.id.image_twitter:
                presenter.thirdLogin(Twitter.NAME);
                break;
            case R.id.image_facebook:
                presenter.thirdLogin(Facebook.NAME);
                break;
            case R.id.image_huaren:
                Navigator.postOldLoginFragment();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NewAppActionEvent event) {
        // Only Action_CountryCode is handled, and other event types are ignored. For this type,
        // data is cast to CountryCode.
        switch (event.type) {
            case Action_CountryCode:
                countryCode = (CountryCode) event.data;
                // The region code is shown with a leading "+" and the country name beside it, both
                // from the new selection.
                mTvRegionCode.setText("+" + countryCode.getCountryCode());
                mTvSelectCountry.setText(countryCode.getCountryName());
                break;
        }
    }
}
