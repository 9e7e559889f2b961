package com.ixvetor.news.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.ixvetor.libs.prefs.PublicPrefs;
import com.ixvetor.news.R;
import com.ixvetor.news.ui.MainActivity;
import com.ixvetor.news.ui.home.NewsDetailsActivity;
import com.ixvetor.news.ui.home.NewsHomeFragment;
import com.ixvetor.news.ui.home.NewsPhotoDetailActivity;
import com.ixvetor.news.ui.mine.LoginActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowWebView;

/** Reading an article and a photo set from the feed; praising and collecting it. */
@RunWith(RobolectricTestRunner.class)
public class ArticleTest {

    @BeforeClass
    public static void server() throws Exception {
        HomeScreens.startServer();
    }

    @After
    public void close() {
        HomeScreens.closeAll();
    }

    private static RecyclerView homeFeed(MainActivity main) {
        NewsHomeFragment feed = HomeScreens.fragment(main, NewsHomeFragment.class);
        RecyclerView list = (RecyclerView) feed.getView().findViewById(R.id.recyclerview);
        HomeScreens.idleUntil("the feed", () -> HomeScreens.texts(list, R.id.tv_title).size() >= 10);
        return list;
    }

    @Test
    public void articleFromTheFeedShowsItsPageAndIsMarkedRead() throws Exception {
        HomeScreens.chooseArea();
        MainActivity main = HomeScreens.open(MainActivity.class, null);
        HomeScreens.clickRow(homeFeed(main), "Night market returns to Old Street");

        NewsDetailsActivity article = HomeScreens.openStarted(main, NewsDetailsActivity.class);
        ShadowWebView web = Shadows.shadowOf(article.getWebView());
        assertTrue(web.getLastLoadedUrl(), web.getLastLoadedUrl().startsWith(
                HomeScreens.serverUrl() + "/mobile/webservicepage_getInformationPage.do?infoCentreId=1002"));
        assertTrue(PublicPrefs.getNewsIds().contains("1002"));
    }

    @Test
    public void photoSetIsPraisedCollectedAndUncollectedBySignedInMember() throws Exception {
        HomeScreens.chooseArea();
        MainActivity main = HomeScreens.open(MainActivity.class, null);
        HomeScreens.clickRow(homeFeed(main), "Photo set: lantern festival by the water");
        NewsPhotoDetailActivity photos = HomeScreens.openStarted(main, NewsPhotoDetailActivity.class);
        ViewPager pager = (ViewPager) photos.findViewById(R.id.news_photo_viewpager);
        HomeScreens.idleUntil("the photos", () -> pager.getAdapter() != null);
        int count = pager.getAdapter().getCount();
        assertTrue(count > 1);
        TextView title = (TextView) photos.findViewById(R.id.photo_detail_title_tv);
        assertTrue(title.getText().toString(), title.getText().toString().startsWith("1/" + count));

        // a guest is sent to sign in first
        HomeScreens.tap(photos.findViewById(R.id.footbar_favorite));
        HomeScreens.openStarted(photos, LoginActivity.class);
        HomeScreens.login();

        HomeScreens.tap(photos.findViewById(R.id.footbar_favorite));
        HomeScreens.idleUntil("collected", () -> photos.findViewById(R.id.footbar_favorite).isSelected());
        JSONArray marks = (JSONArray) HomeScreens.ask("member_queryListMembermark");
        assertEquals("1007", marks.getJSONObject(0).getString("membermarkBusId"));

        HomeScreens.tap(photos.findViewById(R.id.info_praise));
        HomeScreens.idleUntil("praised", () -> photos.findViewById(R.id.info_praise).isSelected());

        HomeScreens.tap(photos.findViewById(R.id.footbar_favorite));
        HomeScreens.idleUntil("uncollected", () -> !photos.findViewById(R.id.footbar_favorite).isSelected());
        assertTrue(((JSONArray) HomeScreens.ask("member_queryListMembermark")).isEmpty());
        assertFalse(photos.isFinishing());
    }
}
