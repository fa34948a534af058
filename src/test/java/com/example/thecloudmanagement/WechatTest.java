/*
 * Tests WeChat sign-in under Robolectric by replacing the WeChat app at both ends. A shadow of the
 * SDK factory records the auth request the login button sends, and signIn stands in for the app's
 * reply by handing WXEntryActivity a response carrying a code. setUp maps codes c1 and c2 to
 * openids o1 and o2 in wx_auth, so the server can turn each code into a WeChat identity. An openid
 * that matches a user leads to the main screen and a device row. One without a match leads to
 * phone binding, completed with the SMS code the server issued.
 */
package com.example.thecloudmanagement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.example.thecloudmanagement.activity.LoginActivity;
import com.example.thecloudmanagement.activity.RegisterActivity;
import com.example.thecloudmanagement.newlyadded.activity.NewMainActivity;
import com.example.thecloudmanagement.utils.PreUtils;
import com.example.thecloudmanagement.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;

import server.BackendServer;

/** WeChat sign-in of a known user, and a new WeChat user binding a phone. */
@RunWith(RobolectricTestRunner.class)
public class WechatTest {

    /**
     * Shared backend from Backend.get(); its rows persist between tests.
     */
    private BackendServer server;

    /**
     * The WeChat SDK's factory (robolectric.properties names this shadow): the api it makes is the real one, seen
     * through a proxy that keeps the last request handed to it and the api's app id. WeChat is absent, so the real
     * api sends nothing on.
     */
    @Implements(className = "com.tencent.mm.opensdk.openapi.WXAPIFactory", isInAndroidSdk = false)
    public static class ShadowWXAPIFactory {
        /**
         * Static because the shadow's method is static; it persists across tests, so a test clears
         * sent before relying on it.
         */
        static BaseReq sent;
        static String sentAppId;

        @Implementation
        protected static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
            // Calls the four-argument overload because only the three-argument method is shadowed,
            // so calling that one here would re-enter this shadow.
            IWXAPI api = WXAPIFactory.createWXAPI(context, appId, checkSignature, 2);
            // Every call is forwarded to the real api; sendReq is additionally recorded together
            // with the app id the api was created with.
            return (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[] {IWXAPI.class},
                    (proxy, method, args) -> {
                if (method.getName().equals("sendReq")) {
                    sent = (BaseReq) args[0];
                    sentAppId = appId;
                }
                try {
                    return method.invoke(api, args);
                } catch (InvocationTargetException e) {
                    // Rethrows the api's own exception so callers see it unwrapped rather than as
                    // a reflection wrapper.
                    throw e.getCause();
                }
            });
        }
    }

    @Before
    public void setUp() {
        server = Backend.get();
        // Both test phones are removed so a known user can be reinserted and the binding test can
        // register 13200000002 anew.
        server.exec("DELETE FROM users WHERE lxfs IN ('13200000001', '13200000002')");
        // MERGE with KEY (code) inserts or updates by code, so repeated runs keep one row per
        // code.
        server.exec("MERGE INTO wx_auth (code, access_token, openid, nickname, headimgurl) KEY (code)"
                + " VALUES ('c1', 't1', 'o1', '老郑', ''), ('c2', 't2', 'o2', '小冯', '')");
    }

    /** The WeChat app answers the login request with an authorisation code, as the SDK hands it on. */
    private static Activity signIn(String code) throws InterruptedException {
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = code;
        // The response goes straight to onResp, the point where the SDK would deliver the app's
        // answer.
        entry.onResp(resp);
        // The code is exchanged with the server in the background, so the wait holds until the
        // entry screen starts its next activity; entry is returned so callers can read that
        // intent.
        Backend.waitFor(() -> shadowOf(entry).peekNextStartedActivity() != null);
        return entry;
    }

    @Test
    public void wechatButtonSignsInAKnownUserAndRegistersTheDevice() throws InterruptedException {
        // openid o1 matches what code c1 resolves to, so this user is the one signed in.
        server.exec("INSERT INTO users (lxfs, yhxm, v_openid, agent_code, yhjb) VALUES ('13200000001', '郑九', 'o1', 'DEMO01', '导购')");
        // Cleared so the assertions below see only the request made by this click.
        ShadowWXAPIFactory.sent = null;
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.btn_wx_login).performClick();
        assertTrue(ShadowWXAPIFactory.sent instanceof SendAuth.Req);
        assertEquals("snsapi_userinfo", ((SendAuth.Req) ShadowWXAPIFactory.sent).scope);
        assertEquals("YOUR_WECHAT_APP_ID", ShadowWXAPIFactory.sentAppId);
        Activity entry = signIn("c1");
        assertEquals(NewMainActivity.class.getName(), shadowOf(entry).getNextStartedActivity().getComponent().getClassName());
        assertEquals("13200000001", PreUtils.getParam(entry, "phone", ""));
        // Device registration is written after the main screen starts, so the test waits for it
        // and then checks there is exactly one row.
        Backend.waitFor(() -> !server.query("SELECT 1 FROM devices WHERE lxfs = '13200000001'").isEmpty());
        assertEquals(1, server.query("SELECT 1 FROM devices WHERE lxfs = '13200000001'").size());
    }

    @Test
    public void newWechatUserBindsAPhoneWithTheSmsCode() throws InterruptedException {
        // Code c2 resolves to openid o2, which no user holds, so the entry screen sends the user
        // on to registration.
        Intent bind = shadowOf(signIn("c2")).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), bind.getComponent().getClassName());
        // Built from the same intent so whatever the entry screen passed in its extras reaches the
        // register screen.
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, bind).setup().get();
        ((EditText) register.findViewById(R.id.et_phone)).setText("13200000002");
        register.findViewById(R.id.tv_get).performClick();
        // The server records the code it sent, and the test reads it there in place of a phone.
        Backend.waitFor(() -> server.lastSmsCode("13200000002") != null);
        ((EditText) register.findViewById(R.id.et_number)).setText(server.lastSmsCode("13200000002"));
        register.findViewById(R.id.tv_register).performClick();
        Backend.waitFor(() -> shadowOf(register).peekNextStartedActivity() != null);
        assertEquals(NewMainActivity.class.getName(), shadowOf(register).getNextStartedActivity().getComponent().getClassName());
        // The WeChat nickname from wx_auth is stored as wx_nick on the user bound to o2.
        assertEquals("小冯", server.query("SELECT wx_nick FROM users WHERE v_openid = 'o2'").get(0).get("wx_nick"));
    }
}
