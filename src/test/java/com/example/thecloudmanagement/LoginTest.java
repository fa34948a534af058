package com.example.thecloudmanagement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.text.InputType;
import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;

import com.example.thecloudmanagement.activity.LoginActivity;
import com.example.thecloudmanagement.newlyadded.activity.NewMainActivity;
import com.example.thecloudmanagement.utils.PreUtils;
import com.vondear.rxtools.RxSPTool;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.BackendServer;

/** Job 2: log in with phone and password, or with the experience account. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private BackendServer server;
    private LoginActivity activity;

    @Before
    public void setUp() {
        server = Backend.get();
        server.exec("MERGE INTO users (lxfs, yhxm, password, agent_code, yhjb, qxts) KEY (lxfs) VALUES (?, ?, ?, ?, ?, ?)",
                "13911112222", "张三", "pw123", "DEMO01", "文员", "允许删除订单");
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private Intent login(String phone, String password) throws InterruptedException {
        ((EditText) activity.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) activity.findViewById(R.id.et_password)).setText(password);
        activity.findViewById(R.id.btn_login).performClick();
        Backend.waitFor(() -> ShadowToast.getLatestToast() != null || shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void phoneAndPasswordOpenMainScreenAndStoreSession() throws InterruptedException {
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
        assertTrue(RxSPTool.getInt(ctx, "VDAYS") > 300);
    }

    @Test
    public void experienceButtonLogsIntoDemoStore() throws InterruptedException {
        activity.findViewById(R.id.btn_experience).performClick();
        Backend.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(NewMainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("老板", PreUtils.getParam(ApplicationProvider.getApplicationContext(), "yhjb", ""));
    }

    @Test
    public void wrongPasswordShowsFailureAndOpensNothing() throws InterruptedException {
        assertNull(login("13911112222", "nope"));
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        assertEquals("", PreUtils.getParam(ApplicationProvider.getApplicationContext(), "shopid", ""));
    }

    @Test
    public void cleanAndShowPasswordButtons() {
        EditText phone = activity.findViewById(R.id.et_phone);
        EditText password = activity.findViewById(R.id.et_password);
        phone.setText("139");
        password.setText("secret");
        activity.findViewById(R.id.iv_show_pwd).performClick();
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, password.getInputType());
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife drops a second click until the looper runs
        activity.findViewById(R.id.iv_show_pwd).performClick();
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, password.getInputType());
        shadowOf(Looper.getMainLooper()).idle();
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
        ShadowToast.reset();
        assertNull(login("13911112222", ""));
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
    }
}
