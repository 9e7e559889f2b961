package com.ixvetor.news.life;

import static com.ixvetor.news.life.LifeTestSupport.chooseArea;
import static com.ixvetor.news.life.LifeTestSupport.chooseRiverside;
import static com.ixvetor.news.life.LifeTestSupport.layout;
import static com.ixvetor.news.life.LifeTestSupport.listTexts;
import static com.ixvetor.news.life.LifeTestSupport.login;
import static com.ixvetor.news.life.LifeTestSupport.openLifeTab;
import static com.ixvetor.news.life.LifeTestSupport.shown;
import static com.ixvetor.news.life.LifeTestSupport.tapModule;
import static com.ixvetor.news.life.LifeTestSupport.waitUntil;
import static com.ixvetor.news.life.LifeTestSupport.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.ixvetor.news.R;
import com.ixvetor.news.Screens;
import com.ixvetor.news.ui.Life.FoodListFragment;
import com.ixvetor.news.ui.Life.LifeFragment;
import com.ixvetor.news.ui.Life.SearchLifeFragment;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

/**
 * The service lists of the modules: a module's list for the chosen area, its filters and the
 * search in it.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceListsTest {

    @ClassRule
    public static final TestRule SERVER = Screens.atStubServer();

    @Rule
    public final TestRule screens = Screens.closingScreens();

    private static FoodListFragment openModule(FragmentActivity activity, String name) {
        tapModule(shown(activity, LifeFragment.class).getView(), name);
        return shown(activity, FoodListFragment.class);
    }

    private static List<String> titles(FoodListFragment fragment, int count) {
        RecyclerView list = fragment.getView().findViewById(R.id.recyclerview);
        waitUntil(() -> listTexts(list, R.id.title).size() == count);
        return listTexts(list, R.id.title);
    }

    @Test
    public void aFilterNarrowsTheModulesList() {
        chooseRiverside();
        FragmentActivity activity = openLifeTab();
        FoodListFragment food = openModule(activity, "Food");
        assertEquals(Arrays.asList("Noodle House", "Riverside Grill", "Dumpling Corner", "Tea Garden"), titles(food, 4));

        View tabs = food.getView().findViewById(R.id.linear);
        assertTrue(waitUntil(() -> withText(tabs, "District") != null));
        choose(tabs, "District", "North");

        assertEquals(Arrays.asList("Noodle House", "Riverside Grill"), titles(food, 2));
        assertTrue(withText(tabs, "North") != null);
    }

    @Test
    public void choosingTheFiltersOwnNameListsAllAgain() {
        chooseRiverside();
        FoodListFragment food = openModule(openLifeTab(), "Food");
        titles(food, 4);
        View tabs = food.getView().findViewById(R.id.linear);
        assertTrue(waitUntil(() -> withText(tabs, "Price") != null));
        choose(tabs, "Price", "Budget");
        assertEquals(Arrays.asList("Noodle House", "Dumpling Corner"), titles(food, 2));
        choose(tabs, "Budget", "Price");
        assertEquals(4, titles(food, 4).size());
    }

    @Test
    public void aFilterWithNothingInItLeavesNoRowsShown() {
        chooseRiverside();
        // Mia takes both her fine-dining places off the list
        login("mia", "secret2");
        Screens.answerAsMember("service_down", "serviceId", "602");
        Screens.answerAsMember("service_down", "serviceId", "604");
        try {
            FoodListFragment food = openModule(openLifeTab(), "Food");
            assertEquals(Arrays.asList("Noodle House", "Dumpling Corner"), titles(food, 2));
            View tabs = food.getView().findViewById(R.id.linear);
            assertTrue(waitUntil(() -> withText(tabs, "Price") != null));
            choose(tabs, "Price", "Fine dining");

            View nothing = food.getView().findViewById(R.id.no_message);
            assertTrue(waitUntil(nothing::isShown));
            assertEquals(Arrays.asList(), titles(food, 0));
        } finally {
            Screens.answerAsMember("service_up", "serviceId", "602");
            Screens.answerAsMember("service_up", "serviceId", "604");
        }
    }

    /** Opens the filter tab showing tab and picks option in its popup. */
    private static void choose(View tabs, String tab, String option) {
        ((View) withText(tabs, tab).getParent().getParent()).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        layout(popup.getContentView());
        withText(popup.getContentView(), option).performClick();
    }

    @Test
    public void anotherAreaListsItsOwnServices() {
        chooseArea("2", "Harbour City", "22.3193", "114.1694");
        FoodListFragment food = openModule(openLifeTab(), "Food");
        assertTrue(titles(food, 5).contains("Harbour Seafood"));
    }

    @Test
    public void aSearchFindsOnlyMatchingTitles() {
        chooseRiverside();
        FragmentActivity activity = openLifeTab();
        FoodListFragment food = openModule(activity, "Food");
        titles(food, 4);
        food.getToolbar().getMenu().performIdentifierAction(food.getToolbar().getMenu().getItem(0).getItemId(), 0);

        SearchLifeFragment search = shown(activity, SearchLifeFragment.class);
        EditText input = search.getView().findViewById(R.id.et_search);
        input.setText("garden");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView list = search.getView().findViewById(R.id.recyclerview);
        assertTrue(waitUntil(() -> listTexts(list, R.id.title).equals(Arrays.asList("Tea Garden"))));

        // a word with no result: the no-result view covers the earlier rows
        input.setText("volcano");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        View nothing = search.getView().findViewById(R.id.no_message);
        assertTrue(waitUntil(nothing::isShown));
        assertTrue(nothing.isOpaque());
    }
}
