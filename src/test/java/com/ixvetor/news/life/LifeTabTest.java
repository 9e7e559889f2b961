package com.ixvetor.news.life;

import static com.ixvetor.news.life.LifeTestSupport.chooseArea;
import static com.ixvetor.news.life.LifeTestSupport.chooseRiverside;
import static com.ixvetor.news.life.LifeTestSupport.listTexts;
import static com.ixvetor.news.life.LifeTestSupport.openLifeTab;
import static com.ixvetor.news.life.LifeTestSupport.shown;
import static com.ixvetor.news.life.LifeTestSupport.tapModule;
import static com.ixvetor.news.life.LifeTestSupport.texts;
import static com.ixvetor.news.life.LifeTestSupport.waitUntil;
import static com.ixvetor.news.life.LifeTestSupport.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.daimajia.slider.SliderLayout;
import com.ixvetor.news.R;
import com.ixvetor.news.Screens;
import com.ixvetor.news.ui.Life.LifeFragment;
import com.ixvetor.news.ui.mine.LoginActivity;
import com.ixvetor.news.ui.webview.TravelVacationWebActivity;
import com.ixvetor.news.widgets.MarqueeTextView;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

/**
 * The life tab: the area's top modules, service groups and banners, the marquee and the weather
 * in the header.
 */
@RunWith(RobolectricTestRunner.class)
public class LifeTabTest {

    @ClassRule
    public static final TestRule SERVER = Screens.atStubServer();

    @Rule
    public final TestRule screens = Screens.closingScreens();

    @Test
    public void theTabShowsTheAreasModulesGroupsAndBanners() {
        chooseRiverside();
        FragmentActivity activity = openLifeTab();
        View life = shown(activity, LifeFragment.class).getView();
        RecyclerView list = life.findViewById(R.id.recyclerview);
        assertTrue(waitUntil(() -> texts(life).contains("Lucky wheel") && listTexts(list).contains("Weekend trips")));
        List<String> shown = listTexts(list);
        assertTrue(shown.containsAll(Arrays.asList("Food", "Fitness", "Housing", "Jobs", "Travel", "Services",
                "Food nearby", "Noodle House", "Tea Garden", "Homes to rent", "Studio in the old town",
                "Weekend trips", "Weekend river cruise")));
        // the withdrawn flat and the other area's restaurant stay out
        assertFalse(shown.contains("Flat share (withdrawn)"));
        assertFalse(shown.contains("Harbour Seafood"));
        SliderLayout slider = life.findViewById(R.id.slider);
        assertEquals(View.VISIBLE, slider.getVisibility());
        assertEquals(2, slider.getRealAdapter().getCount());
    }

    @Test
    public void theMarqueeRunsTheAreasLines() {
        chooseRiverside();
        View life = shown(openLifeTab(), LifeFragment.class).getView();
        MarqueeTextView marquee = life.findViewById(R.id.ll_exchange);
        List<String> lines = Arrays.asList("Night market opens Friday on Old Street", "Bus route 12 now every ten minutes",
                "Free health checks at community centres next week");
        assertTrue(waitUntil(() -> lines.contains(shownLine(marquee))));
    }

    /** The line the marquee draws (it paints its own text). */
    private static String shownLine(MarqueeTextView marquee) {
        try {
            Field current = MarqueeTextView.class.getDeclaredField("currentText");
            current.setAccessible(true);
            return (String) current.get(marquee);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void theHeaderShowsTheWeatherOfTheChosenArea() {
        chooseArea("22", "Harbour South", "22.2450", "114.1550");
        View life = shown(openLifeTab(), LifeFragment.class).getView();
        TextView temperature = life.findViewById(R.id.tv_currentTempC);
        assertTrue(waitUntil(() -> temperature.getText().length() > 0));
        assertEquals("29°", temperature.getText().toString());
        assertEquals("Clear", ((TextView) life.findViewById(R.id.tv_weacondistr)).getText().toString());
    }

    @Test
    public void inChinaTheWeatherComesByTheCityName() {
        chooseRiverside();
        System.setProperty("news.country", "中国");
        System.setProperty("news.city", "Harbour City市");
        try {
            View life = shown(openLifeTab(), LifeFragment.class).getView();
            TextView temperature = life.findViewById(R.id.tv_currentTempC);
            assertTrue(waitUntil(() -> temperature.getText().length() > 0));
            assertEquals("29°", temperature.getText().toString());
            assertEquals("Sunny", ((TextView) life.findViewById(R.id.tv_weacondistr)).getText().toString());
        } finally {
            System.clearProperty("news.country");
            System.clearProperty("news.city");
        }
    }

    @Test
    public void aBannerOpensWhatItAdvertises() {
        chooseRiverside();
        FragmentActivity activity = openLifeTab();
        View life = shown(activity, LifeFragment.class).getView();
        SliderLayout slider = life.findViewById(R.id.slider);
        assertTrue(waitUntil(() -> slider.getVisibility() == View.VISIBLE && withText(slider, "Weekend river cruise") != null));
        ViewPager pages = (ViewPager) slider.getChildAt(0);
        pages.setCurrentItem(0, false);
        waitUntil(() -> true);
        bannerImage(pages, "Weekend river cruise").performClick();
        assertTrue(waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null));
        Intent trip = shadowOf(activity).getNextStartedActivity();
        assertEquals(TravelVacationWebActivity.class.getName(), trip.getComponent().getClassName());
        assertEquals("801", trip.getStringExtra("travelId"));

        pages.setCurrentItem(1, false);
        waitUntil(() -> true);
        bannerImage(pages, "Best noodles in town").performClick();
        assertTrue(waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null));
        Intent service = shadowOf(activity).getNextStartedActivity();
        assertEquals("Noodle House", service.getStringExtra("title"));
        assertTrue(service.getStringExtra("url").endsWith("serviceId=601"));
    }

    private static View bannerImage(ViewPager pages, String caption) {
        for (int i = 0; i < pages.getChildCount(); i++) {
            if (withText(pages.getChildAt(i), caption) != null) {
                return pages.getChildAt(i).findViewById(R.id.daimajia_slider_image);
            }
        }
        throw new AssertionError("no banner " + caption);
    }

    @Test
    public void shakingAsksAGuestToSignInFirst() {
        chooseRiverside();
        FragmentActivity activity = openLifeTab();
        tapModule(shown(activity, LifeFragment.class).getView(), "Shake");
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(activity.getString(R.string.please_Login), ShadowToast.getTextOfLatestToast());
    }
}
