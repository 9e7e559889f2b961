package com.ixvetor.news.life;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ixvetor.libs.bean.BaseCity;
import com.ixvetor.libs.bean.User;
import com.ixvetor.libs.prefs.PublicPrefs;
import com.ixvetor.libs.prefs.UserPrefs;
import com.ixvetor.news.R;
import com.ixvetor.news.Screens;
import com.ixvetor.news.ui.Life.LifeFragment;
import com.ixvetor.news.ui.MainActivity;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * What the life tests share: the stub server, the area the user has picked, a signed-in member,
 * waiting for answers and finding what the screens show.
 */
final class LifeTestSupport {

    private LifeTestSupport() {
    }

    static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** The area picked on the city screen (its id, name and position as the server lists them). */
    static void chooseArea(String areaId, String name, String latitude, String longitude) {
        PublicPrefs.saveLanguageId(context(), 2);
        BaseCity city = new BaseCity();
        city.setAreaId(areaId);
        city.setAreaName(name);
        city.setLatitude(latitude);
        city.setLongitude(longitude);
        PublicPrefs.saveCity(context(), city);
    }

    static void chooseRiverside() {
        chooseArea("1", "Riverside", "31.2304", "121.4737");
    }

    /** Signs in on the server as the login screen does and keeps the member as it does. */
    static void login(String account, String password) {
        JSONObject reply = Screens.answer("member_login", "memberAccountNum", account, "memberPassword", password);
        UserPrefs.saveUser(context(), reply.getObject("data", User.class));
    }

    /** Runs the main looper (and its clock) until done holds; false after about ten seconds. */
    static boolean waitUntil(BooleanSupplier done) {
        return Screens.idleUntil(10000, 50, done);
    }

    /** The visible fragment of that type, once one is shown. */
    static <T extends Fragment> T shown(FragmentActivity activity, Class<T> type) {
        return Screens.fragment(activity, type);
    }

    /** The texts of the shown text views under root, in layout order. */
    static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** The texts of all rows of a list, scrolling through it as a user does. */
    static List<String> listTexts(RecyclerView list) {
        return listTexts(list, 0);
    }

    /** The texts of the views with that id (0: of all text views) in the rows of a list, in order. */
    static List<String> listTexts(RecyclerView list, int id) {
        LinkedHashSet<String> out = new LinkedHashSet<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            for (int c = 0; c < list.getChildCount(); c++) {
                View row = list.getChildAt(c);
                if (id == 0) {
                    out.addAll(texts(row));
                } else if (row.findViewById(id) instanceof TextView && row.findViewById(id).isShown()) {
                    out.add(((TextView) row.findViewById(id)).getText().toString());
                }
            }
        }
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        return new ArrayList<>(out);
    }

    /** Clicks the list row that shows text, scrolling it into view first. */
    static void clickRow(RecyclerView list, String text) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            for (int c = 0; c < list.getChildCount(); c++) {
                View row = list.getChildAt(c);
                if (withText(row, text) != null) {
                    row.findViewById(R.id.ll_item).performClick();
                    return;
                }
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /** Lets answers on their way arrive (about a second). */
    static void settle() {
        for (int i = 0; i < 20; i++) {
            waitUntil(() -> true);
            try {
                Thread.sleep(40);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** Taps a top module of the life tab's header by its name. */
    static void tapModule(View life, String name) {
        waitUntil(() -> withText(life, name) != null);
        ((View) withText(life, name).getParent()).findViewById(R.id.entry_icon).performClick();
    }

    /** The shown text view under root with exactly that text. */
    static TextView withText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = withText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Lays a detached view tree (a popup's content) out at a phone's size. */
    static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }

    /** Scrolls a list to its end and lets it come to rest there, as a user's fling does. */
    static void scrollToEnd(RecyclerView list) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
    }

    /** Starts an activity as the system does and keeps it until closeScreens. */
    static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Screens.open(type, intent);
    }

    /** The main screen on the life tab, once the tab is shown. */
    static FragmentActivity openLifeTab() {
        MainActivity main = start(MainActivity.class, null);
        waitUntil(() -> main.findViewById(R.id.tab_layout) != null);
        ((ViewGroup) main.findViewById(R.id.tab_layout)).getChildAt(1).performClick();
        shown(main, LifeFragment.class);
        return main;
    }
}
