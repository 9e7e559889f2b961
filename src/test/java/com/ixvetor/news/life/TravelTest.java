package com.ixvetor.news.life;

import static com.ixvetor.news.life.LifeTestSupport.chooseRiverside;
import static com.ixvetor.news.life.LifeTestSupport.listTexts;
import static com.ixvetor.news.life.LifeTestSupport.openLifeTab;
import static com.ixvetor.news.life.LifeTestSupport.scrollToEnd;
import static com.ixvetor.news.life.LifeTestSupport.settle;
import static com.ixvetor.news.life.LifeTestSupport.shown;
import static com.ixvetor.news.life.LifeTestSupport.tapModule;
import static com.ixvetor.news.life.LifeTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;

import com.ixvetor.news.R;
import com.ixvetor.news.Screens;
import com.ixvetor.news.ui.Life.LifeFragment;
import com.ixvetor.news.ui.Life.TravelAmericaFragment;
import com.ixvetor.news.ui.Life.TravelComboFragment;
import com.ixvetor.news.ui.Life.TravelStrategyFragment;
import com.ixvetor.news.ui.Life.TravelTypeFragment;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/**
 * Travel: the recommendations with their guides and packages, and the trips of a type.
 */
@RunWith(RobolectricTestRunner.class)
public class TravelTest {

    @ClassRule
    public static final TestRule SERVER = Screens.atStubServer();

    @Rule
    public final TestRule screens = Screens.closingScreens();

    private static List<String> rows(Fragment screen, int id, int count) {
        RecyclerView list = screen.getView().findViewById(R.id.recyclerview);
        waitUntil(() -> listTexts(list, id).size() == count);
        return listTexts(list, id);
    }

    @Test
    public void theRecommendationsLeadToGuidesThatPageOn() {
        chooseRiverside();
        FragmentActivity activity = openLifeTab();
        tapModule(shown(activity, LifeFragment.class).getView(), "Trips");
        TravelAmericaFragment trips = shown(activity, TravelAmericaFragment.class);
        assertEquals(Arrays.asList("Weekend river cruise", "Hill Town hiking trip", "Lantern festival evening walk"),
                rows(trips, R.id.title, 3));

        trips.getView().findViewById(R.id.rl_strategy).performClick();
        TravelStrategyFragment guides = shown(activity, TravelStrategyFragment.class);
        List<String> firstPage = rows(guides, R.id.title, 10);
        assertEquals("Old Street after dark", firstPage.get(0));
        assertEquals("Harbour City on a budget", firstPage.get(9));

        scrollToEnd(guides.getView().findViewById(R.id.recyclerview));
        List<String> all = rows(guides, R.id.title, 12);
        assertEquals(Arrays.asList("Hiking around Hill Town", "Festival calendar"), all.subList(10, 12));

        // past the last guide nothing more comes, and nothing comes twice
        scrollToEnd(guides.getView().findViewById(R.id.recyclerview));
        settle();
        assertEquals(all, rows(guides, R.id.title, 12));
    }

    @Test
    public void thePackagesListAllTrips() {
        chooseRiverside();
        FragmentActivity activity = openLifeTab();
        tapModule(shown(activity, LifeFragment.class).getView(), "Trips");
        TravelAmericaFragment trips = shown(activity, TravelAmericaFragment.class);
        rows(trips, R.id.title, 3);
        trips.getView().findViewById(R.id.rl_combo).performClick();
        TravelComboFragment packages = shown(activity, TravelComboFragment.class);
        assertEquals(6, rows(packages, R.id.title, 6).size());
    }

    @Test
    public void aTravelTypeListsOnlyItsTrips() {
        chooseRiverside();
        FragmentActivity activity = openLifeTab();
        tapModule(shown(activity, LifeFragment.class).getView(), "Travel");
        TravelTypeFragment type = shown(activity, TravelTypeFragment.class);
        assertEquals(Arrays.asList("Weekend river cruise", "Hill Town hiking trip", "Harbour islands day tour"),
                rows(type, R.id.tv_name, 3));
    }
}
