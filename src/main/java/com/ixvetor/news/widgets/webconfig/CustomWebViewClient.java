package com.ixvetor.news.widgets.webconfig;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps the links of a page in the same web view and shows the progress while a page loads.
 */
public class CustomWebViewClient extends WebViewClient {

    private final FullscreenController controller;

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
        controller.showProgress();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        controller.hideProgress();
        controller.showWebView();
    }
}
