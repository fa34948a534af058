/*
 * Drives the reminder screens against the backend for store RM01: setUp clears that store's orders
 * and ME's read marks, then seeds a follow-up due yesterday, one due next week, and a deal with a
 * +500 and a −100 collection, and puts the salesman's session into the preferences. The tests open
 * the reminder list from a push relay, mark a follow-up read, filter by type, check a boss's
 * monthly briefings, page the due-follow-up list, and check that an expanded row comes back folded
 * after the screen resumes. Rows are read through list, which waits for an exact adapter count,
 * and row, which scrolls a position into view first.
 */
package com.example.thecloudmanagement;

import static com.example.thecloudmanagement.Backend.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.example.thecloudmanagement.activity.GendanTxtActivity;
import com.example.thecloudmanagement.agent.HWPushTranslateActivity;
import com.example.thecloudmanagement.newlyadded.activity.NeedFollowActivity;
import com.example.thecloudmanagement.newlyadded.activity.OrderAnalysisMonthActivity;
import com.example.thecloudmanagement.newlyadded.activity.ServiceReminderActivity;
import com.example.thecloudmanagement.newlyadded.activity.ServiceSearchActivity;
import com.example.thecloudmanagement.utils.PreUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import server.BackendServer;

/** Service reminders (from a Huawei push click) and customers due for a follow-up. */
@RunWith(RobolectricTestRunner.class)
public class RemindersTest {

    /**
     * Store code shared by every seeded order and collection; setUp deletes that store's orders,
     * so each test starts from the same three.
     */
    private static final String STORE = "RM01";
    /**
     * The salesman's phone: the ywy_tel of the seeded rows, the session phone, and the key under
     * which read marks are cleared and counted.
     */
    private static final String ME = "13700000081";
    /**
     * A boss user that only the briefing test inserts and deletes again at its end.
     */
    private static final String BOSS = "13700000080";
    private BackendServer server;

    @Before
    public void setUp() {
        server = Backend.get();
        // Old orders and read marks go first, so rows from an earlier test cannot change the exact
        // list counts asserted below.
        server.exec("DELETE FROM orders WHERE agent_code = ?", STORE);
        server.exec("DELETE FROM msg_reads WHERE lxfs = ?", ME);
        // a follow-up due yesterday, one due next week, and a deal with a deposit and a refund today
        server.exec("INSERT INTO orders (order_code, agent_code, arr_man, arr_tel, ywy, ywy_tel, order_sts, zjlxsj, order_date) VALUES"
                + " ('RM1', ?, '周先生', '13300000081', '张三', ?, '9', CAST(DATEADD(DAY, -1, CURRENT_DATE) AS VARCHAR), NULL),"
                + " ('RM2', ?, '吴女士', '13300000082', '张三', ?, '9', CAST(DATEADD(DAY, 7, CURRENT_DATE) AS VARCHAR), NULL),"
                + " ('RM3', ?, '郑先生', '13300000083', '张三', ?, '1', '', CURRENT_DATE)", STORE, ME, STORE, ME, STORE, ME);
        // Both collections belong to RM3; the negative amount is the row the list shows as 退款通知,
        // the positive one as 收款通知.
        server.exec("INSERT INTO collections (order_code, agent_code, col_amount, col_man, col_memo, ywy_tel) VALUES"
                + " ('RM3', ?, 500, '张三', '订金', ?), ('RM3', ?, -100, '张三', '', ?)", STORE, ME, STORE, ME);
        Context ctx = ApplicationProvider.getApplicationContext();
        // The screens take store, qxdj and phone from these preferences; phone decides whose
        // reminders are listed.
        PreUtils.setParam(ctx, "shopid", STORE);
        PreUtils.setParam(ctx, "qxdj", "");
        PreUtils.setParam(ctx, "phone", ME);
    }

    /**
     * Returns only once the adapter reports exactly n items and at least one child is attached; an
     * exact count also rejects a list that still holds the previous load's rows.
     */
    private static RecyclerView list(Activity a, int id, int n) throws InterruptedException {
        RecyclerView rv = a.findViewById(id);
        Backend.waitFor(() -> rv.getAdapter().getItemCount() == n && rv.getChildCount() > 0);
        return rv;
    }

    /** The row at a position, scrolled into view. */
    private static View row(RecyclerView rv, int position) {
        // Idling the main looper lets the scroll lay out the row; without it
        // findViewHolderForAdapterPosition returns null for a position not yet laid out.
        rv.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void pushClickOpensTheMessagesWhichMarkReadAndLeadToTheTask() throws InterruptedException {
        Activity relay = Robolectric.buildActivity(HWPushTranslateActivity.class,
                new Intent().setData(Uri.parse("kcc://push?action=msg"))).setup().get();
        Intent next = shadowOf(relay).getNextStartedActivity();
        assertEquals(ServiceReminderActivity.class.getName(), next.getComponent().getClassName());
        ServiceReminderActivity a = Robolectric.buildActivity(ServiceReminderActivity.class, next).setup().get();
        RecyclerView rv = list(a, R.id.rc_newslist, 3);
        // today's refund (the later record) and deposit first, then yesterday's due follow-up; the future one and the deal are no follow-ups
        assertEquals("退款通知", text(row(rv, 0), R.id.tv_type));
        assertEquals("收款通知", text(row(rv, 1), R.id.tv_type));
        View follow = row(rv, 2);
        assertEquals("客户跟进提醒", text(follow, R.id.tv_type));
        // tv_name_phone joins name and phone with two spaces and ends with two more.
        assertEquals("周先生  13300000081  ", text(follow, R.id.tv_name_phone));
        // A visible img_isread marks an unread row; setUp emptied ME's msg_reads, so this row
        // starts unread.
        assertEquals(View.VISIBLE, follow.findViewById(R.id.img_isread).getVisibility());
        follow.performClick();
        // row is called inside the wait so every check fetches the current holder, which the
        // reload after the click may replace; afterwards exactly one read mark exists for ME.
        Backend.waitFor(() -> row(rv, 2).findViewById(R.id.img_isread).getVisibility() == View.GONE);
        assertEquals(1, server.query("SELECT * FROM msg_reads WHERE lxfs = ?", ME).size());
        // stb_select1 on a follow-up row leads to the need-follow list.
        row(rv, 2).findViewById(R.id.stb_select1).performClick();
        assertEquals(NeedFollowActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // 筛选: the service search hands back a type
        a.onRightClick(null);
        Intent search = shadowOf(a).getNextStartedActivity();
        assertEquals(ServiceSearchActivity.class.getName(), search.getComponent().getClassName());
        shadowOf(a).receiveResult(search,
                Activity.RESULT_OK, new Intent().putExtra("type", "收款通知").putExtra("txt", "").putExtra("start_time", "")
                        .putExtra("end_time", ""));
        shadowOf(Looper.getMainLooper()).idle();
        // Filtered to 收款通知 only the +500 deposit remains, shown with ￥ and two decimals.
        assertEquals("￥500.00", text(row(list(a, R.id.rc_newslist, 1), 0), R.id.tv_shoukuan_amount));
    }


    @Test
    public void bossGetsAMonthlyBriefingPerPastMonthWithCollections() throws InterruptedException {
        server.exec("DELETE FROM users WHERE lxfs = ?", BOSS);
        // The boss belongs to RM01 with yhjb 老板; switching the session phone to this user is what
        // brings the briefings in.
        server.exec("INSERT INTO users (lxfs, yhxm, agent_code, yhjb) VALUES (?, '王老板', ?, '老板')", BOSS, STORE);
        // collections last month, three and four months ago; none two months ago
        server.exec("INSERT INTO collections (order_code, agent_code, col_amount, col_man, col_memo, ywy_tel, col_date) VALUES"
                + " ('RM3', ?, 300, '张三', '货款', ?, DATEADD(MONTH, -1, CURRENT_DATE)),"
                + " ('RM3', ?, 200, '张三', '订金', ?, DATEADD(MONTH, -3, CURRENT_DATE)),"
                + " ('RM3', ?, 160, '张三', '订金', ?, DATEADD(MONTH, -4, CURRENT_DATE))", STORE, ME, STORE, ME, STORE, ME);
        Context ctx = ApplicationProvider.getApplicationContext();
        PreUtils.setParam(ctx, "phone", BOSS);
        ServiceReminderActivity a = Robolectric.buildActivity(ServiceReminderActivity.class).setup().get();
        // Nine items for the boss against six for the salesman further down; the three extra match
        // the three rows the 经营简报 filter leaves.
        list(a, R.id.rc_newslist, 9);
        a.onRightClick(null);
        Intent search = shadowOf(a).getNextStartedActivity();
        shadowOf(a).receiveResult(search,
                Activity.RESULT_OK, new Intent().putExtra("type", "经营简报").putExtra("txt", "").putExtra("start_time", "")
                        .putExtra("end_time", ""));
        shadowOf(Looper.getMainLooper()).idle();
        // One briefing per past month with collections: last month (300), three months ago (200)
        // and four months ago (160); two months ago has none and gets no row.
        RecyclerView rv = list(a, R.id.rc_newslist, 3);
        View last = row(rv, 0);
        assertEquals("经营简报", text(last, R.id.tv_type));
        assertEquals(View.VISIBLE, last.findViewById(R.id.ll_yuebao).getVisibility());
        assertEquals("￥300.00", text(last, R.id.tv_yuebao_amount));
        assertEquals("￥200.00", text(row(rv, 1), R.id.tv_yuebao_amount));
        // 较上月: from nothing, and 160 → 200
        assertEquals("100.00%", text(last, R.id.tv_bijiao));
        // Three months ago against four: (200 − 160) / 160 = 0.25, shown as 25.00%.
        assertEquals("25.00%", text(row(rv, 1), R.id.tv_bijiao));
        // stb_select1 on a briefing row opens the monthly order analysis.
        row(rv, 0).findViewById(R.id.stb_select1).performClick();
        assertEquals(OrderAnalysisMonthActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        // a salesman gets no briefing
        PreUtils.setParam(ctx, "phone", ME);
        ServiceReminderActivity mine = Robolectric.buildActivity(ServiceReminderActivity.class).setup().get();
        // Six items for the salesman: the setUp refund, deposit and follow-up plus this test's
        // three collections, and no briefings.
        list(mine, R.id.rc_newslist, 6);
        server.exec("DELETE FROM users WHERE lxfs = ?", BOSS);
    }

    @Test
    public void needFollowListsOnlyDueIntentionsAndStartsTheFollowUp() throws InterruptedException {
        // ten more due: the first page holds 10, pulling up brings the 11th
        for (int i = 1; i <= 10; i++) {
            // Ten more follow-ups due yesterday, codes RF01 to RF10 from %02d, named 跟进客户1 to
            // 跟进客户10.
            server.exec("INSERT INTO orders (order_code, agent_code, arr_man, arr_tel, ywy, ywy_tel, order_sts, zjlxsj) VALUES"
                    + " (?, ?, ?, '13300000090', '张三', ?, '9', CAST(DATEADD(DAY, -1, CURRENT_DATE) AS VARCHAR))",
                    String.format("RF%02d", i), STORE, "跟进客户" + i, ME);
        }
        NeedFollowActivity a = Robolectric.buildActivity(NeedFollowActivity.class).setup().get();
        // The first page holds 10 of the 11 due follow-ups; RM2, due next week, and the deal RM3
        // are never listed.
        RecyclerView rv = list(a, R.id.rc_followlist, 10);
        Backend.pullUp(a, rv);
        list(a, R.id.rc_followlist, 11);
        // The row pulled in by the second page, at position 10, is 跟进客户1, while 周先生 heads the
        // list.
        assertEquals("跟进客户1", text(row(rv, 10), R.id.tv_name));

        View row = row(rv, 0);
        assertEquals("周先生", text(row, R.id.tv_name));
        // btn_hk is visible on a due row; clicking it starts GendanTxtActivity with that row's
        // order_code, RM1.
        assertTrue(row.findViewById(R.id.btn_hk).isShown());
        row.findViewById(R.id.btn_hk).performClick();
        Intent follow = shadowOf(a).getNextStartedActivity();
        assertEquals(GendanTxtActivity.class.getName(), follow.getComponent().getClassName());
        assertEquals("RM1", follow.getStringExtra("order_code"));
    }

    @Test
    public void aRowOpenedBeforeAFollowUpComesBackFolded() throws InterruptedException {
        ActivityController<NeedFollowActivity> c = Robolectric.buildActivity(NeedFollowActivity.class).setup();
        // Only RM1 is due here: setUp's store cleanup removed the RF rows of the paging test.
        RecyclerView rv = list(c.get(), R.id.rc_followlist, 1);
        // The main looper runs before the click, as the other tests do before clicks on freshly
        // built screens; after it ll_show_hide opens the row's history and the label reads 收起.
        Backend.settle();
        row(rv, 0).findViewById(R.id.ll_show_hide).performClick();
        assertEquals("收起", text(row(rv, 0), R.id.tv_hidetxt));
        // back from the follow-up screen the list reloads; the row's label still tells whether its history is open
        c.pause().resume();
        // After the reload the history view must no longer be shown, and once the looper settles
        // the label must say 展开 to match that folded state.
        Backend.waitFor(() -> !row(rv, 0).findViewById(R.id.rc_hideview).isShown());
        Backend.settle();
        assertEquals("展开", text(row(rv, 0), R.id.tv_hidetxt));
    }
}
