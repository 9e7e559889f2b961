package com.ixvetor.news.widgets.webconfig;

import android.view.View;

/**
 * A web screen as its web clients see it: the page's load progress, and a page's video going to
 * full screen and back.
 */
public interface FullscreenController {

    void onProgressChanged(int progress);

    /**
     * Puts the page's full-screen view over the screen.
     */
    void fullViewAddView(View view);

    void showVideoFullView();

    void hideVideoFullView();

    void showProgress();

    void hideProgress();

    void showWebView();

    void hideWebView();
}
