package com.ixvetor.news.ui.home;

import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvetor.libs.prefs.UserPrefs;
import com.ixvetor.libs.utils.images.ImageLoader;
import com.ixvetor.news.R;
import com.ixvetor.news.callback.UnreadNumberCallback;
import com.ixvetor.news.entities.UnreadNumber;
import com.ixvetor.news.events.AppActionEvent;
import com.ixvetor.news.events.FeedEvent;
import com.ixvetor.news.navigation.Navigator;
import com.ixvetor.news.presenter.UnreadNumberPresenter;
import com.ixvetor.news.ui.MainActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 侧滑菜单: the right drawer of MainActivity (opened from the home tab's personal menu). The header
 * shows the signed-in member or the way to sign in; the entries open the personal screens.
 */
public class DrawerLayoutMenu implements View.OnClickListener, UnreadNumberCallback {
    private MainActivity activity;
    private ImageLoader imageLoader;
    private UnreadNumberPresenter unreadPresenter;
    private ImageView mIvAvatar;
    private TextView mTvName;
    private TextView mTvMessageCount;
    private View mAboutTip;
    private boolean isNewVersion;

    public DrawerLayoutMenu(View view, MainActivity activity) {
        this.activity = activity;
        imageLoader = new ImageLoader(activity);
        unreadPresenter = new UnreadNumberPresenter(activity, this);
        mIvAvatar = (ImageView) view.findViewById(R.id.iv_drawer_avatar);
        mTvName = (TextView) view.findViewById(R.id.tv_drawer_name);
        mTvMessageCount = (TextView) view.findViewById(R.id.tv_drawer_message_count);
        mAboutTip = view.findViewById(R.id.iv_drawer_about_tip);
        int[] entries = { R.id.ll_drawer_user, R.id.rl_drawer_message, R.id.tv_drawer_news, R.id.tv_drawer_point,
            R.id.tv_drawer_travel, R.id.tv_drawer_life, R.id.tv_drawer_add_friend, R.id.tv_drawer_language,
            R.id.tv_drawer_feedback, R.id.tv_drawer_setting, R.id.rl_drawer_about };
        for (int id : entries) {
            view.findViewById(id).setOnClickListener(this);
        }
        EventBus.getDefault().register(this);
    }

    /**
     * Shows the stored nickname and avatar of the signed-in member, or the sign-in prompt.
     */
    public void refreshLoginState() {
        if (UserPrefs.hasUser(activity)) {
            mTvName.setText(UserPrefs.getNickname(activity));
            imageLoader.displayAvatar(UserPrefs.getAvatar(activity), mIvAvatar);
        } else {
            mTvName.setText(R.string.drawer_login);
            mIvAvatar.setImageResource(R.drawable.default_avatar);
            mTvMessageCount.setVisibility(View.GONE);
        }
    }

    /**
     * Asks the server again for the unread count of a signed-in member.
     */
    public void onReset() {
        if (UserPrefs.hasUser(activity)) {
            unreadPresenter.getUnreadNumber();
        }
    }

    public void unregisterEvents() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onUnreadNumberReceived(UnreadNumber data) {
        String count = data == null ? null : data.getMsgUnreadNumber();
        if (TextUtils.isEmpty(count) || "0".equals(count)) {
            mTvMessageCount.setVisibility(View.GONE);
        } else {
            mTvMessageCount.setText(count);
            mTvMessageCount.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AppActionEvent event) {
        if (event.type == AppActionEvent.EventType.LoginAction) {
            refreshLoginState();
            onReset();
        }
    }

    /**
     * A newer version than the installed one exists: marked on the About entry.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FeedEvent event) {
        isNewVersion = true;
        mAboutTip.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        ((DrawerLayout) activity.findViewById(R.id.drawer_layout)).closeDrawers();
        switch (v.getId()) {
            case R.id.ll_drawer_user:
                if (UserPrefs.hasUser(activity)) {
                    Navigator.openPersonalCenterIfAllowed(activity, "EditInfoFragment");
                } else {
                    Navigator.openLogin(activity);
                }
                break;
            case R.id.rl_drawer_message:
                Navigator.openPersonalCenter(activity, "MyMessageFragment");
                break;
            case R.id.tv_drawer_news:
                Navigator.openPersonalCenter(activity, "NewsInformationFragment");
                break;
            case R.id.tv_drawer_point:
                Navigator.openMinePoint(activity);
                break;
            case R.id.tv_drawer_travel:
                Navigator.openPersonalCenter(activity, "TraveApplyListFragment");
                break;
            case R.id.tv_drawer_life:
                Navigator.openPersonalCenter(activity, "PersonalLifeFragment");
                break;
            case R.id.tv_drawer_add_friend:
                Navigator.postAddFriendFragment();
                break;
            case R.id.tv_drawer_language:
                Navigator.openLanguage(activity);
                break;
            case R.id.tv_drawer_feedback:
                Navigator.openPersonalCenter(activity, "feedBackFragment");
                break;
            case R.id.tv_drawer_setting:
                Navigator.openPersonalCenter(activity, "SettingFragment");
                break;
            case R.id.rl_drawer_about:
                Navigator.openAboutVersion(activity, isNewVersion);
                break;
        }
    }
}
