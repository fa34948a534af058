package com.example.thecloudmanagement;

import static com.example.thecloudmanagement.Backend.clearPickerDebounce;
import static com.example.thecloudmanagement.Backend.click;
import static com.example.thecloudmanagement.Backend.dialog;
import static com.example.thecloudmanagement.Backend.extras;
import static com.example.thecloudmanagement.Backend.pullUp;
import static com.example.thecloudmanagement.Backend.row;
import static com.example.thecloudmanagement.Backend.text;
import static com.example.thecloudmanagement.Backend.type;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.example.thecloudmanagement.activity.GuanlianActivity;
import com.example.thecloudmanagement.activity.GuanlianShopActivity;
import com.example.thecloudmanagement.activity.ImaVIdeo_listActivity;
import com.example.thecloudmanagement.activity.ImgRelevancyActivity;
import com.example.thecloudmanagement.activity.MineSiteActivity;
import com.example.thecloudmanagement.activity.MusecVideoActivity;
import com.example.thecloudmanagement.activity.OrderSearchActivity;
import com.example.thecloudmanagement.activity.PictureSellActivity;
import com.example.thecloudmanagement.activity.PostedImagActivity;
import com.example.thecloudmanagement.activity.PostedTextActivity;
import com.example.thecloudmanagement.activity.TemplateActivity;
import com.example.thecloudmanagement.apiservice.Api;
import com.example.thecloudmanagement.model.KucunModel;
import com.example.thecloudmanagement.newlyadded.activity.ProductImgEditActivity;
import com.example.thecloudmanagement.utils.PreUtils;
import com.example.thecloudmanagement.utils.TimeUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.vondear.rxtools.view.dialog.RxDialogSure;
import com.vondear.rxtools.view.dialog.RxDialogSureCancel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import server.BackendServer;

/** Case videos: browse and filter, the swipe feed, publishing with music, editing, linked products. */
@RunWith(RobolectricTestRunner.class)
public class CasesTest {

    /**
     * BOSS is the phone setUp signs in with. WU is a salesman of the own store DEMO01, re-created
     * for every test. OTHER is the agent code of a second store of the same brand.
     */
    private static final String BOSS = "13800000000", WU = "13700000001", OTHER = "CASE02";
    private BackendServer server;

    @Before
    public void setUp() {
        server = Backend.get();
        // Tables are emptied wholesale so that counts such as 2, 20 or 0 in list() are exact.
        server.exec("DELETE FROM sell_pics");
        server.exec("DELETE FROM products");
        server.exec("DELETE FROM series");
        server.exec("DELETE FROM product_images");
        // The user and the store are deleted before they are inserted, so a repeated setUp does
        // not leave duplicates. WU's name 吴九 is what a case row shows as "@吴九".
        server.exec("DELETE FROM users WHERE lxfs = ?", WU);
        server.exec("DELETE FROM stores WHERE agent_code = ?", OTHER);
        server.exec("INSERT INTO stores (agent_code, agent_name, brand_name) VALUES (?, '示例家居二店', '示例家居')", OTHER);
        server.exec("INSERT INTO users (lxfs, yhxm, agent_code, yhjb) VALUES (?, '吴九', 'DEMO01', '导购')", WU);
        Context ctx = ApplicationProvider.getApplicationContext();
        // These are the preferences the screens read for the signed-in user: own store DEMO01,
        // phone BOSS and rank 老板. Tests that need a salesman overwrite yhjb with 导购 before opening
        // a screen. 示例家居 is the brand_name of both stores, so the brand scope covers both.
        PreUtils.setParam(ctx, "shopid", "DEMO01");
        PreUtils.setParam(ctx, "phone", BOSS);
        PreUtils.setParam(ctx, "yhjb", "老板");
        PreUtils.setParam(ctx, "BRAND_NAME", "示例家居");
        // music previews and the feed's player open URLs the stand-in does not serve as media
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
    }

    /** A case of store by author; its id. */
    private int sell(String store, String author, String name, String housetype, String audited, String video) {
        // add_time is today's date at 10:00. short_path gets the video string plus ".jpg", and
        // full_path and download_url both get the video string, so a test that passes a URL from
        // vod() gets a downloadable video.
        server.exec("INSERT INTO sell_pics (agent_code, lxfs, pic_name, housetype, isaudit, add_time, short_path, full_path,"
                + " download_url) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)", store, author, name, housetype, audited,
                TimeUtils.getNowTime() + " 10:00", video + ".jpg", video, video);
        // The id is read back as the table's highest pic_id, so it is only right while no other
        // insert into sell_pics runs between these two statements.
        return (Integer) server.query("SELECT MAX(pic_id) AS id FROM sell_pics").get(0).get("id");
    }

    /**
     * Unlike Backend.open, this checks no component class and does not settle the looper, and the
     * intent may be null (PictureSellActivity is opened that way).
     */
    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Unlike Backend.list, this also accepts zero rows: the child check is getChildCount() >=
     * min(rows, 1), so list(a, id, 0) returns once the adapter reports 0. The list must already
     * exist, since it is looked up once before waiting.
     */
    private static RecyclerView list(Activity a, int id, int rows) throws InterruptedException {
        RecyclerView rv = a.findViewById(id);
        Backend.waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == rows && rv.getChildCount() >= Math.min(rows, 1));
        // If waitFor ran out (500 rounds of 20 ms) this fails with the expected and actual counts.
        assertEquals(rows, rv.getAdapter().getItemCount());
        return rv;
    }

    /** Clicks the (clickable holder of the) view showing exactly text under root. */
    private static void tap(View root, String text) {
        // The view is clicked directly, without idling the looper afterwards, so the caller waits
        // for whatever the click posts.
        holder(root, text).performClick();
    }

    private static View holder(View root, String text) {
        // Idling first lets a dialog or sheet whose show was posted attach and inflate before it
        // is searched.
        shadowOf(Looper.getMainLooper()).idle();
        layOut(root);
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches by containment, ignoring case, so "删除" would also match
        // "删除成功". The filter below keeps only exact matches, and get() throws if none is found.
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        View v = found.stream().filter(f -> ((TextView) f).getText().toString().equals(text)).findFirst().get();
        // Row labels are often not clickable themselves, so the search climbs to the nearest
        // clickable ancestor, such as the row's item view, and that is what receives the click.
        while (!v.isClickable()) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** Lays out lists the host has not sized (a QMUI bottom sheet's list, before its slide-in). */
    private static void layOut(View v) {
        // A RecyclerView with zero height binds no rows, so text inside it cannot be found. It is
        // given a fixed 320×470 px size here. A list that already has a height falls to the
        // ViewGroup branch and only has its children searched.
        if (v instanceof RecyclerView && v.getHeight() == 0) {
            v.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(470, View.MeasureSpec.EXACTLY));
            v.layout(0, 0, 320, 470);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                layOut(((ViewGroup) v).getChildAt(i));
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static <T> T field(Object o, String name) throws ReflectiveOperationException {
        // getDeclaredField only sees fields declared on the object's own class, not inherited
        // ones. The unchecked cast means a wrong type fails at the caller's assignment.
        java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return (T) f.get(o);
    }

    /** Opens the case filter, taps the chips and confirms; waits for the reloaded list. */
    private static void filter(PictureSellActivity a, int... chips) throws Exception {
        RecyclerView rv = a.findViewById(R.id.rc_picture_sell);
        // The reload is detected by the adapter being replaced, not by its count, because a filter
        // can leave the count unchanged (1 before and 1 after).
        RecyclerView.Adapter<?> before = rv.getAdapter();
        // ll_menu shows the popup, and only then is popWindow read for its content view.
        a.findViewById(R.id.ll_menu).performClick();
        View pop = ((PopupWindow) field(a, "popWindow")).getContentView();
        // Chips are tapped in the order given. With none, filter(cases) just opens and confirms,
        // which the first test shows brings back the own store.
        for (int chip : chips) {
            pop.findViewById(chip).performClick();
        }
        pop.findViewById(R.id.tv_ok).performClick();
        Backend.waitFor(() -> rv.getAdapter() != before);
        // Settling lets any follow-up request sent after the new adapter is set be answered before
        // the caller counts rows.
        Backend.settle();
    }

    /** Drags the finger over the refresh layout by dy (up when negative). */
    private static void drag(View layout, float dy) {
        long t = SystemClock.uptimeMillis();
        // The start height keeps the whole drag on the layout: dy = -400 moves 600 → 400 → 200,
        // and dy = 400 moves 100 → 300 → 500.
        float y = dy < 0 ? 600 : 100;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, y, 0));
        // The moves are 50 ms apart, so the gesture has a time span rather than being
        // instantaneous.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, y + dy / 2, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 100, y + dy, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 100, y + dy, 0));
    }

    /** Chooses 从相册选择 in the sheet just opened and answers the gallery with file. */
    private static void pick(Activity a, File file) throws ReflectiveOperationException {
        // PictureSelector ignores a start within 800 ms of the previous one, and that time is
        // shared by every test in the JVM, so it is cleared before each pick.
        clearPickerDebounce();
        tap(dialog(), "从相册选择");
        // Other started-for-result intents are discarded until the one with request code 188,
        // whose intent receives the answer. If none is left, getNextStartedActivityForResult
        // returns null and the loop throws.
        ShadowActivity.IntentForResult picker = shadowOf(a).getNextStartedActivityForResult();
        while (picker.requestCode != 188) {
            picker = shadowOf(a).getNextStartedActivityForResult();
        }
        // Path, real path and compress path all point at the file, so whichever one the screen
        // reads leads to the same bytes.
        LocalMedia media = new LocalMedia();
        media.setPath(file.getPath());
        media.setRealPath(file.getPath());
        media.setCompressPath(file.getPath());
        shadowOf(a).receiveResult(picker.intent, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
    }

    /** Stores bytes on the video host as the app's upload does; the file's URL. */
    private static String vod(String name, byte[] bytes) throws IOException {
        // The form part is named "file" and typed video/mp4, and the call runs synchronously on
        // the test thread, so no looper idling is needed.
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", name, RequestBody.create(MediaType.parse("video/mp4"), bytes)).build();
        try (okhttp3.Response r = new OkHttpClient().newCall(new Request.Builder().url(Api.VIDEO_API + "/vod/upload")
                .post(body).build()).execute()) {
            return Api.VIDEO_API + "/" + r.body().string();
        }
    }

    /**
     * This takes a full URL, whereas Backend.served prefixes Api.BASE_API, because the stored
     * full_path and short_path values are whole URLs.
     */
    private static byte[] served(String url) throws IOException {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    @Test
    public void casesListByScopeAndFilterAndTheBossAuditsAndDeletes() throws Exception {
        // There are two own-store cases: WU's unaudited 三居 case and the boss's audited 二居 case.
        // OTHER gets one audited and one unaudited case.
        int wus = sell("DEMO01", WU, "三居客厅", "三居", "F", "v1");
        int boss = sell("DEMO01", BOSS, "二居餐厅", "二居", "T", "v2");
        sell(OTHER, "", "二店样板间", "三居", "T", "v3");
        sell(OTHER, "", "二店未审核", "三居", "F", "v4");
        PictureSellActivity cases = open(PictureSellActivity.class, null);
        RecyclerView rv = list(cases, R.id.rc_picture_sell, 2); // the own store's, newest first
        // Index 1 is WU's case because the boss's, inserted later, comes first. The boss's row is
        // already audited, so its audit button is hidden.
        View wuRow = rv.getChildAt(1);
        assertEquals("三居客厅", text(wuRow, R.id.tv_miaoshu));
        assertEquals("@吴九", text(wuRow, R.id.tv_name));
        assertEquals(View.GONE, rv.getChildAt(0).findViewById(R.id.btn_audit).getVisibility());

        wuRow.findViewById(R.id.btn_audit).performClick();
        RxDialogSureCancel audit = (RxDialogSureCancel) ShadowDialog.getLatestDialog();
        // click(Activity, View) resets the toast and waits for one, so the assertion below reads
        // the audit's answer and not an older toast.
        click(cases, audit.getSureView());
        assertEquals("审核成功", ShadowToast.getTextOfLatestToast());
        assertEquals("T", row("SELECT isaudit FROM sell_pics WHERE pic_id = ?", wus).get("isaudit"));

        // These two chips narrow the own store's two cases down to the 三居 one.
        filter(cases, R.id.tv_huxing3, R.id.tv_date3);
        rv = list(cases, R.id.rc_picture_sell, 1);
        assertEquals("三居客厅", text(rv.getChildAt(0), R.id.tv_miaoshu));
        filter(cases, R.id.tv_code2); // other stores show only audited cases, without the row menu
        rv = list(cases, R.id.rc_picture_sell, 1);
        assertEquals("二店样板间", text(rv.getChildAt(0), R.id.tv_miaoshu));
        assertEquals(View.GONE, rv.getChildAt(0).findViewById(R.id.img_menu).getVisibility());
        // The brand scope gives 3 rows: WU's (audited just above), the boss's and 二店样板间. 二店未审核
        // stays out, and without the earlier audit WU's case would be missing too.
        filter(cases, R.id.tv_code3); // the brand: both stores' audited cases
        list(cases, R.id.rc_picture_sell, 3);

        filter(cases); // opening the filter goes back to the own store
        rv = list(cases, R.id.rc_picture_sell, 2);
        rv.getChildAt(0).findViewById(R.id.img_menu).performClick();
        Backend.settle();
        View menu = rv.getChildAt(0).findViewById(R.id.rl_menu);
        assertEquals(View.VISIBLE, menu.getVisibility());
        // getNextStartedActivity consumes the intent, so the next click's wait is not satisfied by
        // this edit screen. The extra imgid carries the id as a string.
        Intent edit = click(cases, menu.findViewById(R.id.img_redact));
        assertEquals(PostedTextActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(String.valueOf(boss), edit.getStringExtra("imgid"));
        Intent link = click(cases, menu.findViewById(R.id.img_gouwu));
        assertEquals(ImgRelevancyActivity.class.getName(), link.getComponent().getClassName());
        menu.findViewById(R.id.img_delete).performClick();
        ((RxDialogSureCancel) ShadowDialog.getLatestDialog()).getCancelView().performClick(); // labelled 确定
        // The list is looked up again because the screen may set a new adapter after the delete.
        Backend.waitFor(() -> cases.<RecyclerView>findViewById(R.id.rc_picture_sell).getAdapter().getItemCount() == 1);
        assertTrue(server.query("SELECT * FROM sell_pics WHERE pic_id = ?", boss).isEmpty());
    }

    @Test
    public void onlyTheBossAuditsAndMorePagesLoadOnPullUp() throws Exception {
        // 21 cases are one more than the first page of 20, so exactly one more row arrives on the
        // first pull-up.
        for (int i = 1; i <= 21; i++) {
            sell("DEMO01", WU, "案例" + i, "", "F", "v" + i);
        }
        // The rank must be set before the screen opens, so that rows render for a salesman and
        // hide the audit button.
        PreUtils.setParam(ApplicationProvider.getApplicationContext(), "yhjb", "导购");
        PictureSellActivity cases = open(PictureSellActivity.class, null);
        RecyclerView rv = list(cases, R.id.rc_picture_sell, 20);
        assertEquals("案例21", text(rv.getChildAt(0), R.id.tv_miaoshu));
        assertEquals(View.GONE, rv.getChildAt(0).findViewById(R.id.btn_audit).getVisibility());
        // Scrolling to the last row and settling lets the refresh layout accept the upward drag as
        // a load-more rather than as a scroll of the list.
        rv.scrollToPosition(19);
        Backend.settle();
        drag(cases.findViewById(R.id.refresh), -400);
        Backend.waitFor(() -> rv.getAdapter().getItemCount() == 21);
        assertEquals(21, rv.getAdapter().getItemCount());
        // The toast is reset so that only the second pull-up's answer can end the wait.
        ShadowToast.reset();
        rv.scrollToPosition(20);
        Backend.settle();
        drag(cases.findViewById(R.id.refresh), -400);
        Backend.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("没有更多了", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void feedOpensAtTheTappedCaseAndSavesItsVideo() throws Exception {
        // The bytes are not a playable video; setUp's media info provider lets the feed's player
        // accept the URL anyway, and only a byte-for-byte copy is checked.
        byte[] video = "not really an mp4".getBytes();
        String url = vod("case.mp4", video);
        sell("DEMO01", WU, "第一个", "", "T", url);
        sell("DEMO01", WU, "第二个", "", "T", url);
        PictureSellActivity cases = open(PictureSellActivity.class, null);
        Intent next = click(cases, list(cases, R.id.rc_picture_sell, 2).getChildAt(1));
        assertEquals(ImaVIdeo_listActivity.class.getName(), next.getComponent().getClassName());
        // The tapped row's index travels as the int extra position, and the feed opens at that
        // case.
        assertEquals(1, next.getIntExtra("position", -1));

        ImaVIdeo_listActivity feed = open(ImaVIdeo_listActivity.class, next);
        RecyclerView rv = list(feed, R.id.rc_picture_sell, 2);
        View page = rv.getChildAt(0);
        assertEquals("@示例家居体验店", text(page, R.id.tv_name));
        page.findViewById(R.id.img_share).performClick();
        ShadowToast.reset();
        // tap() does not idle after clicking, but this toast is shown synchronously, so it can be
        // asserted right away.
        tap(dialog(), "微信好友");
        assertEquals("功能暂无开通", ShadowToast.getTextOfLatestToast());

        // Saving writes the downloaded video into the download folder of external storage.
        File folder = new File(Environment.getExternalStorageDirectory(), "download");
        page.findViewById(R.id.img_share).performClick();
        ShadowToast.reset();
        tap(dialog(), "保存");
        Backend.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        File[] saved = folder.listFiles((dir, name) -> name.endsWith(".mp4"));
        // The last listed .mp4 file is the one compared with the uploaded bytes.
        assertArrayEquals(video, Files.readAllBytes(saved[saved.length - 1].toPath()));
    }

    @Test
    public void pullingTheFeedDownReloadsIt() throws Exception {
        String url = vod("case.mp4", "not really an mp4".getBytes());
        sell("DEMO01", WU, "第一个", "", "T", url);
        PictureSellActivity cases = open(PictureSellActivity.class, null);
        ImaVIdeo_listActivity feed = open(ImaVIdeo_listActivity.class,
                click(cases, list(cases, R.id.rc_picture_sell, 1).getChildAt(0)));
        list(feed, R.id.rc_picture_sell, 1);
        // The second case is added only after the feed has shown one row, so the 2 rows below can
        // only come from the pull-down's reload.
        sell("DEMO01", WU, "第二个", "", "T", url);
        drag(feed.findViewById(R.id.refresh), 400);
        list(feed, R.id.rc_picture_sell, 2);
    }

    @Test
    public void publishAVideoAfterChoosingMusic() throws Exception {
        PictureSellActivity cases = open(PictureSellActivity.class, null);
        // Waiting for 0 rows makes sure the list's first request was answered before the publish
        // button is used.
        list(cases, R.id.rc_picture_sell, 0);
        Intent start = click(cases, cases.findViewById(R.id.tob_menu));
        assertEquals(PostedImagActivity.class.getName(), start.getComponent().getClassName());
        PostedImagActivity post = open(PostedImagActivity.class, start);
        // Publishing without a video is refused by a toast, before any request is sent.
        click(post, post.findViewById(R.id.menu_txt));
        assertEquals("请选择要发布的视频", ShadowToast.getTextOfLatestToast());

        // pick a video in the gallery: the picker's answer is a file the test writes
        post.findViewById(R.id.img_video).performClick();
        File file = new File(post.getCacheDir(), "case.mp4");
        Files.write(file.toPath(), "video bytes".getBytes());
        // The frame makes the retriever answer for this path, so the screen can take a cover image
        // from a file that is not a real video.
        ShadowMediaMetadataRetriever.addFrame(DataSource.toDataSource(file.getPath()), 0,
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)); // its first frame becomes the cover
        pick(post, file);
        Intent music = shadowOf(post).getNextStartedActivity();
        assertEquals(MusecVideoActivity.class.getName(), music.getComponent().getClassName());
        assertEquals(file.getPath(), music.getStringExtra("video_url"));
        // The music screen's intent is read with getNextStartedActivity; clearing the rest leaves
        // nothing that could end the later click(post, …) wait early.
        shadowOf(post).clearNextStartedActivities();

        // music grouped by type; the tapped one plays and can be used; mixing this (not real) video fails
        MusecVideoActivity musec = open(MusecVideoActivity.class, music);
        RecyclerView rv = list(musec, R.id.rc_music, 5);
        assertEquals("小夜曲", text(rv.getChildAt(0), R.id.tv_music)); // 古典 comes first
        rv.getChildAt(0).performClick();
        Backend.settle();
        View used = rv.getChildAt(0).findViewById(R.id.ll_select);
        assertEquals(View.VISIBLE, used.getVisibility());
        used.performClick();
        // The mix is reported asynchronously, so the wait requires an RxDialogSure that is
        // actually showing.
        Backend.waitFor(() -> ShadowDialog.getLatestDialog() instanceof RxDialogSure && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("合成失败", ((RxDialogSure) ShadowDialog.getLatestDialog()).getTitleView().getText().toString());
        ((RxDialogSure) ShadowDialog.getLatestDialog()).getSureView().performClick();
        // This finishes the music screen synchronously, and the post screen's label already shows
        // the chosen video.
        musec.findViewById(R.id.menu_txt).performClick(); // 跳过: the video keeps its own sound
        assertTrue(musec.isFinishing());
        assertEquals("已选择视频，点击重新选择", text(post.getWindow().getDecorView(), R.id.tv_video));

        type(post.getWindow().getDecorView(), R.id.et_miaoshu, "新中式客厅实景");
        click(post, post.findViewById(R.id.menu_txt));
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        assertTrue(post.isFinishing());
        // This is the only case row, since setUp emptied the table: the boss is its author, and it
        // is unaudited (F) even though the boss posted it.
        Map<String, Object> made = row("SELECT * FROM sell_pics");
        assertEquals("新中式客厅实景", made.get("pic_name"));
        assertEquals(BOSS, made.get("lxfs"));
        assertEquals("F", made.get("isaudit"));
        // full_path holds the uploaded video's URL, and its bytes match what the test wrote.
        assertArrayEquals("video bytes".getBytes(), served((String) made.get("full_path")));
        assertTrue(((String) made.get("short_path")).endsWith(".jpg"));
        assertTrue(served((String) made.get("short_path")).length > 0);
        assertEquals("新中式客厅实景", text(list(cases, R.id.rc_picture_sell, 1).getChildAt(0), R.id.tv_miaoshu)); // "posted_ok"
    }

    @Test
    public void editACaseWithATemplateAndCheckThePhone() throws Exception {
        // The case starts with house number 3-2-502 and buyer phone 13911112222, which the edit
        // form splits into its fields.
        int id = sell("DEMO01", WU, "旧描述", "三居", "F", "v1");
        server.exec("UPDATE sell_pics SET house_number = '3-2-502', buyers_tel = '13911112222' WHERE pic_id = ?", id);
        PostedTextActivity edit = open(PostedTextActivity.class, extras("imgid", String.valueOf(id)));
        View form = edit.getWindow().getDecorView();
        // The form fills in after the case's request is answered, so the wait is on the
        // description arriving.
        Backend.waitFor(() -> text(form, R.id.et_miaoshu).equals("旧描述"));
        assertEquals("三居", text(form, R.id.tv_huxing));
        assertEquals("502", text(form, R.id.et_menpai3));
        assertEquals("请输入预算金额", ((EditText) edit.findViewById(R.id.et_jiawei)).getHint().toString());

        Intent template = click(edit, edit.findViewById(R.id.btn_model));
        TemplateActivity pick = open(TemplateActivity.class, template);
        click(pick, pick.findViewById(R.id.menu_txt));
        // Confirming with no template chosen is refused with this toast.
        assertEquals("请选择一个模板", ShadowToast.getTextOfLatestToast());
        list(pick, R.id.rc_model, 5).getChildAt(1).findViewById(R.id.rl_select).performClick();
        pick.findViewById(R.id.menu_txt).performClick();
        assertTrue(pick.isFinishing());
        assertEquals("安逸、简约、清新", text(form, R.id.et_miaoshu));
        assertEquals(MineSiteActivity.class.getName(),
                click(edit, edit.findViewById(R.id.rl_xiaoqu)).getComponent().getClassName());

        // A 7-digit phone is rejected before saving, while an empty phone is accepted and saved as
        // "".
        type(form, R.id.et_phone, "1391111");
        click(edit, edit.findViewById(R.id.menu_txt));
        assertEquals("请输入正确的手机号码！", ShadowToast.getTextOfLatestToast());
        type(form, R.id.et_phone, "");
        // With the middle part cleared, the house number is saved from its remaining parts: 3,
        // empty, 502 becomes "3-502".
        type(form, R.id.et_menpai2, "");
        type(form, R.id.et_jiawei, "6000");
        click(edit, edit.findViewById(R.id.menu_txt));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        Map<String, Object> saved = row("SELECT * FROM sell_pics WHERE pic_id = ?", id);
        assertEquals("安逸、简约、清新", saved.get("pic_name"));
        assertEquals("3-502", saved.get("house_number"));
        assertEquals("", saved.get("buyers_tel"));

        // the new price falls in the 5000-8000 band of the list's filter
        PictureSellActivity cases = open(PictureSellActivity.class, null);
        list(cases, R.id.rc_picture_sell, 1);
        // Nothing falls in the tv_jiawei1 band, but the saved 6000 shows under tv_jiawei2.
        filter(cases, R.id.tv_jiawei1);
        list(cases, R.id.rc_picture_sell, 0);
        filter(cases, R.id.tv_jiawei2);
        list(cases, R.id.rc_picture_sell, 1);
    }

    @Test
    public void aClearedBudgetIsSavedAsNone() throws Exception {
        int id = sell("DEMO01", WU, "旧描述", "三居", "F", "v1");
        // The budget is set directly on the row, so the form opens with 6000 and the test can
        // clear it.
        server.exec("UPDATE sell_pics SET pic_price = '6000' WHERE pic_id = ?", id);
        PostedTextActivity edit = open(PostedTextActivity.class, extras("imgid", String.valueOf(id)));
        View form = edit.getWindow().getDecorView();
        Backend.waitFor(() -> text(form, R.id.et_jiawei).equals("6000"));
        type(form, R.id.et_jiawei, "");
        click(edit, edit.findViewById(R.id.menu_txt));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals("0", row("SELECT pic_price FROM sell_pics WHERE pic_id = ?", id).get("pic_price"));
    }

    @Test
    public void linkAStockProductAndPublishItToTheMall() throws Exception {
        // The case has no linked products yet, so the links screen shows its empty view img_null.
        int pic = sell("DEMO01", WU, "客厅", "", "T", "v1");
        server.exec("INSERT INTO products (agent_code, product_name, product_code, type_sales) VALUES"
                + " ('DEMO01', '遮光窗帘', 'ZG-01', 268), ('DEMO01', '纱帘', 'SL-02', 128)");
        ImgRelevancyActivity links = open(ImgRelevancyActivity.class, extras("imgid", String.valueOf(pic)));
        Backend.waitFor(() -> links.findViewById(R.id.img_null).getVisibility() == View.VISIBLE);
        links.findViewById(R.id.menu_txt).performClick();
        // holder() finds the sheet's clickable entry, and click(Activity, View) waits for the
        // started screen.
        Intent choose = click(links, holder(dialog(), "选择已有产品"));
        assertEquals(GuanlianActivity.class.getName(), choose.getComponent().getClassName());

        GuanlianActivity stock = open(GuanlianActivity.class, choose);
        list(stock, R.id.rc_kucun, 2);
        Intent search = click(stock, stock.findViewById(R.id.tob_menu));
        OrderSearchActivity box = open(OrderSearchActivity.class, search);
        // An empty search is refused by a toast, without closing the search box.
        click(box, box.findViewById(R.id.tv_search));
        assertEquals("请输入搜索类容", ShadowToast.getTextOfLatestToast());
        type(box.getWindow().getDecorView(), R.id.et_search, "窗帘");
        box.findViewById(R.id.tv_search).performClick();
        assertTrue(box.isFinishing());
        // The stock list reloads with the search term; only 遮光窗帘 contains 窗帘, so one row remains.
        RecyclerView rv = list(stock, R.id.rc_kucun, 1);
        click(stock, rv.getChildAt(0).findViewById(R.id.tv_add));
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        // The counter on rl_addcailiao counts the products added so far; pressing it finishes the
        // stock screen.
        assertEquals("1", text(stock.findViewById(R.id.rl_addcailiao), R.id.tv_count));
        stock.findViewById(R.id.rl_addcailiao).performClick();
        assertTrue(stock.isFinishing());

        rv = list(links, R.id.rc_guanlian, 1); // reloaded on "add_guanlian"
        assertEquals("遮光窗帘", text(rv.getChildAt(0), R.id.tv_name));
        // The price comes from type_sales 268 and is shown with one decimal.
        assertEquals("￥268.0", text(rv.getChildAt(0), R.id.tv_jiage));
        Backend.waitFor(() -> text(links.getWindow().getDecorView(), R.id.tv_time).equals("09:00 - 18:00"));
        assertEquals("示例路1号", text(links.getWindow().getDecorView(), R.id.tv_dizhi));

        Intent mall = click(links, rv.getChildAt(0).findViewById(R.id.img_shop));
        assertEquals("DEMO01", mall.getStringExtra("jzfw_id"));
        GuanlianShopActivity shop = open(GuanlianShopActivity.class, mall);
        RecyclerView goods = list(shop, R.id.rc_guanlian, 3);
        click(shop, shop.findViewById(R.id.menu_txt));
        assertEquals("没有选择要发布的产品", ShadowToast.getTextOfLatestToast());
        goods.getChildAt(1).performClick();
        click(shop, shop.findViewById(R.id.menu_txt));
        assertEquals("已发布到商城", ShadowToast.getTextOfLatestToast());
        // The sales row of this case records the chosen goods' id.
        assertEquals("G1002", row("SELECT goods_id FROM sales WHERE pic_id = ?", pic).get("goods_id"));
    }

    @Test
    public void stockSearchAfterALoadMoreShowsWhatItFindsFromTheFirstPage() throws Exception {
        // SYSTEM_RANGE(1, 20) generates 20 rows named 纱帘1 … 纱帘20. Together with 遮光窗帘 that makes 21
        // products, one more than the first page.
        server.exec("INSERT INTO products (agent_code, product_name, product_code, type_sales) SELECT 'DEMO01', '纱帘' || x,"
                + " 'SL-' || x, 128 FROM SYSTEM_RANGE(1, 20) r (x)");
        server.exec("INSERT INTO products (agent_code, product_name, product_code, type_sales) VALUES ('DEMO01', '遮光窗帘', 'ZG-01', 268)");
        GuanlianActivity stock = open(GuanlianActivity.class, extras("imgid", "1"));
        list(stock, R.id.rc_kucun, 20);
        // pullUp scrolls to the end and drags up, which loads the 21st product as a second page.
        pullUp(stock, (RecyclerView) stock.findViewById(R.id.rc_kucun));
        list(stock, R.id.rc_kucun, 21);
        OrderSearchActivity box = open(OrderSearchActivity.class, click(stock, stock.findViewById(R.id.tob_menu)));
        type(box.getWindow().getDecorView(), R.id.et_search, "窗帘");
        box.findViewById(R.id.tv_search).performClick();
        // The search has one match, so the list must be exactly 1 row: the result replaces the 21
        // loaded rows rather than being appended or paged from the old offset.
        assertEquals("遮光窗帘", text(list(stock, R.id.rc_kucun, 1).getChildAt(0), R.id.tv_name));
    }

    @Test
    public void stockImageTheServerTurnsAwayIsNotShownOnItsRow() throws Exception {
        server.exec("INSERT INTO products (agent_code, product_name, product_code, type_sales) VALUES ('DEMO01', '遮光窗帘', 'ZG-01', 268)");
        GuanlianActivity stock = open(GuanlianActivity.class, extras("imgid", "1"));
        // Tapping the row's image opens the sheet that pick() answers below.
        list(stock, R.id.rc_kucun, 1).getChildAt(0).findViewById(R.id.img_icon).performClick();
        File photo = new File(stock.getCacheDir(), "curtain.png");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        String upload = Api.KUNCUN_IMG_API;
        // Api.KUNCUN_IMG_API is static and shared by every test in the JVM, so the finally block
        // restores it whether or not the wait throws.
        Api.KUNCUN_IMG_API = upload.replace("UE0035", "GONE"); // a procedure the server does not have
        try {
            ShadowToast.reset();
            pick(stock, photo);
            Backend.waitFor(() -> ShadowToast.getLatestToast() != null);
        } finally {
            Api.KUNCUN_IMG_API = upload;
        }
        assertEquals("上传失败", ShadowToast.getTextOfLatestToast());
        // The row in the screen's model keeps its empty image after the failed upload.
        assertEquals("", ((KucunModel) field(stock, "kucunModel")).getRows().get(0).getProduct_image());
    }

    @Test
    public void typeInEditAndDeleteLinkedProductsOnlyWithTheRight() throws Exception {
        int pic = sell("DEMO01", WU, "客厅", "", "T", "v1");
        ImgRelevancyActivity links = open(ImgRelevancyActivity.class, extras("imgid", String.valueOf(pic)));
        Backend.waitFor(() -> links.findViewById(R.id.img_null).getVisibility() == View.VISIBLE);
        links.findViewById(R.id.menu_txt).performClick();
        holder(dialog(), "添加新产品").performClick();
        // The new-product form lives in a PopupWindow field, not a dialog, so its content is
        // reached by reflection.
        View pop = ((PopupWindow) field(links, "phonePopupWindow")).getContentView();
        assertEquals("添加新产品", text(pop, R.id.tv_title));
        type(pop, R.id.et_miaoshu, "定制窗帘");
        type(pop, R.id.et_xinghao, "DZ-9");
        type(pop, R.id.et_guige, "2.8米");
        type(pop, R.id.et_jiage, "399");
        click(links, pop.findViewById(R.id.tv_ok));
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        RecyclerView rv = list(links, R.id.rc_guanlian, 1);
        assertEquals("DZ-9", text(rv.getChildAt(0), R.id.tv_xinghao));

        rv.getChildAt(0).findViewById(R.id.img_icon).performClick(); // a new image for the product
        File photo = new File(links.getCacheDir(), "curtain.png");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        pick(links, photo);
        // The sales row is polled because the upload and the following update are answered on
        // OkHttp's thread; the test then compares the served bytes.
        Backend.waitFor(() -> !row("SELECT product_image FROM sales WHERE pic_id = ?", pic).get("product_image").equals(""));
        assertArrayEquals(new byte[]{1, 2, 3}, served((String) row("SELECT product_image FROM sales").get("product_image")));

        while (shadowOf(links).getNextStartedActivity() != null) { // the picker start is not an answer to wait for
            continue;
        }
        // A row click opens the same popup in edit mode, prefilled with the saved price.
        rv.getChildAt(0).performClick(); // edit
        pop = ((PopupWindow) field(links, "phonePopupWindow")).getContentView();
        assertEquals("修改产品", text(pop, R.id.tv_title));
        assertEquals("399", text(pop, R.id.et_jiage));
        type(pop, R.id.et_jiage, "459");
        click(links, pop.findViewById(R.id.tv_ok));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("459", row("SELECT sale_price FROM sales WHERE pic_id = ?", pic).get("sale_price"));

        // a salesman who is not the case's author sees the links read-only
        PreUtils.setParam(ApplicationProvider.getApplicationContext(), "phone", "13700000009");
        // A new phone, with the rank lowered to salesman, makes this user neither the case's
        // author nor the boss.
        PreUtils.setParam(ApplicationProvider.getApplicationContext(), "yhjb", "导购");
        ImgRelevancyActivity other = open(ImgRelevancyActivity.class, extras("imgid", String.valueOf(pic)));
        View first = list(other, R.id.rc_guanlian, 1).getChildAt(0);
        assertEquals(View.GONE, other.findViewById(R.id.menu_txt).getVisibility());
        assertEquals(View.GONE, first.findViewById(R.id.img_shop).getVisibility());

        // the author deletes it with a long press
        PreUtils.setParam(ApplicationProvider.getApplicationContext(), "phone", WU);
        // yhjb is still 导购 here, so being the case's author alone is what enables the long-press
        // delete.
        ImgRelevancyActivity author = open(ImgRelevancyActivity.class, extras("imgid", String.valueOf(pic)));
        list(author, R.id.rc_guanlian, 1).getChildAt(0).performLongClick();
        ShadowToast.reset();
        // The sheet's 删除 entry is tapped after the toast is reset, so the wait below ends only on
        // the delete's answer.
        tap(dialog(), "删除");
        Backend.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertTrue(server.query("SELECT * FROM sales WHERE pic_id = ?", pic).isEmpty());
    }

    @Test
    public void createAProductToLinkAndOpenItsImages() throws Exception {
        int pic = sell("DEMO01", WU, "客厅", "", "T", "v1");
        // There are two series for the store, and only S1 has a sub-series. Neither has products
        // yet.
        server.exec("INSERT INTO series (series_code, series_name, agent_code) VALUES ('S1', '窗帘', 'DEMO01'), ('S2', '墙纸', 'DEMO01')");
        server.exec("INSERT INTO sub_series (bm, mc, sjbm, agent_code) VALUES ('S1A', '布艺', 'S1', 'DEMO01')");
        Intent intent = extras("imgid", String.valueOf(pic));
        GuanlianActivity stock = open(GuanlianActivity.class, intent);
        // The stock list starts empty, so tv_add is used to create the product directly.
        list(stock, R.id.rc_kucun, 0);
        stock.findViewById(R.id.tv_add).performClick();
        View form = dialog();
        assertEquals("新增产品", text(form, R.id.tv_bianji));
        type(form, R.id.et_name, "卷帘");
        type(form, R.id.et_xinghao, "JL-1");
        type(form, R.id.et_jiage, "99.5");
        // The cleared purchase-price field is saved as a product_price of 0.0.
        type(form, R.id.et_caigou, "");
        click(stock, form.findViewById(R.id.tv_ok));
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        RecyclerView rv = list(stock, R.id.rc_kucun, 1);
        // The sale price is shown with two decimals: 99.5 becomes "￥99.50".
        assertEquals("￥99.50", text(rv.getChildAt(0), R.id.tv_money));
        Map<String, Object> made = row("SELECT * FROM products");
        assertEquals(0.0, (Double) made.get("product_price"), 0);

        // the series filter: 墙纸 has no products
        stock.findViewById(R.id.ll_menu).performClick();
        View pop = ((PopupWindow) field(stock, "popWindow")).getContentView();
        RecyclerView series = pop.findViewById(R.id.rc_left);
        // The series list fills from its own request, so the wait is for both rows. Row 1 is 墙纸,
        // which has no products.
        Backend.waitFor(() -> series.getAdapter() != null && series.getChildCount() == 2);
        series.getChildAt(1).performClick();
        pop.findViewById(R.id.tv_ok).performClick();
        list(stock, R.id.rc_kucun, 0);

        // The product_id is taken from the row created above, so the image belongs to that
        // product.
        server.exec("INSERT INTO product_images (agent_code, product_id, image_path) VALUES ('DEMO01', ?, 'http://127.0.0.1:1/a.jpg')",
                made.get("product_id"));
        ProductImgEditActivity images = open(ProductImgEditActivity.class,
                extras("id", String.valueOf(made.get("id")), "product_id", (String) made.get("product_id")));
        // Each image row has its own delete button. click(Activity, View) waits for the toast, and
        // the table is checked afterwards.
        click(images, list(images, R.id.rc_img, 1).getChildAt(0).findViewById(R.id.img_delete));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertTrue(server.query("SELECT * FROM product_images").isEmpty());
    }
}
