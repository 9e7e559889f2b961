package com.ixvetor.news.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.ixvetor.news.R;
import com.ixvetor.news.Screens;
import com.ixvetor.news.navigation.Navigator;
import com.ixvetor.news.ui.mine.MinePointActivity;
import com.ixvetor.news.ui.mine.PointDetailActivity;
import com.ixvetor.news.ui.mine.ShakeActivity;
import com.ixvetor.news.ui.mine.ShakeRecordActivity;
import com.ixvetor.news.ui.mine.SignActivity;
import com.ixvetor.news.ui.webview.WebActivity;

import java.util.Date;
import java.util.TimeZone;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;

/** The points centre: points, the daily sign-in, the points detail, shake for news, the wheel. */
@RunWith(RobolectricTestRunner.class)
public class PointsTest {

    @ClassRule
    public static final TestRule SERVER = Screens.atStubServer();

    @Rule
    public final TestRule screens = Screens.closingScreens();

    private static MinePointActivity openPoints() {
        return (MinePointActivity) MineScreens.openVia(host -> Navigator.openMinePoint(host));
    }

    private static int shownPoints(Activity points, String before) {
        TextView shown = (TextView) points.findViewById(R.id.tv_mine_point);
        MineScreens.idleUntil("the points", () -> shown.getText().length() > 0 && !shown.getText().toString().equals(before));
        return Integer.parseInt(shown.getText().toString());
    }

    @Test
    public void signingInAddsPointsAndASecondSignInTheSameDayIsRefused() {
        MineScreens.newMember();
        MinePointActivity points = openPoints();
        int before = shownPoints(points, "");
        MineScreens.click(points.getWindow().getDecorView(), R.id.fr_point_sign);
        MineScreens.idleUntil("the sign-in page", () -> shadowOf(points).peekNextStartedActivity() != null);
        SignActivity sign = (SignActivity) MineScreens.openStarted(shadowOf(points).getNextStartedActivity());
        Button button = (Button) sign.findViewById(R.id.btn_sign);
        MineScreens.click(sign.getWindow().getDecorView(), R.id.btn_sign);
        MineScreens.idleUntil("the sign-in", () -> Screens.app().getString(R.string.has_signed).equals(button.getText().toString()));
        button.performClick();
        MineScreens.awaitToast("You have already signed in today");

        MineScreens.close(sign);
        MineScreens.resume(points);
        assertEquals(before + 5, shownPoints(points, String.valueOf(before)));
        MineScreens.click(points.getWindow().getDecorView(), R.id.fr_point_sign);
        MineScreens.idleUntil("the sign-in page", () -> shadowOf(points).peekNextStartedActivity() != null);
        SignActivity again = (SignActivity) MineScreens.openStarted(shadowOf(points).getNextStartedActivity());
        assertEquals(Screens.app().getString(R.string.has_signed), ((Button) again.findViewById(R.id.btn_sign)).getText().toString());
    }

    @Test
    public void thePointsDetailListsTheSignIn() {
        MineScreens.newMember();
        MineScreens.server("signin_add");
        MinePointActivity points = openPoints();
        MineScreens.click(points.getWindow().getDecorView(), R.id.fr_point_detail);
        PointDetailActivity detail = (PointDetailActivity) MineScreens.openStarted(shadowOf(points).getNextStartedActivity());
        RecyclerView list = (RecyclerView) detail.findViewById(R.id.recyclerview);
        View row = MineScreens.awaitRows(list, R.id.integrationExplain, 1).get(0);
        assertTrue(((TextView) row.findViewById(R.id.integrationExplain)).getText().toString().startsWith("Daily sign-in"));
    }

    @Test
    public void shakingFindsNewsItsRecordIsKeptAndSharingGivesAnotherShake() {
        MineScreens.newMember();
        SensorManager sensors = (SensorManager) Screens.app().getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).addSensor(accelerometer);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
        MinePointActivity points = openPoints();
        MineScreens.click(points.getWindow().getDecorView(), R.id.fr_point_shake);
        ShakeActivity shake = (ShakeActivity) MineScreens.openStarted(shadowOf(points).getNextStartedActivity());
        TextView info = (TextView) shake.findViewById(R.id.shake_info);
        MineScreens.idleUntil("the shake info", () -> info.getText().length() > 0);
        for (int i = 0; i < 3; i++) {
            shadowOf(sensors).sendSensorEventToListeners(
                    SensorEventBuilder.newBuilder().setSensor(accelerometer).setValues(new float[]{30f, 0f, 9.8f}).build());
        }
        MineScreens.idleUntil("the shake's news", () -> MineScreens.serverList("shakerecord_list", "shakerecordId", "").size() == 1);

        MineScreens.click(shake.getWindow().getDecorView(), R.id.ll_shakerecord);
        ShakeRecordActivity records = (ShakeRecordActivity) MineScreens.openStarted(shadowOf(shake).getNextStartedActivity());
        MineScreens.awaitRows((RecyclerView) records.findViewById(R.id.recyclerview), R.id.integrationExplain, 1);

        MineScreens.clickMenu(shake, R.id.share);
        MineScreens.idleUntil("the share sheet", () -> shake.getFragmentManager().findFragmentByTag("menudialog") != null
                && shake.getFragmentManager().findFragmentByTag("menudialog").getView() != null);
        DialogFragment sheet = (DialogFragment) shake.getFragmentManager().findFragmentByTag("menudialog");
        ViewGroup platforms = (ViewGroup) sheet.getView().findViewById(R.id.ll_top);
        platforms.getChildAt(0).performClick();
        MineScreens.awaitToast("You got one more free shake");
    }

    @Test
    public void theLuckyWheelNeedsABoundPhoneAndOpensItsPage() {
        Activity login = MineScreens.openLogin();
        MineScreens.click(MineScreens.fragment((android.support.v4.app.FragmentActivity) login, com.ixvetor.news.ui.mine.LoginFragment.class).getView(), R.id.image_wechat);
        MineScreens.idleUntil("the WeChat sign-in", login::isFinishing);
        MinePointActivity withoutPhone = openPoints();
        MineScreens.click(withoutPhone.getWindow().getDecorView(), R.id.fr_point_prize);
        assertEquals(com.ixvetor.news.ui.mine.BindPhoneActivity.class.getName(),
                shadowOf(withoutPhone).getNextStartedActivity().getComponent().getClassName());

        MineScreens.newMember();
        MinePointActivity points = openPoints();
        // the device is in a zone that keeps summer time now (one of the two always does)
        TimeZone zone = TimeZone.getTimeZone("Europe/Berlin");
        if (!zone.inDaylightTime(new Date())) {
            zone = TimeZone.getTimeZone("Australia/Sydney");
        }
        TimeZone before = TimeZone.getDefault();
        TimeZone.setDefault(zone);
        try {
            MineScreens.click(points.getWindow().getDecorView(), R.id.fr_point_prize);
        } finally {
            TimeZone.setDefault(before);
        }
        Intent wheel = shadowOf(points).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), wheel.getComponent().getClassName());
        String url = wheel.getExtras().getString("url");
        assertTrue(url, url.contains("/turntableService/indexModel.do"));
        assertTrue(url, url.endsWith("&timezone=" + zone.getOffset(System.currentTimeMillis()) / 60.0 / 60.0 / 1000.0));
    }
}
