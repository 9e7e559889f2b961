package com.ixvetor.news.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ixvetor.libs.prefs.PublicPrefs;
import com.ixvetor.news.R;
import com.ixvetor.news.Screens;
import com.ixvetor.news.navigation.Navigator;
import com.ixvetor.news.ui.MainActivity;
import com.ixvetor.news.ui.mine.AboutVersionFragment;
import com.ixvetor.news.ui.mine.FeedBackFragment;
import com.ixvetor.news.ui.mine.LanguageActivity;
import com.ixvetor.news.ui.mine.MessageDetailFragment;
import com.ixvetor.news.ui.mine.MyCollectionFragment;
import com.ixvetor.news.ui.mine.MyCommentActivity;
import com.ixvetor.news.ui.mine.MyMessageFragment;
import com.ixvetor.news.ui.mine.NewsCommentaryFragment;
import com.ixvetor.news.ui.mine.NewsInformationFragment;
import com.ixvetor.news.ui.socialcontact.ReportActivity;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The side menu's entries of the personal centre: messages, news hub, feedback, about, language. */
@RunWith(RobolectricTestRunner.class)
public class CentreTest {

    @ClassRule
    public static final TestRule SERVER = Screens.atStubServer();

    @Rule
    public final TestRule screens = Screens.closingScreens();

    private static FragmentActivity centre(String type) {
        return (FragmentActivity) MineScreens.openVia(host -> Navigator.openPersonalCenter(host, type));
    }

    @Test
    public void aMessageShowsItsCodeAndIsThenRead() {
        MineScreens.newMember();
        FragmentActivity centre = centre("MyMessageFragment");
        RecyclerView list = (RecyclerView) MineScreens.fragment(centre, MyMessageFragment.class).getView().findViewById(R.id.recyclerview);
        View chosen = null;
        for (View row : MineScreens.awaitRows(list, R.id.mmtitle, 2)) {
            if ("Points rules updated".equals(((TextView) row.findViewById(R.id.mmtitle)).getText().toString())) {
                chosen = row;
            }
        }
        chosen.performClick();
        View detail = MineScreens.fragment(centre, MessageDetailFragment.class).getView();
        android.widget.ImageView code = (android.widget.ImageView) detail.findViewById(R.id.iv_scan);
        MineScreens.idleUntil("the message's code", () -> code.getDrawable() != null);
        assertEquals("Points rules updated", ((TextView) detail.findViewById(R.id.tv_message_title)).getText().toString());
        assertEquals(Screens.app().getString(R.string.system_msg),
                ((TextView) detail.findViewById(R.id.libs_toolbar_title)).getText().toString());
        for (Object o : MineScreens.serverList("member_queryMemberMsgs", "mmId", "")) {
            JSONObject message = (JSONObject) o;
            assertEquals("Points rules updated".equals(message.getString("mmTitle")) ? "1" : "0", message.getString("isRead"));
        }
    }

    @Test
    public void aCancelledCollectionIsGoneFromTheList() {
        MineScreens.newMember();
        MineScreens.server("baseinfo_addMembermark", "membermarkBusId", "1001");
        MineScreens.server("baseinfo_addMembermark", "membermarkBusId", "1002");
        FragmentActivity centre = centre("NewsInformationFragment");
        MineScreens.click(MineScreens.fragment(centre, NewsInformationFragment.class).getView(), R.id.rl_member_collect);
        RecyclerView list = (RecyclerView) MineScreens.fragment(centre, MyCollectionFragment.class).getView().findViewById(R.id.recyclerview);
        View first = MineScreens.awaitRows(list, R.id.tv_collect_title, 2).get(0);
        String cancelled = ((TextView) first.findViewById(R.id.tv_collect_title)).getText().toString();
        first.findViewById(R.id.tv_collect_cancel).performClick();
        MineScreens.idleUntil("the row to go", () -> MineScreens.rows(list, R.id.tv_collect_title).size() == 1);
        View row = MineScreens.rows(list, R.id.tv_collect_title).get(0);
        String left = ((TextView) row.findViewById(R.id.tv_collect_title)).getText().toString();
        assertFalse(cancelled.equals(left));
        assertEquals(left, MineScreens.serverList("member_queryListMembermark").getJSONObject(0).getString("membermarkTitle"));
    }

    @Test
    public void myCommentIsCopiedAndDeleted() {
        MineScreens.newMember();
        MineScreens.server("information_addComment", "infoCentreId", "1001", "commentContent", "A fine article");
        FragmentActivity centre = centre("NewsInformationFragment");
        MineScreens.click(MineScreens.fragment(centre, NewsInformationFragment.class).getView(), R.id.rl_member_comment);
        Intent started = shadowOf(centre).getNextStartedActivity();
        MyCommentActivity comments = (MyCommentActivity) MineScreens.openStarted(started);
        RecyclerView list = (RecyclerView) MineScreens.fragment(comments, NewsCommentaryFragment.class).getView().findViewById(R.id.recyclerview);
        View row = MineScreens.awaitRows(list, R.id.ll_reply_p, 1).get(0);
        row.findViewById(R.id.ll_reply_p).performClick();
        MineScreens.clickPopupItem(Screens.app().getString(R.string.copy));
        assertEquals("A fine article", ((ClipboardManager) Screens.app().getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
        row.findViewById(R.id.ll_reply_p).performClick();
        MineScreens.clickPopupItem(Screens.app().getString(R.string.del));
        MineScreens.idleUntil("the delete", () -> MineScreens.serverList("member_queryListComment", "commentId", "").isEmpty());
    }

    @Test
    public void anotherMembersReplyIsReported() {
        String author = MineScreens.newMember();
        JSONObject comment = MineScreens.server("information_addComment", "infoCentreId", "1001", "commentContent", "First!");
        MineScreens.newMember();
        MineScreens.server("information_addComment", "infoCentreId", "1001", "commentContent", "Not quite", "commentFatherId", comment.getString("commentId"));
        MineScreens.login(author, MineScreens.PASSWORD);
        MyCommentActivity comments = (MyCommentActivity) MineScreens.openVia(host -> Navigator.openMyComment(host, true));
        MineScreens.click(comments.getWindow().getDecorView(), R.id.ll_reply_me);
        RecyclerView list = (RecyclerView) MineScreens.fragment(comments, com.ixvetor.news.ui.mine.ReplyNewsFragment.class).getView().findViewById(R.id.recyclerview);
        MineScreens.awaitRows(list, R.id.ll_reply_p, 1).get(0).findViewById(R.id.ll_reply_p).performClick();
        MineScreens.clickPopupItem(Screens.app().getString(R.string.report));
        Intent report = shadowOf(Screens.app()).getNextStartedActivity();
        assertEquals(ReportActivity.class.getName(), report.getComponent().getClassName());
        assertEquals("1", report.getStringExtra("informType"));
    }

    @Test
    public void feedbackIsSentAndAnEmptyOneRefused() {
        MineScreens.newMember();
        FragmentActivity centre = centre("feedBackFragment");
        View page = MineScreens.fragment(centre, FeedBackFragment.class).getView();
        MineScreens.click(page, R.id.btn_submit);
        MineScreens.awaitToast(Screens.app().getString(R.string.value_not_null));
        MineScreens.type(page, R.id.et_feed_back_content, "The font is too small");
        MineScreens.click(page, R.id.btn_submit);
        MineScreens.awaitToast(Screens.app().getString(R.string.submit_ok));
        assertTrue(centre.isFinishing());
    }

    @Test
    public void aboutShowsThatThisIsTheLatestVersion() {
        FragmentActivity centre = (FragmentActivity) MineScreens.openVia(host -> Navigator.openAboutVersion(host, false));
        View page = MineScreens.fragment(centre, AboutVersionFragment.class).getView();
        Button update = (Button) page.findViewById(R.id.btn_check_update);
        MineScreens.idleUntil("the version", () -> Screens.app().getString(R.string.member_latest_version).equals(update.getText().toString()));
        assertFalse(update.isEnabled());
    }

    @Test
    public void choosingALanguageStoresItsAreaAndOpensTheMainScreen() {
        LanguageActivity language = (LanguageActivity) MineScreens.openVia(host -> Navigator.openLanguage(host));
        language.findViewById(R.id.radio_en).performClick();
        MineScreens.clickMenu(language, R.id.finish);
        MineScreens.idleUntil("the area of the language", language::isFinishing);
        assertEquals(2, PublicPrefs.getLanguageId(Screens.app()));
        assertFalse(PublicPrefs.getAreaIdForLanguage(Screens.app(), 2).isEmpty());
        assertEquals(MainActivity.class.getName(), shadowOf(language).getNextStartedActivity().getComponent().getClassName());
    }
}
