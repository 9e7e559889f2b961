package com.ixvetor.news.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.pm.ActivityInfo;
import android.support.v7.widget.RecyclerView;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import com.ixvetor.news.R;
import com.ixvetor.news.Screens;
import com.ixvetor.news.ui.MainActivity;
import com.ixvetor.news.ui.home.HomeFragment;
import com.ixvetor.news.ui.home.NewsDetailsActivity;
import com.ixvetor.news.ui.home.VideoFragment;

import com.alibaba.fastjson.JSONObject;
import com.lecloud.skin.videoview.vod.UIVodVideoView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSurfaceView;

/** The video channel of the home tab. */
@RunWith(RobolectricTestRunner.class)
public class VideoTabTest {

    @ClassRule
    public static final TestRule SERVER = Screens.atStubServer();

    @Rule
    public final TestRule screens = Screens.closingScreens();

    @Test
    public void videoChannelListsTheVideosAndOpensTheirCommentPage() throws Exception {
        HomeScreens.chooseArea();
        MainActivity main = HomeScreens.open(MainActivity.class, null);
        RecyclerView list = videoChannel(main);
        HomeScreens.idleUntil("the videos", () -> HomeScreens.texts(list, R.id.title).size() >= 10);
        List<String> titles = HomeScreens.texts(list, R.id.title);
        assertEquals("River festival highlights", titles.get(0));

        list.scrollToPosition(1);
        HomeScreens.settle();
        HomeScreens.tap(rowOf(list, "River festival highlights").findViewById(R.id.img_comment));
        NewsDetailsActivity page = HomeScreens.openStarted(main, NewsDetailsActivity.class);
        String url = Shadows.shadowOf(page.getWebView()).getLastLoadedUrl();
        assertTrue(url, url.startsWith(HomeScreens.serverUrl() + "/"));
    }

    @Test
    public void tappingAVideoPlaysItInItsRowAndFullScreenToItsEnd() throws Exception {
        HomeScreens.chooseArea();
        MainActivity main = HomeScreens.open(MainActivity.class, null);
        RecyclerView list = videoChannel(main);
        HomeScreens.idleUntil("the videos", () -> rowOf(list, "River festival highlights") != null);
        int hits = video2001().getIntValue("hits");

        View row = rowOf(list, "River festival highlights");
        ViewGroup container = (ViewGroup) row.findViewById(R.id.videoContainer);
        assertTrue(container.getWidth() > 0);
        HomeScreens.tap(container);
        UIVodVideoView player = playerIn(container);
        awaitPlaying(player);
        // the video's size (960x540) fits the surface into the row's width
        assertEquals(container.getWidth() * 540 / 960, player.getSurfaceView().getLayoutParams().height);
        HomeScreens.idleUntil("the hit on the server", () -> video2001().getIntValue("hits") == hits + 1);

        View fullScreen = main.findViewById(R.id.full_screen);
        HomeScreens.tap(player.findViewById(com.lecloud.skin.R.id.vnew_chg_btn));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, main.getRequestedOrientation());
        HomeScreens.turn(main, "land");
        HomeScreens.settle();
        assertEquals(View.VISIBLE, fullScreen.getVisibility());
        assertSame(fullScreen, player.getParent());
        awaitPlaying(player);

        HomeScreens.tap(player.findViewById(com.lecloud.skin.R.id.vnew_chg_btn));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, main.getRequestedOrientation());
        HomeScreens.turn(main, "port");
        HomeScreens.settle();
        assertEquals(View.GONE, fullScreen.getVisibility());
        assertSame(container, player.getParent());
        awaitPlaying(player);

        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
        HomeScreens.idleUntil("the end of the video", () -> player.getParent() == null);
        assertFalse(player.isPlaying());
        assertEquals(0, container.getChildCount());
        assertTrue(HomeScreens.withText(row, "River festival highlights").isShown());
    }

    /** The video channel's list, opened from the home tab's strip as the user does. */
    private static RecyclerView videoChannel(MainActivity main) {
        HomeFragment home = HomeScreens.fragment(main, HomeFragment.class);
        View strip = home.getView().findViewById(R.id.indicator);
        HomeScreens.idleUntil("the tabs", () -> HomeScreens.withText(strip, "Video") != null);
        HomeScreens.tap(HomeScreens.withText(strip, "Video"));
        VideoFragment videos = HomeScreens.fragment(main, VideoFragment.class);
        return (RecyclerView) videos.getView().findViewById(R.id.recyclerview);
    }

    /** The row on screen that shows the title, or null. */
    private static View rowOf(RecyclerView list, String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (HomeScreens.withText(list.getChildAt(i), title) != null) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private static UIVodVideoView playerIn(ViewGroup container) {
        assertEquals(1, container.getChildCount());
        return (UIVodVideoView) container.getChildAt(0);
    }

    /** The first video as the server has it now. */
    private static JSONObject video2001() {
        return (JSONObject) HomeScreens.ask("information_queryVideoInfoList");
    }

    /**
     * Waits until the player plays; the device gives the video surface once the player has put
     * one up.
     */
    private static void awaitPlaying(UIVodVideoView player) {
        List<SurfaceView> surfaced = new ArrayList<>();
        HomeScreens.idleUntil("the video to play", () -> {
            SurfaceView surface = (SurfaceView) player.getSurfaceView();
            if (surface != null && !surfaced.contains(surface)) {
                ShadowSurfaceView.FakeSurfaceHolder holder = Shadows.shadowOf(surface).getFakeSurfaceHolder();
                for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) {
                    callback.surfaceCreated(holder);
                }
                surfaced.add(surface);
            }
            return player.isPlaying();
        });
    }
}
