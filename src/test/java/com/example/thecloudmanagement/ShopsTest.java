/*
 * Exercises store switching, subscription payment and the store QR code against the backend, with
 * a 老板 session on store DEMO01 whose qxck lists DEMO01 and S9001. setUp empties wx_orders and
 * upserts S9001 with a name and brand, so the store list has two rows. The tests check that a
 * tapped store becomes current and restarts the main screen, that only 老板 opens the new-store
 * wizard, that paying leaves an unpaid order without touching expiry and refuses a changed price,
 * that continue is offered only before expiry, and that the QR code is saved as a decodable image
 * and offered for sharing, or neither when it did not load.
 */
package com.example.thecloudmanagement;

import static com.example.thecloudmanagement.Backend.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.example.thecloudmanagement.activity.NewShop_phoneActivity;
import com.example.thecloudmanagement.activity.QRcodeActivity;
import com.example.thecloudmanagement.newlyadded.activity.AppPaymentActivity;
import com.example.thecloudmanagement.newlyadded.activity.NewMainActivity;
import com.example.thecloudmanagement.newlyadded.activity.SwitchStoreActivity;
import com.example.thecloudmanagement.utils.PreUtils;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.vondear.rxtools.RxSPTool;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import server.BackendServer;

/** Switch the current store, renew the subscription with WeChat Pay, the store QR code. */
@RunWith(RobolectricTestRunner.class)
public class ShopsTest {

    private BackendServer server;
    private Context ctx;

    @Before
    public void setUp() {
        server = Backend.get();
        // Old orders are dropped so the payment test can read the first wx_orders row and count
        // exactly one.
        server.exec("DELETE FROM wx_orders");
        // MERGE with KEY updates S9001 when it exists and inserts it otherwise, so repeated setUp
        // calls leave one row.
        server.exec("MERGE INTO stores (agent_code, agent_name, brand_name) KEY (agent_code) VALUES ('S9001', '南山分店', 'MYJJ')");
        ctx = ApplicationProvider.getApplicationContext();
        PreUtils.setParam(ctx, "shopid", "DEMO01");
        // qxck is kept as the quoted, comma-separated code list it is; the store list shows these
        // two stores.
        PreUtils.setParam(ctx, "qxck", "'DEMO01','S9001'");
        PreUtils.setParam(ctx, "phone", "13800000000");
        PreUtils.setParam(ctx, "agent", "示例家居体验店");
        // yhjb 老板 is the level the new-store wizard requires; the tests change it per case.
        PreUtils.setParam(ctx, "yhjb", "老板");
    }

    /**
     * Accepts at least rows items and needs that many children attached, so getChildAt up to rows
     * − 1 returns a view.
     */
    private static RecyclerView list(Activity a, int id, int rows) throws InterruptedException {
        RecyclerView rv = a.findViewById(id);
        Backend.waitFor(() -> rv.getAdapter().getItemCount() >= rows && rv.getChildCount() >= rows);
        return rv;
    }

    /**
     * Resets toasts, clicks, and waits for a new toast, so the caller reads the toast of this
     * click; a click that shows no toast never satisfies the wait.
     */
    private static void click(Activity a, int id) throws InterruptedException {
        ShadowToast.reset();
        a.findViewById(id).performClick();
        Backend.waitFor(() -> ShadowToast.getLatestToast() != null);
    }

    /**
     * The int extra type is the only launch input the payment screen gets here; the tests use 0
     * and 1.
     */
    private static Intent payment(int type) {
        return new Intent().putExtra("type", type);
    }

    @Test
    public void tappedStoreBecomesCurrentAndMainScreenRestarts() throws InterruptedException {
        SwitchStoreActivity a = Robolectric.buildActivity(SwitchStoreActivity.class).setup().get();
        RecyclerView rv = list(a, R.id.rc_storelist, 2);
        // Row 0 is the current store DEMO01, row 1 is S9001 with the name setUp gave it.
        assertEquals("DEMO01", text(rv.getChildAt(0), R.id.tv_code));
        assertEquals("南山分店", text(rv.getChildAt(1), R.id.tv_name));

        // Tapping S9001 restarts NewMainActivity with FLAG_ACTIVITY_CLEAR_TASK and copies its
        // code, name and brand into the session.
        rv.getChildAt(1).performClick();
        Intent main = shadowOf(a).getNextStartedActivity();
        assertEquals(NewMainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals("S9001", PreUtils.getParam(ctx, "shopid", ""));
        assertEquals("南山分店", PreUtils.getParam(ctx, "agent", ""));
        assertEquals("MYJJ", PreUtils.getParam(ctx, "BRAND_NAME", ""));
    }

    @Test
    public void onlyTheBossOpensTheNewStoreWizard() throws InterruptedException {
        PreUtils.setParam(ctx, "yhjb", "导购");
        SwitchStoreActivity a = Robolectric.buildActivity(SwitchStoreActivity.class).setup().get();
        // A 导购 only gets the refusal toast and no activity starts.
        click(a, R.id.ll_new_shop);
        assertEquals("你没有权限！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());

        // The same screen starts the wizard once the level is 老板 again, so the level is read at
        // click time, not at creation.
        PreUtils.setParam(ctx, "yhjb", "老板");
        a.findViewById(R.id.ll_new_shop).performClick();
        Backend.settle(); // ButterKnife takes clicks again once the main looper has run
        assertEquals(NewShop_phoneActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void payingForAPlanLeavesAnUnpaidWeChatOrder() throws InterruptedException {
        // VDAYS, kept through RxSPTool, drives the 30-day message asserted below.
        RxSPTool.putInt(ctx, "VDAYS", 30);
        // Expiry is read before paying to show later that an unpaid order leaves it unchanged.
        Object expiry = server.query("SELECT expire_date FROM stores WHERE agent_code = 'DEMO01'").get(0).get("expire_date");
        AppPaymentActivity a = Robolectric.buildActivity(AppPaymentActivity.class, payment(0)).setup().get();
        assertEquals("您好，您的使用期限还有30天到期!", ((TextView) a.findViewById(R.id.tv_end_date)).getText().toString());
        // Paying with no plan selected only toasts.
        click(a, R.id.tv_pay);
        assertEquals("您还没有选择", ShadowToast.getTextOfLatestToast());

        // Six plans are listed; row 1 is 3 months at 269.
        RecyclerView rv = list(a, R.id.rc_paylist, 6);
        assertEquals("3个月", text(rv.getChildAt(1), R.id.tv_time));
        assertEquals("269", text(rv.getChildAt(1), R.id.tv_amount));
        rv.getChildAt(1).performClick();
        // Selecting shows the row's img_is_select marker; the wait keeps the pay click from
        // running before the selection is applied.
        Backend.waitFor(() -> rv.getChildAt(1).findViewById(R.id.img_is_select).getVisibility() == View.VISIBLE);
        ShadowToast.reset();
        a.findViewById(R.id.tv_pay).performClick();
        // The order row shows the backend took the request; settle lets the screen handle the
        // answer before the checks.
        Backend.waitFor(() -> !server.query("SELECT id FROM wx_orders").isEmpty());
        Backend.settle();

        Map<String, Object> order = server.query("SELECT * FROM wx_orders").get(0);
        assertEquals("3", order.get("buy_month"));
        // fee is the price times 100: 269 gives 26900; buy_month is stored as the string "3" and
        // trade_state stays NOTPAY.
        assertEquals(26900, order.get("fee"));
        assertEquals("NOTPAY", order.get("trade_state"));
        // Expiry is unchanged while the order is unpaid.
        assertEquals(expiry, server.query("SELECT expire_date FROM stores WHERE agent_code = 'DEMO01'").get(0).get("expire_date"));
        // the WeChat app is absent: nothing opens, no toast, the screen stays
        assertNull(shadowOf(a).getNextStartedActivity());
        assertNull(ShadowToast.getLatestToast());
        assertTrue(!a.isFinishing());

        // the price changed since the list was loaded: the backend makes no order for the old price
        server.exec("UPDATE pay_plans SET product_price = 279 WHERE sjgn = 'CRM' AND buy_month = '3'");
        // finally restores the price to 269 even when the click's wait or an assertion fails, so
        // later tests see the original plan.
        try {
            click(a, R.id.tv_pay);
        } finally {
            server.exec("UPDATE pay_plans SET product_price = 269 WHERE sjgn = 'CRM' AND buy_month = '3'");
        }
        // The refused order toasts 订单提交异常 and adds no row: wx_orders still holds one.
        assertEquals("订单提交异常", ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.query("SELECT id FROM wx_orders").size());
    }

    /** Collects the strings posted on EventBus. */
    public static class Events {
        final List<String> got = new ArrayList<String>();

        @Subscribe
        public void onEvent(String event) {
            got.add(event);
        }
    }

    @Test
    public void continueIsOfferedOnlyBeforeExpiryAndResumesTheLogin() throws InterruptedException {
        // VDAYS 0 counts as expired: the message asks for renewal and tv_jixu is hidden.
        RxSPTool.putInt(ctx, "VDAYS", 0);
        AppPaymentActivity expired = Robolectric.buildActivity(AppPaymentActivity.class, payment(1)).setup().get();
        assertEquals("您好，您的使用期限已到期，请续费。", ((TextView) expired.findViewById(R.id.tv_end_date)).getText().toString());
        assertEquals(View.GONE, expired.findViewById(R.id.tv_jixu).getVisibility());

        // With 5 days left continue is offered; the subscriber is registered before the click and
        // removed in finally, so it never outlives the test.
        RxSPTool.putInt(ctx, "VDAYS", 5);
        AppPaymentActivity a = Robolectric.buildActivity(AppPaymentActivity.class, payment(1)).setup().get();
        Events events = new Events();
        EventBus.getDefault().register(events);
        try {
            a.findViewById(R.id.tv_jixu).performClick();
            Backend.settle();
        } finally {
            EventBus.getDefault().unregister(events);
        }
        // Continue posts pay_login and closes the payment screen.
        assertTrue(events.got.contains("pay_login"));
        assertTrue(a.isFinishing());
    }

    /** The gallery entry MediaStore makes of a saved picture: Robolectric's image decoder can't read the file to make one. */
    @Implements(MediaStore.Images.Media.class)
    public static class ShadowGallery {
        @Implementation
        protected static String insertImage(ContentResolver cr, String imagePath, String name, String description) {
            return imagePath;
        }
    }

    @Test
    @Config(shadows = ShadowGallery.class)
    public void storeQrCodeIsShownSavedAndOfferedForSharing() throws Exception {
        // The saved picture is expected at DCIM/QR.JPEG in external storage; the directory is
        // created first so the write has a place to go.
        File saved = new File(Environment.getExternalStorageDirectory(), "DCIM/QR.JPEG");
        saved.getParentFile().mkdirs();
        QRcodeActivity a = Robolectric.buildActivity(QRcodeActivity.class).setup().get();
        assertEquals("示例家居体验店", ((TextView) a.findViewById(R.id.tv_name)).getText().toString());
        ImageView qr = a.findViewById(R.id.img_QR);
        // The QR bitmap arrives asynchronously; the wait holds until the image view has a
        // drawable, which must be a bitmap.
        Backend.waitFor(() -> qr.getDrawable() != null);
        assertTrue(qr.getDrawable() instanceof BitmapDrawable);

        click(a, R.id.ll_save);
        assertEquals("图片已保存至相册", ShadowToast.getTextOfLatestToast());
        assertTrue(saved.length() > 0);
        // The saved file is read with ImageIO and its ARGB pixels fed to ZXing's QR reader through
        // a luminance source and hybrid binarizer; the decoded text must carry agent_code DEMO01.
        BufferedImage image = ImageIO.read(saved);
        int[] pixels = image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth());
        String content = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(image.getWidth(), image.getHeight(), pixels)))).getText();
        assertEquals("pages/index/index?agent_code=DEMO01", content);

        // Sharing opens a sheet, in which each of the two targets must appear exactly once by its
        // text.
        a.findViewById(R.id.ll_fenxiang).performClick();
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        for (String target : new String[]{"微信好友", "微信朋友圈"}) {
            ArrayList<View> found = new ArrayList<View>();
            sheet.findViewsWithText(found, target, View.FIND_VIEWS_WITH_TEXT);
            assertEquals(1, found.size());
        }
    }

    @Test
    public void qrCodeThatDidNotLoadIsNeitherSavedNorShared() throws Exception {
        // shopid NONE makes the QR load fail, and settle lets that failure finish before the
        // buttons are tried.
        PreUtils.setParam(ctx, "shopid", "NONE");
        QRcodeActivity a = Robolectric.buildActivity(QRcodeActivity.class).setup().get();
        Backend.settle();
        // Saving then toasts 保存失败, and sharing opens no dialog at all.
        click(a, R.id.ll_save);
        assertEquals("保存失败", ShadowToast.getTextOfLatestToast());
        a.findViewById(R.id.ll_fenxiang).performClick();
        assertNull(ShadowDialog.getLatestDialog());
    }
}
