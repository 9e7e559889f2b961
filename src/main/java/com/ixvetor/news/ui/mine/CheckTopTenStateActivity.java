/*
 * Shows the review state of an application record that arrives in the intent, and lets the user
 * act on it. preInit reads the ApplyTopTenInfo and its audit status. getLayoutId picks one of
 * three layouts from that status, and initData then binds only that layout's views. The success
 * layout shows the account and fetches an admin URL that can be copied. The fail layout shows the
 * refusal reason with retry and give-up buttons, and the checking layout gets only the toolbar.
 * Give-up goes through ResetTopHrttDataPresenter, and onDismissed closes the screen.
 */
package com.ixvetor.news.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.ClipboardManager;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ixvetor.libs.base.ui.ToolBarActivity;
import com.ixvetor.libs.net.basehttp.HttpManager;
import com.ixvetor.libs.net.callback.HttpCallback;
import com.ixvetor.news.R;
import com.ixvetor.news.callback.DismissCallback;
import com.ixvetor.news.entities.ApplyTopTenInfo;
import com.ixvetor.news.net.actionapi.GetTophrttAdminUrlApi;
import com.ixvetor.news.presenter.ResetTopHrttDataPresenter;
import com.ixvetor.news.ui.MainActivity;

public class CheckTopTenStateActivity extends ToolBarActivity implements View.OnClickListener, DismissCallback {
    private TextView urlText, accountText, passwordText, failReasonText;
    private Button copyUrlButton, retryButton, giveUpButton;
    private String auditStatus;
    private ApplyTopTenInfo info;
    private ResetTopHrttDataPresenter presenter;
    /**
     * Starts as "1", but preInit overwrites it with the intent's "from" extra, which may be null.
     * Only the value "0" changes what the back button does.
     */
    private String from = "1";

    /**
     * Uses the older android.text.ClipboardManager setText call, then confirms with a short toast.
     */
    private void copyToClipboard(String content) {
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setText(content);
        Toast.makeText(context, getString(R.string.wv_alert_copy_link_toast), Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void initData() {

        setTitleText(getString(R.string.app_name));

        presenter = new ResetTopHrttDataPresenter(this);

        //添加退出入驻
        setMenu(R.menu.menu_cancle, new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // The menu item always starts MainActivity and closes this screen, whatever from
                // holds. Returning false leaves the click unconsumed.
                startActivity(new Intent(CheckTopTenStateActivity.this, MainActivity.class));
                CheckTopTenStateActivity.this.finish();
                return false;
            }
        });


        setLeftIcon(R.drawable.base_action_bar_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // MainActivity is started before finishing only when from is "0". For any other
                // value, including null, the screen just finishes.
                if ("0".equals(from)) {
                    Intent back_intent = new Intent(CheckTopTenStateActivity.this, MainActivity.class);
                    startActivity(back_intent);
                }
                CheckTopTenStateActivity.this.finish();
            }
        });
        // Status "2" means the success layout is inflated, so only its views can be found here.
        // findViewById for a view from another layout returns null.
        if ("2".equals(auditStatus)) {
            urlText = (TextView) findViewById(R.id.tv_url);
            accountText = (TextView) findViewById(R.id.tv_dyh_account);
            passwordText = (TextView) findViewById(R.id.tv_dyh_psw);
            // Tapping the password line opens LoginActivity; see the tv_dyh_psw case in onClick.
            passwordText.setOnClickListener(this);
            copyUrlButton = (Button) findViewById(R.id.btn_copy_url);

            copyUrlButton.setOnClickListener(this);

            accountText.setText("账号：" + info.getMobilePhone());
            // The admin URL is fetched asynchronously. handleResponse parses the reply as JSON and
            // fills urlText only when the key tophrttAdminUrl is present; otherwise the field
            // keeps its layout text. Errors are ignored.
            GetTophrttAdminUrlApi api = new GetTophrttAdminUrlApi(new HttpCallback() {
                public void handleResponse(String response) {
                    JSONObject obj = JSON.parseObject(response);
                    if (obj.containsKey("tophrttAdminUrl")) {
                        urlText.setText(obj.getString("tophrttAdminUrl"));
                    }
                }

                @Override
                public void onError(Throwable e) {
                }

                @Override
                public void onNext(Object o) throws Exception {
                    // Assumes the delivered object is a String; any other type throws
                    // ClassCastException here.
                    handleResponse((String) o);
                }
            }, this);
            HttpManager.getInstance().postAction(api);
        } else if ("0".equals(auditStatus)) {
            failReasonText = (TextView) findViewById(R.id.tv_what_happen);

            TextView title = (TextView) findViewById(R.id.tv_failed);
            giveUpButton = (Button) findViewById(R.id.btn_dyh_give_up);
            retryButton = (Button) findViewById(R.id.btn_dyh_retry);


            giveUpButton.setOnClickListener(this);
            retryButton.setOnClickListener(this);

            // The tv_failed title is hidden when a refusal explanation exists and shown when there
            // is none. The explanation is set either way, so a null one leaves failReasonText
            // empty.
            if (info.getRefuseExplain() != null) {
                title.setVisibility(View.GONE);
            } else {
                title.setVisibility(View.VISIBLE);
            }
            failReasonText.setText(info.getRefuseExplain());

        }

    }

    /**
     * Closes the screen. The activity passes itself to ResetTopHrttDataPresenter when it builds
     * the presenter in initData.
     */
    @Override
    public void onDismissed() {
        CheckTopTenStateActivity.this.finish();
    }

    @Override
    protected int getLayoutId() {
        // Reads the auditStatus that preInit sets, so preInit must run before this; switching on a
        // null string throws NullPointerException. Any status other than "0", "1" or "2" leaves
        // layoutId at 0.
        int layoutId = 0;
        switch (auditStatus) {
            case "0":// fail
                layoutId = R.layout.activity_top_ten_check_fail;
                break;
            case "1":// checking
                layoutId = R.layout.activity_top_ten_checking;
                break;
            case "2":// success
                layoutId = R.layout.activity_top_ten_check_success;
                break;
        }

        return layoutId;
    }

    @Override
    protected void preInit() {
        // Requires the "dyh_datas" extra, because info is dereferenced two lines below.
        info = (ApplyTopTenInfo) getIntent().getSerializableExtra("dyh_datas");
        from = getIntent().getStringExtra("from");
        auditStatus = info.getAuditStatus();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Retry opens SubscriberNumActivity with the same info, state 1 and a title chosen by
            // audit type "1", "2" or "3" (empty for any other type), then finishes this screen.
            case R.id.btn_dyh_retry: {
                Intent intent = new Intent();
                intent.setClass(CheckTopTenStateActivity.this, SubscriberNumActivity.class);
                intent.putExtra("dyh_datas", info);
                if (info != null) {
                    String titleStr = "";
                    if ("1".equals(info.getAuditType())) {
                        titleStr = getString(R.string.tth_persional_dyh);
                    } else if ("2".equals(info.getAuditType())) {
                        titleStr = getString(R.string.tth_enterprisel_dyh);
                    } else if ("3".equals(info.getAuditType())) {
                        titleStr = getString(R.string.tth_organization_dyh);
                    }
                    intent.putExtra("title", titleStr);
                    intent.putExtra("state", 1);// 1：重新申请
                    startActivity(intent);
                    finish();
                }
            }
            break;
            // Give-up asks the presenter to reset the record by its TopHrttId. This branch does
            // not finish the screen itself.
            case R.id.btn_dyh_give_up:
                if (info != null) {
                    presenter.resetTopHrttData(info.getTopHrttId());
                }
                break;
            case R.id.btn_copy_url:
                // Copies whatever urlText shows at that moment, which is the layout text if the
                // fetch has not filled it.
                copyToClipboard(urlText.getText().toString());
                break;
            case R.id.tv_dyh_psw:
                Intent intent = new Intent();
                intent.setClass(CheckTopTenStateActivity.this, LoginActivity.class);
                // Passes from to LoginActivity as the int 1.
                intent.putExtra("from", 1);
                startActivity(intent);
                break;
        }

    }
}
