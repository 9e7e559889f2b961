package com.ixvetor.news.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ixvetor.news.R;
import com.ixvetor.news.Screens;
import com.ixvetor.news.navigation.Navigator;
import com.ixvetor.news.ui.mine.CheckTopTenStateActivity;
import com.ixvetor.news.ui.mine.IntroduceTopTenActivity;
import com.ixvetor.news.ui.mine.SubscriberNumActivity;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Applying for a subscription account, its state, a retry and giving up. */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionTest {

    @ClassRule
    public static final TestRule SERVER = Screens.atStubServer();

    @Rule
    public final TestRule screens = Screens.closingScreens();

    /** The introduction page, opened as the web pages' bridge does; it moves on to the state page of an application. */
    private static IntroduceTopTenActivity openIntroduction() {
        IntroduceTopTenActivity intro = (IntroduceTopTenActivity) MineScreens.openVia(host -> Navigator.openIntroduceTopTen(host));
        View progress = intro.findViewById(R.id.progressContainer);
        MineScreens.idleUntil("the application's state", () -> progress.getVisibility() == View.GONE);
        return intro;
    }

    private static CheckTopTenStateActivity openState(Activity from) {
        Intent[] state = new Intent[1];
        MineScreens.idleUntil("the state page", () -> {
            Intent next = shadowOf(from).getNextStartedActivity();
            if (next != null && next.getComponent() != null
                    && CheckTopTenStateActivity.class.getName().equals(next.getComponent().getClassName())) {
                state[0] = next;
            }
            return state[0] != null;
        });
        return (CheckTopTenStateActivity) MineScreens.openStarted(state[0]);
    }

    private static Button buttonWithText(View root, String text) {
        if (root instanceof Button && text.equals(((Button) root).getText().toString())) {
            return (Button) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                Button found = buttonWithText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Opens the personal application form from the introduction page. */
    private static SubscriberNumActivity openPersonalForm() {
        IntroduceTopTenActivity intro = openIntroduction();
        buttonWithText(intro.getWindow().getDecorView(), Screens.app().getString(R.string.apply)).performClick();
        Activity type = MineScreens.openStarted(shadowOf(intro).getNextStartedActivity());
        MineScreens.click(type.getWindow().getDecorView(), R.id.rl_personal);
        return (SubscriberNumActivity) MineScreens.openStarted(shadowOf(type).getNextStartedActivity());
    }

    private static void fill(SubscriberNumActivity form, String name, String email) {
        View page = form.getWindow().getDecorView();
        MineScreens.click(page, R.id.iv_subscriber_avator);
        MineScreens.pick(form, MineScreens.picture("avatar.png"));
        MineScreens.click(page, R.id.iv_upload_idcard);
        MineScreens.pick(form, MineScreens.picture("idcard.png"));
        MineScreens.type(page, R.id.et_dyh_name, name);
        MineScreens.type(page, R.id.et_dyh_introduce, "News from the harbour");
        MineScreens.type(page, R.id.et_username, "Ann Lee");
        MineScreens.type(page, R.id.et_id_number, "110101199003070011");
        MineScreens.type(page, R.id.et_email, email);
        MineScreens.type(page, R.id.et_phone, "13700000000");
        MineScreens.type(page, R.id.et_address, "1 Harbour Road");
    }

    @Test
    public void applyForAnAccountWhichIsThenApproved() {
        MineScreens.newMember();
        SubscriberNumActivity form = openPersonalForm();
        fill(form, "Harbour Daily", "ann@example.com");
        MineScreens.click(form.getWindow().getDecorView(), R.id.btn_submit);
        CheckTopTenStateActivity checking = openState(form);
        assertEquals(1, checking.findViewById(R.id.btn_dyh_retry) == null ? 1 : 0);
        JSONObject sent = MineScreens.server("tophrtt_getTopHrtt");
        assertEquals("Harbour Daily", sent.getString("subscribeName"));
        assertTrue(sent.getString("headPortrait").contains("/files/"));
        assertTrue(sent.getString("idPhoto").contains("/files/"));

        CheckTopTenStateActivity approved = openState(openIntroduction());
        TextView url = (TextView) approved.findViewById(R.id.tv_url);
        MineScreens.idleUntil("the admin page's address", () -> url.getText().toString().contains("TopHrttAdminPage"));
    }

    @Test
    public void theFormIsCheckedBeforeItIsSent() {
        MineScreens.newMember();
        SubscriberNumActivity form = openPersonalForm();
        MineScreens.click(form.getWindow().getDecorView(), R.id.btn_submit);
        MineScreens.awaitToast(Screens.app().getString(R.string.tth_add_avatar));
        fill(form, "Harbour Weekly", "not an address");
        MineScreens.click(form.getWindow().getDecorView(), R.id.btn_submit);
        MineScreens.awaitToast(Screens.app().getString(R.string.tth_add_correct_email));
        assertEquals("3", MineScreens.server("tophrtt_getTopHrtt").getString("auditStatus"));
    }

    @Test
    public void aRefusedApplicationIsRetriedOrGivenUp() {
        String[] form = {"auditType", "1", "subscribeName", "Riverside Voice", "idName", "Bo Chen", "idNumber", "1"};
        MineScreens.newMember();
        MineScreens.server("tophrtt_addTopHrttInformation", form);
        MineScreens.server("tophrtt_getTopHrtt");
        MineScreens.newMember();
        MineScreens.server("tophrtt_addTopHrttInformation", form);

        CheckTopTenStateActivity refused = openState(openIntroduction());
        assertEquals("An account with this name already exists", ((TextView) refused.findViewById(R.id.tv_what_happen)).getText().toString());
        MineScreens.click(refused.getWindow().getDecorView(), R.id.btn_dyh_retry);
        Intent retry = shadowOf(refused).getNextStartedActivity();
        assertEquals(SubscriberNumActivity.class.getName(), retry.getComponent().getClassName());
        assertEquals(1, retry.getIntExtra("state", 0));

        CheckTopTenStateActivity again = openState(openIntroduction());
        MineScreens.click(again.getWindow().getDecorView(), R.id.btn_dyh_give_up);
        MineScreens.idleUntil("giving up", again::isFinishing);
        assertEquals("3", MineScreens.server("tophrtt_getTopHrtt").getString("auditStatus"));
    }
}
