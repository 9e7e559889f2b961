package com.ixvetor.news.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ixvetor.news.R;
import com.ixvetor.news.Screens;
import com.ixvetor.news.prefs.SearchPrefs;
import com.ixvetor.news.ui.MainActivity;
import com.ixvetor.news.ui.adapters.FlashNewsAdapter;
import com.ixvetor.news.ui.home.Infomation24HourFragment;
import com.ixvetor.news.ui.home.SearchFragment;

import java.util.Arrays;
import java.util.List;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Searching the news and the 24-hour news, both reached from the feed's header. */
@RunWith(RobolectricTestRunner.class)
public class SearchAndFlashNewsTest {

    @ClassRule
    public static final TestRule SERVER = Screens.atStubServer();

    @Rule
    public final TestRule screens = Screens.closingScreens();

    private static SearchFragment openSearch() throws Exception {
        HomeScreens.chooseArea();
        MainActivity main = HomeScreens.open(MainActivity.class, null);
        HomeScreens.tap(HomeScreens.homeFeed(main).getView().findViewById(R.id.tv_search));
        return HomeScreens.fragment(main, SearchFragment.class);
    }

    private static void search(SearchFragment search, String keyword) {
        EditText box = (EditText) search.getView().findViewById(R.id.et_search);
        box.setText(keyword);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void searchShowsOnlyMatchingTitlesAndIsKeptInTheHistory() throws Exception {
        SearchFragment search = openSearch();
        search(search, "market");
        RecyclerView results = (RecyclerView) search.getView().findViewById(R.id.recyclerview);
        HomeScreens.idleUntil("the results", () -> !HomeScreens.texts(results, R.id.tv_title).isEmpty());
        assertEquals(Arrays.asList("Night market returns to Old Street", "Farmers market adds organic corner"),
                HomeScreens.texts(results, R.id.tv_title));
        assertTrue(SearchPrefs.getSearchHistory().contains("market"));
    }

    @Test
    public void theHistoryShowsTheNewestSearchFirst() throws Exception {
        SearchFragment search = openSearch();
        for (String word : new String[]{"market", "street", "park"}) {
            search(search, word);
        }
        SearchFragment again = openSearch();
        RecyclerView history = (RecyclerView) again.getView().findViewById(R.id.rv_history);
        assertEquals(Arrays.asList("park", "street", "market"), HomeScreens.texts(history, R.id.item_tv_his));
    }

    @Test
    public void clearingEmptiesTheHistoryShownAndATappedWordIsSearchedAgain() throws Exception {
        SearchPrefs.saveSearchHistory("market");
        SearchFragment search = openSearch();
        RecyclerView history = (RecyclerView) search.getView().findViewById(R.id.rv_history);
        HomeScreens.tap(search.getView().findViewById(R.id.tv_clear_history));
        assertEquals(Arrays.asList(), HomeScreens.texts(history, R.id.item_tv_his));

        SearchPrefs.saveSearchHistory("market");
        SearchFragment again = openSearch();
        HomeScreens.clickRow((RecyclerView) again.getView().findViewById(R.id.rv_history), "market");
        RecyclerView results = (RecyclerView) again.getView().findViewById(R.id.recyclerview);
        HomeScreens.idleUntil("the results", () -> HomeScreens.texts(results, R.id.tv_title).size() == 2);
    }

    @Test
    public void searchPagesByTheLastResult() throws Exception {
        SearchFragment search = openSearch();
        search(search, "e");
        RecyclerView results = (RecyclerView) search.getView().findViewById(R.id.recyclerview);
        HomeScreens.idleUntil("the first page", () -> HomeScreens.texts(results, R.id.tv_title).size() == 10);
        HomeScreens.scrollToEnd(results);
        HomeScreens.idleUntil("the next page", () -> HomeScreens.texts(results, R.id.tv_title).size() > 10);
        List<String> titles = HomeScreens.texts(results, R.id.tv_title);
        assertEquals(titles.size(), titles.stream().distinct().count());
        assertTrue(titles.stream().allMatch(t -> t.toLowerCase().contains("e")));
    }

    @Test
    public void searchWithoutMatchesSaysNothingFound() throws Exception {
        SearchFragment search = openSearch();
        search(search, "zebra");
        HomeScreens.awaitToast("Nothing found");
    }

    @Test
    public void emptyKeywordStartsNoSearch() throws Exception {
        SearchFragment search = openSearch();
        search(search, "");
        HomeScreens.settle();
        assertTrue(HomeScreens.requests.stream().noneMatch(r -> r.contains("information_queryListInformation")));
        assertTrue(search.getView().findViewById(R.id.ll_bottom_history).isShown());
    }

    @Test
    public void flashNewsListsTheDaysUnderTheirHeaders() throws Exception {
        HomeScreens.chooseArea();
        MainActivity main = HomeScreens.open(MainActivity.class, null);
        HomeScreens.tap(HomeScreens.homeFeed(main).getView().findViewById(R.id.iv_new_info_play));
        Infomation24HourFragment flash = HomeScreens.fragment(main, Infomation24HourFragment.class);
        RecyclerView list = (RecyclerView) flash.getView().findViewById(R.id.recyclerview);
        HomeScreens.idleUntil("the flash news", () -> HomeScreens.texts(list, R.id.tv_title).size() >= 5);
        List<String> titles = HomeScreens.texts(list, R.id.tv_title);
        assertEquals("City opens new riverside park", titles.get(0));
        assertEquals("Farmers market adds organic corner", titles.get(5));
        FlashNewsAdapter adapter = (FlashNewsAdapter) list.getAdapter();
        assertEquals("24小时", header(list, adapter, 0));
        assertEquals("48小时", header(list, adapter, 5));
        assertEquals("更早", header(list, adapter, titles.size() - 1));
    }

    private static String header(RecyclerView list, FlashNewsAdapter adapter, int position) {
        RecyclerView.ViewHolder holder = adapter.onCreateHeaderViewHolder(new FrameLayout(list.getContext()));
        adapter.onBindHeaderViewHolder(holder, position);
        return ((TextView) holder.itemView.findViewById(R.id.tv_when_hour)).getText().toString();
    }
}
