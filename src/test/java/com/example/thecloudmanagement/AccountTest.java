/*
 * Robolectric tests for registration and password reset, run against a shared backend server.
 * Before each test the two test numbers are removed and 13700000002 is seeded as an existing user
 * with password old, so 13700000001 starts unregistered. Tests type into views, click, follow the
 * intent a click starts into the next screen, and check toasts and the users table.
 */
package com.example.thecloudmanagement;

import static com.example.thecloudmanagement.Backend.click;
import static com.example.thecloudmanagement.Backend.open;
import static com.example.thecloudmanagement.Backend.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;

import com.example.thecloudmanagement.activity.EnrollActivity;
import com.example.thecloudmanagement.activity.EnrollPwdActivity;
import com.example.thecloudmanagement.activity.ForgetPwdActivity;
import com.example.thecloudmanagement.activity.LoginActivity;
import com.example.thecloudmanagement.activity.NewPwdActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.BackendServer;

/** Register with phone, SMS code and password; reset a forgotten password. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    private BackendServer server;

    @Before
    public void setUp() {
        server = Backend.get();
        // Deleting both numbers keeps an earlier test's registration from changing the outcome.
        server.exec("DELETE FROM users WHERE lxfs IN ('13700000001', '13700000002')");
        server.exec("INSERT INTO users (lxfs, yhxm, password) VALUES ('13700000002', '李四', 'old')");
    }

    /**
     * Types the phone, taps the get-code button, and waits until the server logs a code for that
     * number different from the one before, so a stale code from an earlier test is not returned.
     */
    private String sendCode(Activity a, String phone) throws InterruptedException {
        String before = server.lastSmsCode(phone);
        type(a, R.id.et_phone, phone);
        a.findViewById(R.id.tv_get).performClick();
        Backend.waitFor(() -> server.lastSmsCode(phone) != null && !server.lastSmsCode(phone).equals(before));
        Backend.settle(); // the screen's own answer to the SMS request comes after
        return server.lastSmsCode(phone);
    }

    @Test
    public void registerFromLoginScreenThenLogInAgain() throws InterruptedException {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // click returns the intent the screen started; open builds that screen from it.
        EnrollActivity enroll = open(click(login, R.id.tv_zhuce), EnrollActivity.class);
        type(enroll, R.id.et_number, sendCode(enroll, "13700000001"));
        EnrollPwdActivity pwd = open(click(enroll, R.id.tv_ok), EnrollPwdActivity.class);
        type(pwd, R.id.et_pwd, "abc12");
        type(pwd, R.id.et_pwdok, "abc12");
        // Finishing registration returns to the login screen, and the password is stored as typed.
        assertEquals(LoginActivity.class.getName(), click(pwd, R.id.tv_ok).getComponent().getClassName());
        assertEquals("abc12", server.query("SELECT password FROM users WHERE lxfs = ?", "13700000001").get(0).get("password"));
    }

    @Test
    public void registerRefusesKnownPhoneWrongCodeAndUnequalPasswords() throws InterruptedException {
        EnrollActivity enroll = Robolectric.buildActivity(EnrollActivity.class).setup().get();
        type(enroll, R.id.et_phone, "13700000002");
        // A known number is refused before any code is sent.
        click(enroll, R.id.tv_get);
        assertEquals("该手机号码已注册，请直接登录", ShadowToast.getTextOfLatestToast());
        type(enroll, R.id.et_number, "0000");
        // A null result means no screen was started.
        assertNull(click(enroll, R.id.tv_ok));
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());

        // The password screen is built directly with the phone extra it expects from the code
        // screen.
        Intent intent = new Intent().putExtra("phone", "13700000001");
        EnrollPwdActivity pwd = Robolectric.buildActivity(EnrollPwdActivity.class, intent).setup().get();
        type(pwd, R.id.et_pwd, "abc12");
        type(pwd, R.id.et_pwdok, "abc13");
        assertNull(click(pwd, R.id.tv_ok));
        assertEquals("两次密码输入不一致", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void registerRefusesANumberEditedAfterTheCodeWasSent() throws InterruptedException {
        EnrollActivity enroll = Robolectric.buildActivity(EnrollActivity.class).setup().get();
        type(enroll, R.id.et_number, sendCode(enroll, "13700000001"));
        // The code was issued for the first number, so changing the phone afterwards must make it
        // fail.
        type(enroll, R.id.et_phone, "13700000003");
        assertNull(click(enroll, R.id.tv_ok));
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void forgottenPasswordIsReplacedAfterSmsCode() throws InterruptedException {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ForgetPwdActivity forget = open(click(login, R.id.forget_password), ForgetPwdActivity.class);
        type(forget, R.id.et_phone, "13700000001");
        click(forget, R.id.tv_get);
        // An unregistered number gets no code.
        assertEquals("该手机号码未注册", ShadowToast.getTextOfLatestToast());

        type(forget, R.id.et_number, sendCode(forget, "13700000002"));
        // menu_txt acts as the next button on this screen and as submit on the new-password
        // screen.
        NewPwdActivity newPwd = open(click(forget, R.id.menu_txt), NewPwdActivity.class);
        type(newPwd, R.id.et_pwd, "new1");
        click(newPwd, R.id.menu_txt);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("new1", server.query("SELECT password FROM users WHERE lxfs = ?", "13700000002").get(0).get("password"));
    }
}
