package com.ixvetor.news.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.ixvetor.libs.net.NetConfig;
import com.ixvetor.libs.prefs.PublicPrefs;
import com.ixvetor.news.R;
import com.ixvetor.news.Screens;
import com.ixvetor.news.ui.MainActivity;
import com.ixvetor.news.ui.home.NewsDetailsActivity;
import com.ixvetor.news.ui.home.NewsPhotoDetailActivity;
import com.ixvetor.news.ui.home.NewsPhotoFragment;
import com.ixvetor.news.ui.mine.LoginActivity;
import com.ixvetor.news.ui.webview.WebActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.util.concurrent.TimeUnit;

/** Reading an article and a photo set from the feed; praising and collecting it. */
@RunWith(RobolectricTestRunner.class)
public class ArticleTest {

    @ClassRule
    public static final TestRule SERVER = Screens.atStubServer();

    @Rule
    public final TestRule screens = Screens.closingScreens();

    private static RecyclerView homeFeed(MainActivity main) {
        return (RecyclerView) HomeScreens.homeFeed(main).getView().findViewById(R.id.recyclerview);
    }

    @Test
    public void articleFromTheFeedShowsItsPageAndIsMarkedRead() throws Exception {
        HomeScreens.chooseArea();
        MainActivity main = HomeScreens.open(MainActivity.class, null);
        HomeScreens.clickRow(homeFeed(main), "Night market returns to Old Street");

        NewsDetailsActivity article = HomeScreens.openStarted(main, NewsDetailsActivity.class);
        ShadowWebView web = Shadows.shadowOf(article.getWebView());
        assertTrue(web.getLastLoadedUrl(), web.getLastLoadedUrl().startsWith(
                HomeScreens.serverUrl() + "/mobile/webservicepage_getInformationPage.do?id=1002"));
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
        // a second praise is refused by the server, and its message is shown
        HomeScreens.tap(photos.findViewById(R.id.info_praise));
        HomeScreens.awaitToast("You have already praised this article");

        HomeScreens.tap(photos.findViewById(R.id.footbar_favorite));
        HomeScreens.idleUntil("uncollected", () -> !photos.findViewById(R.id.footbar_favorite).isSelected());
        assertTrue(((JSONArray) HomeScreens.ask("member_queryListMembermark")).isEmpty());
        assertFalse(photos.isFinishing());
    }

    @Test
    public void photoSetTappedBeforeItsDetailHasComeStaysOpen() throws Exception {
        HomeScreens.chooseArea();
        HomeScreens.login();
        MainActivity main = HomeScreens.open(MainActivity.class, null);
        HomeScreens.clickRow(homeFeed(main), "Photo set: lantern festival by the water");
        // the detail has not come: nothing answers
        HttpServer gone = Screens.answering("");
        gone.stop(0);
        NetConfig.getInstance().setBaseUrl(Screens.mobile(gone));
        NewsPhotoDetailActivity photos = HomeScreens.openStarted(main, NewsPhotoDetailActivity.class);
        HomeScreens.tap(photos.findViewById(R.id.info_praise));
        HomeScreens.tap(photos.findViewById(R.id.footbar_favorite));
        HomeScreens.settle();
        assertFalse(photos.isFinishing());
    }

    @Test
    public void photoSetSavesAPhotoByLongPressAndOpensItsComments() throws Exception {
        HomeScreens.chooseArea();
        MainActivity main = HomeScreens.open(MainActivity.class, null);
        HomeScreens.clickRow(homeFeed(main), "Photo set: lantern festival by the water");
        NewsPhotoDetailActivity photos = HomeScreens.openStarted(main, NewsPhotoDetailActivity.class);
        NewsPhotoFragment page = HomeScreens.fragment(photos, NewsPhotoFragment.class);
        View photo = page.getView().findViewById(R.id.photo_view);
        HomeScreens.idleUntil("the picture", () -> ((android.widget.ImageView) photo).getDrawable() != null);

        long time = SystemClock.uptimeMillis();
        photo.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 50, 50, 0));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        photo.dispatchTouchEvent(MotionEvent.obtain(time, time + 1000, MotionEvent.ACTION_UP, 50, 50, 0));
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        HomeScreens.tap(ask.getButton(DialogInterface.BUTTON_POSITIVE));

        String url = page.getArguments().getString("image_url");
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "Ixvetor_News/" + url.substring(url.lastIndexOf('/') + 1));
        HomeScreens.idleUntil("the saved picture", () -> saved.length() > 0);

        HomeScreens.tap(photos.findViewById(R.id.comment_list));
        WebActivity comments = HomeScreens.openStarted(photos, WebActivity.class);
        String loaded = Shadows.shadowOf(comments.getWebView()).getLastLoadedUrl();
        assertTrue(loaded, loaded.startsWith(HomeScreens.serverUrl() + "/mobile/")
                && loaded.contains("/webservicepage_getInformationCommentPage.do?infoCentreId=1007"));
    }
}
