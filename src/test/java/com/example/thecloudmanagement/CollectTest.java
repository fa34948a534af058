/*
 * Seeds one store's orders and collection records in the backend database and stores that store's
 * code as the "shopid" preference. It then drives the collect-money screen and each screen it
 * opens under Robolectric. Each child activity is built from the intent its parent recorded as
 * started, and results go back through receiveResult with that same intent. The qr helper decodes
 * the displayed QR bitmap with ZXing, so the tests check the payload the code carries, not the
 * label text.
 */
package com.example.thecloudmanagement;

import static com.example.thecloudmanagement.Backend.click;
import static com.example.thecloudmanagement.Backend.clickText;
import static com.example.thecloudmanagement.Backend.list;
import static com.example.thecloudmanagement.Backend.start;
import static com.example.thecloudmanagement.Backend.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.example.thecloudmanagement.newlyadded.activity.AddCustomerActivity;
import com.example.thecloudmanagement.newlyadded.activity.OrderDetailsNewActivity;
import com.example.thecloudmanagement.newlyadded.activity.pay.AmountAnnalActivity;
import com.example.thecloudmanagement.newlyadded.activity.pay.CollectMoneyActivity;
import com.example.thecloudmanagement.newlyadded.activity.pay.FilterActivity;
import com.example.thecloudmanagement.newlyadded.activity.pay.ReceiveQrcodeActivity;
import com.example.thecloudmanagement.newlyadded.activity.pay.SelectClientActivity;
import com.example.thecloudmanagement.newlyadded.activity.pay.SetUpAmountActivity;
import com.example.thecloudmanagement.utils.PreUtils;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import server.BackendServer;

/** Collect money — the payment QR with an amount, picking a client, the collection records and their filter. */
@RunWith(RobolectricTestRunner.class)
public class CollectTest {

    /**
     * Store code used by every seeded row, by the preference and by the assertions, so anything
     * scoped to this store sees only this data.
     */
    private static final String STORE = "CO01";

    /**
     * Runs before each test: deletes this store's orders, inserts two orders for the same
     * salesman, and inserts three collections.
     */
    @Before
    public void setUp() {
        BackendServer server = Backend.get();
        server.exec("DELETE FROM orders WHERE agent_code = ?", STORE);
        server.exec("INSERT INTO orders (order_code, agent_code, arr_man, arr_tel, arr_address, ywy, ywy_tel) VALUES"
                + " ('CO1', ?, '王先生', '13300000081', '阳光小区', '张三', '13700000081'),"
                + " ('CO2', ?, '赵女士', '13300000082', '绿城小区', '张三', '13700000081')", STORE, STORE);
        // Two collections are dated today, and 500 + 300 = 800 gives the first day group. The 200
        // dated 40 days back forms a second group that the month filter later drops.
        server.exec("INSERT INTO collections (order_code, agent_code, col_amount, col_memo, col_date) VALUES"
                + " ('CO1', ?, 500, '订金', CURRENT_DATE), ('CO2', ?, 300, '货款', CURRENT_DATE),"
                + " ('CO1', ?, 200, '尾款', DATEADD(DAY, -40, CURRENT_DATE))", STORE, STORE, STORE);
        Context ctx = ApplicationProvider.getApplicationContext();
        // The QR is expected to carry this value as brand_name, so the preference must be set
        // before any activity starts.
        PreUtils.setParam(ctx, "shopid", STORE);
    }

    /**
     * Copies the bitmap's ARGB pixels row by row, runs them through a luminance source and hybrid
     * binarizer, and decodes with QRCodeReader. This needs a BitmapDrawable on the view, and
     * decoding throws if no code is found.
     */
    private static String qr(ImageView image) throws Exception {
        Bitmap b = ((BitmapDrawable) image.getDrawable()).getBitmap();
        int[] pixels = new int[b.getWidth() * b.getHeight()];
        b.getPixels(pixels, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(b.getWidth(), b.getHeight(), pixels)))).getText();
    }

    @Test
    public void qrWithAmountClientsAndRecords() throws Exception {
        // An empty intent is enough to start the screen, and the first QR carries the amount 0.00.
        CollectMoneyActivity a = start(CollectMoneyActivity.class, new Intent());
        ImageView qr = a.findViewById(R.id.img_qrcode);
        assertTrue(qr(qr).contains("brand_name=" + STORE + "&agent_code=999999999&order_amount=0.00&"));

        // 设置金额: two decimals at most, the amount comes back (1002) and the QR carries it
        click(a.findViewById(R.id.tv_setup_amount));
        // The intent recorded for a result is kept, because receiveResult needs that same intent
        // to route the reply back.
        Intent set = shadowOf(a).getNextStartedActivityForResult().intent;
        SetUpAmountActivity s = start(SetUpAmountActivity.class, set);
        EditText money = s.findViewById(R.id.et_money);
        // A value with three decimals is rejected as a whole and leaves the field empty. Appending
        // a third decimal to 12.34 is dropped instead, so the text stays 12.34.
        money.setText("12.345");
        assertEquals("", money.getText().toString());
        money.setText("12.34");
        money.append("5");
        assertEquals("12.34", money.getText().toString());
        click(s.findViewById(R.id.btn_ok));
        assertEquals(1002, shadowOf(s).getResultCode());
        // Feeding the result back makes the collect screen show 12.34 and rebuild its QR with that
        // amount.
        shadowOf(a).receiveResult(set, 1002, shadowOf(s).getResultIntent());
        assertEquals("12.34", text(a.getWindow().getDecorView(), R.id.tv_money));
        assertTrue(qr(qr).contains("&order_amount=12.34&"));

        // 发送给客户: the store's customers, searched; a row opens its order, 新增客户 a new customer
        click(a.findViewById(R.id.tv_send_client));
        SelectClientActivity c = start(SelectClientActivity.class, shadowOf(a).getNextStartedActivity());
        // Two rows are expected, one per seeded order.
        RecyclerView clients = list(c, R.id.rc_client, 2);
        EditText search = c.findViewById(R.id.et_search);
        search.setText("绿城");
        // Search fires on the keyboard's search action, so setting the text alone would not filter
        // the list.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Results load asynchronously, so this polls until only the matching order remains.
        Backend.waitFor(() -> clients.getAdapter().getItemCount() == 1);
        assertEquals(1, clients.getAdapter().getItemCount());
        View row = clients.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("赵女士", text(row, R.id.tv_name));
        click(row);
        // Tapping the row opens order details with the row's order code, here CO2.
        Intent details = shadowOf(c).getNextStartedActivity();
        assertEquals(OrderDetailsNewActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("CO2", details.getStringExtra("orderCode"));
        clickText(c.getWindow().getDecorView(), "新增客户");
        assertEquals(AddCustomerActivity.class.getName(), shadowOf(c).getNextStartedActivity().getComponent().getClassName());

        // 收款记录: grouped by day with count and sum; the filter (dates only) confirmed with nothing tapped takes the
        // month back, which leaves out the payment of 40 days ago
        click(a.findViewById(R.id.stb_amountlist));
        AmountAnnalActivity r = start(AmountAnnalActivity.class, shadowOf(a).getNextStartedActivity());
        // The older payment makes a second day group, so there are two rows before filtering.
        RecyclerView days = list(r, R.id.rc_shoukuan, 2);
        View today = days.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("2笔", text(today, R.id.tv_count));
        assertEquals("800.00", text(today, R.id.tv_amount));
        clickText(r.getWindow().getDecorView(), "筛选");
        Intent filterIntent = shadowOf(r).getNextStartedActivityForResult().intent;
        FilterActivity f = start(FilterActivity.class, filterIntent);
        // The tag view is hidden, so only the date part of the filter is offered.
        assertEquals(View.GONE, f.findViewById(R.id.tagview).getVisibility());
        click(f.findViewById(R.id.tv_ok));
        // Whatever code and data the filter set are passed back unchanged, so the records screen
        // reloads with the default range.
        shadowOf(r).receiveResult(filterIntent, shadowOf(f).getResultCode(), shadowOf(f).getResultIntent());
        // After the reload only today's group is left, since the 40-day-old payment falls outside
        // the month.
        Backend.waitFor(() -> days.getAdapter().getItemCount() == 1);
        assertEquals(1, days.getAdapter().getItemCount());

        // 收款码: the receiving account is saved by the title bar's 保存
        click(a.findViewById(R.id.stb_receiveqrcode));
        ReceiveQrcodeActivity q = start(ReceiveQrcodeActivity.class, shadowOf(a).getNextStartedActivity());
        ((EditText) q.findViewById(R.id.et_name)).setText("钱收款");
        ((EditText) q.findViewById(R.id.et_phone)).setText("13700000082");
        ((EditText) q.findViewById(R.id.et_agent_name)).setText("示例家居体验店");
        // clickText reports whether it found and clicked a view with that text, so a missing 保存
        // fails here.
        assertTrue(clickText(q.getWindow().getDecorView(), "保存"));
        BackendServer server = Backend.get();
        // Saving is asynchronous, so this polls the table until exactly one row with this phone
        // exists before reading it.
        Backend.waitFor(() -> server.query("SELECT * FROM receive_accounts WHERE arr_tel = '13700000082'").size() == 1);
        Map<String, Object> account = server.query("SELECT * FROM receive_accounts WHERE arr_tel = '13700000082'").get(0);
        assertEquals("钱收款", account.get("arr_man"));
        // The agent code comes from the stored preference, not from any field filled in on the
        // form.
        assertEquals(STORE, account.get("agent_code"));
        assertEquals("示例家居体验店", account.get("card_name"));
    }
}
