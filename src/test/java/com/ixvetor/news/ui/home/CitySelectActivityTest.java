package com.ixvetor.news.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.amap.api.location.DevicePosition;
import com.alibaba.fastjson.JSONObject;
import com.ixvetor.libs.net.NetConfig;
import com.ixvetor.libs.prefs.PublicPrefs;
import com.ixvetor.news.R;
import com.ixvetor.news.Screens;
import com.ixvetor.news.ui.MainActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * The area choice: the areas come from the server, a new user is offered the first one, an area
 * within an area is chosen on the details screen, and the area chosen is kept before the main
 * screen opens. An empty list or no server leaves the choice open.
 */
@RunWith(RobolectricTestRunner.class)
public class CitySelectActivityTest {

    @ClassRule
    public static final TestRule SERVER = Screens.atStubServer();

    /** The server's areas for the position the app sends (that of the location stand-in). */
    private static JSONArray serversAreas() {
        return ((JSONObject) Screens.ask("baseinfo_getArea", "latitude", String.valueOf(DevicePosition.latitude()),
            "longitude", String.valueOf(DevicePosition.longitude()))).getJSONArray("areaList");
    }

    private static Activity listed() {
        Activity screen = Screens.start(new Intent(Screens.app(), CitySelectActivity.class));
        View root = screen.getWindow().getDecorView();
        Screens.idleUntil(Screens.WAIT_MS, () -> Screens.shown(root, R.id.tv_city_name) != null);
        Screens.settle(root);
        return screen;
    }

    @After
    public void close() {
        Screens.closeAll();
    }

    @Test
    public void theServersAreasAreListedAndTheOneOfferedIsKeptBeforeTheMainScreen() {
        Activity screen = listed();
        JSONArray areas = serversAreas();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < areas.size(); i++) {
            names.add(areas.getJSONObject(i).getString("areaName"));
        }
        List<String> shown = new ArrayList<>();
        for (String text : Screens.shownTexts(screen.findViewById(R.id.recyclerview))) {
            if (names.contains(text)) {
                shown.add(text);
            }
        }
        assertEquals(names, shown);

        // a new user is offered the first area, or the first area within it
        JSONObject first = areas.getJSONObject(0);
        JSONObject offered = first.getIntValue("haveChild") == 1 ? first.getJSONArray("areas").getJSONObject(0) : first;
        Dialog dialog = Screens.shownDialog();
        assertEquals(offered.getString("areaName"), ((TextView) dialog.findViewById(R.id.recommend_city)).getText().toString());
        dialog.findViewById(R.id.yes_btn).performClick();

        assertEquals(offered.getString("areaId"), PublicPrefs.getAreaId(Screens.app()));
        assertEquals(MainActivity.class.getName(), Screens.nextStarted(1000).getComponent().getClassName());
    }

    @Test
    public void anAreaWithinAnAreaIsChosenOnItsOwnScreenAndKeptBeforeTheMainScreen() {
        Activity screen = listed();
        JSONObject parent = null;
        JSONArray areas = serversAreas();
        for (int i = areas.size() - 1; i >= 0; i--) {
            if (areas.getJSONObject(i).getIntValue("haveChild") == 1) {
                parent = areas.getJSONObject(i);
            }
        }
        Screens.shownDialog().findViewById(R.id.dismiss).performClick();
        View card = null;
        RecyclerView list = screen.findViewById(R.id.recyclerview);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.tv_city_name);
            if (name != null && parent.getString("areaName").equals(name.getText().toString())) {
                card = list.getChildAt(i).findViewById(R.id.tv_city_image);
            }
        }
        card.performClick();
        Intent details = Screens.nextStarted(1000);
        assertEquals(CityDetailsActivity.class.getName(), details.getComponent().getClassName());

        Activity children = Screens.start(details);
        GridView grid = children.findViewById(R.id.grid_view);
        JSONObject child = parent.getJSONArray("areas").getJSONObject(0);
        assertEquals(child.getString("areaName"), ((TextView) grid.getChildAt(0).findViewById(R.id.tv_area)).getText().toString());
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        assertTrue(children.isFinishing());
        shadowOf(screen).receiveResult(details, shadowOf(children).getResultCode(), shadowOf(children).getResultIntent());

        assertEquals(child.getString("areaId"), PublicPrefs.getAreaId(Screens.app()));
        assertEquals(MainActivity.class.getName(), Screens.nextStarted(1000).getComponent().getClassName());
    }

    @Test
    public void anEmptyListOffersNothingAndLeavesTheChoiceOpen() {
        HttpServer empty = Screens.answering("{\"code\":0,\"msg\":\"ok\",\"data\":{\"areaList\":[]}}");
        NetConfig.getInstance().setBaseUrl(Screens.mobile(empty));
        Activity screen = Screens.start(new Intent(Screens.app(), CitySelectActivity.class));

        assertNull(Screens.nextStarted(3000));
        empty.stop(0);
        assertNull(Screens.shown(screen.getWindow().getDecorView(), R.id.tv_city_name));
        assertNull(Screens.shownDialog());
        assertEquals("", PublicPrefs.getAreaId(Screens.app()));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void noServerIsToldAndLeavesTheChoiceOpen() {
        HttpServer gone = Screens.answering("");
        gone.stop(0);
        NetConfig.getInstance().setBaseUrl(Screens.mobile(gone));
        Activity screen = Screens.start(new Intent(Screens.app(), CitySelectActivity.class));

        Screens.idleUntil(Screens.WAIT_MS, () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(screen.getString(R.string.network_interrupt), ShadowToast.getTextOfLatestToast());
        assertNull(Screens.shown(screen.getWindow().getDecorView(), R.id.tv_city_name));
        assertNull(Screens.nextStarted(0));
        assertFalse(screen.isFinishing());
    }
}
