package com.ixvetor.news.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ixvetor.news.R;
import com.ixvetor.news.Screens;
import com.ixvetor.news.navigation.Navigator;
import com.ixvetor.news.ui.mine.ExamineActivity;
import com.ixvetor.news.ui.mine.NewsInformationFragment;
import com.ixvetor.news.ui.mine.TextEditActivity;
import com.ixvetor.news.ui.mine.edit.CustomInfoListFragment;
import com.ixvetor.news.ui.mine.edit.DraftFragment;
import com.ixvetor.news.ui.mine.edit.PersonalNewsDetailActivity;
import com.ixvetor.news.ui.mine.edit.PersonalNewsEditActivity;
import com.ixvetor.news.ui.mine.edit.PersonalNewsListActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** The news hub: applying to write, and the member's own articles. */
@RunWith(RobolectricTestRunner.class)
public class ArticlesTest {

    @ClassRule
    public static final TestRule SERVER = Screens.atStubServer();

    @Rule
    public final TestRule screens = Screens.closingScreens();

    /** Taps the news hub's own-articles entry and opens the screen it starts. */
    private static Activity openOwnArticles() {
        FragmentActivity centre = (FragmentActivity) MineScreens.openVia(host -> Navigator.openPersonalCenter(host, "NewsInformationFragment"));
        MineScreens.click(MineScreens.fragment(centre, NewsInformationFragment.class).getView(), R.id.rl_member_top);
        MineScreens.idleUntil("the hub to open a screen", () -> shadowOf(centre).peekNextStartedActivity() != null);
        return MineScreens.openStarted(shadowOf(centre).getNextStartedActivity());
    }

    @Test
    public void applyToWriteThenTheOwnArticlesOpen() {
        MineScreens.newMember();
        Activity examine = openOwnArticles();
        assertTrue(examine instanceof ExamineActivity);
        assertEquals("0", examine.getIntent().getStringExtra("state"));
        MineScreens.click(examine.getWindow().getDecorView(), R.id.btn_apply);
        MineScreens.awaitToast(Screens.app().getString(R.string.apply_sucess));
        Activity underReview = openOwnArticles();
        assertEquals("1", underReview.getIntent().getStringExtra("state"));
        assertTrue(openOwnArticles() instanceof PersonalNewsListActivity);
    }

    @Test
    public void theOwnArticlesShowOneListAfterTheScreenIsRecreated() {
        MineScreens.newMember();
        MineScreens.server("baseinfo_apply");
        MineScreens.server("baseinfo_getApplyState");
        Activity list = openOwnArticles();
        FragmentActivity recreated = (FragmentActivity) Screens.controller(list).recreate().get();
        List<Fragment> shown = new ArrayList<>();
        for (Fragment tab : recreated.getSupportFragmentManager().getFragments()) {
            if (tab.getId() == R.id.fragment_layout && !tab.isHidden()) {
                shown.add(tab);
            }
        }
        assertEquals(1, shown.size());
        assertTrue(shown.get(0) instanceof CustomInfoListFragment);
    }

    @Test
    public void writeAnArticleWithAPictureThenDeleteIt() {
        PersonalNewsListActivity list = openOwnArticlesAsWriter();
        PersonalNewsEditActivity editor = write(list, "Harbour lights");
        MineScreens.click(editor.getWindow().getDecorView(), R.id.tv_right);
        MineScreens.awaitToast("上传成功");
        assertTrue(editor.isFinishing());
        JSONArray articles = MineScreens.serverList("custominfo_queryListCustominfo");
        assertEquals(1, articles.size());
        assertEquals("Harbour lights", articles.getJSONObject(0).getString("infoTitle"));
        assertTrue(articles.getJSONObject(0).getJSONArray("customInfoItemList").getJSONObject(0).getString("imgUrl").contains("/files/"));

        ListView published = (ListView) MineScreens.fragment(list, CustomInfoListFragment.class).getView().findViewById(R.id.base_list);
        MineScreens.idleUntil("the article in the list", () -> published.getAdapter().getCount() == 1);
        published.performItemClick(null, 0, 0);
        ShadowActivity.IntentForResult opened = shadowOf(list).getNextStartedActivityForResult();
        PersonalNewsDetailActivity detail = (PersonalNewsDetailActivity) MineScreens.openStarted(opened.intent);
        MineScreens.click(detail.getWindow().getDecorView(), R.id.delete_button);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        MineScreens.idleUntil("the delete", detail::isFinishing);
        assertEquals(0, MineScreens.serverList("custominfo_queryListCustominfo").size());
    }

    @Test
    public void anArticleIsEditedFromItsDetail() {
        PersonalNewsListActivity list = openOwnArticlesAsWriter();
        PersonalNewsEditActivity again = publishThenEdit(list, "First title");
        typeInto(again, again.getWindow().getDecorView(), R.id.news_title_text, "Second title");
        MineScreens.click(again.getWindow().getDecorView(), R.id.tv_right);
        MineScreens.idleUntil("the update", () -> "Second title".equals(
                MineScreens.serverList("custominfo_queryListCustominfo").getJSONObject(0).getString("infoTitle")));
        assertEquals(1, MineScreens.serverList("custominfo_queryListCustominfo").size());
    }

    @Test
    public void anArticleEditedWithTwoNewPicturesKeepsEachParagraphOnce() {
        PersonalNewsListActivity list = openOwnArticlesAsWriter();
        PersonalNewsEditActivity again = publishThenEdit(list, "Two more pictures");
        ListView paragraphs = (ListView) again.findViewById(R.id.base_list);
        View header = paragraphs.getAdapter().getView(0, null, paragraphs);
        MineScreens.click(header, R.id.add_button);
        MineScreens.click(header, R.id.add_button);
        for (int paragraph = 0; paragraph < 2; paragraph++) {
            MineScreens.click(paragraphs.getAdapter().getView(paragraphs.getHeaderViewsCount() + paragraph, null, paragraphs), R.id.praagrahp_image);
            MineScreens.pick(again, MineScreens.picture("new" + paragraph + ".png"));
        }
        MineScreens.click(again.getWindow().getDecorView(), R.id.tv_right);
        MineScreens.idleUntil("the update", again::isFinishing);
        JSONArray items = MineScreens.serverList("custominfo_queryListCustominfo").getJSONObject(0).getJSONArray("customInfoItemList");
        assertEquals(3, items.size());
        assertNotEquals(items.getJSONObject(0).getString("imgUrl"), items.getJSONObject(1).getString("imgUrl"));
    }

    @Test
    public void anArticleLeftUnsubmittedIsKeptAsADraft() {
        PersonalNewsListActivity list = openOwnArticlesAsWriter();
        PersonalNewsEditActivity editor = write(list, "Half done");
        editor.onNavigationBack();
        MineScreens.awaitToast(Screens.app().getString(R.string.msg_draft_saved));
        MineScreens.click(list.getWindow().getDecorView(), R.id.draft_button);
        ListView drafts = (ListView) MineScreens.fragment(list, DraftFragment.class).getView().findViewById(R.id.base_list);
        MineScreens.idleUntil("the draft", () -> drafts.getAdapter().getCount() == 1);
        assertEquals(0, MineScreens.serverList("custominfo_queryListCustominfo").size());
    }

    @Test
    public void aDraftWithTwoPicturesIsSubmittedWithEachPictureInItsParagraph() {
        PersonalNewsListActivity list = openOwnArticlesAsWriter();
        PersonalNewsEditActivity editor = writeWithTwoPictures(list);
        ListView paragraphs = (ListView) editor.findViewById(R.id.base_list);
        typeInto(editor, editor.getWindow().getDecorView(), R.id.news_title_text, "Quay and pier");
        editor.onNavigationBack();
        MineScreens.awaitToast(Screens.app().getString(R.string.msg_draft_saved));
        MineScreens.click(list.getWindow().getDecorView(), R.id.draft_button);
        ListView drafts = (ListView) MineScreens.fragment(list, DraftFragment.class).getView().findViewById(R.id.base_list);
        MineScreens.idleUntil("the draft", () -> drafts.getAdapter().getCount() == 1);
        drafts.performItemClick(null, 0, 0);
        PersonalNewsEditActivity draft = (PersonalNewsEditActivity) MineScreens.openStarted(shadowOf(list).getNextStartedActivity());
        MineScreens.click(draft.getWindow().getDecorView(), R.id.tv_right);
        MineScreens.awaitToast("上传成功");
        JSONObject article = MineScreens.serverList("custominfo_queryListCustominfo").getJSONObject(0);
        JSONArray items = article.getJSONArray("customInfoItemList");
        assertEquals(2, items.size());
        for (int i = 0; i < items.size(); i++) {
            assertNotEquals("paragraph " + i + " shows the cover's upload", article.getString("infoImage"), items.getJSONObject(i).getString("imgUrl"));
        }
    }

    @Test
    public void aNewArticleWithATextParagraphFirstKeepsEachPictureInItsParagraph() {
        PersonalNewsListActivity list = openOwnArticlesAsWriter();
        PersonalNewsEditActivity editor = writeWithTwoPictures(list);
        ListView paragraphs = (ListView) editor.findViewById(R.id.base_list);
        MineScreens.click(paragraphs.getAdapter().getView(0, null, paragraphs), R.id.add_button);
        typeInto(editor, paragraphs.getAdapter().getView(paragraphs.getHeaderViewsCount(), null, paragraphs), R.id.praagrahp_text, "Words first");
        typeInto(editor, editor.getWindow().getDecorView(), R.id.news_title_text, "Words, then pictures");
        MineScreens.click(editor.getWindow().getDecorView(), R.id.tv_right);
        MineScreens.awaitToast("上传成功");
        JSONArray items = MineScreens.serverList("custominfo_queryListCustominfo").getJSONObject(0).getJSONArray("customInfoItemList");
        assertEquals(3, items.size());
        assertEquals("Words first", items.getJSONObject(0).getString("text"));
        assertEquals("", items.getJSONObject(0).getString("imgUrl"));
        assertTrue(items.getJSONObject(1).getString("imgUrl").contains("/files/"));
        assertTrue(items.getJSONObject(2).getString("imgUrl").contains("/files/"));
        assertNotEquals(items.getJSONObject(1).getString("imgUrl"), items.getJSONObject(2).getString("imgUrl"));
    }

    @Test
    public void anArticleNeedsATitle() {
        MineScreens.newMember();
        shadowOf(Screens.app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        PersonalNewsEditActivity editor = (PersonalNewsEditActivity) MineScreens.openVia(host -> Navigator.openPersonalNewsEditor(host, 1, null));
        MineScreens.pick(editor, MineScreens.picture("title.png"));
        ListView paragraphs = (ListView) editor.findViewById(R.id.base_list);
        MineScreens.idleUntil("the picture's paragraph", () -> paragraphs.getAdapter().getCount() > 1);
        MineScreens.click(editor.getWindow().getDecorView(), R.id.tv_right);
        MineScreens.awaitToast(Screens.app().getString(R.string.msg_edit_title));
    }

    /** Starts an article from the list's edit menu: a picture and a title. */
    /** A member whose application to write is accepted opens the own articles. */
    private static PersonalNewsListActivity openOwnArticlesAsWriter() {
        MineScreens.newMember();
        MineScreens.server("baseinfo_apply");
        MineScreens.server("baseinfo_getApplyState");
        shadowOf(Screens.app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        return (PersonalNewsListActivity) openOwnArticles();
    }

    /** Taps the field id under root, types text on the text screen it opens and hands it back to the editor. */
    private static void typeInto(PersonalNewsEditActivity editor, View root, int id, String text) {
        MineScreens.click(root, id);
        ShadowActivity.IntentForResult asked = shadowOf(editor).getNextStartedActivityForResult();
        shadowOf(editor).getNextStartedActivity();
        TextEditActivity typing = (TextEditActivity) MineScreens.openStarted(asked.intent);
        MineScreens.type(typing.getWindow().getDecorView(), R.id.text_edit, text);
        MineScreens.click(typing.getWindow().getDecorView(), R.id.tv_right);
        shadowOf(editor).receiveResult(asked.intent, shadowOf(typing).getResultCode(), shadowOf(typing).getResultIntent());
    }

    /** Writes and submits an article with one picture, then opens it again in the editor from its detail. */
    private static PersonalNewsEditActivity publishThenEdit(PersonalNewsListActivity list, String title) {
        PersonalNewsEditActivity editor = write(list, title);
        MineScreens.click(editor.getWindow().getDecorView(), R.id.tv_right);
        MineScreens.awaitToast("上传成功");
        ListView published = (ListView) MineScreens.fragment(list, CustomInfoListFragment.class).getView().findViewById(R.id.base_list);
        MineScreens.idleUntil("the article in the list", () -> published.getAdapter().getCount() == 1);
        published.performItemClick(null, 0, 0);
        PersonalNewsDetailActivity detail = (PersonalNewsDetailActivity) MineScreens.openStarted(shadowOf(list).getNextStartedActivityForResult().intent);
        shadowOf(list).getNextStartedActivity();
        MineScreens.clickMenu(detail, R.id.edit);
        MineScreens.idleUntil("the editor", () -> shadowOf(detail).peekNextStartedActivity() != null);
        return (PersonalNewsEditActivity) MineScreens.openStarted(shadowOf(detail).getNextStartedActivity());
    }

    /** A new article with two pictures picked at once, each in a paragraph of its own. */
    private static PersonalNewsEditActivity writeWithTwoPictures(PersonalNewsListActivity list) {
        MineScreens.clickMenu(list, R.id.edit);
        PersonalNewsEditActivity editor = (PersonalNewsEditActivity) MineScreens.openStarted(shadowOf(list).getNextStartedActivity());
        MineScreens.pick(editor, MineScreens.picture("quay.png"), MineScreens.picture("pier.png"));
        ListView paragraphs = (ListView) editor.findViewById(R.id.base_list);
        MineScreens.idleUntil("the pictures' paragraphs", () -> paragraphs.getAdapter().getCount() > 2);
        return editor;
    }

    private static PersonalNewsEditActivity write(PersonalNewsListActivity list, String title) {
        MineScreens.clickMenu(list, R.id.edit);
        PersonalNewsEditActivity editor = (PersonalNewsEditActivity) MineScreens.openStarted(shadowOf(list).getNextStartedActivity());
        MineScreens.pick(editor, MineScreens.picture("harbour.png"));
        ListView paragraphs = (ListView) editor.findViewById(R.id.base_list);
        MineScreens.idleUntil("the picture's paragraph", () -> paragraphs.getAdapter().getCount() > 1);
        typeInto(editor, editor.getWindow().getDecorView(), R.id.news_title_text, title);
        return editor;
    }
}
