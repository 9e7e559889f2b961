/*
 * Shows one news item in the base web screen and offers sharing from the toolbar. initData reads
 * the item and its URL from the launching intent and loads the absolute URL through
 * loadUrlWithFontSize. It also installs a share menu that prefers shareBean from the base class
 * and falls back to the item passed in.
 */
package com.ixvetor.news.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.ixvetor.news.R;
import com.ixvetor.news.entities.InfoListBean;
import com.ixvetor.news.ui.base.BaseWebActivity;
import com.ixvetor.news.utils.AppHelper;
import com.ixvetor.news.widgets.Dialog.ShareDialog;

public class NewsDetailsActivity extends BaseWebActivity {
    private InfoListBean infoBean;


    @BindView(R.id.rellayout)
    RelativeLayout mRelativeLayout;


    private String url;

    @Override
    protected void initData() {
        super.initData();
        Intent intent = getIntent();
        // The intent must carry the "newsDetailsIntent" bundle; without it, bundle is null and the
        // next line throws.
        Bundle bundle = intent.getBundleExtra("newsDetailsIntent");
        infoBean = (InfoListBean) bundle.getSerializable("InfoListBean");
        url = bundle.getString("url");
        loadUrlWithFontSize(AppHelper.toAbsoluteUrl(url));
        //设置菜单选项
        setMenu(R.menu.menu_share, new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // shareBean comes from the base class. When it is set, its fields fill the share
                // data, and items with isTophtrrInfo "1" also pass the top share URL and logo.
                if (shareBean != null) {
                    Bundle data = new Bundle();
                    data.putString("url", shareBean.getUrl());
                    data.putString("informTagId", shareBean.getInfoCentreId());
                    data.putString("title", shareBean.getTitle());
                    data.putString("content", shareBean.getContent());
                    data.putInt("transmitType", 1);
                    String imageUrl = shareBean.getImg();
                    imageUrl = AppHelper.toAbsoluteUrl(imageUrl);
                    data.putString("imageUrl", imageUrl);
                    data.putInt("state", 0);
                    data.putString("informType", "7");
                    if ("1".equals(shareBean.getIsTophtrrInfo())) {
                        data.putString("tophrttShare", shareBean.getTopHrttUrl());
                        data.putString("topLogoUrl", shareBean.getTopLogoUrl());
                        data.putString("isHrttTop", "1");
                    }
                    ShareDialog.showShareSDKImg(NewsDetailsActivity.this, data);
                } else {
                    // Returning false leaves the click unhandled when there is neither a shareBean
                    // nor an item.
                    if (infoBean == null)
                        return false;
                    String imageUrl = infoBean.getFistValidImage();
                    // An empty image becomes null. A path not starting with http: or https: is
                    // made absolute by AppHelper.toAbsoluteUrl.
                    if (TextUtils.isEmpty(imageUrl)) {
                        imageUrl = null;
                    } else {
                        if (!imageUrl.startsWith("http:") && !imageUrl.startsWith("https:"))
                            imageUrl = AppHelper.toAbsoluteUrl(imageUrl);
                    }
                    Bundle data = new Bundle();
                    data.putString("url", AppHelper.toAbsoluteUrl(url));
                    data.putString("imageUrl", imageUrl);
                    data.putString("informTagId", infoBean.getInfoCentreId());
                    data.putString("title", infoBean.getInfoTitle());
                    // Both branches send transmitType 1, state 0 and informType "7"; only the
                    // source of the other fields differs.
                    data.putString("content", infoBean.getSubContent());
                    data.putInt("transmitType", 1);
                    data.putInt("state", 0);
                    data.putString("informType", "7");
                    ShareDialog.showShareSDKImg(NewsDetailsActivity.this, data);
                }
                return true;
            }
        });
    }
}
