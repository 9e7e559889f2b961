package com.ixvetor.news.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import android.content.Intent;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.ixvetor.news.R;
import com.ixvetor.news.Screens;
import com.ixvetor.news.ui.MainActivity;
import com.ixvetor.news.ui.home.HomeChannelFragment;
import com.ixvetor.news.ui.home.HomeFragment;
import com.ixvetor.news.ui.home.HomeFragment2;
import com.ixvetor.news.ui.home.ShareWebFragment;
import com.ixvetor.news.ui.webview.WebActivity;
import com.ixvetor.news.ui.base.BaseWebFragment;

import java.util.ArrayList;
import java.util.List;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** The channel tabs of the home tab and editing them. */
@RunWith(RobolectricTestRunner.class)
public class ChannelsTest {

    @ClassRule
    public static final TestRule SERVER = Screens.atStubServer();

    @Rule
    public final TestRule screens = Screens.closingScreens();

    private static List<String> tabs(HomeFragment home) {
        ViewGroup strip = (ViewGroup) ((ViewGroup) home.getView().findViewById(R.id.indicator)).getChildAt(0);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < strip.getChildCount(); i++) {
            names.add(((TextView) strip.getChildAt(i)).getText().toString());
        }
        return names;
    }

    @Test
    public void channelTabsComeFromTheServerAndEachListsItsNews() throws Exception {
        HomeScreens.chooseArea();
        MainActivity main = HomeScreens.open(MainActivity.class, null);
        HomeFragment home = HomeScreens.fragment(main, HomeFragment.class);
        HomeScreens.idleUntil("the tabs", () -> tabs(home).size() == 4);
        assertEquals("[Home, Local, Video, Topics]", tabs(home).toString());

        HomeScreens.tap(HomeScreens.withText(home.getView().findViewById(R.id.indicator), "Local"));
        HomeFragment2 local = HomeScreens.fragment(main, HomeFragment2.class);
        RecyclerView list = (RecyclerView) local.getView().findViewById(R.id.recyclerview);
        HomeScreens.idleUntil("the local news", () -> HomeScreens.texts(list, R.id.tv_title).size() >= 10);
        List<String> titles = HomeScreens.texts(list, R.id.tv_title);
        assertEquals("City opens new riverside park", titles.get(0));
        assertFalse(titles.contains("Riverside Rovers win the derby"));
    }

    /** Opens the channel editor from the home tab and adds Sports to the user's channels. */
    private static HomeChannelFragment addSports(MainActivity main, HomeFragment home) {
        HomeScreens.tap(home.getView().findViewById(R.id.iv_meun));
        HomeChannelFragment channels = HomeScreens.fragment(main, HomeChannelFragment.class);
        RecyclerView more = (RecyclerView) channels.getView().findViewById(R.id.rv_more_channels);
        HomeScreens.idleUntil("the other channels", () -> HomeScreens.texts(more, R.id.tv_item).contains("Sports"));
        HomeScreens.clickRow(more, "Sports");
        return channels;
    }

    @Test
    public void memberAddsAChannelAndTheTabsFollow() throws Exception {
        HomeScreens.chooseArea();
        HomeScreens.login();
        MainActivity main = HomeScreens.open(MainActivity.class, null);
        HomeFragment home = HomeScreens.fragment(main, HomeFragment.class);
        HomeScreens.idleUntil("the tabs", () -> tabs(home).size() == 4);

        HomeChannelFragment channels = addSports(main, home);
        assertTrue(HomeScreens.texts((RecyclerView) channels.getView().findViewById(R.id.rv_my_channels), R.id.tv_item)
                .contains("Sports"));
        channels.getToolbar().getMenu().performIdentifierAction(R.id.finish, 0);

        HomeScreens.idleUntil("the new tab", () -> tabs(home).contains("Sports"));
        assertEquals("[Home, Local, Video, Topics, Sports]", tabs(home).toString());
        JSONArray mine = (JSONArray) HomeScreens.ask("infotypesubscription_queryInfoTypeList");
        assertEquals("sports", mine.getJSONObject(4).getString("infoTypeId"));
    }

    @Test
    public void guestIsToldToSignInWhenSavingChannels() throws Exception {
        HomeScreens.chooseArea();
        MainActivity main = HomeScreens.open(MainActivity.class, null);
        HomeFragment home = HomeScreens.fragment(main, HomeFragment.class);
        HomeScreens.idleUntil("the tabs", () -> tabs(home).size() == 4);
        HomeChannelFragment channels = addSports(main, home);
        channels.getToolbar().getMenu().performIdentifierAction(R.id.finish, 0);
        HomeScreens.awaitToast("Please log in first");
        assertEquals(4, tabs(home).size());
    }

    @Test
    public void accountsChannelShowsItsPageWhosePagesShareAsAccounts() throws Exception {
        HomeScreens.chooseArea();
        HomeScreens.login();
        List<String> before = new ArrayList<>();
        for (Object channel : (JSONArray) HomeScreens.ask("infotypesubscription_queryInfoTypeList")) {
            before.add(((com.alibaba.fastjson.JSONObject) channel).getString("infoTypeId"));
        }
        List<String> with = new ArrayList<>(before);
        with.add("tthType");
        HomeScreens.ask("infotypesubscription_update", "infoTypeId", JSON.toJSONString(with));
        try {
            MainActivity main = HomeScreens.open(MainActivity.class, null);
            HomeFragment home = HomeScreens.fragment(main, HomeFragment.class);
            HomeScreens.idleUntil("the tabs", () -> tabs(home).contains("Accounts"));
            HomeScreens.tap(HomeScreens.withText(home.getView().findViewById(R.id.indicator), "Accounts"));
            ShareWebFragment accounts = HomeScreens.fragment(main, ShareWebFragment.class);
            WebView web = (WebView) accounts.getView().findViewById(R.id.webview);
            HomeScreens.idleUntil("the page", () -> Shadows.shadowOf(web).getLastLoadedUrl() != null);
            assertTrue(Shadows.shadowOf(web).getLastLoadedUrl().startsWith(
                    HomeScreens.serverUrl() + "/mobile/webservicepage_getTopHrttPage.do"));

            // an article the page opens is shared as an account's article
            BaseWebFragment.JsBridge bridge = (BaseWebFragment.JsBridge)
                    Shadows.shadowOf(web).getJavascriptInterface("JSIxvetorNewsWebView");
            bridge.openSharePage("{\"url\":\"" + HomeScreens.serverUrl()
                    + "/mobile/webservicepage_getInformationPage.do?id=1002\",\"title\":\"Night market\",\"infoCentreId\":\"1002\"}");
            Intent opened = Shadows.shadowOf(main).getNextStartedActivity();
            assertEquals(WebActivity.class.getName(), opened.getComponent().getClassName());
            assertTrue(opened.getBooleanExtra("isHrttTop", false));
        } finally {
            HomeScreens.ask("infotypesubscription_update", "infoTypeId", JSON.toJSONString(before));
        }
    }
}
