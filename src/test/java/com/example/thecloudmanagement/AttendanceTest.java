/*
 * Robolectric tests that run the attendance and work-log screens against the shared backend
 * server, checking both what the screens show and the rows written to its database. Before every
 * test, setUp resets the EventBus default instance, deletes and reinserts store KQ01 with three
 * users, and logs the boss in through PreUtils. The helpers build on views already shown: list
 * waits for a RecyclerView to bind a given row count, moveTo feeds a geocoder answer and a GPS fix
 * to a screen's location client, and clock chains opening the clock screen, moving and confirming.
 * Results are read back either from views or through one and served against the server.
 */
package com.example.thecloudmanagement;

import static com.example.thecloudmanagement.Backend.dialog;
import static com.example.thecloudmanagement.Backend.find;
import static com.example.thecloudmanagement.Backend.open;
import static com.example.thecloudmanagement.Backend.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager.widget.ViewPager;

import com.example.thecloudmanagement.activity.AlterSalaryActivity;
import com.example.thecloudmanagement.activity.ExcelWebActivity;
import com.example.thecloudmanagement.activity.ExporAttendancetActivity;
import com.example.thecloudmanagement.activity.JournalActivity;
import com.example.thecloudmanagement.activity.JournalAllActivity;
import com.example.thecloudmanagement.activity.LocationActivity;
import com.example.thecloudmanagement.activity.PictureParticularsActivity;
import com.example.thecloudmanagement.activity.Rizhi_selectActivity;
import com.example.thecloudmanagement.activity.SalaryActivity;
import com.example.thecloudmanagement.activity.SalarySettingActivity;
import com.example.thecloudmanagement.utils.PreUtils;
import com.example.thecloudmanagement.utils.TimeUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DoubleUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipInputStream;

import server.BackendServer;

/** Clock in / out, daily statistics, attendance settings, monthly export, browsing and writing work logs. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp") // a phone tall enough to show the lists under the month calendars
public class AttendanceTest {

    /**
     * NEW never clocks in or writes a log, so that user fills the not-clocked and no-log lists;
     * setUp also deletes by these phones, so rows left by other runs cannot collide.
     */
    private static final String BOSS = "13300000001", CLERK = "13300000002", NEW = "13300000003";
    private static final String VIEWER = "https://view.officeapps.live.com/op/view.aspx?src=";
    private BackendServer server;
    private Context ctx;

    @Before
    public void setUp() {
        // a fresh bus: the screens of earlier tests stay registered on the old one
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        // Backend.get returns the server every test shares, so each row this class owns is keyed
        // by agent code KQ01 or by these phones and is deleted before being inserted again.
        server = Backend.get();
        server.exec("DELETE FROM work_tracks WHERE agent_code = 'KQ01'");
        server.exec("DELETE FROM users WHERE lxfs IN (?, ?, ?) OR agent_code = 'KQ01'", BOSS, CLERK, NEW);
        server.exec("DELETE FROM stores WHERE agent_code = 'KQ01'");
        // clocking in at any time after 00:00 is late, clocking out before 23:59 early
        server.exec("INSERT INTO stores (agent_code, agent_name, city, address, lon, lat, sb_time, xb_time)"
                + " VALUES ('KQ01', '南山考勤店', '深圳市', '科技园打卡点', 113.93, 22.53, '00:00', '23:59')");
        // yhjb holds the role; the tests expect 郑导购 at index 1 of the three-person staff list and
        // first among those who did not clock in.
        server.exec("INSERT INTO users (lxfs, yhxm, agent_code, yhjb) VALUES (?, '吴老板', 'KQ01', '老板'),"
                + " (?, '郑导购', 'KQ01', '导购'), (?, '冯新人', 'KQ01', '导购')", BOSS, CLERK, NEW);
        ctx = ApplicationProvider.getApplicationContext();
        // The screens take the current user and store from PreUtils; a test that acts as another
        // user calls login again before building its activity.
        login(BOSS, "吴老板", "老板");
        PreUtils.setParam(ctx, "agent", "南山考勤店");
        PreUtils.setParam(ctx, "shopid", "KQ01");
        PreUtils.setParam(ctx, "qxck", "'KQ01'");
        PreUtils.setParam(ctx, "qxdj", "");
    }

    private void login(String phone, String name, String role) {
        PreUtils.setParam(ctx, "phone", phone);
        PreUtils.setParam(ctx, "name", name);
        PreUtils.setParam(ctx, "yhjb", role);
    }

    /**
     * Every row gets clock_time 00:00, equal to the store's sb_time, and the statistics show such
     * a clock-in as 迟到. Ids come from a sequence, so a later insert has the larger track_id.
     */
    private void track(String phone, String name, String type, String content) {
        server.exec("INSERT INTO work_tracks (track_id, track_type, agent_code, track_man, track_tel, track_content, track_address,"
                + " clock_time) VALUES (NEXT VALUE FOR work_track_seq, ?, 'KQ01', ?, ?, ?, '科技园', '00:00')", type, name, phone, content);
    }

    /**
     * Waits until the adapter reports rows items and exactly that many child views are laid out,
     * so row can read each one by child index; the count assertion then reports a mismatch if the
     * wait gave up.
     */
    private static RecyclerView list(Activity a, int id, int rows) throws InterruptedException {
        RecyclerView rv = a.findViewById(id);
        Backend.waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == rows && rv.getChildCount() == rows);
        assertEquals(rows, rv.getAdapter().getItemCount());
        return rv;
    }

    /**
     * Indexes laid-out child views, not adapter positions; after scrolling, child 0 is the first
     * visible row.
     */
    private static String row(RecyclerView rv, int i, int id) {
        return ((TextView) rv.getChildAt(i).findViewById(id)).getText().toString();
    }

    /** Clicks the view showing text (or its parent, for list items that carry the listener). */
    private static void clickText(View root, String text) {
        // performClick returns false only when v itself has no click listener, and only then is
        // the parent clicked.
        TextView v = find(root, text);
        if (!v.performClick()) ((View) v.getParent()).performClick();
    }

    /** The texts shown in a view, in order. */
    private static String texts(View v) {
        // Concatenates depth first with no separator and includes hidden views; a dialog with
        // title A and message B gives "AB", so startsWith checks the dialog's first text.
        String s = v instanceof TextView ? ((TextView) v).getText().toString() : "";
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) s += texts(((ViewGroup) v).getChildAt(i));
        return s;
    }

    /**
     * Depth-first search that returns the first EditText in tree order, or null when the tree has
     * none.
     */
    private static EditText editText(View root) {
        if (root instanceof EditText) return (EditText) root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            EditText found = editText(((ViewGroup) root).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /** Moves the device to lon/lat, found by Geocoder at street in 深圳市南山区, for the location client of a screen. */
    private static void moveTo(Activity a, double lon, double lat, String street) throws InterruptedException {
        // The screens join locality, sub-locality and thoroughfare, so this address shows as
        // 深圳市南山区 followed by the street, as the callers assert.
        Address address = new Address(java.util.Locale.CHINA);
        address.setLocality("深圳市");
        address.setSubLocality("南山区");
        address.setThoroughfare(street);
        // Reaches by reflection the Geocoder held in the activity's mLocationClient field; its
        // shadow then answers reverse lookups with this one address.
        Geocoder geocoder = ReflectionHelpers.getField(ReflectionHelpers.getField(a, "mLocationClient"), "geocoder");
        shadowOf(geocoder).setFromLocation(Collections.singletonList(address));
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLongitude(lon);
        here.setLatitude(lat);
        here.setTime(System.currentTimeMillis());
        // The fix goes to listeners registered on the LocationManager; settle runs before
        // returning, ahead of the caller's assertions on the shown address.
        shadowOf((LocationManager) a.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        Backend.settle();
    }

    /**
     * Fails the test unless the query returns exactly one row, so both a duplicate and a missing
     * row surface here.
     */
    private Map<String, Object> one(String sql, Object... params) {
        List<Map<String, Object>> rows = server.query(sql, params);
        assertEquals(1, rows.size());
        return rows.get(0);
    }

    /**
     * Reads the whole HTTP body, so a file kept by the server can be compared byte for byte with
     * the one uploaded.
     */
    private static byte[] served(String url) throws IOException {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    /** Opens the clock screen from SalaryActivity's button and clocks there with a note. */
    private static void clock(SalaryActivity salary, int button, double lon, double lat, String street) throws InterruptedException {
        // The button must start LocationActivity, which shows the store's place name from setUp.
        // The note is typed before dk_ok, and the map screen is finishing right after that click,
        // so callers wait on SalaryActivity for the backend's answer.
        salary.findViewById(button).performClick();
        LocationActivity map = open(shadowOf(salary).getNextStartedActivity(), LocationActivity.class);
        assertEquals("科技园打卡点", text(map, R.id.tv_daka_name));
        moveTo(map, lon, lat, street);
        assertEquals("深圳市南山区" + street, text(map, R.id.tv_dizhi));
        ((EditText) map.findViewById(R.id.et_rizhi)).setText("拜访客户");
        map.findViewById(R.id.dk_ok).performClick();
        assertTrue(map.isFinishing());
    }

    @Test
    public void clockInAtTheStoreAndOutWithAReasonFarAway() throws InterruptedException {
        SalaryActivity salary = Robolectric.buildActivity(SalaryActivity.class).setup().get();
        // sb_time reading 00:00 means the store settings have loaded.
        Backend.waitFor(() -> text(salary, R.id.tv_salary_sbtime).equals("00:00"));
        assertEquals(TimeUtils.getNowTime(), text(salary, R.id.tv_salary_time));
        assertEquals("今日未打卡", text(salary, R.id.tv_sb_daka_time));

        // About 0.0001 degrees from the store's 113.93/22.53, roughly 15 m, and the clock-in
        // completes without a reason dialog.
        clock(salary, R.id.img_sb, 113.9301, 22.5301, "科技园路");
        Backend.waitFor(() -> text(salary, R.id.isdka_sb).equals("已打卡"));
        assertEquals("深圳市南山区科技园路", text(salary, R.id.tv_salary_sdizhi));
        // Any time after 00:00 is late, so tv_chidao shows, and once clocked in the clock-in
        // button is no longer clickable.
        assertEquals(View.VISIBLE, salary.findViewById(R.id.tv_chidao).getVisibility());
        assertTrue(!salary.findViewById(R.id.img_sb).isClickable());

        // about 2 km away: the clock-out asks why first
        clock(salary, R.id.img_xb, 113.95, 22.53, "深南大道");
        // The dialog's first text begins with 不在考勤范围内, and its EditText takes the reason, which
        // replaces the 拜访客户 note that clock typed on the map screen.
        assertTrue(texts(dialog()).startsWith("不在考勤范围内"));
        editText(dialog()).setText("外出送货");
        clickText(dialog(), "确定");
        Backend.waitFor(() -> text(salary, R.id.isdka_xb).equals("已打卡"));
        assertEquals(View.VISIBLE, salary.findViewById(R.id.tv_zaotui).getVisibility());
        Map<String, Object> out = one("SELECT * FROM work_tracks WHERE track_tel = ? AND track_type = '下班打卡'", BOSS);
        assertEquals("深圳市南山区深南大道", out.get("track_address"));
        assertEquals("外出送货", out.get("track_content")); // the reason typed is the record's note
        assertEquals("23:59", out.get("clock_time"));
        assertEquals(113.95, (Double) out.get("lon"), 1e-6);
    }

    @Test
    public void dailyStatisticsShowWhoClockedInAndWhoDidNot() throws InterruptedException {
        // As a clerk the menu text stays hidden until the statistics tab is opened, where it reads
        // 导出.
        login(CLERK, "郑导购", "导购");
        track(BOSS, "吴老板", "上班打卡", "");
        SalaryActivity salary = Robolectric.buildActivity(SalaryActivity.class).setup().get();
        assertEquals(View.GONE, salary.findViewById(R.id.menu_txt).getVisibility());
        salary.findViewById(R.id.ll_salary_tongji).performClick();
        assertEquals("导出", text(salary, R.id.menu_txt));
        assertEquals(View.VISIBLE, salary.findViewById(R.id.menu_txt).getVisibility());

        RecyclerView in = list(salary, R.id.rc_tongji, 1);
        assertEquals("已打卡1人", text(salary, R.id.tv_count));
        assertEquals("吴老板", row(in, 0, R.id.tv_name));
        // The boss's 00:00 track is late, and with no clock-out row the clock-out time reads 暂未打卡.
        assertEquals("迟到", row(in, 0, R.id.tv_chidao));
        assertEquals("暂未打卡", row(in, 0, R.id.tv_xdaka_time));
        // Switching to the not-clocked tab hides the clocked-in list; CLERK and NEW make its two
        // rows.
        salary.findViewById(R.id.tv_count_no).performClick();
        RecyclerView no = list(salary, R.id.rc_tongji_no, 2);
        assertEquals("未打卡2人", text(salary, R.id.tv_count_no));
        assertEquals("郑导购", row(no, 0, R.id.tv_name));
        assertEquals(View.GONE, in.getVisibility());

        // another day of the month: nobody clocked in
        int other = java.time.LocalDate.now().getDayOfMonth() == 1 ? 2 : 1;
        Backend.settle(); // today's answers first, so none of them lands after the other day's
        clickText(salary.findViewById(R.id.monthcalendar), String.valueOf(other));
        // On that day none of the three users clocked in.
        list(salary, R.id.rc_tongji_no, 3);
        Backend.waitFor(() -> text(salary, R.id.tv_count).equals("已打卡0人")); // its own request answers separately
        assertEquals("已打卡0人", text(salary, R.id.tv_count));
    }

    @Test
    public void scrolledStatisticsMarkOnlyTheLateAsLate() throws InterruptedException {
        // the boss (first row) came late; twelve more came on time (their clock time 23:59)
        track(BOSS, "吴老板", "上班打卡", "");
        // i runs from 10 to 21, giving phones 13300000010 to 13300000021, twelve users; with the
        // boss that makes 13 clocked in.
        for (int i = 10; i < 22; i++) {
            server.exec("INSERT INTO users (lxfs, yhxm, agent_code, yhjb) VALUES (?, ?, 'KQ01', '导购')", "133000000" + i, "店员" + i);
            server.exec("INSERT INTO work_tracks (track_id, track_type, agent_code, track_man, track_tel, track_content,"
                    + " track_address, clock_time) VALUES (NEXT VALUE FOR work_track_seq, '上班打卡', 'KQ01', ?, ?, '', '科技园',"
                    + " '23:59')", "店员" + i, "133000000" + i);
        }
        SalaryActivity salary = Robolectric.buildActivity(SalaryActivity.class).setup().get();
        salary.findViewById(R.id.ll_salary_tongji).performClick();
        RecyclerView in = salary.findViewById(R.id.rc_tongji);
        Backend.waitFor(() -> text(salary, R.id.tv_count).equals("已打卡13人") && in.getChildCount() > 0);
        assertEquals("迟到", row(in, 0, R.id.tv_chidao));
        while (in.canScrollVertically(1)) { // row by row, so the first rows' views serve the later ones
            // Each 40 px step followed by idling lets RecyclerView bind recycled rows; every
            // visible row other than the boss's must show an empty late label, so a label left
            // over from the boss's recycled row would fail here.
            in.scrollBy(0, 40);
            shadowOf(Looper.getMainLooper()).idle();
            for (int i = 0; i < in.getChildCount(); i++) {
                if (!row(in, i, R.id.tv_name).equals("吴老板")) assertEquals(row(in, i, R.id.tv_name), "", row(in, i, R.id.tv_chidao));
            }
        }
    }

    @Test
    public void bossSetsAttendanceTimesAndPlace() throws InterruptedException {
        SalaryActivity salary = Robolectric.buildActivity(SalaryActivity.class).setup().get();
        Backend.waitFor(() -> text(salary, R.id.tv_salary_sbtime).equals("00:00"));
        // For the boss the menu text reads 考勤设置 and opens AlterSalaryActivity.
        assertEquals("考勤设置", text(salary, R.id.menu_txt));
        salary.findViewById(R.id.menu_txt).performClick();
        AlterSalaryActivity alter = open(shadowOf(salary).getNextStartedActivity(), AlterSalaryActivity.class);
        Backend.waitFor(() -> text(alter, R.id.tv_xb_time).equals("23:59"));
        assertEquals("科技园打卡点", text(alter, R.id.et_kaoqin_dizhi));

        // Confirming the picker unchanged is expected to keep its initial value, which the test
        // takes as TimeUtils.getTime(), and that value becomes the new sb_time.
        String now = TimeUtils.getTime();
        alter.findViewById(R.id.img_shangban_time).performClick();
        clickText(dialog(), "确定");
        assertEquals(now, text(alter, R.id.tv_sb_time));
        // only a new time: the place stays where it was
        alter.findViewById(R.id.menu_txt).performClick();
        Backend.waitFor(alter::isFinishing);
        // The row is read only after the screen has finished, which happens once the save is
        // answered.
        Map<String, Object> store = one("SELECT * FROM stores WHERE agent_code = 'KQ01'");
        assertEquals(now, store.get("sb_time"));
        assertEquals(113.93, (Double) store.get("lon"), 1e-6);
        assertEquals(22.53, (Double) store.get("lat"), 1e-6);

        salary.findViewById(R.id.menu_txt).performClick();
        AlterSalaryActivity again = open(shadowOf(salary).getNextStartedActivity(), AlterSalaryActivity.class);
        Backend.waitFor(() -> text(again, R.id.tv_sb_time).equals(now));
        again.findViewById(R.id.ll_salary_dizhi).performClick();
        Intent pick = shadowOf(again).getNextStartedActivity();
        assertEquals("daka", pick.getStringExtra("type"));
        SalarySettingActivity map = open(pick, SalarySettingActivity.class);
        moveTo(map, 113.94, 22.54, "高新南路");
        // the first search of the place shows its answer
        Geocoder places = ReflectionHelpers.getField(ReflectionHelpers.getField(map, "mPoiSearch"), "geocoder");
        Address poi = new Address(java.util.Locale.CHINA);
        poi.setFeatureName("科兴科学园");
        poi.setAddressLine(0, "深圳市南山区科苑路15号");
        poi.setLongitude(113.945);
        poi.setLatitude(22.548);
        shadowOf(places).setFromLocation(Collections.singletonList(poi));
        RecyclerView found = searchPlace(map, "科兴");
        Backend.waitFor(() -> found.getChildCount() == 1);
        assertEquals("科兴科学园", row(found, 0, R.id.tv_name));
        // a search that finds nothing says so and empties the list, and the search opens again
        shadowOf(places).setFromLocation(Collections.emptyList());
        // The search view lives in a popup, so it is reached through the result list's root view
        // rather than through the activity.
        View search = found.getRootView();
        ((EditText) search.findViewById(R.id.et_search)).setText("无此地");
        search.findViewById(R.id.img_search).performClick();
        Backend.waitFor(() -> "没有搜索结果".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, found.getAdapter().getItemCount());
        // tv_search_back closes the popup; the next searchPlace opens a new popup and returns that
        // popup's list. The picked result, confirmed with dizhi_ok, fills AlterSalaryActivity's
        // address field.
        search.findViewById(R.id.tv_search_back).performClick();
        shadowOf(places).setFromLocation(Collections.singletonList(poi));
        RecyclerView results = searchPlace(map, "科兴");
        Backend.waitFor(() -> results.getChildCount() == 1);
        results.getChildAt(0).performClick();
        map.findViewById(R.id.dizhi_ok).performClick();
        assertEquals("深圳市南山区科苑路15号", text(again, R.id.et_kaoqin_dizhi));

        again.findViewById(R.id.menu_txt).performClick();
        Backend.waitFor(again::isFinishing);
        // After the second save the row keeps the new sb_time and the untouched 23:59 xb_time,
        // while address and lat come from the picked place.
        store = one("SELECT * FROM stores WHERE agent_code = 'KQ01'");
        assertEquals(now, store.get("sb_time"));
        assertEquals("23:59", store.get("xb_time"));
        assertEquals("深圳市南山区科苑路15号", store.get("address"));
        assertEquals(22.548, (Double) store.get("lat"), 1e-6);
    }

    @Test
    public void exportMonthReportAndPreviewIt() throws Exception {
        // The clerk's 00:00 clock-in shows in the sheet as 迟到.
        track(CLERK, "郑导购", "上班打卡", "");
        SalaryActivity salary = Robolectric.buildActivity(SalaryActivity.class).setup().get();
        salary.findViewById(R.id.ll_salary_tongji).performClick();
        // In statistics the menu text is 导出 and opens the export screen; confirming the month
        // dialog makes that screen request the file.
        salary.findViewById(R.id.menu_txt).performClick();
        ExporAttendancetActivity export = open(shadowOf(salary).getNextStartedActivity(), ExporAttendancetActivity.class);
        export.findViewById(R.id.btn_selectDate).performClick();
        clickText(dialog(), "确定");
        Backend.waitFor(() -> shadowOf(export).peekNextStartedActivity() != null);
        // The file URL lies under the server's /upload/ path and reaches ExcelWebActivity as extra
        // url, which loads it behind the viewer prefix.
        String url = shadowOf(export).peekNextStartedActivity().getStringExtra("url");
        assertTrue(url, url.startsWith("http://127.0.0.1:" + server.port() + "/upload/"));
        ExcelWebActivity web = open(shadowOf(export).getNextStartedActivity(), ExcelWebActivity.class);
        assertEquals(VIEWER + url, shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());

        String sheet = null;
        // The export is an xlsx zip; readAllBytes reads just the current entry. sheet stays null
        // if sheet1.xml is missing, and the assertion below then fails.
        try (ZipInputStream zip = new ZipInputStream(new URL(url).openStream())) {
            for (java.util.zip.ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                if (e.getName().equals("xl/worksheets/sheet1.xml")) sheet = new String(zip.readAllBytes(), StandardCharsets.UTF_8);
            }
        }
        // Inline-string cells: the 姓名 header, a cell holding the current TimeUtils.getNowTime
        // value followed by another element, the clerk's name, and the late mark.
        assertTrue(sheet, sheet.contains("<t>姓名</t>") && sheet.contains("<t>" + TimeUtils.getNowTime() + "</t><")
                && sheet.contains("<t>郑导购</t>") && sheet.contains("<t>迟到</t>"));

        // Huawei and Honor phones open the viewer in the browser
        String brand = Build.BRAND;
        // Build.BRAND is a static final field changed by reflection; finally restores it, so later
        // tests see the original brand even if the wait fails.
        ReflectionHelpers.setStaticField(Build.class, "BRAND", "HONOR");
        try {
            export.findViewById(R.id.btn_selectDate).performClick();
            clickText(dialog(), "确定");
            Backend.waitFor(() -> shadowOf(export).peekNextStartedActivity() != null);
        } finally {
            ReflectionHelpers.setStaticField(Build.class, "BRAND", brand);
        }
        // With that brand the export starts an ACTION_VIEW intent whose data is the viewer prefix
        // plus the file URL, whose file name begins with export_.
        Intent browser = shadowOf(export).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertTrue(browser.getDataString().startsWith(VIEWER + "http://127.0.0.1:" + server.port() + "/upload/export_"));
    }

    @Test
    public void browseLogsFilterByEmployeeAndOpenPhotos() throws InterruptedException {
        track(BOSS, "吴老板", "工作日志", "盘点库存");
        track(CLERK, "郑导购", "工作日志", "回访三位客户");
        // The clerk's log was inserted later and so has the larger sequence id; both images belong
        // to it.
        int id = (Integer) one("SELECT MAX(track_id) AS id FROM work_tracks").get("id");
        server.exec("INSERT INTO work_track_images (track_id, image_path) VALUES (?, 'upload/a.png'), (?, 'upload/b.png')", id, id);
        JournalAllActivity all = Robolectric.buildActivity(JournalAllActivity.class).setup().get();
        // Newest first, so the clerk's log is row 0; tv_ok_num counts the two who wrote logs and
        // tv_no_num the one who did not.
        RecyclerView logs = list(all, R.id.rc_journalall, 2);
        assertEquals("郑导购", row(logs, 0, R.id.tv_name));
        assertEquals("回访三位客户", row(logs, 0, R.id.tv_rizhi));
        assertEquals("吴老板", row(logs, 1, R.id.tv_name));
        assertEquals("2", text(all, R.id.tv_ok_num));
        assertEquals("1", text(all, R.id.tv_no_num));
        all.findViewById(R.id.ll_rizhi_no).performClick();
        assertEquals("冯新人", row(list(all, R.id.rc_journalall_no, 1), 0, R.id.tv_name));

        // Row 0's nested photo list. Clicking its second photo passes both URLs, each the server
        // root plus image_path, and the viewer opens at index 1.
        RecyclerView photos = logs.getChildAt(0).findViewById(R.id.rc_img);
        Backend.waitFor(() -> photos.getChildCount() == 2);
        photos.getChildAt(1).findViewById(R.id.img_icon).performClick();
        Intent viewer = shadowOf(all).getNextStartedActivity();
        String base = "http://127.0.0.1:" + server.port() + "/upload/";
        assertArrayEquals(new String[]{base + "a.png", base + "b.png"}, viewer.getStringArrayExtra("img_url"));
        PictureParticularsActivity pictures = open(viewer, PictureParticularsActivity.class);
        ViewPager pager = pictures.findViewById(R.id.viewpager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());

        // The staff picker lists all three users. Picking row 1 and confirming finishes it and
        // reloads the log list with that user's log only, and the ok tab then shows just that row.
        all.findViewById(R.id.tv_select).performClick();
        Rizhi_selectActivity select = open(shadowOf(all).getNextStartedActivity(), Rizhi_selectActivity.class);
        RecyclerView staff = list(select, R.id.rc_select, 3);
        assertEquals("郑导购", row(staff, 1, R.id.tv_name));
        staff.getChildAt(1).performClick();
        select.findViewById(R.id.menu_txt).performClick();
        assertTrue(select.isFinishing());
        Backend.waitFor(() -> logs.getAdapter().getItemCount() == 1);
        all.findViewById(R.id.ll_rizhi_ok).performClick();
        assertEquals("郑导购", row(list(all, R.id.rc_journalall, 1), 0, R.id.tv_name));
    }

    @Test
    public void aLogPhotoThatCannotBeDownloadedIsNotReportedSaved() throws InterruptedException {
        // The only image URL points at port 1 on the local host, where this test expects the
        // download to fail.
        PictureParticularsActivity pictures = Backend.start(PictureParticularsActivity.class,
                new Intent().putExtra("img_url", new String[]{"http://127.0.0.1:1/gone.png"}));
        pictures.findViewById(R.id.img_share).performClick();
        View save = find(dialog(), "保存");
        // The 保存 label may sit inside a clickable container, so the walk goes up until it reaches
        // a clickable view.
        while (!save.isClickable()) {
            save = (View) save.getParent();
        }
        // Cleared so the toast asserted below can only come from this save.
        ShadowToast.reset();
        save.performClick();
        Backend.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("保存失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pullingUpTheLogListLoadsTheNextPageUntilThereIsNoMore() throws InterruptedException {
        // Eleven logs: the first load shows ten, the first pull-up adds the eleventh, and the
        // second finds nothing and shows 没有更多了.
        for (int i = 1; i <= 11; i++) {
            track(CLERK, "郑导购", "工作日志", "第" + i + "篇");
        }
        int newest = (Integer) one("SELECT MAX(track_id) AS id FROM work_tracks").get("id");
        // Only the newest log, 第11篇, has a photo.
        server.exec("INSERT INTO work_track_images (track_id, image_path) VALUES (?, 'upload/a.png')", newest);
        JournalAllActivity all = Robolectric.buildActivity(JournalAllActivity.class).setup().get();
        RecyclerView logs = all.findViewById(R.id.rc_journalall);
        Backend.waitFor(() -> logs.getAdapter() != null && logs.getAdapter().getItemCount() == 10);
        Backend.pullUp(all, logs);
        Backend.waitFor(() -> logs.getAdapter().getItemCount() == 11);
        ShadowToast.reset();
        Backend.pullUp(all, logs);
        Backend.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("没有更多了", ShadowToast.getTextOfLatestToast());
        // Oldest last, so 第1篇 is the last laid-out child after both loads.
        assertEquals("第1篇", row(logs, logs.getChildCount() - 1, R.id.tv_rizhi));
        // scrolled down, a log without photos shows none (its row may be the newest log's, reused)
        for (int i = 0; i < logs.getChildCount(); i++) {
            RecyclerView photos = logs.getChildAt(i).findViewById(R.id.rc_img);
            assertTrue(row(logs, i, R.id.tv_rizhi).equals("第11篇") || photos.getAdapter() == null
                    || photos.getAdapter().getItemCount() == 0);
        }
    }

    @Test
    public void pullingUpAFilteredLogListLoadsOnlyThatEmployeesLogs() throws InterruptedException {
        // Twelve boss logs more than fill the first page of ten. After the filter to the clerk, a
        // pull-up must ask for the clerk's next page, which is empty, rather than for the
        // unfiltered second page.
        for (int i = 1; i <= 12; i++) {
            track(BOSS, "吴老板", "工作日志", "盘点" + i);
        }
        track(CLERK, "郑导购", "工作日志", "回访客户");
        JournalAllActivity all = Robolectric.buildActivity(JournalAllActivity.class).setup().get();
        RecyclerView logs = all.findViewById(R.id.rc_journalall);
        Backend.waitFor(() -> logs.getAdapter() != null && logs.getAdapter().getItemCount() == 10);
        all.findViewById(R.id.tv_select).performClick();
        Rizhi_selectActivity select = open(shadowOf(all).getNextStartedActivity(), Rizhi_selectActivity.class);
        list(select, R.id.rc_select, 3).getChildAt(1).performClick(); // 郑导购
        select.findViewById(R.id.menu_txt).performClick();
        Backend.waitFor(() -> logs.getAdapter().getItemCount() == 1);
        ShadowToast.reset();
        Backend.pullUp(all, logs);
        // Waits for either outcome, so a list that wrongly grows fails the count assertion instead
        // of running out the wait.
        Backend.waitFor(() -> ShadowToast.getLatestToast() != null || logs.getAdapter().getItemCount() != 1);
        assertEquals("没有更多了", ShadowToast.getTextOfLatestToast());
        assertEquals(1, logs.getAdapter().getItemCount());
        assertEquals("回访客户", row(logs, 0, R.id.tv_rizhi));
    }

    @Test
    public void writeLogWithPhotoAndLocationAfterGrantingLocation() throws Exception {
        JournalActivity journal = Robolectric.buildActivity(JournalActivity.class).setup().get();
        // The journal asks for coarse location when created; the grant is given to the application
        // and the result callback is then called by hand with request code 0.
        assertEquals(Manifest.permission.ACCESS_COARSE_LOCATION, shadowOf(journal).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf((Application) ctx).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        journal.onRequestPermissionsResult(0, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},
                new int[]{PackageManager.PERMISSION_GRANTED});
        moveTo(journal, 113.931, 22.531, "科苑路");
        assertEquals("深圳市南山区科苑路", text(journal, R.id.tv_dizhi));

        ((EditText) journal.findViewById(R.id.et_model1_1)).setText("拜访三位客户");
        journal.findViewById(R.id.img_select).performClick();
        // lastClickTime is reset so the picker library's fast-click check lets this click through
        // just after img_select.
        ReflectionHelpers.setStaticField(DoubleUtils.class, "lastClickTime", 0L);
        clickText(dialog(), "相册");
        ShadowActivity.IntentForResult picker = shadowOf(journal).getNextStartedActivityForResult();
        // The album choice starts the picker for a result with request code 188, and the result
        // goes back through that same intent.
        assertEquals(188, picker.requestCode);
        // A real 4x4 PNG in the cache directory is the chosen image, set as both path and
        // compressed path, so the upload carries these bytes and served can compare them.
        File file = new File(journal.getCacheDir(), "log.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia media = new LocalMedia();
        media.setPath(file.getPath());
        media.setCompressPath(file.getPath());
        shadowOf(journal).receiveResult(picker.intent, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        assertEquals(1, ((RecyclerView) journal.findViewById(R.id.rc_journal)).getAdapter().getItemCount());

        // Saving posts the log and its photo; the content begins with the template headings around
        // the first field's text, while the address and lat come from moveTo.
        journal.findViewById(R.id.menu_txt).performClick();
        Backend.waitFor(journal::isFinishing);
        Map<String, Object> log = one("SELECT * FROM work_tracks WHERE track_tel = ? AND track_type = '工作日志'", BOSS);
        assertTrue((String) log.get("track_content"), ((String) log.get("track_content")).startsWith("【今日工作汇报】：\n拜访三位客户\n\n【未完成事项及原因】"));
        assertEquals("深圳市南山区科苑路", log.get("track_address"));
        assertEquals(22.531, (Double) log.get("lat"), 1e-6);
        String path = (String) one("SELECT image_path FROM work_track_images WHERE track_id = ?", log.get("track_id")).get("image_path");
        // image_path is relative and is joined to the server root with a slash; the served bytes
        // must equal the file that was uploaded.
        assertArrayEquals(Files.readAllBytes(file.toPath()), served("http://127.0.0.1:" + server.port() + "/" + path));
    }

    @Test
    public void emptyLogIsRefusedAndTheDraftIsKeptForNextTime() throws InterruptedException {
        // The controller is kept so the first screen can be paused and stopped, the point at which
        // its draft is expected to be stored.
        org.robolectric.android.controller.ActivityController<JournalActivity> first = Robolectric.buildActivity(JournalActivity.class).setup();
        JournalActivity journal = first.get();
        // ll_two switches to the second template, and text typed only in template one leaves the
        // log empty, so the save is refused with a toast and no row is written.
        journal.findViewById(R.id.ll_two).performClick();
        ((EditText) journal.findViewById(R.id.et_model1_1)).setText("只写在模板一");
        ShadowToast.reset();
        journal.findViewById(R.id.menu_txt).performClick();
        assertEquals("日志内容为空", ShadowToast.getTextOfLatestToast());
        ((EditText) journal.findViewById(R.id.et_model2_3)).setText("明天跑两个小区");
        // Stops the first screen with text in both templates; a fresh JournalActivity must show
        // both texts, and BOSS must have no track.
        first.pause().stop();

        JournalActivity again = Robolectric.buildActivity(JournalActivity.class).setup().get();
        assertEquals("只写在模板一", text(again, R.id.et_model1_1));
        assertEquals("明天跑两个小区", text(again, R.id.et_model2_3));
        assertEquals(0, server.query("SELECT * FROM work_tracks WHERE track_tel = ?", BOSS).size());
    }

    /** Opens the map screen's place search and searches for text; the result list. */
    private static RecyclerView searchPlace(SalarySettingActivity map, String text) {
        // ll_search opens a popup; the latest popup known to the application shadow is used, so a
        // popup opened and closed earlier is not picked up.
        map.findViewById(R.id.ll_search).performClick();
        View search = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) search.findViewById(R.id.et_search)).setText(text);
        search.findViewById(R.id.img_search).performClick();
        return search.findViewById(R.id.rc_search);
    }
}
