/*
 * Drives the installer flow against the backend from Backend.get(). It seeds a worker user, an
 * order and one service row, then logs in through LoginActivity. It builds ShigongActivity from
 * the intent the login starts and checks three things: the order is listed, accepting it shows a
 * toast and sets srv_sts to 1, and a JPush-style broadcast reloads the list with a newer service.
 * Each step waits with Backend.waitFor on a visible condition before it asserts, because the
 * screens fill in from server calls.
 */
package com.example.thecloudmanagement;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.thecloudmanagement.activity.LoginActivity;
import com.example.thecloudmanagement.activity.ShigongActivity;
import com.vondear.rxtools.view.dialog.RxDialogSureCancel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.BackendServer;

/** An installer logs in to the work orders and accepts a new service order. */
@RunWith(RobolectricTestRunner.class)
public class WorkerTest {

    private static final String WORKER = "13400000001";

    @Test
    public void installerLogsInToWorkOrdersAndAcceptsOne() throws InterruptedException {
        BackendServer server = Backend.get();
        // Deleting before inserting means each run starts from exactly one user row for this phone
        // number, whatever an earlier run left behind.
        server.exec("DELETE FROM users WHERE lxfs = ?", WORKER);
        server.exec("INSERT INTO users (lxfs, yhxm, password, agent_code, yhjb) VALUES (?, '周八', 'w1', 'DEMO01', '安装工')", WORKER);
        // MERGE with KEY (order_code) inserts order W1 or overwrites it, so a rerun neither fails
        // nor adds a second W1.
        server.exec("MERGE INTO orders (order_code, agent_code, arr_man, arr_tel, arr_address) KEY (order_code)"
                + " VALUES ('W1', 'DEMO01', '吴女士', '13300000000', '示例小区3栋')");
        // Clearing W1's services leaves only the row inserted next, which the wait for exactly one
        // list item relies on.
        server.exec("DELETE FROM services WHERE order_code = 'W1'");
        server.exec("INSERT INTO services (order_code, srv_type, az_tel, az_date, srv_memo) VALUES ('W1', '安装', ?, '2026-12-20', '带梯子')", WORKER);

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText(WORKER);
        ((EditText) login.findViewById(R.id.et_password)).setText("w1");
        // the demo store is unpaid: paid here for the login to pass the subscription check
        server.exec("UPDATE stores SET expire_date = DATEADD(DAY, 30, CURRENT_DATE) WHERE agent_code = 'DEMO01'");
        // The finally puts expire_date back to NULL even when the click or the wait throws, so the
        // demo store is left unpaid as before.
        try {
            login.findViewById(R.id.btn_login).performClick();
            Backend.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        } finally {
            server.exec("UPDATE stores SET expire_date = NULL WHERE agent_code = 'DEMO01'");
        }
        // Building from the intent the login started passes on whatever extras LoginActivity put
        // into it.
        ShigongActivity work = Robolectric.buildActivity(ShigongActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();

        RecyclerView rv = work.findViewById(R.id.rc_order);
        Backend.waitFor(() -> rv.getChildCount() == 1);
        // The expected text joins name and phone with two spaces.
        assertEquals("吴女士  13300000000", ((TextView) rv.getChildAt(0).findViewById(R.id.tv_name_phone)).getText().toString());
        rv.getChildAt(0).findViewById(R.id.tv_btn_type).performClick();
        ((RxDialogSureCancel) ShadowDialog.getLatestDialog()).getSureView().performClick();
        Backend.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("接单成功", ShadowToast.getTextOfLatestToast());
        // The query returns the column as the string "1", which shows that the accept call wrote
        // the row.
        assertEquals("1", server.query("SELECT srv_sts FROM services WHERE order_code = 'W1'").get(0).get("srv_sts"));

        // a new service order is pushed (JPush custom message): the list to accept reloads
        server.exec("INSERT INTO services (order_code, srv_type, az_tel, az_date) VALUES ('W1', '维修', ?, '2026-12-21')", WORKER);
        // The intent carries the JPush custom-message action, the app's package as both target and
        // category, and the message text as an extra, so the receiver the screen registered picks
        // it up.
        Intent push = new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED").setPackage(work.getPackageName())
                .addCategory(work.getPackageName()).putExtra("cn.jpush.android.MESSAGE", "新工单");
        work.sendBroadcast(push);
        // The new 维修 service for 2026-12-21 is expected as the first item after the reload.
        Backend.waitFor(() -> ((TextView) rv.getChildAt(0).findViewById(R.id.tv_date)).getText().toString().equals("2026-12-21"));
        assertEquals("2026-12-21", ((TextView) rv.getChildAt(0).findViewById(R.id.tv_date)).getText().toString());
    }
}
