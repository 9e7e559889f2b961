package com.ixvetor.news.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixvetor.news.R;
import com.ixvetor.news.ui.MainActivity;
import com.ixvetor.news.ui.home.NewsHomeFragment;

import java.util.List;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The news feed of a channel on the home tab. */
@RunWith(RobolectricTestRunner.class)
public class NewsFeedTest {

    @BeforeClass
    public static void server() throws Exception {
        HomeScreens.startServer();
    }

    @After
    public void close() {
        HomeScreens.closeAll();
    }

    @Test
    public void homeChannelListsTheNewsAndLoadsMoreByTheLastId() throws Exception {
        HomeScreens.chooseArea();
        MainActivity main = HomeScreens.open(MainActivity.class, null);
        NewsHomeFragment feed = HomeScreens.fragment(main, NewsHomeFragment.class);
        RecyclerView list = (RecyclerView) feed.getView().findViewById(R.id.recyclerview);
        HomeScreens.idleUntil("the first page", () -> HomeScreens.texts(list, R.id.tv_title).size() >= 10);
        List<String> titles = HomeScreens.texts(list, R.id.tv_title);
        assertEquals(10, titles.size());
        assertEquals("City opens new riverside park", titles.get(0));
        assertEquals("Swimming pool reopens after repairs", titles.get(9));
        assertEquals(View.VISIBLE, feed.getView().findViewById(R.id.slider).getVisibility());
        assertEquals(View.VISIBLE, feed.getView().findViewById(R.id.ll_info).getVisibility());

        HomeScreens.scrollToEnd(list);
        HomeScreens.idleUntil("the next page", () -> HomeScreens.texts(list, R.id.tv_title).size() > 10);
        titles = HomeScreens.texts(list, R.id.tv_title);
        assertEquals(20, titles.size());
        assertEquals("Farmers market adds organic corner", titles.get(10));
        assertFalse(titles.subList(10, 20).contains("City opens new riverside park"));
        assertTrue(titles.contains("Power maintenance in the east district"));
    }
}
