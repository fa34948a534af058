/*
 * Exercises the partner-referrer screens end to end against the shared test backend: the list with
 * its filter popup and paging, the detail page, the add and edit form, red envelopes and tags.
 * setUp empties the partner, tag, red-packet and order tables, then seeds store PTN01, its boss
 * and guide, two partners and two orders referred by LI, and writes the preferences the screens
 * read. open launches each activity from the intent the previous screen started, records its
 * controller and settles pending answers; tearDown destroys every recorded controller. clickText,
 * dialogClick, popup and filter reach views inside dialogs and popup windows.
 */
package com.example.thecloudmanagement;

import static com.example.thecloudmanagement.Backend.click;
import static com.example.thecloudmanagement.Backend.list;
import static com.example.thecloudmanagement.Backend.text;
import static com.example.thecloudmanagement.Backend.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.example.thecloudmanagement.activity.AddtuidanActivity;
import com.example.thecloudmanagement.activity.RedEnvelopesActivity;
import com.example.thecloudmanagement.activity.TagActivity;
import com.example.thecloudmanagement.activity.YiyeXQActivity;
import com.example.thecloudmanagement.activity.YiyeguanliActivity;
import com.example.thecloudmanagement.utils.PreUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import server.BackendServer;

/** Partner referrers (异业关怀): browse and filter, add / edit / delete, red envelopes, tags. */
@RunWith(RobolectricTestRunner.class)
public class PartnersTest {

    /**
     * BOSS and QIAN are the store's users; LI and ZHOU are partner phones. BOSS is also the
     * logged-in phone.
     */
    private static final String BOSS = "13300000000", QIAN = "13300000001", LI = "13900000001", ZHOU = "13900000002";
    private BackendServer server;
    /**
     * Every controller open builds, so tearDown can take each one down even when a test fails
     * midway.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() {
        server = Backend.get();
        // These four tables are emptied whole, not by store, so counts such as the single
        // red_packets row are exact.
        for (String table : new String[]{"partners", "partner_tags", "red_packets", "orders"}) {
            server.exec("DELETE FROM " + table);
        }
        server.exec("DELETE FROM users WHERE lxfs IN (?, ?)", BOSS, QIAN);
        server.exec("DELETE FROM stores WHERE agent_code = 'PTN01'");
        // gxf_type and gxf give the thank-you fee used on the detail: 5 of the 10000 order is
        // 500.0.
        server.exec("INSERT INTO stores (agent_code, agent_name, gxf_type, gxf) VALUES ('PTN01', '伙伴测试店', '按比例', '5')");
        server.exec("INSERT INTO users (lxfs, yhxm, agent_code, yhjb) VALUES (?, '孙老板', 'PTN01', '老板'), (?, '钱二', 'PTN01', '导购')", BOSS, QIAN);
        // LI is developed by the boss and ZHOU by the guide 钱二, which the staff filter later tells
        // apart; ZHOU is inserted second, so it sorts first in the newest-first list.
        server.exec("INSERT INTO partners (yhid, agent_code, yhxm, lxfs, design_company, share_type, dz, ywy, ywy_tel)"
                + " VALUES (901, 'PTN01', '李设计', ?, '木工设计室', '设计师', '花园路1号', '孙老板', ?),"
                + " (902, 'PTN01', '周导购', ?, '灯饰城', '异业导购', '', '钱二', ?)", LI, BOSS, ZHOU, QIAN);
        // Both orders have LI as opr_tel, so LI shows two referrals; PT02 carries the 10000 amount
        // behind the 500.0 fee.
        server.exec("INSERT INTO orders (order_code, agent_code, arr_man, arr_tel, arr_address, order_sts, order_amount, opr_tel, ywy, ywy_tel)"
                + " VALUES ('PT01', 'PTN01', '陈客户', '13700000011', '阳光小区', '9', 0, ?, '孙老板', ?),"
                + " ('PT02', 'PTN01', '何客户', '13700000012', '明月小区', '1', 10000, ?, '孙老板', ?)", LI, BOSS, LI, BOSS);
        Context ctx = ApplicationProvider.getApplicationContext();
        PreUtils.setParam(ctx, "shopid", "PTN01");
        // Written as a quoted, comma-separated list of both users' phones.
        PreUtils.setParam(ctx, "qxdj", "'" + BOSS + "','" + QIAN + "'");
        PreUtils.setParam(ctx, "phone", BOSS);
        PreUtils.setParam(ctx, "name", "孙老板");
    }

    @After
    public void tearDown() {
        for (ActivityController<?> c : opened) { // unregisters them from EventBus
            c.pause().stop().destroy();
        }
    }

    private <T extends Activity> T open(Class<T> cls, Intent intent) throws InterruptedException {
        // A null intent means a launch with no extras; otherwise the intent must target cls, so a
        // click that started a different screen fails here.
        if (intent != null) {
            assertEquals(cls.getName(), intent.getComponent().getClassName());
        }
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        opened.add(c);
        // Lets the new screen's first load arrive before the test reads it.
        Backend.settle();
        return c.get();
    }

    /** Clicks the view showing text (or its clickable parent, for list items) inside root. */
    private static boolean clickText(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
            (root.isClickable() ? root : (View) root.getParent()).performClick();
            return true;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (clickText(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Clicks the item or action showing text in the dialog now on screen, once it is laid out. */
    private static void dialogClick(String text) throws InterruptedException {
        boolean[] done = new boolean[1];
        // The assignment inside the condition keeps the click result, so the assert below can name
        // the label that was never found.
        Backend.waitFor(() -> done[0] = clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text));
        assertTrue(text, done[0]);
    }

    private static View popup() {
        // Looked up on every call, so after the menu is reopened the newest popup is the one used.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Opens the filter popup, picks text in the given list once it is there, and confirms. */
    private static void filter(YiyeguanliActivity a, int listId, String text, int rows) throws InterruptedException {
        a.findViewById(R.id.ll_menu).performClick();
        // The popup's options arrive from the backend, so the wait holds until the chosen list has
        // at least one child.
        Backend.waitFor(() -> ((RecyclerView) popup().findViewById(listId)).getChildCount() > 0);
        assertTrue(clickText(popup().findViewById(listId), text));
        popup().findViewById(R.id.tv_ok).performClick();
        // Waits until the main list shows the expected number of rows for the confirmed filter.
        list(a.getWindow().getDecorView(), R.id.rc_yiye, rows);
    }

    private Map<String, Object> partner(String phone) {
        List<Map<String, Object>> rows = server.query("SELECT * FROM partners WHERE lxfs = ?", phone);
        // null rather than an exception when no row matches, so a deletion can be asserted
        // directly.
        return rows.isEmpty() ? null : rows.get(0);
    }

    private YiyeXQActivity openLi() throws InterruptedException {
        YiyeguanliActivity partners = open(YiyeguanliActivity.class, null);
        // Index 1 is LI because ZHOU, inserted later, comes first.
        list(partners.getWindow().getDecorView(), R.id.rc_yiye, 2).getChildAt(1).performClick(); // newest first
        return open(YiyeXQActivity.class, shadowOf(partners).getNextStartedActivity());
    }

    @Test
    public void partnersListFiltersAndOpensOneWithReferredOrders() throws InterruptedException {
        YiyeguanliActivity partners = open(YiyeguanliActivity.class, null);
        View li = list(partners.getWindow().getDecorView(), R.id.rc_yiye, 2).getChildAt(1);
        // Name and phone are joined with two spaces.
        assertEquals("李设计  " + LI, text(li, R.id.tv_name_phone));
        assertEquals("共为我店推荐2单,成交1单", text(li, R.id.tv_count));
        // No birthday is seeded, so the placeholder shows.
        assertEquals("生日:----", text(li, R.id.tv_shengri));

        filter(partners, R.id.rc_type, "设计师", 1);
        // Opening the popup clears the earlier type choice, so this filters by guide alone and
        // leaves ZHOU.
        filter(partners, R.id.rc_yixiang, "钱二", 1);
        assertEquals("周导购  " + ZHOU, text(list(partners.getWindow().getDecorView(), R.id.rc_yiye, 1).getChildAt(0), R.id.tv_name_phone));
        partners.findViewById(R.id.ll_menu).performClick();
        // After reset the full list of two returns, with LI at index 1 again.
        popup().findViewById(R.id.tv_no).performClick(); // 重置: both filters cleared
        list(partners.getWindow().getDecorView(), R.id.rc_yiye, 2).getChildAt(1).performClick();

        YiyeXQActivity detail = open(YiyeXQActivity.class, shadowOf(partners).getNextStartedActivity());
        assertEquals("会员发展人:孙老板", text(detail.getWindow().getDecorView(), R.id.tv_ywy));
        // Counts both orders PT01 and PT02 that name LI as opr_tel.
        assertEquals("2", text(detail.getWindow().getDecorView(), R.id.tv_daidan));
        // The first row is PT02, the order with an amount; its fee follows from the store's 5
        // setting.
        View deal = list(detail.getWindow().getDecorView(), R.id.rc_tuidan, 2).getChildAt(0);
        assertEquals("抢单店铺:伙伴测试店", text(deal, R.id.tv_shop));
        assertEquals("500.0元", text(deal, R.id.tv_ganxie)); // 5% of the 10000 deal
        assertEquals(R.mipmap.img_yichengjiao,
                shadowOf(((ImageView) deal.findViewById(R.id.img_icon)).getDrawable()).getCreatedFromResId());

        detail.findViewById(R.id.ll_callphone).performClick();
        // The phone item queues a dial intent rather than placing a call.
        popup().findViewById(R.id.ll_phone).performClick();
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + LI, dial.getDataString());
    }

    @Test
    public void pullingUpLoadsTheNextPageUntilNoneIsLeft() throws InterruptedException {
        // Adds nine partners, numbered 903 to 911, for eleven in all; a page holds ten, so one
        // pull loads one more and the next finds none.
        for (int i = 3; i <= 11; i++) {
            // Phones run from 13900000113 to 13900000121, all eleven digits and distinct from LI
            // and ZHOU.
            server.exec("INSERT INTO partners (yhid, agent_code, yhxm, lxfs, ywy_tel) VALUES (?, 'PTN01', ?, ?, ?)", 900 + i, "伙伴" + i, "139000001" + (10 + i), QIAN);
        }
        YiyeguanliActivity partners = open(YiyeguanliActivity.class, null);
        RecyclerView rv = list(partners.getWindow().getDecorView(), R.id.rc_yiye, 10);
        Backend.pullUp(partners, rv);
        Backend.waitFor(() -> rv.getAdapter().getItemCount() == 11);
        // Cleared so the wait below ends on the toast of the second pull, not an older one.
        ShadowToast.reset();
        Backend.pullUp(partners, rv);
        Backend.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(11, rv.getAdapter().getItemCount());
        assertEquals("没有更多了", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pullingUpAfterTheFilterIsClosedUnconfirmedStaysFiltered() throws InterruptedException {
        // The nine added partners are all typed 朋友, so a page load that drops the 设计师 filter would
        // bring them in.
        for (int i = 3; i <= 11; i++) {
            server.exec("INSERT INTO partners (yhid, agent_code, yhxm, lxfs, share_type, ywy_tel) VALUES (?, 'PTN01', ?, ?, '朋友', ?)", 900 + i, "伙伴" + i, "139000001" + (10 + i), QIAN);
        }
        YiyeguanliActivity partners = open(YiyeguanliActivity.class, null);
        filter(partners, R.id.rc_type, "设计师", 1);
        partners.findViewById(R.id.ll_menu).performClick(); // opening clears the choice; closing without 确定 keeps the list
        // Dismissed directly, the way a tap outside would, so 确定 is never pressed.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();
        RecyclerView rv = partners.findViewById(R.id.rc_yiye);
        ShadowToast.reset();
        Backend.pullUp(partners, rv);
        // Waits for either the no-more toast or any change in count, so a load that ignores the
        // filter also ends the wait and fails the assert.
        Backend.waitFor(() -> ShadowToast.getLatestToast() != null || rv.getAdapter().getItemCount() != 1);
        assertEquals(1, rv.getAdapter().getItemCount());
    }


    @Test
    public void addPartnerChecksThePhoneAndJoinsTheAddersStore() throws InterruptedException {
        // type 0 opens the form in add mode, as the title check confirms.
        Intent add = new Intent(ApplicationProvider.getApplicationContext(), AddtuidanActivity.class).putExtra("type", 0);
        AddtuidanActivity form = open(AddtuidanActivity.class, add);
        assertEquals("添加推荐人", text(form.getWindow().getDecorView(), R.id.tob_title));
        type(form, R.id.et_name, "吴朋友");
        // Eleven digits is not enough: this number is still rejected and nothing is saved.
        type(form, R.id.et_phone, "12345678901");
        click(form, form.findViewById(R.id.tv_ok));
        assertEquals("请输入正确的电话号码", ShadowToast.getTextOfLatestToast());

        type(form, R.id.et_phone, "13900000003");
        form.findViewById(R.id.rl_type).performClick();
        // The type picker is a dialog whose items appear asynchronously, hence dialogClick rather
        // than a direct click.
        dialogClick("朋友");
        assertEquals("朋友", text(form.getWindow().getDecorView(), R.id.tv_type));
        click(form, form.findViewById(R.id.tv_ok));
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        assertTrue(form.isFinishing());
        Map<String, Object> p = partner("13900000003");
        assertEquals("吴朋友", p.get("yhxm"));
        assertEquals("PTN01", p.get("agent_code"));
        // The adder's stored phone becomes the new partner's ywy_tel, and shopid gives its
        // agent_code.
        assertEquals(BOSS, p.get("ywy_tel"));
    }

    @Test
    public void detailMenuEditsThenDeletesThePartner() throws InterruptedException {
        YiyeXQActivity detail = openLi();
        detail.findViewById(R.id.topbar_right_bgright_button).performClick();
        dialogClick("修改信息");
        // The edit form comes from the intent the menu item started, with the partner's fields
        // filled in, such as its type.
        AddtuidanActivity form = open(AddtuidanActivity.class, shadowOf(detail).getNextStartedActivity());
        assertEquals("设计师", text(form.getWindow().getDecorView(), R.id.tv_type));
        type(form, R.id.et_name, "李大设计");
        click(form, form.findViewById(R.id.tv_ok));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("李大设计", partner(LI).get("yhxm"));
        assertTrue(detail.isFinishing()); // add_tuidan closes the detail too

        detail = openLi();
        // A tag row for LI is added so the deletion must also remove tags, checked at the end.
        server.exec("INSERT INTO partner_tags (tdr_lxfs, ywy_lxfs, label_names) VALUES (?, ?, '老朋友')", LI, BOSS);
        detail.findViewById(R.id.topbar_right_bgright_button).performClick();
        dialogClick("删除");
        // Reset between the two clicks so the wait ends only on the delete answer's toast.
        ShadowToast.reset();
        dialogClick("删除"); // the confirmation's negative action
        Backend.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(null, partner(LI));
        assertTrue(server.query("SELECT * FROM partner_tags").isEmpty());
    }

    @Test
    public void redEnvelopeNeedsAnAmountAndShowsInTheDetail() throws InterruptedException {
        YiyeXQActivity detail = openLi();
        // No envelopes exist yet, so the total shows 0.00.
        assertEquals("0.00", text(detail.getWindow().getDecorView(), R.id.tv_hongbao));
        detail.findViewById(R.id.ll_hongbao).performClick();
        RedEnvelopesActivity red = open(RedEnvelopesActivity.class, shadowOf(detail).getNextStartedActivity());
        click(red, red.findViewById(R.id.tv_ok));
        assertEquals("请输入发送的红包金额", ShadowToast.getTextOfLatestToast());
        // A zero amount is refused with the same toast as an empty one.
        type(red, R.id.et_money, "0.00");
        click(red, red.findViewById(R.id.tv_ok));
        assertEquals("请输入发送的红包金额", ShadowToast.getTextOfLatestToast());

        // 88.8 is stored and shown back with two decimals as 88.80.
        type(red, R.id.et_money, "88.8");
        type(red, R.id.et_beizhu, "谢谢介绍");
        click(red, red.findViewById(R.id.tv_ok));
        assertTrue(red.isFinishing());
        Map<String, Object> row = server.query("SELECT * FROM red_packets").get(0);
        assertEquals(LI, row.get("rev_tel"));
        assertEquals("李设计", row.get("rev_man"));
        assertEquals("谢谢介绍", row.get("bound_memo"));
        View rec = list(detail.getWindow().getDecorView(), R.id.rc_hongbao, 1).getChildAt(0); // fahongbao reloads
        // The list row, the total and the count all reflect the single envelope just sent.
        assertEquals("88.80", text(rec, R.id.tv_money));
        assertEquals("88.80", text(detail.getWindow().getDecorView(), R.id.tv_hongbao_heji));
        assertEquals("(1)", text(detail.getWindow().getDecorView(), R.id.tv_hongbaoi_count));
    }

    @Test
    public void redEnvelopeRefusesAnAmountThatIsNoNumber() throws InterruptedException {
        YiyeXQActivity detail = openLi();
        detail.findViewById(R.id.ll_hongbao).performClick();
        RedEnvelopesActivity red = open(RedEnvelopesActivity.class, shadowOf(detail).getNextStartedActivity());
        // A lone dot cannot be read as a number; it gets the same toast and no row is written.
        type(red, R.id.et_money, ".");
        click(red, red.findViewById(R.id.tv_ok));
        assertEquals("请输入发送的红包金额", ShadowToast.getTextOfLatestToast());
        assertTrue(server.query("SELECT * FROM red_packets").isEmpty());
    }

    @Test
    public void tagsArePickedInOrderAndShownOnTheDetail() throws InterruptedException {
        server.exec("INSERT INTO partner_tags (tdr_lxfs, ywy_lxfs, label_names) VALUES (?, ?, '老朋友')", LI, BOSS);
        YiyeXQActivity detail = openLi();
        // A seeded tag exists, so the empty-tag image is hidden and one tag is listed.
        assertEquals(View.GONE, detail.findViewById(R.id.img_tag_null).getVisibility());
        list(detail.getWindow().getDecorView(), R.id.rc_tag, 1);
        detail.findViewById(R.id.rl_addtag).performClick();
        TagActivity tags = open(TagActivity.class, shadowOf(detail).getNextStartedActivity());
        // The picker lists six tags, with 老朋友 already selected.
        RecyclerView all = list(tags.getWindow().getDecorView(), R.id.rc_tag, 6);
        assertTrue(clickText(all, "老朋友")); // was chosen: now off
        assertTrue(clickText(all, "需回访"));
        assertTrue(clickText(all, "高意向"));
        // The top-bar menu text saves the selection and closes the picker.
        click(tags, tags.findViewById(R.id.menu_txt));
        assertTrue(tags.isFinishing());
        // Tags are joined with | in the order they were picked, and the unpicked 老朋友 is gone.
        assertEquals("需回访|高意向", server.query("SELECT label_names FROM partner_tags WHERE tdr_lxfs = ?", LI).get(0).get("label_names"));
        RecyclerView shown = list(detail.getWindow().getDecorView(), R.id.rc_tag, 2); // add_tag reloads
        // The detail keeps the same order: 需回访 first.
        assertEquals("需回访", text(shown.getChildAt(0), R.id.btn_tag));
    }
}
