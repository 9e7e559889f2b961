package com.ixvetor.news.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixvetor.news.R;
import com.ixvetor.news.ui.MainActivity;
import com.ixvetor.news.ui.home.HomeFragment;
import com.ixvetor.news.ui.home.NewsDetailsActivity;
import com.ixvetor.news.ui.home.VideoFragment;

import java.util.List;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** The video channel of the home tab. */
@RunWith(RobolectricTestRunner.class)
public class VideoTabTest {

    @BeforeClass
    public static void server() throws Exception {
        HomeScreens.startServer();
    }

    @After
    public void close() {
        HomeScreens.closeAll();
    }

    @Test
    public void videoChannelListsTheVideosAndOpensTheirCommentPage() throws Exception {
        HomeScreens.chooseArea();
        MainActivity main = HomeScreens.open(MainActivity.class, null);
        HomeFragment home = HomeScreens.fragment(main, HomeFragment.class);
        View strip = home.getView().findViewById(R.id.indicator);
        HomeScreens.idleUntil("the tabs", () -> HomeScreens.withText(strip, "Video") != null);
        HomeScreens.tap(HomeScreens.withText(strip, "Video"));
        VideoFragment videos = HomeScreens.fragment(main, VideoFragment.class);
        RecyclerView list = (RecyclerView) videos.getView().findViewById(R.id.recyclerview);
        HomeScreens.idleUntil("the videos", () -> HomeScreens.texts(list, R.id.title).size() >= 10);
        List<String> titles = HomeScreens.texts(list, R.id.title);
        assertEquals("River festival highlights", titles.get(0));

        list.scrollToPosition(1);
        HomeScreens.settle();
        View row = null;
        for (int i = 0; i < list.getChildCount() && row == null; i++) {
            if (HomeScreens.withText(list.getChildAt(i), "River festival highlights") != null) {
                row = list.getChildAt(i);
            }
        }
        HomeScreens.tap(row.findViewById(R.id.img_comment));
        NewsDetailsActivity page = HomeScreens.openStarted(main, NewsDetailsActivity.class);
        String url = Shadows.shadowOf(page.getWebView()).getLastLoadedUrl();
        assertTrue(url, url.startsWith(HomeScreens.serverUrl() + "/"));
    }
}
