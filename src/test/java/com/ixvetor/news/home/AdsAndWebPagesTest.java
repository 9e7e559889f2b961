package com.ixvetor.news.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.ixvetor.libs.prefs.UserPrefs;
import com.ixvetor.news.R;
import com.ixvetor.news.Screens;
import com.ixvetor.news.prefs.SearchPrefs;
import com.ixvetor.news.ui.StartActivity;
import com.ixvetor.news.navigation.Navigator;
import com.ixvetor.news.ui.MainActivity;
import com.ixvetor.news.ui.base.BaseWebActivity;
import com.ixvetor.news.ui.base.BaseWebFragment;
import com.ixvetor.news.ui.home.HomeFragment;
import com.ixvetor.news.ui.home.HomeWebFragment;
import com.ixvetor.news.ui.home.NewsDetailsActivity;
import com.ixvetor.news.ui.home.NewsHomeFragment;
import com.ixvetor.news.ui.webview.AddPublishingWebActivity;
import com.ixvetor.news.ui.webview.TravelVacationWebActivity;
import com.ixvetor.news.ui.webview.WebActivity;
import com.ixvetor.news.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.ixvetor.news.widgets.Dialog.ShareDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

/** Banner ads and the web pages: a web channel, the generic page with its bridge, the form page. */
@RunWith(RobolectricTestRunner.class)
public class AdsAndWebPagesTest {

    @ClassRule
    public static final TestRule SERVER = Screens.atStubServer();

    @Rule
    public final TestRule screens = Screens.closingScreens();

    private static String loaded(WebView web) {
        return Shadows.shadowOf(web).getLastLoadedUrl();
    }

    /** Waits for the app to record the tap on the ad with that id on the server. */
    private static void awaitAdRecorded(String aiId) {
        HomeScreens.idleUntil("the ad recorded", () -> HomeScreens.requests.stream()
                .anyMatch(r -> r.contains("/baseinfo_addAdinfo.do") && r.contains("aiId=[" + aiId + "]")));
    }

    /** Taps the banner slide whose caption is title. */
    private static void tapBanner(View root, String title) {
        View caption = HomeScreens.withText(root, title);
        View slide = (View) caption.getParent().getParent();
        HomeScreens.tap(slide.findViewById(R.id.daimajia_slider_image));
    }

    @Test
    public void splashAdTapIsRecordedAndOpensItsPageOverTheMainScreen() throws Exception {
        HomeScreens.chooseArea();
        SearchPrefs.setGuideShown(true);
        SearchPrefs.setAppAd(JSON.toJSONString(HomeScreens.ask("baseinfo_getWelad")));
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION);
        StartActivity splash = HomeScreens.open(StartActivity.class, null);
        HomeScreens.idleUntil("the ad", () -> splash.findViewById(R.id.skip_button).isShown());
        HomeScreens.tap(splash.findViewById(R.id.splash_image));

        // the page opens over the main screen (the last one started comes first)
        WebActivity page = HomeScreens.openStarted(splash, WebActivity.class);
        HomeScreens.openStarted(splash, MainActivity.class);
        assertTrue(loaded(page.getWebView()).startsWith(HomeScreens.serverUrl() + "/mobile/webservicepage_getSymposiumPage.do"));
        assertTrue(splash.isFinishing());
        awaitAdRecorded("301");
    }

    @Test
    public void bannerTapIsRecordedAndOpensItsArticle() throws Exception {
        HomeScreens.chooseArea();
        MainActivity main = HomeScreens.open(MainActivity.class, null);
        NewsHomeFragment feed = HomeScreens.fragment(main, NewsHomeFragment.class);
        HomeScreens.idleUntil("the banners", () -> HomeScreens.withText(feed.getView(), "Lantern festival photos") != null);
        tapBanner(feed.getView(), "Lantern festival photos");
        NewsDetailsActivity article = HomeScreens.openStarted(main, NewsDetailsActivity.class);
        assertTrue(loaded(article.getWebView()).contains("webservicepage_getInformationPage.do?id=1007"));
        awaitAdRecorded("401");
    }

    @Test
    public void lifeBannerOpensItsTravelOffer() throws Exception {
        HomeScreens.chooseArea();
        MainActivity main = HomeScreens.open(MainActivity.class, null);
        ViewGroup tabs = (ViewGroup) main.findViewById(R.id.tab_layout);
        HomeScreens.tap(tabs.getChildAt(1));
        View content = main.findViewById(R.id.main);
        HomeScreens.idleUntil("the life banners", () -> HomeScreens.withText(content, "Weekend river cruise") != null
                && HomeScreens.withText(content, "Weekend river cruise").isShown());
        tapBanner(content, "Weekend river cruise");
        HomeScreens.idleUntil("the offer", () -> Shadows.shadowOf(main).peekNextStartedActivity() != null);
        TravelVacationWebActivity offer = HomeScreens.openStarted(main, TravelVacationWebActivity.class);
        assertTrue(loaded(offer.getWebView()), loaded(offer.getWebView()).contains("webservicepage_getTravelPage.do"));
    }

    @Test
    public void webChannelShowsItsPage() throws Exception {
        HomeScreens.chooseArea();
        MainActivity main = HomeScreens.open(MainActivity.class, null);
        HomeFragment home = HomeScreens.fragment(main, HomeFragment.class);
        HomeScreens.idleUntil("the tabs", () -> HomeScreens.withText(home.getView().findViewById(R.id.indicator), "Topics") != null);
        HomeScreens.tap(HomeScreens.withText(home.getView().findViewById(R.id.indicator), "Topics"));
        HomeWebFragment topics = HomeScreens.fragment(main, HomeWebFragment.class);
        WebView web = (WebView) topics.getView().findViewById(R.id.webview);
        HomeScreens.idleUntil("the page", () -> loaded(web) != null);
        assertTrue(loaded(web), loaded(web).startsWith(HomeScreens.serverUrl() + "/mobile/webservicepage_getSymposiumPage.do"));
    }

    /** Follows a link in the page, as a tap on it does, and lets the page start. */
    private static void follow(WebView web, String url) {
        Shadows.shadowOf(web).performSuccessfulPageLoadClientCallbacks();
        Shadows.shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url);
        HomeScreens.settle();
    }

    @Test
    public void theMembersSessionGoesToTheServersOwnPagesAlone() throws Exception {
        HomeScreens.chooseArea();
        HomeScreens.login();
        String own = HomeScreens.serverUrl() + "/mobile/webservicepage_getSymposiumPage.do";
        WebActivity web = HomeScreens.open(WebActivity.class, new Intent().putExtra("url", own));
        BaseWebActivity.JsBridge bridge = (BaseWebActivity.JsBridge)
                Shadows.shadowOf(web.getWebView()).getJavascriptInterface("JSIxvetorNewsWebView");
        follow(web.getWebView(), own);
        String session = UserPrefs.getSessionCode(web);
        assertTrue(session.length() > 0);
        assertEquals(session, bridge.getAPPSessionCode());
        follow(web.getWebView(), "https://example.org/offer.html");
        assertEquals("", bridge.getAPPSessionCode());
        assertEquals("", bridge.getAPPMemberId());

        WebView topics = topicsChannel();
        BaseWebFragment.JsBridge channel = (BaseWebFragment.JsBridge)
                Shadows.shadowOf(topics).getJavascriptInterface("JSIxvetorNewsWebView");
        follow(topics, own);
        assertEquals(session, channel.getAPPSessionCode());
        follow(topics, "https://example.org/offer.html");
        assertEquals("", channel.getAPPSessionCode());
    }

    /** The web view of the Topics channel, opened from the home tabs. */
    private static WebView topicsChannel() {
        MainActivity main = HomeScreens.open(MainActivity.class, null);
        HomeFragment home = HomeScreens.fragment(main, HomeFragment.class);
        HomeScreens.idleUntil("the tabs", () -> HomeScreens.withText(home.getView().findViewById(R.id.indicator), "Topics") != null);
        HomeScreens.tap(HomeScreens.withText(home.getView().findViewById(R.id.indicator), "Topics"));
        return (WebView) HomeScreens.fragment(main, HomeWebFragment.class).getView().findViewById(R.id.webview);
    }

    @Test
    public void aPageClosesTheShareButtonAndPagesWithoutOneStayOpen() throws Exception {
        HomeScreens.chooseArea();
        String own = HomeScreens.serverUrl() + "/mobile/webservicepage_getSymposiumPage.do";
        WebActivity shared = HomeScreens.open(WebActivity.class, new Intent().putExtra("url", own));
        ((BaseWebActivity.JsBridge) Shadows.shadowOf(shared.getWebView()).getJavascriptInterface("JSIxvetorNewsWebView"))
                .closeShareButton();
        assertFalse(shared.getToolbar().getMenu().findItem(R.id.share).isVisible());

        WebActivity plain = HomeScreens.open(WebActivity.class, new Intent().putExtra("url", own).putExtra("isshow_share", false));
        ((BaseWebActivity.JsBridge) Shadows.shadowOf(plain.getWebView()).getJavascriptInterface("JSIxvetorNewsWebView"))
                .closeShareButton();
        WebView topics = topicsChannel();
        ((BaseWebFragment.JsBridge) Shadows.shadowOf(topics).getJavascriptInterface("JSIxvetorNewsWebView"))
                .closeShareButton();
        HomeScreens.settle();
        assertFalse(plain.isFinishing());
        assertTrue(topics.isAttachedToWindow());
    }

    @Test
    public void pageUploadsTheImageTheUserPicks() throws Exception {
        HomeScreens.chooseArea();
        Bundle page = new Bundle();
        page.putString("url", HomeScreens.serverUrl() + "/mobile/webservicepage_getSymposiumPage.do");
        page.putString("state", "1");
        WebActivity web = HomeScreens.open(WebActivity.class, new Intent().putExtras(page));
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        BaseWebActivity.JsBridge bridge = (BaseWebActivity.JsBridge)
                Shadows.shadowOf(web.getWebView()).getJavascriptInterface("JSIxvetorNewsWebView");
        bridge.uploadImg("{\"url\":\"/mobile/upload_images.do\"}");
        HomeScreens.idleUntil("the picker", () -> Shadows.shadowOf(web).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult picker = Shadows.shadowOf(web).getNextStartedActivityForResult();
        assertEquals(10607, picker.requestCode);

        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<String> picked = new ArrayList<>();
        picked.add(photo.getPath());
        Shadows.shadowOf(web).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("data", picked));
        HomeScreens.idleUntil("the page told", () -> loaded(web.getWebView()).startsWith("javascript:NA.uploadImgComplete("));
        assertTrue(loaded(web.getWebView()), loaded(web.getWebView()).contains(HomeScreens.serverUrl() + "/files/"));
    }

    @Test
    public void pageOpensTheShareSheetThroughTheBridge() throws Exception {
        HomeScreens.chooseArea();
        Bundle page = new Bundle();
        page.putString("url", HomeScreens.serverUrl() + "/mobile/webservicepage_getSymposiumPage.do");
        WebActivity web = HomeScreens.open(WebActivity.class, new Intent().putExtras(page));
        BaseWebActivity.JsBridge bridge = (BaseWebActivity.JsBridge)
                Shadows.shadowOf(web.getWebView()).getJavascriptInterface("JSIxvetorNewsWebView");
        bridge.openMoreShare("{\"title\":\"Special topics\",\"url\":\"" + HomeScreens.serverUrl()
                + "/mobile/webservicepage_getSymposiumPage.do\",\"infoCentreId\":\"1001\"}");
        View sheet = HomeScreens.dialog(web, ShareDialog.class);
        assertTrue(HomeScreens.withText(sheet, "WeChat").isShown());

        // a pinned page that shares before it has set its share info
        page.putBoolean("isHrttTop", true);
        WebActivity pinned = HomeScreens.open(WebActivity.class, new Intent().putExtras(page));
        ((BaseWebActivity.JsBridge) Shadows.shadowOf(pinned.getWebView()).getJavascriptInterface("JSIxvetorNewsWebView"))
                .openMoreShare("{\"title\":\"Special topics\",\"url\":\"" + HomeScreens.serverUrl()
                        + "/mobile/webservicepage_getSymposiumPage.do\",\"infoCentreId\":\"1001\"}");
        assertTrue(HomeScreens.withText(HomeScreens.dialog(pinned, ShareDialog.class), "WeChat").isShown());
    }

    @Test
    public void paymentThroughTheBridgeStaysUnpaidAndWeChatPayTellsThePage() throws Exception {
        HomeScreens.chooseArea();
        Bundle page = new Bundle();
        page.putString("url", HomeScreens.serverUrl() + "/mobile/webservicepage_getSymposiumPage.do");
        WebActivity web = HomeScreens.open(WebActivity.class, new Intent().putExtras(page));
        BaseWebActivity.JsBridge bridge = (BaseWebActivity.JsBridge)
                Shadows.shadowOf(web.getWebView()).getJavascriptInterface("JSIxvetorNewsWebView");
        bridge.goAlipayPay("order=1");
        HomeScreens.settle();
        assertEquals("javascript:AppPayOK('cancel')", loaded(web.getWebView()));
        assertNotEquals("javascript:AppPayOK('ok')", loaded(web.getWebView()));

        // WeChat Pay answers through the app's pay result screen
        bridge.GoPay("prepayid=1");
        assertTrue(HomeScreens.openStarted(web, WXPayEntryActivity.class).isFinishing());
        HomeScreens.idleUntil("the page told", () -> "javascript:AppPayOK('cancel')".equals(loaded(web.getWebView())));
        PayResp paid = new PayResp();
        paid.errCode = 0;
        Bundle answer = new Bundle();
        paid.toBundle(answer);
        HomeScreens.open(WXPayEntryActivity.class, new Intent().putExtras(answer));
        HomeScreens.idleUntil("the page told", () -> "javascript:AppPayOK('ok')".equals(loaded(web.getWebView())));
    }

    @Test
    public void publishServiceFormComesFromTheServer() throws Exception {
        HomeScreens.chooseArea();
        HomeScreens.login();
        MainActivity main = HomeScreens.open(MainActivity.class, null);
        Navigator.openAddPublishingWeb(main, "1", "1", "Food", false);
        AddPublishingWebActivity form = HomeScreens.openStarted(main, AddPublishingWebActivity.class);
        HomeScreens.idleUntil("the form", () -> loaded(form.getWebView()) != null
                && loaded(form.getWebView()).contains("webservicepage_getServiceFormPage.do"));

        // a page the form opens without its title bar shows none
        ((AddPublishingWebActivity.PublishingJsBridge) Shadows.shadowOf(form.getWebView())
                .getJavascriptInterface("JSIxvetorNewsWebView")).open("{\"url\":\"" + HomeScreens.serverUrl()
                + "/mobile/webservicepage_getSymposiumPage.do\",\"showTitleBar\":false}");
        WebActivity opened = HomeScreens.openStarted(form, WebActivity.class);
        assertEquals(View.GONE, opened.getToolbarLayout().getVisibility());
    }
}
