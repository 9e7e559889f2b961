package com.ixvetor.news.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.hyphenate.chat.EMClient;
import com.ixvetor.libs.prefs.UserPrefs;
import com.ixvetor.news.R;
import com.ixvetor.news.Screens;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Signing in with the phone number and password on the login screen. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @ClassRule
    public static final TestRule SERVER = Screens.atStubServer();

    @Rule
    public final TestRule screens = Screens.closingScreens();

    @Test
    public void phoneLoginStoresTheUser() {
        MineScreens.login("13800000001", "secret1");
        assertEquals("1", UserPrefs.getMemberId(RuntimeEnvironment.getApplication()));
        assertTrue(UserPrefs.hasUser(RuntimeEnvironment.getApplication()));
        MineScreens.idleUntil("the chat sign-in", () -> "1".equals(EMClient.getInstance().getCurrentUser()));
    }

    @Test
    public void wrongPasswordIsRefusedWithTheServersMessage() {
        Activity login = MineScreens.openLogin();
        View root = login.getWindow().getDecorView();
        MineScreens.type(root, R.id.edit_account, "13800000002");
        MineScreens.type(root, R.id.edit_passwd, "nope");
        MineScreens.click(root, R.id.btn_login);
        MineScreens.awaitToast("Wrong password");
        assertFalse(login.isFinishing());
        assertFalse(UserPrefs.hasUser(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void anEmptyPhoneOrPasswordIsNotSent() {
        Activity login = MineScreens.openLogin();
        View root = login.getWindow().getDecorView();
        MineScreens.click(root, R.id.btn_login);
        MineScreens.awaitToast(RuntimeEnvironment.getApplication().getString(R.string.prompt_enter_phone_null));
        MineScreens.type(root, R.id.edit_account, "13800000001");
        MineScreens.click(root, R.id.btn_login);
        MineScreens.awaitToast(RuntimeEnvironment.getApplication().getString(R.string.prompt_enter_pwd));
        assertFalse(UserPrefs.hasUser(RuntimeEnvironment.getApplication()));
    }
}
