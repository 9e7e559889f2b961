package com.ixvetor.news.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ixvetor.libs.prefs.UserPrefs;
import com.ixvetor.news.R;
import com.ixvetor.news.Screens;
import com.ixvetor.news.ui.mine.LoginActivity;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * What the mine tests share: the stub server (started once, before the Application is created),
 * its log, waiting for the main looper, and signing in through the login screen.
 */
final class MineScreens {
    static final List<String> serverLog = Screens.serverLog;
    static final String PASSWORD = "secret99";
    private static int members;

    private MineScreens() {
    }

    /** Runs the main looper until the condition holds (requests run on io threads). */
    static void idleUntil(String what, BooleanSupplier condition) {
        Screens.await(what, condition);
    }

    /** Waits for a toast with that text. */
    static void awaitToast(String text) {
        Screens.awaitToast(text);
    }

    /** The code the server "sent" by SMS to the phone (zone 86). */
    static String smsCode(String phone) {
        Pattern sms = Pattern.compile("SMS to \\+86 " + phone + ": verification code (\\d+)");
        String[] code = new String[1];
        idleUntil("an SMS code for " + phone, () -> {
            for (String line : serverLog) {
                Matcher m = sms.matcher(line);
                if (m.find()) {
                    code[0] = m.group(1);
                }
            }
            return code[0] != null;
        });
        serverLog.removeIf(line -> line.contains("SMS to +86 " + phone + ":"));
        return code[0];
    }

    /** Waits for a fragment of that type to be shown in the activity (or in a fragment of it). */
    static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        return Screens.fragment(activity, type);
    }

    /**
     * Runs a Navigator call from a screen, the way a menu entry does, and opens the screen it
     * starts (kept to be closed after the test).
     */
    static Activity openVia(java.util.function.Consumer<Activity> navigatorCall) {
        Activity host = open(Activity.class, null);
        navigatorCall.accept(host);
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertNotNull("nothing was started", intent);
        return openStarted(intent);
    }

    /** The main screen, for the area the tests use. */
    static com.ixvetor.news.ui.MainActivity openMain() {
        com.ixvetor.libs.bean.BaseCity city = new com.ixvetor.libs.bean.BaseCity();
        city.setAreaId("1");
        city.setAreaName("Riverside");
        city.setLatitude("31.2304");
        city.setLongitude("121.4737");
        com.ixvetor.libs.prefs.PublicPrefs.saveCity(RuntimeEnvironment.getApplication(), city);
        return open(com.ixvetor.news.ui.MainActivity.class, null);
    }

    /** Taps the side menu's entry on the main screen and opens the screen it starts. */
    static Activity drawer(Activity main, int entryId) {
        click(main.getWindow().getDecorView(), entryId);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertNotNull("the menu entry started nothing", intent);
        return openStarted(intent);
    }

    /** Opens the screen an intent names (one a screen started). */
    static Activity openStarted(Intent intent) {
        return Screens.start(intent);
    }

    /** Clicks the item of the toolbar's menu of a page. */
    static void clickMenu(Fragment page, int itemId) {
        clickMenu(page.getView(), itemId);
    }

    /** Clicks the item of the toolbar's menu of a screen. */
    static void clickMenu(Activity screen, int itemId) {
        clickMenu(screen.getWindow().getDecorView(), itemId);
    }

    private static void clickMenu(View root, int itemId) {
        ShadowLooper.idleMainLooper();
        Toolbar toolbar = (Toolbar) root.findViewById(R.id.libs_toolbar);
        toolbar.getMenu().performIdentifierAction(itemId, 0);
    }

    /** A small picture file, as a picker hands over. */
    static String picture(String name) {
        java.io.File file = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        return file.getPath();
    }

    /**
     * Answers the screen the activity started for a result with the pictures, as the picker does,
     * and waits for the screen to take them (it compresses them on threads of their own).
     */
    static void pick(Activity activity, String... paths) {
        org.robolectric.shadows.ShadowActivity shadow = shadowOf(activity);
        org.robolectric.shadows.ShadowActivity.IntentForResult picker = shadow.getNextStartedActivityForResult();
        assertNotNull("no picker opened", picker);
        shadow.getNextStartedActivity();
        shadow.receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("data", new ArrayList<>(java.util.Arrays.asList(paths))));
        idleUntil("the pictures' compression",
                () -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> "Luban".equals(t.getName())));
        ShadowLooper.idleMainLooper();
    }

    /** The list a server answer holds as data. */
    static JSONArray serverList(String endpoint, String... form) {
        return (JSONArray) JSON.toJSON(serverData(endpoint, form));
    }

    /** The data of a server answer to a POST of the form, sent as the signed-in member. */
    static JSONObject server(String endpoint, String... form) {
        Object data = serverData(endpoint, form);
        return data instanceof JSONObject ? (JSONObject) data : null;
    }

    private static Object serverData(String endpoint, String... form) {
        JSONObject reply = Screens.answerAsMember(endpoint, form);
        assertEquals(reply.getString("msg"), 0, reply.getIntValue("code"));
        return reply.get("data");
    }

    /**
     * Registers a new member (by the server's SMS code) and signs in with it on the login screen,
     * so that a test does not depend on what other tests did to the seeded accounts.
     */
    static String newMember() {
        String phone = String.format("137%08d", ++members);
        UserPrefs.clearUser(RuntimeEnvironment.getApplication());
        server("sms_sendCode", "zone", "86", "mobilePhone", phone);
        server("member_regPhone", "zone", "86", "mobilePhone", phone, "memberPassword", PASSWORD, "code", smsCode(phone));
        login(phone, PASSWORD);
        return phone;
    }

    /** Lays a list out so that its rows exist as views. */
    static void layOut(View list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 4000);
    }

    /** The rows of a list that hold a view with that id, in order (each bound anew by the list's adapter). */
    @SuppressWarnings("unchecked")
    static List<View> rows(RecyclerView list, int id) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder;
            try {
                holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            } catch (IllegalStateException shownAlready) {
                continue; // the list's own refresh header and load-more footer
            }
            adapter.bindViewHolder(holder, i);
            if (holder.itemView.findViewById(id) != null) {
                rows.add(holder.itemView);
            }
        }
        return rows;
    }

    /** Waits for the list to show at least count rows holding a view with that id. */
    static List<View> awaitRows(RecyclerView list, int id, int count) {
        try {
            idleUntil(count + " rows", () -> rows(list, id).size() >= count);
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + ": " + list.getAdapter().getItemCount() + " items, " + list.getChildCount() + " shown, " + rows(list, id).size() + " rows");
        }
        return rows(list, id);
    }

    /** Clicks the entry with that text in the pop-up menu shown last. */
    static void clickPopupItem(String text) {
        ViewGroup menu = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        for (int i = 0; i < menu.getChildCount(); i++) {
            if (text.equals(((TextView) menu.getChildAt(i)).getText().toString())) {
                menu.getChildAt(i).performClick();
                return;
            }
        }
        fail("no menu entry " + text);
    }

    /** Types into the field (which takes the focus, as a tap on it gives). */
    static void type(View root, int id, String text) {
        TextView field = (TextView) root.findViewById(id);
        field.requestFocus();
        android.content.Context context = field.getContext();
        while (context instanceof android.content.ContextWrapper && !(context instanceof Activity)) {
            context = ((android.content.ContextWrapper) context).getBaseContext();
        }
        if (context instanceof Activity) {
            shadowOf((Activity) context).setCurrentFocus(field);
        }
        field.setText(text);
    }

    /** Clicks the view (a frame later, as Butter Knife lets one click through per frame). */
    static void click(View root, int id) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        root.findViewById(id).performClick();
    }

    /** Opens the screen with the intent (null for none) and keeps it to be closed after the test. */
    static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Screens.open(type, intent);
    }

    /** Brings a screen back to the front after another one closed (pause, then resume). */
    static void resume(Activity activity) {
        Screens.controller(activity).pause().resume();
    }

    /** Destroys a screen that has finished, as the system would. */
    static void close(Activity activity) {
        Screens.close(activity);
    }

    /** Opens the login screen as the app does. */
    static LoginActivity openLogin() {
        return open(LoginActivity.class, null);
    }

    /** Signs in with phone and password on the login screen and waits for it to close. */
    static void login(String phone, String password) {
        Activity login = openLogin();
        View root = login.getWindow().getDecorView();
        type(root, R.id.edit_account, phone);
        type(root, R.id.edit_passwd, password);
        click(root, R.id.btn_login);
        idleUntil("the login screen to close", login::isFinishing);
        close(login);
    }
}
