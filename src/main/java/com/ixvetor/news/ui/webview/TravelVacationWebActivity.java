/*
 * Shows travel content in a web view with a share menu. initData registers the JS bridge, loads
 * the intent's url and shows its headertitle. Page JS can open a nested travel page, swap the
 * share menu for a navigation menu when a merchant is clicked, restore the share menu, or share
 * arbitrary content through shareHandler. The share menu prefers the inherited shareBean and
 * otherwise builds its data from the intent extras.
 */
package com.ixvetor.news.ui.webview;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.webkit.JavascriptInterface;

import com.alibaba.fastjson.JSON;
import com.ixvetor.news.R;
import com.ixvetor.news.entities.Travel;
import com.ixvetor.news.navigation.Navigator;
import com.ixvetor.news.ui.base.BaseWebActivity;
import com.ixvetor.news.utils.AppHelper;
import com.ixvetor.news.widgets.Dialog.ShareDialog;
import com.lib.share.bean.ShareBean;

public class TravelVacationWebActivity extends BaseWebActivity {
    private String headerTitle;

    /**
     * Builds the share data each time the item is tapped, so a shareBean set after the menu was
     * shown is still used; the shareBean path puts state as an int 0, while the intent path puts
     * the string "3".
     */
    private void showShareMenu() {
        setMenu(R.menu.menu_share, new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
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
                    bundle.putBoolean("isShowSettingInShare", false);
                    // Top logo extras are added only when isHrttTop is set and the bean has a logo
                    // URL.
                    if (isHrttTop && shareBean.getTopLogoUrl() != null) {
                        bundle.putString("isHrttTop", "1");
                        bundle.putString("topLogoUrl", shareBean.getTopLogoUrl());
                    }
                    ShareDialog.showShareSDKImg(TravelVacationWebActivity.this, bundle);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", getIntent().getStringExtra("url"));
                    bundle.putString("imageUrl", AppHelper.toAbsoluteUrl(getIntent().getStringExtra("imageUrl")));
                    bundle.putString("title", getIntent().getStringExtra("title"));
                    bundle.putString("content", getIntent().getStringExtra("content"));
                    bundle.putString("state", "3");
                    bundle.putInt("transmitType", 1);
                    bundle.putString("informType", "7");
                    bundle.putBoolean("isShowSettingInShare", false);
                    ShareDialog.showShareSDKImg(TravelVacationWebActivity.this, bundle);
                }

                return true;
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        getWebView().addJavascriptInterface(new TravelJsBridge(), "JSIxvetorNewsWebView");

        // headertitle is passed on to nested pages by openOtherReserve so they keep the same
        // header.
        headerTitle = getIntent().getStringExtra("headertitle");
        loadUrlWithFontSize(AppHelper.toAbsoluteUrl(getIntent().getStringExtra("url")));

        setTitleText(headerTitle);
        showShareMenu();
    }


    public class TravelJsBridge extends JsBridge {

        @JavascriptInterface
        public void openOtherReserve(String result) {

            Travel travel = JSON.parseObject(result, Travel.class);

            Bundle bundle = new Bundle();
            bundle.putString("url", travel.getTravelURL());
            bundle.putString("imageUrl", travel.getTravelImg());
            bundle.putString("content", travel.getSubContent());
            bundle.putString("title", getString(R.string.travel_title));
            bundle.putString("travelId", travel.getTravelId());
            bundle.putString("companyLatitude", travel.getCompanyLatitude());
            bundle.putString("companyLongitude", travel.getCompanyLongitude());
            bundle.putString("headertitle", headerTitle);
            Navigator.openTravelVacationWeb(context, bundle);


        }

//        旅游新闻中点击商家时，把菜单换成导航
        @JavascriptInterface
        public void clickMerchant() {
            // JavascriptInterface methods run on a background thread, so the menu change is posted
            // to the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    final String latitude = getIntent().getStringExtra("companyLatitude");
                    final String longitude = getIntent().getStringExtra("companyLongitude");

                    // If either coordinate extra is missing or empty, the share menu stays as it
                    // is.
                    if (!TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude)) {
                        // The share item is removed first so the navigation item replaces it.
                        getToolbar().getMenu().clear();
                        setMenu(R.menu.menu_navigation, new Toolbar.OnMenuItemClickListener() {
                            @Override
                            public boolean onMenuItemClick(MenuItem item) {
                                openAmapNavigation(latitude, longitude);
                                return true;
                            }
                        });
                    }
                }
            });

        }

//        旅游新闻中点击普通内容时，恢复分享菜单
        @JavascriptInterface
        public void clickTravel() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Clearing first means repeated taps do not leave the navigation item beside
                    // the share item.
                    getToolbar().getMenu().clear();
                    showShareMenu();
                }
            });

        }
        //旅游新闻用到的分享接口
        @JavascriptInterface
        public void openMoreShare(String result) {
            // The raw JSON is passed to shareHandler as a Message with what 11, so parsing and the
            // dialog happen on the handler's thread.
            Message message = Message.obtain();
            message.obj = result;
            message.what = 11;
            shareHandler.sendMessage(message);
        }

        /**
         * This field is initialized when new TravelJsBridge() runs in initData on the main thread,
         * so the handler is bound to the main looper; it only acts on what 11.
         */
        Handler shareHandler = new Handler() {
            @Override
            public void handleMessage(android.os.Message msg) {
                //tophrttShare拼接的是topHrttUrl
                if (msg.what == 11) {
                    String result = (String) msg.obj;
                    ShareBean bean = JSON.parseObject(result, ShareBean.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("url", bean.getUrl());
                    bundle.putString("imageUrl", AppHelper.toAbsoluteUrl(bean.getImageUrl()));
                    bundle.putString("informTagId", bean.getInfoCentreId());
                    bundle.putString("title", bean.getTitle());
                    bundle.putString("content", bean.getContent());
                    bundle.putInt("transmitType", 1);
                    bundle.putInt("state", 0);
                    // Shares from the page use informType "1", while the toolbar share uses "7".
                    bundle.putString("informType", "1");
                    bundle.putBoolean("isShowSettingInShare", false);
                    if ("1".equals(bean.getIsTophtrrInfo())) {
                        bundle.putString("tophrttShare", bean.getTopHrttUrl());
                        bundle.putString("topLogoUrl", bean.getTopLogoUrl());
                    }
                    // When isHrttTop and the activity's shareBean has a logo, its topLogoUrl
                    // overwrites the one from the page's bean. Example: bean logo L1, shareBean
                    // logo L2 gives L2.
                    if (isHrttTop && shareBean != null && shareBean.getTopLogoUrl() != null) {
                        bundle.putString("isHrttTop", "1");
                        bundle.putString("topLogoUrl", shareBean.getTopLogoUrl());
                    }
                    ShareDialog.showShareSDKImg(TravelVacationWebActivity.this, bundle);

                }
            }
        };
    }
}
