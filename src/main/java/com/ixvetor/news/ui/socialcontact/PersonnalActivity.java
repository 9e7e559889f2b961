/*
 * Hosts PersonalInfoFragment in the fl_container of its layout, building the fragment from the
 * "memberId" string extra and the "IsMemberId" boolean extra, which defaults to false.
 */
package com.ixvetor.news.ui.socialcontact;

import android.os.Bundle;

import com.ixvetor.libs.base.ui.BaseActivity;
import com.ixvetor.news.R;

public class PersonnalActivity extends BaseActivity{
    @Override
    protected int getLayoutId() {
        return R.layout.aty_login;
    }

    @Override
    protected void initData() {

    }

    @Override
    public void handleBundle(Bundle savedInstanceState) {
        super.handleBundle(savedInstanceState);
        // The fragment is added only on a fresh start. On recreation the fragment manager restores
        // the earlier fragment, so adding it again would stack a duplicate.
        if (savedInstanceState==null) {
            addFragment(R.id.fl_container, PersonalInfoFragment.newInstance(getIntent().getStringExtra("memberId"),getIntent().getBooleanExtra("IsMemberId",false)));
        }
    }
}
