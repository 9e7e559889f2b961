package com.ixvetor.news.life;

import static com.ixvetor.news.life.LifeTestSupport.chooseRiverside;
import static com.ixvetor.news.life.LifeTestSupport.clickRow;
import static com.ixvetor.news.life.LifeTestSupport.context;
import static com.ixvetor.news.life.LifeTestSupport.listTexts;
import static com.ixvetor.news.life.LifeTestSupport.login;
import static com.ixvetor.news.life.LifeTestSupport.openLifeTab;
import static com.ixvetor.news.life.LifeTestSupport.shown;
import static com.ixvetor.news.life.LifeTestSupport.settle;
import static com.ixvetor.news.life.LifeTestSupport.start;
import static com.ixvetor.news.life.LifeTestSupport.tapModule;
import static com.ixvetor.news.life.LifeTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.ixvetor.news.R;
import com.ixvetor.news.Screens;
import com.ixvetor.news.prefs.SearchPrefs;
import com.ixvetor.news.ui.Life.LifeFragment;
import com.ixvetor.news.ui.Life.TraveApplyActivity;
import com.ixvetor.news.ui.Life.TravelAmericaFragment;
import com.ixvetor.news.ui.base.BaseWebActivity;
import com.ixvetor.news.ui.mine.PersonalCenterActivity;
import com.ixvetor.news.ui.mine.TraveApplyListFragment;
import com.ixvetor.news.ui.webview.TravelVacationWebActivity;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/**
 * Applying for a trip: the form, what the server keeps and the phone remembered for next time.
 */
@RunWith(RobolectricTestRunner.class)
public class TravelApplyTest {

    @ClassRule
    public static final TestRule SERVER = Screens.atStubServer();

    @Rule
    public final TestRule screens = Screens.closingScreens();

    /** The trip's page (from the recommendations) and its sign-up, which opens the form. */
    private static TraveApplyActivity applyFor(String title) {
        FragmentActivity activity = openLifeTab();
        tapModule(shown(activity, LifeFragment.class).getView(), "Trips");
        RecyclerView trips = shown(activity, TravelAmericaFragment.class).getView().findViewById(R.id.recyclerview);
        assertTrue(waitUntil(() -> listTexts(trips, R.id.title).contains(title)));
        clickRow(trips, title);
        Intent started = shadowOf(activity).getNextStartedActivity();
        TravelVacationWebActivity page = start(TravelVacationWebActivity.class, started);
        BaseWebActivity.JsBridge bridge = (BaseWebActivity.JsBridge) shadowOf(page.getWebView())
                .getJavascriptInterface("JSIxvetorNewsWebView");
        bridge.signUpTrave(started.getStringExtra("travelId"));
        return start(TraveApplyActivity.class, shadowOf(page).getNextStartedActivity());
    }

    /** The trips of the member's applications still waiting for an answer, in the personal centre. */
    private static List<String> myTravelApplications() {
        PersonalCenterActivity centre = start(PersonalCenterActivity.class,
                new Intent(context(), PersonalCenterActivity.class).putExtra("type", "TraveApplyListFragment"));
        TraveApplyListFragment applies = shown(centre, TraveApplyListFragment.class);
        applies.getView().findViewById(R.id.not_return).performClick();
        RecyclerView list = applies.getView().findViewById(R.id.recycle_view);
        settle();
        return listTexts(list, R.id.travel_title);
    }

    @Test
    public void anApplicationIsKeptAndItsPhoneRemembered() throws Exception {
        chooseRiverside();
        login("leo", "secret1");
        TraveApplyActivity form = applyFor("Weekend river cruise");
        EditText name = form.findViewById(R.id.et_name);
        assertEquals("Leo", name.getText().toString());
        ((EditText) form.findViewById(R.id.et_phone)).setText("13800000001");
        ((EditText) form.findViewById(R.id.et_remark)).setText("Two seats please");
        form.findViewById(R.id.btn_submit).performClick();
        assertTrue(waitUntil(form::isFinishing));
        assertEquals("13800000001", SearchPrefs.getTravelMemberPhone());
        assertEquals(Arrays.asList("Weekend river cruise"), myTravelApplications());

        TraveApplyActivity again = applyFor("Hill Town hiking trip");
        assertEquals("13800000001", ((EditText) again.findViewById(R.id.et_phone)).getText().toString());
    }

    @Test
    public void anEmptyNameIsAskedForAndNothingIsSent() throws Exception {
        chooseRiverside();
        login("mia", "secret2");
        TraveApplyActivity form = applyFor("Lantern festival evening walk");
        EditText name = form.findViewById(R.id.et_name);
        name.setText("");
        ((EditText) form.findViewById(R.id.et_phone)).setText("13800000002");
        form.findViewById(R.id.btn_submit).performClick();
        assertEquals(form.getString(R.string.value_not_null), name.getError().toString());
        assertFalse(form.isFinishing());
        assertEquals(Arrays.asList(), myTravelApplications());
    }

    @Test
    public void aRefusedApplicationStaysOnTheFormWithTheServersReason() throws Exception {
        chooseRiverside();
        login("sam", "secret3");
        TraveApplyActivity form = applyFor("Lantern festival evening walk");
        ((EditText) form.findViewById(R.id.et_phone)).setText("12");
        form.findViewById(R.id.btn_submit).performClick();
        assertTrue(waitUntil(() -> "Please enter a valid phone number".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(form.isFinishing());
        assertEquals(Arrays.asList(), myTravelApplications());
    }
}
