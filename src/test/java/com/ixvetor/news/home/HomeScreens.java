package com.ixvetor.news.home;

import static org.junit.Assert.fail;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvetor.libs.bean.BaseCity;
import com.alibaba.fastjson.JSONObject;
import com.ixvetor.libs.prefs.PublicPrefs;
import com.ixvetor.news.R;
import com.ixvetor.news.Screens;
import com.ixvetor.news.prefs.SearchPrefs;
import com.ixvetor.news.ui.MainActivity;
import com.ixvetor.news.ui.home.NewsHomeFragment;
import com.ixvetor.news.ui.mine.LoginActivity;
import com.ixvetor.stubserver.StubServer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/**
 * What the home tests share: the stub server (the one of Screens, before the Application is created),
 * the area a user has chosen, opening screens, waiting for the main looper, and finding text,
 * rows and fragments on screen.
 */
final class HomeScreens {
    /** The server's log: "POST /mobile/&lt;name&gt;.do {params}" for each request. */
    static final List<String> requests = Screens.serverLog;

    private HomeScreens() {
    }

    static String serverUrl() {
        return server().url();
    }

    /** The test class's stub server (Screens.atStubServer), which the app is pointed at. */
    static StubServer server() {
        return Screens.server();
    }

    /**
     * What the start screens leave for the main screen: the area the user chose (Riverside, id 1)
     * and the server's domain list the splash screen keeps.
     */
    static void chooseArea() throws IOException {
        BaseCity city = new BaseCity();
        city.setAreaId("1");
        city.setAreaName("Riverside");
        PublicPrefs.saveCity(RuntimeEnvironment.getApplication(), city);
        JSONObject domains = (JSONObject) ask("baseinfo_getDomainList");
        SearchPrefs.setDomainList(String.join(",", domains.getJSONArray("urls").toJavaList(String.class)));
    }

    /** The home channel's feed on the main screen, once its first page (ten stories) shows. */
    static NewsHomeFragment homeFeed(MainActivity main) {
        NewsHomeFragment feed = fragment(main, NewsHomeFragment.class);
        RecyclerView list = (RecyclerView) feed.getView().findViewById(R.id.recyclerview);
        idleUntil("the feed", () -> texts(list, R.id.tv_title).size() >= 10);
        return feed;
    }

    /** Taps a view the user can see. */
    static void tap(View view) {
        if (view == null || !view.isShown()) {
            fail("not on screen: " + view);
        }
        view.performClick();
    }

    /** Signs in on the login screen (mine) as member 1, Leo, and waits for it to close. */
    static void login() {
        Activity login = open(LoginActivity.class, null);
        View root = login.getWindow().getDecorView();
        ((TextView) root.findViewById(R.id.edit_account)).setText("13800000001");
        ((TextView) root.findViewById(R.id.edit_passwd)).setText("secret1");
        tap(root.findViewById(R.id.btn_login));
        idleUntil("the login screen to close", login::isFinishing);
    }

    /** Asks the server directly, as the signed-in member: the data of endpoint name. */
    static Object ask(String name, String... params) {
        return Screens.answerAsMember(name, params).get("data");
    }

    /** Clicks the list row that shows text (scrolling it into view first). */
    static void clickRow(RecyclerView list, String text) {
        RecyclerView.Adapter adapter = list.getAdapter();
        for (int position = 0; position < adapter.getItemCount(); position++) {
            list.scrollToPosition(position);
            ShadowLooper.idleMainLooper();
            for (int i = 0; i < list.getChildCount(); i++) {
                View row = list.getChildAt(i);
                if (withText(row, text) != null) {
                    row.performClick();
                    return;
                }
            }
        }
        fail("no row shows " + text);
    }

    /**
     * Runs the main looper, 10 ms of its clock at a time, until the condition holds (requests run
     * on io threads).
     */
    static void idleUntil(String what, BooleanSupplier condition) {
        Screens.await(what, condition);
    }

    /** Lets answers already on their way arrive (a third of a second). */
    static void settle() {
        for (int i = 0; i < 30; i++) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    static void awaitToast(String text) {
        Screens.awaitToast(text);
    }

    /** Opens the screen with the intent (null for none); closed after the test. */
    static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Screens.open(type, intent);
    }

    /**
     * Turns the device to "land" or "port", as it does after a screen asked for that orientation:
     * the open activity gets the new configuration, or is made again if it does not take it.
     */
    static void turn(Activity activity, String orientation) {
        RuntimeEnvironment.setQualifiers("+" + orientation);
        Screens.controller(activity).configurationChange();
        ShadowLooper.idleMainLooper();
    }

    /** Opens the activity the given one started last, as the system would. */
    static <T extends Activity> T openStarted(Activity from, Class<T> type) {
        Intent started = Shadows.shadowOf(from).getNextStartedActivity();
        if (started == null || !type.getName().equals(started.getComponent().getClassName())) {
            fail("expected " + type.getSimpleName() + " to be started, got " + started);
        }
        return open(type, started);
    }

    /** Waits for a shown fragment of that type in the activity (or in a fragment of it). */
    static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        return Screens.fragment(activity, type);
    }

    /** Waits for a shown dialog of that type (the app's dialogs are framework DialogFragments). */
    static <T extends android.app.DialogFragment> View dialog(Activity activity, Class<T> type) {
        View[] found = new View[1];
        idleUntil(type.getSimpleName() + " to show", () -> {
            activity.getFragmentManager().executePendingTransactions();
            for (android.app.Fragment f : activity.getFragmentManager().getFragments()) {
                if (type.isInstance(f) && f.isAdded() && f.getView() != null) {
                    found[0] = f.getView();
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** The texts of the TextViews with that id in the item rows the list holds, in order. */
    static List<String> texts(RecyclerView list, int id) {
        List<String> out = new ArrayList<>();
        RecyclerView.Adapter adapter = list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder;
            try {
                holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            } catch (IllegalStateException headerOrFooter) {
                continue; // the list's own header and footer rows are single views
            }
            adapter.bindViewHolder(holder, i);
            View view = holder.itemView.findViewById(id);
            if (view instanceof TextView) {
                out.add(((TextView) view).getText().toString());
            }
        }
        return out;
    }

    /** Scrolls the list to its last row and lets it settle, as a user reaching the end does. */
    static void scrollToEnd(RecyclerView list) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        ShadowLooper.idleMainLooper();
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
    }

    /** The view with that text under root, or null. */
    static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = withText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
