/*
 * Robolectric tests that drive the order-work screens against the shared `BackendServer` and then
 * read back with SQL the rows each action wrote. The screens covered are follow-up, contract,
 * collection and refund, expenses, and installer or designer assignment. `setUp` recreates order
 * OW1 for shop DEMO01 and stores the shop, phone and name preferences. The phone and name match
 * the order's salesman, and the name comes back as `track_man` and `col_man`. `click`, `choose`
 * and `pickImage` are the shared steps. `click` clears the last toast, clicks, and waits for a
 * toast or for the screen to close. `choose` runs the main looper and clicks a dialog item by its
 * text. `pickImage` combines both with the started-activity queue and `answerPicker` to feed a
 * gallery file back to a screen.
 */
package com.example.thecloudmanagement;

import static com.example.thecloudmanagement.Backend.answerPicker;
import static com.example.thecloudmanagement.Backend.clearPickerDebounce;
import static com.example.thecloudmanagement.Backend.extras;
import static com.example.thecloudmanagement.Backend.row;
import static com.example.thecloudmanagement.Backend.served;
import static com.example.thecloudmanagement.Backend.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.example.thecloudmanagement.activity.CeliangActivity;
import com.example.thecloudmanagement.activity.Celiang_okActivity;
import com.example.thecloudmanagement.activity.GendanTxtActivity;
import com.example.thecloudmanagement.activity.HuikuanActivity;
import com.example.thecloudmanagement.activity.QianHtActivity;
import com.example.thecloudmanagement.activity.ShigongActivity;
import com.example.thecloudmanagement.newlyadded.activity.OrderSpendActivity;
import com.example.thecloudmanagement.newlyadded.activity.SelectOrderSpendActivity;
import com.example.thecloudmanagement.utils.PreUtils;
import com.example.thecloudmanagement.utils.TimeUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import server.BackendServer;

/** Follow-up, contract, collection and refund, expenses, assigning a worker or designer. */
@RunWith(RobolectricTestRunner.class)
public class OrderWorkTest {

    /**
     * Phone of the staff user that the assignment tests insert as `users.lxfs`; the staff picker
     * hands it back as `celiang_phone`.
     */
    private static final String WORKER = "13400000002";
    private BackendServer server;
    private Context ctx;

    @Before
    public void setUp() {
        // Every test gets the same server, so rows written by an earlier test stay unless a test
        // deletes them.
        server = Backend.get();
        // Only the `orders` row is removed before it is inserted again, so each test starts with
        // exactly one OW1 whatever ran before.
        server.exec("DELETE FROM orders WHERE order_code = 'OW1'");
        server.exec("INSERT INTO orders (order_code, agent_code, ywy, ywy_tel, arr_man, arr_tel, arr_address)"
                + " VALUES ('OW1', 'DEMO01', '体验老板', '13800000000', '钱女士', '13300000001', '示例小区5栋')");
        ctx = ApplicationProvider.getApplicationContext();
        PreUtils.setParam(ctx, "shopid", "DEMO01");
        PreUtils.setParam(ctx, "phone", "13800000000");
        PreUtils.setParam(ctx, "name", "体验老板");
    }

    /** Clicks a view and waits for a toast or for the screen to close; the toast text or "". */
    private static String click(Activity a, View v) throws InterruptedException {
        // Without the reset, a toast left from an earlier step would satisfy the wait below at
        // once and be returned as this click's answer.
        ShadowToast.reset();
        v.performClick();
        Backend.waitFor(() -> ShadowToast.getLatestToast() != null || a.isFinishing());
        // Returns "" when the screen finished without a toast, as the contract save does.
        return ShadowToast.getLatestToast() == null ? "" : ShadowToast.getTextOfLatestToast();
    }

    /** Clicks the item showing text in the dialog on screen. */
    private static void choose(String text) {
        // The dialog opened by the previous click is only built once the main looper has run its
        // queued work.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text));
    }

    /** Clicks the label's nearest listening holder, else its parent (QMUI menu items); whether the label was found. */
    private static boolean clickText(View root, String text) {
        // Without a measure and layout at a fixed 480x800, the list creates no item views, so no
        // label inside it could be matched.
        if (root instanceof RecyclerView) { // a QMUI bottom sheet's list gets no layout pass in a dialog here
            root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 480, 800);
        }
        // The whole text must be equal; a label that only contains `text` does not count.
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
            View item = (View) root.getParent();
            // Climbs from the label's parent through its ancestors and stops at the first one with
            // a click listener. If none has one, `item` stays the direct parent, which is then
            // clicked.
            for (View v = item; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
                if (v.hasOnClickListeners()) {
                    item = v;
                    break;
                }
            }
            item.performClick();
            return true;
        }
        // Depth-first over the children in order, so the first matching label in tree order is the
        // one clicked. A view that is not a `ViewGroup` ends the loop at once.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            if (clickText(((ViewGroup) root).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /** Picks one gallery image through the screen's photo dialog; the bytes of the file handed back. */
    private static byte[] pickImage(Activity a, View opener, String galleryItem, int requestCode) throws Exception {
        clearPickerDebounce();
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes clicks again once the looper ran
        opener.performClick();
        choose(galleryItem);
        // The screen may already have queued other results-for-activity; they are skipped until
        // the one with `requestCode` comes up. If none matches, `started` becomes null and the
        // next check throws.
        ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        while (started.requestCode != requestCode) {
            started = shadowOf(a).getNextStartedActivityForResult();
        }
        // The returned bytes are what the screen received; tests compare them with what the server
        // later serves for the stored image.
        return answerPicker(a, started.intent);
    }

    @Test
    public void followUpWithPhotoIsRecordedOnTheOrderAndTheCustomerCanBeCalled() throws Exception {
        GendanTxtActivity gendan = Robolectric.buildActivity(GendanTxtActivity.class,
                extras("name", "钱女士", "phone", "13300000001", "order_code", "OW1")).setup().get();
        // The next-contact date starts three days ahead of today, and that same value is later
        // stored as the order's `zjlxsj`.
        assertEquals(TimeUtils.getDateAfter(3), text(gendan, R.id.tv_date));
        gendan.findViewById(R.id.tv_callphone).performClick();
        // Tapping the phone opens the dialer with the customer's number instead of placing a call.
        Intent dial = shadowOf(gendan).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13300000001", dial.getDataString());

        ((EditText) gendan.findViewById(R.id.et_neirong)).setText("客户想看样品，约周末进店");
        // In this screen the photo dialog's gallery item is labelled 相册 and its picker uses
        // request code 909.
        byte[] photo = pickImage(gendan, gendan.findViewById(R.id.img_select), "相册", 909);
        assertEquals("提交成功", click(gendan, gendan.findViewById(R.id.btn_save)));
        assertTrue(gendan.isFinishing());
        Map<String, Object> track = row("SELECT * FROM tracks WHERE order_code = 'OW1'");
        assertEquals("跟单", track.get("track_type"));
        assertEquals("客户想看样品，约周末进店", track.get("track_content"));
        assertEquals("体验老板", track.get("track_man"));
        Map<String, Object> order = row("SELECT track_num, zjlxsj FROM orders WHERE order_code = 'OW1'");
        // One follow-up raises `track_num` from nothing to 1.
        assertEquals(1, order.get("track_num"));
        assertEquals(TimeUtils.getDateAfter(3), order.get("zjlxsj"));
        Map<String, Object> image = row("SELECT * FROM images WHERE track_id = ?", track.get("track_id"));
        assertEquals("跟单", image.get("image_type"));
        // `served` fetches the stored `image_path` from the server, so the uploaded bytes are
        // checked end to end.
        assertArrayEquals(photo, served(image.get("image_path")));
    }

    @Test
    public void followUpOnAnOrderTheServerLacksFails() throws InterruptedException {
        GendanTxtActivity gendan = Robolectric.buildActivity(GendanTxtActivity.class,
                extras("name", "无名", "phone", "13300000009", "order_code", "NONE")).setup().get();
        // Order code NONE has no row on the server, so saving fails and no track is written.
        assertEquals("提交失败", click(gendan, gendan.findViewById(R.id.btn_save)));
        assertEquals(0, server.query("SELECT * FROM tracks WHERE order_code = 'NONE'").size());
    }

    @Test
    public void contractNeedsAnAmountAndAPhotoThenIsSigned() throws Exception {
        QianHtActivity qian = Robolectric.buildActivity(QianHtActivity.class, extras("cailiao_money", "0.00",
                "shou_money", "500.0", "order_code", "OW1", "name", "钱女士", "phone", "13300000001")).setup().get();
        // The amount already collected is shown exactly as passed in, "500.0" with no formatting.
        assertEquals("已经收取500.0元", text(qian, R.id.tv_money));
        // The amount is checked before the photo, so the photo message only appears once
        // `et_money` is filled.
        assertEquals("请输入合同金额", click(qian, qian.findViewById(R.id.tv_ok)));
        ((EditText) qian.findViewById(R.id.et_money)).setText("12000");
        assertEquals("请选择合同照片", click(qian, qian.findViewById(R.id.tv_ok)));

        RecyclerView slots = qian.findViewById(R.id.rc_hetong);
        // The contract list shows four photo slots; the first one opens the picker, here under
        // 从相册选取 with request code 188.
        Backend.waitFor(() -> slots.getChildCount() == 4);
        byte[] photo = pickImage(qian, slots.getChildAt(0), "从相册选取", 188);
        // Success shows only as the screen finishing; the toast text is not checked.
        click(qian, qian.findViewById(R.id.tv_ok));
        assertTrue(qian.isFinishing());
        // The contract amount lands in `order_amount` as the number 12000.0.
        assertEquals(12000.0, row("SELECT order_amount FROM orders WHERE order_code = 'OW1'").get("order_amount"));
        Map<String, Object> track = row("SELECT * FROM tracks WHERE order_code = 'OW1'");
        assertEquals("签合同", track.get("track_type"));
        Map<String, Object> image = row("SELECT * FROM images WHERE track_id = ?", track.get("track_id"));
        assertEquals("合同", image.get("image_type"));
        assertArrayEquals(photo, served(image.get("image_path")));
    }

    @Test
    public void collectionNeedsATypeAndMakesADealThenARefundIsNegative() throws InterruptedException {
        Intent collect = extras("order_code", "OW1");
        // Type 0 opens the screen as a collection (title 收款); type 1 further down opens it as a
        // refund.
        collect.putExtra("type", 0);
        HuikuanActivity huikuan = Robolectric.buildActivity(HuikuanActivity.class, collect).setup().get();
        assertEquals("收款", text(huikuan, R.id.tob_title));
        // Checks run in order: the amount first, then the collection type.
        assertEquals("请输入金额", click(huikuan, huikuan.findViewById(R.id.btn_moneyok)));
        ((EditText) huikuan.findViewById(R.id.et_money)).setText("500");
        assertEquals("请选择收款类型", click(huikuan, huikuan.findViewById(R.id.btn_moneyok)));
        huikuan.findViewById(R.id.rl_type).performClick();
        choose("订金");
        assertEquals("订金", text(huikuan, R.id.tv_type));
        assertEquals("汇款成功", click(huikuan, huikuan.findViewById(R.id.btn_moneyok)));
        Map<String, Object> order = row("SELECT * FROM orders WHERE order_code = 'OW1'");
        // A first deposit turns the order into a deal: `order_sts` "1", `dh_sts` 已收定金 and
        // `order_date` today.
        assertEquals("1", order.get("order_sts"));
        assertEquals("已收定金", order.get("dh_sts"));
        assertEquals(TimeUtils.getNowTime(), order.get("order_date").toString());

        Intent refund = extras("order_code", "OW1");
        refund.putExtra("type", 1);
        huikuan = Robolectric.buildActivity(HuikuanActivity.class, refund).setup().get();
        assertEquals("退款", text(huikuan, R.id.tob_title));
        // A refund has no type row, so its collection row below carries an empty memo.
        assertEquals(View.GONE, huikuan.findViewById(R.id.rl_type).getVisibility());
        ((EditText) huikuan.findViewById(R.id.et_money)).setText("200");
        assertEquals("汇款成功", click(huikuan, huikuan.findViewById(R.id.btn_moneyok)));
        List<Map<String, Object>> cols = server.query("SELECT col_amount, col_memo, col_man FROM collections"
                + " WHERE order_code = 'OW1' ORDER BY col_id");
        assertEquals(2, cols.size());
        assertEquals(500.0, cols.get(0).get("col_amount"));
        assertEquals("订金", cols.get(0).get("col_memo"));
        assertEquals("体验老板", cols.get(0).get("col_man"));
        // The refund of 200 is stored as -200.0, so the order's collections sum to 500 - 200 =
        // 300.
        assertEquals(-200.0, cols.get(1).get("col_amount"));
        assertEquals("", cols.get(1).get("col_memo"));
    }

    @Test
    public void expenseIsAddedWithATypeAndAnAmountThenDeleted() throws InterruptedException {
        OrderSpendActivity spend = Robolectric.buildActivity(OrderSpendActivity.class, extras("order_code", "OW1")).setup().get();
        // The total arrives with the server's answer, so the test waits for any text before
        // comparing it with 0.00.
        Backend.waitFor(() -> text(spend, R.id.tv_heji).length() > 0);
        assertEquals("0.00", text(spend, R.id.tv_heji));
        spend.findViewById(R.id.tv_add).performClick();
        Intent add = shadowOf(spend).getNextStartedActivity();
        assertEquals("OW1", add.getStringExtra("order_code"));

        SelectOrderSpendActivity select = Robolectric.buildActivity(SelectOrderSpendActivity.class, add).setup().get();
        RecyclerView types = select.findViewById(R.id.rc_spend_type);
        // Seven expense types are listed. The second one, position 1, is 安装费.
        Backend.waitFor(() -> types.getChildCount() == 7);
        // The type is checked before the amount.
        assertEquals("请选择费用类型", click(select, select.findViewById(R.id.tv_ok)));
        types.getChildAt(1).performClick();
        assertEquals("安装费", ((TextView) types.getChildAt(1).findViewById(R.id.tv_name)).getText().toString());
        assertEquals("请输入金额", click(select, select.findViewById(R.id.tv_ok)));
        ((EditText) select.findViewById(R.id.et_money)).setText("300");
        assertEquals("添加成功", click(select, select.findViewById(R.id.tv_ok)));
        assertTrue(select.isFinishing());

        RecyclerView rows = spend.findViewById(R.id.rc_spend);
        // After the add screen closes, the expense list on the first screen shows the new row.
        Backend.waitFor(() -> rows.getChildCount() == 1);
        assertEquals("300.00", text(spend, R.id.tv_heji));
        // Each row shows its amount with a sign, here +300.00, while the total has none.
        assertEquals("+300.00", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_money)).getText().toString());
        assertEquals("DEMO01", row("SELECT agent_code FROM fees WHERE order_code = 'OW1'").get("agent_code"));
        // Deleting the only row brings the total back to 0.00 and leaves no `fees` row for OW1.
        assertEquals("删除成功", click(spend, rows.getChildAt(0).findViewById(R.id.btn_delete)));
        Backend.waitFor(() -> rows.getChildCount() == 0);
        assertEquals("0.00", text(spend, R.id.tv_heji));
        assertEquals(0, server.query("SELECT * FROM fees WHERE order_code = 'OW1'").size());
    }

    /**
     * Builds the extras for the assignment screen. `type` "anzhuang" gives the installer sheet
     * (安装单) and "sheji" the designer one (设计师). The date and time are fixed values that end up in
     * the order and service rows.
     */
    private Intent assign(String type, String name, String phone) {
        return extras("type", type, "name_phone", "钱女士  13300000001", "dizhi", "示例小区5栋", "date", "2026-12-28",
                "time", "09:30", "order_code", "OW1", "celiang_name", name, "celiang_phone", phone);
    }

    /**
     * Returns the staff row showing `name`, or throws an `AssertionError` carrying that name.
     */
    private static View staffRow(CeliangActivity pick, String name) throws InterruptedException {
        RecyclerView staff = pick.findViewById(R.id.rc_celiang);
        Backend.waitFor(() -> staff.getChildCount() > 0);
        for (int i = 0; i < staff.getAdapter().getItemCount(); i++) {
            // Each position is scrolled into view and the looper run. A row that has not been
            // shown has no view holder, so `findViewHolderForAdapterPosition` would return null.
            staff.scrollToPosition(i);
            shadowOf(android.os.Looper.getMainLooper()).idle();
            View row = staff.findViewHolderForAdapterPosition(i).itemView;
            if (((TextView) row.findViewById(R.id.tv_name)).getText().toString().equals(name)) {
                return row;
            }
        }
        throw new AssertionError(name);
    }

    @Test
    public void installerIsAssignedAndSeesTheServiceOrderThenADesigner() throws InterruptedException {
        Celiang_okActivity ok = Robolectric.buildActivity(Celiang_okActivity.class, assign("anzhuang", "体验老板", "13800000000")).setup().get();
        // A first assignment to the boss writes a service for OW1, which the later assignment
        // replaces.
        click(ok, ok.findViewById(R.id.tv_ok));
        // the worker is picked from the store's staff on the assignment screen
        PreUtils.setParam(ctx, "qxck", "'DEMO01'");
        // `MERGE` on `lxfs` keeps a single user for this phone however many tests insert it.
        server.exec("MERGE INTO users (lxfs, yhxm, agent_code, yhjb) KEY (lxfs) VALUES (?, '孙九', 'DEMO01', '安装工')", WORKER);
        CeliangActivity pick = Robolectric.buildActivity(CeliangActivity.class, extras("type", "anzhuang", "order_code", "OW1",
                "name", "钱女士", "phone", "13300000001", "dizhi", "示例小区5栋")).setup().get();
        // Pressing OK with nobody chosen only shows a toast.
        assertEquals("请选择员工", click(pick, pick.findViewById(R.id.tv_ok)));
        staffRow(pick, "孙九").performClick();
        // OK starts the assignment screen with the chosen worker's phone in `celiang_phone`.
        pick.findViewById(R.id.tv_ok).performClick();
        Intent chosen = shadowOf(pick).getNextStartedActivity();
        assertEquals(WORKER, chosen.getStringExtra("celiang_phone"));
        ok = Robolectric.buildActivity(Celiang_okActivity.class, chosen).setup().get();
        assertEquals("安装单", text(ok, R.id.tob_title));
        String date = chosen.getStringExtra("date"), time = chosen.getStringExtra("time");
        // The sheet shows the date and time from the intent joined by one space.
        assertEquals(date + " " + time, text(ok, R.id.tv_date));
        ((EditText) ok.findViewById(R.id.et_beizhu)).setText("带电钻");
        click(ok, ok.findViewById(R.id.tv_ok));
        assertTrue(ok.isFinishing());
        List<Map<String, Object>> services = server.query("SELECT * FROM services WHERE order_code = 'OW1'");
        assertEquals(1, services.size()); // the reassignment replaced the first, not yet accepted one
        assertEquals("安装", services.get(0).get("srv_type"));
        assertEquals("带电钻", services.get(0).get("srv_memo"));
        // Only the time goes into the service's `az_time`; the date goes into the order's
        // `az_date`.
        assertEquals(time, services.get(0).get("az_time"));
        Map<String, Object> order = row("SELECT az_man, az_date FROM orders WHERE order_code = 'OW1'");
        assertEquals("孙九", order.get("az_man"));
        assertEquals(date, order.get("az_date"));

        // With the worker's phone as the logged-in phone, the work list shows the single order
        // assigned to that worker.
        PreUtils.setParam(ctx, "phone", WORKER);
        ShigongActivity work = Robolectric.buildActivity(ShigongActivity.class).setup().get();
        RecyclerView rv = work.findViewById(R.id.rc_order);
        Backend.waitFor(() -> rv.getChildCount() == 1);
        assertEquals("钱女士  13300000001", ((TextView) rv.getChildAt(0).findViewById(R.id.tv_name_phone)).getText().toString());

        // Assigning a designer writes `sjs`, `sjs_tel` and `sjs_date` on the order from the
        // extras.
        ok = Robolectric.buildActivity(Celiang_okActivity.class, assign("sheji", "体验老板", "13800000000")).setup().get();
        assertEquals("设计师", text(ok, R.id.tob_title));
        click(ok, ok.findViewById(R.id.tv_ok));
        order = row("SELECT sjs, sjs_tel, sjs_date FROM orders WHERE order_code = 'OW1'");
        assertEquals("体验老板", order.get("sjs"));
        assertEquals("13800000000", order.get("sjs_tel"));
        assertEquals("2026-12-28", order.get("sjs_date"));
    }

    @Test
    public void designerPickedFromTheStaffIsSavedWithTheirPhoto() throws InterruptedException {
        PreUtils.setParam(ctx, "qxck", "'DEMO01'");
        // The designer's `wx_headimage` is stored as a path relative to the server.
        server.exec("MERGE INTO users (lxfs, yhxm, agent_code, yhjb, wx_headimage) KEY (lxfs) VALUES (?, '孙九', 'DEMO01', '设计师',"
                + " 'upload/sun.png')", WORKER);
        CeliangActivity pick = Robolectric.buildActivity(CeliangActivity.class, extras("type", "sheji", "order_code", "OW1",
                "name", "钱女士", "phone", "13300000001", "dizhi", "示例小区5栋")).setup().get();
        staffRow(pick, "孙九").performClick();
        pick.findViewById(R.id.tv_ok).performClick();
        Celiang_okActivity ok = Robolectric.buildActivity(Celiang_okActivity.class, shadowOf(pick).getNextStartedActivity()).setup().get();
        click(ok, ok.findViewById(R.id.tv_ok));
        assertTrue(ok.isFinishing());
        // The order keeps the designer's photo as a full URL built from the local server's port
        // and that relative path.
        assertEquals("http://127.0.0.1:" + server.port() + "/upload/sun.png",
                row("SELECT sjs_headimage FROM orders WHERE order_code = 'OW1'").get("sjs_headimage"));
    }
}
