/*
 * Introduces the top-ten application and decides whether the user stays on it. preInit asks
 * TopHrttPresenter for the user's application data. As the ApplyTopTenCallback, this activity
 * hides the progress container when either reply arrives. An application whose audit status is not
 * "3" sends the user to the state page and closes this screen. The apply button checks login and a
 * bound phone number before opening type selection.
 */
package com.ixvetor.news.ui.mine;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.ixvetor.libs.base.ui.ToolBarActivity;
import com.ixvetor.libs.bean.User;
import com.ixvetor.libs.prefs.UserPrefs;
import com.ixvetor.libs.utils.DateUtils;
import com.ixvetor.libs.utils.ToastUtils;
import com.ixvetor.news.R;
import com.ixvetor.news.callback.ApplyTopTenCallback;
import com.ixvetor.news.entities.ApplyTopTenInfo;
import com.ixvetor.news.navigation.Navigator;
import com.ixvetor.news.presenter.TopHrttPresenter;

public class IntroduceTopTenActivity extends ToolBarActivity implements ApplyTopTenCallback {
    private TopHrttPresenter presenter;
    private LinearLayout progressContainer;
    private User user;
    private ApplyTopTenInfo applyInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.aty_introduce_top_ten;
    }

    @Override
    protected void initData() {
        setTitleText(getString(R.string.Introduce_tt));
    }

    @Override
    protected void preInit() {
        user = UserPrefs.getUser(context);
        presenter = new TopHrttPresenter(this);
        presenter.loadTopHrtt();
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        progressContainer = (LinearLayout) findViewById(R.id.progressContainer);
        // Stays visible until onTextReceived or onApplyTopTenReceived hides it.
        progressContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onTextReceived(String text) {
        progressContainer.setVisibility(View.GONE);
    }

    @Override
    public void onApplyTopTenReceived(ApplyTopTenInfo info) {
        progressContainer.setVisibility(View.GONE);
        applyInfo = info;
        // Only status "3" keeps the user here. Any other value, including a null status, opens the
        // state page with "1" and this info.
        if (!"3".equals(applyInfo.getAuditStatus())) {
            // 审核状态不为 3 时，打开申请状态页
            Navigator.openCheckTopTenState(context, "1", applyInfo);
            finish();
        }
    }

    public void apply(View v) {
        // When the user is not logged in, nothing more happens in this method.
        if (!Navigator.checkLoggedIn(context)) {
            // checkLoggedIn has opened the login screen.
        } else {
            // Read again because the user may have logged in or bound a phone after preInit stored
            // the earlier copy.
            user = UserPrefs.getUser(context);
            // A non-empty phone number opens type selection with the member id and closes this
            // screen. Otherwise the user is told to bind a phone and sent to that screen.
            if (!DateUtils.isEmpty(user.getMobilePhone())) {
                Intent intent = new Intent(context, SelectTopTenTypeActivity.class);
                intent.putExtra("memberId", user.getMemberId());
                startActivity(intent);
                finish();
            } else {
                ToastUtils.show(context, getString(R.string.please_bind_phone));
                Navigator.openBindPhone(context);
            }
        }
    }
}
