/*
 * Hosts a WebView page and connects it to native app features in both directions. initData
 * configures the WebView and registers JsBridge. The page calls JsBridge methods from JavaScript
 * to share, pay, pick and upload images, open maps, chat, scanning or other pages, and to read
 * device and session values. Results go back as javascript: URLs loaded into the same WebView,
 * from onActivityResult, payment callbacks, EventBus subscribers and the upload toast callback.
 * Bridge calls arrive off the main thread, so work that touches views is handed to runOnUiThread
 * or messageHandler. onDestroy tears the WebView down and nulls it.
 */
package com.ixvetor.news.ui.base;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ixvetor.libs.base.ui.ToolBarActivity;
import com.ixvetor.libs.prefs.PublicPrefs;
import com.ixvetor.libs.prefs.UserPrefs;
import com.ixvetor.libs.utils.PermissionUtils;
import com.ixvetor.libs.utils.ToastUtils;
import com.ixvetor.libs.utils.compress.CompressCallback;
import com.ixvetor.libs.utils.compress.ImageCompressor;
import com.ixvetor.news.CyApplication;
import com.ixvetor.news.R;
import com.ixvetor.news.callback.ToastCallback;
import com.ixvetor.news.entities.LngLat;
import com.ixvetor.news.entities.NewsDetailsData;
import com.ixvetor.news.entities.ShareInfo;
import com.ixvetor.news.events.AppActionEvent;
import com.ixvetor.news.events.ChatEvent;
import com.ixvetor.news.events.CountEvent;
import com.ixvetor.news.events.NoticeEvent;
import com.ixvetor.news.events.ReloadEvent;
import com.ixvetor.news.navigation.Navigator;
import com.ixvetor.news.presenter.UploadImagePresenter;
import com.ixvetor.news.ui.Life.LocationOsmMapActivity;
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
import com.lib.IOnBack;
import com.lib.ThirdFactory;
import com.lib.pays.IThirdPay;
import com.lib.pays.alipay.ThirdAliPay;
import com.lib.pays.wxpay.ThirdWxPay;
import com.lib.share.IThirdShare;
import com.lib.share.OnePlatformShare;
import com.lib.share.bean.ShareBean;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base for web screens; subclasses can set showSettingInShare and isHrttTop to change what the
 * share sheet and child pages receive. It passes itself to the custom WebView and chrome clients,
 * which can then reach the progress, visibility and fullscreen overrides below.
 */
public class BaseWebActivity extends ToolBarActivity implements ToastCallback, FullscreenController {

    @BindView(R.id.webview)
    WebView mWebView;
    @BindView(R.id.pb_progress)
    ProgressBar mProgressBar;
    @BindView(R.id.video_fullView)
    FrameLayout mVideoFullView;
    @Nullable
    @BindView(R.id.progressContainer)
    protected LinearLayout mProgressContainer;
    public boolean flag;
    protected boolean showSettingInShare = true;
    /**
     * When true, share bundles built by messageHandler carry the logo from the page-supplied
     * shareBean, and child pages opened through the bridge inherit the flag.
     */
    protected boolean isHrttTop = false;
    private CustomWebChromeClient chromeClient;
    private CustomWebViewClient webViewClient;
    private UploadImagePresenter uploadPresenter;
    private ThirdFactory thirdFactory;
    private String pendingUploadUrl; // 等待上传的url
    /**
     * The two strings handed to the page's AppPayOK function; every non-success outcome, failure
     * included, is reported as cancelResult.
     */
    private String okResult = "ok", cancelResult = "cancel";
    /**
     * Set by the page through JsBridge.setShareInfo and read by messageHandler only when isHrttTop
     * is true.
     */
    protected ShareBean shareBean;

    @Override
    protected int getLayoutId() {
        return R.layout.aty_web;
    }

    @Override
    protected void initData() {
        uploadPresenter = new UploadImagePresenter(this);
        WebSettings settings = mWebView.getSettings();
        settings.setLoadWithOverviewMode(false);
        settings.setSaveFormData(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);

        settings.setAppCacheEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);

        settings.setUseWideViewPort(true);
        // With a wide viewport, the smallest initial scale makes the page open zoomed out to fit
        // the screen width.
        mWebView.setInitialScale(1);

        // JavaScript and DOM storage must be on for page scripts and for any JsBridge call to
        // work.
        settings.setJavaScriptEnabled(true);
        settings.setBlockNetworkImage(false);
        settings.setDomStorageEnabled(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

        settings.setSupportMultipleWindows(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // https页面仅按兼容模式加载http内容，不加载http脚本
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // Appending ";com.ixvetor.news" to the default user agent lets served pages tell that they
        // run inside this app.
        String str = mWebView.getSettings().getUserAgentString() + ";com.ixvetor.news";
        mWebView.getSettings().setUserAgentString(str);
        // Both clients receive this activity so they can report progress, toggle fullscreen and
        // show or hide the progress and video views through the overridden callbacks.
        webViewClient = new CustomWebViewClient(this);
        mWebView.setWebViewClient(webViewClient);
        chromeClient = new CustomWebChromeClient(this);
        mWebView.setWebChromeClient(chromeClient);
        // The bridge becomes a global JavaScript object named JSIxvetorNewsWebView; only its
        // @JavascriptInterface methods are callable from the page.
        mWebView.addJavascriptInterface(new JsBridge(), "JSIxvetorNewsWebView");
    }

    /**
     * Built with the default constructor during field initialisation on the main thread, so
     * handleMessage runs on the UI thread; openMoreShare uses it to leave the bridge thread.
     * Message what 11 carries the page's share JSON as a String.
     */
    Handler messageHandler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 11) {
                // This local shareBean shadows the field; the field set by setShareInfo is reached
                // through BaseWebActivity.this further down.
                ShareBean shareBean = JSON.parseObject((String) msg.obj, ShareBean.class);
                Bundle bundle = new Bundle();
                bundle.putString("url", shareBean.getUrl());
                bundle.putString("imageUrl", AppHelper.toAbsoluteUrl(shareBean.getImageUrl()));
                bundle.putString("informTagId", shareBean.getInfoCentreId());
                bundle.putString("title", shareBean.getTitle());
                bundle.putString("content", shareBean.getContent());
                bundle.putInt("transmitType", 1);
                bundle.putInt("state", 0);
                bundle.putString("informType", "1");
                bundle.putBoolean("isShowSettingInShare", showSettingInShare);//默认true
                // Only when the page marks isTophtrrInfo as "1" are the top share URL and its logo
                // added.
                if ("1".equals(shareBean.getIsTophtrrInfo())) {
                    bundle.putString("tophrttShare", shareBean.getTopHrttUrl());
                    bundle.putString("topLogoUrl", shareBean.getTopLogoUrl());
                }
                bundle.putBoolean("isShowReport", false);//是否显示举报按钮

                // Runs after the isTophtrrInfo block, so when both apply the topLogoUrl from the
                // stored shareBean overwrites the one parsed from the message.
                if (isHrttTop) {
                    if (BaseWebActivity.this.shareBean != null && BaseWebActivity.this.shareBean.getTopLogoUrl() != null) {
                        bundle.putString("isHrttTop", "1");
                        bundle.putString("topLogoUrl", BaseWebActivity.this.shareBean.getTopLogoUrl());
                    }
                }

                ShareDialog.showShareSDKImg(BaseWebActivity.this, bundle);

            }

        }
    };

    /**
     * Builds a navigation deep link with the latitude and longitude strings inserted as given and
     * targets a single map app package. When no installed activity resolves the intent, a toast
     * asks the user to install the app instead of starting anything.
     */
    public void openAmapNavigation(String la, String lo) {

        Uri geoURI = Uri.parse("androidamap://navi?sourceApplication=示例资讯&poiname=商铺&lat=" + la + "&lon=" + lo + "&dev=1&style=2");

        Intent intent = new Intent(Intent.ACTION_VIEW, geoURI);
        intent.setPackage("com.autonavi.minimap");
        if (intent.resolveActivity(getPackageManager()) == null) {
            Toast.makeText(context, "请安装高德地图", Toast.LENGTH_SHORT).show();
        } else {
            startActivity(intent);
        }

    }


    /**
     * Progress callback from the chrome client; the bar is hidden once loading reaches 100.
     */
    @Override
    public void onProgressChanged(int progress) {
        mProgressBar.setProgress(progress);
        if (progress == 100) {
            mProgressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Appends the stored font size as a query parameter before loading. For example, "a.html" with
     * size "16" becomes "a.html?&hrttInfoFontSize=16", and "a.html?x=1" becomes
     * "a.html?x=1&hrttInfoFontSize=16". With no stored size the URL only gains a trailing "?" if
     * it had none. An empty URL or a destroyed WebView means nothing is loaded.
     */
    public void loadUrlWithFontSize(String url) {
        String fontSize = PublicPrefs.getFontSize(context);
        if (mWebView != null && !TextUtils.isEmpty(url)) {
            if (fontSize != null) {
                url = ensureQueryStart(url) + "&hrttInfoFontSize=" + fontSize;
            } else {
                url = ensureQueryStart(url);
            }
            mWebView.loadUrl(url);
        }
    }

    /**
     * ToastCallback hook: passes the result string to the page's NA.uploadImgComplete function
     * inside single quotes.
     */
    @Override
    public void onToastShown(String result) {
        mWebView.loadUrl("javascript:NA.uploadImgComplete('" + result + "')");
    }

    /**
     * Checks only for any "?" in the URL; one is appended when absent so callers can add
     * "&name=value" pairs directly.
     */
    public String ensureQueryStart(String url) {
        return url.contains("?") ? url : url + "?";
    }

    /**
     * Reports a payment outcome to the page's AppPayOK function; called by payBack and by the
     * CountEvent subscriber.
     */
    public void notifyPayResult(String result) {
        mWebView.loadUrl("javascript:AppPayOK('" + result + "')");
    }

    /**
     * Each method here is called from page JavaScript on a WebView background thread, not the UI
     * thread, so methods that touch views hand that work to runOnUiThread or messageHandler.
     */
    public class JsBridge {
        // js上传图片
        @JavascriptInterface
        public String uploadImg(String p) {
            // The page passes JSON whose optional "url" key is the upload target; it is made
            // absolute and kept in pendingUploadUrl until onActivityResult receives the picked
            // images.
            final String permissionGroup[] = {
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            };
            //校验权限
            boolean isPermission = PermissionUtils.requestMissingPermissions(context, permissionGroup, 0);
            // A true result from requestMissingPermissions is treated as permissions still
            // missing: the user gets a toast and no picker opens.
            if (isPermission) {
                ToastUtils.show(context, "请开启读写手机存储权限");
            } else {
                JSONObject p1 = JSON.parseObject(p);
                if (p1.containsKey("url")) {
                    String path = p1.getString("url");
                    BaseWebActivity.this.pendingUploadUrl = AppHelper.toAbsoluteUrl(path);
                }

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The picker must start on the UI thread; the selected paths come back
                        // through the image picker case in onActivityResult.
                        Navigator.openImagePicker(BaseWebActivity.this, 9, 2, true);
                    }
                });
            }
            return null;
        }

        @JavascriptInterface
        public void refreshInfoTypes(String s) {
        }

        // js调android 打开更多分享 (the share sheet, through messageHandler)
        @JavascriptInterface
        public void openMoreShare(String s) {
            // Message.obtain reuses a pooled message; the raw JSON is parsed later on the UI
            // thread by messageHandler.
            Message msg = Message.obtain();
            msg.obj = s;
            msg.what = 11;
            messageHandler.sendMessage(msg);
        }

        // js调android ,未登录时打开登录
        @JavascriptInterface
        public String openLogin() {
            // Returns "" when the user is not logged in and null when logged in, so the page can
            // tell the two states apart.
            boolean b = Navigator.checkLoggedIn(context);
            if (!b) {
                return "";
            }

            return null;
        }

        // js调android ,关闭当前页面
        @JavascriptInterface
        public String pageBack() {
            // finish() ends the activity, which in turn leads to onDestroy tearing down the
            // WebView.
            finish();
            return "";
        }

        @JavascriptInterface
        public void closeShareButton() {
            runOnUiThread(new Runnable() {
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

        @JavascriptInterface
        public void setShareInfo(String str) {
            // Each call replaces the stored share info; messageHandler reads it only for pinned
            // pages.
            shareBean = JSON.parseObject(str, ShareBean.class);
        }

        // js调android打开图片浏览
        @JavascriptInterface
        public String doSlideshow(String jsonStr) {
            // Expects "urls" as a comma-separated list and "index" as a decimal string; for
            // example, urls "a.jpg,b.jpg" with index "1" opens the viewer over two images starting
            // at the second.
            JSONObject p = JSON.parseObject(jsonStr);

            String urlStr = null;
            String indexStr = null;
            if (p.containsKey("urls")) {
                urlStr = p.getString("urls");
            }

            if (p.containsKey("index")) {
                indexStr = p.getString("index");
            }

            String[] pics = urlStr.split(",");
            ArrayList<ImageItem> list = new ArrayList<>();
            for (int i = 0; i < pics.length; i++) {
                list.add(new ImageItem(pics[i]));
            }
            int selectedIndex = Integer.parseInt(indexStr);
            int positionX = -1, positionY = -1;
            ImageViewerFragment.newInstance(2, positionX, positionY, selectedIndex, true, list)
                    .show(( (FragmentActivity) context).getSupportFragmentManager(), "ImageViewFragment");
            return "";
        }

        // js调android 打开地图选择地址
        @JavascriptInterface
        public String openMap() {
            // The map screen starts even when GPS is off, after a warning toast; the chosen
            // location returns under request code 17 and is sent on to NA.openMapComplete.
            Intent i = new Intent( BaseWebActivity.this , LocationOsmMapActivity.class);
            boolean b = PermissionUtils.isGpsEnabled(context);
            if (!b) {
                ToastUtils.show(context, context.getString(R.string.lifeserver_gps_tips));
            }
            startActivityForResult(i, 17);
            return "";
        }

        // js调android打开高德导航
        @JavascriptInterface
        public String openNavMapCN(String s) {
            JSONObject p = JSON.parseObject(s);
            String latitude = null;
            String longitude = null;
            if (p.containsKey("latitude")) {
                latitude = p.getString("latitude");
            }
            if (p.containsKey("longitude")) {
                longitude = p.getString("longitude");
            }
            openAmapNavigation(latitude, longitude);
            return "";
        }

        // js调android分享
        @JavascriptInterface
        public void share(String s) {
            // Builds a ShareBean for one platform, whose name comes from
            // AppHelper.getPlatformName. The text prefers content, then subContent, then "".
            // handleBack receives null, so no result callback is registered.
            ShareInfo shareInfo = JSON.parseObject(s, ShareInfo.class);
            if (shareInfo != null) {
                ShareBean shareBean = new ShareBean();
                shareBean.setTitle(shareInfo.getTitle());
                String type = AppHelper.getPlatformName(shareInfo.getType());
                shareBean.setType(type);
                String content = "";
                if (shareInfo.getContent() == null) {
                    if (shareInfo.getSubContent() != null) {
                        content = shareInfo.getSubContent();
                    }

                } else {
                    content = shareInfo.getContent();
                }
                shareBean.setText(content);
                shareBean.setImageUrl(shareInfo.getImageUrl());
                shareBean.setUrl(shareInfo.getUrl());

                ThirdFactory factory = new ThirdFactory();
                IThirdShare thirdShare = factory.creatShare(OnePlatformShare.class, context);
                thirdShare.handleBack(null);
                thirdShare.oneShare(shareBean);
            }

        }

        // js调android 旅游团报名
        @JavascriptInterface
        public void signUpTrave(String url) {

            // The sign-up page opens only when checkLoggedIn returns true; the apply page below
            // follows the same rule.
            boolean b = Navigator.checkLoggedIn(context);
            if (b == true) {
                Navigator.openTravelApply(context, url);
            }
        }

        // js调android 申请置顶
        @JavascriptInterface
        public void openTopHrttApplyPage() {

            boolean b = Navigator.checkLoggedIn(context);
            if (b == true) {
                Navigator.openIntroduceTopTen(context);
            }
        }

        // js调android 分享链接
        @JavascriptInterface
        public void openSharePage(String s) {
            // Every key is optional; hasImg defaults to "", so only an explicit "1" takes the
            // photo detail branch.
            JSONObject p = JSON.parseObject(s);
            String url = null;
            String title = null;
            String imageUrl = null;
            String subContent = null;
            String infoCentreId = null;
            String hasImg = "";
            if (p.containsKey("url")) {
                url = p.getString("url");
            }

            if (p.containsKey("title")) {
                title = p.getString("title");
            }
            if (p.containsKey("imageUrl")) {
                imageUrl = p.getString("imageUrl");
            }
            if (p.containsKey("subContent")) {
                subContent = p.getString("subContent");
            }
            if (p.containsKey("infoCentreId")) {
                infoCentreId = p.getString("infoCentreId");
            }
            if (p.containsKey("hasImg")) {
                hasImg = p.getString("hasImg");
            }

            // With hasImg "1" only infoCentreId is used, to open the photo detail screen.
            // Otherwise a new web page opens with the URL and text fields, state "1" and sharing
            // enabled.
            if (hasImg.equals("1")) {
                NewsDetailsData detail = new NewsDetailsData();
                detail.setInfoCentreId(infoCentreId);
                NewsPhotoDetailActivity.start(context, detail);
            } else {
                String tophrttShare = "";
                if (p.containsKey("tophrttShare")) {
                    tophrttShare = p.getString("tophrttShare");
                }
                Bundle data = new Bundle();
                data.putString("url", url);
                data.putString("title", title);
                data.putString("imageUrl", imageUrl);
                data.putString("subContent", subContent);
                data.putString("infoCentreId", infoCentreId);
                data.putString("state", "1");
                data.putBoolean("isShowSettingInShare", true);
                data.putBoolean("isHrttTop", isHrttTop);
                data.putBoolean("isshow_share", true);
                Navigator.openWeb(context, data);

            }
        }

        // js调android 打开扫二维码
        @JavascriptInterface
        public void openScanQRCode() {
            // The scanner launches only when the permission check returns false, the same
            // convention as uploadImg, using request code 11.
            final String permissionGroup[] = {Manifest.permission.CAMERA};
            //校验权限
            boolean isPermission = PermissionUtils.requestMissingPermissions(context, permissionGroup, 0);
            if (!isPermission) {
                Intent intent = new Intent( context  , ScanQrcodeActivity.class);
                startActivityForResult(intent, 11);
            }
        }

        // js调android 打开新网页
        @JavascriptInterface
        public String open(String jsonStr) {
            // Opens another web page. state is "1" when a title bar is wanted, which is the
            // default, and "2" when the page sends showTitleBar false; for example,
            // {"url":"x","showTitleBar":false} gives state "2". Child pages opened here never show
            // the share button.
            JSONObject p = JSON.parseObject(jsonStr);
            String url = null;
            String title = null;
            String state = "2";
            boolean showTitleBar = true;
            if (p.containsKey("url")) {
                url = p.getString("url");
            }

            if (p.containsKey("title")) {
                title = p.getString("title");
            }

            if (p.containsKey("showTitleBar")) {
                showTitleBar = p.getBoolean("showTitleBar");
            }

            if (showTitleBar) {
                state = "1";
            }

            Bundle data = new Bundle();
            data.putString("url", url);
            data.putString("state", state);
            data.putString("title", title);
            data.putBoolean("isHrttTop", isHrttTop);//是否是顶置 如果是 true
            data.putBoolean("isshow_share", false);// 不显示分享按钮
            Navigator.openWeb(context, data);

            return "";
        }

        @JavascriptInterface
        public void playing() {
            ToastUtils.show(context, "12323232");
        }

        @JavascriptInterface
        public void openHxchat(String s) {
            // Absent keys give null fields, which are passed straight to Navigator.openChat.
            JSONObject p = JSON.parseObject(s);
            String lastEasemobAccount = null;
            String lastMemberName = null;
            String lastMemberImg = null;
            lastEasemobAccount = p.getString("easemobAccount");
            lastMemberName = p.getString("memberPetName");
            lastMemberImg = p.getString("memberBigImg");

            Navigator.openChat(context, lastMemberName, lastEasemobAccount, lastMemberImg);

        }

        /**
         * Shared by every goAlipayPay call; success reports okResult, while failure and cancel
         * both report cancelResult.
         */
        private IOnBack payBack = new IOnBack() {

            @Override
            public void onSuccessBack() {
                notifyPayResult(okResult);
            }

            @Override
            public void onFalseBack(Throwable error) {
                notifyPayResult(cancelResult);
            }

            @Override
            public void onCancel() {
                notifyPayResult(cancelResult);
            }
        };

        // js调android 支付宝支付
        @JavascriptInterface
        public void goAlipayPay(String p) {
            // thirdFactory is created on the first payment call and reused by both pay methods.
            if (thirdFactory == null) {
                thirdFactory = new ThirdFactory();
            }

            //支付宝支付
            IThirdPay alipay = thirdFactory.creatPay(
                    ThirdAliPay.class, context);
            alipay.handleBack(payBack);
            alipay.toAliPay(p);
        }

        // js调android 微信支付
        @JavascriptInterface
        public void GoPay(String p) {
            if (thirdFactory == null) {
                thirdFactory = new ThirdFactory();
            }
            //微信支付
            ThirdWxPay weixinPay = thirdFactory.creatPay(
                    ThirdWxPay.class, context);
            weixinPay.init("YOUR_WECHAT_PAY_KEY");
            weixinPay.toWxPay(p);
        }

        @JavascriptInterface
        public void IsExistPay() {


        }

        // js调android 打开积分中心
        @JavascriptInterface
        public void openMemberIntegralCenter() {
            try {
                // The points screen is looked up by class name at runtime. When the class is
                // missing, the stack trace is printed and this page stays open. Otherwise a
                // ChatEvent is posted, the screen starts and this page finishes.
                Class<?> forName = Class.forName("com.ixvetor.news.ui.mine.MinePointActivity");
                EventBus.getDefault().post(new ChatEvent());
                Intent intent = new Intent(context, forName);
                BaseWebActivity.this.startActivity(intent);
                BaseWebActivity.this.finish();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }

        }

        // js调android
        @JavascriptInterface
        public String getlanguageId() {
            // Concatenating with "" turns the numeric language id into a string.
            return "" + PublicPrefs.getLanguageId(context);
        }

        @JavascriptInterface
        public String getAreaId() {
            return PublicPrefs.getAreaId(context);

        }

        @JavascriptInterface
        public String getAppVersion() {
            // Returns the versionCode as a string, or "" when the package lookup fails.
            PackageManager manager = getPackageManager();
            PackageInfo info = null;
            try {
                info = manager.getPackageInfo(getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            if (info != null)
                return info.versionCode + "";
            return "";
        }

        @JavascriptInterface
        public String getAvlSystemName() {
            return "0";
        }

        @JavascriptInterface
        public String getAvlMachineName() {
            return Build.MODEL;
        }

        @JavascriptInterface
        public String getAvlVersionsId() {
            return "" + PermissionUtils.getVersionCode(context);
        }

        @JavascriptInterface
        public String getAvlVersions() {
            return PermissionUtils.getVersionName(context);
        }

        @JavascriptInterface
        public String getAvlMachineId() {
            String deviceId = "";
            try {
                // Reading the telephony device id can throw, for example without phone state
                // permission; any exception switches to a PermissionUtils prefix joined with
                // ANDROID_ID.
                TelephonyManager manager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
                deviceId = manager.getDeviceId();
            } catch (Exception e) {
                String unique = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
                deviceId = PermissionUtils.getDeviceIdPrefix(context) + unique;
            }
            return deviceId;
        }

        @JavascriptInterface
        public String getData(String key) {

            // A value is returned only when webViewClient reports the current page as the app's
            // own; any other page gets "".
            return webViewClient.isOwnPage() ? CyApplication.getInstance().getValue(key) : "";
        }

        @JavascriptInterface
        public void setData(String key, String value) {

            // Writes into the application-wide store that getData reads from.
            CyApplication.getInstance().putValue(key, value);
        }

        @JavascriptInterface
        public String getTimezone() {
            Calendar cal = Calendar.getInstance(Locale.getDefault());
            // Sums the standard and daylight offsets in milliseconds and converts them to hours as
            // a double; for example, 28,800,000 ms gives "8.0" and 19,800,000 gives "5.5".
            int zoneOffset = cal.get(Calendar.ZONE_OFFSET) + cal.get(Calendar.DST_OFFSET);
            return "" + zoneOffset / 60d / 60d / 1000d;
        }

        // 获取用户ID
        @JavascriptInterface
        public String getAPPMemberId() {
            // Member id and session code follow the same own-page rule as getData.
            return webViewClient.isOwnPage() ? UserPrefs.getMemberId(context) : "";
        }

        // 获取sessionCode
        @JavascriptInterface
        public String getAPPSessionCode() {
            return webViewClient.isOwnPage() ? UserPrefs.getSessionCode(context) : "";
        }


        // js调android打开Chat页面
        @JavascriptInterface
        public void getChatId(String shopInfo) {
            // Shop name, account and logo default to "" when absent, then the chat screen opens
            // with them.
            JSONObject jsonObject = JSON.parseObject(shopInfo);
            String shopName = "";
            String chatName = "";
            String chatImg = "";
            if (jsonObject.containsKey("ShopName")) {
                shopName = jsonObject.getString("ShopName");
            }

            if (jsonObject.containsKey("ShopHxAccount")) {
                chatName = jsonObject.getString("ShopHxAccount");
            }

            if (jsonObject.containsKey("ShopLogo")) {
                chatImg = jsonObject.getString("ShopLogo");
            }

            Navigator.openChat(context, shopName, chatName, chatImg);
        }

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled; a cancelled map or picker sends nothing back to the
        // page.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 17:// openMap 对应  address

                    double lgt = data.getDoubleExtra("Longitude", 0D);//经度
                    double lat = data.getDoubleExtra("Latitude", 0D);//纬度
                    String address = data.getStringExtra("Address");//地址

                    LngLat lngLat = new LngLat();
                    lngLat.setLongitude(lgt);
                    lngLat.setLatitude(lat);
                    lngLat.setAddress(address);

                    // LngLat is serialised to a JSON object string, which is then serialised again
                    // into a quoted literal, so the page function receives text it must parse
                    // itself.
                    String p = JSON.toJSONString(lngLat);
                    // 作为转义后的JS字符串字面量传入
                    mWebView.loadUrl("javascript:NA.openMapComplete(" + JSON.toJSONString(p) + ")");
                    break;

                case 10607:
                    //处理图片选择器返回的结果
                    ArrayList<String> selList = data.getStringArrayListExtra("data");
                    if (selList != null) {

                        // Picked images are compressed first, and only onSuccess uploads them; the
                        // compressed file paths go to pendingUploadUrl, the target from the last
                        // uploadImg call.
                        ImageCompressor compress2 = new ImageCompressor(selList, new CompressCallback() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onError(String msg) {
                            }

                            @Override
                            public void onSuccess(List<File> files) {
                                List<String> paths = new ArrayList<>();
                                for (int i = 0; i < files.size(); i++) {
                                    paths.add(files.get(i).getPath());
                                }
                                uploadPresenter.uploadImages3(pendingUploadUrl, paths);
                            }
                        }, context, null);
                        compress2.compress();
                    }
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife fills the @BindView fields here, right after the layout is set up by
        // super.onCreate.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any queued share message so the dialog cannot open for a destroyed activity.
        messageHandler.removeCallbacksAndMessages(null);
        mVideoFullView.removeAllViews();
        if (mWebView != null) {
            // The WebView is detached from its parent, blanked and stripped of its clients before
            // destroy(). mWebView is then nulled so the checks in onPause and in the font and
            // reload handlers skip it.
            ViewGroup mViewGroup = (ViewGroup) mWebView.getParent();
            if (mViewGroup != null) {
                mViewGroup.removeView(mWebView);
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CountEvent countEvent) {
        // A count of 0 reports okResult, -2 reports cancelResult, and any other count is ignored.
        int count = countEvent.getCount();
        if(count==0){
            notifyPayResult(okResult);
        }else if(count==-2){
            notifyPayResult(cancelResult);

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AppActionEvent event) {
        switch (event.type) {
            case LoginAction:
                // Only a login event carrying Boolean true triggers the page's AppGoBack function.
                if ((Boolean) event.data)
                    mWebView.loadUrl("javascript:AppGoBack()");
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NoticeEvent event) {
        String fontSize = PublicPrefs.getFontSize(context);
        if (mWebView != null && fontSize != null) {
            // The font size is inserted without quotes, so a numeric size reaches the page as a
            // number literal.
            mWebView.loadUrl("javascript:changFontSize(" + fontSize + ")");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ReloadEvent event) {
        if (mWebView != null)
            mWebView.loadUrl("javascript:traditionalOrSimple()");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back during fullscreen video only leaves fullscreen and consumes the key; otherwise the
        // page is blanked and the activity finishes. Every other key returns false and is left to
        // the system.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (chromeClient.isCustomViewShowing()) {
                exitFullscreen();
                return true;
            }
            mWebView.loadUrl("about:blank");
            finish();
            return false;
        }
        return false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mWebView != null) {
            // The page's stopAudio runs before WebView.onPause, so audio stops when the screen
            // leaves the foreground.
            mWebView.loadUrl("javascript:stopAudio()");
            mWebView.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mWebView.onResume();
        mWebView.resumeTimers();
        // Forces portrait unless the screen is already landscape, so a fullscreen video that
        // switched to landscape keeps that orientation on resume.
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

    }

    /**
     * 退出全屏
     */
    public void exitFullscreen() {
        // Hides the chrome client's custom view and returns the screen to portrait.
        chromeClient.onHideCustomView();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * 获取全屏视频布局
     */
    public FrameLayout getVideoFullView() {
        return mVideoFullView;
    }

    /**
     * 添加全屏视频视图
     *
     * @param view
     */
    @Override
    public void fullViewAddView(View view) {
        // Replaces mVideoFullView with a new FullscreenHolder attached to the window's decor view.
        // From then on the show and hide methods, getVideoFullView and onDestroy act on that
        // holder rather than the bound layout view.
        FrameLayout decor = (FrameLayout) getWindow().getDecorView();
        mVideoFullView = new FullscreenHolder(context);
        mVideoFullView.addView(view);
        decor.addView(mVideoFullView);
    }


    public WebView getWebView() {
        return mWebView;
    }

    @Override
    public void hideProgress() {
        // Hides both the bar and, when the layout has it, the optional progress container.
        mProgressBar.setVisibility(View.GONE);
        if (mProgressContainer != null)
            mProgressContainer.setVisibility(View.GONE);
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
        // The container is optional in the layout, hence the null check; the progress bar itself
        // is not made visible here.
        if (mProgressContainer != null)
            mProgressContainer.setVisibility(View.VISIBLE);
    }
}
