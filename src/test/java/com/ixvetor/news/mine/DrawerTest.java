package com.ixvetor.news.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixvetor.news.R;
import com.ixvetor.news.Screens;
import com.ixvetor.news.ui.MainActivity;
import com.ixvetor.news.ui.mine.AddFriendFragment;
import com.ixvetor.news.ui.mine.LifeServiceListFragment2;
import com.ixvetor.news.ui.mine.PersonUpdataLifeFragment;
import com.ixvetor.news.ui.mine.PersonalLifeFragment;
import com.ixvetor.news.ui.mine.TraveApplyListFragment;
import com.ixvetor.news.ui.socialcontact.QueryFriendSearchFragment;
import com.ixvetor.news.ui.webview.AddPublishingWebActivity;

import java.util.List;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The side menu's travel applications, life services and adding friends. */
@RunWith(RobolectricTestRunner.class)
public class DrawerTest {

    @ClassRule
    public static final TestRule SERVER = Screens.atStubServer();

    @Rule
    public final TestRule screens = Screens.closingScreens();

    @Test
    public void aWaitingTravelApplicationIsWithdrawn() {
        MineScreens.newMember();
        MineScreens.server("travel_addTravelapply", "travelId", "801", "memberName", "Ann Lee", "memberPhone", "13700000009");
        FragmentActivity centre = (FragmentActivity) MineScreens.drawer(MineScreens.openMain(), R.id.tv_drawer_travel);
        View page = MineScreens.fragment(centre, TraveApplyListFragment.class).getView();
        RecyclerView list = (RecyclerView) page.findViewById(R.id.recycle_view);
        MineScreens.idleUntil("the replied tab", () -> !page.findViewById(R.id.replied).isEnabled());
        assertTrue(MineScreens.rows(list, R.id.travel_title).isEmpty());
        MineScreens.click(page, R.id.not_return);
        View row = MineScreens.awaitRows(list, R.id.travel_title, 1).get(0);
        row.findViewById(R.id.deleted).performClick();
        MineScreens.idleUntil("the withdrawal", () -> MineScreens.rows(list, R.id.travel_title).isEmpty());
        assertEquals(0, MineScreens.serverList("travel_queryListTravelapply").size());
    }

    @Test
    public void myLifeServiceIsTakenOffPutOnAndDeleted() {
        MineScreens.newMember();
        MineScreens.server("service_save", "moduleId", "1", "serviceTypeId", "1", "title", "Tea Corner");
        FragmentActivity centre = (FragmentActivity) MineScreens.drawer(MineScreens.openMain(), R.id.tv_drawer_life);
        RecyclerView list = (RecyclerView) MineScreens.fragment(centre, LifeServiceListFragment2.class).getView().findViewById(R.id.recyclerview);
        View row = MineScreens.awaitRows(list, R.id.down_frame, 1).get(0);
        row.findViewById(R.id.down_frame).performClick();
        MineScreens.awaitToast(Screens.app().getString(R.string.withdraw_success));
        assertEquals("0", MineScreens.serverList("service_queryListService", "memberId", com.ixvetor.libs.prefs.UserPrefs.getMemberId(Screens.app())).getJSONObject(0).getString("isPut"));
        MineScreens.rows(list, R.id.up_frame).get(0).findViewById(R.id.up_frame).performClick();
        MineScreens.awaitToast(Screens.app().getString(R.string.shelve_success));
        assertEquals("1", MineScreens.serverList("service_queryListService", "memberId", com.ixvetor.libs.prefs.UserPrefs.getMemberId(Screens.app())).getJSONObject(0).getString("isPut"));

        MineScreens.rows(list, R.id.edit).get(0).findViewById(R.id.edit).performClick();
        Intent edit = shadowOf(centre).getNextStartedActivity();
        assertEquals(AddPublishingWebActivity.class.getName(), edit.getComponent().getClassName());
        assertTrue(edit.getBooleanExtra("isEdit", false));

        MineScreens.rows(list, R.id.delete).get(0).findViewById(R.id.delete).performClick();
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        MineScreens.idleUntil("the delete", () -> MineScreens.serverList("service_queryListService", "memberId", com.ixvetor.libs.prefs.UserPrefs.getMemberId(Screens.app())).isEmpty());
    }

    @Test
    public void twoOfMyLifeServicesAreTakenOffOneRightAfterTheOther() {
        MineScreens.newMember();
        MineScreens.server("service_save", "moduleId", "1", "serviceTypeId", "1", "title", "Tea Corner");
        MineScreens.server("service_save", "moduleId", "1", "serviceTypeId", "1", "title", "Book Nook");
        FragmentActivity centre = (FragmentActivity) MineScreens.drawer(MineScreens.openMain(), R.id.tv_drawer_life);
        RecyclerView list = (RecyclerView) MineScreens.fragment(centre, LifeServiceListFragment2.class).getView().findViewById(R.id.recyclerview);
        List<View> rows = MineScreens.awaitRows(list, R.id.down_frame, 2);
        Screens.idleUntil(1000, () -> false); // the list's loads on opening are over before the taps
        rows.get(0).findViewById(R.id.down_frame).performClick();
        rows.get(1).findViewById(R.id.down_frame).performClick();
        MineScreens.idleUntil("both rows taken off", () -> {
            for (View row : MineScreens.rows(list, R.id.up_frame)) {
                if (row.findViewById(R.id.up_frame).getVisibility() != View.VISIBLE) {
                    return false;
                }
            }
            return true;
        });
    }

    @Test
    public void myLifeServicesAreShownByCategory() {
        MineScreens.newMember();
        MineScreens.server("service_save", "moduleId", "1", "serviceTypeId", "1", "title", "Tea Corner");
        FragmentActivity centre = (FragmentActivity) MineScreens.drawer(MineScreens.openMain(), R.id.tv_drawer_life);
        PersonalLifeFragment life = MineScreens.fragment(centre, PersonalLifeFragment.class);
        MineScreens.click(life.getView(), R.id.tv_right);
        RecyclerView categories = (RecyclerView) shadowOf(Screens.app()).getLatestPopupWindow().getContentView().findViewById(R.id.rv_pop);
        List<View> choices = MineScreens.awaitRows(categories, R.id.text, 2);
        choices.get(1).findViewById(R.id.text).performClick();
        RecyclerView list = (RecyclerView) MineScreens.fragment(centre, PersonUpdataLifeFragment.class).getView().findViewById(R.id.recyclerview);
        MineScreens.idleUntil("the category's services", () -> MineScreens.rows(list, R.id.title).size() == 1);
    }

    @Test
    public void addFriendsOffersInvitationsAndFindsAMemberByPhone() {
        String phone = MineScreens.newMember();
        MineScreens.newMember();
        MainActivity main = MineScreens.openMain();
        MineScreens.click(main.getWindow().getDecorView(), R.id.tv_drawer_add_friend);
        AddFriendFragment add = MineScreens.fragment(main, AddFriendFragment.class);
        RecyclerView invitations = (RecyclerView) add.getView().findViewById(R.id.recyclerview);
        assertEquals(5, MineScreens.awaitRows(invitations, R.id.tv_icon, 5).size());
        MineScreens.click(add.getView(), R.id.lin_search);
        View search = MineScreens.fragment(main, QueryFriendSearchFragment.class).getView();
        MineScreens.type(search, R.id.edit_search, phone);
        MineScreens.click(search, R.id.tv_search);
        RecyclerView found = (RecyclerView) search.findViewById(R.id.recyclerview);
        MineScreens.awaitRows(found, R.id.tv_add, 1);
    }
}
