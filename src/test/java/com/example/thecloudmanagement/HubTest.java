/*
 * Robolectric tests for the store's analysis screens, run against a shared backend database that
 * setUp reseeds for store HB01 before each test. The seed gives two employees, three orders, two
 * fee rows and two collections, and every figure the tests expect is derived from those rows. Each
 * test starts a screen and reads text from its views or list rows. It then taps a row or button
 * and checks either the next screen's figures or the intent that was started. The shop id HB01 and
 * an empty qxdj are written to preferences before any screen is started.
 */
package com.example.thecloudmanagement;

import static com.example.thecloudmanagement.Backend.click;
import static com.example.thecloudmanagement.Backend.extras;
import static com.example.thecloudmanagement.Backend.list;
import static com.example.thecloudmanagement.Backend.next;
import static com.example.thecloudmanagement.Backend.row;
import static com.example.thecloudmanagement.Backend.start;
import static com.example.thecloudmanagement.Backend.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.example.thecloudmanagement.newlyadded.activity.AnalysisChoiceActivity;
import com.example.thecloudmanagement.newlyadded.activity.CostAnalysisActivity;
import com.example.thecloudmanagement.newlyadded.activity.CustomerAnalysisActivity;
import com.example.thecloudmanagement.newlyadded.activity.CustomerTypeListActivity;
import com.example.thecloudmanagement.newlyadded.activity.DealOrderActivity;
import com.example.thecloudmanagement.newlyadded.activity.DealOrderDetailsActivity;
import com.example.thecloudmanagement.newlyadded.activity.OperateAnalysisActivity;
import com.example.thecloudmanagement.newlyadded.activity.OrderAnalysisYearActivity;
import com.example.thecloudmanagement.newlyadded.activity.StaffAnalysisActivity;
import com.example.thecloudmanagement.newlyadded.activity.StaffOrderListActivity;
import com.example.thecloudmanagement.newlyadded.activity.StoreAnalysisActivity;
import com.example.thecloudmanagement.newlyadded.activity.VillageAnalysisActivity;
import com.example.thecloudmanagement.newlyadded.activity.VillageDetailsActivity;
import com.example.thecloudmanagement.newlyadded.activity.YingliCustomerActivity;
import com.example.thecloudmanagement.utils.PreUtils;
import com.example.thecloudmanagement.utils.TimeUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

import server.BackendServer;

/** The operating-analysis hub, customer sources, cost and profit, staff performance, estates, deal orders. */
@RunWith(RobolectricTestRunner.class)
public class HubTest {

    /**
     * Agent code put on every row seeded here and written as the shop id in preferences.
     */
    private static final String STORE = "HB01";

    @Before
    public void setUp() {
        // HB01's orders and users are deleted first, so each run sees the same three orders and
        // two employees.
        BackendServer server = Backend.get();
        server.exec("DELETE FROM orders WHERE agent_code = ?", STORE);
        server.exec("DELETE FROM users WHERE agent_code = ?", STORE);
        // Two employees whose phones match the ywy_tel values on the orders, which ties each order
        // to one of them.
        server.exec("INSERT INTO users (lxfs, yhxm, agent_code) VALUES ('13700000181', '张三', ?), ('13700000182', '李四', ?)", STORE, STORE);
        // two deals today (one at a loss after its expenses), one intention; collections yesterday and today
        server.exec("INSERT INTO orders (order_code, agent_code, arr_man, arr_tel, arr_address, order_src, ywy, ywy_tel, order_sts,"
                + " order_date, order_amount, jdcs) VALUES ('HB1', ?, '王先生', '13300000181', '阳光小区', '自然进店', '张三', '13700000181',"
                + " '1', CURRENT_DATE, 1000, 1), ('HB2', ?, '赵女士', '13300000182', '阳光小区', '自然进店', '张三', '13700000181', '9', NULL, 0, 0),"
                + " ('HB3', ?, '钱先生', '13300000183', '绿城小区', '老客户介绍', '李四', '13700000182', '1', CURRENT_DATE, 500, 0)",
                STORE, STORE, STORE);
        // Fees give each deal a cost: HB1 nets 1000 - 200 = 800 and HB3 nets 500 - 600 = -100, so
        // only HB1 is profitable and the month's profit is 800 - 100 = 700.
        server.exec("INSERT INTO fees (order_code, agent_code, fee_name, fee_amount) VALUES ('HB1', ?, '材料费', 200), ('HB3', ?, '安装费', 600)",
                STORE, STORE);
        // Both collections belong to HB1: 300 dated yesterday and 200 today, 500 in all.
        server.exec("INSERT INTO collections (order_code, agent_code, col_amount, col_man, col_memo, ywy_tel, col_date) VALUES"
                + " ('HB1', ?, 300, '张三', '订金', '13700000181', DATEADD(DAY, -1, CURRENT_DATE)),"
                + " ('HB1', ?, 200, '张三', '货款', '13700000181', CURRENT_DATE)", STORE, STORE);
        Context ctx = ApplicationProvider.getApplicationContext();
        PreUtils.setParam(ctx, "shopid", STORE);
        PreUtils.setParam(ctx, "qxdj", "");
    }

    @Test
    public void hubShowsYesterdayAndOpensTheAnalyses() throws InterruptedException {
        OperateAnalysisActivity hub = start(OperateAnalysisActivity.class, new Intent());
        // The hub's amount is the 300 collected yesterday, not today's 200 or the 500 total.
        Backend.waitFor(() -> text(hub, R.id.tv_amount).equals("300.00"));
        assertEquals("300.00", text(hub, R.id.tv_amount));
        // The order-analysis entry opens the choice screen and its year button is tapped; only the
        // store-expense path below checks where the choice leads.
        click(hub.findViewById(R.id.stb_orderanalysis));
        click(next(hub, AnalysisChoiceActivity.class).findViewById(R.id.stb_orderanalysis_year));
        click(hub.findViewById(R.id.stb_store_defray));
        AnalysisChoiceActivity store = next(hub, AnalysisChoiceActivity.class);
        click(store.findViewById(R.id.stb_orderanalysis_year));
        // From the store-expense entry, the year choice starts StoreAnalysisActivity with type 1
        // in its extras.
        Intent expenses = shadowOf(store).getNextStartedActivity();
        assertEquals(StoreAnalysisActivity.class.getName(), expenses.getComponent().getClassName());
        assertEquals(1, expenses.getExtras().getInt("type"));
        // The estates entry starts its analysis screen directly, with no choice screen between.
        click(hub.findViewById(R.id.stb_village));
        assertEquals(VillageAnalysisActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void customerSourcesAndOneSourcesDeals() throws InterruptedException {
        CustomerAnalysisActivity a = start(CustomerAnalysisActivity.class, new Intent());
        RecyclerView rv = list(a, R.id.rc_customer_source, 2);
        // HB2 has no order date, so the month holds only the deals HB1 and HB3, one per source;
        // each source row then reads 1 of 2 = 50.00%.
        assertEquals("2", text(a, R.id.tv_allcount));
        assertEquals("老客户介绍", text(row(rv, 0), R.id.tv_label));
        assertEquals("1个", text(row(rv, 0), R.id.tv_number));
        assertEquals("50.00%", text(row(rv, 0), R.id.tv_percentage));
        // Tapping the referral row lists only that source's deals, which is HB3 alone.
        click(row(rv, 0));
        CustomerTypeListActivity deals = next(a, CustomerTypeListActivity.class);
        assertEquals("1", text(deals, R.id.tv_allcount));
        RecyclerView orders = list(deals, R.id.rc_orderlist, 1);
        assertEquals("钱先生", text(row(orders, 0), R.id.tv_name));
    }

    @Test
    public void aMonthWithoutCustomersShowsNoneOfTheMonthBefore() throws InterruptedException {
        CustomerAnalysisActivity a = start(CustomerAnalysisActivity.class, new Intent());
        RecyclerView rv = list(a, R.id.rc_customer_source, 2);
        // Row 1 of the twelve-month list selects another month; every dated order is dated today,
        // so that month has no sources and the total reads 0.
        click(row(list(a, R.id.rc_date, 12), 1));
        Backend.waitFor(() -> rv.getAdapter().getItemCount() == 0);
        assertEquals(0, rv.getAdapter().getItemCount());
        assertEquals("0", text(a, R.id.tv_allcount));
    }

    @Test
    public void profitOfTheMonthAndTheProfitableCustomers() throws InterruptedException {
        CostAnalysisActivity a = start(CostAnalysisActivity.class, new Intent());
        // The condition also waits for tv_maxmoney, so the assertions below don't read it while it
        // is still empty.
        Backend.waitFor(() -> text(a, R.id.tv_all_money).equals("700.00") && !text(a, R.id.tv_maxmoney).isEmpty());
        // HB3's cost of 600 exceeds its 500, which leaves HB1 as the one profitable customer.
        assertEquals("盈利客户共计1个", text(a, R.id.tv_cjbs_count));
        assertEquals("700.00", text(a, R.id.tv_maxmoney));
        // The cost-list row opens the profitable customers, and only HB1's customer is listed.
        click(a.findViewById(R.id.rl_chengbenlist));
        YingliCustomerActivity profitable = next(a, YingliCustomerActivity.class);
        assertEquals("700.00", text(profitable, R.id.tv_money));
        RecyclerView orders = list(profitable, R.id.rc_orderlist, 1);
        assertEquals("王先生", text(row(orders, 0), R.id.tv_name));
    }

    @Test
    public void staffPerformanceAndOneEmployee() throws InterruptedException {
        StaffAnalysisActivity a = start(StaffAnalysisActivity.class, new Intent());
        RecyclerView rv = list(a, R.id.rc_staff_analysis, 2);
        assertEquals("张三-回款", text(row(rv, 0), R.id.tv_name));
        // The first employee holds HB1 and HB2, giving two customers, one deal (HB1 at 1000) and
        // one in-store visit from HB1's jdcs of 1.
        String figures = "新增客户2个，成交1个,成交额1000.00,邀约进店1个";
        assertEquals(figures, text(row(rv, 0), R.id.tv_model));
        click(row(rv, 0));
        StaffOrderListActivity one = next(a, StaffOrderListActivity.class);
        // The employee's own screen repeats the summary line shown in the list row.
        Backend.waitFor(() -> text(one, R.id.tv_model).equals(figures));
        assertEquals(figures, text(one, R.id.tv_model));
        // yesterday's collection counts in this month unless today is the 1st
        int collections = Calendar.getInstance().get(Calendar.DAY_OF_MONTH) == 1 ? 1 : 2;
        RecyclerView paid = list(one, R.id.rc_ygyj, collections);
        // Today's 200 is the first row whether or not yesterday's 300 falls in this month.
        assertEquals("￥200.00", text(row(paid, 0), R.id.tv_dj));
    }

    @Test
    public void aMonthWithoutStaffLeavesTheListEmpty() throws InterruptedException {
        StaffAnalysisActivity a = start(StaffAnalysisActivity.class, new Intent());
        // The list first loads both employees; the update below comes after that load, so only the
        // month switch can show its effect.
        RecyclerView rv = list(a, R.id.rc_staff_analysis, 2);
        Backend.get().exec("UPDATE users SET sts = 1 WHERE agent_code = ?", STORE); // both have left
        click(row(list(a, R.id.rc_date, 12), 1));
        Backend.waitFor(() -> rv.getAdapter().getItemCount() == 0);
        assertEquals(0, rv.getAdapter().getItemCount());
    }

    @Test
    public void estatesAndOneEstatesOrders() throws InterruptedException {
        VillageAnalysisActivity a = start(VillageAnalysisActivity.class, new Intent());
        RecyclerView rv = list(a, R.id.rc_village_analysis, 2);
        assertEquals("阳光小区", text(row(rv, 0), R.id.tv_name));
        // 阳光小区 holds HB1 and HB2, so its count is 2 even though only HB1 is a deal; with one deal
        // the average equals the total.
        assertEquals("2", text(row(rv, 0), R.id.tv_count));
        assertEquals("成交1单，合计¥500.00，平均客单价¥500.00", text(row(rv, 0), R.id.tv_model));
        click(row(rv, 0));
        VillageDetailsActivity estate = next(a, VillageDetailsActivity.class);
        // The estate's screen lists both of its orders, the intention HB2 included.
        list(estate, R.id.rc_orderlist, 2);
    }

    @Test
    public void dealOrdersByDayAndOneDay() throws InterruptedException {
        DealOrderActivity a = start(DealOrderActivity.class, new Intent());
        // One row per day over 30 days, with today first.
        RecyclerView rv = list(a, R.id.rc_dealorder, 30);
        assertEquals("今天", text(row(rv, 0), R.id.tv_date));
        assertEquals("2", text(row(rv, 0), R.id.tv_count));
        // Today's deals add up to 1000 + 500 = 1500, and collected is 300 + 200 = 500, which
        // includes yesterday's collection on HB1.
        assertEquals("共¥1500.00，已回款¥500.00", text(row(rv, 0), R.id.tv_type));
        assertEquals("当日暂无成交订单", text(row(rv, 1), R.id.tv_type));
        click(row(rv, 1));
        // A day without deals starts no screen when tapped.
        assertNull(shadowOf(a).getNextStartedActivity());
        click(row(rv, 0));
        DealOrderDetailsActivity day = next(a, DealOrderDetailsActivity.class);
        assertEquals("2", text(day, R.id.tv_ordercount));
        list(day, R.id.rc_orderlist, 2);
    }

    @Test
    public void oneBackLeavesTheDaysOrders() throws InterruptedException {
        // Started directly with today's date, a count of 2 and an empty type as extras, without
        // going through the day list.
        DealOrderDetailsActivity day = start(DealOrderDetailsActivity.class, extras("date", TimeUtils.getNowTime(),
                "order_count", "2", "type", ""));
        list(day, R.id.rc_orderlist, 2);
        // One back press is enough; no dialog or second press is needed.
        day.onBackPressed();
        assertTrue(day.isFinishing());
    }
}
