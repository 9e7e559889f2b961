/*
 * Main screen hosting MainFragment, a right-side drawer menu and a full-screen frame for video
 * playback. initData has VersionPresenter reset the alias and load the version. The presenter then
 * calls onUpdateReceived, which asks it to check the update, and onUpdateChecked shows
 * UpdateDialog. VideoPlayEvent moves a player into or out of the full-screen frame. onKeyDown
 * unwinds in order: full-screen video, open drawer, fragment back stack, then a two-press exit.
 * drawerMenu is null until initData runs, so onStart, onResume and onDestroy depend on it having
 * run.
 */
package com.ixvetor.news.ui;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvetor.libs.base.ui.BaseActivity;
import com.ixvetor.news.R;
import com.ixvetor.news.callback.UpdateCallback;
import com.ixvetor.news.entities.Update;
import com.ixvetor.news.events.ExitEvent;
import com.ixvetor.news.events.VideoPlayEvent;
import com.ixvetor.news.presenter.VersionPresenter;
import com.ixvetor.news.ui.home.DrawerLayoutMenu;
import com.ixvetor.news.widgets.Dialog.UpdateDialog;
import com.lecloud.skin.videoview.vod.UIVodVideoView;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity implements UpdateCallback {

    /**
     * Time in ms of the back press that last showed the exit toast; starting at 0 makes the first
     * press always show the toast.
     */
    private long lastBackPressTime = 0;
    private VersionPresenter presenter;
    private DrawerLayoutMenu drawerMenu;

    @BindView(R.id.drawer_layout)
    DrawerLayout mDrawerLayout;

    @BindView(R.id.drawerlayout_menu)
    View mView;
    @BindView(R.id.full_screen)
    FrameLayout mFullScreen;

    @Override
    protected void initData() {
        presenter = new VersionPresenter(this);
        presenter.resetAlias();
        presenter.loadVersion();
        drawerMenu = new DrawerLayoutMenu(mView, this);
        // The drawer starts locked closed so it cannot be swiped open. The listener unlocks it
        // only while it is open, so it can be swiped shut, and relocks it on close.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        mDrawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {
                mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
    }

    @Override
    public void handleBundle(Bundle savedInstanceState) {
        super.handleBundle(savedInstanceState);
        // The fragment is added only on a fresh start; after recreation the fragment manager
        // restores it, so adding again would duplicate it.
        if (savedInstanceState == null) {
            addFragment(R.id.fl_container, MainFragment.newInstance());
        }
    }

    @Override
    public void onUpdateReceived(Update update) {
        presenter.checkUpdate(update);
    }

    @Override
    public void onUpdateChecked(Update update) {
        UpdateDialog.newInstance(update).showDialog(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.aty_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        drawerMenu.unregisterEvents();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMain(VideoPlayEvent event) {
        UIVodVideoView player = event.getPlayer();
        // Emptying the frame first keeps at most one player in it.
        mFullScreen.removeAllViews();
        // Progress 0 with a player shows it full screen, resumes it and seeks if the position is
        // nonzero. Progress 0 with no player closes full screen and returns to portrait. Any other
        // progress only hides the frame.
        if (event.getProgress() == 0) {
            if (player == null) {
                mFullScreen.setVisibility(View.GONE);
                mFullScreen.removeAllViews();
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                return;
            }
            mFullScreen.setVisibility(View.VISIBLE);
            mFullScreen.addView(player);
            player.onResume();
            if (event.getPosition() != 0) {
                player.seekTo(event.getPosition());
            }
        } else {
            mFullScreen.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        if (mFullScreen.getVisibility() == View.VISIBLE) {
            // The single child is the player added in onEventMain; it is stopped and released
            // before the frame is cleared.
            if (mFullScreen.getChildCount() == 1) {
                UIVodVideoView player = (UIVodVideoView) mFullScreen.getChildAt(0);
                player.stopAndRelease();
            }
            mFullScreen.setVisibility(View.GONE);
            mFullScreen.removeAllViews();
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            result = true;
        } else if (mDrawerLayout.isDrawerVisible(Gravity.RIGHT)) {
            mDrawerLayout.closeDrawers();
            result = true;
        } else if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            result = super.onKeyDown(keyCode, event);
        } else {

            if (KeyEvent.KEYCODE_BACK == keyCode) {
                // Example: presses at 0 ms and 1500 ms exit, because 1500 is not over 2000.
                // Presses at 0 ms and 2500 ms show the toast again and restart the window.
                if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                    lastBackPressTime = System.currentTimeMillis();
                    Toast.makeText(getApplicationContext(),
                            R.string.back_exit_tips, Toast.LENGTH_SHORT)
                            .show();
                } else {
                    // The analytics session is flushed before the process is killed, since
                    // System.exit ends it without the normal lifecycle.
                    MobclickAgent.onKillProcess(context);
                    finish();
                    System.exit(0);
                }
                result = true;
            } else {
                result = super.onKeyDown(keyCode, event);
            }
        }
        return result;
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventBus.getDefault().post(new ExitEvent());
    }

    @Override
    protected void onResume() {
        super.onResume();
        drawerMenu.refreshLoginState();
        // An orientation left in landscape by full-screen video is reset to portrait when the
        // screen returns.
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        drawerMenu.onReset();
    }
}
