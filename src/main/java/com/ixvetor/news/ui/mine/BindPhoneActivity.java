/*
 * Hosts BindPhoneFragment in fl_container and reuses the login layout.
 */
package com.ixvetor.news.ui.mine;

import android.os.Bundle;

import com.ixvetor.libs.base.ui.BaseActivity;
import com.ixvetor.news.R;

public class BindPhoneActivity extends BaseActivity {
    @Override
    protected void initData() {
    }

    @Override
    public void handleBundle(Bundle bundle) {
        super.handleBundle(bundle);
        // With a non-null bundle, no root fragment is loaded here.
        if (bundle == null) {
            loadRootFragment(R.id.fl_container, BindPhoneFragment.newInstance());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.aty_login;
    }
}
