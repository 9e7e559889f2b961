package com.ixvetor.news.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;

import com.ixvetor.libs.base.ui.BaseActivity;
import com.ixvetor.libs.prefs.PublicPrefs;
import com.ixvetor.news.R;
import com.ixvetor.news.prefs.SearchPrefs;
import com.ixvetor.news.ui.home.CitySelectActivity;

/**
 * 引导页: shown by StartActivity until the guide has been seen once. The guide page's enter button
 * calls guideWebJs.enterClick(), which marks the guide as shown (and the first run as done) and
 * opens the next screen.
 */
@SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
public class GuideActivity extends BaseActivity {
    public static final String GUIDE_URL = "file:///android_asset/guide/index.html";
    @BindView(R.id.webview) WebView mWebview;

    @Override protected int getLayoutId() {
        return R.layout.aty_guide;
    }

    @Override protected void initData() {
        WebSettings settings = mWebview.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        mWebview.addJavascriptInterface(new GuideJsBridge(), "guideWebJs");
        mWebview.loadUrl(GUIDE_URL);
    }

    public class GuideJsBridge {
        @JavascriptInterface public void enterClick() {
            runOnUiThread(new Runnable() {
                @Override public void run() {
                    goToNextScreen();
                }
            });
        }
    }

    private void goToNextScreen() {
        SearchPrefs.setGuideShown(true);
        // the first run is over: later starts do not ask for permissions before the splash ad
        SearchPrefs.setAppRunFirst(true);
        Intent intent = new Intent();
        if (TextUtils.isEmpty(PublicPrefs.getAreaId(context))) {
            intent.setClass(this, CitySelectActivity.class);
        } else {
            intent.setClass(this, MainActivity.class);
        }
        startActivity(intent);
        finish();
    }

    @Override protected void onDestroy() {
        if (mWebview != null) {
            mWebview.destroy();
        }
        super.onDestroy();
    }
}
