package com.ixvetor.news.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ixvetor.libs.prefs.PublicPrefs;
import com.ixvetor.news.R;
import com.ixvetor.news.Screens;
import com.ixvetor.news.ui.MainActivity;
import com.ixvetor.news.ui.home.NewsDetailsActivity;
import com.ixvetor.news.ui.home.NewsHomeFragment;
import com.ixvetor.news.ui.home.Share2FriendsDynamicActivity;
import com.ixvetor.news.widgets.Dialog.FontSettingDialog;
import com.ixvetor.news.widgets.Dialog.ReportDialog;
import com.ixvetor.news.widgets.Dialog.ShareDialog;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * The share sheet of an article: sharing, sharing to the friends' feed, reporting, font size,
 * simplified and traditional characters.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    @ClassRule
    public static final TestRule SERVER = Screens.atStubServer();

    @Rule
    public final TestRule screens = Screens.closingScreens();

    @Before
    public void signIn() throws Exception {
        HomeScreens.chooseArea();
        HomeScreens.login();
    }

    /** Opens "Night market returns to Old Street" (1002) from the feed and its share sheet. */
    private static NewsDetailsActivity openShareSheet() {
        MainActivity main = HomeScreens.open(MainActivity.class, null);
        NewsHomeFragment feed = HomeScreens.fragment(main, NewsHomeFragment.class);
        RecyclerView list = (RecyclerView) feed.getView().findViewById(R.id.recyclerview);
        HomeScreens.idleUntil("the feed", () -> HomeScreens.texts(list, R.id.tv_title).size() >= 10);
        HomeScreens.clickRow(list, "Night market returns to Old Street");
        NewsDetailsActivity article = HomeScreens.openStarted(main, NewsDetailsActivity.class);
        article.getToolbar().getMenu().performIdentifierAction(R.id.share, 0);
        return article;
    }

    private static boolean asked(String endpoint, String... params) {
        for (String line : HomeScreens.requests) {
            boolean all = line.contains("/" + endpoint + ".do");
            for (String param : params) {
                all &= line.contains(param);
            }
            if (all) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void sharedArticleIsCountedByTheServer() {
        NewsDetailsActivity article = openShareSheet();
        View sheet = HomeScreens.dialog(article, ShareDialog.class);
        HomeScreens.tap(HomeScreens.withText(sheet, "WeChat"));
        HomeScreens.idleUntil("the share counted", () -> asked("information_transmit", "infoCentreId=[1002]"));
    }

    @Test
    public void shareToTheFriendsFeedPostsTheLink() {
        NewsDetailsActivity article = openShareSheet();
        View sheet = HomeScreens.dialog(article, ShareDialog.class);
        HomeScreens.tap(HomeScreens.withText(sheet, "Friends feed"));
        Share2FriendsDynamicActivity post = HomeScreens.openStarted(article, Share2FriendsDynamicActivity.class);
        assertEquals("Night market returns to Old Street", ((TextView) post.findViewById(R.id.baskin_text)).getText().toString());
        ((TextView) post.findViewById(R.id.sns_desc_tv)).setText("Worth a visit");
        HomeScreens.tap(HomeScreens.withText(post.getToolbarLayout(), "Send"));
        HomeScreens.idleUntil("the post", post::isFinishing);
        assertTrue(asked("lifeshare_addUrl", "lifeshareContent=[Worth a visit]"));
        HomeScreens.idleUntil("the share counted", () -> asked("information_transmit", "infoCentreId=[1002]"));
    }

    @Test
    public void reportSendsTheChosenReason() {
        NewsDetailsActivity article = openShareSheet();
        HomeScreens.tap(HomeScreens.dialog(article, ShareDialog.class).findViewById(R.id.tv_report));
        View report = HomeScreens.dialog(article, ReportDialog.class);
        RadioGroup reasons = (RadioGroup) report.findViewById(R.id.radioGroup);
        HomeScreens.idleUntil("the reasons", () -> reasons.getChildCount() >= 2);
        assertEquals("Spam or advertising", ((RadioButton) reasons.getChildAt(0)).getText().toString());
        ((RadioButton) reasons.getChildAt(1)).setChecked(true);
        HomeScreens.tap(report.findViewById(R.id.tv_finish));
        HomeScreens.awaitToast("Report sent");
        assertTrue(asked("inform_inform", "informReason=[2]", "informTagId=[1002]", "informType=[7]"));
    }

    @Test
    public void simplifiedTraditionalSwitchIsSentToThePage() {
        NewsDetailsActivity article = openShareSheet();
        TextView script = (TextView) HomeScreens.dialog(article, ShareDialog.class).findViewById(R.id.font_switch);
        assertEquals("Simplified / Traditional", script.getText().toString());
        HomeScreens.tap(script);
        HomeScreens.idleUntil("the page told", () -> "javascript:traditionalOrSimple()".equals(
                Shadows.shadowOf(article.getWebView()).getLastLoadedUrl()));
    }

    @Test
    public void fontSizeIsKeptAndSentToThePage() {
        NewsDetailsActivity article = openShareSheet();
        HomeScreens.tap(HomeScreens.dialog(article, ShareDialog.class).findViewById(R.id.tv_font_setting));
        View fonts = HomeScreens.dialog(article, FontSettingDialog.class);
        ((SeekBar) fonts.findViewById(R.id.seekbar_font)).setProgress(3);
        assertEquals("4", PublicPrefs.getFontSize(RuntimeEnvironment.getApplication()));
        HomeScreens.idleUntil("the page told", () -> "javascript:changFontSize(4)".equals(
                Shadows.shadowOf(article.getWebView()).getLastLoadedUrl()));
    }
}
