/*
 * Shows one PersonalNews item in a WebView and offers delete, share and edit actions on it. The
 * item arrives in the serializable extra news, which initListeners reads before anything uses it.
 * start opens the screen under request code 102. Delete asks for confirmation and then posts
 * DelcustominfoApi, while edit fetches the item again with GetCustominfoApi and opens the editor
 * with it. A successful delete, or result 101 for request 101, ends this screen with RESULT_OK.
 */
package com.ixvetor.news.ui.mine.edit;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.ixvetor.libs.net.basehttp.HttpManager;
import com.ixvetor.libs.net.callback.HttpCallback;
import com.ixvetor.news.R;
import com.ixvetor.news.entities.PersonalNews;
import com.ixvetor.news.navigation.Navigator;
import com.ixvetor.news.net.actionapi.DelcustominfoApi;
import com.ixvetor.news.net.actionapi.GetCustominfoApi;
import com.ixvetor.news.utils.AppHelper;
import com.ixvetor.news.widgets.Dialog.ShareDialog;

public class PersonalNewsDetailActivity extends EditorActionBarActivity implements View.OnClickListener {

    /**
     * Read from the intent in initListeners; its id, url, cover and title feed the delete, share
     * and edit actions.
     */
    private PersonalNews news;
    /**
     * Built once in initListeners and shown again on each delete tap.
     */
    private AlertDialog deleteDialog;

    private ProgressBar progressBar;
    private WebView webView;

    @Override
    protected void initListeners() {
        // Read first, because the page load and every later action dereference it; the intent must
        // carry this extra or news.getUrl() below throws.
        news = (PersonalNews) getIntent().getSerializableExtra("news");
        super.initListeners();

        // 标题
        setTitleText("详情");
        // Shows the edit item that the base class hides, so onMenuItemClick2 can be reached from
        // this page.
        showEditMenuItem();
        // Must run before the load below, because it assigns webView.
        initWebView();

        // 控制按钮
        findViewById(R.id.delete_button).setOnClickListener(this);
        findViewById(R.id.share_button).setOnClickListener(this);
        createDeleteDialog();

        // 加载新闻页面
        webView.loadUrl(AppHelper.toAbsoluteUrl(news.getUrl()));
    }

    /**
     * 跳转到此页面
     *
     * @param activity 原页面
     * @param news     个性化信息的实体
     */
    public static void start(Activity activity, PersonalNews news) {
        Intent intent = new Intent(activity, PersonalNewsDetailActivity.class);
        intent.putExtra("news", news);
        // Request code 102 lets the caller match the RESULT_OK this screen sets.
        activity.startActivityForResult(intent, 102);
    }

    /**
     * 返回结果给上个页面并关闭
     */
    private void finishWithResult() {
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request 101 with result code 101 closes this screen; every other result is ignored,
        // and super is not called.
        switch (requestCode) {
            case 101:
                if (resultCode == 101) {
                    finishWithResult();
                }
                break;
        }
    }


    @Override
    public void onMenuItemClick2() {
        // 跳转到编辑自定义新闻的地方
        GetCustominfoApi action = new GetCustominfoApi(new HttpCallback() {
            public void handleResponse(String result) {
                // Builds a new item from the parsed response and opens the editor with that copy,
                // not with the one held in news.
                PersonalNews news = new PersonalNews(JSON.parseObject(result));
                Navigator.openPersonalNewsEditor(PersonalNewsDetailActivity.this.context, 2, news);
                // Finishes without setting a result, unlike the delete path.
                PersonalNewsDetailActivity.this.finish();
            }

            @Override
            public void onError(Throwable e) {
                Toast.makeText(PersonalNewsDetailActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(Object o) throws Exception {
                // Responses arrive as Object and are cast to String; any other type throws
                // ClassCastException.
                handleResponse((String) o);
            }
        }, this);
        // The request is keyed by the id of the item read from the intent.
        action.setCustomInfoId(news.getNewsId());
        HttpManager.getInstance().postAction(action);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_news_detail;
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.delete_button:
                // 删除按钮
                showDeleteDialog();
                break;
            case R.id.share_button:
                // 分享按钮
                showShareDialog();
                break;
        }

    }

    /**
     * 展示删除对话框
     */
    private void showDeleteDialog() {
        deleteDialog.show();
    }


    /**
     * 显示分享对话框
     */
    private void showShareDialog() {
        Bundle bundle = new Bundle();
        // Paths from the item are made absolute the same way as for the page load, so the shared
        // link matches what the WebView shows.
        bundle.putString("url", AppHelper.toAbsoluteUrl(news.getUrl()));
        bundle.putString("imageUrl", AppHelper.toAbsoluteUrl(news.getCoverImage()));
        bundle.putString("title", news.getTitle());
        bundle.putInt("transmitType", 1);
        bundle.putInt("state", 0);
        bundle.putBoolean("isShowSettingInShare", false);

        ShareDialog.showShareSDKImg(this, bundle);
    }

    /**
     * 初始化webView
     */
    private void initWebView() {
        webView = (WebView) findViewById(R.id.web);
        progressBar = (ProgressBar) findViewById(R.id.myProgressBar);

        // 启用 JavaScript
        webView.getSettings().setJavaScriptEnabled(true);

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar is hidden. Any lower value shows it again and updates it, so a
                // reload that goes from 100 back to 10 makes the bar reappear at 10.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.INVISIBLE);
                } else {
                    if (View.INVISIBLE == progressBar.getVisibility()) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                    progressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
    }

    /**
     * 创建删除对话框
     */
    private void createDeleteDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("确定删除文章?");
        builder.setPositiveButton("删除", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The dialog closes before the request is posted, so after a failure only a toast
                // shows and the user must tap delete again.
                dialog.dismiss();
                DelcustominfoApi oa = new DelcustominfoApi(new HttpCallback() {
                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(PersonalNewsDetailActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(Object o) {
                        Toast.makeText(PersonalNewsDetailActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
                        // RESULT_OK is set before finish so that a caller that used start receives
                        // it under request 102.
                        PersonalNewsDetailActivity.this.setResult(Activity.RESULT_OK);
                        PersonalNewsDetailActivity.this.finish();
                    }
                }, PersonalNewsDetailActivity.this);
                oa.setCustomInfoId(news.getNewsId());
                HttpManager.getInstance().postAction(oa);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        // Created once here; showDeleteDialog only shows it again.
        deleteDialog = builder.create();
    }
}
