/*
 * Loading overlay with two modes that share one root. One is a start screen with a frame
 * animation, the other a plain progress spinner. The show methods make the root visible and switch
 * which child is showing. hideLoading hides the root and leaves the children as they were.
 */
package com.lecloud.skin.ui.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.lecloud.skin.R;

public class VideoLoading extends RelativeLayout {

    private RelativeLayout startLoadingLayout;

    private ProgressBar progressBar;

    private ImageView loadingLine;

    /**
     * The layout is inflated into this view (attachToRoot true), so the findViewById calls below
     * search the inflated children.
     */
    public VideoLoading(Context context) {
        super(context);
        LayoutInflater.from(getContext()).inflate(R.layout.letv_skin_v4_video_loading, this, true);
        progressBar = (ProgressBar) findViewById(R.id.progress_loading);
        startLoadingLayout = (RelativeLayout) findViewById(R.id.video_start_loading);
        loadingLine = (ImageView) findViewById(R.id.line_loading);
    }

    private void loadUrl(final String url) {
    }

    /**
     * The cast requires the image's drawable to be an AnimationDrawable, or it throws
     * ClassCastException. Starting it again while it is running is harmless.
     */
    public void showStartLoading() {
        ((AnimationDrawable) loadingLine.getDrawable()).start();
        setVisibility(VISIBLE);
        startLoadingLayout.setVisibility(VISIBLE);
        progressBar.setVisibility(GONE);
    }

    /**
     * Switches visibility only. An animation started by showStartLoading is not stopped, just
     * hidden.
     */
    public void showProgress() {
        setVisibility(VISIBLE);
        progressBar.setVisibility(VISIBLE);
        startLoadingLayout.setVisibility(GONE);
    }

    public void hideLoading() {
        setVisibility(GONE);
    }

    public void setLoadingUrl(String url) {
        loadUrl(url);
    }

}
