package com.ixvetor.news.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ixvetor.news.R;
import com.ixvetor.news.Screens;
import com.ixvetor.news.navigation.Navigator;
import com.ixvetor.news.ui.mine.EditCityFragment;
import com.ixvetor.news.ui.mine.EditHobbyFragment;
import com.ixvetor.news.ui.mine.EditInfoFragment;
import com.ixvetor.news.ui.mine.EditLableFragment;
import com.ixvetor.news.ui.mine.EditScanFragment;
import com.ixvetor.news.ui.mine.PersonalizedSignFragment;
import com.ixvetor.plugin.photoalbum.widget.ImageViewerFragment;

import java.util.Collections;
import java.util.List;

import z.sye.space.library.UnsignedRecyclerView;


import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** Editing the profile in the personal centre: fields, pictures, hobbies, tags, region, signature. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    @ClassRule
    public static final TestRule SERVER = Screens.atStubServer();

    @Rule
    public final TestRule screens = Screens.closingScreens();

    /** Signs in and opens the profile editor as the side menu's user entry does. */
    private static EditInfoFragment openEditor(String nickname) {
        FragmentActivity centre = (FragmentActivity) MineScreens.openVia(
                host -> Navigator.openPersonalCenterIfAllowed(host, "EditInfoFragment"));
        EditInfoFragment editor = MineScreens.fragment(centre, EditInfoFragment.class);
        EditText name = (EditText) editor.getView().findViewById(R.id.et_nickname);
        MineScreens.idleUntil("the profile", () -> name.getText().toString().startsWith(nickname));
        return editor;
    }

    private static void save(EditInfoFragment editor) {
        Activity centre = editor.getActivity();
        MineScreens.click(editor.getView(), R.id.tv_right);
        MineScreens.idleUntil("the profile to be saved", centre::isFinishing);
        MineScreens.close(centre);
    }

    /** Opens the tags page from the editor and waits for the tags it offers. */
    private static EditLableFragment openTags(EditInfoFragment editor) {
        MineScreens.click(editor.getView(), R.id.iv_edit_lable);
        EditLableFragment tags = MineScreens.fragment(editor.getActivity(), EditLableFragment.class);
        MineScreens.idleUntil("the tags", () -> !offered(tags).isEmpty());
        return tags;
    }

    private static List<String> offered(EditLableFragment tags) {
        UnsignedRecyclerView offered = (UnsignedRecyclerView) tags.getView().findViewById(R.id.unsignedView);
        return offered.getAdapter() == null ? Collections.emptyList() : offered.getDatas();
    }

    @Test
    public void profileFieldsAndPicturesAreReadBackFromTheServer() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        MineScreens.newMember();
        EditInfoFragment editor = openEditor("User");
        View page = editor.getView();
        ViewGroup photos = (ViewGroup) page.findViewById(R.id.gv_edit_bg);
        int before = photos.getChildCount();
        photos.getChildAt(before - 1).findViewById(R.id.media_thumb).performClick();
        MineScreens.pick(editor.getActivity(), MineScreens.picture("picked.png"));
        assertEquals(before + 1, photos.getChildCount());
        MineScreens.click(page, R.id.tv_costom_bg);
        MineScreens.pick(editor.getActivity(), MineScreens.picture("picked.png"));
        MineScreens.type(page, R.id.et_nickname, "Leo the Second");
        MineScreens.type(page, R.id.et_edit_hometown, "Harbour Town");
        save(editor);

        JSONObject profile = MineScreens.server("memberexpand_getMemberexpand");
        assertEquals("Leo the Second", profile.getString("memberPetName"));
        assertEquals("Harbour Town", profile.getString("hometown"));
        assertEquals(before, profile.getJSONArray("memberImg").size());
        assertTrue(profile.getString("memberBackground"), profile.getString("memberBackground").contains("/files/"));
        EditInfoFragment again = openEditor("Leo the Second");
        assertEquals("Harbour Town", ((TextView) again.getView().findViewById(R.id.et_edit_hometown)).getText().toString());
    }

    @Test
    public void replacingAPictureReplacesTheOneShownInTheViewer() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        MineScreens.newMember();
        EditInfoFragment editor = openEditor("User");
        ViewGroup photos = (ViewGroup) editor.getView().findViewById(R.id.gv_edit_bg);
        photos.getChildAt(photos.getChildCount() - 1).findViewById(R.id.media_thumb).performClick();
        MineScreens.pick(editor.getActivity(), MineScreens.picture("first.png"), MineScreens.picture("second.png"));
        save(editor);
        String first = MineScreens.server("memberexpand_getMemberexpand").getJSONArray("memberImg").getJSONObject(0).getString("memberImgId");

        EditInfoFragment again = openEditor("User");
        ViewGroup shown = (ViewGroup) again.getView().findViewById(R.id.gv_edit_bg);
        MineScreens.idleUntil("the two pictures", () -> shown.getChildCount() == 3);
        shown.getChildAt(0).findViewById(R.id.media_thumb).performClick();
        ImageViewerFragment viewer = MineScreens.fragment(again.getActivity(), ImageViewerFragment.class);
        ((ViewPager) viewer.getView().findViewById(R.id.vpImageView)).setCurrentItem(1, false);
        MineScreens.click(viewer.getView(), R.id.replace_button);
        MineScreens.pick(again.getActivity(), MineScreens.picture("third.png"));
        save(again);

        com.alibaba.fastjson.JSONArray kept = MineScreens.server("memberexpand_getMemberexpand").getJSONArray("memberImg");
        assertEquals(2, kept.size());
        assertEquals(first, kept.getJSONObject(0).getString("memberImgId"));
    }

    @Test
    public void anEmptyNicknameIsNotSaved() {
        MineScreens.newMember();
        EditInfoFragment editor = openEditor("User");
        String name = ((TextView) editor.getView().findViewById(R.id.et_nickname)).getText().toString();
        MineScreens.type(editor.getView(), R.id.et_nickname, "");
        MineScreens.click(editor.getView(), R.id.tv_right);
        MineScreens.awaitToast(RuntimeEnvironment.getApplication().getString(R.string.edit_user_name_null));
        assertEquals(name, MineScreens.server("memberexpand_getMemberexpand").getString("memberPetName"));
    }

    @Test
    public void anIncomeTooLargeForANumberIsNotSaved() {
        MineScreens.newMember();
        EditInfoFragment editor = openEditor("User");
        MineScreens.type(editor.getView(), R.id.et_edit_annual_income, "3000000000");
        MineScreens.click(editor.getView(), R.id.tv_right);
        MineScreens.awaitToast("数字格式不正确");
        assertFalse(editor.getActivity().isFinishing());
    }

    @Test
    public void hobbiesTagsSignatureAndRegionAreSaved() {
        MineScreens.newMember();
        EditInfoFragment editor = openEditor("User");
        FragmentActivity centre = editor.getActivity();
        View page = editor.getView();

        MineScreens.click(page, R.id.iv_edit_hobby);
        EditHobbyFragment hobbies = MineScreens.fragment(centre, EditHobbyFragment.class);
        android.support.v7.widget.RecyclerView list = (android.support.v7.widget.RecyclerView) hobbies.getView().findViewById(R.id.rv_hobby);
        MineScreens.idleUntil("the hobbies", () -> list.getAdapter().getItemCount() > 0);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        View box = list.findViewById(R.id.cb_lable);
        box.performClick();
        MineScreens.clickMenu(hobbies, R.id.finish);

        MineScreens.fragment(centre, EditInfoFragment.class);
        MineScreens.click(page, R.id.iv_edit_lable);
        EditLableFragment tags = MineScreens.fragment(centre, EditLableFragment.class);
        android.support.v7.widget.RecyclerView offered = (android.support.v7.widget.RecyclerView) tags.getView().findViewById(R.id.unsignedView);
        MineScreens.idleUntil("the tags", () -> offered.getAdapter() != null && offered.getAdapter().getItemCount() > 0);
        offered.measure(0, 0);
        offered.layout(0, 0, 1000, 4000);
        offered.getChildAt(0).performClick();
        MineScreens.clickMenu(tags, R.id.finish);

        MineScreens.fragment(centre, EditInfoFragment.class);
        MineScreens.click(page, R.id.rl_edit_sign);
        PersonalizedSignFragment sign = MineScreens.fragment(centre, PersonalizedSignFragment.class);
        MineScreens.type(sign.getView(), R.id.et_sign, "Out at sea");
        MineScreens.clickMenu(sign, R.id.finish);

        MineScreens.fragment(centre, EditInfoFragment.class);
        MineScreens.click(page, R.id.rl_edit_country);
        EditCityFragment region = MineScreens.fragment(centre, EditCityFragment.class);
        android.support.v7.widget.RecyclerView countries = (android.support.v7.widget.RecyclerView) region.getView().findViewById(R.id.rv_city);
        MineScreens.idleUntil("the countries", () -> countries.getAdapter().getItemCount() > 0);
        countries.measure(0, 0);
        countries.layout(0, 0, 1000, 4000);
        TextView first = (TextView) countries.findViewById(R.id.tv_country);
        String country = first.getText().toString();
        first.performClick();

        MineScreens.fragment(centre, EditInfoFragment.class);
        assertEquals("Out at sea", ((TextView) page.findViewById(R.id.tv_edit_sign)).getText().toString());
        save(editor);

        JSONObject profile = MineScreens.server("memberexpand_getMemberexpand");
        assertEquals("Out at sea", profile.getString("signature"));
        assertEquals(country, profile.getString("location"));
        assertTrue(profile.getJSONArray("interest").size() > 0);
        assertTrue(profile.getJSONArray("memberTag").size() > 0);
    }

    @Test
    public void theIndustryIsKeptOnSaveAndChangedWithTheChosenOccupation() {
        MineScreens.newMember();
        MineScreens.server("memberexpand_updateMemberexpand", "occupation", "Health", "occupationItem", "Nurse");
        save(openEditor("User"));
        JSONObject profile = MineScreens.server("memberexpand_getMemberexpand");
        assertEquals("Health", profile.getString("occupation"));
        assertEquals("Nurse", profile.getString("occupationItem"));

        EditInfoFragment editor = openEditor("User");
        MineScreens.idleUntil("the occupations", () -> !((List<?>) ReflectionHelpers.getField(editor, "occupations")).isEmpty());
        MineScreens.click(editor.getView(), R.id.rl_edit_occupation);
        Screens.shownDialog().findViewById(R.id.tv_sure).performClick();
        save(editor);
        profile = MineScreens.server("memberexpand_getMemberexpand");
        assertEquals("Education", profile.getString("occupation"));
        assertEquals("Teacher", profile.getString("occupationItem"));
    }

    @Test
    public void finishingTheTagsKeepsTheChosenOnesAndOffersAnOwnLabelAgain() {
        MineScreens.newMember();
        MineScreens.server("memberexpand_updateMemberexpand", "memberTagList", "Sporty");
        EditInfoFragment editor = openEditor("User");
        EditLableFragment tags = openTags(editor);
        MineScreens.click(tags.getView(), R.id.tv_lable_add);
        android.app.AlertDialog add = (android.app.AlertDialog) Screens.shownDialog();
        ((EditText) add.findViewById(R.id.et_add_lable)).setText("Sailor");
        add.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        MineScreens.clickMenu(tags, R.id.finish);
        MineScreens.idleUntil("the tags page to close", () -> !tags.isAdded());
        assertEquals("[\"Sporty\"]", MineScreens.server("memberexpand_getMemberexpand").getString("memberTag"));
        assertTrue(offered(openTags(editor)).contains("Sailor"));
    }

    @Test
    public void myQrCardShowsTheCode() {
        MineScreens.newMember();
        EditInfoFragment editor = openEditor("User");
        MineScreens.click(editor.getView(), R.id.rl_edit_scan);
        EditScanFragment card = MineScreens.fragment(editor.getActivity(), EditScanFragment.class);
        ImageView code = (ImageView) card.getView().findViewById(R.id.iv_scan);
        MineScreens.idleUntil("the QR code", () -> code.getDrawable() != null);
    }

    @Test
    public void myPostsAreListed() {
        MineScreens.newMember();
        MineScreens.server("lifeshare_add", "lifeshareContent", "Sunset at the pier");
        EditInfoFragment editor = openEditor("User");
        MineScreens.click(editor.getView(), R.id.rl_my_dynamic);
        android.support.v7.widget.RecyclerView posts = (android.support.v7.widget.RecyclerView) MineScreens
                .fragment(editor.getActivity(), com.ixvetor.news.ui.socialcontact.DynamicListFragment.class).getView().findViewById(R.id.recyclerview);
        View post = MineScreens.awaitRows(posts, R.id.tv_content, 1).get(0);
        assertEquals("Sunset at the pier", ((TextView) post.findViewById(R.id.tv_content)).getText().toString());
    }
}
