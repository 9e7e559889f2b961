package com.ixvetor.news.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.Intent;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ixvetor.news.R;
import com.ixvetor.news.Screens;
import com.ixvetor.news.navigation.Navigator;
import com.ixvetor.news.ui.MainActivity;
import com.ixvetor.news.ui.socialcontact.AddAddressBookFragment;
import com.ixvetor.news.ui.socialcontact.ContactLisFragment;
import com.ixvetor.news.ui.socialcontact.NewFriendsMsgActivity;
import com.ixvetor.news.ui.socialcontact.QueryFriendSearchFragment;
import com.ixvetor.news.utils.AppHelper;
import com.lib.greendao.base.DBManager;
import com.lib.greendao.base.UserFriendDbManager;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.util.ReflectionHelpers;

/** Finding a member, asking to be friends, the request accepted, the friend in the contacts. */
@RunWith(RobolectricTestRunner.class)
public class FriendTest {

    @ClassRule
    public static final TestRule SERVER = Screens.atStubServer(SocialScreens.RIVERSIDE);

    @Rule
    public final TestRule screens = Screens.closingScreens();

    /** The row of Noah's request. */
    private View request;

    /**
     * Noah finds the member by phone (the result row shows the name) and asks for friendship; the
     * member signs in and opens the requests. Returns the main screen; request holds Noah's row.
     */
    private MainActivity requestFromNoah(String phone, String name, String password) {
        SocialScreens.login(SocialScreens.NOAH, "secret5");
        MainActivity main = SocialScreens.openSocialTab();
        Navigator.postQueryFriendSearchFragment();
        QueryFriendSearchFragment search = SocialScreens.fragment(main, QueryFriendSearchFragment.class);
        ((TextView) search.getView().findViewById(R.id.edit_search)).setText(phone);
        search.getView().findViewById(R.id.tv_search).performClick();
        RecyclerView found = search.getView().findViewById(R.id.recyclerview);
        SocialScreens.row(found, name).findViewById(R.id.tv_add).performClick();
        SocialScreens.awaitToast("The friend request was sent");
        SocialScreens.closeAll();

        SocialScreens.login(phone, password);
        MainActivity other = SocialScreens.openSocialTab();
        SocialScreens.idleUntil("the friend request", () -> AppHelper.getUnreadCount(other) > 0);
        Navigator.openNewFriendsMessages(other);
        NewFriendsMsgActivity requests = SocialScreens.follow(other, NewFriendsMsgActivity.class);
        ListView list = requests.findViewById(R.id.list);
        request = SocialScreens.await("Noah's request", () -> SocialScreens.childWithText(list, "oah"));
        return other;
    }

    @Test
    public void refusedRequestLeavesNoFriendAndContactsAreCached() {
        MainActivity other = requestFromNoah(SocialScreens.SAM, "sam", "secret3");
        Button refuse = request.findViewById(R.id.user_state);
        refuse.performClick();
        SocialScreens.idleUntil("the request refused",
                () -> other.getString(R.string.Has_refused_to).contentEquals(refuse.getText()));

        Navigator.postContactListFragment();
        ContactLisFragment contacts = SocialScreens.fragment(other, ContactLisFragment.class);
        RecyclerView rows = contacts.getView().findViewById(R.id.recyclerview);
        SocialScreens.row(rows, "Leo");
        UserFriendDbManager cache = DBManager.getInstance(other).friendsManager();
        SocialScreens.idleUntil("the contacts cached", () -> !cache.getContact().isEmpty());
        assertTrue(cache.isFriend("1"));
        assertFalse(cache.isFriend("5"));
        assertFalse(SocialScreens.texts(rows).contains("Noah"));
    }

    @Test
    public void searchingAContactBringsItsRowToTheTop() {
        ContactLisFragment contacts = SocialScreens.contacts(SocialScreens.LEO, "secret1");
        RecyclerView rows = contacts.getView().findViewById(R.id.recyclerview);
        int height = SocialScreens.row(rows, "Mia").getHeight() + SocialScreens.row(rows, "Sam").getHeight() / 2;
        // with the keyboard up the list shows Mia and half of Sam, and it was moved down a little and back
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, height);
        rows.scrollBy(0, 1);
        rows.scrollBy(0, -1);

        EditText query = contacts.getView().findViewById(R.id.query);
        query.setText("sam");
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(SocialScreens.texts(rows.getChildAt(0)).contains("Sam"));
        assertEquals(0, rows.getChildAt(0).getTop());
    }

    @Test
    public void eachMemberSignedInOnTheDeviceKeepsContactsCachedApart() {
        // as on a fresh start of the app: the database manager (a singleton) reads this
        // application's settings, not those of the test that built it first
        ReflectionHelpers.setStaticField(DBManager.class, "mInstance", null);
        ContactLisFragment samContacts = SocialScreens.contacts(SocialScreens.SAM, "secret3");
        SocialScreens.row(samContacts.getView().findViewById(R.id.recyclerview), "Leo");
        UserFriendDbManager samCache = DBManager.getInstance(samContacts.getContext()).friendsManager();
        SocialScreens.idleUntil("Sam's contacts cached", () -> samCache.isFriend("1"));
        SocialScreens.closeAll();

        ContactLisFragment miaContacts = SocialScreens.contacts("13800000002", "secret2");
        SocialScreens.row(miaContacts.getView().findViewById(R.id.recyclerview), "Ava");
        UserFriendDbManager miaCache = DBManager.getInstance(miaContacts.getContext()).friendsManager();
        SocialScreens.idleUntil("Mia's contacts cached", () -> miaCache.isFriend("4"));
        assertTrue(samCache.isFriend("1"));
        assertFalse(samCache.isFriend("4"));
    }

    @Test
    public void phoneBookContactsAddedOrInvitedBySms() {
        SocialScreens.phoneBook("Sam Rivers", "13800000003", "Grandpa", "13700009999");
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        ContactLisFragment contacts = SocialScreens.contacts("13800000002", "secret2");
        RecyclerView friends = contacts.getView().findViewById(R.id.recyclerview);
        SocialScreens.row(friends, contacts.getString(R.string.title_address)).performClick();
        AddAddressBookFragment book = SocialScreens.fragment(contacts.getActivity(), AddAddressBookFragment.class);
        RecyclerView rows = book.getView().findViewById(R.id.recycleview);
        SocialScreens.row(rows, "Sam Rivers").findViewById(R.id.tv_add).performClick();
        SocialScreens.awaitToast("The friend request was sent");
        SocialScreens.row(rows, "Grandpa").findViewById(R.id.tv_invite).performClick();
        Intent sms = SocialScreens.await("the SMS", () ->
                Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:13700009999", sms.getDataString());
        assertTrue(sms.getStringExtra("sms_body"), sms.getStringExtra("sms_body").length() > 0);
    }

    @Test
    public void acceptedFriendShowsInContacts() {
        MainActivity other = requestFromNoah(SocialScreens.AVA, "ava", "secret4");
        request.findViewById(R.id.agree).performClick();
        SocialScreens.idleUntil("the request agreed", () -> request.findViewById(R.id.agree).getVisibility() != View.VISIBLE);

        Navigator.postContactListFragment();
        ContactLisFragment contacts = SocialScreens.fragment(other, ContactLisFragment.class);
        RecyclerView rows = contacts.getView().findViewById(R.id.recyclerview);
        String shown = SocialScreens.texts(SocialScreens.row(rows, "Noah"));
        assertTrue(shown, shown.contains("Noah"));
    }
}
