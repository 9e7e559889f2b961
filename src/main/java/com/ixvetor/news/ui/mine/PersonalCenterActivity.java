/*
 * Hosts one of several personal-centre screens in the fl_container layout, chosen by the intent's
 * "type" string. On a fresh start, handleBundle adds the matching fragment. After a restore from
 * saved state it adds nothing, so the restored fragment is not added a second time. An
 * unrecognised type adds nothing.
 */
package com.ixvetor.news.ui.mine;

import android.os.Bundle;

import com.ixvetor.libs.base.ui.BaseActivity;
import com.ixvetor.news.R;

/**
 * 个人中心
 */
public class PersonalCenterActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.aty_personal_center;
    }


    @Override
    protected void initData() {

    }

    @Override
    public void handleBundle(Bundle savedInstanceState) {
        super.handleBundle(savedInstanceState);
        // Skipping the add when state exists prevents a duplicate fragment stacked over the
        // restored one.
        if (null == savedInstanceState) {
            String type = getIntent().getStringExtra("type");
            // Matching is exact and case-sensitive; note the lowercase "feedBackFragment" and
            // "aboutVersionFragment". A missing "type" extra makes this string switch throw
            // NullPointerException.
            switch (type) {
                case "MyMessageFragment":
                    addFragment(R.id.fl_container, MyMessageFragment.newInstance());
                    break;
                case "TraveApplyListFragment":
                    addFragment(R.id.fl_container, TraveApplyListFragment.newInstance());
                    break;
                case "PersonalLifeFragment":
                    addFragment(R.id.fl_container, PersonalLifeFragment.newInstance());
                    break;
                case "NewsInformationFragment":
                    addFragment(R.id.fl_container, NewsInformationFragment.newInstance());
                    break;
                case "feedBackFragment":
                    addFragment(R.id.fl_container, FeedBackFragment.newInstance());
                    break;
                case "aboutVersionFragment":
                    // isNewVersion defaults to false when the intent does not carry it.
                    addFragment(R.id.fl_container, AboutVersionFragment.newInstance(getIntent().getBooleanExtra("isNewVersion", false)));
                    break;
                case "SettingFragment":
                    addFragment(R.id.fl_container, SettingFragment.newInstance());
                    break;
                case "EditInfoFragment":
                    addFragment(R.id.fl_container, EditInfoFragment.newInstance());
                    break;
            }
        }
    }
}
