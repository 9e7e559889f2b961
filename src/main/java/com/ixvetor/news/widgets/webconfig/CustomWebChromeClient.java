package com.ixvetor.news.widgets.webconfig;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Reports a page's load progress, and shows a page's video in full screen over the web view until
 * the page or the screen (back key) ends it.
 */
public class CustomWebChromeClient extends WebChromeClient {

    private final FullscreenController controller;
    private View customView;
    private CustomViewCallback customViewCallback;

    public CustomWebChromeClient(FullscreenController controller) {
        this.controller = controller;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        controller.onProgressChanged(newProgress);
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        if (customView != null) {
            callback.onCustomViewHidden();
            return;
        }
        customView = view;
        customViewCallback = callback;
        controller.hideWebView();
        controller.fullViewAddView(view);
        controller.showVideoFullView();
    }

    @Override
    public void onHideCustomView() {
        if (customView == null) {
            return;
        }
        controller.hideVideoFullView();
        if (customView.getParent() instanceof ViewGroup) {
            ((ViewGroup) customView.getParent()).removeView(customView);
        }
        customView = null;
        if (customViewCallback != null) {
            customViewCallback.onCustomViewHidden();
            customViewCallback = null;
        }
        controller.showWebView();
    }

    public boolean isCustomViewShowing() {
        return customView != null;
    }
}
