package com.ixvetor.news.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.ixvetor.libs.bean.BaseCity;
import com.ixvetor.libs.prefs.PublicPrefs;
import com.ixvetor.news.R;
import com.ixvetor.news.Screens;
import com.ixvetor.news.prefs.SearchPrefs;

import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The splash: it keeps the server's welcome ads, shows the kept one with its countdown and skip,
 * and then opens the guide, the area choice or the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    @ClassRule
    public static final TestRule SERVER = Screens.atStubServer();

    @Before
    public void allowWhatTheSplashAsks() {
        shadowOf(Screens.app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @After
    public void close() {
        Screens.closeAll();
    }

    @Test
    public void aNewUserGoesFromTheSplashToTheGuideWithTheServersAdsKept() {
        Screens.start(new Intent(Screens.app(), StartActivity.class));

        Intent next = Screens.nextStarted(Screens.WAIT_MS);
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
        Screens.idleUntil(Screens.WAIT_MS, () -> !TextUtils.isEmpty(SearchPrefs.getAppAd()));
        JSONArray served = (JSONArray) Screens.ask("baseinfo_getWelad");
        assertEquals(served.getJSONObject(0).getString("aiId"),
            JSON.parseArray(SearchPrefs.getAppAd()).getJSONObject(0).getString("aiId"));
    }

    @Test
    public void theKeptAdCountsDownAndSkipOpensTheMainScreenOfAUserWithAnArea() {
        SearchPrefs.setGuideShown(true);
        BaseCity city = new BaseCity();
        city.setAreaId("1");
        PublicPrefs.saveCity(Screens.app(), city);
        SearchPrefs.setAppAd(JSON.toJSONString(Screens.ask("baseinfo_getWelad")));

        Activity splash = Screens.start(new Intent(Screens.app(), StartActivity.class));
        View root = splash.getWindow().getDecorView();
        // the ad's image with the skip button, and the ad's mark
        assertTrue(Screens.idleUntil(Screens.WAIT_MS, () -> Screens.shown(root, R.id.skip_button) != null
            && Screens.shown(root, R.id.tv_splash_ad) != null));
        TextView skip = splash.findViewById(R.id.skip_button);
        assertTrue(skip.getText().toString(), skip.getText().toString().matches("\\d+ " + splash.getString(R.string.skip)));

        skip.performClick();
        assertEquals(MainActivity.class.getName(), Screens.nextStarted(Screens.WAIT_MS).getComponent().getClassName());
    }
}
