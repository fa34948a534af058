/*
 * Checks the home tab's KPI figures for a stored 30-day range and a permission list, using orders,
 * collections and tracks seeded for store HT01. It then checks that the tab's controls start the
 * range, follow-up and reminder screens. qxdj names only 13600000001, so rows of 13600000002 are
 * expected to stay out of the figures, and HT3 falls before the range.
 */
package com.example.thecloudmanagement;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.example.thecloudmanagement.newlyadded.activity.NewMainActivity;
import com.example.thecloudmanagement.newlyadded.activity.NeedFollowActivity;
import com.example.thecloudmanagement.newlyadded.activity.SelectDateActivity;
import com.example.thecloudmanagement.newlyadded.activity.ServiceReminderActivity;
import com.example.thecloudmanagement.utils.PreUtils;
import com.example.thecloudmanagement.utils.TimeUtils;
import com.vondear.rxtools.RxSPTool;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.BackendServer;

/** The home tab shows the KPIs of the stored date range and opens follow-ups and reminders. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {

    @Test
    public void homeShowsTheKpisOfTheRangeAndOpensFollowUpsAndReminders() throws InterruptedException {
        BackendServer server = Backend.get();
        // Only HT01's orders are removed, leaving other stores' rows alone.
        server.exec("DELETE FROM orders WHERE agent_code = 'HT01'");
        // the visible salesman's two reports this month, one of them a deal with 800 collected; one deal before the range;
        // a deal of a salesman the user may not see, with 500 collected
        server.exec("INSERT INTO orders (order_code, agent_code, arr_man, order_sts, order_date, groom_date, ywy_tel) VALUES"
                + " ('HT1', 'HT01', '冯先生', '1', CURRENT_DATE, CURRENT_DATE, '13600000001'),"
                + " ('HT2', 'HT01', '陈女士', '9', NULL, CURRENT_DATE, '13600000001'),"
                + " ('HT3', 'HT01', '褚先生', '1', DATEADD(DAY, -90, CURRENT_DATE), DATEADD(DAY, -90, CURRENT_DATE), '13600000001'),"
                + " ('HT4', 'HT01', '卫先生', '1', CURRENT_DATE, CURRENT_DATE, '13600000002')");
        server.exec("INSERT INTO collections (order_code, agent_code, col_amount, col_man, ywy_tel) VALUES"
                + " ('HT1', 'HT01', 800, '张三', '13600000001'), ('HT4', 'HT01', 500, '李四', '13600000002')");
        // one follow-up of the visible salesman, two of the other
        server.exec("INSERT INTO tracks (track_id, track_type, order_code, agent_code, track_tel) VALUES"
                + " (NEXT VALUE FOR track_seq, '跟单', 'HT1', 'HT01', '13600000001'),"
                + " (NEXT VALUE FOR track_seq, '跟单', 'HT4', 'HT01', '13600000002'),"
                + " (NEXT VALUE FOR track_seq, '跟单', 'HT4', 'HT01', '13600000002')");
        Context ctx = ApplicationProvider.getApplicationContext();
        PreUtils.setParam(ctx, "shopid", "HT01");
        PreUtils.setParam(ctx, "qxdj", "'13600000001'");
        // The range is 30 days back to today, so HT3 at 90 days is outside it.
        RxSPTool.putString(ctx, "start_date", TimeUtils.getDateAfter(-30));
        RxSPTool.putString(ctx, "end_date", TimeUtils.getNowTime());
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get(); // 首页 is the first tab
        TextView deals = main.findViewById(R.id.tv_cjsl);
        // One deal: HT1. HT3 is out of range, HT2 is a lead and HT4 is filtered out.
        Backend.waitFor(() -> deals.getText().toString().equals("1"));
        // Two reports in range for the visible salesman, HT1 and HT2.
        assertEquals("2", ((TextView) main.findViewById(R.id.tv_skbs)).getText().toString());
        assertEquals("1", ((TextView) main.findViewById(R.id.tv_skje)).getText().toString());
        // 1 deal out of 2 reports gives 50%.
        assertEquals("50%", ((TextView) main.findViewById(R.id.tv_xz)).getText().toString());
        // Only HT1's 800 is counted; HT4's 500 belongs to the hidden salesman.
        assertEquals("已收款:￥800.00", ((TextView) main.findViewById(R.id.tv_ysk)).getText().toString());
        // the range control names itself whatever range is saved, and opens the range choice
        TextView range = main.findViewById(R.id.tv_isdate);
        assertEquals("时间筛选", range.getText().toString());
        range.performClick();
        assertEquals(SelectDateActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Idling the main looper lets work queued by the click run before the next click.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        main.findViewById(R.id.ll_gendan_number).performClick();
        assertEquals(NeedFollowActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        shadowOf(android.os.Looper.getMainLooper()).idle();
        main.findViewById(R.id.ll_service).performClick();
        assertEquals(ServiceReminderActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
