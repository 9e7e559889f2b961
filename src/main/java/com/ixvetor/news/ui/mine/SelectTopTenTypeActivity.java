/*
 * Lets the user pick one of three subscription types and then opens SubscriberNumActivity. It
 * passes along that type's title and the memberId this activity was started with. initListeners
 * finds the three rows, registers this activity as their click listener and reads the memberId.
 * onClick then builds the next screen's intent.
 */
package com.ixvetor.news.ui.mine;

import android.content.Intent;
import android.view.View;

import com.ixvetor.libs.base.ui.ToolBarActivity;
import com.ixvetor.news.R;

/**
 * 选择订阅类型
 */

public class SelectTopTenTypeActivity extends ToolBarActivity implements View.OnClickListener {


    private View personalView;
    private View enterpriseView;
    private View mechanismView;
    //会员id
    String memberId;

    @Override
    protected void initData() {
        setTitleText(getString(R.string.tth_select_type));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_tt_type;
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        personalView = findViewById(R.id.rl_personal);
        enterpriseView = findViewById(R.id.rl_enterprise);
        mechanismView = findViewById(R.id.rl_mechanism);
        personalView.setOnClickListener(this);
        enterpriseView.setOnClickListener(this);
        mechanismView.setOnClickListener(this);
        // memberId is passed on unchanged and is null if the launching intent carried no such
        // extra.
        memberId = getIntent().getStringExtra("memberId");
    }

    @Override
    public void onClick(View v) {
        // Only the title extra differs between the three choices. memberId and the target class
        // are the same for each.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.rl_personal://选择个人
                intent.putExtra("title", getString(R.string.tth_persional_dyh));
                break;
            case R.id.rl_enterprise://选择企业
                intent.putExtra("title", getString(R.string.tth_enterprisel_dyh));
                break;
            case R.id.rl_mechanism://选择机构
                intent.putExtra("title", getString(R.string.tth_organization_dyh));
                break;
        }
        intent.setClass(this, SubscriberNumActivity.class);
        intent.putExtra("memberId", memberId);
        startActivity(intent);
    }
}
