/*
 * Drives the staff screens against the shared in-process backend: the store's staff list and a
 * profile, the invite QR screen, resigning, deleting with transfer of open orders, menu rights,
 * order visibility and monthly targets. setUp empties the orders table, reseeds the two employees
 * WANG and ZHAO in store DEMO01, and writes the session values the screens read through PreUtils.
 * Each test builds activities with Robolectric, clicks the views it finds, waits through Backend
 * for asynchronous answers, and then checks started intents, toasts and the rows server.query
 * returns. Staff other tests leave in the store stay, so rows are matched by their text rather
 * than by position.
 */
package com.example.thecloudmanagement;

import static com.example.thecloudmanagement.Backend.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager.widget.ViewPager;

import com.example.thecloudmanagement.activity.AllocationMenuActivity;
import com.example.thecloudmanagement.activity.DepartureActivity;
import com.example.thecloudmanagement.activity.StaffTaskActivity;
import com.example.thecloudmanagement.activity.UserActivity;
import com.example.thecloudmanagement.activity.User_DPActivity;
import com.example.thecloudmanagement.activity.ZhuanyiActivity;
import com.example.thecloudmanagement.apiservice.Api;
import com.example.thecloudmanagement.newlyadded.activity.AddStaffActivity;
import com.example.thecloudmanagement.newlyadded.activity.NewMainActivity;
import com.example.thecloudmanagement.utils.PreUtils;
import com.example.thecloudmanagement.utils.TimeUtils;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.vondear.rxtools.view.dialog.RxDialogSureCancel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import server.BackendServer;

/** The staff tab, inviting, resigning, deleting, menu rights, order visibility, targets. */
@RunWith(RobolectricTestRunner.class)
public class StaffTest {

    /**
     * Phone numbers of the two seeded employees; the users table is keyed on them through lxfs.
     */
    private static final String WANG = "13600000001", ZHAO = "13600000002";
    /**
     * Backend.get() hands back the backend every test class uses, so table contents carry over
     * between tests unless setUp removes them.
     */
    private BackendServer server;

    @Before
    public void setUp() {
        server = Backend.get();
        // Every order is removed, so the delete test sees only the order it inserts itself.
        server.exec("DELETE FROM orders");
        // Both employees are removed before being inserted again, so a test that deleted or
        // changed one does not affect the next.
        server.exec("DELETE FROM users WHERE lxfs IN (?, ?)", WANG, ZHAO);
        // The SQL literal '''1''' stores the text 1 wrapped in single quotes, which the
        // menu-rights test treats as WANG's first right already granted; order visibility starts
        // empty.
        server.exec("INSERT INTO users (lxfs, yhxm, agent_code, yhjb, qx_mob_cd, qx_mob_sj) VALUES (?, '王五', 'DEMO01', '导购', '''1''', '')", WANG);
        // ZHAO is inserted without any rights columns and serves as the second employee in lists
        // and as the target of the order transfer.
        server.exec("INSERT INTO users (lxfs, yhxm, agent_code, yhjb) VALUES (?, '赵六', 'DEMO01', '导购')", ZHAO);
        Context ctx = ApplicationProvider.getApplicationContext();
        // Session values the screens read: store code, the quoted list of visible stores, the
        // logged-in phone and the store's display name.
        PreUtils.setParam(ctx, "shopid", "DEMO01");
        PreUtils.setParam(ctx, "qxck", "'DEMO01'");
        PreUtils.setParam(ctx, "phone", "13800000000");
        PreUtils.setParam(ctx, "agent", "示例家居体验店");
    }

    /**
     * Builds the extras the employee screens read: phone, name, status sts, and the job title
     * fixed to 导购 (a caller can override zhiwei afterwards).
     */
    private static Intent staff(String phone, String name, String sts) {
        Bundle b = new Bundle();
        b.putString("phone", phone);
        b.putString("name", name);
        b.putString("zhiwei", "导购");
        b.putString("sts", sts);
        return new Intent().putExtras(b);
    }

    private static RecyclerView list(Activity a, int id, int rows) throws InterruptedException {
        RecyclerView rv = a.findViewById(id);
        // Lists load asynchronously; the wait needs an adapter with at least rows items and at
        // least one laid-out child, since row() reads only laid-out children. The check is >=
        // because other staff may share the store.
        Backend.waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() >= rows && rv.getChildCount() > 0);
        return rv;
    }

    /** The row of a list whose text view with this id shows text (other tests' staff may share the store). */
    private static View row(RecyclerView rv, int textId, String text) {
        // Only children currently laid out are scanned, and a row matches when its label starts
        // with text, so a label carrying a suffix after the name still matches.
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (((TextView) rv.getChildAt(i).findViewById(textId)).getText().toString().startsWith(text)) {
                return rv.getChildAt(i);
            }
        }
        // Throwing AssertionError fails the test with the missing text instead of returning null.
        throw new AssertionError("no row " + text);
    }

    private Map<String, Object> user(String phone) {
        // The first matching row is returned, or null when the phone has no user, which the
        // deletion checks assert.
        List<Map<String, Object>> rows = server.query("SELECT * FROM users WHERE lxfs = ?", phone);
        return rows.isEmpty() ? null : rows.get(0);
    }

    @Test
    public void staffTabListsTheStoreAndOpensAProfile() throws InterruptedException {
        // The row passes this path on as the profile's icon, prefixed with Api.BASE_API and a
        // slash, which the assertion below rebuilds.
        server.exec("UPDATE users SET wx_headimage = 'upload/wang.png' WHERE lxfs = ?", WANG);
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        // Waits for at least three rows, one more than the two employees seeded here.
        RecyclerView rv = list(main, R.id.rc_staffmanage, 3);
        View row = row(rv, R.id.tv_name, "王五");

        assertEquals("王五", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        row.performClick();
        // The row click starts the profile, carrying the employee's phone and the full icon URL as
        // extras.
        Intent profile = shadowOf(main).getNextStartedActivity();
        assertEquals(UserActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(WANG, profile.getStringExtra("phone"));
        assertEquals(Api.BASE_API + "/upload/wang.png", profile.getStringExtra("icon"));

        // The profile is built from the captured intent, just as the app would start it.
        UserActivity user = Robolectric.buildActivity(UserActivity.class, profile).setup().get();
        assertEquals("王五", ((TextView) user.findViewById(R.id.tv_name)).getText().toString());
        user.findViewById(R.id.rl_setting).performClick();
        Intent setting = shadowOf(user).getNextStartedActivity();
        assertEquals(DepartureActivity.class.getName(), setting.getComponent().getClassName());
        // The profile forwards the employee's status to the resign screen as the string "0".
        assertEquals("0", setting.getStringExtra("sts"));
    }

    @Test
    public void inviteShowsTheStoreQrCode() {
        AddStaffActivity invite = Robolectric.buildActivity(AddStaffActivity.class).setup().get();
        assertEquals("示例家居体验店", ((TextView) invite.findViewById(R.id.tv_shop_name)).getText().toString());
        assertTrue(((ImageView) invite.findViewById(R.id.img_code)).getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void resignSwitchStoresTheStatusAndReturnsToStaffTab() throws InterruptedException {
        DepartureActivity departure = Robolectric.buildActivity(DepartureActivity.class, staff(WANG, "王五", "0")).setup().get();
        // For a status of "0" the switch stores 1 in users.sts and starts the main screen;
        // Backend.click returns that started intent.
        Intent next = click(departure, departure.findViewById(R.id.img_sts));
        assertEquals(NewMainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, user(WANG).get("sts"));
        // Api.start_main is a static flag set to 1 before the main screen opens.
        assertEquals(1, Api.start_main);
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class, next).setup().get();
        // Building NewMainActivity resets the flag to 0 and selects page 1 and the staff menu
        // item, as the next two assertions check.
        assertEquals(0, Api.start_main);
        // the 员工 page shows, not only its tab
        assertEquals(1, ((ViewPager) main.findViewById(R.id.vp_home_pager)).getCurrentItem());
        assertEquals(R.id.menu_staff, ((BottomNavigationView) main.findViewById(R.id.bv_home_navigation)).getSelectedItemId());
    }

    @Test
    public void deleteRefusesTheBossAndTransfersOpenOrdersFirst() throws InterruptedException {
        // The logged-in phone is used as the employee, with the job title overridden to 老板.
        Intent boss = staff("13800000000", "体验老板", "0");
        boss.putExtra("zhiwei", "老板");
        DepartureActivity departure = Robolectric.buildActivity(DepartureActivity.class, boss).setup().get();
        // A boss is refused with a toast before any dialog or backend change.
        click(departure, departure.findViewById(R.id.tv_delete));
        assertEquals("老板不能删除", ShadowToast.getTextOfLatestToast());

        // One order assigned to WANG makes the deletion go through the transfer path.
        server.exec("INSERT INTO orders (order_code, agent_code, ywy, ywy_tel) VALUES ('D1', 'DEMO01', '王五', ?)", WANG);
        departure = Robolectric.buildActivity(DepartureActivity.class, staff(WANG, "王五", "0")).setup().get();
        departure.findViewById(R.id.tv_delete).performClick();
        // The dialog appears only after the open-order check has answered, hence the wait.
        Backend.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        ((RxDialogSureCancel) ShadowDialog.getLatestDialog()).getCancelView().performClick();
        // On this dialog the cancel view starts the transfer screen, passing type 2.
        Intent transfer = shadowOf(departure).getNextStartedActivity();
        assertEquals(2, transfer.getIntExtra("type", 0));
        // back from the transfer screen, 删除员工 asks again (取消 closes it)
        Dialog first = ShadowDialog.getLatestDialog();
        departure.findViewById(R.id.tv_delete).performClick();
        // Waits for a dialog other than the first, so the old one is not clicked by mistake.
        Backend.waitFor(() -> ShadowDialog.getLatestDialog() != first);
        ((RxDialogSureCancel) ShadowDialog.getLatestDialog()).getSureView().performClick();

        // The transfer screen is built from the intent captured above, carrying WANG's extras and
        // type 2.
        ZhuanyiActivity zhuanyi = Robolectric.buildActivity(ZhuanyiActivity.class, transfer).setup().get();
        // Candidate employees to take the orders over; other staff of the store may be listed too.
        RecyclerView rv = list(zhuanyi, R.id.rc_phone, 3);
        row(rv, R.id.tv_name_phone, "赵六").performClick();
        // The confirmation must both exist and be showing before its cancel view, which confirms
        // here, is clicked.
        Backend.waitFor(() -> ShadowDialog.getLatestDialog() instanceof RxDialogSureCancel && ShadowDialog.getLatestDialog().isShowing());
        ((RxDialogSureCancel) ShadowDialog.getLatestDialog()).getCancelView().performClick();
        Backend.waitFor(() -> shadowOf(zhuanyi).peekNextStartedActivity() != null);
        assertEquals(NewMainActivity.class.getName(), shadowOf(zhuanyi).getNextStartedActivity().getComponent().getClassName());
        // Order D1 now carries ZHAO's phone, and WANG's user row has gone.
        assertEquals(ZHAO, server.query("SELECT ywy_tel FROM orders WHERE order_code = 'D1'").get(0).get("ywy_tel"));
        assertEquals(null, user(WANG));

        // without open orders the employee is deleted at once and the main screen reopens
        departure = Robolectric.buildActivity(DepartureActivity.class, staff(ZHAO, "赵六", "0")).setup().get();
        // Orders are cleared only after the screen is built, so the open-order check that counts
        // is the one made when delete is pressed.
        server.exec("DELETE FROM orders");
        // With no open orders no dialog appears; the click goes straight to the main screen and
        // ZHAO's row is removed.
        assertEquals(NewMainActivity.class.getName(), click(departure, departure.findViewById(R.id.tv_delete)).getComponent().getClassName());
        assertEquals(null, user(ZHAO));
    }

    @Test
    public void menuRightsAreGrantedAndAtLeastOneIsRequired() throws InterruptedException {
        AllocationMenuActivity menu = Robolectric.buildActivity(AllocationMenuActivity.class, staff(WANG, "王五", "0")).setup().get();
        // At least four groups of rights; the first group's nested list holds exactly two rights.
        RecyclerView groups = list(menu, R.id.rc_setting_menu, 4);
        RecyclerView first = groups.getChildAt(0).findViewById(R.id.rc_menu_all_two);
        Backend.waitFor(() -> first.getChildCount() == 2);
        // Turning off the only granted right leaves none, so the save below must refuse.
        first.getChildAt(0).performClick(); // 意向客户 was granted: now off
        click(menu, menu.findViewById(R.id.menu_txt));
        // Nothing is stored on refusal; qx_mob_cd keeps its seeded value until the next save.
        assertEquals("请设置至少一个功能", ShadowToast.getTextOfLatestToast());

        first.getChildAt(1).performClick(); // 成交订单 on
        click(menu, menu.findViewById(R.id.menu_txt));
        // Only the second right remains, stored as its code in doubled single quotes, unlike the
        // seed's single quotes.
        assertEquals("''2''", user(WANG).get("qx_mob_cd"));
    }

    @Test
    public void orderVisibilityMustIncludeTheEmployeeHimself() throws InterruptedException {
        User_DPActivity dp = Robolectric.buildActivity(User_DPActivity.class, staff(WANG, "王五", "0")).setup().get();
        RecyclerView rv = list(dp, R.id.rc_user_dp, 3);
        // Ticking ZHAO alone leaves WANG out of his own visible list.
        row(rv, R.id.tv_function_name, "赵六").performClick();
        click(dp, dp.findViewById(R.id.menu_txt));
        // The refusal names the employee whose list is being edited.
        assertEquals("必须勾选员工自己: 王五", ShadowToast.getTextOfLatestToast());

        row(rv, R.id.tv_function_name, "王五").performClick();
        click(dp, dp.findViewById(R.id.menu_txt));
        // Once both are ticked, the stored list has ZHAO then WANG, each in doubled single quotes
        // and joined by a comma; the same text is cached under the preference qxdj.
        assertEquals("''" + ZHAO + "'',''" + WANG + "''", user(WANG).get("qx_mob_sj"));
        assertEquals("''" + ZHAO + "'',''" + WANG + "''", PreUtils.getParam(dp, "qxdj", ""));
    }

    @Test
    public void monthlyTargetsAreSavedThenUpdated() throws InterruptedException {
        // Two passes, saving 8 and then 9, so the second save must update the month's row instead
        // of adding one.
        for (String expected : new String[]{"8", "9"}) {
            StaffTaskActivity task = Robolectric.buildActivity(StaffTaskActivity.class, staff(WANG, "王五", "0")).setup().get();
            EditText xinzeng = task.findViewById(R.id.et_xinzeng);
            // Waits until the form has loaded a value into the field, so the typed value is not
            // replaced by a load that arrives later.
            Backend.waitFor(() -> xinzeng.getText().length() > 0);
            xinzeng.setText(expected);
            click(task, task.findViewById(R.id.menu_txt));
            assertTrue(task.isFinishing());
            // Targets are keyed by employee phone and TimeUtils.getYY_MM(), the current month.
            List<Map<String, Object>> rows = server.query("SELECT xzkhs FROM staff_tasks WHERE lxfs = ? AND rw_ny = ?", WANG, TimeUtils.getYY_MM());
            assertEquals(1, rows.size());
            assertEquals(expected, rows.get(0).get("xzkhs"));
        }
        // Saving targets leaves the employee's user row in place.
        assertNotNull(user(WANG));
    }
}
