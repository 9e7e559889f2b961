package com.ixvetor.news.widgets.webconfig;

import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixvetor.libs.net.NetConfig;

/**
 * Keeps the links of a page in the same web view and shows the progress while a page loads.
 */
public class CustomWebViewClient extends WebViewClient {

    private final FullscreenController controller;
    /** The page now loading or shown; the bridges read it on their own thread. */
    private volatile String pageUrl;

    public CustomWebViewClient(FullscreenController controller) {
        this.controller = controller;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        pageUrl = url;
        controller.showProgress();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        controller.hideProgress();
        controller.showWebView();
    }

    /** Whether the page comes from the app's own server: the scheme, host and port of NetConfig.baseUrl. */
    public boolean isOwnPage() {
        Uri page = Uri.parse(String.valueOf(pageUrl));
        Uri own = Uri.parse(NetConfig.baseUrl);
        return TextUtils.equals(page.getScheme(), own.getScheme()) && TextUtils.equals(page.getHost(), own.getHost())
                && page.getPort() == own.getPort();
    }
}
