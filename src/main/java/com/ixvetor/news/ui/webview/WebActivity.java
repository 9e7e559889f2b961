/*
 * Generic web screen that loads a URL from its extras with an optional title, share menu and
 * toolbar mode. preInit copies the extras into fields, and initData loads the absolute URL and
 * applies state: "4" hides the toolbar and shows a close button, "2" only hides the toolbar. Share
 * uses the first source that is set: the inherited shareBean, the shareBean extra, the infos
 * extra, or else the loaded page's own title. The back key steps back through web history before
 * leaving the screen.
 */
package com.ixvetor.news.ui.webview;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvetor.news.R;
import com.ixvetor.news.entities.InfoListBean;
import com.ixvetor.news.ui.base.BaseWebActivity;
import com.ixvetor.news.utils.AppHelper;
import com.ixvetor.news.widgets.Dialog.ShareDialog;
import com.lib.share.bean.ShareBean;

public class WebActivity extends BaseWebActivity {
    @BindView(R.id.img_close)
    ImageView imgClose;
    private String url;
    private String title;
    private String imageUrl;
    private String subContent;
    private String infoCentreId;
    /**
     * Toolbar mode string from the extras; only "2" and "4" change anything, and null leaves the
     * defaults.
     */
    private String state;
    /**
     * Overwritten in preInit from isshow_share, which also defaults to true.
     */
    private boolean showShareMenu = true;
    private InfoListBean infoBean;
    /**
     * From the "shareBean" extra; the inherited shareBean, when set, takes priority over it.
     */
    private ShareBean shareBean2;

    @Override
    protected int getLayoutId() {
        return R.layout.aty_external_links;
    }

    @Override
    protected void preInit() {

        Bundle bundle = getIntent().getExtras();
        url = bundle.getString("url");
        title = bundle.getString("title");
        imageUrl = bundle.getString("imageUrl");
        subContent = bundle.getString("subContent");
        infoCentreId = bundle.getString("infoCentreId");
        state = bundle.getString("state");
        isHrttTop = bundle.getBoolean("isHrttTop");
        showShareMenu = bundle.getBoolean("isshow_share", true);
        showSettingInShare = bundle.getBoolean("isShowSettingInShare");
        infoBean = (InfoListBean) bundle.getSerializable("infos");
        shareBean2 = (ShareBean) bundle.getSerializable("shareBean");

    }

    @Override
    protected void initData() {
        super.initData();

        loadUrlWithFontSize(AppHelper.toAbsoluteUrl(url));

        if (null != title) {
            setTitleText(title);
        }

        // With the toolbar gone, the close icon and the back key are the ways to leave the screen.
        if (null != state && "4".equals(state)) {
            getToolbarLayout().setVisibility(View.GONE);
            imgClose.setVisibility(View.VISIBLE);
        }

        if (showShareMenu) {
            setMenu(R.menu.menu_share, new Toolbar.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {

                    // Share sources are tried in a fixed order and the first non-null one wins, so
                    // a page-set shareBean overrides the extras.
                    if (null != shareBean) {
                        Bundle bundle = new Bundle();
                        bundle.putString("url", shareBean.getUrl());
                        bundle.putString("imageUrl", AppHelper.toAbsoluteUrl(shareBean.getImg()));
                        bundle.putString("informTagId", shareBean.getInfoCentreId());
                        bundle.putString("title", shareBean.getTitle());
                        bundle.putString("content", shareBean.getContent());
                        bundle.putInt("transmitType", 1);
                        bundle.putInt("state", 0);
                        bundle.putString("informType", "7");
                        bundle.putBoolean("isShowSettingInShare", showSettingInShare);
                        if (isHrttTop && shareBean.getTopLogoUrl() != null) {
                            bundle.putString("isHrttTop", "1");
                            bundle.putString("topLogoUrl", shareBean.getTopLogoUrl());
                            // tophrttShare is added only in this branch; the other sources never
                            // set it.
                            bundle.putString("tophrttShare", shareBean.getTopHrttUrl());
                        }
                        ShareDialog.showShareSDKImg(WebActivity.this, bundle);
                    } else if (null != shareBean2) {
                        Bundle bundle = new Bundle();
                        bundle.putString("url", shareBean2.getUrl());
                        bundle.putString("imageUrl", AppHelper.toAbsoluteUrl(shareBean2.getImg()));
                        bundle.putString("title", shareBean2.getTitle());
                        bundle.putInt("transmitType", 1);
                        bundle.putInt("state", 0);
                        bundle.putString("informType", "7");
                        bundle.putBoolean("isShowSettingInShare", showSettingInShare);
                        ShareDialog.showShareSDKImg(WebActivity.this, bundle);
                    } else if (null != infoBean) {
                        String imageUrl = infoBean.getFistValidImage();
                        if (!TextUtils.isEmpty(imageUrl)) {


                            if (!imageUrl.startsWith("http:") && !imageUrl.startsWith("https:")) {
                                imageUrl = AppHelper.toAbsoluteUrl(imageUrl);
                            }
                        } else {
                            imageUrl = null;
                        }
                        Bundle bundle = new Bundle();
                        bundle.putString("url", infoBean.getAiToUrl());
                        bundle.putString("imageUrl", imageUrl);
                        bundle.putString("informTagId", infoBean.getInfoCentreId());
                        bundle.putString("title", infoBean.getInfoTitle());
                        bundle.putString("content", infoBean.getSubContent());
                        bundle.putInt("transmitType", 1);
                        bundle.putBoolean("isShowSettingInShare", showSettingInShare);
                        bundle.putInt("state", 0);
                        bundle.putString("informType", "7");
                        ShareDialog.showShareSDKImg(WebActivity.this, bundle);
                    } else {

                        // Last resort uses the loaded page's title; when it is empty the tap shows
                        // nothing but is still consumed.
                        String title = getWebView().getTitle();
                        if (!TextUtils.isEmpty(title)) {
                            Bundle bundle = new Bundle();
                            bundle.putString("url", AppHelper.toAbsoluteUrl(url));
                            bundle.putString("title", title);
                            bundle.putInt("transmitType", 1);
                            bundle.putBoolean("isShowSettingInShare", showSettingInShare);
                            bundle.putInt("state", 0);
                            bundle.putString("informType", "7");
                            ShareDialog.showShareSDKImg(WebActivity.this, bundle);
                        }

                    }

                    return true;
                }
            });

        }

        // State "2" hides the toolbar without the close button, unlike "4".
        if (null != state && "2".equals(state)) {
            getToolbarLayout().setVisibility(View.GONE);
        }
    }


    @OnClick({R.id.img_close})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_close:
                finish();
                break;
            default:
                break;
        }
    }

    //        返回按钮返回上一界面而不是关闭
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
//        当页面点点击返回时，首先判断是否可以返回，如果可以，就返回起页面
        if ((keyCode == KeyEvent.KEYCODE_BACK) && getWebView().canGoBack()) {
            getWebView().goBack();// 返回前一个页面
            return true;
        }
        // With no web history left, the default back handling applies.
        return super.onKeyDown(keyCode, event);
    }
}
