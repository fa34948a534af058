/*
 * Drives the store screens under Robolectric against a backend database shared by every test. In
 * one flow a storeless account logs in, lands on the no-store screen and joins the store owned by
 * a boss's phone. In another, a join whose follow-up login uses a stale password leaves the join
 * screen open. A boss then runs the new-store wizard through kind and brand, region and names,
 * work hours and attendance place. setUp rebuilds the single test account before each test, and
 * each test checks both the screens and the rows the server wrote. The helpers reach into popup
 * windows and dialogs, which lie outside the activity's own view tree.
 */
package com.example.thecloudmanagement;

import static com.example.thecloudmanagement.Backend.click;
import static com.example.thecloudmanagement.Backend.extras;
import static com.example.thecloudmanagement.Backend.open;
import static com.example.thecloudmanagement.Backend.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.example.thecloudmanagement.activity.JoinShopActivity;
import com.example.thecloudmanagement.activity.JoinShop_OkActivity;
import com.example.thecloudmanagement.activity.LoginActivity;
import com.example.thecloudmanagement.activity.NewShop_phoneActivity;
import com.example.thecloudmanagement.activity.No_ShopActivity;
import com.example.thecloudmanagement.activity.SalarySettingActivity;
import com.example.thecloudmanagement.newlyadded.activity.NewMainActivity;
import com.example.thecloudmanagement.newlyadded.activity.SwitchStoreActivity;
import com.example.thecloudmanagement.utils.PreUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import server.BackendServer;

/** An account without a store joins one, or creates one with the wizard. */
@RunWith(RobolectricTestRunner.class)
public class StoreTest {

    /**
     * Phone number of the one account every test acts as; setUp reinserts it with only a name and
     * password p1, so it starts without a store.
     */
    private static final String NEW = "13500000001";
    /**
     * Shared backend from Backend.get(); its rows outlive a test, which is why setUp and the
     * wizard test delete what they create.
     */
    private BackendServer server;

    @Before
    public void setUp() {
        server = Backend.get();
        // Deleting first drops the store code, level and rights an earlier test wrote to this
        // account, so the insert below starts it afresh.
        server.exec("DELETE FROM users WHERE lxfs = ?", NEW);
        server.exec("INSERT INTO users (lxfs, yhxm, password) VALUES (?, '孙七', 'p1')", NEW);
    }

    /** Clicks the row showing text in a list of the popup now on screen, once the list holds it. */
    private static void pick(int listId, String text) throws InterruptedException {
        // A one-element array because the lambda cannot assign a captured local; it carries the
        // matching row out of the wait.
        View[] row = new View[1];
        // The popup's list fills asynchronously, so the search repeats until a row shows the text;
        // rv may still be null on early passes, and if several rows match the last one wins.
        Backend.waitFor(() -> {
            View content = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
            RecyclerView rv = content.findViewById(listId);
            for (int i = 0; rv != null && i < rv.getChildCount(); i++) {
                if (((TextView) rv.getChildAt(i).findViewById(R.id.tv_name)).getText().toString().equals(text)) {
                    row[0] = rv.getChildAt(i);
                }
            }
            return row[0] != null;
        });
        row[0].performClick();
    }

    /**
     * Looks up a view in the most recent popup window, e.g. the region popup's confirm or back
     * button, which the activity's findViewById cannot reach.
     */
    private static View popup(int id) {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id);
    }

    /**
     * Depth-first walk that clicks every TextView whose text equals text, used for a dialog button
     * known only by its label; all matches are clicked, not just the first.
     */
    private static void clickText(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
            root.performClick();
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                clickText(((ViewGroup) root).getChildAt(i), text);
            }
        }
    }

    /**
     * The test account's row as the server now holds it; get(0) throws if the row is gone.
     */
    private Map<String, Object> user() {
        return server.query("SELECT * FROM users WHERE lxfs = ?", NEW).get(0);
    }

    @Test
    public void accountWithoutStoreJoinsOneAndLogsInAgain() throws InterruptedException {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_phone, NEW);
        type(login, R.id.et_password, "p1");
        // The account has no store code, so a successful login is expected to open the no-store
        // screen.
        No_ShopActivity noShop = open(click(login, login.findViewById(R.id.btn_login)), No_ShopActivity.class);
        noShop.findViewById(R.id.rl_joinshop).performClick();
        JoinShopActivity join = open(shadowOf(noShop).getNextStartedActivity(), JoinShopActivity.class);

        // This boss phone owns no store and yields a toast; the next one owns the demo store
        // DEMO01.
        type(join, R.id.et_phone, "13800000001");
        click(join, join.findViewById(R.id.menu_txt));
        assertEquals("该老板名下还没有店铺", ShadowToast.getTextOfLatestToast());
        type(join, R.id.et_phone, "13800000000");
        JoinShop_OkActivity ok = open(click(join, join.findViewById(R.id.menu_txt)), JoinShop_OkActivity.class);

        // Pressing the header button before a store is selected only raises a toast.
        click(ok, ok.findViewById(R.id.menu_txt));
        assertEquals("请选择一个店铺加入", ShadowToast.getTextOfLatestToast());
        RecyclerView rv = ok.findViewById(R.id.rc_joinshop);
        // Stores load from the server asynchronously; exactly one is expected for this boss.
        Backend.waitFor(() -> rv.getChildCount() == 1);
        assertEquals("示例家居体验店", ((TextView) rv.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        // The rights are written before joining so the login that follows the join reads them
        // back; the last assertion checks they reach the QXTS preference.
        server.exec("UPDATE users SET qxts = '允许删除订单' WHERE lxfs = ?", NEW); // the rights the store gives him
        rv.getChildAt(0).findViewById(R.id.rl_select).performClick();
        ok.findViewById(R.id.menu_txt).performClick();
        // The join and the login after it run in the background, so the test waits for the started
        // activity before reading it.
        Backend.waitFor(() -> shadowOf(ok).peekNextStartedActivity() != null);
        assertEquals(NewMainActivity.class.getName(), shadowOf(ok).getNextStartedActivity().getComponent().getClassName());
        // The store code is checked both in the server row and in the saved shopid preference.
        assertEquals("DEMO01", user().get("agent_code"));
        assertEquals("DEMO01", PreUtils.getParam(ok, "shopid", ""));
        assertEquals("允许删除订单", PreUtils.getParam(ok, "QXTS", ""));
    }

    @Test
    public void joinedStoreWhoseLoginAgainIsRefusedLeavesTheJoinScreenOpen() throws InterruptedException {
        // Preferences are seeded as a previous login would leave them; the saved password p0 no
        // longer matches the stored p1, so the re-login after joining fails.
        PreUtils.setParam(ApplicationProvider.getApplicationContext(), "phone", NEW);
        PreUtils.setParam(ApplicationProvider.getApplicationContext(), "pwd", "p0"); // changed since he logged in
        // The join-confirm screen is opened directly with the boss phone as its extra, skipping
        // the login and search steps.
        JoinShop_OkActivity ok = Robolectric.buildActivity(JoinShop_OkActivity.class, extras("phone", "13800000000")).setup().get();
        RecyclerView rv = ok.findViewById(R.id.rc_joinshop);
        Backend.waitFor(() -> rv.getChildCount() == 1);
        rv.getChildAt(0).findViewById(R.id.rl_select).performClick();
        ok.findViewById(R.id.menu_txt).performClick();
        // The join itself succeeds even though the login fails; the wait holds until the store
        // code is recorded and the progress dialog has closed.
        Backend.waitFor(() -> "DEMO01".equals(user().get("agent_code")) && !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(ok.isFinishing());
    }

    @Test
    public void wizardCreatesAStoreWithItsOwner() throws InterruptedException {
        // the boss of a first store opens a second one
        server.exec("DELETE FROM stores WHERE agent_code = 'OLD01'");
        // The boss's first store; it is deleted beforehand in case an earlier run left it behind.
        server.exec("INSERT INTO stores (agent_code, agent_name) VALUES ('OLD01', '北京老店')");
        // In SQL the doubled quotes make qxck hold 'OLD01' with its quotes, the quoted store list
        // the switch screen reads later.
        server.exec("UPDATE users SET agent_code = 'OLD01', yhjb = '老板', qxck = '''OLD01''' WHERE lxfs = ?", NEW);
        PreUtils.setParam(ApplicationProvider.getApplicationContext(), "phone", NEW);
        NewShop_phoneActivity wizard = Robolectric.buildActivity(NewShop_phoneActivity.class).setup().get();
        // Lets the wizard's startup loads finish so the kind and brand lists exist before they are
        // opened.
        Backend.settle();
        wizard.findViewById(R.id.rl_kind).performClick();
        pick(R.id.rc_kind, "家具");
        wizard.findViewById(R.id.rl_brand).performClick();
        pick(R.id.rc_search, "木语家具");
        // Step one done; kind and brand picks decide the brand code and name checked at the end.
        wizard.findViewById(R.id.menu_txt).performClick();

        // Step two refuses to advance without a region.
        click(wizard, wizard.findViewById(R.id.menu_txt));
        assertEquals("请选择店铺所在地区", ShadowToast.getTextOfLatestToast());
        // the place picker opened before a region is chosen searches too (around the located city)
        wizard.findViewById(R.id.ll_salary_dizhi).performClick();
        // The place picker is opened before any region is chosen to show its search still runs; it
        // is closed without confirming, so no attendance place is set yet.
        SalarySettingActivity early = open(shadowOf(wizard).getNextStartedActivity(), SalarySettingActivity.class);
        early.findViewById(R.id.ll_search).performClick();
        View search = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) search.findViewById(R.id.et_search)).setText("科兴");
        search.findViewById(R.id.img_search).performClick();
        Backend.settle();
        early.finish();
        wizard.findViewById(R.id.rl_region).performClick();
        pick(R.id.rc_dizhi, "广东省");
        pick(R.id.rc_dizhi, "深圳市");
        pick(R.id.rc_dizhi, "南山区");
        // Confirming joins the three chosen levels with spaces into the region label.
        popup(R.id.tv_region_ok).performClick();
        assertEquals("广东省 深圳市 南山区", ((TextView) wizard.findViewById(R.id.tv_region)).getText().toString());
        type(wizard, R.id.et_shop_name, "南山家居馆");
        type(wizard, R.id.et_user_name, "孙七");
        wizard.findViewById(R.id.menu_txt).performClick();

        // Step three refuses to advance until both work times are set.
        click(wizard, wizard.findViewById(R.id.menu_txt));
        assertEquals("请设置上下班时间", ShadowToast.getTextOfLatestToast());
        // Each time picker is accepted with its default time through the button labelled 确定.
        for (int id : new int[]{R.id.img_shangban_time, R.id.img_xiaban_time}) {
            wizard.findViewById(id).performClick();
            Dialog picker = ShadowDialog.getLatestDialog();
            clickText(picker.getWindow().getDecorView(), "确定");
        }
        // A last-known GPS fix for the map screen; its latitude of 22.53 later turns up as the
        // store's lat.
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(22.53);
        here.setLongitude(113.93);
        shadowOf((LocationManager) wizard.getSystemService(Activity.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        wizard.findViewById(R.id.ll_salary_dizhi).performClick();
        SalarySettingActivity map = open(shadowOf(wizard).getNextStartedActivity(), SalarySettingActivity.class);
        Backend.settle();
        // Confirming the place closes the map screen, which the next assertion checks.
        map.findViewById(R.id.dizhi_ok).performClick();
        assertTrue(map.isFinishing());

        wizard.findViewById(R.id.menu_txt).performClick();
        // The fourth panel becoming visible marks that the server accepted the new store.
        Backend.waitFor(() -> wizard.findViewById(R.id.ll_four).getVisibility() == View.VISIBLE);
        Map<String, Object> owner = user();
        assertEquals("老板", owner.get("yhjb"));
        // The new store is found through the agent code now on the owner's row.
        Map<String, Object> store = server.query("SELECT * FROM stores WHERE agent_code = ?", owner.get("agent_code")).get(0);
        assertEquals("南山家居馆", store.get("agent_name"));
        assertEquals("MYJJ", store.get("brand_code"));
        assertEquals("木语家具", store.get("brand_name"));
        assertEquals("南山区", store.get("dist"));
        assertEquals(22.53, (Double) store.get("lat"), 0.001);
        // A boss created by the wizard receives this full comma-separated rights list.
        assertEquals("允许删除订单,允许指派安装,允许指派测量,允许操作到货拍照,允许操作送货拍照,允许确认送出", owner.get("qxts"));

        // 切换门店 (with the session's store list) offers both stores
        PreUtils.setParam(ApplicationProvider.getApplicationContext(), "qxck", owner.get("qxck"));
        SwitchStoreActivity stores = Robolectric.buildActivity(SwitchStoreActivity.class).setup().get();
        RecyclerView rv = stores.findViewById(R.id.rc_storelist);
        // Waits until the adapter holds two stores and both rows are laid out, so getChildAt(1)
        // exists.
        Backend.waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 2 && rv.getChildCount() == 2);
        assertEquals("北京老店", ((TextView) rv.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        assertEquals("南山家居馆", ((TextView) rv.getChildAt(1).findViewById(R.id.tv_name)).getText().toString());
        // Removes the first store this test inserted; the store created by the wizard stays in the
        // database.
        server.exec("DELETE FROM stores WHERE agent_code = 'OLD01'");
    }

    /** The wizard's second step filled: 广东省 深圳市 南山区 left through the region popup's button, and both names. */
    private static NewShop_phoneActivity secondStep(int regionButton) throws InterruptedException {
        // Skips the store-kind step without picking anything and fills step two; regionButton
        // decides whether the picked region is kept (tv_region_ok) or dropped (tv_region_back).
        PreUtils.setParam(ApplicationProvider.getApplicationContext(), "phone", NEW);
        NewShop_phoneActivity wizard = Robolectric.buildActivity(NewShop_phoneActivity.class).setup().get();
        wizard.findViewById(R.id.menu_txt).performClick();
        wizard.findViewById(R.id.rl_region).performClick();
        pick(R.id.rc_dizhi, "广东省");
        pick(R.id.rc_dizhi, "深圳市");
        pick(R.id.rc_dizhi, "南山区");
        popup(regionButton).performClick();
        type(wizard, R.id.et_shop_name, "南山家居馆");
        type(wizard, R.id.et_user_name, "孙七");
        return wizard;
    }

    @Test
    public void wizardForgetsARegionLeftUnconfirmed() throws InterruptedException {
        // Leaving the popup by its back button after choosing all three levels gives the same
        // toast as choosing none.
        NewShop_phoneActivity wizard = secondStep(R.id.tv_region_back);
        click(wizard, wizard.findViewById(R.id.menu_txt));
        assertEquals("请选择店铺所在地区", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void wizardWantsTheClockInPlace() throws InterruptedException {
        // With the region confirmed and both times set, the only thing missing is the attendance
        // place, which gives its own toast.
        NewShop_phoneActivity wizard = secondStep(R.id.tv_region_ok);
        wizard.findViewById(R.id.menu_txt).performClick();
        for (int id : new int[]{R.id.img_shangban_time, R.id.img_xiaban_time}) {
            wizard.findViewById(id).performClick();
            clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        }
        click(wizard, wizard.findViewById(R.id.menu_txt));
        assertEquals("请设置考勤地点", ShadowToast.getTextOfLatestToast());
    }
}
