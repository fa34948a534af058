/*
 * Exercises the home tab's ranking previews and full ranking screens, the date-range chooser and
 * the mini-program customer list, with rows inserted for store DEMO01. setUp clears orders and
 * stores a 近一个月 range of the last 30 days under homeTop, start_date and end_date; the ranking
 * fragments are expected to show that label. order() and seedRankings() build the deals,
 * collections and line items the rankings add up. host() mounts a ranking fragment in a plain
 * activity and waits for its rows, opened() taps its ll_more view, and pickerSure() finds and taps
 * a dialog's 确定 button.
 */
package com.example.thecloudmanagement;

import static com.example.thecloudmanagement.Backend.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.example.thecloudmanagement.activity.ClientActivity;
import com.example.thecloudmanagement.newlyadded.activity.HuikuanPhActivity;
import com.example.thecloudmanagement.newlyadded.activity.SelectDateActivity;
import com.example.thecloudmanagement.newlyadded.activity.XiaoliangPhActivity;
import com.example.thecloudmanagement.newlyadded.activity.XiaoshouPhActivity;
import com.example.thecloudmanagement.newlyadded.base.MyFragment;
import com.example.thecloudmanagement.newlyadded.fragment.HuikuanPhFragment;
import com.example.thecloudmanagement.newlyadded.fragment.XiaoliangPhFragment;
import com.example.thecloudmanagement.newlyadded.fragment.XiaoshouPhFragment;
import com.example.thecloudmanagement.utils.PreUtils;
import com.example.thecloudmanagement.utils.Tex_chuandi;
import com.example.thecloudmanagement.utils.TimeUtils;
import com.google.android.material.tabs.TabLayout;
import com.vondear.rxtools.RxSPTool;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.BackendServer;

/** Pieces of the home tab: rankings, the date range filter, mini-program customers. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    private BackendServer server;
    private Context ctx;

    @Before
    public void setUp() {
        server = Backend.get();
        server.exec("DELETE FROM orders");
        ctx = ApplicationProvider.getApplicationContext();
        PreUtils.setParam(ctx, "shopid", "DEMO01");
        RxSPTool.putString(ctx, "homeTop", "近一个月");
        // The range runs from 30 days back to today. SelectDateActivity rewrites these same three
        // keys.
        RxSPTool.putString(ctx, "start_date", TimeUtils.getDateAfter(-30));
        RxSPTool.putString(ctx, "end_date", TimeUtils.getNowTime());
    }

    /** A deal (or intention, sts 9) of the demo store dated days ago, with one line item and (deals) half collected. */
    private void order(String code, String sts, int days, String ywy, double amount, String product, double itemAmount) {
        // days is negated inside DATEADD, so days = 10 dates the order ten days before today.
        // order_amount and the line item's product_price are set separately.
        server.exec("INSERT INTO orders (order_code, agent_code, order_sts, order_date, ywy, order_amount)"
                + " VALUES (?, 'DEMO01', ?, DATEADD(DAY, ?, CURRENT_DATE), ?, ?)", code, sts, -days, ywy, amount);
        if (!sts.equals("9")) {
            // The collection is half of amount and carries the same date, so 3000 gives 1500
            // collected. Leads (sts 9) get no collection.
            server.exec("INSERT INTO collections (order_code, agent_code, col_amount, col_man, col_date)"
                    + " VALUES (?, 'DEMO01', ?, ?, DATEADD(DAY, ?, CURRENT_DATE))", code, amount / 2, ywy, -days);
        }
        // product is split on spaces into code and name: "CL-01 遮光帘" gives CL-01 and 遮光帘. A
        // product without a space throws ArrayIndexOutOfBoundsException.
        server.exec("INSERT INTO order_items (order_code, product_code, product_name, product_num, product_price) VALUES (?, ?, ?, 1, ?)",
                code, product.split(" ")[0], product.split(" ")[1], itemAmount);
    }

    /**
     * Within the 30-day range, collections are 王五 1500 + 500 = 2000, 赵六 1000 and 钱七 750. Sales are
     * 王五 3000 + 1000 = 4000, 赵六 2000 and 钱七 1500. Item totals are CL-01 900 + 500 = 1400, CL-03
     * 1000 and CL-02 300. H5 is a lead and H6 is out of range, so each ranking expects three rows.
     */
    private void seedRankings() {
        order("H1", "1", 1, "王五", 3000, "CL-01 遮光帘", 900);
        order("H2", "1", 2, "王五", 1000, "CL-02 纱帘", 300);
        order("H3", "1", 3, "赵六", 2000, "CL-01 遮光帘", 500);
        order("H4", "1", 10, "钱七", 1500, "CL-03 轨道", 1000);
        order("H5", "9", 1, "孙八", 9000, "CL-09 样品", 9000);      // an intention, not a deal
        order("H6", "1", 60, "孙八", 9000, "CL-09 样品", 9000);      // before the range
    }

    /** The fragment shown in a plain screen of the app, as the home tab's pager shows it. */
    private static RecyclerView host(MyFragment<?> fragment, int rows) throws InterruptedException {
        // The activity is only a container. commitNow adds the fragment synchronously over
        // android.R.id.content, so its view exists before findViewById runs.
        HuikuanPhActivity host = Robolectric.buildActivity(HuikuanPhActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecyclerView rv = fragment.getView().findViewById(R.id.rc_list);
        waitRows(rv, rows);
        return rv;
    }

    private static void waitRows(RecyclerView rv, int rows) throws InterruptedException {
        // Both counts are checked, so the adapter has its data and all rows are laid out before
        // callers index getChildAt.
        Backend.waitFor(() -> rv.getAdapter().getItemCount() == rows && rv.getChildCount() == rows);
    }

    /**
     * Taps the fragment's ll_more view and returns the class name of the activity that tap
     * started.
     */
    private static String opened(MyFragment<?> fragment) {
        fragment.getView().findViewById(R.id.ll_more).performClick();
        return shadowOf(fragment.getActivity()).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void rankingsPreviewTheHomeRangeAndOpenTheFullLists() throws InterruptedException {
        seedRankings();

        HuikuanPhFragment huikuan = new HuikuanPhFragment();
        RecyclerView rv = host(huikuan, 3);
        assertEquals("近一个月", text(huikuan.getView(), R.id.tv_filter_txt));
        assertEquals("业务员:王五", text(rv.getChildAt(0), R.id.tv_ywy));
        // 王五 leads collections with 1500 + 500; row 2 is 钱七 with 750.
        assertEquals("¥:2000.00", text(rv.getChildAt(0), R.id.tv_amount));
        assertEquals("业务员:钱七", text(rv.getChildAt(2), R.id.tv_ywy));
        assertEquals(HuikuanPhActivity.class.getName(), opened(huikuan));

        XiaoshouPhFragment xiaoshou = new XiaoshouPhFragment();
        rv = host(xiaoshou, 3);
        // 王五 leads sales with 3000 + 1000.
        assertEquals("¥:4000.00", text(rv.getChildAt(0), R.id.tv_amount));
        assertEquals(XiaoshouPhActivity.class.getName(), opened(xiaoshou));

        XiaoliangPhFragment xiaoliang = new XiaoliangPhFragment();
        rv = host(xiaoliang, 3);
        // CL-01 leads volume with its two items, 900 + 500.
        assertEquals("名称:遮光帘", text(rv.getChildAt(0), R.id.tv_name));
        assertEquals("型号:CL-01", text(rv.getChildAt(0), R.id.tv_type));
        assertEquals("¥:1400.00", text(rv.getChildAt(0), R.id.tv_amount));
        assertEquals(XiaoliangPhActivity.class.getName(), opened(xiaoliang));

        // the full sales list puts the first three on the podium and hides their rows
        XiaoshouPhActivity full = Robolectric.buildActivity(XiaoshouPhActivity.class).setup().get();
        RecyclerView list = full.findViewById(R.id.rc_list);
        waitRows(list, 3);
        // The podium holds 王五 4000, 赵六 2000 and 钱七 1500; tv_amount2 is second place.
        assertEquals("王五", text(full.findViewById(R.id.ll_top), R.id.tv_name1));
        assertEquals("2000.00", text(full.findViewById(R.id.ll_top), R.id.tv_amount2));
        assertEquals("钱七", text(full.findViewById(R.id.ll_top), R.id.tv_name3));
        // The list still holds three rows, but the first is GONE because the podium shows it.
        assertEquals(View.GONE, list.getChildAt(0).getVisibility());

        XiaoliangPhActivity volume = Robolectric.buildActivity(XiaoliangPhActivity.class).setup().get();
        list = volume.findViewById(R.id.rc_list);
        waitRows(list, 3);
        // 轨道 (1000) sits between 遮光帘 (1400) and 纱帘 (300).
        assertEquals("名称:轨道", text(list.getChildAt(1), R.id.tv_name));
    }

    @Test
    public void podiumKeepsEmptyPlacesWithOneSeller() throws InterruptedException {
        order("P1", "1", 1, "王五", 3000, "CL-01 遮光帘", 900);
        XiaoshouPhActivity full = Robolectric.buildActivity(XiaoshouPhActivity.class).setup().get();
        waitRows(full.findViewById(R.id.rc_list), 1);
        assertEquals("王五", text(full.findViewById(R.id.ll_top), R.id.tv_name1));
        // The empty places are INVISIBLE rather than GONE, so they keep their space in the layout.
        assertEquals(View.INVISIBLE, full.findViewById(R.id.ll_yinpai).getVisibility());
        assertEquals(View.INVISIBLE, full.findViewById(R.id.ll_tongpai).getVisibility());
    }

    @Test
    public void selectDateSetsTheRangeTheRankingsRead() throws InterruptedException {
        seedRankings();
        SelectDateActivity select = Robolectric.buildActivity(SelectDateActivity.class).setup().get();
        // 近一周 writes the label and a range of 7 days back to today, then finishes the screen.
        select.findViewById(R.id.tv_week).performClick();
        assertEquals("近一周", RxSPTool.getString(ctx, "homeTop"));
        assertEquals(TimeUtils.getDateAfter(-7), RxSPTool.getString(ctx, "start_date"));
        assertEquals(TimeUtils.getNowTime(), RxSPTool.getString(ctx, "end_date"));
        assertEquals(true, select.isFinishing());

        // 钱七's collection ten days ago is out of the week
        HuikuanPhFragment huikuan = new HuikuanPhFragment();
        // In the last week only H1, H2 (王五, 2000) and H3 (赵六, 1000) remain, so two rows.
        RecyclerView rv = host(huikuan, 2);
        assertEquals("近一周", text(huikuan.getView(), R.id.tv_filter_txt));
        assertEquals("业务员:赵六", text(rv.getChildAt(1), R.id.tv_ywy));
    }

    @Test
    public void customRangeNeedsBothDates() {
        SelectDateActivity select = Robolectric.buildActivity(SelectDateActivity.class).setup().get();
        // Confirming with neither date chosen only shows a toast and stores nothing.
        select.findViewById(R.id.tv_ok).performClick();
        assertEquals("请选择开始和结束日期", ShadowToast.getTextOfLatestToast());

        // Each date view opens a picker that starts at today; confirming it as is picks today.
        for (int id : new int[] {R.id.tv_start, R.id.tv_end}) {
            select.findViewById(id).performClick();
            pickerSure(ShadowDialog.getLatestDialog());
        }
        String today = TimeUtils.getNowTime();
        assertEquals(today, text(select.getWindow().getDecorView(), R.id.tv_start));
        select.findViewById(R.id.tv_ok).performClick();
        // A custom range stores its label as start 至 end, here today on both sides.
        assertEquals(today + "至" + today, RxSPTool.getString(ctx, "homeTop"));
        assertEquals(today, RxSPTool.getString(ctx, "start_date"));
    }

    /** Taps 确定 of the date picker dialog (the date it opens at, today). */
    private static void pickerSure(Dialog dialog) {
        List<View> views = new ArrayList<>(Arrays.asList(dialog.getWindow().getDecorView()));
        for (int i = 0; i < views.size(); i++) {
            View v = views.get(i);
            if (v instanceof TextView && "确定".contentEquals(((TextView) v).getText())) {
                v.performClick();
                return;
            }
            if (v instanceof ViewGroup) {
                for (int j = 0; j < ((ViewGroup) v).getChildCount(); j++) {
                    views.add(((ViewGroup) v).getChildAt(j));
                }
            }
        }
        throw new AssertionError("no 确定");
    }

    @Test
    public void miniProgramCustomersFilterAndHandOverTheChat() throws InterruptedException {
        server.exec("DELETE FROM mp_clients WHERE agent_code = 'DEMO01'");
        // mp_a has a phone, 18 visits and a last visit now; mp_b has no phone, 7 visits and a last
        // visit a minute ago. The third has an empty hxzh and order_desc and was last seen a year
        // ago.
        server.exec("INSERT INTO mp_clients (agent_code, hxzh, s_lxfs, s_wxnick, order_desc, zjlnsj, visit_hits, design) VALUES"
                + " ('DEMO01', 'mp_a', '13900000001', '小林', '很有意向', CURRENT_TIMESTAMP, 18, '11'),"
                + " ('DEMO01', 'mp_b', '', '阿杰', '有意向', DATEADD(MINUTE, -1, CURRENT_TIMESTAMP), 7, ''),"
                + " ('DEMO01', '', '', '游客', '', DATEADD(YEAR, -1, CURRENT_TIMESTAMP), 1, '')");
        // ten more, visited two years ago: the 已收集客户 list pages 10 at a time and counts them all
        server.exec("INSERT INTO mp_clients (agent_code, hxzh, s_wxnick, order_desc, zjlnsj, visit_hits) SELECT 'DEMO01', 'mp_o' || x,"
                + " '老客' || x, '', DATEADD(YEAR, -2, CURRENT_TIMESTAMP), 1 FROM SYSTEM_RANGE(1, 10) r (x)");
        ClientActivity client = Robolectric.buildActivity(ClientActivity.class).setup().get();
        RecyclerView rv = client.findViewById(R.id.rc_client);
        // The first tab is expected to hold a single client.
        Backend.waitFor(() -> rv.getAdapter() != null && rv.getChildCount() == 1);
        assertEquals("已累计客户1人", text(client.getWindow().getDecorView(), R.id.tv_count));

        // 已收集客户: everyone, last visit first
        ((TabLayout) client.findViewById(R.id.tab_bar)).getTabAt(1).select();
        // 13 clients exist but the first page holds 10; only the first three rows are read.
        Backend.waitFor(() -> rv.getAdapter().getItemCount() == 10 && rv.getChildCount() >= 3);
        assertEquals("已累计客户13人", text(client.getWindow().getDecorView(), R.id.tv_count));
        // mp_b's empty phone shows as the placeholder text.
        assertEquals("Tel:没有留下电话", text(rv.getChildAt(1), R.id.tv_tel));
        // The third client's empty order_desc leaves its type INVISIBLE.
        assertEquals(View.INVISIBLE, rv.getChildAt(2).findViewById(R.id.tv_type).getVisibility());

        // Tapping a row copies its hxzh and nickname into static fields of Tex_chuandi.
        rv.getChildAt(0).performClick();
        assertEquals("mp_a", Tex_chuandi.wx_open_id);
        assertEquals("小林", Tex_chuandi.hx_title);
        // The third client has an empty hxzh, so tapping it shows a toast instead.
        rv.getChildAt(2).performClick();
        assertEquals("该小程序客户已不存在", ShadowToast.getTextOfLatestToast());

        // filter: visited this year, 6-15 times; then 已进店 matches no one
        client.findViewById(R.id.ll_menu).performClick();
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // mp_a is dropped by its 18 visits and the year-old visitor by its date, leaving mp_b.
        pop.findViewById(R.id.tv_date5).performClick();
        pop.findViewById(R.id.tv_count2).performClick();
        pop.findViewById(R.id.tv_ok).performClick();
        Backend.waitFor(() -> rv.getChildCount() == 1);
        assertEquals("阿杰", text(rv.getChildAt(0), R.id.tv_name));
        assertEquals("有意向", text(rv.getChildAt(0), R.id.tv_type));

        client.findViewById(R.id.ll_menu).performClick();
        pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Adding 已进店 in the reopened menu leaves no client matching, and the count follows to 0.
        pop.findViewById(R.id.tv_yixiang4).performClick();
        pop.findViewById(R.id.tv_ok).performClick();
        Backend.waitFor(() -> rv.getAdapter().getItemCount() == 0);
        assertEquals("已累计客户0人", text(client.getWindow().getDecorView(), R.id.tv_count));

        // the menu lists the salesmen I may see; picking one shows only his visitors
        server.exec("UPDATE mp_clients SET ywy = '体验老板' WHERE hxzh = 'mp_b'");
        // qxdj now names 13800000000, and mp_b's ywy is 体验老板, the only salesman the menu is
        // expected to list.
        PreUtils.setParam(ctx, "qxdj", "'13800000000'");
        client.findViewById(R.id.ll_menu).performClick();
        pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        RecyclerView staff = pop.findViewById(R.id.rc_yixiang);
        Backend.waitFor(() -> staff.getAdapter() != null && staff.getChildCount() == 1);
        assertEquals("体验老板", text(staff.getChildAt(0), R.id.tv_name));
        staff.getChildAt(0).performClick();
        pop.findViewById(R.id.tv_ok).performClick();
        // Picking 体验老板 leaves only mp_b, and the count follows the list to 1.
        Backend.waitFor(() -> rv.getAdapter().getItemCount() == 1);
        assertEquals("阿杰", text(rv.getChildAt(0), R.id.tv_name));
        assertEquals("已累计客户1人", text(client.getWindow().getDecorView(), R.id.tv_count));
    }
}
