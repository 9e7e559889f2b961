package com.ixvetor.news.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.ixvetor.news.R;
import com.ixvetor.news.Screens;
import com.ixvetor.news.ui.MainActivity;
import com.ixvetor.news.ui.socialcontact.FriendsDynamicFragment;
import com.ixvetor.news.ui.socialcontact.MyLocationActivity;
import com.ixvetor.news.ui.socialcontact.SnsUploadFragment;
import com.ixvetor.libs.widgets.MGridLayout;
import com.wq.photo.PhotoPickActivity;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** Posting a dynamic with text, an emoticon from the panel, a place and two photos; another member sees it. */
@RunWith(RobolectricTestRunner.class)
public class PostTest {

    @ClassRule
    public static final TestRule SERVER = Screens.atStubServer(SocialScreens.RIVERSIDE);

    @Rule
    public final TestRule screens = Screens.closingScreens();

    @Test
    public void emptyDynamicIsNotSent() {
        SocialScreens.login(SocialScreens.SAM, "secret3");
        MainActivity main = SocialScreens.openSocialTab();
        SocialScreens.fragment(main, FriendsDynamicFragment.class);
        main.findViewById(R.id.img_right).performClick();
        SnsUploadFragment upload = SocialScreens.fragment(main, SnsUploadFragment.class);
        upload.getView().findViewById(R.id.tv_right).performClick();
        SocialScreens.awaitToast(main.getString(R.string.sns_upload_talking_sns));
        assertTrue(upload.isAdded());
    }

    @Test
    public void postedDynamicWithPhotosReachesTheOtherMembersFeed() throws Exception {
        SocialScreens.allowLocation();
        SnsUploadFragment upload = leoOpensThePostScreen();
        MainActivity main = (MainActivity) upload.getActivity();
        View page = upload.getView();
        TextView text = page.findViewById(R.id.sns_desc_tv);
        text.setText("Picnic by the river ");
        ((android.widget.EditText) text).setSelection(text.length());
        page.findViewById(R.id.say_footer).findViewById(R.id.album_comment_mode_iv).performClick();
        GridView smileys = SocialScreens.await("the emoticons", () -> findGrid(page));
        smileys.getChildAt(0).performClick();
        assertEquals("Picnic by the river [smile]", text.getText().toString());
        assertEquals(1, ((android.text.Spanned) text.getText()).getSpans(0, text.length(),
                com.ixvetor.plugin.sns.bean.EmojiconSpan.class).length);

        page.findViewById(R.id.ll_location_select).performClick();
        SocialScreens.forResult(main, MyLocationActivity.class, places -> {
            RecyclerView list = places.findViewById(R.id.recyclerview);
            SocialScreens.idleUntil("the places", () -> SocialScreens.rows(list) > 2);
            View second = SocialScreens.await("the places laid out", () -> {
                SocialScreens.layoutTall(list);
                return list.getChildCount() > 2 ? list.getChildAt(2) : null;
            });
            second.performClick();
        });
        String place = ((TextView) page.findViewById(R.id.tv_place)).getText().toString();

        MGridLayout photos = page.findViewById(R.id.gv_photos);
        pickPhotos(main, photos, 0, 1);
        SocialScreens.idleUntil("two photos in the grid", () -> photos.getChildCount() == 3);

        page.findViewById(R.id.tv_right).performClick();
        SocialScreens.idleUntil("the post screen to close", () -> !upload.isAdded());
        SocialScreens.closeAll();

        String shown = SocialScreens.texts(postWithTwoPhotosSeenBySam("Picnic by the river"));
        assertTrue(shown, shown.contains(place));
        assertTrue(shown, shown.contains("Leo"));
    }

    @Test
    public void photosPickedInTwoGoesAreAllPostedAndShownWhole() throws Exception {
        SnsUploadFragment upload = leoOpensThePostScreen();
        MainActivity main = (MainActivity) upload.getActivity();
        View page = upload.getView();
        ((TextView) page.findViewById(R.id.sns_desc_tv)).setText("Two walks along the river");
        MGridLayout photos = page.findViewById(R.id.gv_photos);
        pickPhotos(main, photos, 0);
        pickPhotos(main, photos, 1);
        SocialScreens.idleUntil("two photos in the grid", () -> photos.getChildCount() == 3);
        page.findViewById(R.id.tv_right).performClick();
        SocialScreens.idleUntil("the post screen to close", () -> !upload.isAdded());
        SocialScreens.closeAll();

        ViewGroup grid = postWithTwoPhotosSeenBySam("Two walks along the river").findViewById(R.id.images_list);
        // the grid is as tall as its pictures, so none is cut off
        assertTrue(grid.getHeight() + " < " + grid.getChildAt(0).getBottom(),
                grid.getHeight() >= grid.getChildAt(0).getBottom());
    }

    /** Leo, with two pictures in the gallery, opens the post screen from the social tab. */
    private static SnsUploadFragment leoOpensThePostScreen() throws Exception {
        SocialScreens.gallery(SocialScreens.picture("red.png", 0xCC2222), SocialScreens.picture("blue.png", 0x2222CC));
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        SocialScreens.login(SocialScreens.LEO, "secret1");
        MainActivity main = SocialScreens.openSocialTab();
        SocialScreens.fragment(main, FriendsDynamicFragment.class);
        main.findViewById(R.id.img_right).performClick();
        return SocialScreens.fragment(main, SnsUploadFragment.class);
    }

    private static void pickPhotos(MainActivity main, MGridLayout photos, int... pictures) {
        photos.getChildAt(photos.getChildCount() - 1).findViewById(R.id.media_thumb).performClick();
        SocialScreens.forResult(main, PhotoPickActivity.class, picker -> {
            GridView grid = SocialScreens.await("the gallery", () -> findGrid(picker.getWindow().getDecorView()));
            for (int picture : pictures) {
                grid.performItemClick(null, picture, picture);
            }
            SocialScreens.clickText(picker.getWindow().getDecorView(), "Done");
        });
    }

    /** Sam's feed row of the post with this text, once its two photos show. */
    private static View postWithTwoPhotosSeenBySam(String text) {
        SocialScreens.login(SocialScreens.SAM, "secret3");
        FriendsDynamicFragment feed = SocialScreens.fragment(SocialScreens.openSocialTab(), FriendsDynamicFragment.class);
        RecyclerView list = feed.getView().findViewById(R.id.recyclerview);
        View row = SocialScreens.await("the new dynamic in the feed", () -> {
            SocialScreens.layoutTall(list);
            return SocialScreens.rowWithText(list, text);
        });
        ViewGroup grid = row.findViewById(R.id.images_list);
        SocialScreens.idleUntil("the two photos", () -> {
            SocialScreens.layoutTall(list);
            return grid.getChildCount() == 2;
        });
        return row;
    }

    private static GridView findGrid(View view) {
        if (view instanceof GridView && ((GridView) view).getCount() > 0) {
            return (GridView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                GridView g = findGrid(((android.view.ViewGroup) view).getChildAt(i));
                if (g != null) {
                    return g;
                }
            }
        }
        return null;
    }
}
