/*
 * Robolectric tests of the login screen against the shared backend, where the demo store DEMO01
 * and one clerk account are set up before each test. The login helper fills in phone and password,
 * taps login, and waits until a toast or a started activity appears. It then returns the started
 * intent, or null when only a toast appeared. paidForDays moves the store's expiry date relative
 * to today, and tearDown clears it again so every test begins with the store unpaid. Tests then
 * check which screen starts, whether the login screen finishes, and which session values end up in
 * preferences.
 */
package com.example.thecloudmanagement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.example.thecloudmanagement.activity.LoginActivity;
import com.example.thecloudmanagement.newlyadded.activity.AppPaymentActivity;
import com.example.thecloudmanagement.newlyadded.activity.NewMainActivity;
import com.example.thecloudmanagement.utils.PreUtils;
import com.vondear.rxtools.RxSPTool;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.BackendServer;

/**
 * Log in with phone and password, or with the experience account; a store with 7 days or less left stops at
 * the payment screen. The seed's demo store is unpaid: tests that pass the check pay it here.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private BackendServer server;
    private LoginActivity activity;

    @Before
    public void setUp() {
        server = Backend.get();
        // MERGE keyed on lxfs creates or overwrites the clerk on every run, so the password, role
        // and permission text are always the ones below.
        server.exec("MERGE INTO users (lxfs, yhxm, password, agent_code, yhjb, qxts) KEY (lxfs) VALUES (?, ?, ?, ?, ?, ?)",
                "13911112222", "张三", "pw123", "DEMO01", "文员", "允许删除订单");
        // A fresh login screen for each test; setup() drives it through create, start and resume.
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        // A null expiry makes the demo store unpaid again, which the experience login test relies
        // on.
        server.exec("UPDATE stores SET expire_date = NULL WHERE agent_code = 'DEMO01'");
    }

    private void paidForDays(int days) {
        // Expiry is today plus the given days, so 30 leaves the store outside the 7-day window and
        // 3 falls inside it.
        server.exec("UPDATE stores SET expire_date = DATEADD(DAY, ?, CURRENT_DATE) WHERE agent_code = 'DEMO01'", days);
    }

    private Intent login(String phone, String password) throws InterruptedException {
        ((EditText) activity.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) activity.findViewById(R.id.et_password)).setText(password);
        activity.findViewById(R.id.btn_login).performClick();
        // Either outcome ends the wait: a refused login shows a toast, an accepted one starts a
        // screen.
        Backend.waitFor(() -> ShadowToast.getLatestToast() != null || shadowOf(activity).peekNextStartedActivity() != null);
        // getNextStartedActivity removes the intent it returns, so a later call sees only intents
        // started after this one.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void phoneAndPasswordOpenMainScreenAndStoreSession() throws InterruptedException {
        // The device row is removed first, so the check at the end shows that this login
        // registered it.
        server.exec("DELETE FROM devices WHERE lxfs = '13911112222'");
        paidForDays(30);
        Intent next = login("13911112222", "pw123");
        assertEquals(NewMainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        Context ctx = ApplicationProvider.getApplicationContext();
        assertEquals("张三", PreUtils.getParam(ctx, "name", ""));
        assertEquals("DEMO01", PreUtils.getParam(ctx, "shopid", ""));
        assertEquals("文员", PreUtils.getParam(ctx, "yhjb", ""));
        assertEquals("允许删除订单", PreUtils.getParam(ctx, "QXTS", ""));
        assertEquals("pw123", PreUtils.getParam(ctx, "pwd", ""));
        assertEquals("示例家居体验店", PreUtils.getParam(ctx, "agent", ""));
        // VDAYS holds the days left, which is the 30 set by paidForDays above.
        assertEquals(30, RxSPTool.getInt(ctx, "VDAYS"));
        // the device is registered for pushes, as after a WeChat login
        Backend.waitFor(() -> !server.query("SELECT 1 FROM devices WHERE lxfs = '13911112222'").isEmpty());
        // Exactly one device row is expected for this phone.
        assertEquals(1, server.query("SELECT 1 FROM devices WHERE lxfs = '13911112222'").size());
    }

    @Test
    public void fewDaysLeftShowPaymentScreenWhoseContinueOpensMainScreen() throws InterruptedException {
        paidForDays(3);
        Intent pay = login("13911112222", "pw123");
        assertEquals(AppPaymentActivity.class.getName(), pay.getComponent().getClassName());
        // With 3 days left, the payment screen starts with type 1 and the login screen stays open.
        assertEquals(1, pay.getIntExtra("type", 0));
        assertTrue(!activity.isFinishing());
        // The payment screen is built from the recorded intent, so it receives the same extras.
        AppPaymentActivity payment = Robolectric.buildActivity(AppPaymentActivity.class, pay).setup().get();
        assertEquals("您好，您的使用期限还有3天到期!", ((TextView) payment.findViewById(R.id.tv_end_date)).getText().toString());
        assertEquals(View.VISIBLE, payment.findViewById(R.id.tv_jixu).getVisibility());
        payment.findViewById(R.id.tv_jixu).performClick();
        // The continue tap is recorded on the login activity, which then finishes.
        assertEquals(NewMainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void experienceLoginOfTheUnpaidDemoStoreStopsAtPaymentScreen() throws InterruptedException {
        // The experience account logs into the demo store, whose expiry is null after tearDown.
        activity.findViewById(R.id.btn_experience).performClick();
        Backend.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent pay = shadowOf(activity).getNextStartedActivity();
        assertEquals(AppPaymentActivity.class.getName(), pay.getComponent().getClassName());
        // The experience session gets the boss role.
        assertEquals("老板", PreUtils.getParam(ApplicationProvider.getApplicationContext(), "yhjb", ""));
        AppPaymentActivity payment = Robolectric.buildActivity(AppPaymentActivity.class, pay).setup().get();
        assertEquals("您好，您的使用期限已到期，请续费。", ((TextView) payment.findViewById(R.id.tv_end_date)).getText().toString());
        // With no days left the continue option is hidden, and nothing else was started after the
        // payment screen.
        assertEquals(View.GONE, payment.findViewById(R.id.tv_jixu).getVisibility());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void wrongPasswordShowsFailureAndOpensNothing() throws InterruptedException {
        // The helper returns once the failure toast appears, with no intent.
        assertNull(login("13911112222", "nope"));
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        // A failed login stores no shop id.
        assertEquals("", PreUtils.getParam(ApplicationProvider.getApplicationContext(), "shopid", ""));
    }

    @Test
    public void cleanAndShowPasswordButtons() {
        EditText phone = activity.findViewById(R.id.et_phone);
        EditText password = activity.findViewById(R.id.et_password);
        phone.setText("139");
        password.setText("secret");
        activity.findViewById(R.id.iv_show_pwd).performClick();
        // The first tap shows the password as visible text; the second restores the masked
        // variation.
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, password.getInputType());
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife drops a second click until the looper runs
        activity.findViewById(R.id.iv_show_pwd).performClick();
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, password.getInputType());
        shadowOf(Looper.getMainLooper()).idle();
        // Each clean button empties its own field.
        activity.findViewById(R.id.iv_clean_phone).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.clean_password).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", phone.getText().toString());
        assertEquals("", password.getText().toString());
    }

    @Test
    public void emptyPhoneOrPasswordIsRefused() throws InterruptedException {
        assertNull(login("", "pw123"));
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        // The toast is reset so the next login's wait cannot end on the first refusal's toast.
        ShadowToast.reset();
        assertNull(login("13911112222", ""));
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
    }
}
