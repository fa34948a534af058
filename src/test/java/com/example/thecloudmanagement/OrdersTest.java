/*
 * Robolectric tests for customers and orders. They cover lead and deal lists with paging, filters
 * and search, order details, editing, deleting and closing orders, the public pool, tags,
 * materials, photos and videos, reassignment and messages. Every test works against the one
 * `BackendServer` from `Backend.get()`. `setUp` deletes all DEMO01 orders, inserts lead OR1 and
 * deal OR2 (amount 5000, one collection of 2000, one follow-up), and logs in as the boss through
 * `PreUtils`. Screens are started with `Robolectric.buildActivity` or opened from the intent a
 * previous screen started. Asynchronous loads are awaited through `Backend.waitFor` and
 * `Backend.settle`. Results are checked both in views and with SQL on the server. Rows that a test
 * adds in other tables are deleted at its end.
 */
package com.example.thecloudmanagement;

import static com.example.thecloudmanagement.Backend.extras;
import static com.example.thecloudmanagement.Backend.find;
import static com.example.thecloudmanagement.Backend.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.example.thecloudmanagement.activity.AddCailiaoActivity;
import com.example.thecloudmanagement.activity.Img_VideoActivity;
import com.example.thecloudmanagement.activity.KehubaobeiActivity;
import com.example.thecloudmanagement.activity.OrderActivity;
import com.example.thecloudmanagement.activity.OrderSearchActivity;
import com.example.thecloudmanagement.activity.ZhuanyiActivity;
import com.example.thecloudmanagement.newlyadded.activity.SeePhotoActivity;
import com.example.thecloudmanagement.newlyadded.activity.ServiceReminderActivity;
import com.example.thecloudmanagement.newlyadded.activity.SetOrderImgActivity;
import com.example.thecloudmanagement.newlyadded.activity.SearchAllActivity;
import com.example.thecloudmanagement.newlyadded.activity.SearchDetailsActivity;
import android.view.inputmethod.EditorInfo;
import com.example.thecloudmanagement.newlyadded.activity.AddCustomerActivity;
import com.example.thecloudmanagement.newlyadded.activity.OrderDetailsNewActivity;
import com.example.thecloudmanagement.newlyadded.activity.GonghaichiActivity;
import com.example.thecloudmanagement.newlyadded.activity.OrderEndActivity;
import com.example.thecloudmanagement.newlyadded.activity.OrderListActivity;
import com.example.thecloudmanagement.newlyadded.activity.TagManageActivity;
import com.example.thecloudmanagement.newlyadded.activity.pay.FilterActivity;
import co.lujun.androidtagview.TagContainerLayout;
import cn.jzvd.JzvdStd;
import com.example.thecloudmanagement.newlyadded.activity.WanGongActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DoubleUtils;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.example.thecloudmanagement.utils.PreUtils;
import com.vondear.rxtools.view.dialog.RxDialogSureCancel;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowToast;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

import org.robolectric.shadows.ShadowActivity;

import server.BackendServer;

/** Customers and orders. */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {

    /**
     * The boss's phone. It is the salesman phone on every seeded order and, in quotes, the `qxdj`
     * preference.
     */
    private static final String BOSS = "13800000000";
    private BackendServer server;

    @Before
    public void setUp() {
        server = Backend.get();
        // Only `orders` rows are cleared here; collections, tracks and labels for these codes are
        // left to each test.
        server.exec("DELETE FROM orders WHERE agent_code = 'DEMO01'");
        // an intention (lead) and a deal of the boss, with a follow-up, a collection and a label
        server.exec("INSERT INTO orders (order_code, agent_code, agent_name, ywy, ywy_tel, arr_man, arr_tel, arr_address,"
                + " arr_address_detail, order_src, housetype, housearea) VALUES ('OR1', 'DEMO01', '示例家居体验店', '体验老板', ?,"
                + " '孙先生', '13300000011', '阳光小区', '3-2-501', '到店', '三居', '120')", BOSS);
        // OR2 has `order_sts` '1' and amount 5000. With the 2000 collection below it owes 5000 -
        // 2000 = 3000, the figure that the details and closing tests expect.
        server.exec("INSERT INTO orders (order_code, agent_code, agent_name, ywy, ywy_tel, arr_man, arr_tel, arr_address, order_sts,"
                + " order_date, dh_sts, order_amount) VALUES ('OR2', 'DEMO01', '示例家居体验店', '体验老板', ?, '李女士',"
                + " '13300000012', '月亮湾', '1', CURRENT_DATE, '已收定金', 5000)", BOSS);
        server.exec("INSERT INTO collections (order_code, agent_code, col_amount, col_man, col_memo) VALUES ('OR2', 'DEMO01', 2000,"
                + " '体验老板', '订金')");
        // Track ids come from `track_seq`, so the seeded follow-up never reuses a fixed id.
        server.exec("INSERT INTO tracks (track_id, track_type, order_code, agent_code, track_man, track_tel, track_content)"
                + " VALUES (NEXT VALUE FOR track_seq, '跟单', 'OR2', 'DEMO01', '体验老板', ?, '约好下周量尺寸')", BOSS);
        Context ctx = ApplicationProvider.getApplicationContext();
        PreUtils.setParam(ctx, "shopid", "DEMO01");
        PreUtils.setParam(ctx, "agent", "示例家居体验店");
        PreUtils.setParam(ctx, "phone", BOSS);
        PreUtils.setParam(ctx, "name", "体验老板");
        // Both `qxdj` and `qxck` hold single-quoted values, a phone and a shop code.
        PreUtils.setParam(ctx, "qxdj", "'" + BOSS + "'");
        PreUtils.setParam(ctx, "qxck", "'DEMO01'");
        PreUtils.setParam(ctx, "yhjb", "老板");
        PreUtils.setParam(ctx, "QXTS", "");
    }

    /**
     * Waits until the adapter holds at least `rows` items and at least that many child views
     * exist. Both are needed because rows are read through `getChildAt` right after.
     */
    private static RecyclerView list(Activity a, int id, int rows) throws InterruptedException {
        RecyclerView rv = a.findViewById(id);
        Backend.waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() >= rows && rv.getChildCount() >= rows);
        assertTrue(rv.getAdapter().getItemCount() >= rows);
        return rv;
    }

    /** Clicks a view and waits for a toast, a started screen or the screen closing; the toast text or "". */
    private static String click(Activity a, View v) throws InterruptedException {
        ShadowToast.reset();
        v.performClick();
        Backend.waitFor(() -> ShadowToast.getLatestToast() != null || a.isFinishing()
                || shadowOf(a).peekNextStartedActivity() != null);
        return ShadowToast.getLatestToast() == null ? "" : ShadowToast.getTextOfLatestToast();
    }

    private Map<String, Object> order(String code) {
        // Takes the first matching row; an unknown code makes `get(0)` throw.
        return server.query("SELECT * FROM orders WHERE order_code = ?", code).get(0);
    }

    private static OrderDetailsNewActivity details(String code) throws InterruptedException {
        OrderDetailsNewActivity a = Robolectric.buildActivity(OrderDetailsNewActivity.class, extras("orderCode", code)).setup().get();
        // The name and the owed amount come from separate answers, so both must be non-empty.
        // `settle` then lets any remaining loads finish before the test reads other parts of the
        // screen.
        Backend.waitFor(() -> text(a, R.id.tv_name_phone).length() > 0 && text(a, R.id.tv_qiankuan).length() > 0);
        Backend.settle();
        return a;
    }

    @Test
    public void leadsListShowsIntentionsAndOpensOne() throws InterruptedException {
        // Removes tracks left by earlier runs, so the history under the row holds exactly the one
        // follow-up inserted next.
        server.exec("DELETE FROM tracks WHERE order_code = 'OR1'");
        server.exec("INSERT INTO tracks (track_id, track_type, order_code, agent_code, track_man, track_tel, track_content)"
                + " VALUES (NEXT VALUE FOR track_seq, '跟单', 'OR1', 'DEMO01', '体验老板', ?, '发了报价单')", BOSS);
        server.exec("UPDATE orders SET track_num = 1 WHERE order_code = 'OR1'");
        // `MERGE` lets the label survive a run that ended before its cleanup at the end of this
        // test.
        server.exec("MERGE INTO labels (label_code, label_title, label_color, agent_code) VALUES ('BQ900003', '意向强', '#E3918D', 'DEMO01')");
        server.exec("MERGE INTO order_labels (order_code, label_code) VALUES ('OR1', 'BQ900003')");
        // eleven more leads reported yesterday: the list pages 10 at a time, its total counts all twelve
        server.exec("INSERT INTO orders (order_code, agent_code, ywy, ywy_tel, arr_man, groom_date) SELECT 'ORL' || x, 'DEMO01',"
                + " '体验老板', ?, '老客' || x, DATEADD(DAY, -1, CURRENT_DATE) FROM SYSTEM_RANGE(1, 11) r (x)", BOSS);
        KehubaobeiActivity leads = Robolectric.buildActivity(KehubaobeiActivity.class).setup().get();
        RecyclerView rv = list(leads, R.id.rc_order, 1);
        // The first page holds 10 of the 12 leads, while the heading counts all 12.
        assertEquals(10, rv.getAdapter().getItemCount());
        assertEquals("共计12单", text(leads, R.id.tv_heji));
        View row = rv.getChildAt(0);
        assertEquals("孙先生", text(row, R.id.tv_name));
        // the follow-up history starts folded under 展开 and opens on a tap
        RecyclerView history = row.findViewById(R.id.rc_hideview);
        assertEquals("展开", text(row, R.id.tv_hidetxt));
        assertEquals(View.GONE, history.getVisibility());
        row.findViewById(R.id.ll_show_hide).performClick();
        assertEquals("收起", text(row, R.id.tv_hidetxt));
        assertEquals(View.VISIBLE, history.getVisibility());
        // The history list is only filled after it is unfolded, and holds the single track for
        // OR1.
        Backend.waitFor(() -> history.getAdapter() != null && history.getAdapter().getItemCount() == 1);
        row.performClick();
        Intent next = shadowOf(leads).getNextStartedActivity();
        assertEquals(OrderDetailsNewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("OR1", next.getStringExtra("orderCode"));
        // pulling up adds the last two; a pull past the end still shows the count of all
        Backend.pullUp(leads, rv);
        // The second page adds the remaining two: 10 + 2 = 12.
        Backend.waitFor(() -> rv.getAdapter().getItemCount() == 12);
        Backend.pullUp(leads, rv);
        Backend.settle();
        assertEquals("共计12单", text(leads, R.id.tv_heji));
        // a follow-up written from a row reloads from the first page
        EventBus.getDefault().post("gendan");
        Backend.waitFor(() -> rv.getAdapter().getItemCount() == 10);
        assertEquals(10, rv.getAdapter().getItemCount());
        // filtering by OR1's label shows it alone; 重置 clears the label too, so the next 确定 shows all again
        leads.findViewById(R.id.ll_menu).performClick();
        Backend.settle();
        View pop = shadowOf((Application) leads.getApplicationContext()).getLatestPopupWindow().getContentView();
        find(pop.findViewById(R.id.tagview), "意向强").performClick();
        pop.findViewById(R.id.tv_ok).performClick();
        // Only OR1 carries 意向强, so the filtered list has one row.
        Backend.waitFor(() -> rv.getAdapter().getItemCount() == 1);
        // First 重置 (`tv_no`), then 确定 (`tv_ok`). After each of them the list is back to its first
        // page of 10.
        for (int button : new int[]{R.id.tv_no, R.id.tv_ok}) {
            leads.findViewById(R.id.ll_menu).performClick();
            Backend.settle();
            shadowOf((Application) leads.getApplicationContext()).getLatestPopupWindow().getContentView().findViewById(button).performClick();
            Backend.waitFor(() -> rv.getAdapter().getItemCount() == 10);
            assertEquals(10, rv.getAdapter().getItemCount());
        }
        // searching after that starts again from the first page of what it finds
        leads.onRightClick(null);
        com.example.thecloudmanagement.activity.OrderSearchActivity search = Backend.open(shadowOf(leads).getNextStartedActivity(),
                com.example.thecloudmanagement.activity.OrderSearchActivity.class);
        ((EditText) search.findViewById(R.id.et_search)).setText("孙先生");
        search.findViewById(R.id.tv_search).performClick();
        // The search typed on the other screen filters this same list, down to OR1 alone with a
        // total of 1.
        Backend.waitFor(() -> rv.getAdapter().getItemCount() == 1);
        assertEquals(1, rv.getAdapter().getItemCount());
        assertEquals("共计1单", text(leads, R.id.tv_heji));
        server.exec("DELETE FROM order_labels WHERE label_code = 'BQ900003'");
        server.exec("DELETE FROM labels WHERE label_code = 'BQ900003'");
    }

    @Test
    public void leadsFilterOpensAgainWithItsLabelStillChosen() throws InterruptedException {
        server.exec("MERGE INTO labels (label_code, label_title, label_color, agent_code) VALUES ('BQ900003', '意向强', '#E3918D', 'DEMO01')");
        KehubaobeiActivity leads = Robolectric.buildActivity(KehubaobeiActivity.class).setup().get();
        Backend.settle();
        leads.findViewById(R.id.ll_menu).performClick();
        Backend.settle();
        View pop = shadowOf((Application) leads.getApplicationContext()).getLatestPopupWindow().getContentView();
        find(pop.findViewById(R.id.tagview), "意向强").performClick();
        pop.findViewById(R.id.tv_ok).performClick();
        Backend.settle();
        // the list stays filtered by the label, so the panel opened again shows it chosen: white on the label's colour
        leads.findViewById(R.id.ll_menu).performClick();
        Backend.settle();
        pop = shadowOf((Application) leads.getApplicationContext()).getLatestPopupWindow().getContentView();
        // A chosen label is drawn with white text on its colour, so white here means the filter
        // remembered it.
        assertEquals(android.graphics.Color.WHITE, find(pop.findViewById(R.id.tagview), "意向强").getCurrentTextColor());
        server.exec("DELETE FROM labels WHERE label_code = 'BQ900003'");
    }

    @Test
    public void addingACustomerMakesAnIntentionOfMine() throws InterruptedException {
        // Type 0 opens the screen for a new customer.
        AddCustomerActivity add = Robolectric.buildActivity(AddCustomerActivity.class, extras("type", 0)).setup().get();
        ((EditText) add.findViewById(R.id.et_name)).setText("周先生");
        ((EditText) add.findViewById(R.id.et_phone)).setText("13300000099");
        ((EditText) add.findViewById(R.id.et_xiaoqu)).setText("阳光小区");
        ((EditText) add.findViewById(R.id.et_menpai1)).setText("5");
        ((EditText) add.findViewById(R.id.et_menpai3)).setText("302");
        ((EditText) add.findViewById(R.id.et_select_ly)).setText("电销");
        add.onRightClick(null);
        RxDialogSureCancel confirm = (RxDialogSureCancel) ShadowDialog.getLatestDialog();
        // In this dialog the cancel view is the button that goes on to save. The save then opens
        // the order list.
        confirm.getCancelView().performClick();
        Backend.waitFor(() -> shadowOf(add).peekNextStartedActivity() != null);
        assertEquals(OrderListActivity.class.getName(), shadowOf(add).getNextStartedActivity().getComponent().getClassName());
        Map<String, Object> o = server.query("SELECT * FROM orders WHERE arr_tel = '13300000099'").get(0);
        assertEquals("周先生", o.get("arr_man"));
        // Building number 5 and room 302 are joined with a dash; `et_menpai2` was left empty and
        // adds nothing.
        assertEquals("5-302", o.get("arr_address_detail"));
        // A new customer is stored as an intention with `order_sts` "9", owned by the logged-in
        // phone.
        assertEquals("9", o.get("order_sts"));
        assertEquals(BOSS, o.get("ywy_tel"));
    }

    @Test
    public void dealOrdersListShowsDealsAndTheirSum() throws InterruptedException {
        // `az_date` five days from today makes the row read 距离安装还有5天.
        server.exec("UPDATE orders SET az_date = FORMATDATETIME(DATEADD(DAY, 5, CURRENT_DATE), 'yyyy-MM-dd') WHERE order_code = 'OR2'");
        // The label is deleted and inserted again so only OR2 carries 加急 here.
        server.exec("DELETE FROM labels WHERE label_code = 'BQ900002'");
        server.exec("DELETE FROM order_labels WHERE label_code = 'BQ900002'");
        server.exec("INSERT INTO labels (label_code, label_title, label_color, agent_code) VALUES ('BQ900002', '加急', '#E3918D', 'DEMO01')");
        server.exec("INSERT INTO order_labels (order_code, label_code) VALUES ('OR2', 'BQ900002')");
        OrderActivity deals = Robolectric.buildActivity(OrderActivity.class).setup().get();
        RecyclerView rv = list(deals, R.id.rc_order, 1);
        assertEquals(1, rv.getAdapter().getItemCount());
        assertEquals("李女士", text(rv.getChildAt(0), R.id.tv_name));
        assertEquals("距离安装还有5天", text(rv.getChildAt(0), R.id.tv_anzhuang));
        // The sum text is only checked to contain a 1 and is shown as the failure message.
        assertTrue(text(deals, R.id.tv_heji), text(deals, R.id.tv_heji).contains("1"));
        // eleven deals of fourteen months ago: the filter's start moved a year back shows twelve, and pulling up
        // loads the second page of that same range
        server.exec("INSERT INTO orders (order_code, agent_code, ywy, ywy_tel, arr_man, order_sts, order_date, dh_sts) SELECT"
                + " 'ORD' || x, 'DEMO01', '体验老板', ?, '旧客' || x, '1', DATEADD(MONTH, -14, CURRENT_DATE), '已安装'"
                + " FROM SYSTEM_RANGE(1, 11) r (x)", BOSS);
        deals.findViewById(R.id.ll_menu).performClick();
        Backend.settle();
        View pop = shadowOf((Application) deals.getApplicationContext()).getLatestPopupWindow().getContentView();
        // `tv_date1` is the start date of the range; it opens a date dialog.
        pop.findViewById(R.id.tv_date1).performClick();
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        NumberPicker year = firstNumberPicker(picker);
        // The listener is called by hand with the year minus one, so the dialog takes the new year
        // without a real scroll.
        shadowOf(year).getOnValueChangeListener().onValueChange(year, year.getValue(), year.getValue() - 1);
        Backend.clickText(picker, "确定");
        pop.findViewById(R.id.tv_ok).performClick();
        // With the start a year earlier, OR2 and the eleven old deals make 12, of which the first
        // page shows 10.
        Backend.waitFor(() -> rv.getAdapter().getItemCount() == 10);
        assertEquals(10, rv.getAdapter().getItemCount());
        Backend.pullUp(deals, rv);
        Backend.waitFor(() -> rv.getAdapter().getItemCount() == 12);
        assertEquals(12, rv.getAdapter().getItemCount());

        // a deal of today without the label: filtering by the label shows one; 重置 clears the label too, so the
        // next 确定 shows both
        server.exec("INSERT INTO orders (order_code, agent_code, ywy, ywy_tel, arr_man, order_sts, order_date, dh_sts) VALUES"
                + " ('OR3', 'DEMO01', '体验老板', ?, '周先生', '1', CURRENT_DATE, '已收定金')", BOSS);
        deals.findViewById(R.id.ll_menu).performClick();
        Backend.settle();
        pop = shadowOf((Application) deals.getApplicationContext()).getLatestPopupWindow().getContentView();
        find(pop.findViewById(R.id.tagview), "加急").performClick();
        pop.findViewById(R.id.tv_ok).performClick();
        Backend.waitFor(() -> rv.getAdapter().getItemCount() == 1);
        assertEquals(1, rv.getAdapter().getItemCount());
        for (int button : new int[]{R.id.tv_no, R.id.tv_ok}) {
            deals.findViewById(R.id.ll_menu).performClick();
            Backend.settle();
            pop = shadowOf((Application) deals.getApplicationContext()).getLatestPopupWindow().getContentView();
            // Each reload puts a new adapter on the list. Waiting on the count alone would pass at
            // once on the second pass, when the count is already 2.
            RecyclerView.Adapter<?> before = rv.getAdapter();
            pop.findViewById(button).performClick();
            Backend.waitFor(() -> rv.getAdapter() != before);
            // OR2 and OR3; the eleven deals of fourteen months ago are not counted.
            assertEquals(2, rv.getAdapter().getItemCount());
        }
        server.exec("DELETE FROM order_labels WHERE label_code = 'BQ900002'");
        server.exec("DELETE FROM labels WHERE label_code = 'BQ900002'");
    }

    /**
     * Depth-first search that returns the first `NumberPicker` in tree order, or null if there is
     * none. The test above uses it as the year column.
     */
    private static NumberPicker firstNumberPicker(View v) {
        if (v instanceof NumberPicker) {
            return (NumberPicker) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                NumberPicker found = firstNumberPicker(((ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void orderDetailsShowCustomerMoneyAndFollowUps() throws InterruptedException {
        OrderDetailsNewActivity d = details("OR2");
        assertEquals("李女士  13300000012", text(d, R.id.tv_name_phone));
        // Contract 5000, collected 2000, owed 5000 - 2000 = 3000, each shown with two decimals.
        assertEquals("￥5000.00", text(d, R.id.tv_hetong_money));
        assertEquals("￥2000.00", text(d, R.id.tv_huikuan));
        assertEquals("￥3000.00", text(d, R.id.tv_qiankuan));
        RecyclerView follow = list(d, R.id.rc_documentary, 1);
        assertEquals("约好下周量尺寸", text(follow.getChildAt(0), R.id.tv_txt));
        // The money list shows the one collection inserted in `setUp`.
        assertEquals(1, ((RecyclerView) d.findViewById(R.id.rc_money)).getAdapter().getItemCount());
    }
    /** The button of the dialog on screen that shows this text. */
    private static View dialogText(String label) {
        // The dialog may only be built once the main looper has run. A missing label fails the
        // test with the label as the message.
        shadowOf(Looper.getMainLooper()).idle();
        View found = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), label);
        assertTrue(label, found != null);
        return found;
    }

    @Test
    public void editingACustomerRewritesTheOrder() throws InterruptedException {
        // Type 2 opens the screen for editing, filled from the extras.
        AddCustomerActivity edit = Robolectric.buildActivity(AddCustomerActivity.class, extras("type", 2, "order_code", "OR1",
                "name", "孙先生", "phone", "13300000011", "dizhi", "阳光小区", "number", "3-2-501", "order_src", "到店",
                "housetype", "三居", "housearea", "120", "model", "", "order_amount", "0")).setup().get();
        // The stored number 3-2-501 is split, and its last part 501 lands in the room field.
        assertEquals("501", text(edit, R.id.et_menpai3));
        ((EditText) edit.findViewById(R.id.et_name)).setText("孙志强");
        ((EditText) edit.findViewById(R.id.et_size)).setText("135");
        edit.onRightClick(null);
        ((RxDialogSureCancel) ShadowDialog.getLatestDialog()).getCancelView().performClick();
        // Saving happens on the server in the background, so the test polls the row until the new
        // name shows.
        Backend.waitFor(() -> "孙志强".equals(order("OR1").get("arr_man")));
        assertEquals("135", order("OR1").get("housearea"));
        // The address detail is written back unchanged from the split fields.
        assertEquals("3-2-501", order("OR1").get("arr_address_detail"));
    }

    @Test
    public void bossDeletesAFollowUpAndRecordsAStoreVisit() throws InterruptedException {
        OrderDetailsNewActivity d = details("OR2");
        RecyclerView follow = list(d, R.id.rc_documentary, 1);
        // The boss can delete the follow-up, which leaves OR2 with no tracks.
        assertEquals("删除成功", click(d, follow.getChildAt(0).findViewById(R.id.btn_delete)));
        assertEquals(0, server.query("SELECT * FROM tracks WHERE order_code = 'OR2'").size());

        d.findViewById(R.id.ll_jindian).performClick();
        ((RxDialogSureCancel) ShadowDialog.getLatestDialog()).getCancelView().performClick();
        Backend.waitFor(() -> "1".equals(text(d, R.id.tv_goshop_count)));
        assertEquals(1, order("OR2").get("jdcs"));
        // The store visit writes a track of type 进店; it is the only track, since the follow-up was
        // deleted.
        assertEquals("进店", server.query("SELECT track_type FROM tracks WHERE order_code = 'OR2'").get(0).get("track_type"));
    }

    @Test
    public void takingACustomerFromThePublicPool() throws InterruptedException {
        // OR3 has no salesman, so it is the only order in the public pool.
        server.exec("INSERT INTO orders (order_code, agent_code, arr_man, arr_tel, arr_address) VALUES ('OR3', 'DEMO01', '钱先生',"
                + " '13300000013', '星河湾')");
        GonghaichiActivity pool = Robolectric.buildActivity(GonghaichiActivity.class).setup().get();
        RecyclerView rv = list(pool, R.id.rc_list, 1);
        assertEquals(1, rv.getAdapter().getItemCount());
        // the row's follow-up history starts folded under 展开
        assertFalse(rv.getChildAt(0).findViewById(R.id.rc_hideview).isShown());
        rv.getChildAt(0).findViewById(R.id.btn_lq).performClick();
        dialogText("确定").performClick();
        // Taking the customer writes the boss's phone and name as the order's salesman.
        Backend.waitFor(() -> BOSS.equals(order("OR3").get("ywy_tel")));
        assertEquals("体验老板", order("OR3").get("ywy"));

        // eleven in the pool, pulled up to the end; a search then shows what it finds from its first page
        server.exec("INSERT INTO orders (order_code, agent_code, arr_man) SELECT 'ORP' || x, 'DEMO01', '老客' || x"
                + " FROM SYSTEM_RANGE(1, 11) r (x)");
        GonghaichiActivity more = Robolectric.buildActivity(GonghaichiActivity.class).setup().get();
        RecyclerView all = list(more, R.id.rc_list, 1);
        Backend.pullUp(more, all);
        // OR3 has been taken, so the pool holds the eleven new ones: one pull adds the last one to
        // the first ten.
        Backend.waitFor(() -> all.getAdapter().getItemCount() == 11);
        Backend.pullUp(more, all);
        Backend.settle();
        more.findViewById(R.id.ll_search).performClick();
        // Search is started for a result here, unlike on the leads list.
        ShadowActivity.IntentForResult ask = shadowOf(more).getNextStartedActivityForResult();
        com.example.thecloudmanagement.activity.OrderSearchActivity search = Robolectric.buildActivity(
                com.example.thecloudmanagement.activity.OrderSearchActivity.class, ask.intent).setup().get();
        ((EditText) search.findViewById(R.id.et_search)).setText("老客1");
        search.findViewById(R.id.tv_search).performClick();
        // The search screen's result is handed back to the pool screen by hand, since nothing
        // delivers it in this test.
        shadowOf(more).receiveResult(ask.intent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        // 老客1 matches 老客1, 老客10 and 老客11, so three rows.
        Backend.waitFor(() -> all.getAdapter().getItemCount() == 3);
        assertEquals(3, all.getAdapter().getItemCount());
    }

    @Test
    public void closingAnOrderNeedsItPaid() throws InterruptedException {
        OrderEndActivity end = Robolectric.buildActivity(OrderEndActivity.class, extras("order_code", "OR2")).setup().get();
        Backend.waitFor(() -> text(end, R.id.tv_qiankuan).equals("￥3000.00"));
        Backend.settle();
        // With 3000 still owed, closing is refused.
        assertEquals("还有欠款未收，不能结案", click(end, end.findViewById(R.id.tv_ok)));

        // A second collection of 3000 brings the amount owed to 5000 - 2000 - 3000 = 0.
        server.exec("INSERT INTO collections (order_code, agent_code, col_amount, col_man, col_memo) VALUES ('OR2', 'DEMO01', 3000,"
                + " '体验老板', '尾款')");
        OrderEndActivity paid = Robolectric.buildActivity(OrderEndActivity.class, extras("order_code", "OR2")).setup().get();
        Backend.waitFor(() -> text(paid, R.id.tv_qiankuan).equals("￥0.00"));
        Backend.settle(); // the order's details come in their own answer
        assertEquals("结案成功", click(paid, paid.findViewById(R.id.tv_ok)));
        // Closing writes a track whose content is 订单结案.
        assertEquals(1, server.query("SELECT * FROM tracks WHERE order_code = 'OR2' AND track_content = '订单结案'").size());
    }

    @Test
    public void deletingAnOrderFromItsMenu() throws InterruptedException {
        OrderDetailsNewActivity d = details("OR1");
        // The title bar's right button opens a QMUI menu, where `ll_delete` asks for a
        // confirmation labelled 删除.
        d.onRightClick(null);
        QMUIDialog menu = (QMUIDialog) ShadowDialog.getLatestDialog();
        menu.findViewById(R.id.ll_delete).performClick();
        dialogText("删除").performClick();
        Backend.waitFor(d::isFinishing);
        assertEquals(0, server.query("SELECT * FROM orders WHERE order_code = 'OR1'").size());
    }

    @Test
    public void installationFinishedWithAPhotoAndAVideo() throws Exception {
        // `DoubleUtils.lastClickTime` is zeroed so the click that opens the picker is not dropped
        // as a quick repeat. The same is done again before the video picker.
        Field last = DoubleUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0L);
        WanGongActivity wg = Robolectric.buildActivity(WanGongActivity.class, extras("orderCode", "OR2")).setup().get();
        // Finishing needs at least one installation photo.
        assertEquals("请添加安装图片", click(wg, wg.findViewById(R.id.tv_ok)));
        wg.findViewById(R.id.tv_add_img).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(wg).getNextStartedActivityForResult();
        // A 4x4 PNG under a name made unique with `nanoTime` stands in as the picked image. Both
        // its path and its compress path point at it.
        File file = new File(wg.getCacheDir(), "az" + System.nanoTime() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia media = new LocalMedia();
        media.setPath(file.getPath());
        media.setCompressPath(file.getPath());
        shadowOf(wg).receiveResult(picker.intent, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        assertEquals("已选1张", text(wg, R.id.tv_count));
        // and a video, whose first frame is its cover
        last.setLong(null, 0L);
        wg.findViewById(R.id.tv_add_video).performClick();
        ShadowActivity.IntentForResult videoPicker = shadowOf(wg).getNextStartedActivityForResult();
        File video = new File(wg.getCacheDir(), "az" + System.nanoTime() + ".mp4");
        java.nio.file.Files.write(video.toPath(), "install video".getBytes());
        // Registers a frame at time 0 for the video's path, so reading its first frame as the
        // cover gets a bitmap in Robolectric.
        ShadowMediaMetadataRetriever.addFrame(DataSource.toDataSource(video.getPath()), 0,
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        LocalMedia clip = new LocalMedia();
        clip.setPath(video.getPath());
        clip.setRealPath(video.getPath());
        shadowOf(wg).receiveResult(videoPicker.intent, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(clip))));
        assertEquals("已选视频", text(wg, R.id.tv_video));
        while (shadowOf(wg).getNextStartedActivity() != null) {
            // the pickers were started; only the answer of the upload is awaited below
        }
        // Waits for the upload's toast; earlier started screens were drained so they cannot end
        // the wait early.
        assertEquals("完工成功", click(wg, wg.findViewById(R.id.tv_ok)));
        // Finishing the installation sets `dh_sts` to 已安装 and stores one image of type 安装.
        assertEquals("已安装", order("OR2").get("dh_sts"));
        assertEquals(1, server.query("SELECT * FROM images WHERE order_code = 'OR2' AND image_type = '安装'").size());
        Map<String, Object> registered = server.query("SELECT * FROM install_videos WHERE order_code = 'OR2'").get(0);
        String url = (String) registered.get("full_path");
        // The registered video's `full_path` is fetched from the server and must give back the
        // same bytes.
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            assertEquals("install video", new String(in.readAllBytes()));
        }
        // The cover is registered as a .jpg in `short_path`.
        assertTrue(((String) registered.get("short_path")).endsWith(".jpg"));

        // the order's 安装图片/视频: the video first, with its play badge; it plays on the video screen
        OrderDetailsNewActivity d = details("OR2");
        RecyclerView az = list(d, R.id.rc_az, 2);
        // The video comes first with its play badge shown; the photo after it has none.
        assertEquals(View.VISIBLE, az.getChildAt(0).findViewById(R.id.img_video).getVisibility());
        assertEquals(View.GONE, az.getChildAt(1).findViewById(R.id.img_video).getVisibility());
        az.getChildAt(0).performClick();
        Intent play = shadowOf(d).getNextStartedActivity();
        assertEquals(Img_VideoActivity.class.getName(), play.getComponent().getClassName());
        Img_VideoActivity player = Robolectric.buildActivity(Img_VideoActivity.class, play).setup().get();
        JzvdStd jz = player.findViewById(R.id.videoplayer);
        Backend.waitFor(() -> jz.jzDataSource != null);
        // The player plays the same URL that was registered as `full_path`.
        assertEquals(url, jz.jzDataSource.getCurrentUrl().toString());
    }
    /** The intent as Android hands it to the started screen: a parcelled copy, so its lists are not the sender's. */
    private static Intent delivered(Intent sent) {
        android.os.Parcel p = android.os.Parcel.obtain();
        sent.writeToParcel(p, 0);
        // The parcel must be rewound to position 0, or `createFromParcel` would start reading
        // after the written data.
        p.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(p);
        p.recycle();
        return copy;
    }

    @Test
    public void taggingAnOrderShowsOnItsDetails() throws InterruptedException {
        server.exec("DELETE FROM labels WHERE label_code = 'BQ900001'");
        server.exec("INSERT INTO labels (label_code, label_title, label_color, agent_code) VALUES ('BQ900001', '急单', '#E3918D', 'DEMO01')");
        // The order starts with no chosen labels.
        Intent open = new Intent().putExtra("orderCode", "OR2").putStringArrayListExtra("selectlist", new ArrayList<>());
        TagManageActivity tags = Robolectric.buildActivity(TagManageActivity.class, open).setup().get();
        TagContainerLayout tv = tags.findViewById(R.id.tagview);
        Backend.waitFor(() -> find(tv, "急单") != null);
        find(tv, "急单").performClick();
        // The right button saves the chosen tags and closes the screen.
        tags.onRightClick(null);
        Backend.waitFor(tags::isFinishing);
        assertEquals(1, server.query("SELECT * FROM order_labels WHERE order_code = 'OR2' AND label_code = 'BQ900001'").size());
        OrderDetailsNewActivity d = details("OR2");
        assertTrue(find(d.findViewById(R.id.stb_tag), "标签") != null);
        Backend.waitFor(() -> find(d.findViewById(R.id.tagview), "急单") != null);
        assertTrue(find(d.findViewById(R.id.tagview), "急单") != null);

        // taking the tag off again: back on the details the order has none, and saving its tags untouched keeps it so
        ActivityController<OrderDetailsNewActivity> again = Robolectric.buildActivity(OrderDetailsNewActivity.class,
                extras("orderCode", "OR2")).setup();
        Backend.waitFor(() -> find(again.get().findViewById(R.id.tagview), "急单") != null);
        // `Backend.click` returns the intent that the tag button started. `delivered` copies it as
        // a parcel, so changes on the tag screen do not touch the details screen's own list.
        TagManageActivity off = Backend.open(delivered(Backend.click(again.get(), R.id.stb_tag)), TagManageActivity.class);
        TagContainerLayout offTags = off.findViewById(R.id.tagview);
        Backend.waitFor(() -> find(offTags, "急单") != null);
        // Clicking the chosen tag again takes it off.
        find(offTags, "急单").performClick();
        off.onRightClick(null);
        Backend.waitFor(off::isFinishing);
        // Pausing and resuming the details makes them load again and show the empty-tag view.
        again.pause().resume();
        Backend.waitFor(() -> again.get().findViewById(R.id.ll_tag_null).getVisibility() == View.VISIBLE);
        TagManageActivity untouched = Backend.open(delivered(Backend.click(again.get(), R.id.stb_tag)), TagManageActivity.class);
        Backend.waitFor(() -> find(untouched.findViewById(R.id.tagview), "急单") != null);
        // Saving without changes must not bring the removed tag back.
        untouched.onRightClick(null);
        Backend.waitFor(untouched::isFinishing);
        assertEquals(0, server.query("SELECT * FROM order_labels WHERE order_code = 'OR2'").size());
        server.exec("DELETE FROM labels WHERE label_code = 'BQ900001'");
    }

    @Test
    public void reloadedTagsHighlightTheOrdersTag() throws InterruptedException {
        server.exec("INSERT INTO labels (label_code, label_title, label_color, agent_code) VALUES ('BQ900002', '旧单', '#E3918D', 'DEMO01'),"
                + " ('BQ900003', '急单', '#5C75E0', 'DEMO01')");
        // The order's chosen list holds 急单's code, BQ900003.
        ArrayList<String> chosen = new ArrayList<>(java.util.Arrays.asList("BQ900003"));
        ActivityController<TagManageActivity> tags = Robolectric.buildActivity(TagManageActivity.class,
                new Intent().putExtra("orderCode", "OR2").putStringArrayListExtra("selectlist", chosen)).setup();
        TagContainerLayout tv = tags.get().findViewById(R.id.tagview);
        Backend.waitFor(() -> find(tv, "急单") != null);
        // another phone deletes 旧单; back on the screen the reload still marks 急单 as the order's
        server.exec("DELETE FROM labels WHERE label_code = 'BQ900002'");
        tags.pause().resume();
        Backend.waitFor(() -> find(tv, "旧单") == null);
        // After the reload without 旧单, 急单 is still drawn white, as chosen.
        assertEquals(android.graphics.Color.WHITE, find(tv, "急单").getCurrentTextColor());
        server.exec("DELETE FROM labels WHERE label_code = 'BQ900003'");
    }

    @Test
    public void orderListTabsShowLeadsThenDeals() throws InterruptedException {
        OrderListActivity tabs = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        RecyclerView leads = list(tabs, R.id.rc_customerreport, 1);
        assertEquals("孙先生", text(leads.getChildAt(0), R.id.tv_name));
        // a lead's follow-up history starts folded under 展开
        assertFalse(leads.getChildAt(0).findViewById(R.id.rc_hideview).isShown());
        // The 订单 tab moves the pager to its second page, index 1.
        tabs.findViewById(R.id.order_all).performClick();
        Backend.settle();
        assertEquals(1, ((androidx.viewpager.widget.ViewPager) tabs.findViewById(R.id.vp_home_pager)).getCurrentItem());
        // a deal's row has room for its customer's name
        assertTrue(list(tabs, R.id.rc_list, 1).getChildAt(0).findViewById(R.id.tv_name).getWidth() > 0);
        // the filter (started without a type) offers dates and tags
        tabs.onRightClick(null);
        // The filter is started with the intent from the list's right button, which carries no
        // type.
        FilterActivity filter = Robolectric.buildActivity(FilterActivity.class, shadowOf(tabs).getNextStartedActivity()).setup().get();
        assertEquals(View.VISIBLE, filter.findViewById(R.id.tagview).getVisibility());
    }

    @Test
    public void addingMaterialsFromStockToAnOrder() throws InterruptedException {
        server.exec("DELETE FROM products WHERE agent_code = 'DEMO01'");
        server.exec("DELETE FROM order_items WHERE order_code = 'OR2'");
        // `product_num` is the text '6', so the row reads 6樘 from the count and the unit.
        // `type_sales` is 1800 and `product_price` 1200.
        server.exec("INSERT INTO products (product_id, agent_code, product_name, product_code, product_size, product_untl, type_sales,"
                + " product_price, product_num) VALUES ('OP1', 'DEMO01', '木门', 'MM01', '2100x900', '樘', 1800, 1200, '6')");
        OrderDetailsNewActivity d = details("OR2");
        d.findViewById(R.id.ll_add_cailiao).performClick();
        AddCailiaoActivity add = Robolectric.buildActivity(AddCailiaoActivity.class, shadowOf(d).getNextStartedActivity()).setup().get();
        View row = list(add, R.id.rc_cailiao, 1).getChildAt(0);
        assertEquals("木门", text(row, R.id.tv_name));
        assertEquals("6樘", text(row, R.id.tv_count));
        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(com.qmuiteam.qmui.R.id.qmui_dialog_edit_input)).setText("2");
        assertEquals("添加成功", click(add, dialogText("确定")));
        assertEquals(1, server.query("SELECT * FROM order_items WHERE order_code = 'OR2' AND product_id = 'OP1'").size());
        // The materials total reaches 3600, that is 2 × 1800, so it is computed from `type_sales`
        // and not from `product_price`.
        Backend.waitFor(() -> text(d, R.id.tv_cailiao_heji).contains("3600"));
        // a search there finds nothing; the screen opened again lists the stock without it
        add.findViewById(R.id.tob_menu).performClick();
        OrderSearchActivity search = Backend.open(shadowOf(add).getNextStartedActivity(), OrderSearchActivity.class);
        ((EditText) search.findViewById(R.id.et_search)).setText("地板");
        search.findViewById(R.id.tv_search).performClick();
        // A search for 地板 matches no stock, so the same list empties.
        Backend.waitFor(() -> ((RecyclerView) add.findViewById(R.id.rc_cailiao)).getAdapter().getItemCount() == 0);
        assertEquals(0, ((RecyclerView) add.findViewById(R.id.rc_cailiao)).getAdapter().getItemCount());
        // A fresh screen for OR2 with type 0 lists the stock again.
        AddCailiaoActivity again = Robolectric.buildActivity(AddCailiaoActivity.class, extras("order_code", "OR2", "type", 0))
                .setup().get();
        assertEquals("木门", text(list(again, R.id.rc_cailiao, 1).getChildAt(0), R.id.tv_name));
        server.exec("DELETE FROM products WHERE agent_code = 'DEMO01'");
    }

    @Test
    public void wechatPayLinkOnlyForAnOwedAmount() throws InterruptedException {
        // With the amount at 2000 and 2000 already collected nothing is owed, so the pay link is
        // refused.
        server.exec("UPDATE orders SET order_amount = 2000 WHERE order_code = 'OR2'");
        OrderDetailsNewActivity d = details("OR2");
        assertEquals("请检查金额是否正确", click(d, d.findViewById(R.id.tv_wxpay)));
    }

    @Test
    public void addingAnotherOrderForTheSameCustomer() throws InterruptedException {
        // Type 1 starts a new order for an existing customer, with name and phone filled from the
        // extras.
        AddCustomerActivity add = Robolectric.buildActivity(AddCustomerActivity.class, extras("type", 1, "name", "孙先生",
                "phone", "13300000011")).setup().get();
        assertEquals("孙先生", text(add, R.id.et_name));
        ((EditText) add.findViewById(R.id.et_xiaoqu)).setText("星河湾");
        ((EditText) add.findViewById(R.id.et_menpai3)).setText("802");
        ((EditText) add.findViewById(R.id.et_select_ly)).setText("到店");
        add.onRightClick(null);
        ((RxDialogSureCancel) ShadowDialog.getLatestDialog()).getCancelView().performClick();
        Backend.waitFor(() -> shadowOf(add).peekNextStartedActivity() != null);
        assertEquals(OrderListActivity.class.getName(), shadowOf(add).getNextStartedActivity().getComponent().getClassName());
        // The customer now has two orders; the new one is at 星河湾 and owned by the boss.
        assertEquals(2, server.query("SELECT * FROM orders WHERE arr_tel = '13300000011'").size());
        assertEquals(1, server.query("SELECT * FROM orders WHERE arr_tel = '13300000011' AND arr_address = '星河湾'"
                + " AND arr_man = '孙先生' AND ywy_tel = ?", BOSS).size());
    }

    @Test
    public void reassigningAnOrderToAnotherSalesman() throws InterruptedException {
        // The user is deleted first so the insert cannot collide with one left by an earlier run.
        server.exec("DELETE FROM users WHERE lxfs = '10000000077'");
        server.exec("INSERT INTO users (lxfs, yhxm, agent_code, yhjb) VALUES ('10000000077', '钱七', 'DEMO01', '导购')");
        ZhuanyiActivity z = Robolectric.buildActivity(ZhuanyiActivity.class, extras("type", 1, "order_code", "OR2",
                "ywyphone", BOSS)).setup().get();
        RecyclerView rv = list(z, R.id.rc_phone, 2);
        // Each row reads the name, three spaces and the phone.
        Backend.waitFor(() -> find(rv, "钱七   10000000077") != null);
        View qian = rv.getChildAt(0);
        // The loop keeps the last row whose text starts with 钱七. `getChildAt(0)` is only its
        // starting value.
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView t = rv.getChildAt(i).findViewById(R.id.tv_name_phone);
            if (t != null && t.getText().toString().startsWith("钱七")) {
                qian = rv.getChildAt(i);
            }
        }
        qian.performClick();
        // The confirmation dialog may appear after a server answer, so the test waits for it to
        // exist and be shown.
        Backend.waitFor(() -> ShadowDialog.getLatestDialog() instanceof RxDialogSureCancel && ShadowDialog.getLatestDialog().isShowing());
        ((RxDialogSureCancel) ShadowDialog.getLatestDialog()).getCancelView().performClick();
        Backend.waitFor(z::isFinishing);
        assertEquals("10000000077", order("OR2").get("ywy_tel"));
        assertEquals("钱七", order("OR2").get("ywy"));

        // 钱七's messages tell him of the order assigned to him; it opens the order
        Context ctx = ApplicationProvider.getApplicationContext();
        // Logging in as 钱七 shows that user's messages.
        PreUtils.setParam(ctx, "phone", "10000000077");
        PreUtils.setParam(ctx, "qxdj", "'10000000077'");
        ServiceReminderActivity msgs = Robolectric.buildActivity(ServiceReminderActivity.class).setup().get();
        RecyclerView news = list(msgs, R.id.rc_newslist, 2); // and the order's deposit
        View assigned = news.getChildAt(0);
        assertEquals("客户指派提醒", text(assigned, R.id.tv_type));
        // The name and phone row ends with two spaces.
        assertEquals("李女士  13300000012  ", text(assigned, R.id.tv_name_phone));
        assigned.findViewById(R.id.stb_select1).performClick();
        Intent open = shadowOf(msgs).getNextStartedActivity();
        assertEquals(OrderDetailsNewActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("OR2", open.getStringExtra("orderCode"));
        server.exec("DELETE FROM users WHERE lxfs = '10000000077'");
    }

    @Test
    public void searchingAllOrdersByKeyword() throws InterruptedException {
        SearchAllActivity search = Robolectric.buildActivity(SearchAllActivity.class).setup().get();
        EditText et = search.findViewById(R.id.et_txt);
        et.setText("月亮湾");
        // Simulates the keyboard's search action, which opens the results screen with the keyword.
        search.onEditorAction(et, EditorInfo.IME_ACTION_SEARCH, null);
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals(SearchDetailsActivity.class.getName(), next.getComponent().getClassName());
        SearchDetailsActivity found = Robolectric.buildActivity(SearchDetailsActivity.class, next).setup().get();
        RecyclerView rv = list(found, R.id.rc_orderlist, 1);
        // Only OR2 is at 月亮湾.
        assertEquals(1, rv.getAdapter().getItemCount());
        assertEquals("李女士", text(rv.getChildAt(0), R.id.tv_name));
    }

    @Test
    public void uploadingDesignRenderings() throws Exception {
        server.exec("DELETE FROM images WHERE order_code = 'OR2'");
        SetOrderImgActivity set = Robolectric.buildActivity(SetOrderImgActivity.class, extras("orderCode", "OR2", "type", "效果图",
                "title", "上传设计图")).setup().get();
        // Saving with no images only shows a toast; running the looper lets that toast appear.
        set.onRightClick(null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("还没有上传图片", ShadowToast.getTextOfLatestToast());
        File file = new File(set.getCacheDir(), "xg" + System.nanoTime() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia media = new LocalMedia();
        media.setPath(file.getPath());
        media.setCompressPath(file.getPath());
        // Request code 188 is fed straight into `onActivityResult`, without a started picker.
        shadowOf(set).callOnActivityResult(188, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        set.onRightClick(null);
        Backend.waitFor(set::isFinishing);
        assertEquals(1, server.query("SELECT * FROM images WHERE order_code = 'OR2' AND image_type = '效果图'").size());
    }

    @Test
    public void settingTheReferrerOfAnOrder() throws InterruptedException {
        server.exec("DELETE FROM partners WHERE yhid = 990");
        server.exec("INSERT INTO partners (yhid, agent_code, yhxm, lxfs) VALUES (990, 'DEMO01', '周设计', '13900000990')");
        OrderDetailsNewActivity d = details("OR2");
        d.findViewById(R.id.tv_jieshao).performClick();
        Backend.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "周设计") != null);
        ShadowToast.reset();
        ((View) dialogText("周设计").getParent()).performClick();
        Backend.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("介绍人: 周设计", text(d, R.id.tv_jieshao));
        // The referrer is stored on the order as the partner's phone in `opr_tel`.
        assertEquals("13900000990", order("OR2").get("opr_tel"));
        server.exec("DELETE FROM partners WHERE yhid = 990");
    }

    @Test
    public void viewingAnOrdersMeasurementPhotos() throws InterruptedException {
        server.exec("INSERT INTO images (order_code, image_type, image_path) VALUES ('OR2', '测量图', 'cl1.jpg')");
        // Screen type 测量完工 lists the order's images of type 测量图, here one.
        SeePhotoActivity see = Robolectric.buildActivity(SeePhotoActivity.class, extras("orderCode", "OR2", "type", "测量完工",
                "name_phone", "李女士  13300000012", "address", "月亮湾", "date", "2026-12-21", "agent_name", "")).setup().get();
        list(see, R.id.rc_imglist, 1);
        assertEquals(1, ((RecyclerView) see.findViewById(R.id.rc_imglist)).getAdapter().getItemCount());
        // Though the `agent_name` extra is empty, the shop name is shown.
        assertEquals("示例家居体验店", text(see, R.id.tv_agent_name));
        assertEquals("李女士  13300000012", text(see, R.id.tv_name_phone));

        // the goods-arrived photos come with their record
        server.exec("INSERT INTO tracks (track_id, track_type, order_code, agent_code, custname, cust_tel, track_content)"
                + " VALUES (990001, '到货确认', 'OR2', 'DEMO01', '李女士', '13300000012', '三箱到齐')");
        server.exec("INSERT INTO images (order_code, track_id, image_type, image_path) VALUES ('OR2', 990001, '到货确认', 'dh1.jpg')");
        SeePhotoActivity arrived = Robolectric.buildActivity(SeePhotoActivity.class, extras("orderCode", "OR2", "type", "到货确认")).setup().get();
        list(arrived, R.id.rc_imglist, 1);
        assertEquals(1, ((RecyclerView) arrived.findViewById(R.id.rc_imglist)).getAdapter().getItemCount());
        server.exec("DELETE FROM tracks WHERE track_id = 990001");
    }
}
