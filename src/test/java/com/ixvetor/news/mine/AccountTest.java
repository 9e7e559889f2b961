package com.ixvetor.news.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ixvetor.libs.bean.User;
import com.ixvetor.libs.prefs.UserPrefs;
import com.ixvetor.news.R;
import com.ixvetor.news.Screens;
import com.ixvetor.news.ui.mine.BindPhoneActivity;
import com.ixvetor.news.ui.mine.BindPhoneFragment;
import com.ixvetor.news.ui.mine.CountryCodeFragment;
import com.ixvetor.news.ui.mine.FindPwdFragment;
import com.ixvetor.news.ui.mine.LoginActivity;
import com.ixvetor.news.ui.mine.LoginFragment;
import com.ixvetor.news.ui.mine.OldFindPwdFragment;
import com.ixvetor.news.ui.mine.OldLoginFragment;
import com.ixvetor.news.ui.mine.RegisterFragment;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Registering, the other ways to sign in, and the password and phone of an account. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    @ClassRule
    public static final TestRule SERVER = Screens.atStubServer();

    @Rule
    public final TestRule screens = Screens.closingScreens();

    @Test
    public void registerWithTheSmsCodeThenLogIn() {
        LoginActivity login = MineScreens.openLogin();
        View page = MineScreens.fragment(login, LoginFragment.class).getView();
        assertEquals("Register", ((TextView) page.findViewById(R.id.tv_account_login)).getText().toString());
        assertFalse(page.findViewById(R.id.btn_seiip).isShown());
        MineScreens.click(page, R.id.tv_account_login);
        View form = MineScreens.fragment(login, RegisterFragment.class).getView();
        MineScreens.type(form, R.id.edit_regist_account, "13912345678");
        MineScreens.click(form, R.id.tv_get_code);
        MineScreens.type(form, R.id.edit_regist_code, MineScreens.smsCode("13912345678"));
        MineScreens.type(form, R.id.edit_regist_passwd, "newpass1");
        assertTrue(form.findViewById(R.id.btn_regist).isEnabled());
        MineScreens.click(form, R.id.btn_regist);
        MineScreens.idleUntil("registration", login::isFinishing);
        MineScreens.close(login);
        assertEquals("13912345678", UserPrefs.getUser(Screens.app()).getMobilePhone());

        UserPrefs.clearUser(Screens.app());
        MineScreens.login("13912345678", "newpass1");
        assertEquals("13912345678", UserPrefs.getUser(Screens.app()).getMobilePhone());
    }

    @Test
    public void aWrongSmsCodeIsRefused() {
        LoginActivity login = MineScreens.openLogin();
        MineScreens.click(MineScreens.fragment(login, LoginFragment.class).getView(), R.id.tv_account_login);
        View form = MineScreens.fragment(login, RegisterFragment.class).getView();
        MineScreens.type(form, R.id.edit_regist_account, "13911112222");
        MineScreens.type(form, R.id.edit_regist_code, "000000");
        MineScreens.type(form, R.id.edit_regist_passwd, "newpass1");
        MineScreens.click(form, R.id.btn_regist);
        MineScreens.awaitToast("Wrong verification code");
        assertFalse(login.isFinishing());
    }

    @Test
    public void registeringNeedsTheAgreement() {
        LoginActivity login = MineScreens.openLogin();
        MineScreens.click(MineScreens.fragment(login, LoginFragment.class).getView(), R.id.tv_account_login);
        View form = MineScreens.fragment(login, RegisterFragment.class).getView();
        MineScreens.type(form, R.id.edit_regist_account, "13911113333");
        MineScreens.type(form, R.id.edit_regist_code, "123456");
        MineScreens.type(form, R.id.edit_regist_passwd, "newpass1");
        assertTrue(form.findViewById(R.id.btn_regist).isEnabled());
        form.findViewById(R.id.imgbtn_check).performClick();
        assertFalse(form.findViewById(R.id.btn_regist).isEnabled());
    }

    @Test
    public void theCountryCodePickedIsShownOnTheLoginScreen() {
        LoginActivity login = MineScreens.openLogin();
        View loginView = MineScreens.fragment(login, LoginFragment.class).getView();
        MineScreens.click(loginView, R.id.ll_country_code);
        ListView list = (ListView) MineScreens.fragment(login, CountryCodeFragment.class).getView().findViewById(R.id.base_list);
        MineScreens.idleUntil("the countries", () -> list.getAdapter().getCount() > 0);
        View row = list.getAdapter().getView(0, null, list);
        row.findViewById(R.id.contactitem_layout).performClick();
        MineScreens.fragment(login, LoginFragment.class);
        String code = ((TextView) loginView.findViewById(R.id.tv_region_code)).getText().toString();
        assertTrue(code, code.matches("\\+\\d+"));
    }

    @Test
    public void thirdPartyLoginSignsInAMemberOfThatPlatform() {
        LoginActivity login = MineScreens.openLogin();
        MineScreens.click(MineScreens.fragment(login, LoginFragment.class).getView(), R.id.image_qq);
        MineScreens.idleUntil("the QQ sign-in", login::isFinishing);
        User user = UserPrefs.getUser(Screens.app());
        assertEquals("2", user.getRegType());
        assertNotNull(user.getMemberId());
    }

    @Test
    public void accountLoginAndOneTapLogin() {
        LoginActivity login = MineScreens.openLogin();
        MineScreens.click(MineScreens.fragment(login, LoginFragment.class).getView(), R.id.image_huaren);
        View form = MineScreens.fragment(login, OldLoginFragment.class).getView();
        MineScreens.type(form, R.id.edit_account, "mia");
        MineScreens.type(form, R.id.edit_passwd, "secret2");
        MineScreens.click(form, R.id.btn_login);
        MineScreens.idleUntil("the account login", login::isFinishing);
        assertEquals("mia", UserPrefs.getUser(Screens.app()).getMemberAccountNum());
        MineScreens.close(login);

        LoginActivity again = MineScreens.openLogin();
        MineScreens.click(MineScreens.fragment(again, LoginFragment.class).getView(), R.id.image_huaren);
        MineScreens.click(MineScreens.fragment(again, OldLoginFragment.class).getView(), R.id.tv_oneregi);
        MineScreens.idleUntil("the one-tap login", again::isFinishing);
        assertEquals("99", UserPrefs.getUser(Screens.app()).getRegType());
    }

    @Test
    public void resetThePasswordBySms() {
        String phone = MineScreens.newMember();
        UserPrefs.clearUser(Screens.app());
        LoginActivity login = MineScreens.openLogin();
        MineScreens.click(MineScreens.fragment(login, LoginFragment.class).getView(), R.id.tv_login_foget_passwd);
        View form = MineScreens.fragment(login, FindPwdFragment.class).getView();
        MineScreens.type(form, R.id.edit_find_account, phone);
        MineScreens.click(form, R.id.tv_find_get_code);
        MineScreens.type(form, R.id.edit_find_code, MineScreens.smsCode(phone));
        MineScreens.type(form, R.id.edit_find_passwd, "short");
        MineScreens.click(form, R.id.btn_find);
        MineScreens.awaitToast(Screens.app().getString(R.string.prompt_pwd_limit_length));
        MineScreens.type(form, R.id.edit_find_passwd, "renewed3");
        MineScreens.click(form, R.id.btn_find);
        MineScreens.idleUntil("the reset", login::isFinishing);
        MineScreens.close(login);
        MineScreens.login(phone, "renewed3");
    }

    @Test
    public void recoverThePasswordByEmailThenSignInWithIt() {
        LoginActivity login = MineScreens.openLogin();
        MineScreens.click(MineScreens.fragment(login, LoginFragment.class).getView(), R.id.image_huaren);
        MineScreens.click(MineScreens.fragment(login, OldLoginFragment.class).getView(), R.id.tv_login_foget_passwd);
        OldFindPwdFragment find = MineScreens.fragment(login, OldFindPwdFragment.class);
        MineScreens.type(find.getView(), R.id.et_account, "ava");
        MineScreens.type(find.getView(), R.id.et_email, "ava@example.com");
        MineScreens.click(find.getView(), R.id.btn_find);
        String[] mailed = new String[1];
        MineScreens.idleUntil("the mail", () -> {
            for (String line : MineScreens.serverLog) {
                if (line.startsWith("Mail to ava@example.com: your new password is ")) {
                    mailed[0] = line.substring(line.lastIndexOf(' ') + 1);
                }
            }
            return mailed[0] != null && !find.isAdded();
        });
        View form = MineScreens.fragment(login, OldLoginFragment.class).getView();
        MineScreens.type(form, R.id.edit_account, "ava");
        MineScreens.type(form, R.id.edit_passwd, mailed[0]);
        MineScreens.click(form, R.id.btn_login);
        MineScreens.idleUntil("the login with the mailed password", login::isFinishing);
    }

    @Test
    public void bindAnotherPhone() {
        String phone = MineScreens.newMember();
        BindPhoneActivity bind = MineScreens.open(BindPhoneActivity.class, null);
        View form = MineScreens.fragment(bind, BindPhoneFragment.class).getView();
        assertEquals(phone, ((TextView) form.findViewById(R.id.tv_current_phone)).getText().toString());
        MineScreens.type(form, R.id.et_input_number, "13955556666");
        MineScreens.click(form, R.id.tv_get_verify_code);
        MineScreens.type(form, R.id.et_input_code, MineScreens.smsCode("13955556666"));
        MineScreens.click(form, R.id.tv_corfim);
        MineScreens.idleUntil("the binding", bind::isFinishing);
        assertEquals("13955556666", UserPrefs.getUser(Screens.app()).getMobilePhone());
    }
}
