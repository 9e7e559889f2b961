package com.ixvetor.news.life;

import static com.ixvetor.news.life.LifeTestSupport.chooseArea;
import static com.ixvetor.news.life.LifeTestSupport.chooseRiverside;
import static com.ixvetor.news.life.LifeTestSupport.listTexts;
import static com.ixvetor.news.life.LifeTestSupport.login;
import static com.ixvetor.news.life.LifeTestSupport.openLifeTab;
import static com.ixvetor.news.life.LifeTestSupport.shown;
import static com.ixvetor.news.life.LifeTestSupport.start;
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
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;

import com.daimajia.slider.SliderLayout;
import com.ixvetor.news.R;
import com.ixvetor.news.Screens;
import com.ixvetor.news.ui.Life.FoodListFragment;
import com.ixvetor.news.ui.Life.LifeFragment;
import com.ixvetor.news.ui.Life.LifeServiceListFragment;
import com.ixvetor.news.ui.Life.PublishingServiceFragment;
import com.ixvetor.news.ui.webview.AddPublishingWebActivity;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The life service list with its header, and publishing a service from it: a category, then its
 * form page.
 */
@RunWith(RobolectricTestRunner.class)
public class LifeServicesTest {

    @ClassRule
    public static final TestRule SERVER = Screens.atStubServer();

    @Rule
    public final TestRule screens = Screens.closingScreens();

    @Test
    public void theServiceListShowsTheAreasServicesUnderItsHeader() {
        chooseRiverside();
        FragmentActivity activity = openLifeTab();
        tapModule(shown(activity, LifeFragment.class).getView(), "Services");
        LifeServiceListFragment services = shown(activity, LifeServiceListFragment.class);
        RecyclerView list = services.getView().findViewById(R.id.recyclerview);
        assertTrue(waitUntil(() -> listTexts(list, R.id.title).size() == 14));
        List<String> titles = listTexts(list, R.id.title);
        assertTrue(titles.containsAll(Arrays.asList("Noodle House", "River Yoga Studio", "Dog walking")));
        assertFalse(titles.contains("Flat share (withdrawn)"));

        GridView hotSpots = services.getView().findViewById(R.id.grid_view);
        assertTrue(waitUntil(() -> texts(hotSpots).equals(Arrays.asList("Food", "Fitness", "Housing", "Pet care"))));
        SliderLayout slider = services.getView().findViewById(R.id.slider);
        assertTrue(waitUntil(() -> slider.getVisibility() == View.VISIBLE && slider.getRealAdapter().getCount() == 2));
    }

    @Test
    public void publishingPicksACategoryThenOpensItsForm() throws Exception {
        chooseArea("22", "Harbour South", "22.2450", "114.1550");
        FragmentActivity activity = openLifeTab();
        tapModule(shown(activity, LifeFragment.class).getView(), "Services");
        LifeServiceListFragment services = shown(activity, LifeServiceListFragment.class);
        services.getView().findViewById(R.id.rl_publish).performClick();

        PublishingServiceFragment publish = shown(activity, PublishingServiceFragment.class);
        RecyclerView categories = publish.getView().findViewById(R.id.grid_view);
        assertTrue(waitUntil(() -> withText(categories, "Pet care") != null));
        ((View) withText(categories, "Pet care").getParent()).performClick();

        Intent form = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.ixvetor.news.ui.webview.AddPublishingWebActivity", form.getComponent().getClassName());
        assertEquals("9", form.getStringExtra("moduleId"));
        assertEquals("9", form.getStringExtra("serviceTypeId"));
        assertEquals("Pet care", form.getStringExtra("title"));

        login("mia", "secret2");
        AddPublishingWebActivity page = start(AddPublishingWebActivity.class, form);
        assertTrue(waitUntil(() -> shadowOf(page.getWebView()).getLastLoadedUrl() != null));
        String url = shadowOf(page.getWebView()).getLastLoadedUrl();
        assertTrue(url, url.contains("webservicepage_getServiceFormPage.do?moduleId=9&serviceTypeId=9"));

        // the form sent as the page sends it (its action saves through service_save): its hidden
        // fields and a title; the service then shows in this area's list of its category
        List<String> fields = new ArrayList<>(Arrays.asList("title", "Cat sitting"));
        Matcher hidden = Pattern.compile("type=\"hidden\" name=\"(\\w+)\"[^>]* value=\"([^\"]*)\"")
                .matcher(new String(new URL(url).openStream().readAllBytes(), StandardCharsets.UTF_8));
        while (hidden.find()) {
            fields.addAll(Arrays.asList(hidden.group(1), hidden.group(2)));
        }
        assertEquals(0, Screens.answer("service_save", fields.toArray(new String[0])).getIntValue("code"));
        activity.onBackPressed();
        GridView hotSpots = services.getView().findViewById(R.id.grid_view);
        assertTrue(waitUntil(() -> texts(hotSpots).contains("Pet care")));
        hotSpots.performItemClick(null, texts(hotSpots).indexOf("Pet care"), 0);
        RecyclerView list = shown(activity, FoodListFragment.class).getView().findViewById(R.id.recyclerview);
        assertTrue(waitUntil(() -> listTexts(list, R.id.title).contains("Cat sitting")));
    }
}
