/*
 * Shows a web page whose address arrives through fragment arguments. newInstance stores the URL
 * and the share-setting flag in a Bundle. onViewCreated hides the title bar, reads both values
 * back under the same keys, turns the URL into an absolute one with AppHelper.toAbsoluteUrl and
 * loads it.
 */
package com.ixvetor.news.ui.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

import com.ixvetor.libs.utils.ToastUtils;
import com.ixvetor.news.ui.base.BaseWebFragment;
import com.ixvetor.news.utils.AppHelper;

public class HomeWebFragment extends BaseWebFragment{
    private String url; //初始的加载页面
    public static Fragment newInstance(String url, boolean isShowSettingInShare){
        HomeWebFragment fragment = new HomeWebFragment();
        Bundle args = new Bundle();
        args.putString("url",url);
        args.putBoolean("isShowSettingInShare", isShowSettingInShare);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getTitleBar().setVisibility(View.GONE);
        url = getArguments().getString("url");
        showSettingInShare = getArguments().getBoolean("isShowSettingInShare");
        // With no URL only a toast appears and nothing is loaded, so the page stays blank.
        if(url == null){
            ToastUtils.show(mContext,"暂无数据，请稍后再试");
        }else {
            url = AppHelper.toAbsoluteUrl(url);
            loadPage(url);
        }
    }
}
