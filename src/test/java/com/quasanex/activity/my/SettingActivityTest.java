/*
 * Drives the settings screens against a test server started once for the class, logging in before
 * each test. One test reaches the password form from settings and walks its refusals in order. It
 * then checks that a wrong old password leaves the server's stored password as it was, while a
 * right one replaces it and closes the form. The other test opens the main screen on tab index 3,
 * logs out from settings, and checks the saved login flag and the name label of a fresh main
 * screen.
 */
package com.quasanex.activity.my;

import static com.quasanex.AppTestHelper.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.widget.TextView;

import com.quasanex.activity.MainActivity;
import com.quasanex.activity.R;
import com.quasanex.utils.PreferencesUtils;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @BeforeClass
    public static void start() throws Exception {
        startServer();
    }

    @Before
    public void loggedIn() {
        login();
    }

    private static String pwd() {
        // Reads the stored password from the users row whose phone is PHONE; get() throws
        // NoSuchElementException if there is no such row.
        return server.rows("users").stream().filter(u -> PHONE.equals(u.get("phone"))).findFirst().get().get("pwd");
    }

    private static void fill(MyUpdatePwdActivity a, String old, String p1, String p2, String toast) {
        ((TextView) a.findViewById(R.id.et_pwd_old)).setText(old);
        ((TextView) a.findViewById(R.id.et_pwd1)).setText(p1);
        ((TextView) a.findViewById(R.id.et_pwd2)).setText(p2);
        // All three fields are set before the single submit, so each call checks the form's state
        // as a whole.
        click(a.findViewById(R.id.tv_submit));
        // A null toast skips the check; it is used for submits whose answer comes back from the
        // server later.
        if (toast != null) {
            assertEquals(toast, toast());
        }
    }

    @Test
    public void changePasswordChecksTheOldOneOnTheServer() {
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(setting.findViewById(R.id.ll_update_pwd));
        MyUpdatePwdActivity a = Robolectric.buildActivity(MyUpdatePwdActivity.class, nextStarted(setting)).setup().get();
        fill(a, "", "", "", "请输入旧密码");
        fill(a, PASSWORD, "", "", "请输入新密码");
        fill(a, PASSWORD, "abc123", "", "请确认新密码");
        fill(a, PASSWORD, "abc123", "abc124", "两次密码不一致");
        // A wrong old password passes every local check, so the refusal toast arrives only after
        // the server replies.
        fill(a, "bad123", "abc123", "abc123", null);
        waitFor(() -> "原密码错误".equals(toast()));
        assertEquals(PASSWORD, pwd());
        fill(a, PASSWORD, "abc123", "abc123", null);
        waitFor(a::isFinishing);
        assertEquals("密码修改成功", toast());
        assertEquals("abc123", pwd());
    }

    @Test
    public void logoutShowsThePersonalTabLoggedOut() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("index", 3)).setup().get();
        TextView name = (TextView) main.findViewById(R.id.tv_name);
        // Waiting for the user's name lets the tab reach its logged-in state before logout, so the
        // label read at the end shows a real change.
        waitFor(() -> "小明".equals(name.getText().toString()));
        click(main.findViewById(R.id.tv_setting));
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class, nextStarted(main)).setup().get();
        click(setting.findViewById(R.id.tv_logout));
        assertTrue(setting.isFinishing());
        assertFalse(PreferencesUtils.getBoolean(setting, "isLogin", true));
        MainActivity again = Robolectric.buildActivity(MainActivity.class, nextStarted(setting)).setup().get();
        assertEquals("请登录", ((TextView) again.findViewById(R.id.tv_name)).getText().toString());
    }
}
