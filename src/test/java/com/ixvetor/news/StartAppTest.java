package com.ixvetor.news;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import com.ixvetor.news.ui.GuideActivity;
import com.ixvetor.news.ui.MainActivity;
import com.ixvetor.news.ui.StartActivity;
import com.ixvetor.news.ui.home.CitySelectActivity;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's start, as a new user meets it: the stub server runs in-process, the launcher activity
 * of the manifest boots pointed at it, and every screen the app opens is followed and printed with
 * its visible text. `mvn -B -q test -Dtest=StartAppTest` prints the walk.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp")
public class StartAppTest {
    @ClassRule
    public static final TestRule SERVER = Screens.atStubServer();

    /** The walk, printed in one piece at the end (the app's own log lines come in between). */
    private final StringBuilder walked = new StringBuilder();

    private void say(String line) {
        walked.append(line).append('\n');
    }

    @After
    public void close() {
        Screens.closeAll();
    }

    @Test
    public void firstStartWalksToTheMainScreenAndTheNextStartGoesStraightThere() {
        try {
            say("== First start, against the stub server at " + Screens.server().url());
            List<String> first = walk(Screens.launcherIntent());
            assertEquals(names(StartActivity.class.getName(), GuideActivity.class.getName(),
                CitySelectActivity.class.getName(), MainActivity.class.getName()), first);

            say("== Start again");
            List<String> again = walk(Screens.launcherIntent());
            assertEquals(names(StartActivity.class.getName(), MainActivity.class.getName()), again);
        } finally {
            System.out.print(walked);
        }
    }

    private static List<String> names(String... names) {
        List<String> list = new ArrayList<>();
        for (String name : names) {
            list.add(name);
        }
        return list;
    }

    /**
     * Follows the screens the app opens from the intent on, acting as a user where a screen waits
     * for one, up to the main screen. Returns the classes of the screens in order.
     */
    private List<String> walk(Intent intent) {
        List<String> visited = new ArrayList<>();
        while (intent != null && visited.size() < 8) {
            Activity screen = Screens.start(intent);
            visited.add(screen.getClass().getName());
            arrive(screen);
            say(visited.size() + ". " + Screens.describe(screen).trim());
            if (screen instanceof MainActivity) {
                visitTabs(screen);
                break;
            }
            act(screen);
            intent = Screens.nextStarted(Screens.WAIT_MS);
        }
        // the app closes before it starts again
        Screens.closeAll();
        return visited;
    }

    /** Waits until the screen shows what it loads. */
    private void arrive(Activity screen) {
        View root = screen.getWindow().getDecorView();
        if (screen instanceof StartActivity) {
            // the splash ad, with its skip button, or the next screen once the countdown ends
            Screens.idleUntil(Screens.WAIT_MS, () -> Screens.shown(root, R.id.skip_button) != null
                || screen.isFinishing());
            // the ad's mark comes a moment after its image
            final long[] shownAt = { SystemClock.uptimeMillis() };
            Screens.idleUntil(Screens.WAIT_MS, () -> screen.isFinishing() || SystemClock.uptimeMillis() - shownAt[0] >= 1000);
            return;
        } else if (screen instanceof CitySelectActivity) {
            Screens.idleUntil(Screens.WAIT_MS, () -> Screens.shown(root, R.id.tv_city_name) != null);
        } else if (screen instanceof MainActivity) {
            Screens.idleUntil(Screens.WAIT_MS, () -> Screens.shown(root, R.id.tv_title) != null);
        } else {
            Screens.idleUntil(0, () -> true);
            return;
        }
        Screens.settle(root);
    }

    /** Does what a new user does on a screen that waits for one. */
    private void act(Activity screen) {
        ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        if (asked != null) {
            // the permissions the screen asks for are allowed
            say("   -> allow " + String.join(", ", asked.requestedPermissions));
            shadowOf(Screens.app()).grantPermissions(asked.requestedPermissions);
            screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[asked.requestedPermissions.length]);
        }
        if (screen instanceof GuideActivity) {
            // the guide page's enter button
            say("   -> enter");
            Screens.callPage(screen.findViewById(R.id.webview), "guideWebJs", "enterClick");
        } else if (screen instanceof CitySelectActivity) {
            // the area the screen offers first: its dialog's yes, else the first card
            Dialog dialog = Screens.shownDialog();
            View yes = dialog == null ? null : dialog.findViewById(R.id.yes_btn);
            if (yes != null) {
                say("   -> yes");
                yes.performClick();
            } else {
                View first = Screens.shown(screen.getWindow().getDecorView(), R.id.tv_city_image);
                say("   -> first area");
                first.performClick();
            }
        }
    }

    /** Opens each tab of the main screen in turn and prints it with its first data. */
    private void visitTabs(Activity main) {
        ViewGroup tabs = main.findViewById(R.id.tab_layout);
        for (int i = 1; i < tabs.getChildCount(); i++) {
            View tab = tabs.getChildAt(i);
            if (!tab.isShown()) {
                continue;
            }
            tab.performClick();
            Screens.settle(main.getWindow().getDecorView());
            say("   tab " + String.join(" ", Screens.shownTexts(tab)) + ": "
                + String.join(" | ", Screens.shownTexts(main.findViewById(R.id.main))));
        }
        tabs.getChildAt(0).performClick();
        Screens.settle(main.getWindow().getDecorView());
    }
}
