/*
 * Shows whether the Facebook and Twitter ShareSDK accounts are authorized and lets the user switch
 * each one on or off. A tap goes through onClick to toggleAuth. That method either removes the
 * stored account at once or starts authorization behind a loading dialog. The listener's outcome
 * is posted as a text Message to the handler, which shows it as a toast, closes the dialog and
 * calls onResume. onResume is the one place that reads each platform's isAuthValid and sets the
 * button label and background, so every toggle path ends by calling it.
 */
package com.ixvetor.news.ui.mine;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.twitter.Twitter;

import com.ixvetor.libs.base.ui.ToolBarFragment;
import com.ixvetor.libs.utils.ToastUtils;
import com.ixvetor.news.R;
import com.ixvetor.news.widgets.LoadingDialog2;

import java.util.HashMap;

public class ImpowerFragment extends ToolBarFragment {

    @BindView(R.id.tv_facebook)
    TextView mTvFacebook;
    @BindView(R.id.tv_twitter)
    TextView mTvTwitter;

    /**
     * Created in initViews and reused for every authorization attempt; the handler dismisses it
     * after each outcome.
     */
    private LoadingDialog2 dialog;

    /**
     * Built without a Looper argument, so it is tied to the looper of the thread that constructs
     * the fragment. The authorization callbacks send their result text here, so the toast and view
     * updates run on that thread. msg.obj must be non-null, and all three listener callbacks
     * ensure it.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ToastUtils.show(context, msg.obj.toString());
            dialog.dismiss();
            // Re-reads both platforms' authorization state, so the button just tapped switches
            // between its cancel and authorize looks.
            onResume();
        }
    };

    public static ImpowerFragment newInstance() {
        return new ImpowerFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frg_impower;
    }

    @Override
    protected void initViews() {
        dialog = new LoadingDialog2(context);
        setTitleText(getString(R.string.impower_manage));
    }

    @OnClick({R.id.tv_facebook, R.id.tv_twitter})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_facebook:
                toggleAuth(Facebook.NAME);
                break;
            case R.id.tv_twitter:
                toggleAuth(Twitter.NAME);
                break;
        }
    }

    /**
     * 开启、取消授权
     */
    private void toggleAuth(String platformName) {
        // An account that is already authorized is revoked at once with no dialog. Otherwise an
        // authorization flow starts. Either way the labels follow the new state through onResume.
        Platform platform = ShareSDK.getPlatform(platformName);
        if (platform.isAuthValid()) {
            platform.removeAccount(true);
            onResume();
        } else {
            dialog.setMessage(getString(R.string.bean_authorizing));
            dialog.show();
            platform.SSOSetting(false);
            // The listener has to be set before authorize is called, or the outcome would never
            // reach the handler and the dialog would stay open.
            platform.setPlatformActionListener(new PlatformActionListener() {
                @Override
                public void onError(Platform authPlatform, int action, Throwable throwable) {
                    Message msg = new Message();
                    // Falls back to throwable.toString() when the error has no message, so
                    // handleMessage always has text to show.
                    msg.obj = throwable.getMessage() != null ? throwable.getMessage() : throwable.toString();
                    handler.sendMessage(msg);
                }

                @Override
                public void onComplete(Platform authPlatform, int action, HashMap<String, Object> result) {
                    Message msg = new Message();
                    msg.obj = getString(R.string.authorize_success_2);
                    handler.sendMessage(msg);
                }

                @Override
                public void onCancel(Platform authPlatform, int action) {
                    Message msg = new Message();
                    msg.obj = getString(R.string.authorize_cancel);
                    handler.sendMessage(msg);
                }
            });
            platform.authorize();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // 初始化授权状态
        if (ShareSDK.getPlatform(cn.sharesdk.facebook.Facebook.NAME).isAuthValid()) {
            mTvFacebook.setText(getString(R.string.cancel));
            mTvFacebook.setBackgroundResource(R.drawable.btn_round_gray);
        } else {
            mTvFacebook.setText(getString(R.string.authorize));
            mTvFacebook.setBackgroundResource(R.drawable.bg_green);
        }
        if (ShareSDK.getPlatform(Twitter.NAME).isAuthValid()) {
            mTvTwitter.setText(getString(R.string.cancel));
            mTvTwitter.setBackgroundResource(R.drawable.btn_round_gray);
        } else {
            mTvTwitter.setText(getString(R.string.authorize));
            mTvTwitter.setBackgroundResource(R.drawable.bg_green);
        }
    }
}
