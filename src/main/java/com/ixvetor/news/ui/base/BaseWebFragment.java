/*
 * Hosts a web page in a WebView inside a toolbar fragment. initViews sets up the WebView, attaches
 * the custom view client and chrome client (each is given this fragment, so they can call back
 * into the progress, visibility and fullscreen methods), and exposes JsBridge to page scripts as
 * "JSIxvetorNewsWebView". Page scripts call JsBridge to read device, locale and user values, to
 * open other screens, to share, to scan, or to show images. Because bridge calls do not arrive on
 * the UI thread, the share sheet request is posted to messageHandler and the toolbar change goes
 * through runOnUiThread. EventBus events push font size and text-variant changes into the page
 * through javascript: URLs, and onDestroyView tears the WebView down and sets mWebView to null,
 * which is why later callbacks null-check it.
 */
package com.ixvetor.news.ui.base;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.telephony.TelephonyManager;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ixvetor.libs.base.ui.ToolBarFragment;
import com.ixvetor.libs.prefs.PublicPrefs;
import com.ixvetor.libs.prefs.UserPrefs;
import com.ixvetor.libs.utils.PermissionUtils;
import com.ixvetor.news.R;
import com.ixvetor.news.entities.NewsDetailsData;
import com.ixvetor.news.entities.ShareInfo;
import com.ixvetor.news.events.NoticeEvent;
import com.ixvetor.news.events.ReloadEvent;
import com.ixvetor.news.navigation.Navigator;
import com.ixvetor.news.ui.home.NewsPhotoDetailActivity;
import com.ixvetor.news.ui.socialcontact.ScanQrcodeActivity;
import com.ixvetor.news.utils.AppHelper;
import com.ixvetor.news.widgets.Dialog.ShareDialog;
import com.ixvetor.news.widgets.webconfig.CustomWebChromeClient;
import com.ixvetor.news.widgets.webconfig.CustomWebViewClient;
import com.ixvetor.news.widgets.webconfig.FullscreenController;
import com.ixvetor.news.widgets.webconfig.FullscreenHolder;
import com.ixvetor.plugin.photoalbum.data.ImageItem;
import com.ixvetor.plugin.photoalbum.widget.ImageViewerFragment;
import com.lib.ThirdFactory;
import com.lib.share.IThirdShare;
import com.lib.share.OnePlatformShare;
import com.lib.share.bean.ShareBean;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 网页Fragment
 */
public class BaseWebFragment extends ToolBarFragment implements FullscreenController {
    public boolean flag;
    /**
     * Bound from the layout, but fullViewAddView replaces it with a new FullscreenHolder attached
     * to the window decor, so after fullscreen video the show, hide and removeAllViews calls act
     * on that holder.
     */
    @BindView(R.id.video_fullView) FrameLayout mVideoFullView;
    @BindView(R.id.webview) WebView mWebView;
    @BindView(R.id.pb_progress) ProgressBar mProgressBar;
    /**
     * Bound as optional, so it stays null in layouts without progressContainer; showProgress and
     * hideProgress check for that.
     */
    @Nullable @BindView(R.id.progressContainer) protected LinearLayout mProgressContainer;
    private CustomWebChromeClient chromeClient;
    private CustomWebViewClient webViewClient;
    /**
     * Holds the last value the page passed to setShareInfo and is replaced on each call; it is
     * null until the page calls it.
     */
    protected ShareBean shareBean;
    /**
     * This flag and hrttTop are passed on as "isShowSettingInShare" and "isHrttTop" to every page
     * opened through open or openSharePage, so a value set here carries over to those pages.
     */
    protected boolean showSettingInShare = true;
    protected boolean hrttTop = false;

    @Override
    protected int getLayoutId() {
        return R.layout.aty_web;
    }

    @Override
    protected void initViews() {
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setLoadWithOverviewMode(false);// 不按概览模式加载
        webSettings.setSaveFormData(true);// 保存表单数据
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);// 支持缩放，默认为true。是下面那个的前提。
        webSettings.setDisplayZoomControls(false); // 隐藏原生的缩放控件
        webSettings.setAppCacheEnabled(true);// 启用应用缓存。
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);// 设置缓存模式
        webSettings.setUseWideViewPort(true);// 自适应屏幕
        // Used together with the wide viewport, an initial scale of 1 percent makes WebView start
        // at its smallest allowed scale, so the page first appears zoomed out to fit the screen
        // width.
        mWebView.setInitialScale(1);
        webSettings.setJavaScriptEnabled(true);// 启用JS脚本
        webSettings.setBlockNetworkImage(false);// 是否阻止网络图片
        webSettings.setDomStorageEnabled(true); //设置DOM
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // With multiple windows on, window.open and target=_blank requests go to the chrome
        // client's onCreateWindow and do not replace the current page.
        webSettings.setSupportMultipleWindows(true);
        // From Lollipop on, the default mode blocks insecure subresources on secure pages;
        // compatibility mode lets some of them load.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // Both clients keep this fragment and call the overridden callbacks below as the page
        // loads and as video enters or leaves fullscreen.
        webViewClient = new CustomWebViewClient(this);
        mWebView.setWebViewClient(webViewClient);
        chromeClient = new CustomWebChromeClient(this);
        mWebView.setWebChromeClient(chromeClient);
        // 与js交互
        mWebView.addJavascriptInterface(new JsBridge(), "JSIxvetorNewsWebView");
    }

    @Override
    public void onProgressChanged(int newProgress) {
        mProgressBar.setProgress(newProgress);
        // The bar is hidden only once loading reaches 100; smaller values just move it.
        if (newProgress == 100) {
            mProgressBar.setVisibility(View.GONE);
        }
    }

    public void loadPage(String url) {
        String fontSize = PublicPrefs.getFontSize(context);
        if (mWebView != null) {
            if (fontSize != null) {
                mWebView.loadUrl(ensureQuery(url) + "&hrttInfoFontSize=" + fontSize);
            } else {
                mWebView.loadUrl(ensureQuery(url));
            }
        }
    }

    /**
     * @return 返回带?的url
     */
    public String ensureQuery(String url) {
        // Checks only whether any '?' is present: "a" becomes "a?" and "a?b=1" is returned as it
        // is.
        return !url.contains("?") ? url + "?" : url;
    }

    @Override
    public boolean handleBackPressed() {
        boolean isVideo = false;
        if (chromeClient.isCustomViewShowing()) {
            exitFullscreen();
            isVideo = true;
        } else {
            mWebView.loadUrl("about:blank");
            closePage();
            isVideo = false;
        }
        return isVideo;
    }

    @Override
    public void fullViewAddView(View view) {
        // The decor view of a standard window is a FrameLayout, so the video holder is laid over
        // the whole window, toolbar included. Each call creates a new holder and the field points
        // to the newest one.
        FrameLayout decor = (FrameLayout) getActivity().getWindow().getDecorView();
        mVideoFullView = new FullscreenHolder(context);
        mVideoFullView.addView(view);
        decor.addView(mVideoFullView);
    }

    public void exitFullscreen() {
        // The chrome client hides the custom view first, then the activity is locked back to
        // portrait.
        chromeClient.onHideCustomView();
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public void hideProgress() {
        mProgressBar.setVisibility(View.GONE);
        if (mProgressContainer != null) {
            mProgressContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void showWebView() {
        mWebView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideWebView() {
        mWebView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showVideoFullView() {
        mVideoFullView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideVideoFullView() {
        mVideoFullView.setVisibility(View.GONE);
    }

    @Override
    public void showProgress() {
        if (mProgressContainer != null) {
            mProgressContainer.setVisibility(View.VISIBLE);
        }
    }


    /**
     * The no-argument Handler uses the Looper of the thread that creates the fragment. Bridge
     * calls post here so that the dialog is built on that thread and not on the bridge thread.
     * Code 11 must match the value set in openMoreShare.
     */
    Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int message = msg.what;
            switch (message) {
                case 11://H5页面的分享界面
                    String obj = (String) msg.obj;
                    // The page sends its share data as JSON text, which is mapped onto ShareBean
                    // fields before they are copied into the dialog bundle.
                    ShareBean shareProperty = JSON.parseObject(obj, ShareBean.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("url", shareProperty.getUrl());
                    // Image URLs from the page may be relative, so AppHelper makes them absolute
                    // before they go to the dialog.
                    bundle.putString("imageUrl", AppHelper.toAbsoluteUrl(shareProperty.getImageUrl()));
                    bundle.putString("informTagId", shareProperty.getInfoCentreId());
                    bundle.putString("title", shareProperty.getTitle());
                    bundle.putString("content", shareProperty.getContent());
                    bundle.putInt("transmitType", 1);
                    bundle.putInt("state", 0);
                    bundle.putString("informType", shareProperty.getType());

                    // The two top-share keys are added only when the flag is exactly "1". Calling
                    // equals on the literal also covers a null flag.
                    if ("1".equals(shareProperty.getIsTophtrrInfo())) {
                        bundle.putString("tophrttShare", shareProperty.getTopHrttUrl());
                        bundle.putString("topLogoUrl", shareProperty.getTopLogoUrl());
                    }

                    ShareDialog.showShareSDKImg(getActivity(), bundle);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * H5页面与Java交互的类
     */
    public class JsBridge {

        /**
         * 时区偏移（小时）
         */
        @JavascriptInterface
        public String getTimezone() {
            // ZONE_OFFSET plus DST_OFFSET is the current total offset in milliseconds, divided
            // down to hours as a double. For example, UTC+8 gives 28800000 and returns "8.0",
            // UTC+5:30 returns "5.5", and UTC-5 returns "-5.0".
            Calendar cal = Calendar.getInstance(Locale.getDefault());
            int offset = cal.get(Calendar.ZONE_OFFSET) + cal.get(Calendar.DST_OFFSET);
            return "" + offset / 60.0 / 60.0 / 1000.0;
        }

        @JavascriptInterface
        public String getAppVersion() {
            // Returns the version code as text, the same value as getAvlVersionsId.
            return "" + PermissionUtils.getAppVersionCode(context);
        }

        /**
         * 地区id
         */
        @JavascriptInterface
        public String getAreaId() {
            return PublicPrefs.getAreaId(context);
        }

        /**
         * 语言id
         */
        @JavascriptInterface
        public String getlanguageId() {
            return PublicPrefs.getLanguageId(context) + "";
        }

        /**
         * 机器id
         */
        @JavascriptInterface
        public String getAvlMachineId() {
            // Tries the telephony device id first. If that throws, for example a SecurityException
            // when the phone-state permission is not granted, it returns the device tag joined
            // with ANDROID_ID. If getDeviceId returns null without throwing, null is returned.
            String machineid = "";
            try {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                machineid = tm.getDeviceId();
            } catch (Exception e) {
                String androidId = Settings.Secure.getString(context.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
                machineid = PermissionUtils.getDeviceTag(context) + androidId;
            }
            return machineid;
        }

        /**
         * 系统名字
         */
        @JavascriptInterface
        public String getAvlSystemName() {
            return "0";
        }

        /**
         * 机器名字
         */
        @JavascriptInterface
        public String getAvlMachineName() {
            return Build.MODEL;
        }

        /**
         * 客户端avlVersionsId
         */
        @JavascriptInterface
        public String getAvlVersionsId() {
            return PermissionUtils.getAppVersionCode(context) + "";
        }

        /**
         * 客户端版本
         */
        @JavascriptInterface
        public String getAvlVersions() {
            return PermissionUtils.getAppVersionName(context);
        }

        /**
         * 获取用户的session
         */
        @JavascriptInterface
        public String getAPPSessionCode() {
            // The session code, and the member id below, are returned only when the view client
            // reports the current page as its own; any other page gets an empty string.
            return webViewClient.isOwnPage() ? UserPrefs.getSessionCode(context) : "";
        }

        /**
         * 获取用户的APPMemberId
         */
        @JavascriptInterface
        public String getAPPMemberId() {
            return webViewClient.isOwnPage() ? UserPrefs.getMemberId(context) : "";
        }

        /**
         * 打开更多分享
         */
        @JavascriptInterface
        public void openMoreShare(String text) {
            // Message.obtain reuses a pooled message. what = 11 routes it to the share case in
            // messageHandler.
            Message msg = Message.obtain();
            msg.obj = text;
            msg.what = 11;
            messageHandler.sendMessage(msg);
        }

        /**
         * 刷新，空实现
         */
        @JavascriptInterface
        public void refreshInfoTypes(String text) {

        }

        /**
         * 点击二维码图标
         */
        @JavascriptInterface
        public void openScanQRCode() {
            String[] permissions = {Manifest.permission.CAMERA};
            // The scanner starts only when requestPermissions returns false. It is started with
            // request code 11 and the extra "from" set to 1.
            if (!PermissionUtils.requestPermissions(context, permissions, 0)) {
                Intent intent = new Intent(context, ScanQrcodeActivity.class);
                intent.putExtra("from", 1);
                startActivityForResult(intent, 11);
            }
        }

        /**
         * 保存分享信息
         */
        @JavascriptInterface
        public void setShareInfo(String text) {
            shareBean = JSON.parseObject(text, ShareBean.class);
        }

        /**
         * 分享
         */
        @JavascriptInterface
        public void share(String text) {
            // Copies the page's share fields into a ShareBean, mapping the type to a platform
            // name, and shares straight to that one platform with no back callback. Nothing
            // happens if parsing yields null.
            ShareInfo shareInfo = JSON.parseObject(text, ShareInfo.class);
            if (shareInfo != null) {
                ShareBean bean = new ShareBean();
                bean.setTitle(shareInfo.getTitle());
                bean.setType(AppHelper.getPlatformName(shareInfo.getType()));
                bean.setText(shareInfo.getContent());
                bean.setImageUrl(shareInfo.getImageUrl());
                bean.setUrl(shareInfo.getUrl());
                IThirdShare iThirdShare = new ThirdFactory().creatShare(OnePlatformShare.class, context);
                iThirdShare.handleBack(null);
                iThirdShare.oneShare(bean);
            }
        }

        /**
         * 开始聊天
         */
        @JavascriptInterface
        public void openHxchat(String text) {
            // Reads the account, nickname and avatar keys; a missing key gives null for that
            // argument to Navigator.openChat.
            JSONObject jsonObject = JSON.parseObject(text);
            String easemobAccount = jsonObject.getString("easemobAccount");
            String memberPetName = jsonObject.getString("memberPetName");
            String memberBigImg = jsonObject.getString("memberBigImg");
            Navigator.openChat(context, memberPetName, easemobAccount, memberBigImg);
        }

        /**
         * 返回
         */
        @JavascriptInterface
        public String pageBack() {
            // Finishes the whole host activity, not just this fragment, and returns an empty
            // string to the script.
            getActivity().finish();
            return "";
        }

        /**
         * 打开页面
         */
        @JavascriptInterface
        public String open(String text) {
            // A missing url or title is passed on as null. showTitleBar defaults to true and maps
            // to state "1", while false maps to "2". For example, {"url":"u","showTitleBar":false}
            // opens "u" with state "2" and a null title.
            JSONObject jsonObject = JSON.parseObject(text);
            String url = jsonObject.containsKey("url") ? jsonObject.getString("url") : null;
            String title = jsonObject.containsKey("title") ? jsonObject.getString("title") : null;
            String state;
            boolean showTitleBar = jsonObject.containsKey("showTitleBar") ? jsonObject.getBoolean("showTitleBar") : true;
            if (showTitleBar) {
                state = "1";
            } else {
                state = "2";
            }
            Bundle bundle = new Bundle();
            bundle.putString("title", title);
            bundle.putString("url", url);
            bundle.putString("state", state);
            bundle.putBoolean("isShowSettingInShare", showSettingInShare);
            bundle.putBoolean("isHrttTop", hrttTop);
            Navigator.openWeb(context, bundle);
            return "";
        }

        /**
         * 打开分享页面或图集详情
         */
        @JavascriptInterface
        public void openSharePage(String text) {
            JSONObject jsonObject = JSON.parseObject(text);
            String url = jsonObject.containsKey("url") ? jsonObject.getString("url") : null;
            String title = jsonObject.containsKey("title") ? jsonObject.getString("title") : null;
            String imageUrl = jsonObject.containsKey("imageUrl") ? jsonObject.getString("imageUrl") : null;
            String subContent = jsonObject.containsKey("subContent") ? jsonObject.getString("subContent") : null;
            String infoCentreId = jsonObject.containsKey("infoCentreId") ? jsonObject.getString("infoCentreId") : null;
            // hasImg defaults to "" so the equals check below does not throw when the key is
            // absent.
            String hasImg = jsonObject.containsKey("hasImg") ? jsonObject.getString("hasImg") : "";
            String toHrttShare = jsonObject.containsKey("tophrttShare") ? jsonObject.getString("tophrttShare") : "";

            // With hasImg "1", the photo detail screen opens with only the infoCentreId set. Any
            // other value opens a web page with the URL, title, image, summary and id, always with
            // state "1".
            if (hasImg.equals("1")){// 跳到首页图集详情
                NewsDetailsData detailData = new NewsDetailsData();
                detailData.setInfoCentreId(infoCentreId);
                NewsPhotoDetailActivity.start(context, detailData);
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("url", url);
                bundle.putString("title", title);
                bundle.putString("imageUrl", imageUrl);
                bundle.putString("subContent", subContent);
                bundle.putString("infoCentreId", infoCentreId);
                bundle.putString("state", "1");
                bundle.putBoolean("isShowSettingInShare", showSettingInShare);
                bundle.putBoolean("isHrttTop", hrttTop);
                Navigator.openWeb(context, bundle);
            }
        }

        /**
         * 打开topHrttPage
         */
        @JavascriptInterface
        public void openTopHrttApplyPage() {
            Navigator.openIntroduceTopTen(context);
        }

        /**
         * 打开图片浏览
         */
        @JavascriptInterface
        public String doSlideshow(String text) {
            // urls is one comma-separated string and index is the start position as text. For
            // example, {"urls":"a.jpg,b.jpg","index":"1"} makes two items and opens the viewer on
            // b.jpg. The viewer is shown through the fragment manager of context, which is cast to
            // FragmentActivity.
            String urls = null, index = null;
            JSONObject jsonObject = JSON.parseObject(text);
            urls = jsonObject.containsKey("urls") ? jsonObject.getString("urls") : null;
            index = jsonObject.containsKey("index") ? jsonObject.getString("index") : null;

            String[] temp = urls.split(",");
            ArrayList<ImageItem> item = new ArrayList<>();
            for (int i = 0; i < temp.length; i++) {
                item.add(new ImageItem(temp[i]));
            }
            ImageViewerFragment.newInstance(2, -1, -1,
                    Integer.parseInt(index), true, item).show(((FragmentActivity) context).getSupportFragmentManager(), "ImageViewFragment");
            return "";
        }

        /**
         * 隐藏分享按钮
         */
        @JavascriptInterface
        public void closeShareButton() {
            // Menu views may only be changed on the UI thread, and bridge calls arrive on another
            // thread, so the change is posted there.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Only pages that offer sharing have the share item.
                    MenuItem share = getToolbar().getMenu().findItem(R.id.share);
                    if (share != null) {
                        share.setVisible(false);
                    }
                }
            });
        }

        /**
         * 获取缓存，未实现，始终返回空字符串
         */
        @JavascriptInterface
        public String getData(String key) {
            return "";
        }

        /**
         * 设置缓存，未实现
         */
        @JavascriptInterface
        public void setData(String key, String value) {
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        messageHandler.removeCallbacksAndMessages(null);
        mVideoFullView.removeAllViews();
        if (mWebView != null) {
            ViewGroup parent = (ViewGroup) mWebView.getParent();
            if (parent != null) {
                parent.removeView(mWebView);
            }
            mWebView.removeAllViews();
            mWebView.loadUrl("about:blank");
            mWebView.stopLoading();
            mWebView.setWebChromeClient(null);
            mWebView.setWebViewClient(null);
            mWebView.destroy();
            mWebView = null;
        }
    }

    /**
     * 内容添加字体大小
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NoticeEvent event) {
        // Calls the page's changFontSize with the stored value inserted as it is. For example,
        // "16" runs javascript:changFontSize(16). Nothing runs when no size is stored or the view
        // is gone.
        String fontSize = PublicPrefs.getFontSize(context);
        if (mWebView != null) {
            if (fontSize != null) {
                mWebView.loadUrl("javascript:changFontSize(" + fontSize + ")");
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ReloadEvent event) {
        if (mWebView != null) {
            // Asks the page to run its own traditionalOrSimple function, which takes no arguments.
            mWebView.loadUrl("javascript:traditionalOrSimple()");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the WebView and calls the page's stopAudio so that audio stops while the fragment
        // is not visible.
        if (mWebView != null) {
            mWebView.onPause();
            mWebView.loadUrl("javascript:stopAudio()");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mWebView != null) {
            mWebView.onResume();
            mWebView.resumeTimers();
        }
        // Any requested orientation other than landscape, including unspecified or sensor, is
        // forced to portrait each time the fragment resumes.
        if (getActivity().getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }
}
