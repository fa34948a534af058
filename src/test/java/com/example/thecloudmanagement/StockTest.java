/*
 * Drives the stock, catalogue, category, owed-goods, order-photo and label-printing screens
 * against the shared backend for store STK01. setUp deletes that store's rows from five tables,
 * reseeds two series, two sub-series under the first, three products and two images of the first
 * product, and writes a boss session to PreUtils. Tests open screens with open(), use click() for
 * actions that end in a toast, a started screen or a finish, tap() for actions that only change
 * views or show a dialog, and list() or rows() to wait for asynchronous lists. Photo steps go
 * through pickImage and Backend's picker answer, and results are checked by querying the server's
 * tables and comparing uploaded bytes with served files.
 */
package com.example.thecloudmanagement;

import static com.example.thecloudmanagement.Backend.answerPicker;
import static com.example.thecloudmanagement.Backend.clearPickerDebounce;
import static com.example.thecloudmanagement.Backend.extras;
import static com.example.thecloudmanagement.Backend.row;
import static com.example.thecloudmanagement.Backend.served;
import static com.example.thecloudmanagement.Backend.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.example.thecloudmanagement.activity.KucunXQActivity;
import com.example.thecloudmanagement.activity.OrderSearchActivity;
import com.example.thecloudmanagement.activity.PrintfBlueListActivity;
import com.example.thecloudmanagement.activity.QRCode_PrintActivity;
import com.example.thecloudmanagement.newlyadded.activity.AddProductNewActivity;
import com.example.thecloudmanagement.newlyadded.activity.CommoditManageyActivity;
import com.example.thecloudmanagement.newlyadded.activity.NewStockManageActivity;
import com.example.thecloudmanagement.newlyadded.activity.OrderSetImagesActivity;
import com.example.thecloudmanagement.newlyadded.activity.OweGoodsActivity;
import com.example.thecloudmanagement.newlyadded.activity.ProductImgEditActivity;
import com.example.thecloudmanagement.newlyadded.activity.StockManageActivity;
import com.example.thecloudmanagement.newlyadded.activity.TypeClassManageActivity;
import com.example.thecloudmanagement.utils.PreUtils;
import com.qmuiteam.qmui.util.QMUIDrawableHelper;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.vondear.rxtools.view.dialog.RxDialogEditSureCancel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import server.BackendServer;

/** Stock, product images, catalogue, categories, owed goods, QR label printing, order photos. */
@RunWith(RobolectricTestRunner.class)
public class StockTest {

    /**
     * Every seeded row carries this store code, so setUp can clear this test's data by store.
     */
    private static final String STORE = "STK01";
    private BackendServer server;
    /**
     * Application context, used to change session preferences in the middle of a test.
     */
    private Context ctx;

    @Before
    public void setUp() {
        server = Backend.get();
        // Only rows of this store are removed from each table.
        for (String table : new String[]{"products", "series", "sub_series", "product_images", "orders"}) {
            server.exec("DELETE FROM " + table + " WHERE agent_code = ?", STORE);
        }
        // Two series: SA-STK (瓷砖), which has the two sub-series below, and SB-STK (地板), which has
        // none.
        server.exec("INSERT INTO series (series_code, series_name, agent_code) VALUES ('SA-STK', '瓷砖', ?), ('SB-STK', '地板', ?)",
                STORE, STORE);
        server.exec("INSERT INTO sub_series (bm, mc, sjbm, agent_code) VALUES ('SA-STK1', '抛光砖', 'SA-STK', ?),"
                + " ('SA-STK2', '仿古砖', 'SA-STK', ?)", STORE, STORE);
        // Prices 120, 80 and 300 with quantities 10, 5 and 2; only STKP1 has productattr "1", and
        // STKP3 sits in SB-STK with no sub-series.
        product("STKP1", "抛光砖", "PG800", "800x800", 120, "10", "SA-STK", "SA-STK1", "1");
        product("STKP2", "仿古砖", "FG600", "600x600", 80, "5", "SA-STK", "SA-STK2", "");
        product("STKP3", "实木地板", "SM01", "1210x165", 300, "2", "SB-STK", "", "");
        // STKP1 gets two images, which the detail gallery and the image editor both expect.
        server.exec("INSERT INTO product_images (agent_code, product_id, image_path) VALUES (?, 'STKP1', 'http://127.0.0.1:1/a.jpg'),"
                + " (?, 'STKP1', 'http://127.0.0.1:1/b.jpg')", STORE, STORE);
        ctx = ApplicationProvider.getApplicationContext();
        PreUtils.setParam(ctx, "shopid", STORE);
        PreUtils.setParam(ctx, "phone", "13800000000");
        PreUtils.setParam(ctx, "name", "体验老板");
        // Boss level, which the detail screen's image-editing action and the photo checks rely on.
        PreUtils.setParam(ctx, "yhjb", "老板");
        PreUtils.setParam(ctx, "agent", "示例家居体验店");
    }

    /**
     * The price goes into type_sales, not product_price, the unit is always 片, and the quantity is
     * stored as text.
     */
    private void product(String id, String name, String code, String size, double price, String num, String series,
                         String xl, String attr) {
        server.exec("INSERT INTO products (product_id, agent_code, product_name, product_code, product_size, product_untl,"
                + " type_sales, product_num, series_code, xl_code, productattr) VALUES (?, ?, ?, ?, ?, '片', ?, ?, ?, ?, ?)",
                id, STORE, name, code, size, price, num, series, xl, attr);
    }

    /**
     * Salesman and customer are fixed, order_date is the database's current date, and deliverySts
     * fills delivery_sts.
     */
    private void order(String code, String deliverySts) {
        server.exec("INSERT INTO orders (order_code, agent_code, ywy, ywy_tel, arr_man, arr_tel, arr_address, order_date,"
                + " delivery_sts) VALUES (?, ?, '体验老板', '13800000000', '孙先生', '13300000009', '示例小区8栋', CURRENT_DATE, ?)",
                code, STORE, deliverySts);
    }

    /**
     * A null intent serves screens that need no extras; Backend.settle runs pending work before
     * the test reads any views.
     */
    private static <T extends Activity> T open(Class<T> screen, Intent intent) throws InterruptedException {
        T a = Robolectric.buildActivity(screen, intent).setup().get();
        Backend.settle();
        return a;
    }

    /**
     * Checks that the started intent targets screen before building it, so a click that opened
     * another screen fails here with both class names.
     */
    private static <T extends Activity> T open(Intent started, Class<T> screen) throws InterruptedException {
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return open(screen, started);
    }

    private static RecyclerView list(Activity a, int id, int rows) throws InterruptedException {
        // Searches from the window's decor view, so views outside the content frame are found too.
        return list(a.getWindow().getDecorView(), id, rows);
    }

    /** The list once it holds rows items (and is laid out). */
    private static RecyclerView list(View root, int id, int rows) throws InterruptedException {
        RecyclerView rv = root.findViewById(id);
        // Waits for an exact item count and, through Math.min(rows, 1), for one laid-out child
        // unless rows is 0; layOut sizes lists whose host never measured them.
        Backend.waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == rows && layOut(rv).getChildCount() >= Math.min(rows, 1));
        // The count is asserted again after the wait so that a mismatch reports both numbers.
        assertEquals(rows, rv.getAdapter().getItemCount());
        return rv;
    }

    /** Lays out a list its host has not sized (a popup's or a dialog's). */
    private static RecyclerView layOut(RecyclerView rv) {
        // Only an unsized list is laid out, at exactly 320 by 600 pixels; after that its height is
        // non-zero, so later calls leave it alone.
        if (rv.getHeight() == 0) {
            rv.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
            rv.layout(0, 0, 320, 600);
        }
        return rv;
    }

    /** Waits until the list shows rows with these names (tv_name), in order. */
    private static RecyclerView rows(Activity a, int id, String... names) throws InterruptedException {
        RecyclerView rv = a.findViewById(id);
        // The laid-out names must equal names exactly and in order, so an extra row, or rows left
        // from an earlier filter, keeps the wait going.
        Backend.waitFor(() -> rv.getAdapter() != null && names(layOut(rv), R.id.tv_name).equals(List.of(names)));
        assertEquals(List.of(names), names(rv, R.id.tv_name));
        return rv;
    }

    /** Texts of the list's first text view of each row, in order. */
    private static List<String> names(RecyclerView rv, int id) {
        List<String> out = new ArrayList<>();
        // Only laid-out children are read, so callers lay the list out first.
        for (int i = 0; i < rv.getChildCount(); i++) {
            out.add(text(rv.getChildAt(i), id));
        }
        return out;
    }

    /** Clicks v and waits for a toast, a started screen or the screen closing; the started screen's intent. */
    private static Intent click(Activity a, View v) throws InterruptedException {
        // A toast left from an earlier step would end the wait at once, so toasts are reset first.
        ShadowToast.reset();
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes clicks again once the looper ran
        while (shadowOf(a).getNextStartedActivity() != null) { // screens started before (a photo picker)
            continue;
        }
        v.performClick();
        // Ends on whichever comes first: a toast, a started screen or the activity finishing.
        Backend.waitFor(() -> ShadowToast.getLatestToast() != null || shadowOf(a).peekNextStartedActivity() != null
                || a.isFinishing());
        // null when the click ended with a toast or a finish rather than a new screen.
        return shadowOf(a).getNextStartedActivity();
    }

    private static String toast() {
        // An empty string when no toast has been shown since the last reset.
        return ShadowToast.getLatestToast() == null ? "" : ShadowToast.getTextOfLatestToast();
    }

    /** Picks one gallery photo through OrderSetImagesActivity's photo tile and dialog. */
    private static byte[] pickImage(Activity a, View tile) throws Exception {
        // The picker debounce is cleared before every tap, since a test may pick several photos in
        // a row.
        clearPickerDebounce();
        tile.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Idling above lets the photo dialog show; its gallery item is then clicked.
        tapItem(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "本地相册");
        // The gallery is started for a result, and that result intent is the one to answer.
        ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        // answerPicker returns the chosen image's bytes, which tests later compare with the served
        // upload.
        return answerPicker(a, started.intent);
    }

    /** Clicks the dialog item showing text (a QMUI menu item handles its own click). */
    private static void tapItem(View dialog, String text) {
        ArrayList<View> found = new ArrayList<>();
        dialog.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // Starts from the first match's parent; found.get(0) throws when no view shows text.
        View item = (View) found.get(0).getParent();
        // Walks up to the nearest ancestor with a click listener; when none has one, the text
        // view's parent is clicked.
        for (View v = item; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.hasOnClickListeners()) {
                item = v;
                break;
            }
        }
        item.performClick();
    }

    /** Picks the item showing text in the list sheet once it is shown (its list laid out first). */
    private static void choose(String text) throws InterruptedException {
        Backend.waitFor(() -> ShadowDialog.getLatestDialog() instanceof QMUIBottomSheet);
        // The sheet's root view holds its list as first child, laid out here so the item views
        // exist.
        tapItem(layOut((RecyclerView) ((QMUIBottomSheet) ShadowDialog.getLatestDialog()).getRootView().getChildAt(0)), text);
    }

    /** The title bar's right action (提交 / 编辑 / the list-grid switch). */
    private static View rightAction(Activity a) {
        // In the title bar, child 2 is the right-hand action and child 1 the title text.
        return findTitleBar(a.findViewById(android.R.id.content)).getChildAt(2);
    }

    private static String title(Activity a) {
        return ((TextView) findTitleBar(a.findViewById(android.R.id.content)).getChildAt(1)).getText().toString();
    }

    /** Whether a view under root shows exactly text. */
    private static boolean shows(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // findViewsWithText matches substrings regardless of case, so each candidate must also
        // equal text exactly and be shown.
        return found.stream().anyMatch(v -> v.isShown() && ((TextView) v).getText().toString().equals(text));
    }

    private static void tap(View v) throws InterruptedException {
        // Idles before the click just as click() does, then settles; used where the click ends in
        // no toast, started screen or finish.
        shadowOf(Looper.getMainLooper()).idle();
        v.performClick();
        Backend.settle();
    }

    private static com.hjq.bar.TitleBar findTitleBar(View v) {
        // Depth-first search returning the first TitleBar found under v, or null when there is
        // none.
        if (v instanceof com.hjq.bar.TitleBar) {
            return (com.hjq.bar.TitleBar) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            com.hjq.bar.TitleBar bar = findTitleBar(((ViewGroup) v).getChildAt(i));
            if (bar != null) {
                return bar;
            }
        }
        return null;
    }

    @Test
    public void stockOverviewListSearchCategoryAndDetail() throws Exception {
        StockManageActivity hub = open(StockManageActivity.class, null);
        // Three products; the stock amount equals price times quantity summed: 120×10 + 80×5 +
        // 300×2 = 2200.
        assertEquals("3", text(hub, R.id.tv_count));
        assertEquals("库存金额:￥2200.00", text(hub, R.id.tv_all_amount));
        click(hub, hub.findViewById(R.id.stb_ruku));
        // The stock-in tile only answers with a toast.
        assertEquals("该功能正在开发中", toast());

        NewStockManageActivity stock = open(click(hub, hub.findViewById(R.id.stb_stock)), NewStockManageActivity.class);
        RecyclerView rows = list(stock, R.id.rc_kucun, 3);
        // The first row is STKP1: quantity 10, price 120.
        assertEquals("库存:(10)", text(rows.getChildAt(0), R.id.tv_count));
        assertEquals("￥120.00", text(rows.getChildAt(0), R.id.tv_money));
        // This filter leaves STKP1 alone, the one product seeded with productattr "1".
        click(stock, stock.findViewById(R.id.tv_cmcp));
        rows(stock, R.id.rc_kucun, "抛光砖");

        // search through the search screen, which hands the text back by EventBus
        OrderSearchActivity search = open(click(stock, stock.findViewById(R.id.rl_search)), OrderSearchActivity.class);
        ((EditText) search.findViewById(R.id.et_search)).setText("地板");
        // The search text reaches the stock screen; the all-products filter then shows STKP3 only.
        click(search, search.findViewById(R.id.tv_search));
        click(stock, stock.findViewById(R.id.tv_qbcp));
        rows(stock, R.id.rc_kucun, "实木地板");

        // category popup: series 瓷砖, sub-series 仿古砖
        stock.findViewById(R.id.tv_fenlei).performClick();
        View pop = latestPopup(stock).getContentView();
        // The left list holds the two series and the right list SA-STK's two sub-series; index 1
        // is 仿古砖, so after OK only STKP2 is listed.
        RecyclerView left = list(pop, R.id.rc_left, 2);
        list(pop, R.id.rc_right, 2).getChildAt(1).performClick();
        pop.findViewById(R.id.tv_ok).performClick();
        rows(stock, R.id.rc_kucun, "仿古砖");
        assertEquals("瓷砖", text(left.getChildAt(0), R.id.tv_name));

        // the grid, then an item's detail with its gallery; the boss may edit its images
        rightAction(stock).performClick();
        RecyclerView grid = list(stock, R.id.rc_kucun, 1);
        assertEquals("仿古砖 FG600 600x600", text(grid.getChildAt(0), R.id.tv_name));
        // a grid item's detail names its product too, which its image editing loads and uploads under
        assertEquals("STKP2", click(stock, grid.getChildAt(0)).getStringExtra("product_id"));
        rightAction(stock).performClick();
        list(stock, R.id.rc_kucun, 1); // back to the list, before the next filter's answer
        click(stock, stock.findViewById(R.id.tv_qbcp));
        // Filtered back to all three products, the first row opens STKP1's detail, titled with its
        // name and size.
        KucunXQActivity detail = open(click(stock, list(stock, R.id.rc_kucun, 3).getChildAt(0)), KucunXQActivity.class);
        assertEquals("抛光砖/800x800", text(detail, R.id.tv_name));
        assertEquals("￥120.00", text(detail, R.id.tv_money));
        // The detail gallery shows both seeded images.
        list(detail, R.id.rc_img, 2);
        // The boss's right action opens the image editor for STKP1.
        Intent edit = click(detail, rightAction(detail));
        assertEquals(ProductImgEditActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("STKP1", edit.getStringExtra("product_id"));
    }

    private static PopupWindow latestPopup(Activity a) throws InterruptedException {
        // The popup shows only after settling; the application's latest popup window is taken, and
        // the test fails when there is none.
        Backend.settle();
        PopupWindow pop = shadowOf((Application) a.getApplicationContext()).getLatestPopupWindow();
        assertNotNull(pop);
        return pop;
    }

    @Test
    public void productImagesDeletedLeaveTheDetailGallery() throws Exception {
        // The detail and the image editor take both the numeric id and product_id.
        Object id = row("SELECT id FROM products WHERE product_id = 'STKP1'").get("id");
        Intent start = extras("id", String.valueOf(id), "product_id", "STKP1");
        ProductImgEditActivity images = open(ProductImgEditActivity.class, start);
        // Deleting the first image answers with a toast.
        click(images, list(images, R.id.rc_img, 2).getChildAt(0).findViewById(R.id.img_delete));
        assertEquals("删除成功", toast());
        KucunXQActivity detail = open(KucunXQActivity.class, start);
        // A reopened detail loads only the image that remains.
        list(detail, R.id.rc_img, 1);
    }

    @Test
    public void detailOfAProductDeletedMeanwhileStaysEmpty() throws Exception {
        Object id = row("SELECT id FROM products WHERE product_id = 'STKP3'").get("id");
        server.exec("DELETE FROM products WHERE product_id = 'STKP3'"); // deleted after the list showed it
        KucunXQActivity detail = open(KucunXQActivity.class, extras("id", String.valueOf(id), "product_id", "STKP3"));
        // Waits, reading the field by reflection, until the detail's answer has arrived before
        // checking that the name stays empty.
        Backend.waitFor(() -> ReflectionHelpers.getField(detail, "kucunXqModel") != null);
        assertEquals("", text(detail, R.id.tv_name));
    }

    @Test
    public void catalogueByCategoryAddAndEditAProduct() throws Exception {
        CommoditManageyActivity goods = open(CommoditManageyActivity.class, null);
        // Three products; the first series is preselected, showing its two products.
        assertEquals("共3个商品", text(goods, R.id.tv_count));
        assertEquals("瓷砖", text(goods, R.id.tv_select_type));
        list(goods, R.id.rc_product, 2);
        // Selecting the second series, 地板, lists STKP3 alone.
        list(goods, R.id.rc_type, 2).getChildAt(1).performClick();
        rows(goods, R.id.rc_product, "实木地板");
        assertEquals("地板", text(goods, R.id.tv_select_type));

        AddProductNewActivity add = open(click(goods, goods.findViewById(R.id.tv_add_product)), AddProductNewActivity.class);
        // The empty form is refused for the name first; once name, code and size are filled, the
        // price is asked for next.
        click(add, add.findViewById(R.id.tv_add_ok));
        assertEquals("请输入商品名称", toast());
        ((EditText) add.findViewById(R.id.et_name)).setText("复合地板");
        ((EditText) add.findViewById(R.id.et_type)).setText("FH02");
        ((EditText) add.findViewById(R.id.et_size)).setText("1218x198");
        click(add, add.findViewById(R.id.tv_add_ok));
        assertEquals("请输入商品价格", toast());
        ((EditText) add.findViewById(R.id.et_price)).setText("158.5");
        ((EditText) add.findViewById(R.id.et_product_untl)).setText("平方");
        // The class picker opens a QMUI bottom sheet, and choosing 地板 sets the series to SB-STK.
        add.findViewById(R.id.tv_class).performClick();
        choose("地板");
        assertEquals("地板", text(add, R.id.tv_class));
        // 继续添加 stores the product and leaves the form open, emptied
        click(add, add.findViewById(R.id.tv_add_agin));
        assertEquals("添加成功", toast());
        assertFalse(add.isFinishing());
        // The three fields are joined, so a single empty string means all three were cleared.
        assertEquals("", text(add, R.id.et_name) + text(add, R.id.et_price) + text(add, R.id.tv_class));
        Map<String, Object> made = row("SELECT * FROM products WHERE agent_code = ? AND product_code = 'FH02'", STORE);
        assertEquals("复合地板", made.get("product_name"));
        // The price typed is stored in type_sales as the number 158.5.
        assertEquals(158.5, made.get("type_sales"));
        assertEquals("平方", made.get("product_untl"));
        assertEquals("SB-STK", made.get("series_code"));

        // A purchase price is set on STKP1, so the edit below can be shown to leave it untouched.
        server.exec("UPDATE products SET product_price = 90 WHERE product_id = 'STKP1'");
        // A freshly opened list counts four products, including the one just added.
        goods = open(CommoditManageyActivity.class, null);
        assertEquals("共4个商品", text(goods, R.id.tv_count));
        RecyclerView products = list(goods, R.id.rc_product, 2);
        // The first product in the 瓷砖 list is STKP1; its edit icon opens the form filled in.
        AddProductNewActivity edit = open(click(goods, products.getChildAt(0).findViewById(R.id.img_edit_product)),
                AddProductNewActivity.class);
        assertEquals("修改商品", title(edit));
        assertEquals("抛光砖", text(edit, R.id.et_name));
        assertEquals("PG800", text(edit, R.id.et_type));
        assertEquals("片", text(edit, R.id.et_product_untl));
        assertEquals("瓷砖", text(edit, R.id.tv_class));
        // the form shows the sale price; saving rewrites the product and keeps its purchase price
        assertEquals("120.0", text(edit, R.id.et_price));
        ((EditText) edit.findViewById(R.id.et_price)).setText("135");
        click(edit, edit.findViewById(R.id.tv_add_ok));
        // Saving an edit closes the form instead of emptying it.
        assertTrue(edit.isFinishing());
        Map<String, Object> edited = row("SELECT * FROM products WHERE product_id = 'STKP1'");
        assertEquals(135.0, edited.get("type_sales"));
        assertEquals(90.0, edited.get("product_price"));
        // Still four products, so the edit updated STKP1 rather than adding one.
        assertEquals(4, server.query("SELECT * FROM products WHERE agent_code = ?", STORE).size());
        // Back on the list screen, 地板 now shows the new product after STKP3.
        list(goods, R.id.rc_type, 2).getChildAt(1).performClick();
        rows(goods, R.id.rc_product, "实木地板", "复合地板");
    }

    @Test
    public void categoriesAddRenameAndDeleteOnlyWhenEmpty() throws Exception {
        TypeClassManageActivity types = open(TypeClassManageActivity.class, null);
        list(types, R.id.rc_typelist, 2);
        types.findViewById(R.id.tv_add_type).performClick();
        // The add button opens a text dialog titled 新增分类.
        RxDialogEditSureCancel dialog = (RxDialogEditSureCancel) ShadowDialog.getLatestDialog();
        assertEquals("新增分类", dialog.getTitleView().getText().toString());
        dialog.getEditText().setText("墙纸");
        // On this dialog the cancel view confirms; the list grows to three with the new category
        // last.
        dialog.getCancelView().performClick();
        RecyclerView rows = list(types, R.id.rc_typelist, 3);
        assertEquals(List.of("瓷砖", "地板", "墙纸"), names(rows, R.id.tv_name));

        rows.getChildAt(2).findViewById(R.id.img_edit).performClick();
        dialog = (RxDialogEditSureCancel) ShadowDialog.getLatestDialog();
        assertEquals("墙纸", dialog.getEditText().getText().toString());
        dialog.getEditText().setText("壁纸");
        dialog.getCancelView().performClick();
        // Renaming answers with no toast, so the wait is on the series table itself.
        Backend.waitFor(() -> !server.query("SELECT * FROM series WHERE agent_code = ? AND series_name = '壁纸'", STORE).isEmpty());

        // 地板 still holds STKP3, so deleting it is refused.
        click(types, list(types, R.id.rc_typelist, 3).getChildAt(1).findViewById(R.id.img_delete));
        assertEquals("请先删除该分类下产品", toast());
        // The renamed category is empty, so it can be deleted, leaving the two seeded series.
        click(types, list(types, R.id.rc_typelist, 3).getChildAt(2).findViewById(R.id.img_delete));
        assertEquals("删除成功", toast());
        assertEquals(List.of("瓷砖", "地板"), names(list(types, R.id.rc_typelist, 2), R.id.tv_name));
    }

    @Test
    public void owedGoodsAreShippedInFullWithPhotos() throws Exception {
        // A partly shipped order with a track whose text the owed list shows.
        order("STK-O1", "部分送出");
        server.exec("INSERT INTO tracks (track_id, track_type, order_code, agent_code, track_content)"
                + " VALUES (NEXT VALUE FOR track_seq, '确认送出', 'STK-O1', ?, '地板少送两箱')", STORE);
        OweGoodsActivity owe = open(OweGoodsActivity.class, null);
        RecyclerView rows = list(owe, R.id.rc_owelist, 1);
        // The row shows the track text as its model and the order's customer as its name.
        assertEquals("地板少送两箱", text(rows.getChildAt(0), R.id.tv_model));
        assertEquals("孙先生", text(rows.getChildAt(0), R.id.tv_name));
        // With QXTS holding this text, the ship button is refused.
        PreUtils.setParam(ctx, "QXTS", "允许操作到货拍照");
        click(owe, rows.getChildAt(0).findViewById(R.id.btn_qrsc));
        assertEquals("你没有权限操作!", toast());
        // the boss's rights as the seed gives them (the session's QXTS)
        PreUtils.setParam(ctx, "QXTS", row("SELECT qxts FROM users WHERE lxfs = '13800000000'").get("qxts"));

        // The owed row's ship button opens the photo screen in 确认送出 mode.
        OrderSetImagesActivity ship = open(click(owe, rows.getChildAt(0).findViewById(R.id.btn_qrsc)), OrderSetImagesActivity.class);
        assertEquals("确认送出", ship.getTitle().toString());
        // The all-sent choice shows in this mode and is hidden for 到货确认.
        assertEquals(View.VISIBLE, ship.findViewById(R.id.ll_isAll).getVisibility());
        // Submitting checks, in this order, for a photo, the all-sent choice and a description.
        click(ship, rightAction(ship));
        assertEquals("还没有上传图片", toast());
        // The list's first item is the photo tile; the picked bytes are kept for the upload check.
        byte[] photo = pickImage(ship, list(ship, R.id.rc_setimg, 1).getChildAt(0));
        click(ship, rightAction(ship));
        assertEquals("请选择货物是否全部送出", toast());
        ship.findViewById(R.id.tv_qbsc).performClick();
        click(ship, rightAction(ship));
        assertEquals("请填写货物送出状况", toast());
        ((EditText) ship.findViewById(R.id.et_model)).setText("余下两箱已送到");
        click(ship, rightAction(ship));
        assertTrue(ship.isFinishing());

        // Submitting marks the order 已送达 and 全部送出.
        Map<String, Object> order = row("SELECT dh_sts, delivery_sts FROM orders WHERE order_code = 'STK-O1'");
        assertEquals("已送达", order.get("dh_sts"));
        assertEquals("全部送出", order.get("delivery_sts"));
        // The upload is tied to its track through track_id, which records the text typed and the
        // session's name.
        Map<String, Object> image = row("SELECT i.image_type, i.image_path, t.track_content, t.track_man FROM images i"
                + " JOIN tracks t ON t.track_id = i.track_id WHERE i.order_code = 'STK-O1'");
        assertEquals("确认送出", image.get("image_type"));
        assertEquals("余下两箱已送到", image.get("track_content"));
        assertEquals("体验老板", image.get("track_man"));
        // The served file holds exactly the picked bytes.
        assertArrayEquals(photo, served(image.get("image_path")));
        OweGoodsActivity none = open(OweGoodsActivity.class, null);
        // With the order fully shipped, the owed list shows its empty hint.
        Backend.waitFor(() -> shows(none.findViewById(R.id.hl_status_hint), "暂无数据"));
        assertTrue(shows(none.findViewById(R.id.hl_status_hint), "暂无数据"));
    }

    @Test
    public void goodsArrivedWithPhotos() throws Exception {
        // The order starts with an empty delivery status.
        order("STK-O2", "");
        // The title extra selects 到货确认 mode.
        OrderSetImagesActivity arrived = open(OrderSetImagesActivity.class, extras("orderCode", "STK-O2", "title", "到货确认"));
        assertEquals(View.GONE, arrived.findViewById(R.id.ll_isAll).getVisibility());
        pickImage(arrived, list(arrived, R.id.rc_setimg, 1).getChildAt(0));
        // After one pick the list holds two items, with the picked photo at index 0.
        RecyclerView photos = list(arrived, R.id.rc_setimg, 2);
        // Deleting that photo brings the list back to the tile alone before the second pick.
        photos.getChildAt(0).findViewById(R.id.img_deletd).performClick();
        list(arrived, R.id.rc_setimg, 1);
        pickImage(arrived, list(arrived, R.id.rc_setimg, 1).getChildAt(0));
        click(arrived, rightAction(arrived));
        assertTrue(arrived.isFinishing());
        assertEquals("等待送货", row("SELECT dh_sts FROM orders WHERE order_code = 'STK-O2'").get("dh_sts"));
        // Only one image is recorded, so the deleted photo was never uploaded.
        assertEquals(1, server.query("SELECT * FROM images i JOIN tracks t ON t.track_id = i.track_id"
                + " WHERE i.order_code = 'STK-O2' AND i.image_type = '到货确认' AND t.track_type = '到货确认'").size());
    }

    @Test
    public void measurementPhotosFinishTheMeasuringService() throws Exception {
        order("STK-O3", "");
        // An open measuring service for the order, with srv_sts '1'.
        server.exec("INSERT INTO services (order_code, srv_type, az_man, az_tel, srv_sts) VALUES ('STK-O3', '测量', '体验老板',"
                + " '13800000000', '1')");
        // The name and phone extras become the customer recorded on the track.
        OrderSetImagesActivity measure = open(OrderSetImagesActivity.class,
                extras("orderCode", "STK-O3", "title", "测量拍照", "name", "孙先生", "phone", "13300000009"));
        // In 测量拍照 mode the description field's hint asks about the measurement.
        assertEquals("请描述测量情况", ((EditText) measure.findViewById(R.id.et_model)).getHint().toString());
        byte[] photo = pickImage(measure, list(measure, R.id.rc_setimg, 1).getChildAt(0));
        ((EditText) measure.findViewById(R.id.et_model)).setText("客厅 5.2x4.1 米");
        click(measure, rightAction(measure));
        assertTrue(measure.isFinishing());
        Map<String, Object> service = row("SELECT srv_sts, srv_result FROM services WHERE order_code = 'STK-O3'");
        // Submitting moves srv_sts from '1' to '2' and stores the description as srv_result.
        assertEquals("2", service.get("srv_sts"));
        assertEquals("客厅 5.2x4.1 米", service.get("srv_result"));
        Map<String, Object> image = row("SELECT i.image_type, i.image_path, t.track_type, t.custname FROM images i"
                + " JOIN tracks t ON t.track_id = i.track_id WHERE i.order_code = 'STK-O3'");
        // The image is typed 测量图, its track 测量, and the customer comes from the extras.
        assertEquals("测量图", image.get("image_type"));
        assertEquals("测量", image.get("track_type"));
        assertEquals("孙先生", image.get("custname"));
        assertArrayEquals(photo, served(image.get("image_path")));
    }

    /** QMUIDrawableHelper draws on one static Canvas, made by the first test that used it (dead in later tests). */
    private static void freshDrawableHelperCanvas() throws ReflectiveOperationException {
        // QMUIDrawableHelper's static field sCanvas holds the shared Canvas.
        Field canvas = QMUIDrawableHelper.class.getDeclaredField("sCanvas");
        Field theUnsafe = sun.misc.Unsafe.class.getDeclaredField("theUnsafe");
        theUnsafe.setAccessible(true);
        sun.misc.Unsafe unsafe = (sun.misc.Unsafe) theUnsafe.get(null);
        // Writes a new Canvas through sun.misc.Unsafe's static field base and offset, which skips
        // the access rules Field.set enforces, such as those on final static fields.
        unsafe.putObject(unsafe.staticFieldBase(canvas), unsafe.staticFieldOffset(canvas), new Canvas());
    }

    @Test
    public void productLabelIsPrintedOnThePairedPrinter() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        // Granting BLUETOOTH_CONNECT lets the app read the adapter and its paired devices.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice printer = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55");
        shadowOf(printer).setName("标签打印机");
        // One bonded printer with a name, which the device list shows.
        shadowOf(adapter).setBondedDevices(Collections.singleton(printer));

        // Label data arrives in the extras; the screen shows the name and the store's name.
        QRCode_PrintActivity print = open(QRCode_PrintActivity.class,
                extras("id", "STKP1", "name", "抛光砖", "type", "PG800", "size", "800x800", "money", "￥120.00"));
        assertEquals("名称:抛光砖", text(print, R.id.tv_name));
        assertEquals("示例家居体验店", text(print, R.id.tv_shopname));
        // Done just before the first print, which draws through QMUIDrawableHelper.
        freshDrawableHelperCanvas();
        // tap() is used because the print button opens the copies dialog instead of a toast or
        // screen.
        tap(print.findViewById(R.id.btn_print));
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok)).performClick();
        Backend.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("请先连接蓝牙打印机", toast());

        // The menu action opens the Bluetooth device list.
        PrintfBlueListActivity blue = open(click(print, print.findViewById(R.id.menu_txt)), PrintfBlueListActivity.class);
        ListView devices = blue.findViewById(R.id.lv_blue);
        // Each list entry is the device name and its address on two lines.
        assertEquals("标签打印机\n00:11:22:33:44:55", devices.getAdapter().getItem(0));
        ShadowToast.reset();
        // Picking the printer connects it and closes the list; the success toast follows
        // asynchronously.
        devices.performItemClick(null, 0, 0);
        assertTrue(blue.isFinishing());
        Backend.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("打印机连接成功", toast());

        tap(print.findViewById(R.id.btn_print));
        Dialog copies = ShadowDialog.getLatestDialog();
        // Two presses on plus raise the copies to 3, so the count starts at 1.
        copies.findViewById(R.id.rl_jia).performClick();
        copies.findViewById(R.id.rl_jia).performClick();
        assertEquals("3", ((EditText) copies.findViewById(R.id.et_count)).getText().toString());
        copies.findViewById(R.id.tv_ok).performClick();
        // The shadow socket's sink yields the bytes the app wrote to the printer.
        InputStream sink = shadowOf(printer.createRfcommSocketToServiceRecord(UUID.randomUUID())).getOutputStreamSink();
        StringBuilder sent = new StringBuilder();
        // Reads byte by byte until a line ending in PRINT 3,1 is complete or read returns -1; the
        // 3 is the copy count chosen above.
        for (int c = 0; c >= 0 && !(c == '\n' && sent.toString().endsWith("PRINT 3,1\r\n")); ) {
            c = sink.read();
            sent.append((char) c);
        }
        // Only the start of the command stream is checked, up to the beginning of the bitmap
        // command.
        assertTrue(sent.toString().startsWith("SIZE 75 mm,50 mm\r\nGAP 2 mm,0 mm\r\nCLS\r\nBITMAP 180,0,73,"));
    }
}
