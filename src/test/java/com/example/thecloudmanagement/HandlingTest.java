/*
 * Drives the order-handling screens under Robolectric against a shared backend server, whose
 * tables each test fills with SQL before checking what the screens list, count and start. Before
 * each test, setUp empties the orders table and stores DEMO01 as the shop id. Helpers add service
 * jobs for one worker phone, fetch a fragment's list once it holds an expected number of rows, and
 * reach a title bar's right-hand view. Each test builds an activity and waits for its asynchronous
 * loads. It then clicks rows, dialogs and filters, and replays captured intents and results into
 * the screens that started them.
 */
package com.example.thecloudmanagement;

import static com.example.thecloudmanagement.Backend.click;
import static com.example.thecloudmanagement.Backend.find;
import static com.example.thecloudmanagement.Backend.row;
import static com.example.thecloudmanagement.Backend.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.test.core.app.ApplicationProvider;

import com.example.thecloudmanagement.activity.Img_VideoActivity;
import com.example.thecloudmanagement.activity.ShigongActivity;
import com.example.thecloudmanagement.newlyadded.activity.CustomerReportActivity;
import com.example.thecloudmanagement.newlyadded.activity.DdshMoreOrderActivity;
import com.example.thecloudmanagement.newlyadded.activity.OrderHandleActivity;
import com.example.thecloudmanagement.newlyadded.activity.OrderSearchActivity;
import com.example.thecloudmanagement.newlyadded.activity.OrderSetImagesActivity;
import com.example.thecloudmanagement.newlyadded.activity.SeePhotoActivity;
import com.example.thecloudmanagement.newlyadded.activity.WanGongActivity;
import com.example.thecloudmanagement.newlyadded.activity.pay.FilterActivity;
import com.example.thecloudmanagement.newlyadded.fragment.CustomerReportFragment;
import com.example.thecloudmanagement.newlyadded.fragment.DazOrderlistFragment;
import com.example.thecloudmanagement.newlyadded.fragment.DclOrderFragment;
import com.example.thecloudmanagement.newlyadded.fragment.DdshOrderlistFragment;
import com.example.thecloudmanagement.newlyadded.fragment.DjdOederFragment;
import com.example.thecloudmanagement.newlyadded.fragment.OrderListFragment;
import com.example.thecloudmanagement.newlyadded.fragment.YclFragment;
import com.example.thecloudmanagement.utils.TimeUtils;
import com.example.thecloudmanagement.newlyadded.view.HintLayout;
import com.example.thecloudmanagement.utils.PreUtils;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.SlidingTabLayout;
import com.vondear.rxtools.view.dialog.RxDialogSureCancel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import server.BackendServer;

/** A worker's accepted and done service orders, the monthly order-handling overview and its customer reports. */
@RunWith(RobolectricTestRunner.class)
public class HandlingTest {

    /**
     * Phone of the seeded installer. worker() stores it as the phone preference and service()
     * writes it as az_tel, which ties the jobs to the logged-in worker.
     */
    private static final String WORKER = "13400000002";
    /**
     * Backend handle, fetched again before each test; the tests write its tables directly through
     * exec with positional parameters.
     */
    private BackendServer server;

    /**
     * Every order seeded in this class uses agent code DEMO01, so shopid must match it for the
     * screens to show them.
     */
    @Before
    public void setUp() {
        server = Backend.get();
        server.exec("DELETE FROM orders");
        Context ctx = ApplicationProvider.getApplicationContext();
        PreUtils.setParam(ctx, "shopid", "DEMO01");
        PreUtils.setParam(ctx, "qxdj", "");
    }

    /**
     * Inserts one DEMO01 order for customer 客户+code and one service row for it assigned to WORKER.
     * The arguments are srv_type (测量 or 安装 here), srv_sts and srv_sjdate. The tests pass an empty
     * date with sts 0 or 1 and a real date with sts 2. For example, service("S3", "测量", "2",
     * "2026-12-21") makes customer 客户S3 with a finished measurement dated that day.
     */
    private void service(String code, String type, String sts, String date) {
        server.exec("INSERT INTO orders (order_code, agent_code, arr_man, arr_tel, arr_address) VALUES (?, 'DEMO01', ?, '13300000000', '示例小区')",
                code, "客户" + code);
        server.exec("INSERT INTO services (order_code, srv_type, az_tel, az_date, srv_sts, srv_memo, srv_sjdate) VALUES (?, ?, ?, '2026-12-20', ?, '', ?)",
                code, type, WORKER, sts, date);
    }

    /**
     * Takes the first attached fragment of the given class and its RecyclerView by id. It waits
     * until the adapter reports n items and n row views are laid out, so callers can index
     * getChildAt(0) to getChildAt(n-1) directly. findFirst().get() throws NoSuchElementException
     * when no fragment of that class is attached.
     */
    private static RecyclerView rows(FragmentActivity a, Class<? extends Fragment> page, int id, int n) throws InterruptedException {
        Fragment f = a.getSupportFragmentManager().getFragments().stream().filter(page::isInstance).findFirst().get();
        RecyclerView rv = f.getView().findViewById(id);
        Backend.waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == n && rv.getChildCount() == n);
        return rv;
    }

    /**
     * The phone and yhjb preferences are stored before setup() runs the activity's lifecycle, so
     * the first load already sees them.
     */
    private ShigongActivity worker() {
        PreUtils.setParam(ApplicationProvider.getApplicationContext(), "phone", WORKER);
        PreUtils.setParam(ApplicationProvider.getApplicationContext(), "yhjb", "安装工");
        return Robolectric.buildActivity(ShigongActivity.class).setup().get();
    }

    @Test
    public void acceptedJobsOpenInstallationOrMeasurement() throws InterruptedException {
        // The test expects the sts 1 measurement alone on the DclOrderFragment list and the sts 0
        // installation alone on the DjdOederFragment list, one row each.
        service("S1", "测量", "1", "");
        service("S2", "安装", "0", "");
        ShigongActivity work = worker();
        RecyclerView todo = rows(work, DclOrderFragment.class, R.id.rc_order, 1);
        todo.getChildAt(0).findViewById(R.id.tv_btn_type).performClick();
        // getNextStartedActivity removes the intent it returns, so each later call sees only
        // activities started after the previous one.
        Intent measure = shadowOf(work).getNextStartedActivity();
        assertEquals(OrderSetImagesActivity.class.getName(), measure.getComponent().getClassName());
        assertEquals("测量拍照", measure.getStringExtra("title"));

        // accepting S2 on 待接单 reloads 待处理 (Refresh_order_dcl); its 安装 button opens the completion screen
        RecyclerView open = rows(work, DjdOederFragment.class, R.id.rc_order, 1);
        // The job's button raises an RxDialogSureCancel. Only confirming it accepts S2, after
        // which the to-handle list must hold two rows.
        open.getChildAt(0).findViewById(R.id.tv_btn_type).performClick();
        ((RxDialogSureCancel) ShadowDialog.getLatestDialog()).getSureView().performClick();
        todo = rows(work, DclOrderFragment.class, R.id.rc_order, 2);
        // The order of the two rows is not asserted, so the 安装 row is found by its button text.
        View install = text(todo.getChildAt(0), R.id.tv_btn_type).equals("安装") ? todo.getChildAt(0) : todo.getChildAt(1);
        install.findViewById(R.id.tv_btn_type).performClick();
        Intent done = shadowOf(work).getNextStartedActivity();
        assertEquals(WanGongActivity.class.getName(), done.getComponent().getClassName());
        assertEquals("S2", done.getStringExtra("orderCode"));
    }

    @Test
    public void doneJobsShowPhotosOrVideo() throws InterruptedException {
        // Both jobs are finished (sts 2) with completion dates one day apart; row 0 is expected to
        // be S3 and row 1 to be S4.
        service("S3", "测量", "2", "2026-12-21");
        service("S4", "安装", "2", "2026-12-22");
        ShigongActivity work = worker();
        RecyclerView done = rows(work, YclFragment.class, R.id.rc_order, 2);
        assertEquals("2026-12-21", text(done.getChildAt(0), R.id.tv_date));
        assertEquals(View.VISIBLE, done.getChildAt(0).findViewById(R.id.ll_time).getVisibility());
        // A finished measurement opens SeePhotoActivity with type 测量完工, while a finished
        // installation opens Img_VideoActivity instead.
        done.getChildAt(0).performClick();
        Intent photos = shadowOf(work).getNextStartedActivity();
        assertEquals(SeePhotoActivity.class.getName(), photos.getComponent().getClassName());
        assertEquals("测量完工", photos.getStringExtra("type"));
        done.getChildAt(1).performClick();
        assertEquals(Img_VideoActivity.class.getName(), shadowOf(work).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void monthOverviewCountsAndSearchesWaitingOrders() throws InterruptedException {
        // With yhjb 老板 the overview tabs put 等待送货 at index 1 and 已安装 at index 3. With 安装工 (next
        // test) they start at 等待送货 with 已安装 at index 2.
        PreUtils.setParam(ApplicationProvider.getApplicationContext(), "yhjb", "老板");
        // All five orders are dated today with order_sts 1. 等待送货 is expected to count 3, although
        // only H1 and H2 carry that dh_sts, so H5 at 已收定金 is counted there too. H3 at 已送达 is the
        // order expected on the 待安装 page.
        String[][] deals = {{"H1", "等待送货", "王一"}, {"H2", "等待送货", "李二"}, {"H3", "已送达", "张三"}, {"H4", "已安装", "赵四"},
                {"H5", "已收定金", "钱五"}};
        for (String[] d : deals) {
            server.exec("INSERT INTO orders (order_code, agent_code, arr_man, arr_tel, ywy_tel, order_sts, order_date, dh_sts, order_amount)"
                    + " VALUES (?, 'DEMO01', ?, '13300000000', '13800000000', '1', CURRENT_DATE, ?, 1000)", d[0], d[2], d[1]);
        }
        OrderHandleActivity home = Robolectric.buildActivity(OrderHandleActivity.class).setup().get();
        CommonTabLayout tabs = home.findViewById(R.id.ctal_orderhandle);
        // A tab title gains its count in parentheses once the count request answers, so the wait
        // keys on the "(".
        Backend.waitFor(() -> tabs.getTitleView(1).getText().toString().contains("("));
        assertEquals("等待送货(3)", tabs.getTitleView(1).getText().toString());
        assertEquals("已安装(1)", tabs.getTitleView(3).getText().toString());
        // tv_allcount covers all five seeded orders, whatever their dh_sts.
        Backend.waitFor(() -> ((TextView) home.findViewById(R.id.tv_allcount)).getText().toString().equals("5"));
        // the filter (started without a type) offers dates and tags
        titleRight(home).performClick();
        // The intent the home screen started is replayed into a real FilterActivity, so the filter
        // screen itself is checked.
        FilterActivity filter = Robolectric.buildActivity(FilterActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        assertEquals(View.VISIBLE, filter.findViewById(R.id.tagview).getVisibility());

        // 待安装 page: its answer ends the loading hint
        ViewPager pager = home.findViewById(R.id.vp_order);
        // Page index 2 of the pager holds the DazOrderlistFragment; the fragment is looked up only
        // after switching, when it is attached.
        pager.setCurrentItem(2);
        Fragment installing = home.getSupportFragmentManager().getFragments().stream().filter(DazOrderlistFragment.class::isInstance).findFirst().get();
        Backend.waitFor(() -> ((RecyclerView) installing.getView().findViewById(R.id.rc_orderlist)).getAdapter().getItemCount() > 0);
        assertFalse(((HintLayout) installing.getView().findViewById(R.id.hl_status_hint)).isShow());
        // tv_zpaz exists only once a row has been bound, so the list is searched for it before its
        // visibility is checked.
        Backend.waitFor(() -> ((RecyclerView) installing.getView().findViewById(R.id.rc_orderlist)).findViewById(R.id.tv_zpaz) != null);
        assertTrue(installing.getView().findViewById(R.id.tv_zpaz).isShown());
        assertTrue(installing.getView().findViewById(R.id.tv_wgpz).isShown());
        // the filter's 今日 leaves today's 张三; 确定 with nothing tapped (the month back) brings 孙六 of 20 days ago
        server.exec("INSERT INTO orders (order_code, agent_code, arr_man, arr_tel, ywy_tel, order_sts, order_date, dh_sts, order_amount)"
                + " VALUES ('H6', 'DEMO01', '孙六', '13300000000', '13800000000', '1', DATEADD(DAY, -20, CURRENT_DATE), '已送达', 1000)");
        RecyclerView installs = installing.getView().findViewById(R.id.rc_orderlist);
        // rows is the number of orders each pass expects, and the adapter holds one item more.
        // Pass 1 taps 今日, leaving H3: 2 items. Pass 2 taps nothing, so H6 joins: 3 items.
        for (int rows : new int[]{1, 2}) {
            titleRight(home).performClick();
            // The ForResult variant keeps the request with the intent, and receiveResult needs it
            // to route the answer back.
            Intent ask = shadowOf(home).getNextStartedActivityForResult().intent;
            FilterActivity range = Robolectric.buildActivity(FilterActivity.class, ask).setup().get();
            if (rows == 1) click(range.findViewById(R.id.tv_jinri));
            range.findViewById(R.id.tv_ok).performClick();
            // Hands the filter's result code and intent to the home screen as if the filter had
            // finished.
            shadowOf(home).receiveResult(ask, shadowOf(range).getResultCode(), shadowOf(range).getResultIntent());
            Backend.waitFor(() -> installs.getAdapter().getItemCount() == rows + 1);
            assertEquals(rows + 1, installs.getAdapter().getItemCount());
        }

        // 等待送货 page, built anew after 已安装: its three orders (钱五's goods not arrived yet) and the footer that opens the full list
        pager.setCurrentItem(3, false);
        // Backend.settle() runs between the two jumps, so the move to 已安装 completes before coming
        // back to 等待送货.
        Backend.settle();
        pager.setCurrentItem(1, false);
        Fragment page = home.getSupportFragmentManager().getFragments().stream().filter(DdshOrderlistFragment.class::isInstance).findFirst().get();
        RecyclerView waiting = page.getView().findViewById(R.id.rc_orderlist);
        // Four items are the three waiting orders (H1, H2, H5) plus the footer, which sits at
        // position 3.
        Backend.waitFor(() -> waiting.getAdapter().getItemCount() == 4);
        // Scrolling brings the footer into the laid-out rows; until then findViewById on the list
        // cannot reach tv_label.
        waiting.scrollToPosition(3);
        Backend.waitFor(() -> waiting.findViewById(R.id.tv_label) != null);
        assertEquals("查看所有等待送货订单", ((TextView) waiting.findViewById(R.id.tv_label)).getText().toString());
        ((View) waiting.findViewById(R.id.tv_label).getParent()).performClick();
        Intent more = shadowOf(home).getNextStartedActivity();
        assertEquals(DdshMoreOrderActivity.class.getName(), more.getComponent().getClassName());

        DdshMoreOrderActivity all = Robolectric.buildActivity(DdshMoreOrderActivity.class, more).setup().get();
        RecyclerView list = all.findViewById(R.id.rc_orderlist);
        // The full list shows the same three waiting orders with no footer item.
        Backend.waitFor(() -> list.getAdapter().getItemCount() == 3 && list.getChildCount() == 3);
        // the order at 已收定金 (the newest) offers 到货确认, which opens the arrival photos
        assertEquals("钱五", text(list.getChildAt(0), R.id.tv_name));
        View daohuo = list.getChildAt(0).findViewById(R.id.tv_daohuo);
        assertTrue(daohuo.isShown());
        daohuo.performClick();
        Intent arrival = shadowOf(all).getNextStartedActivity();
        assertEquals(OrderSetImagesActivity.class.getName(), arrival.getComponent().getClassName());
        assertEquals("到货确认", arrival.getStringExtra("title"));
        assertEquals("H5", arrival.getStringExtra("orderCode"));
        // On this screen the title bar's right-hand view starts OrderSearchActivity, not the
        // filter.
        titleRight(all).performClick();
        Intent ask = shadowOf(all).getNextStartedActivity();
        OrderSearchActivity search = Robolectric.buildActivity(OrderSearchActivity.class, ask).setup().get();
        ((EditText) search.findViewById(R.id.et_txt)).setText("李二");
        search.findViewById(R.id.tv_search).performClick();
        // Tapping 搜索 finishes the search with RESULT_OK and the typed text under the txt extra.
        // Replaying that result narrows the list to the one order of 李二.
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
        Intent answer = shadowOf(search).getResultIntent();
        assertEquals("李二", answer.getStringExtra("txt"));
        shadowOf(all).receiveResult(ask, Activity.RESULT_OK, answer);
        Backend.waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void installersSeeTheirThreeTabsCounted() throws InterruptedException {
        PreUtils.setParam(ApplicationProvider.getApplicationContext(), "yhjb", "安装工");
        server.exec("INSERT INTO orders (order_code, agent_code, arr_man, arr_tel, ywy_tel, order_sts, order_date, dh_sts, order_amount)"
                + " VALUES ('H1', 'DEMO01', '王一', '13300000000', '13800000000', '1', CURRENT_DATE, '已安装', 1000)");
        OrderHandleActivity home = Robolectric.buildActivity(OrderHandleActivity.class).setup().get();
        CommonTabLayout tabs = home.findViewById(R.id.ctal_orderhandle);
        // Only tab 2's title is waited on; tab 0 is read right after, and is expected to show a
        // zero count rather than a bare title.
        Backend.waitFor(() -> tabs.getTitleView(2).getText().toString().contains("("));
        assertEquals("等待送货(0)", tabs.getTitleView(0).getText().toString());
        assertEquals("已安装(1)", tabs.getTitleView(2).getText().toString());
    }

    @Test
    public void customerReportsOfAChosenMonth() throws InterruptedException {
        PreUtils.setParam(ApplicationProvider.getApplicationContext(), "yhjb", "老板");
        // Three leads (order_sts 9) dated by groom_date: R1 this month, R2 and R3 one month back.
        String[][] leads = {{"R1", "CURRENT_DATE"}, {"R2", "DATEADD(MONTH, -1, CURRENT_DATE)"}, {"R3", "DATEADD(MONTH, -1, CURRENT_DATE)"}};
        for (String[] l : leads) {
            server.exec("INSERT INTO orders (order_code, agent_code, arr_man, arr_tel, ywy_tel, order_sts, groom_date)"
                    + " VALUES (?, 'DEMO01', '客户', '13300000000', '13800000000', '9', " + l[1] + ")", l[0]);
        }
        // Two deals (order_sts 1) that also have a groom_date: R4 this month and R5, named 上月客户,
        // one month back.
        server.exec("INSERT INTO orders (order_code, agent_code, arr_man, arr_tel, ywy_tel, order_sts, groom_date, order_date)"
                + " VALUES ('R4', 'DEMO01', '客户', '13300000000', '13800000000', '1', CURRENT_DATE, CURRENT_DATE),"
                + " ('R5', 'DEMO01', '上月客户', '13300000000', '13800000000', '1', DATEADD(MONTH, -1, CURRENT_DATE), DATEADD(MONTH, -1, CURRENT_DATE))");
        OrderHandleActivity home = Robolectric.buildActivity(OrderHandleActivity.class).setup().get();
        home.findViewById(R.id.tv_baobei).performClick();
        CustomerReportActivity report = Robolectric.buildActivity(CustomerReportActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        TextView count = report.findViewById(R.id.tv_allcount);
        // This month's count is 2, R1 and R4, so leads and deals reported in the month both count.
        Backend.waitFor(() -> count.getText().toString().equals("2"));
        // 已成交 counts and lists this month's one deal, not the lead
        assertEquals("已成交(1)", ((SlidingTabLayout) report.findViewById(R.id.tab_title)).getTitleView(1).getText().toString());
        Fragment settled = report.getSupportFragmentManager().getFragments().stream().filter(OrderListFragment.class::isInstance).findFirst().get();
        RecyclerView deals = settled.getView().findViewById(R.id.rc_orderlist);
        Backend.waitFor(() -> deals.getAdapter().getItemCount() > 0);
        Backend.settle();
        assertEquals(1, deals.getAdapter().getItemCount());

        // the month before: its label, its three reports and, on 已成交, its one deal
        RecyclerView months = report.findViewById(R.id.rc_date);
        // The month chips are a list where position 1 is the month before the current one.
        Backend.waitFor(() -> months.findViewHolderForAdapterPosition(1) != null);
        months.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Calendar.MONTH is zero-based, hence the +1. In January, for example, the month before
        // has MONTH 11 and the label reads 12月已报备数.
        java.util.Calendar before = java.util.Calendar.getInstance();
        before.add(java.util.Calendar.MONTH, -1);
        TextView label = (TextView) ((ViewGroup) count.getParent()).findViewById(R.id.tv_time);
        assertEquals((before.get(java.util.Calendar.MONTH) + 1) + "月已报备数", label.getText().toString());
        // Three reports last month: leads R2 and R3 and the deal R5.
        Backend.waitFor(() -> count.getText().toString().equals("3"));
        assertEquals("3", count.getText().toString());
        // The wait is on R5's name, so the deal list is read only after it has reloaded for the
        // chosen month.
        Backend.waitFor(() -> deals.findViewHolderForAdapterPosition(0) != null && text(row(deals, 0), R.id.tv_name).equals("上月客户"));
        Backend.settle();
        assertEquals(1, deals.getAdapter().getItemCount());
        assertEquals("上月客户", text(row(deals, 0), R.id.tv_name));
        // a month without reports shows none
        Backend.waitFor(() -> months.findViewHolderForAdapterPosition(2) != null);
        months.findViewHolderForAdapterPosition(2).itemView.performClick();
        Backend.waitFor(() -> count.getText().toString().equals("0"));
        assertEquals("0", count.getText().toString());

        // the filter (started without a type) offers dates and tags; 今日 with a tag lists today's tagged report alone on
        // the 未成交 page, and 近一个月 gives it the month back
        server.exec("MERGE INTO labels (label_code, label_title, label_color, agent_code) VALUES ('BQ900004', '回访', '#E3918D', 'DEMO01')");
        server.exec("MERGE INTO order_labels (order_code, label_code) VALUES ('R1', 'BQ900004')");
        Fragment unsettled = report.getSupportFragmentManager().getFragments().stream().filter(CustomerReportFragment.class::isInstance).findFirst().get();
        RecyclerView reports = unsettled.getView().findViewById(R.id.rc_customerreport);
        // Expected filter text for each pass, two dates joined by " ~  " with two spaces after the
        // tilde. The first pass is today to today, the second 30 days back to today.
        String[] ranges = {TimeUtils.getNowTime() + " ~  " + TimeUtils.getNowTime(), TimeUtils.getDateAfter(-30) + " ~  " + TimeUtils.getNowTime()};
        for (String range : ranges) {
            titleRight(report).performClick();
            Intent ask = shadowOf(report).getNextStartedActivityForResult().intent;
            FilterActivity filter = Robolectric.buildActivity(FilterActivity.class, ask).setup().get();
            assertEquals(View.VISIBLE, filter.findViewById(R.id.tagview).getVisibility());
            // Comparing with == works here because range is taken straight from the ranges array.
            click(filter.findViewById(range == ranges[0] ? R.id.tv_jinri : R.id.tv_benyue));
            if (range == ranges[0]) {
                // Tags load asynchronously after the filter opens, so the wait runs before 回访 can
                // be tapped.
                Backend.waitFor(() -> find(filter.findViewById(R.id.tagview), "回访") != null);
                find(filter.findViewById(R.id.tagview), "回访").performClick();
            }
            filter.findViewById(R.id.tv_ok).performClick();
            shadowOf(report).receiveResult(ask, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
            // The filter text changes only when the result reaches the fragment, so it marks that
            // the new range took effect.
            Backend.waitFor(() -> text(unsettled.getView(), R.id.tv_filter_txt).equals("报备时间:" + range));
            assertEquals("报备时间:" + range, text(unsettled.getView(), R.id.tv_filter_txt));
            // Only the first pass checks the list, where today plus the 回访 tag leaves R1 alone;
            // the second pass checks only the label.
            if (range == ranges[0]) {
                Backend.waitFor(() -> reports.getAdapter().getItemCount() == 1);
                assertEquals(1, reports.getAdapter().getItemCount());
            }
        }
        server.exec("DELETE FROM order_labels WHERE label_code = 'BQ900004'");
        server.exec("DELETE FROM labels WHERE label_code = 'BQ900004'");
    }

    @Test
    @Config(qualifiers = "w360dp-h1200dp") // tall enough to show the reports under the month chart
    public void aReportFilteredIntoAnOpenedRowStartsFolded() throws InterruptedException {
        PreUtils.setParam(ApplicationProvider.getApplicationContext(), "yhjb", "老板");
        // R1 today with track_num 1 and R2 two days ago with track_num 0; only R1 gets a follow-up
        // row below.
        server.exec("INSERT INTO orders (order_code, agent_code, arr_man, arr_tel, ywy_tel, order_sts, groom_date, track_num)"
                + " VALUES ('R1', 'DEMO01', '跟过', '13300000000', '13800000000', '9', CURRENT_DATE, 1),"
                + " ('R2', 'DEMO01', '没跟', '13300000000', '13800000000', '9', DATEADD(DAY, -2, CURRENT_DATE), 0)");
        server.exec("INSERT INTO tracks (track_id, track_type, order_code, agent_code, track_man, track_tel, track_content)"
                + " VALUES (NEXT VALUE FOR track_seq, '跟单', 'R1', 'DEMO01', '体验老板', '13800000000', '发了报价单')");
        CustomerReportActivity report = Robolectric.buildActivity(CustomerReportActivity.class).setup().get();
        Fragment unsettled = report.getSupportFragmentManager().getFragments().stream().filter(CustomerReportFragment.class::isInstance).findFirst().get();
        // Backend.list returns the CustomerReportFragment's report list; two rows are expected,
        // and R1 is expected first.
        RecyclerView reports = Backend.list(unsettled.getView(), R.id.rc_customerreport, 2);
        Backend.waitFor(() -> reports.findViewHolderForAdapterPosition(0) != null);
        assertEquals("跟过", text(row(reports, 0), R.id.tv_name));
        // Expands R1's follow-ups in row 0 before the filter changes what that row shows.
        row(reports, 0).findViewById(R.id.ll_show_hide).performClick();
        assertTrue(row(reports, 0).findViewById(R.id.rc_hideview).isShown());
        // the filter leaves the lead without follow-ups alone in that row: folded, with no toggle to fold it
        String day = TimeUtils.getDateAfter(-2);
        // The OrderEvent on the default EventBus carries two days ago as both range ends and an
        // empty third value; the list is then expected to reload to R2 alone.
        org.greenrobot.eventbus.EventBus.getDefault().post(new com.example.thecloudmanagement.event.OrderEvent(day, day, ""));
        Backend.waitFor(() -> reports.getAdapter().getItemCount() == 1 && reports.findViewHolderForAdapterPosition(0) != null
                && text(row(reports, 0), R.id.tv_name).equals("没跟"));
        Backend.settle();
        // The row that showed R1 expanded now holds R2 with its follow-up list hidden.
        assertFalse(row(reports, 0).findViewById(R.id.rc_hideview).isShown());
    }

    /**
     * Walks from the content view to its first child, then that view's first child (the title
     * bar), and returns the bar's third child. Screens whose layout differs make the casts throw
     * ClassCastException, or getChildAt return null.
     */
    private static View titleRight(Activity a) {
        ViewGroup bar = (ViewGroup) ((ViewGroup) ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        return bar.getChildAt(2);
    }
}
