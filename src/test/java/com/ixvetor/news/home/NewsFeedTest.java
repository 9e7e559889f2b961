package com.ixvetor.news.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvetor.news.R;
import com.ixvetor.news.Screens;
import com.ixvetor.news.ui.MainActivity;
import com.ixvetor.news.ui.home.NewsDetailsActivity;
import com.ixvetor.news.ui.home.NewsHomeFragment;
import com.ixvetor.news.widgets.VerticalTextview;

import java.util.List;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** The news feed of a channel on the home tab. */
@RunWith(RobolectricTestRunner.class)
public class NewsFeedTest {

    @ClassRule
    public static final TestRule SERVER = Screens.atStubServer();

    @Rule
    public final TestRule screens = Screens.closingScreens();

    @Test
    public void homeChannelListsTheNewsAndLoadsMoreByTheLastId() throws Exception {
        HomeScreens.chooseArea();
        MainActivity main = HomeScreens.open(MainActivity.class, null);
        NewsHomeFragment feed = HomeScreens.homeFeed(main);
        RecyclerView list = (RecyclerView) feed.getView().findViewById(R.id.recyclerview);
        List<String> titles = HomeScreens.texts(list, R.id.tv_title);
        assertEquals(10, titles.size());
        assertEquals("City opens new riverside park", titles.get(0));
        assertEquals("Swimming pool reopens after repairs", titles.get(9));
        assertEquals(View.VISIBLE, feed.getView().findViewById(R.id.slider).getVisibility());
        assertEquals(View.VISIBLE, feed.getView().findViewById(R.id.ll_info).getVisibility());
        ViewPager banner = (ViewPager) ((ViewGroup) feed.getView().findViewById(R.id.slider)).getChildAt(0);
        HomeScreens.idleUntil("the banner to turn", () -> banner.getCurrentItem() > 0);

        HomeScreens.scrollToEnd(list);
        HomeScreens.idleUntil("the next page", () -> HomeScreens.texts(list, R.id.tv_title).size() > 10);
        titles = HomeScreens.texts(list, R.id.tv_title);
        assertEquals(20, titles.size());
        assertEquals("Farmers market adds organic corner", titles.get(10));
        assertFalse(titles.subList(10, 20).contains("City opens new riverside park"));
        assertTrue(titles.contains("Power maintenance in the east district"));
    }

    @Test
    public void tickerTurnsThroughTheDaysNewsAndOpensTheOneShown() throws Exception {
        HomeScreens.chooseArea();
        MainActivity main = HomeScreens.open(MainActivity.class, null);
        NewsHomeFragment feed = HomeScreens.fragment(main, NewsHomeFragment.class);
        VerticalTextview ticker = (VerticalTextview) feed.getView().findViewById(R.id.tv_new_info);
        // (Robolectric's ViewAnimator shadow counts the shown child apart from the switcher, so the
        // line is looked up by its text rather than as the switcher's current view)
        HomeScreens.idleUntil("the first flash news", () -> HomeScreens.withText(ticker, "City opens new riverside park") != null);
        HomeScreens.idleUntil("the next flash news", () -> HomeScreens.withText(ticker, "Riverside Rovers win the derby") != null);
        HomeScreens.withText(ticker, "Riverside Rovers win the derby").performClick();
        NewsDetailsActivity article = HomeScreens.openStarted(main, NewsDetailsActivity.class);
        assertTrue(Shadows.shadowOf(article.getWebView()).getLastLoadedUrl().contains("getInformationPage.do?id=1003"));
    }

    /** Drags the list down by dy in steps and lets go, as a user pulling at the top does. */
    private static void pull(RecyclerView list, int dy) {
        long time = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int step = 1; step <= 4; step++) {
            list.dispatchTouchEvent(MotionEvent.obtain(time, time + 20 * step, MotionEvent.ACTION_MOVE, 100, 10 + dy * step / 4, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_UP, 100, 10 + dy, 0));
    }

    @Test
    public void pullAtTheTopRevealsSearchThenRefreshesAndTellsHowManyAreNew() throws Exception {
        HomeScreens.chooseArea();
        MainActivity main = HomeScreens.open(MainActivity.class, null);
        NewsHomeFragment feed = HomeScreens.homeFeed(main);
        RecyclerView list = (RecyclerView) feed.getView().findViewById(R.id.recyclerview);
        String id = HomeScreens.server().publishNews("local", "Ferry service resumes tonight");
        try {
            pull(list, 600);
            assertTrue(feed.getView().findViewById(R.id.ll_search).getLayoutParams().height > 0);
            TextView notice = (TextView) feed.getView().findViewById(R.id.tv_updata_number);
            HomeScreens.idleUntil("the notice", notice::isShown);
            assertEquals("1 new stories for you", notice.getText().toString());
            List<String> titles = HomeScreens.texts(list, R.id.tv_title);
            assertEquals("Ferry service resumes tonight", titles.get(0));
            assertEquals("City opens new riverside park", titles.get(1));
            assertEquals(11, titles.size());
            // the story the user had on top is marked as where they left off
            assertEquals(View.VISIBLE, readPositionOf(list, 1));
            assertEquals(View.GONE, readPositionOf(list, 0));
        } finally {
            HomeScreens.server().withdrawNews(id);
        }
    }

    /** The "you read up to here" mark of the n-th story. */
    private static int readPositionOf(RecyclerView list, int n) {
        RecyclerView.Adapter adapter = list.getAdapter();
        for (int i = 0, story = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder;
            try {
                holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            } catch (IllegalStateException headerOrFooter) {
                continue;
            }
            if (story++ == n) {
                adapter.bindViewHolder(holder, i);
                return holder.itemView.findViewById(R.id.tv_read_position).getVisibility();
            }
        }
        return -1;
    }
}
