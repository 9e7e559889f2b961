/*
 * Hosts the web page for adding or editing a publication. initData registers the JS bridge, reads
 * title, moduleId, serviceTypeId and isEdit from the intent, and asks GetAddUrlPresenter for the
 * page address; onResultUrlReceived loads that address as an absolute URL. The page calls open to
 * launch another web screen.
 */
package com.ixvetor.news.ui.webview;

import android.os.Bundle;
import android.webkit.JavascriptInterface;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ixvetor.news.callback.ResultUrlCallback;
import com.ixvetor.news.entities.ResultUrl;
import com.ixvetor.news.navigation.Navigator;
import com.ixvetor.news.presenter.GetAddUrlPresenter;
import com.ixvetor.news.ui.base.BaseWebActivity;
import com.ixvetor.news.utils.AppHelper;

public class AddPublishingWebActivity extends BaseWebActivity implements ResultUrlCallback {
    private String pageTitle;
    private String moduleId;
    private String serviceTypeId;
    private GetAddUrlPresenter publishPresenter;
    private boolean isEdit;

    @Override
    protected void initData() {
        super.initData();
        // The bridge is registered before any page loads, because the URL only arrives later
        // through onResultUrlReceived.
        getWebView().addJavascriptInterface(new PublishingJsBridge(), "JSIxvetorNewsWebView");

        pageTitle = getIntent().getStringExtra("title");
        moduleId = getIntent().getStringExtra("moduleId");
        serviceTypeId = getIntent().getStringExtra("serviceTypeId");
        // isEdit is false when the extra is absent.
        isEdit = getIntent().getBooleanExtra("isEdit", false);

        setTitleText(pageTitle);

        publishPresenter = new GetAddUrlPresenter(this);
        publishPresenter.getAddUrl(moduleId, serviceTypeId, isEdit);
    }


    @Override
    public void onResultUrlReceived(ResultUrl resultUrl) {
        loadUrlWithFontSize(AppHelper.toAbsoluteUrl(resultUrl.getUrl()));
    }

    public class PublishingJsBridge extends JsBridge {
        @Override
        @JavascriptInterface
        public String open(String result) {

            JSONObject object = JSON.parseObject(result);

            String url = null;
            String title = null;
            boolean showTitleBar = true;
            if (object.containsKey("url")) {
                url = object.getString("url");
            }
            if (object.containsKey("title")) {
                title = object.getString("title");
            }
            if (object.containsKey("showTitleBar")) {
                showTitleBar = object.getBoolean("showTitleBar");
            }
            Bundle bundle = new Bundle();
            bundle.putString("url", url);
            bundle.putString("state", showTitleBar ? "3" : "2");
            bundle.putString("title", title);
            bundle.putBoolean("isHrttTop", isHrttTop);
            Navigator.openWeb(context, bundle);

            return "";
        }
    }

}
