/*
 * Drives the login, registration and password-reset screens end to end under Robolectric against
 * the local test server started by startServer, checking both what the screens show and the rows
 * the server stores. Helpers open registration from the login options menu, pick the first school
 * from its dialog, and press submit with an optional toast check. Server replies arrive
 * asynchronously, so results are awaited with waitFor rather than assumed. Results that child
 * screens return are fed back by hand with receiveResult.
 */
package com.quasanex.activity.login;

import static com.quasanex.AppTestHelper.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.quasanex.activity.MainActivity;
import com.quasanex.activity.R;
import com.quasanex.base.BaseApp;
import com.quasanex.utils.PreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    /**
     * Phone number the tests register. The refusal and registration tests expect the server not to
     * know it yet, while PHONE is an account that already exists.
     */
    private static final String NEW = "13900000009";

    /**
     * Runs startServer before each test, whereas the other classes in this document call it once
     * per class. Tests here register NEW and replace PHONE's password.
     */
    @Before
    public void fresh() throws Exception {
        startServer();
    }

    /**
     * Finds a view by id and casts it to TextView. A view of another type throws
     * ClassCastException.
     */
    private static TextView v(Activity a, int id) {
        return (TextView) a.findViewById(id);
    }

    /**
     * Clicks the screen's submit button. A null toast skips the check; this is used when the
     * message comes after a server round trip and is awaited with waitToast instead.
     */
    private static void submit(Activity a, String toast) {
        click(a.findViewById(R.id.tv_submit));
        if (toast != null) {
            assertEquals(toast, toast());
        }
    }

    /**
     * Polls until the latest toast equals text, for messages that arrive only after the server
     * replies.
     */
    private static void waitToast(String text) {
        waitFor(() -> text.equals(toast()));
    }

    /**
     * Checks the title of options item 1 first, then clicks it and builds the RegisterActivity
     * from the intent that login started. It then waits for the dialog the register screen shows
     * on start.
     */
    private static RegisterActivity register(LoginActivity login) {
        assertEquals("注册", shadowOf(login).getOptionsMenu().findItem(1).getTitle().toString());
        shadowOf(login).clickMenuItem(1);
        RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class, nextStarted(login)).setup().get();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        return reg;
    }

    /**
     * Taps entry 0 of the latest dialog and checks that the school label now holds the server's
     * first college name.
     */
    private static void pickSchool(RegisterActivity reg) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        assertEquals(server.rows("colleges").get(0).get("college_name"), v(reg, R.id.tv_school).getText().toString());
    }

    /**
     * Fetches the SMS code the server generated for NEW. After success the register screen returns
     * RESULT_OK, and that result intent must prefill login's phone and password.
     */
    @Test
    public void registerWithSmsCodeAndSchoolPrefillsLogin() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        RegisterActivity reg = register(login);
        pickSchool(reg);
        v(reg, R.id.tv_phone).setText(NEW);
        TextView send = v(reg, R.id.tv_send_code);
        click(send);
        waitToast("验证码已发送到您的手机请注意查收！");
        assertFalse(send.isEnabled());
        // During the countdown the button reads e.g. "(59)重新发送"; only the digits vary.
        assertTrue(send.getText().toString().matches("\\(\\d+\\)重新发送"));
        v(reg, R.id.tv_code).setText(server.smsCode(NEW));
        v(reg, R.id.tv_password).setText("abc123");
        v(reg, R.id.tv_password_done).setText("abc123");
        submit(reg, null);
        waitFor(reg::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(reg).getResultCode());
        assertNotNull(server.userId(NEW));
        // Delivers the register screen's result to login by hand. The filled fields prove that the
        // intent carries the phone and password.
        shadowOf(login).receiveResult(new Intent(login, RegisterActivity.class), Activity.RESULT_OK, shadowOf(reg).getResultIntent());
        assertEquals(NEW, v(login, R.id.tv_phone).getText().toString());
        assertEquals("abc123", v(login, R.id.tv_password).getText().toString());
    }

    /**
     * Each submit fills only the next field, so the messages must appear in exactly the order the
     * screen checks them.
     */
    @Test
    public void registerRefusals() {
        RegisterActivity reg = register(Robolectric.buildActivity(LoginActivity.class).setup().get());
        ShadowDialog.getLatestDialog().dismiss();
        // User count taken before any attempt and compared at the end, to show that no refusal
        // created an account.
        int users = server.rows("users").size();
        submit(reg, "请输入手机号");
        v(reg, R.id.tv_phone).setText(NEW);
        submit(reg, "请输入密码");
        v(reg, R.id.tv_password).setText("abc123");
        submit(reg, "请确认密码");
        v(reg, R.id.tv_password_done).setText("abc124");
        submit(reg, "两次密码不一致");
        v(reg, R.id.tv_password_done).setText("abc123");
        submit(reg, "请输入验证码");
        // A one-digit code passes the local checks, so the refusal 验证码错误 must come from the
        // server.
        v(reg, R.id.tv_code).setText("1");
        submit(reg, "请选择学校");
        click(reg.findViewById(R.id.tv_school));
        pickSchool(reg);
        submit(reg, null);
        waitToast("验证码错误");
        // Asking for a code for an existing phone is refused. The send button is then enabled
        // again, with no countdown.
        v(reg, R.id.tv_phone).setText(PHONE);
        click(reg.findViewById(R.id.tv_send_code));
        waitToast("该手机号已注册");
        assertTrue(reg.findViewById(R.id.tv_send_code).isEnabled());
        assertEquals("重新发送", v(reg, R.id.tv_send_code).getText().toString());
        assertEquals(users, server.rows("users").size());
        click(reg.findViewById(R.id.tv_login));
        assertTrue(reg.isFinishing());
    }

    /**
     * Opens MainActivity on tab index 3 while logged out. After the login the preferences must
     * hold the username and loginID, and the tab must reload with the nickname and avatar.
     */
    @Test
    public void loginFromPersonalTabSavesUserAndReloadsTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("index", 3)).setup().get();
        assertEquals("请登录", v(main, R.id.tv_name).getText().toString());
        click(main.findViewById(R.id.ll_info));
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, nextStarted(main)).setup().get();
        submit(login, "请输入用户名");
        v(login, R.id.tv_phone).setText(PHONE);
        submit(login, "请输入密码");
        v(login, R.id.tv_password).setText("wrong1");
        submit(login, null);
        waitToast("密码错误");
        // A wrong password must leave isLogin unset.
        assertFalse(PreferencesUtils.getBoolean(login, "isLogin", false));
        v(login, R.id.tv_password).setText(PASSWORD);
        submit(login, null);
        waitFor(login::isFinishing);
        assertEquals(PHONE, PreferencesUtils.getString(login, "username"));
        assertEquals(server.userId(PHONE), PreferencesUtils.getString(login, "loginID"));
        waitFor(() -> "小明".equals(v(main, R.id.tv_name).getText().toString()));
        assertTrue(main.findViewById(R.id.iv_head).isShown());
    }

    /**
     * Resets PHONE's password with an SMS code. Afterwards the old password gets 密码错误 and the new
     * one logs in.
     */
    @Test
    public void findPasswordReplacesTheOldOne() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login.findViewById(R.id.tv_find_pwd));
        FindPwdActivity find = Robolectric.buildActivity(FindPwdActivity.class, nextStarted(login)).setup().get();
        v(find, R.id.tv_phone).setText(PHONE);
        click(find.findViewById(R.id.tv_send_code));
        waitToast("验证码已发送到您的手机请注意查收！");
        v(find, R.id.tv_password).setText("newpw9");
        v(find, R.id.tv_password_done).setText("newpw9");
        v(find, R.id.tv_code).setText(server.smsCode(PHONE));
        submit(find, null);
        waitToast("密码已重置");
        v(login, R.id.tv_phone).setText(PHONE);
        v(login, R.id.tv_password).setText(PASSWORD);
        submit(login, null);
        waitToast("密码错误");
        v(login, R.id.tv_password).setText("newpw9");
        submit(login, null);
        waitFor(login::isFinishing);
        assertTrue(PreferencesUtils.getBoolean(BaseApp.getContext(), "isLogin", false));
    }
}
