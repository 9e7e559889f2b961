package com.ixvetor.news.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ixvetor.news.R;
import com.ixvetor.news.Screens;
import com.ixvetor.news.navigation.Navigator;
import com.ixvetor.news.ui.home.NewsDetailsActivity;
import com.ixvetor.news.ui.socialcontact.DynamicDetailActivity;
import com.ixvetor.news.ui.socialcontact.ReportActivity;
import com.ixvetor.plugin.photoalbum.widget.ImageViewerFragment;

import java.io.File;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The friends' feed and what its rows offer: paging, praise, the owner's and the reader's menus, a shared article. */
@RunWith(RobolectricTestRunner.class)
public class FeedTest {

    @ClassRule
    public static final TestRule SERVER = Screens.atStubServer(SocialScreens.RIVERSIDE);

    @Rule
    public final TestRule screens = Screens.closingScreens();

    @Test
    public void feedIsPagedByTheLastDynamicAndMeasuredFromThePosition() {
        RecyclerView feed = SocialScreens.feed(SocialScreens.LEO, "secret1");
        String first = SocialScreens.texts(SocialScreens.row(feed, "Sunset over the river tonight."));
        assertTrue(first, first.matches("(?s).*\\n\\d+m\\n.*"));
        assertFalse(SocialScreens.texts(feed).contains("Hello everyone!"));
        SocialScreens.scrollToEnd(feed);
        SocialScreens.row(feed, "Hello everyone!");
        assertTrue(SocialScreens.texts(feed).contains("Sunset over the river tonight."));
    }

    @Test
    public void praiseAndTakeItBack() {
        RecyclerView feed = SocialScreens.feed(SocialScreens.SAM, "secret3");
        SocialScreens.row(feed, "Lanterns everywhere!").findViewById(R.id.img_like).performClick();
        SocialScreens.idleUntil("Sam among the praises", () -> praises(feed, "Lanterns everywhere!").contains("Sam"));
        SocialScreens.row(feed, "Lanterns everywhere!").findViewById(R.id.img_like).performClick();
        SocialScreens.idleUntil("Sam's praise gone", () -> !praises(feed, "Lanterns everywhere!").contains("Sam"));
    }

    @Test
    public void ownerDeletesTheirDynamic() {
        RecyclerView feed = SocialScreens.feed(SocialScreens.AVA, "secret4");
        SocialScreens.row(feed, "Ferry ride at dusk.").findViewById(R.id.img_more_operate).performClick();
        SocialScreens.chooseInDialog("删除");
        SocialScreens.confirm();
        SocialScreens.idleUntil("the dynamic gone", () -> {
            SocialScreens.layoutTall(feed);
            return !SocialScreens.texts(feed).contains("Ferry ride at dusk.");
        });
    }

    @Test
    public void hidingAPublisherDropsAllTheirDynamics() {
        RecyclerView feed = SocialScreens.feed(SocialScreens.NOAH, "secret5");
        SocialScreens.row(feed, "Derby day! Who else is going?").findViewById(R.id.img_more_operate).performClick();
        SocialScreens.chooseInDialog("不感兴趣");
        SocialScreens.idleUntil("Sam's dynamics gone", () -> {
            SocialScreens.layoutTall(feed);
            String shown = SocialScreens.texts(feed);
            return !shown.contains("Derby day!") && shown.contains("Sunset over the river tonight.");
        });
    }

    @Test
    public void readerReportsADynamic() {
        RecyclerView feed = SocialScreens.feed(SocialScreens.NOAH, "secret5");
        SocialScreens.row(feed, "First painting class by the harbour.").findViewById(R.id.img_more_operate).performClick();
        SocialScreens.chooseInDialog("举报");
        ReportActivity report = SocialScreens.follow((android.app.Activity) feed.getContext(), ReportActivity.class);
        ViewGroup reasons = report.findViewById(R.id.report_lin);
        SocialScreens.idleUntil("the reasons", () -> reasons.getChildCount() > 0);
        ((ViewGroup) reasons.getChildAt(0)).getChildAt(0).performClick();
        ((TextView) report.findViewById(R.id.report_edit)).setText("Not what it says");
        report.findViewById(R.id.report_btn).performClick();
        SocialScreens.idleUntil("the report sent", report::isFinishing);
        SocialScreens.awaitToast(report.getString(R.string.report_success));
    }

    @Test
    public void viewAPictureFullScreenAndSaveIt() {
        RecyclerView feed = SocialScreens.feed(SocialScreens.LEO, "secret1");
        ViewGroup pictures = SocialScreens.row(feed, "Sunset over the river tonight.").findViewById(R.id.images_list);
        SocialScreens.idleUntil("the pictures", () -> {
            SocialScreens.layoutTall(feed);
            return pictures.getChildCount() == 3;
        });
        pictures.getChildAt(1).performClick();
        ImageViewerFragment viewer = SocialScreens.fragment((FragmentActivity) feed.getContext(), ImageViewerFragment.class);
        TextView title = viewer.getView().findViewById(R.id.title_text);
        assertTrue(title.getText().toString(), title.getText().toString().startsWith("2"));
        viewer.getView().findViewById(R.id.btn_download).performClick();
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Ixvetor_News/sns-12-2.png");
        SocialScreens.idleUntil("the picture saved", () -> saved.length() > 0);
    }

    @Test
    public void shareOwnDynamic() {
        RecyclerView feed = SocialScreens.feed(SocialScreens.LEO, "secret1");
        SocialScreens.row(feed, "Trying the new noodle place on Old Street.").findViewById(R.id.img_more_operate).performClick();
        SocialScreens.chooseInDialog("分享");
        SocialScreens.chooseInDialog(feed.getContext().getString(R.string.ssdk_twitter));
        SocialScreens.awaitToast("分享成功");
    }

    @Test
    public void aSharedArticleOpensFromTheFeedAndFromTheDynamicsDetail() {
        SocialScreens.login(SocialScreens.LEO, "secret1");
        String article = ((JSONObject) Screens.ask("information_getInformation", "infoCentreId", "1002")).getString("infoContent");
        String shared = Screens.answerAsMember("lifeshare_addUrl", "lifeshareFromUrl", article,
                "lifeshareUrlTitle", "Night market returns to Old Street", "lifeshareContent", "Worth a visit").getString("data");
        RecyclerView feed = SocialScreens.feed(SocialScreens.LEO, "secret1");
        SocialScreens.row(feed, "Worth a visit").findViewById(R.id.sns_share_linear).performClick();
        Activity main = (Activity) feed.getContext();
        assertEquals(article, SocialScreens.started(main, NewsDetailsActivity.class).getBundleExtra("newsDetailsIntent").getString("url"));

        Navigator.openDynamicDetail(main, shared, 0);
        DynamicDetailActivity detail = SocialScreens.follow(main, DynamicDetailActivity.class);
        SocialScreens.idleUntil("the dynamic", () -> "Worth a visit".contentEquals(((TextView) detail.findViewById(R.id.tv_content)).getText()));
        detail.findViewById(R.id.sns_share_linear).performClick();
        assertEquals(article, SocialScreens.started(detail, NewsDetailsActivity.class).getBundleExtra("newsDetailsIntent").getString("url"));
    }

    private static String praises(RecyclerView feed, String dynamic) {
        return ((TextView) SocialScreens.row(feed, dynamic).findViewById(R.id.album_liked_list_tv)).getText().toString();
    }
}
