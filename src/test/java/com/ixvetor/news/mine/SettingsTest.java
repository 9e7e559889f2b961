package com.ixvetor.news.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v4.app.FragmentActivity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ixvetor.libs.prefs.PublicPrefs;
import com.ixvetor.libs.prefs.UserPrefs;
import com.ixvetor.news.R;
import com.ixvetor.news.Screens;
import com.ixvetor.news.navigation.Navigator;
import com.ixvetor.news.ui.mine.ChangePasswdFragment;
import com.ixvetor.news.ui.mine.ImpowerFragment;
import com.ixvetor.news.ui.mine.SettingFragment;

import java.io.File;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The settings page of the personal centre. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @ClassRule
    public static final TestRule SERVER = Screens.atStubServer();

    @Rule
    public final TestRule screens = Screens.closingScreens();

    /** Opens the settings as the side menu's entry does. */
    private static SettingFragment openSettings() {
        FragmentActivity centre = (FragmentActivity) MineScreens.openVia(
                host -> Navigator.openPersonalCenter(host, "SettingFragment"));
        return MineScreens.fragment(centre, SettingFragment.class);
    }

    @Test
    public void fontSizeIsKeptAndTheCacheCleared() throws Exception {
        SettingFragment settings = openSettings();
        MineScreens.click(settings.getView(), R.id.font_size_rl);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView sizes = (ListView) dialog.findViewById(R.id.details_list);
        sizes.performItemClick(null, 0, 0);
        assertEquals("4", PublicPrefs.getFontSize(Screens.app()));
        assertEquals(Screens.app().getString(R.string.biggest), ((TextView) settings.getView().findViewById(R.id.font_size_tv)).getText().toString());

        File cached = new File(Screens.app().getCacheDir(), "page.html");
        assertTrue(cached.createNewFile());
        MineScreens.click(settings.getView(), R.id.member_clear_cache);
        MineScreens.awaitToast(Screens.app().getString(R.string.clean_cache_ok));
        assertFalse(cached.exists());
    }

    @Test
    public void changeThePasswordThenSignInWithIt() {
        String phone = MineScreens.newMember();
        SettingFragment settings = openSettings();
        MineScreens.click(settings.getView(), R.id.rl_member_update_passwd);
        ChangePasswdFragment change = MineScreens.fragment(settings.getActivity(), ChangePasswdFragment.class);
        View form = change.getView();
        MineScreens.type(form, R.id.et_old_passwd, "not-my-password");
        MineScreens.type(form, R.id.et_new_passwd, "changed9");
        MineScreens.type(form, R.id.et_confirm_passwd, "changed9");
        MineScreens.click(form, R.id.btn_submit);
        MineScreens.awaitToast("Wrong password");

        MineScreens.type(form, R.id.et_old_passwd, MineScreens.PASSWORD);
        MineScreens.click(form, R.id.btn_submit);
        MineScreens.awaitToast(Screens.app().getString(R.string.change_ok));
        MineScreens.login(phone, "changed9");
    }

    @Test
    public void theNewPasswordMustBeConfirmed() {
        MineScreens.newMember();
        SettingFragment settings = openSettings();
        MineScreens.click(settings.getView(), R.id.rl_member_update_passwd);
        View form = MineScreens.fragment(settings.getActivity(), ChangePasswdFragment.class).getView();
        MineScreens.click(form, R.id.btn_submit);
        assertEquals(Screens.app().getString(R.string.value_not_null), ((EditText) form.findViewById(R.id.et_old_passwd)).getError().toString());
        MineScreens.type(form, R.id.et_old_passwd, MineScreens.PASSWORD);
        MineScreens.type(form, R.id.et_new_passwd, "changed9");
        MineScreens.type(form, R.id.et_confirm_passwd, "changed8");
        MineScreens.click(form, R.id.btn_submit);
        assertEquals(Screens.app().getString(R.string.member_second_passwd_not_equal), ((EditText) form.findViewById(R.id.et_new_passwd)).getError().toString());
    }

    @Test
    public void facebookIsAuthorisedAndTheAuthorisationRemoved() {
        MineScreens.newMember();
        SettingFragment settings = openSettings();
        MineScreens.click(settings.getView(), R.id.rl_member_impower);
        View page = MineScreens.fragment(settings.getActivity(), ImpowerFragment.class).getView();
        TextView facebook = (TextView) page.findViewById(R.id.tv_facebook);
        assertEquals(Screens.app().getString(R.string.authorize), facebook.getText().toString());
        facebook.performClick();
        MineScreens.awaitToast(Screens.app().getString(R.string.authorize_success_2));
        assertEquals(Screens.app().getString(R.string.cancel), facebook.getText().toString());
        facebook.performClick();
        assertEquals(Screens.app().getString(R.string.authorize), facebook.getText().toString());
    }

    @Test
    public void logOut() {
        MineScreens.newMember();
        SettingFragment settings = openSettings();
        Activity centre = settings.getActivity();
        MineScreens.click(settings.getView(), R.id.btn_quit);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        MineScreens.idleUntil("the log-out", centre::isFinishing);
        assertFalse(UserPrefs.hasUser(Screens.app()));
        assertTrue(android.text.TextUtils.isEmpty(UserPrefs.getSessionCode(Screens.app())));
    }
}
