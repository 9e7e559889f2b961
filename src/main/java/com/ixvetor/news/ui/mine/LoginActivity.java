/*
 * Hosts the login flow in one fragment container. The "from" extra chooses whether LoginFragment
 * or FindPwdFragment is the first screen, and "punt" set to 1 logs the current user out on entry.
 * A FragmentReplaceEvent posted on the event bus pushes its fragment on top, handled on the main
 * thread.
 */
package com.ixvetor.news.ui.mine;

import android.os.Bundle;

import com.ixvetor.libs.base.ui.BaseActivity;
import com.ixvetor.news.R;
import com.ixvetor.news.events.FragmentReplaceEvent;
import com.ixvetor.news.utils.AppHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 登录界面
 */
public class LoginActivity extends BaseActivity {
    /**
     * Read in preInit for handleBundle. The value 0, also the default when the extra is absent,
     * picks LoginFragment; any other value picks FindPwdFragment.
     */
    private int from;
    private int punt;

    @Override
    protected int getLayoutId() {
        return R.layout.aty_login;
    }

    @Override
    protected void preInit() {
        from = getIntent().getIntExtra("from", 0);
    }

    @Override
    protected void initData() {
        punt = getIntent().getIntExtra("punt", 0);
        if (punt == 1) {
            // 退出登录
            AppHelper.logout2(context);
        }
    }

    @Override
    public void handleBundle(Bundle bundle) {
        super.handleBundle(bundle);

        // Only a fresh start loads a root fragment. When restoring from a saved bundle, the
        // restored fragments are kept, so no second root is stacked.
        if (bundle == null) {
            if (from == 0) {
                loadRootFragment(R.id.fl_container, LoginFragment.newInstance());
            } else {
                loadRootFragment(R.id.fl_container, FindPwdFragment.newInstance());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void startBrother(FragmentReplaceEvent event) {
        start(event.fragment);
    }
}
