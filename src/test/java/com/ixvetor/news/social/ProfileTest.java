package com.ixvetor.news.social;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.ixvetor.libs.bean.QrcodeUserInfoBean;
import com.ixvetor.libs.prefs.UserPrefs;
import com.ixvetor.news.R;
import com.ixvetor.news.Screens;
import com.ixvetor.news.ui.socialcontact.DynamicListFragment;
import com.ixvetor.news.ui.socialcontact.PersonalInfoFragment;
import com.ixvetor.news.ui.socialcontact.PersonnalActivity;
import com.ixvetor.news.ui.socialcontact.ScanQrcodeActivity;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A member's profile opened from the feed or their card: their dynamics, ending the friendship, the blacklist. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    @ClassRule
    public static final TestRule SERVER = Screens.atStubServer(SocialScreens.RIVERSIDE);

    @Rule
    public final TestRule screens = Screens.closingScreens();

    /** The member taps the publisher of the dynamic in the feed. */
    private static PersonnalActivity profileFromFeed(String phone, String password, String dynamic) {
        RecyclerView feed = SocialScreens.feed(phone, password);
        SocialScreens.row(feed, dynamic).findViewById(R.id.img_avatar).performClick();
        return SocialScreens.follow((android.app.Activity) feed.getContext(), PersonnalActivity.class);
    }

    private static TextView text(View page, int id) {
        return page.findViewById(id);
    }

    @Test
    public void profileShowsTheMemberAndTheirDynamics() {
        PersonnalActivity profile = profileFromFeed(SocialScreens.LEO, "secret1", "Derby day! Who else is going?");
        PersonalInfoFragment info = SocialScreens.fragment(profile, PersonalInfoFragment.class);
        View page = info.getView();
        SocialScreens.idleUntil("Sam's profile", () -> "Sam".contentEquals(text(page, R.id.tv_info_nickname).getText()));
        SocialScreens.idleUntil("the friendship", () ->
                profile.getString(R.string.info_delete_friend).contentEquals(text(page, R.id.add_friends).getText()));

        page.findViewById(R.id.tv_dynamic).performClick();
        DynamicListFragment dynamics = SocialScreens.fragment(profile, DynamicListFragment.class);
        RecyclerView list = dynamics.getView().findViewById(R.id.recyclerview);
        SocialScreens.row(list, "Training for the marathon");
        String shown = SocialScreens.texts(list);
        assertTrue(shown, shown.contains("Derby day!"));
        assertFalse(shown, shown.contains("Sunset over the river tonight."));
    }

    @Test
    public void scanningAMembersCardOpensTheirProfile() {
        SocialScreens.login(SocialScreens.LEO, "secret1");
        QrcodeUserInfoBean card = new QrcodeUserInfoBean(); // Leo's card, as EditScanFragment writes it
        card.setActionTag(65400);
        card.setMobAccount(UserPrefs.getUser(Screens.app()).getEasemobAccount());
        SocialScreens.login(SocialScreens.SAM, "secret3");
        ScanQrcodeActivity scanner = SocialScreens.open(ScanQrcodeActivity.class, null);
        scanner.onScanQRCodeSuccess(JSON.toJSONString(card));
        PersonnalActivity profile = SocialScreens.follow(scanner, PersonnalActivity.class);
        View page = SocialScreens.fragment(profile, PersonalInfoFragment.class).getView();
        SocialScreens.idleUntil("Leo's profile", () -> "Leo".contentEquals(text(page, R.id.tv_info_nickname).getText()));
        page.findViewById(R.id.tv_dynamic).performClick();
        RecyclerView list = SocialScreens.fragment(profile, DynamicListFragment.class).getView().findViewById(R.id.recyclerview);
        SocialScreens.row(list, "Trying the new noodle place on Old Street.");
    }

    @Test
    public void scanningPlainTextClosesTheScanner() {
        ScanQrcodeActivity scanner = SocialScreens.open(ScanQrcodeActivity.class, null);
        scanner.onScanQRCodeSuccess("Meet at the north gate at six");
        assertTrue(scanner.isFinishing());
    }

    @Test
    public void endTheFriendshipThenBlockAndUnblock() {
        PersonnalActivity profile = profileFromFeed(SocialScreens.AVA, "secret4", "Sunset over the river tonight.");
        View page = SocialScreens.fragment(profile, PersonalInfoFragment.class).getView();
        TextView friend = text(page, R.id.add_friends);
        TextView block = text(page, R.id.report);
        SocialScreens.idleUntil("the friendship", () -> profile.getString(R.string.info_delete_friend).contentEquals(friend.getText()));
        friend.performClick();
        SocialScreens.confirm();
        SocialScreens.idleUntil("no longer friends", () -> profile.getString(R.string.info_add_friend).contentEquals(friend.getText()));

        SocialScreens.idleUntil("not blocked", () -> profile.getString(R.string.info_into_report).contentEquals(block.getText()));
        block.performClick();
        SocialScreens.confirm();
        SocialScreens.idleUntil("blocked", () -> profile.getString(R.string.remove_report).contentEquals(block.getText()));
        block.performClick();
        SocialScreens.idleUntil("unblocked", () -> profile.getString(R.string.info_into_report).contentEquals(block.getText()));
    }
}
