/*
 * Shows a web page for sharing on top of the base web fragment. newInstance packs a URL and a
 * settings flag into the arguments. onViewCreated reads them back after the base view setup and
 * hides the toolbar. It then either shows a toast when no URL was passed or converts the URL to
 * absolute form and loads it.
 */
package com.ixvetor.news.ui.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

import com.ixvetor.libs.utils.ToastUtils;
import com.ixvetor.news.ui.base.BaseWebFragment;
import com.ixvetor.news.utils.AppHelper;

public class ShareWebFragment extends BaseWebFragment {
    private String url;

    public static Fragment newInstance(String url, boolean isShowSettingInShare) {
        ShareWebFragment fragment = new ShareWebFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putBoolean("isShowSettingInShare", isShowSettingInShare);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        hrttTop = true;
        getToolbarLayout().setVisibility(View.GONE);
        url = getArguments().getString("url");
        showSettingInShare = getArguments().getBoolean("isShowSettingInShare");
        // A missing URL only produces the toast, so the page stays empty.
        if (url == null) {
            ToastUtils.show(context, "暂无数据，请稍后再试");
        } else {
            url = AppHelper.toAbsoluteUrl(url);
            loadPage(url);
        }
    }
}
