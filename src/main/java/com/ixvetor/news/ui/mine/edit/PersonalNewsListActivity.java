/*
 * Shows two tabs, one for submitted custom info and one for drafts. The tabs are switched with two
 * buttons, and the button of the visible tab is disabled. Both fragments refresh when a JoinEvent
 * arrives on the main thread or an editor result comes back. The menu item opens the editor for a
 * new item, but only once storage and camera permissions are granted. The fragments are looked up
 * by tag before they are created and are then only hidden or shown.
 */
package com.ixvetor.news.ui.mine.edit;

import android.Manifest;
import android.app.ActivityManager;
import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import com.ixvetor.libs.base.ui.ToolBarActivity;
import com.ixvetor.libs.utils.PermissionUtils;
import com.ixvetor.libs.utils.ToastUtils;
import com.ixvetor.news.R;
import com.ixvetor.news.entities.PersonalNews;
import com.ixvetor.news.events.JoinEvent;
import com.ixvetor.news.navigation.Navigator;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PersonalNewsListActivity extends ToolBarActivity implements View.OnClickListener {

    private Button personalButton;
    private Button draftButton;

    /**
     * Both fragments stay attached to the same container and are switched with hide and show.
     */
    private CustomInfoListFragment personalFragment;
    private DraftFragment draftFragment;

    /**
     * Refreshes both lists, then shows the personal tab for result 101 or the draft tab for 102
     * and 103; any other code keeps the current tab.
     */
    private void handleEditResult(int resultCode, Intent data) {
        personalFragment.refresh();
        draftFragment.refresh();
        switch (resultCode) {
            case 101:
                showPersonalTab();
                break;
            case 102:
            case 103:

                showDraftTab();
                break;
        }
    }

    private void refreshFragments() {
        personalFragment.refresh();
        draftFragment.refresh();
    }

    /**
     * The transaction only hides and shows, so neither fragment is recreated when the tab changes.
     */
    private void showPersonalTab() {
        personalButton.setEnabled(false);
        draftButton.setEnabled(true);

        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.hide(draftFragment);
        transaction.show(personalFragment);
        transaction.commit();
    }

    private void showDraftTab() {
        personalButton.setEnabled(true);
        draftButton.setEnabled(false);

        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.hide(personalFragment);
        transaction.show(draftFragment);
        transaction.commit();
    }

    /**
     * After recreation the fragment manager may already hold both fragments, so the tags are
     * checked first to avoid adding them twice; any missing fragment is added in a single
     * transaction.
     */
    private void setupFragments() {
        FragmentManager manager = getSupportFragmentManager();
        personalFragment = (CustomInfoListFragment) manager.findFragmentByTag("personal");
        draftFragment = (DraftFragment) manager.findFragmentByTag("draft");

        FragmentTransaction transaction = manager.beginTransaction();
        if (personalFragment == null) {
            personalFragment = new CustomInfoListFragment();
            transaction.add(R.id.fragment_layout, personalFragment, "personal");
        }
        if (draftFragment == null) {
            draftFragment = new DraftFragment();
            transaction.add(R.id.fragment_layout, draftFragment, "draft");
        }
        transaction.commit();
    }

    @Override
    protected void initData() {
        setTitleText("我的稿子");
        setMenu(R.menu.menu_edit, new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                openNewsEditor();
                return true;
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_news_list;
    }

    /**
     * When both permissions are present, passes 1 and a null news to the editor.
     */
    public void openNewsEditor() {
        // true means the storage or camera permission is still missing
        if (PermissionUtils.lacksPermissions(context, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 0)) {
            ToastUtils.show(context, "请开启读写手机存储权限以及拍照权限");
        } else {
            Navigator.openPersonalNewsEditor(context, 1, (PersonalNews) null);
        }
    }

    /**
     * setupFragments must run before onClick(personalButton), which hides and shows those
     * fragments so the screen opens on the personal tab.
     */
    @Override
    protected void initListeners() {
        super.initListeners();
        ActivityManager activitymanager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        personalButton = (Button) findViewById(R.id.personal_button);
        draftButton = (Button) findViewById(R.id.draft_button);

        personalButton.setOnClickListener(this);
        draftButton.setOnClickListener(this);

        setupFragments();
        onClick(personalButton);
    }

    /**
     * Request 101 always goes to handleEditResult, whatever the result code; request 102 refreshes
     * only on RESULT_OK.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 101:
                handleEditResult(resultCode, data);
                break;
            case 102:

                if (resultCode == RESULT_OK) {
                    refreshFragments();
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.personal_button:
                showPersonalTab();
                break;
            case R.id.draft_button:
                showDraftTab();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * The editor posts JoinEvent on save, delete and successful submit, and both lists reload here
     * on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(JoinEvent event) {
        refreshFragments();
    }
}
