package com.ixvetor.news;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ixvetor.libs.prefs.UserPrefs;
import com.ixvetor.stubserver.StubServer;
import com.sun.net.httpserver.HttpServer;

import org.junit.rules.ExternalResource;
import org.junit.rules.TestRule;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;

/**
 * Boots the app's screens under Robolectric and runs the main looper while the stub server answers:
 * the app's requests run on RxJava io threads and post their results back to the main looper.
 */
public final class Screens {
    /** Real time allowed for one screen to reach its state. */
    public static final long WAIT_MS = 20000;

    private static StubServer server;
    /** The stub servers' log, a line each: "POST /mobile/&lt;name&gt;.do {params}" for each request, the SMS codes sent. */
    public static final List<String> serverLog = new CopyOnWriteArrayList<>();
    private static final List<ActivityController<? extends Activity>> opened = new ArrayList<>();

    private Screens() {
    }

    /**
     * The stub news server, started once; the app of the tests that follow is pointed at it (the
     * setting is read when the application is created: see atStubServer).
     */
    public static StubServer server() {
        try {
            if (server == null) {
                if (StubServer.LOG.getLevel() != Level.FINE) {
                    StubServer.LOG.setLevel(Level.FINE);
                    StubServer.LOG.addHandler(new Handler() {
                        @Override
                        public void publish(LogRecord record) {
                            serverLog.add(record.getMessage());
                        }

                        @Override
                        public void flush() {
                        }

                        @Override
                        public void close() {
                        }
                    });
                }
                server = StubServer.start(0);
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        pointAt(server.url());
        return server;
    }

    /**
     * A new stub server with its seed data for the test class that begins (the one before is
     * stopped), so that no class sees what another changed; the app is pointed at it.
     */
    public static StubServer freshServer() {
        if (server != null) {
            server.stop();
            server = null;
        }
        return server();
    }

    /** The data of the stub server's answer to an endpoint; see answer. */
    public static Object ask(String endpoint, String... fields) {
        return answer(endpoint, fields).get("data");
    }

    /**
     * The stub server's answer ({code, msg, data}) to an endpoint ("baseinfo_getArea") with the
     * given form fields (name, value, ...).
     */
    public static JSONObject answer(String endpoint, String... fields) {
        try {
            StringBuilder form = new StringBuilder();
            for (int i = 0; i + 1 < fields.length; i += 2) {
                form.append(i == 0 ? "" : "&").append(URLEncoder.encode(fields[i], "UTF-8")).append('=')
                    .append(URLEncoder.encode(fields[i + 1], "UTF-8"));
            }
            HttpURLConnection http = (HttpURLConnection) new URL(server().url() + "/mobile/" + endpoint + ".do").openConnection();
            http.setRequestMethod("POST");
            http.setDoOutput(true);
            http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = http.getOutputStream()) {
                out.write(form.toString().getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = http.getInputStream()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    body.write(buffer, 0, n);
                }
                return JSON.parseObject(body.toString("UTF-8"));
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The same, asked as the member the app has signed in (with its session code). */
    public static JSONObject answerAsMember(String endpoint, String... fields) {
        String session = UserPrefs.getSessionCode(app());
        String[] all = new String[fields.length + 2];
        all[0] = "sessionCode";
        all[1] = session == null ? "" : session;
        System.arraycopy(fields, 0, all, 2, fields.length);
        return answer(endpoint, all);
    }

    /**
     * A loopback server that answers every request with the same JSON, for answers the stub
     * server does not give. Once stopped, nothing answers on its port.
     */
    public static HttpServer answering(String json) {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            http.createContext("/", exchange -> {
                byte[] body = json.getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
                exchange.sendResponseHeaders(200, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            });
            http.start();
            return http;
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The app's base URL (NetConfig.baseUrl) for such a server. */
    public static String mobile(HttpServer http) {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/mobile/";
    }

    private static void pointAt(String url) {
        System.setProperty(CyApplication.SERVER_PROPERTY, url);
    }

    /**
     * A class rule pointing the app of each test of the class at a fresh stub server (see
     * freshServer), with the other settings given (name, value, ...: the location stand-in's
     * position), and the settings back at what they were after the class.
     */
    public static TestRule atStubServer(String... settings) {
        return new ExternalResource() {
            private final String[] before = new String[settings.length + 2];

            @Override
            protected void before() {
                before[0] = CyApplication.SERVER_PROPERTY;
                before[1] = System.getProperty(CyApplication.SERVER_PROPERTY);
                for (int i = 0; i + 1 < settings.length; i += 2) {
                    before[i + 2] = settings[i];
                    before[i + 3] = System.getProperty(settings[i]);
                    System.setProperty(settings[i], settings[i + 1]);
                }
                freshServer();
            }

            @Override
            protected void after() {
                for (int i = 0; i + 1 < before.length; i += 2) {
                    if (before[i + 1] == null) {
                        System.clearProperty(before[i]);
                    } else {
                        System.setProperty(before[i], before[i + 1]);
                    }
                }
            }
        };
    }

    /** A rule closing the screens each test opened (see closeAll). */
    public static TestRule closingScreens() {
        return new ExternalResource() {
            @Override
            protected void after() {
                closeAll();
            }
        };
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The launcher activity the manifest names, resolved through the package manager. */
    public static Intent launcherIntent() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app().getPackageName());
        ResolveInfo info = app().getPackageManager().resolveActivity(main, 0);
        return main.setClassName(info.activityInfo.packageName, info.activityInfo.name);
    }

    /**
     * Destroys the screens started since the last call, so that none stays registered on the
     * EventBus for the tests that follow, and forgets the stub server's log.
     */
    public static void closeAll() {
        idleUntil(0, () -> true);
        for (ActivityController<? extends Activity> controller : opened) {
            if (!controller.get().isDestroyed()) {
                try {
                    controller.pause().stop().destroy();
                } catch (RuntimeException alreadyGone) {
                    // a screen that finished itself
                }
            }
        }
        opened.clear();
        idleUntil(0, () -> true);
        serverLog.clear();
    }

    /** Creates, starts, resumes and shows the activity the intent names (see closeAll). */
    public static Activity start(Intent intent) {
        try {
            return open(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError("no activity " + intent.getComponent(), e);
        }
    }

    /** Opens the screen with the intent (null for none), as start does. */
    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        opened.add(controller);
        return controller.setup().get();
    }

    /** The controller of a screen opened since the last closeAll. */
    public static ActivityController<? extends Activity> controller(Activity activity) {
        for (ActivityController<? extends Activity> controller : opened) {
            if (controller.get() == activity) {
                return controller;
            }
        }
        throw new AssertionError("not opened: " + activity);
    }

    /** Destroys a screen that has finished, as the system would. */
    public static void close(Activity activity) {
        ActivityController<? extends Activity> controller = controller(activity);
        controller.pause().stop().destroy();
        opened.remove(controller);
        idleUntil(0, () -> true);
    }

    /** Waits for a shown fragment of that type in the activity (or in a fragment of it). */
    public static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        return type.cast(awaitValue(type.getSimpleName() + " to show", () -> find(activity.getSupportFragmentManager(), type)));
    }

    private static Fragment find(FragmentManager manager, Class<?> type) {
        for (Fragment f : manager.getFragments()) {
            if (f == null || !f.isAdded()) {
                continue;
            }
            if (type.isInstance(f) && !f.isHidden() && f.getView() != null) {
                return f;
            }
            Fragment child = find(f.getChildFragmentManager(), type);
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    /**
     * Runs the main looper, moving its clock on in steps of 100 ms, until the condition holds or
     * the real time runs out. Returns whether the condition holds.
     */
    public static boolean idleUntil(long realMs, BooleanSupplier done) {
        return idleUntil(realMs, 100, done);
    }

    /**
     * Runs the main looper, moving its clock on in steps of 10 ms, until the condition holds;
     * fails, naming what was awaited and the last toast, when WAIT_MS of real time run out.
     */
    public static void await(String what, BooleanSupplier done) {
        if (!idleUntil(WAIT_MS, 10, done)) {
            fail("timed out waiting for " + what + " (last toast: " + ShadowToast.getTextOfLatestToast() + ")");
        }
    }

    /** Waits, as await does, until the supplier gives a value, and returns it. */
    @SuppressWarnings("unchecked")
    public static <T> T awaitValue(String what, Supplier<T> value) {
        Object[] found = new Object[1];
        await(what, () -> (found[0] = value.get()) != null);
        return (T) found[0];
    }

    /** Waits for a toast with that text. */
    public static void awaitToast(String text) {
        await("toast \"" + text + "\"", () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The same, with the clock moving on in steps of the given length. */
    public static boolean idleUntil(long realMs, long stepMs, BooleanSupplier done) {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        long end = System.currentTimeMillis() + realMs;
        while (true) {
            main.idle();
            if (done.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            main.idleFor(Duration.ofMillis(stepMs));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Runs the main looper until the shown texts of the root stop changing for three seconds of its
     * clock, or for fifteen seconds of it where a banner or ticker keeps turning.
     */
    public static void settle(View root) {
        final List<String>[] last = new List[] { null };
        final int[] still = { 0 };
        final int[] steps = { 0 };
        idleUntil(WAIT_MS, () -> {
            List<String> now = shownTexts(root);
            still[0] = now.equals(last[0]) ? still[0] + 1 : 0;
            last[0] = now;
            return still[0] >= 30 || ++steps[0] > 150;
        });
    }

    /**
     * The next screen of the app the app started, waiting for it up to the given real time; null
     * if none. The system's screens (the permission request) are passed over.
     */
    public static Intent nextStarted(long realMs) {
        final Intent[] next = { null };
        idleUntil(realMs, () -> {
            Intent started;
            while ((started = shadowOf(app()).getNextStartedActivity()) != null) {
                if (started.getComponent() != null) {
                    next[0] = started;
                    return true;
                }
            }
            return false;
        });
        return next[0];
    }

    /**
     * The texts of the text views on the screen (shown and not scrolled or paged out of sight), in
     * layout order; a web view gives its page.
     */
    public static List<String> shownTexts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view == null || !view.isShown() || !(view instanceof WebView || view.getGlobalVisibleRect(new Rect()))) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim().replaceAll("\\s+", " "));
            }
        } else if (view instanceof WebView && shadowOf((WebView) view).getLastLoadedUrl() != null) {
            texts.add("[web page " + shadowOf((WebView) view).getLastLoadedUrl() + "]");
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /** Calls a method of the object a web view's page reaches under the name, as the page's script would. */
    public static void callPage(WebView page, String name, String method) {
        Object bridge = shadowOf(page).getJavascriptInterface(name);
        try {
            bridge.getClass().getMethod(method).invoke(bridge);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        idleUntil(0, () -> true);
    }

    /** The dialog on top of the screen, or null. */
    public static Dialog shownDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** The screen's class and its shown texts, then those of a dialog over it. */
    public static String describe(Activity activity) {
        StringBuilder out = new StringBuilder(activity.getClass().getName()).append('\n');
        List<String> texts = shownTexts(activity.getWindow().getDecorView());
        out.append("  ").append(texts.isEmpty() ? "(no text)" : String.join(" | ", texts)).append('\n');
        Dialog dialog = shownDialog();
        if (dialog != null && (dialog.getOwnerActivity() == null || dialog.getOwnerActivity() == activity)) {
            out.append("  dialog: ").append(String.join(" | ", shownTexts(dialog.getWindow().getDecorView()))).append('\n');
        }
        return out.toString();
    }

    /** The first view with this id on the screen under the root, or null. */
    public static View shown(View root, int id) {
        if (root == null || !root.isShown() || !root.getGlobalVisibleRect(new Rect())) {
            return null;
        }
        if (root.getId() == id) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = shown(group.getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
