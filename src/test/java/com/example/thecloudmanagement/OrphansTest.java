/*
 * Drives screens that no main flow reaches against the shared test backend, checking both what
 * they show and what they write back. setUp clears and reseeds one store, OR01, with one user, and
 * stores the preferences the screens read. Each test builds its first activity with Robolectric,
 * follows the started intents with next, and reads results through text, list and waitFor.
 * sheetClick and clickText reach items inside QMUI bottom sheets, which get no layout pass of
 * their own here. tearDown calls Backend.settle so late answers cannot leak into the next test.
 */
package com.example.thecloudmanagement;

import static com.example.thecloudmanagement.Backend.list;
import static com.example.thecloudmanagement.Backend.next;
import static com.example.thecloudmanagement.Backend.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.example.thecloudmanagement.newlyadded.activity.MineActivity;
import com.example.thecloudmanagement.newlyadded.activity.NewCustomerDetailsActivity;
import com.example.thecloudmanagement.newlyadded.activity.StaffManageActivity;
import com.example.thecloudmanagement.newlyadded.activity.StoreManageActivity;
import com.example.thecloudmanagement.newlyadded.adapter.NewCustomerListAdapter;
import com.example.thecloudmanagement.newlyadded.nmodel.NewCustomerListModel;
import com.example.thecloudmanagement.utils.PreUtils;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import server.BackendServer;

/** Orphan screens: the older 我的 page and its staff list, the store profile, a day's new customers. */
@RunWith(RobolectricTestRunner.class)
public class OrphansTest {

    /**
     * Store code every row in this class is keyed by, so cleanup can delete by agent_code and
     * leave other tests' rows alone.
     */
    private static final String STORE = "OR01";
    private BackendServer server;

    @Before
    public void setUp() {
        server = Backend.get();
        // Rows are deleted before inserting because the server is shared across tests and runs;
        // reseeding on top of old rows would give duplicate users or orders.
        server.exec("DELETE FROM orders WHERE agent_code = ?", STORE);
        server.exec("DELETE FROM users WHERE agent_code = ?", STORE);
        server.exec("DELETE FROM stores WHERE agent_code = ?", STORE);
        // The store's prov, city and dist are what the store profile later joins into "浙江省 杭州市
        // 西湖区", and dist is checked to survive the save unchanged.
        server.exec("INSERT INTO stores (agent_code, agent_name, contact_man, agent_tel, prov, city, dist) VALUES"
                + " (?, '孤儿店', '钱一', '13900000191', '浙江省', '杭州市', '西湖区')", STORE);
        // The only user of OR01, so the staff list must show exactly one row, 孙二.
        server.exec("INSERT INTO users (lxfs, yhxm, agent_code, yhjb) VALUES ('13700000191', '孙二', ?, '导购')", STORE);
        Context ctx = ApplicationProvider.getApplicationContext();
        // The shop id ties the screens to OR01; name and agent match the seeded store's contact
        // and name.
        PreUtils.setParam(ctx, "shopid", STORE);
        PreUtils.setParam(ctx, "qxdj", "");
        PreUtils.setParam(ctx, "name", "钱一");
        PreUtils.setParam(ctx, "agent", "孤儿店");
    }

    /** Answers still on their way land before the next test. */
    @After
    public void tearDown() throws InterruptedException {
        Backend.settle();
    }

    /** Clicks the item showing text in the bottom sheet on screen, once its answer has opened it. */
    private static void sheetClick(String text) throws InterruptedException {
        // A one-slot array lets the lambda record the click result, since a lambda can only
        // capture effectively final locals.
        boolean[] done = new boolean[1];
        // The && chain only calls clickText once a dialog exists and is showing, and the click
        // result is part of the condition, so the wait ends only after a real click.
        Backend.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && (done[0] = clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text)));
        // The label is the failure message, so a sheet that never offered that item names it.
        assertTrue(text, done[0]);
        // Runs the main-looper work the click posted, such as closing the sheet and updating the
        // field, before the test reads the screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the label's nearest listening holder; whether the label was found. */
    private static boolean clickText(View root, String text) {
        if (root instanceof RecyclerView) { // a QMUI bottom sheet's list gets no layout pass in a dialog here
            root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            // The 480 by 800 size is arbitrary but exact, enough for the list to bind its rows so
            // their text views exist to be found.
            root.layout(0, 0, 480, 800);
        }
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
            // Walks up from the matching label to the first ancestor with a click listener, since
            // a sheet item's text view itself usually has none.
            for (View v = root; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
                if (v.hasOnClickListeners()) {
                    return v.performClick();
                }
            }
            // A matching label with no listening ancestor counts as not found, so the search goes
            // on through the remaining siblings.
            return false;
        }
        // The instanceof test in the loop condition makes plain views skip the loop and return
        // false.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            if (clickText(((ViewGroup) root).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void minePageOpensTheStoresStaff() throws InterruptedException {
        MineActivity mine = Robolectric.buildActivity(MineActivity.class).setup().get();
        assertEquals("孤儿店", text(mine, R.id.tv_storename));
        mine.findViewById(R.id.stb_staff).performClick();
        StaffManageActivity staff = next(mine, StaffManageActivity.class);
        // One row is expected because setUp inserts a single user for OR01.
        RecyclerView rv = list(staff, R.id.rc_staffmanage, 1);
        assertEquals("孙二", ((TextView) rv.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void storeProfileIsSaved() throws InterruptedException {
        MineActivity mine = Robolectric.buildActivity(MineActivity.class).setup().get();
        mine.findViewById(R.id.stb_store).performClick();
        StoreManageActivity store = next(mine, StoreManageActivity.class);
        // The profile loads after the screen opens, so the test waits for the store name before
        // reading any field.
        Backend.waitFor(() -> text(store, R.id.et_storename).equals("孤儿店"));
        assertEquals("浙江省 杭州市 西湖区", text(store, R.id.tv_city));

        // no business category yet: the brand list can't open
        shadowOf(Looper.getMainLooper()).idle();
        store.findViewById(R.id.tv_brand).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // With tv_type still empty the brand click only toasts and opens no sheet.
        assertEquals("请先选择经营类目", ShadowToast.getTextOfLatestToast());

        // a business category, then one of its brands, from the bottom sheets
        store.findViewById(R.id.tv_type).performClick();
        sheetClick("家具");
        assertEquals("家具", text(store, R.id.tv_type));
        store.findViewById(R.id.tv_brand).performClick();
        sheetClick("木语家具");
        assertEquals("木语家具", text(store, R.id.tv_brand));

        ((EditText) store.findViewById(R.id.et_storename)).setText("孤儿旗舰店");
        ((EditText) store.findViewById(R.id.et_address)).setText("文三路 1 号");
        ((EditText) store.findViewById(R.id.et_phone)).setText("13900000192");
        store.findViewById(R.id.tv_save).performClick();
        // Saving finishes the activity once the answer arrives, so finishing marks the moment the
        // row can be read back.
        Backend.waitFor(store::isFinishing);
        Map<String, Object> row = server.query("SELECT * FROM stores WHERE agent_code = ?", STORE).get(0);
        assertEquals("孤儿旗舰店", row.get("agent_name"));
        assertEquals("文三路 1 号", row.get("agent_address"));
        assertEquals("13900000192", row.get("agent_tel"));
        // dist was never edited, so it must keep the value seeded in setUp.
        assertEquals("西湖区", row.get("dist"));
        assertEquals("家具", row.get("jylm"));
        // brand_code was never typed: it comes with the brand picked from the sheet.
        assertEquals("MYJJ", row.get("brand_code"));
        assertEquals("木语家具", row.get("brand_name"));
    }

    @Test
    public void aDaysNewCustomersOpenTheirDetails() throws InterruptedException {
        // OR1 is dated today and OR2 yesterday; only OR1 should appear in today's detail list.
        server.exec("INSERT INTO orders (order_code, agent_code, arr_man, arr_tel, ywy, ywy_tel, order_sts, groom_date) VALUES"
                + " ('OR1', ?, '周先生', '13300000191', '孙二', '13700000191', '9', CURRENT_DATE),"
                + " ('OR2', ?, '吴女士', '13300000192', '孙二', '13700000191', '9', DATEADD(DAY, -1, CURRENT_DATE))", STORE, STORE);
        // Takes today's date from the database so the JSON and the detail query use the same day
        // and text format as the server.
        String today = server.query("SELECT CAST(CURRENT_DATE AS VARCHAR) AS d").get(0).get("d").toString();
        // the adapter's rows (its list screen is missing): today one new customer, yesterday none shown as such
        NewCustomerListModel model = new Gson().fromJson("{\"rows\":[{\"order_date\":\"" + today + "\",\"totol_num\":\"1\","
                + "\"order_amount\":0,\"unsettled\":\"1\",\"processed\":\"0\"},{\"order_date\":\"x\",\"totol_num\":\"0\"}]}",
                NewCustomerListModel.class);
        // A bare Activity hosts the adapter so its item clicks have a context to start activities
        // from.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView rv = new RecyclerView(host);
        rv.setLayoutManager(new LinearLayoutManager(host));
        NewCustomerListAdapter adapter = new NewCustomerListAdapter(host);
        rv.setAdapter(adapter);
        host.setContentView(rv);
        adapter.setData(model.getRows());
        // The list is measured and laid out by hand; without a layout pass it creates no view
        // holders to find.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 800);
        shadowOf(Looper.getMainLooper()).idle();
        View yesterday = rv.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("当日暂无新增客户", ((TextView) yesterday.findViewById(R.id.tv_type)).getText().toString());
        yesterday.performClick();
        // A zero-count row must start nothing, so no intent is queued.
        assertEquals(null, shadowOf(host).getNextStartedActivity());

        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        NewCustomerDetailsActivity day = next(host, NewCustomerDetailsActivity.class);
        assertEquals("1", text(day, R.id.tv_num));
        assertEquals(today, text(day, R.id.tv_date));
        // One order is expected: OR1 is today's, OR2 falls on the day before.
        RecyclerView orders = list(day, R.id.rc_orderlist, 1);
        assertTrue(orders.getAdapter().getItemCount() == 1);
    }
}
