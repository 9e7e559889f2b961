package com.ixvetor.news.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ixvetor.libs.bean.BaseCity;
import com.ixvetor.libs.prefs.PublicPrefs;
import com.ixvetor.news.R;
import com.ixvetor.news.Screens;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * The main screen of the chosen area: the area's title and channels, the first channel's news, and
 * each tab with its first data, all from the server; a refusal of the server is told with its
 * message.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp")
public class MainActivityTest {

    @ClassRule
    public static final TestRule SERVER = Screens.atStubServer();

    private static void keepArea(String areaId, String areaName) {
        BaseCity city = new BaseCity();
        city.setAreaId(areaId);
        city.setAreaName(areaName);
        PublicPrefs.saveCity(Screens.app(), city);
    }

    @After
    public void close() {
        Screens.closeAll();
    }

    @Test
    public void theAreasChannelsNewsAndEachTabsFirstDataComeFromTheServer() {
        JSONObject area = ((JSONObject) Screens.ask("baseinfo_getArea")).getJSONArray("areaList").getJSONObject(0);
        String areaId = area.getString("areaId");
        keepArea(areaId, area.getString("areaName"));
        Activity main = Screens.start(new Intent(Screens.app(), MainActivity.class));
        View root = main.getWindow().getDecorView();
        assertTrue(Screens.idleUntil(Screens.WAIT_MS, () -> Screens.shown(root, R.id.tv_title) != null));
        Screens.settle(root);

        String title = ((JSONObject) Screens.ask("baseinfo_getAreaConfig", "areaId", areaId)).getString("topTitle");
        assertTrue(Screens.shownTexts(root).contains(title));
        JSONArray channels = (JSONArray) Screens.ask("infotypesubscription_queryInfoTypeList", "areaId", areaId);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < channels.size(); i++) {
            names.add(channels.getJSONObject(i).getString("infoTypeName"));
        }
        assertEquals(names, Screens.shownTexts(main.findViewById(R.id.indicator)));
        JSONObject page = (JSONObject) Screens.ask("information_queryInfoPage", "areaId", areaId,
            "infoTypeId", channels.getJSONObject(0).getString("infoTypeId"));
        assertEquals(page.getJSONArray("infoList").getJSONObject(0).getString("infoTitle"),
            ((TextView) Screens.shown(root, R.id.tv_title)).getText().toString());

        ViewGroup tabs = main.findViewById(R.id.tab_layout);
        tabs.getChildAt(1).performClick();
        String group = ((JSONArray) Screens.ask("baseinfo_getLifeTopInfoList", "areaId", areaId))
            .getJSONObject(0).getJSONObject("infoType").getString("typeName");
        assertTrue(group, Screens.idleUntil(Screens.WAIT_MS, () -> Screens.shownTexts(root).contains(group)));

        tabs.getChildAt(2).performClick();
        String shared = ((JSONArray) Screens.ask("lifeshare_queryall", "areaId", areaId)).getJSONObject(0)
            .getString("lifeshareContent");
        assertTrue(shared, Screens.idleUntil(Screens.WAIT_MS, () -> Screens.shownTexts(root).contains(shared)));
    }

    @Test
    public void aRefusalOfTheServerIsToldWithItsMessage() {
        keepArea("404", "Nowhere");
        String message = Screens.answer("baseinfo_getAreaConfig", "areaId", "404").getString("msg");

        Activity main = Screens.start(new Intent(Screens.app(), MainActivity.class));

        assertTrue(message, Screens.idleUntil(Screens.WAIT_MS, () -> ShadowToast.showedToast(message)));
        assertNotNull(Screens.shown(main.getWindow().getDecorView(), R.id.tab_layout));
    }
}
