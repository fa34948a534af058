/*
 * Robolectric tests of statistics, analysis, expense, collection and service search screens
 * against the shared backend. setUp clears store AN01's orders and labels and seeds three
 * customers at two estates with two salesmen and two sources, one deal with collections of 500 and
 * 300 today, one tag on two orders, and fees this month and last; it also stores AN01 as shopid
 * and an empty qxdj through PreUtils. Each test starts a screen, waits for its list or text to
 * load, then checks figures derived from that seed.
 */
package com.example.thecloudmanagement;

import static com.example.thecloudmanagement.Backend.click;
import static com.example.thecloudmanagement.Backend.clickText;
import static com.example.thecloudmanagement.Backend.list;
import static com.example.thecloudmanagement.Backend.row;
import static com.example.thecloudmanagement.Backend.start;
import static com.example.thecloudmanagement.Backend.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.example.thecloudmanagement.activity.OrderSearchActivity;
import com.example.thecloudmanagement.activity.Statisti_khlyActivity;
import com.example.thecloudmanagement.activity.Statisti_tagActivity;
import com.example.thecloudmanagement.activity.Statisti_xiaoquActivity;
import com.example.thecloudmanagement.activity.Statisti_ywyActivity;
import com.example.thecloudmanagement.newlyadded.activity.AnalysisListActivity;
import com.example.thecloudmanagement.newlyadded.activity.CashierDetailsActivity;
import com.example.thecloudmanagement.newlyadded.activity.CashierRecordActivity;
import com.example.thecloudmanagement.newlyadded.activity.OrderAnalysisMonthActivity;
import com.example.thecloudmanagement.newlyadded.activity.OrderAnalysisYearActivity;
import com.example.thecloudmanagement.newlyadded.activity.ServiceSearchActivity;
import com.example.thecloudmanagement.newlyadded.activity.StoreAnalysisActivity;
import com.example.thecloudmanagement.newlyadded.activity.pay.FilterActivity;
import com.example.thecloudmanagement.utils.PreUtils;
import com.example.thecloudmanagement.utils.TimeUtils;

import co.lujun.androidtagview.TagContainerLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

import server.BackendServer;

/** Store statistics, monthly and yearly analysis, store expenses, collection records, service search. */
@RunWith(RobolectricTestRunner.class)
public class AnalysisTest {

    private static final String STORE = "AN01";
    private BackendServer server;

    @Before
    public void setUp() {
        server = Backend.get();
        // Only rows of this store or with AN order codes are removed, so other tests' data stays.
        server.exec("DELETE FROM orders WHERE agent_code = ?", STORE);
        server.exec("DELETE FROM labels WHERE agent_code = ?", STORE);
        server.exec("DELETE FROM order_labels WHERE order_code LIKE 'AN%'");
        // three customers reported today: one of them a deal, with two collections today and expenses this and last month
        server.exec("INSERT INTO orders (order_code, agent_code, arr_man, arr_tel, arr_address, order_src, ywy, ywy_tel, order_sts,"
                + " order_date) VALUES ('AN1', ?, '王先生', '13300000091', '阳光小区', '自然进店', '张三', '13700000091', '1', CURRENT_DATE),"
                + " ('AN2', ?, '赵女士', '13300000092', '阳光小区', '自然进店', '张三', '13700000091', '9', NULL),"
                + " ('AN3', ?, '钱先生', '13300000093', '绿城小区', '老客户介绍', '李四', '13700000092', '9', NULL)", STORE, STORE, STORE);
        server.exec("INSERT INTO labels (label_code, label_title, label_color, agent_code) VALUES ('ANL1', '高端客户', '#E53935', ?)", STORE);
        server.exec("INSERT INTO order_labels (order_code, label_code) VALUES ('AN1', 'ANL1'), ('AN3', 'ANL1')");
        server.exec("INSERT INTO collections (order_code, agent_code, col_amount, col_man, col_memo, ywy_tel) VALUES"
                + " ('AN1', ?, 500, '张三', '订金', '13700000091'), ('AN1', ?, 300, '张三', '货款', '13700000091')", STORE, STORE);
        server.exec("INSERT INTO fees (order_code, agent_code, fee_name, fee_amount, fee_date) VALUES"
                + " ('AN1', ?, '材料费', 120, CURRENT_DATE), ('AN1', ?, '材料费', 80, CURRENT_DATE), ('AN1', ?, '运输费', 50, CURRENT_DATE),"
                + " ('AN1', ?, '材料费', 100, DATEADD(MONTH, -1, CURRENT_DATE))", STORE, STORE, STORE, STORE);
        Context ctx = ApplicationProvider.getApplicationContext();
        PreUtils.setParam(ctx, "shopid", STORE);
        // An empty qxdj includes every salesman; a later test sets a quoted phone to restrict it.
        PreUtils.setParam(ctx, "qxdj", "");
    }

    @Test
    public void statisticsByEstateSortSearchAndDateFilter() throws InterruptedException {
        Statisti_xiaoquActivity a = start(Statisti_xiaoquActivity.class, new Intent());
        RecyclerView rv = list(a, R.id.rc_list, 2);
        assertEquals("阳光小区", text(row(rv, 0), R.id.tv_address));
        // 阳光小区 holds AN1 and AN2 with one deal: 1 / 2 = 50.00%.
        assertEquals("意向客户2个，已成交1个，成交率50.00%", text(row(rv, 0), R.id.tv_mode));
        // The total covers all three customers: 1 / 3 = 33.33%, worded with commas unlike the
        // rows.
        assertEquals("共计意向客户3个,已成交1,成交率33.33%", text(a, R.id.tv_count));

        click(a.findViewById(R.id.ll_ccl)); // 已成交 ascending
        // 绿城小区, with zero deals, moves to the top.
        Backend.waitFor(() -> text(row(rv, 0), R.id.tv_address).equals("绿城小区"));
        assertEquals("意向客户1个，已成交0个，成交率0.00%", text(row(rv, 0), R.id.tv_mode));

        click(a.findViewById(R.id.ll_search));
        Intent search = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(OrderSearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("search", search.getStringExtra("type"));
        // The search screen's answer is simulated with result code 1001 and search_txt.
        shadowOf(a).receiveResult(search, 1001, new Intent().putExtra("search_txt", "绿城"));
        Backend.waitFor(() -> rv.getAdapter().getItemCount() == 1);
        // Only AN3 is left: 0 of 1 shows as 0.0%, one decimal in the total against two in the
        // rows.
        assertEquals("共计意向客户1个,已成交0,成交率0.0%", text(a, R.id.tv_count));

        // 筛选: the date filter without tags; a range before the reports empties the list
        clickText(a.getWindow().getDecorView(), "筛选");
        Intent filterIntent = shadowOf(a).getNextStartedActivityForResult().intent;
        FilterActivity filter = start(FilterActivity.class, filterIntent);
        // This screen's filter shows no tag picker.
        assertEquals(View.GONE, filter.findViewById(R.id.tagview).getVisibility());
        click(filter.findViewById(R.id.tv_customize));
        ((TextView) filter.findViewById(R.id.tv_date1)).setText("2020-01-01");
        ((TextView) filter.findViewById(R.id.tv_date2)).setText("2020-12-31");
        click(filter.findViewById(R.id.tv_ok));
        // The filter answers with result code 7001 and the chosen dates as extras.
        assertEquals(7001, shadowOf(filter).getResultCode());
        Intent back = shadowOf(filter).getResultIntent();
        assertEquals("2020-01-01", back.getStringExtra("back_date1"));
        shadowOf(a).receiveResult(filterIntent, 7001, back);
        assertEquals("统计日期:2020-01-01 到 2020-12-31", text(a, R.id.tv_filter_txt));
        // Nothing in the seed falls in that range, and an empty result shows -- as the total.
        Backend.waitFor(() -> text(a, R.id.tv_count).equals("--"));
        assertEquals("--", text(a, R.id.tv_count));
    }

    @Test
    public void statisticsBySalesmanSourceAndTag() throws InterruptedException {
        Statisti_ywyActivity ywy = start(Statisti_ywyActivity.class, new Intent());
        RecyclerView rv = list(ywy, R.id.rc_list, 2);
        // 张三 has AN1 and AN2, one of them a deal: 50.00%.
        assertEquals("张三", text(row(rv, 0), R.id.tv_ywy));
        assertEquals("50.00%", text(row(rv, 0), R.id.tv_cjl));
        assertEquals("意向客户2个，已成交1个", text(row(rv, 0), R.id.tv_mode));

        Statisti_khlyActivity khly = start(Statisti_khlyActivity.class, new Intent());
        rv = list(khly, R.id.rc_list, 2);
        // Two sources: 自然进店 (AN1, AN2) and 老客户介绍 (AN3).
        assertEquals("自然进店", text(row(rv, 0), R.id.tv_address));

        Statisti_tagActivity tag = start(Statisti_tagActivity.class, new Intent());
        rv = list(tag, R.id.rc_list, 1);
        // 高端客户 tags AN1 and AN3, one deal of two, so 50.00%.
        assertEquals("高端客户", text(row(rv, 0), R.id.tv_address));
        assertEquals("意向客户2个，已成交1个，成交率50.00%", text(row(rv, 0), R.id.tv_mode));
        assertEquals("共计意向客户2个,已成交1,成交率50.0%", text(tag, R.id.tv_count));
    }

    @Test
    public void monthlyAnalysisAndAnEarlierMonth() throws InterruptedException {
        OrderAnalysisMonthActivity a = start(OrderAnalysisMonthActivity.class, new Intent());
        // Waits on both the amount and the new-customer count before asserting either.
        Backend.waitFor(() -> text(a, R.id.tv_all_amount).equals("800.00") && !text(a, R.id.tv_xzkh_num).isEmpty());
        // 500 + 300 collected today gives 800.00.
        assertEquals("800.00", text(a, R.id.tv_all_amount));
        assertEquals("100.00%", text(a, R.id.tv_jsy));
        assertEquals("2", text(a, R.id.tv_sk_count));
        assertEquals("1", text(a, R.id.tv_cj_count));
        assertEquals("3", text(a, R.id.tv_xz_count));
        // Both collections are today, so today's day of month is the peak day.
        String day = "最高:" + Calendar.getInstance().get(Calendar.DAY_OF_MONTH) + "日";
        assertEquals(day, text(a, R.id.tv_max_skbs));
        assertEquals("800.00", text(a, R.id.tv_skbs_num));
        assertEquals("3", text(a, R.id.tv_xzkh_num));

        // Twelve months with the current one first, as TimeUtils.getInitMonthMapWithZero builds
        // them.
        RecyclerView strip = list(a, R.id.rc_date, 12);
        assertEquals((Calendar.getInstance().get(Calendar.MONTH) + 1) + "月", text(row(strip, 0), R.id.tv_time));
        // The second entry is last month, which has no collections.
        click(row(strip, 1));
        Backend.waitFor(() -> text(a, R.id.tv_all_amount).equals("0.00"));
        assertEquals("0", text(a, R.id.tv_sk_count));
    }

    @Test
    public void yearlyAnalysis() throws InterruptedException {
        OrderAnalysisYearActivity a = start(OrderAnalysisYearActivity.class, new Intent());
        Backend.waitFor(() -> text(a, R.id.tv_all_amount).equals("800.00") && !text(a, R.id.tv_xzkh_num).isEmpty());
        assertEquals("100.00%", text(a, R.id.tv_skbs));
        // All collections fall in the current month, which is therefore the peak.
        assertEquals("最高:" + (Calendar.getInstance().get(Calendar.MONTH) + 1) + "月", text(a, R.id.tv_max_cjdd));
        assertEquals("1", text(a, R.id.tv_cjdd_num));
        // Five years with the current one first, as TimeUtils.getYears builds them.
        assertEquals(String.valueOf(TimeUtils.getNowYear()), text(row(list(a, R.id.rc_date, 5), 0), R.id.tv_time));
    }

    @Test
    public void storeExpensesOfAMonthAndOneFeeType() throws InterruptedException {
        Bundle b = new Bundle();
        b.putInt("type", 0);
        StoreAnalysisActivity a = start(StoreAnalysisActivity.class, new Intent().putExtras(b));
        RecyclerView rv = list(a, R.id.rc_store_analysis, 2);
        assertEquals("材料费", text(row(rv, 0), R.id.tv_type));
        // 材料费 this month is 120 + 80 = 200.00 in two fees; last month's 100 is left out.
        assertEquals("200.00", text(row(rv, 0), R.id.tv_money));
        assertEquals("支出2笔", text(row(rv, 0), R.id.tv_count));

        click(row(rv, 0));
        Intent next = shadowOf(a).getNextStartedActivity();
        // The detail screen gets the first day of the current month.
        assertEquals(TimeUtils.getYY_MM() + "-01", next.getExtras().getString("date"));
        AnalysisListActivity detail = start(AnalysisListActivity.class, next);
        RecyclerView items = list(detail, R.id.rc_analysislist, 2);
        // The first item is the 80 fee, shown negative with one decimal.
        assertEquals("-80.0", text(row(items, 0), R.id.tv_money));
        assertEquals("200.00", text(detail, R.id.tv_amount));
        assertEquals("支出2笔，较上月", text(detail, R.id.tv_label));
        // Against last month's 100: (200 − 100) / 100 = 100.00%.
        assertEquals("100.00%", text(detail, R.id.tv_zzl));
    }

    @Test
    public void collectionRecordsOfEachDayAndOneDay() throws InterruptedException {
        CashierRecordActivity a = start(CashierRecordActivity.class, new Intent());
        RecyclerView rv = list(a, R.id.rc_cashierlist, 30);
        // Today comes first and holds both collections, 500 + 300.
        assertEquals("今天", text(row(rv, 0), R.id.tv_date));
        assertEquals("收款2笔", text(row(rv, 0), R.id.tv_type));
        assertEquals("800.00", text(row(rv, 0), R.id.tv_money));
        assertEquals("当日无交易", text(row(rv, 1), R.id.tv_type));
        // Days without collections hide the arrow, and tapping them opens nothing.
        assertEquals(View.GONE, row(rv, 1).findViewById(R.id.img_right).getVisibility());
        click(row(rv, 1));
        assertEquals(null, shadowOf(a).getNextStartedActivity());

        click(row(rv, 0));
        CashierDetailsActivity detail = start(CashierDetailsActivity.class, shadowOf(a).getNextStartedActivity());
        assertEquals(TimeUtils.getNowTime(), text(detail, R.id.tv_date));
        assertEquals("收款2笔", text(detail, R.id.tv_count));
        RecyclerView items = list(detail, R.id.rc_moneyback, 2);
        assertEquals("王先生", text(row(items, 0), R.id.tv_name));
        assertEquals("阳光小区", text(row(items, 0), R.id.tv_address));
        assertEquals("自然进店", text(row(items, 0), R.id.tv_type));
        // The first item is the 300 collection, shown with a currency sign and two decimals.
        assertEquals("￥300.00", text(row(items, 0), R.id.tv_dj));
    }

    @Test
    public void collectionRecordsShowOnlyTheSalesmenTheUserMaySee() throws InterruptedException {
        // qxdj holds a quoted phone list; only salesman 13700000092 is allowed, who has no
        // collections, so today shows none.
        PreUtils.setParam(ApplicationProvider.getApplicationContext(), "qxdj", "'13700000092'");
        CashierRecordActivity a = start(CashierRecordActivity.class, new Intent());
        RecyclerView rv = list(a, R.id.rc_cashierlist, 30);
        assertEquals("当日无交易", text(row(rv, 0), R.id.tv_type));
    }

    @Test
    public void serviceSearchReturnsKeywordDatesAndType() throws InterruptedException {
        ServiceSearchActivity a = start(ServiceSearchActivity.class, new Intent());
        TagContainerLayout tags = a.findViewById(R.id.tag_searchlist);
        // Thirteen search types load into the tag list.
        Backend.waitFor(() -> tags.getChildCount() == 13);
        clickText(tags, "收款通知");
        assertEquals("收款通知", text(a, R.id.tv_selecttype));
        ((EditText) a.findViewById(R.id.et_txt)).setText("王先生");
        click(a.findViewById(R.id.tv_search));
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        Intent result = shadowOf(a).getResultIntent();
        assertEquals("王先生", result.getStringExtra("txt"));
        assertEquals("收款通知", result.getStringExtra("type"));
        // Without a chosen range the search returns one year ago to today.
        assertEquals(TimeUtils.getmYear_1(), result.getStringExtra("start_time"));
        assertEquals(TimeUtils.getNowTime(), result.getStringExtra("end_time"));
    }
}
