package com.ixvetor.news.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ixvetor.libs.prefs.PublicPrefs;
import com.ixvetor.news.Screens;
import com.ixvetor.news.ui.MainActivity;
import com.ixvetor.news.ui.webview.WebActivity;

import cn.jpush.android.api.JPushInterface;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

/** The update check of the main screen, the downloaded APK, and push messages. */
@RunWith(RobolectricTestRunner.class)
public class UpdateAndPushTest {

    @ClassRule
    public static final TestRule SERVER = Screens.atStubServer();

    @Rule
    public final TestRule screens = Screens.closingScreens();

    @After
    public void close() {
        HomeScreens.server().publishVersion(1, "1.0", "You have the latest version.", false);
    }

    private static AlertDialog updateDialog() {
        AlertDialog[] dialog = new AlertDialog[1];
        HomeScreens.idleUntil("the update dialog", () -> {
            dialog[0] = ShadowDialog.getLatestDialog() instanceof AlertDialog ? (AlertDialog) ShadowDialog.getLatestDialog() : null;
            return dialog[0] != null && dialog[0].isShowing();
        });
        return dialog[0];
    }

    @Test
    public void newerVersionIsOfferedOnceAndItsApkDownloaded() throws Exception {
        HomeScreens.server().publishVersion(2, "2.0", "Faster feeds", false);
        HomeScreens.chooseArea();
        MainActivity main = HomeScreens.open(MainActivity.class, null);
        AlertDialog dialog = updateDialog();
        assertEquals("Faster feeds", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertTrue(dialog.getButton(DialogInterface.BUTTON_NEGATIVE).isShown());
        HomeScreens.tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));

        Context app = RuntimeEnvironment.getApplication();
        DownloadManager downloads = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        HomeScreens.idleUntil("the download", () -> Shadows.shadowOf(downloads).getRequestCount() == 1);
        long id = PublicPrefs.getDownloadApkId(app);
        assertEquals(HomeScreens.serverUrl() + "/files/news-2.0.apk",
                Shadows.shadowOf(Shadows.shadowOf(downloads).getRequest(id)).getUri().toString());

        // the system's download finishes: the APK receiver installs the file
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        HomeScreens.idleUntil("the installer", () -> Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent install = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(install.getData().getPath(), install.getData().getPath().endsWith(".apk"));

        Screens.closeAll();
        ShadowDialog.reset();
        HomeScreens.open(MainActivity.class, null);
        HomeScreens.idleUntil("the update check", () -> HomeScreens.requests.stream().anyMatch(r -> r.contains("getVersion4Android")));
        HomeScreens.settle();
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);
    }

    @Test
    public void forcedUpdateCannotBePutOff() throws Exception {
        HomeScreens.server().publishVersion(3, "3.0", "Security fix", true);
        HomeScreens.chooseArea();
        HomeScreens.open(MainActivity.class, null);
        AlertDialog dialog = updateDialog();
        assertFalse(dialog.getButton(DialogInterface.BUTTON_NEGATIVE).isShown());
        assertFalse(Shadows.shadowOf(dialog).isCancelable());
    }

    @Test
    public void openedPushMessageOpensItsPage() throws Exception {
        HomeScreens.chooseArea();
        JSONObject extra = new JSONObject();
        extra.put("type", 6);
        extra.put("data", "{\"url\":\"" + HomeScreens.serverUrl() + "/mobile/webservicepage_getSymposiumPage.do\"}");
        Bundle bundle = new Bundle();
        bundle.putString(JPushInterface.EXTRA_EXTRA, extra.toJSONString());
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED)
                .addCategory("com.ixvetor.news").putExtras(bundle));
        HomeScreens.idleUntil("the page", () -> Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent page = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(HomeScreens.serverUrl() + "/mobile/webservicepage_getSymposiumPage.do", page.getStringExtra("url"));
        assertNotNull(page);
    }

    @Test
    public void pushForAMembersMessagesIsIgnoredForAGuest() throws Exception {
        HomeScreens.chooseArea();
        JSONObject extra = new JSONObject();
        extra.put("type", 102);
        extra.put("data", "{}");
        Bundle bundle = new Bundle();
        bundle.putString(JPushInterface.EXTRA_EXTRA, extra.toJSONString());
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED)
                .addCategory("com.ixvetor.news").putExtras(bundle));
        HomeScreens.settle();
        assertNull(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
