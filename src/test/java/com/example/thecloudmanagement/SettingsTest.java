/*
 * Runs the settings screens against the backend for a boss of store SET01, whom setUp recreates
 * with password old and a subscription paid for 30 days, and mirrors into the session preferences.
 * The tests change the password, refuse bad entries, rename the user, upload an avatar and a store
 * logo through a faked gallery pick, log out, and edit store details and fees; each checks the
 * toast, the stored row and the preferences. pickImage walks the photo dialog to the picker start
 * and answers it with a 4×4 PNG it writes, returning the bytes so the served file can be compared.
 * login replays the login screen, so values the session sets after a new login can be checked.
 */
package com.example.thecloudmanagement;

import static com.example.thecloudmanagement.Backend.clearPickerDebounce;
import static com.example.thecloudmanagement.Backend.click;
import static com.example.thecloudmanagement.Backend.row;
import static com.example.thecloudmanagement.Backend.served;
import static com.example.thecloudmanagement.Backend.text;
import static com.example.thecloudmanagement.Backend.type;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.example.thecloudmanagement.activity.AmendPwdActivity;
import com.example.thecloudmanagement.activity.LoginActivity;
import com.example.thecloudmanagement.activity.SettingActivity;
import com.example.thecloudmanagement.activity.ShopSettingActivity;
import com.example.thecloudmanagement.apiservice.Api;
import com.example.thecloudmanagement.utils.PreUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.entity.LocalMedia;
import com.vondear.rxtools.view.dialog.RxDialogEditSureCancel;
import com.vondear.rxtools.view.dialog.RxDialogSureCancel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

import server.BackendServer;

/** Change password, edit own name and avatar, log out, edit the store settings. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Phone that identifies the test user; setUp deletes and reinserts the user under it, and
     * login types it.
     */
    private static final String ME = "13900000001";
    private BackendServer server;
    /**
     * Application context whose preferences the screens read; setUp fills them with the values a
     * logged-in boss of SET01 carries.
     */
    private Context ctx;

    @Before
    public void setUp() {
        server = Backend.get();
        // Deleting first keeps the inserts below from colliding with rows left by an earlier test.
        server.exec("DELETE FROM users WHERE lxfs = ?", ME);
        server.exec("DELETE FROM stores WHERE agent_code = 'SET01'");
        // paid for a month (test data only), so that logging in again passes the subscription check
        server.exec("INSERT INTO stores (agent_code, agent_name, agent_tel, agent_tel1, agent_address, prov, city, dist, expire_date)"
                + " VALUES ('SET01', '设置测试店', ?, '020-1234', '体育路2号', '广东省', '广州市', '天河区',"
                + " DATEADD(DAY, 30, CURRENT_DATE))", ME);
        // The password old is what login types, and what the refused-change test expects to
        // remain.
        server.exec("INSERT INTO users (lxfs, yhxm, password, agent_code, yhjb) VALUES (?, '周八', 'old', 'SET01', '老板')", ME);
        ctx = ApplicationProvider.getApplicationContext();
        PreUtils.setParam(ctx, "phone", ME);
        PreUtils.setParam(ctx, "name", "周八");
        PreUtils.setParam(ctx, "agent", "设置测试店");
        PreUtils.setParam(ctx, "shopid", "SET01");
        // Starting fee settings: 按单 makes the store screen show 元/单, and 不共享 is what the sharing
        // toggle switches from.
        PreUtils.setParam(ctx, "ZFB_EWM", "020-1234");
        PreUtils.setParam(ctx, "IS_SHARE", "不共享");
        PreUtils.setParam(ctx, "GXF_TYPE", "按单");
        PreUtils.setParam(ctx, "GXF", "0");
    }

    /** Clicks the QMUI dialog item showing text (the item view holds the label). */
    private static void clickText(View root, String text) {
        // Depth-first over the view tree: a TextView whose text equals the label makes its parent
        // handle the click, since the parent is the clickable item; every match is clicked, not
        // only the first.
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
            ((View) root.getParent()).performClick();
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                clickText(((ViewGroup) root).getChildAt(i), text);
            }
        }
    }

    /** Picks a gallery image in the photo dialog and hands the picker's answer (a file the test writes) back. */
    private static byte[] pickImage(Activity a, int row) throws Exception {
        a.findViewById(row).performClick();
        clearPickerDebounce();
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "从相册选取");
        // Started-for-result entries are consumed in order; the loop skips to the first one with
        // request code 188, and the next assertion checks that it targets the picker.
        ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        while (started.requestCode != 188) { // plain starts are listed here too, with request code -1
            started = shadowOf(a).getNextStartedActivityForResult();
        }
        Intent picker = started.intent;
        assertEquals(PictureSelectorActivity.class.getName(), picker.getComponent().getClassName());
        // A real 4×4 PNG in the cache dir gives the upload bytes to send; the same bytes are
        // returned for comparison with what the backend serves.
        File file = new File(a.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Path and compress path both point at the written file; putIntentResult packs the
        // one-item list into the result intent that receiveResult delivers with RESULT_OK.
        LocalMedia media = new LocalMedia();
        media.setPath(file.getPath());
        media.setCompressPath(file.getPath());
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        return Files.readAllBytes(file.toPath());
    }

    /** Logs in again from the login screen; the session's answers land in the preferences. */
    private static void login() throws InterruptedException {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_phone, ME);
        type(login, R.id.et_password, "old");
        Backend.settle(); // ButterKnife takes clicks again once the main looper has run
        login.findViewById(R.id.btn_login).performClick();
        // The login screen finishes only after the backend has answered; the assertion that
        // follows fails the test if it never did.
        Backend.waitFor(login::isFinishing);
        assertTrue(login.isFinishing());
    }

    @Test
    public void changePasswordReturnsToLogin() throws InterruptedException {
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // rl_pwd starts the password screen, and that started intent builds AmendPwdActivity so it
        // gets the same extras.
        setting.findViewById(R.id.rl_pwd).performClick();
        Intent next = shadowOf(setting).getNextStartedActivity();
        AmendPwdActivity amend = Robolectric.buildActivity(AmendPwdActivity.class, next).setup().get();
        type(amend, R.id.et_newpwd, "new88");
        type(amend, R.id.et_pwds, "new88");
        // Backend.click returns the intent the click started; two equal new passwords lead back to
        // login.
        assertEquals(LoginActivity.class.getName(), click(amend, R.id.tv_ok).getComponent().getClassName());
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        // The new password is stored and the phone preference is emptied.
        assertEquals("new88", row("SELECT password FROM users WHERE lxfs = ?", ME).get("password"));
        assertEquals("", PreUtils.getParam(ctx, "phone", ""));
    }

    @Test
    public void changePasswordRefusesBlankAndUnequalEntries() throws InterruptedException {
        AmendPwdActivity amend = Robolectric.buildActivity(AmendPwdActivity.class).setup().get();
        // Whitespace only is refused as empty, so the emptiness check trims the input.
        type(amend, R.id.et_newpwd, "  ");
        click(amend, R.id.tv_ok);
        assertEquals("密码不能未空", ShadowToast.getTextOfLatestToast());
        // "abc " against "abc" is refused as unequal, so the comparison itself does not trim;
        // neither attempt changes the stored password.
        type(amend, R.id.et_newpwd, "abc ");
        type(amend, R.id.et_pwds, "abc");
        click(amend, R.id.tv_ok);
        assertEquals("两次密码输入不一致", ShadowToast.getTextOfLatestToast());
        assertEquals("old", row("SELECT password FROM users WHERE lxfs = ?", ME).get("password"));
    }

    @Test
    public void editNameAndUploadAvatar() throws Exception {
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("周八", text(setting, R.id.tv_name));
        assertEquals("设置测试店", text(setting, R.id.tv_agent));

        setting.findViewById(R.id.ll_name).performClick();
        // The edit dialog opens prefilled with the current name.
        RxDialogEditSureCancel edit = (RxDialogEditSureCancel) ShadowDialog.getLatestDialog();
        assertEquals("周八", edit.getEditText().getText().toString());
        edit.getEditText().setText("周小八");
        // Toasts are reset before the save so the wait below sees only the toast this save
        // produces.
        ShadowToast.reset();
        edit.getSureView().performClick();
        Backend.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // The new name reaches the screen, the name preference and users.yhxm.
        assertEquals("周小八", text(setting, R.id.tv_name));
        assertEquals("周小八", PreUtils.getParam(ctx, "name", ""));
        assertEquals("周小八", row("SELECT yhxm FROM users WHERE lxfs = ?", ME).get("yhxm"));

        byte[] image = pickImage(setting, R.id.rl_imgicon);
        // The upload runs asynchronously; the wx_head_portrait preference being set marks it done.
        Backend.waitFor(() -> !PreUtils.getParam(ctx, "wx_head_portrait", "").toString().isEmpty());
        String stored = (String) row("SELECT wx_headimage FROM users WHERE lxfs = ?", ME).get("wx_headimage");
        // Right after the upload the preference is the img-host.example prefix plus the name
        // stored in users.wx_headimage, and served must return exactly the picked file's bytes.
        assertEquals("http://img-host.example/" + stored, PreUtils.getParam(ctx, "wx_head_portrait", ""));
        assertArrayEquals(image, served(stored));
        // after a new login the session answers the avatar as a URL of the stand-in
        login();
        // After a new login the same stored name is prefixed with Api.BASE_API instead of the
        // upload-time host.
        assertEquals(Api.BASE_API + "/" + stored, PreUtils.getParam(ctx, "wx_head_portrait", ""));
    }

    @Test
    public void logOutClearsTheSessionAndOpensLogin() {
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Exit starts login, finishes the settings screen and clears the shopid preference.
        setting.findViewById(R.id.tv_setting_exit).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
        assertTrue(setting.isFinishing());
        assertEquals("", PreUtils.getParam(ctx, "shopid", ""));
    }

    @Test
    public void bossEditsStoreSettingsAndLogo() throws Exception {
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.rl_shop_setting).performClick();
        // The store screen is built from the intent the settings row started; a non-empty address
        // marks its backend load as finished.
        ShopSettingActivity shop = Robolectric.buildActivity(ShopSettingActivity.class,
                shadowOf(setting).getNextStartedActivity()).setup().get();
        Backend.waitFor(() -> text(shop, R.id.et_address).length() > 0);
        // tv_city joins prov, city and dist of the store row with single spaces.
        assertEquals("广东省 广州市 天河区", text(shop, R.id.tv_city));
        assertEquals("设置测试店", text(shop, R.id.et_name));
        // 元/单 follows from GXF_TYPE 按单 set in setUp.
        assertEquals("元/单", text(shop, R.id.tv_danwei));

        byte[] image = pickImage(shop, R.id.rl_shopimg);
        Backend.waitFor(() -> !PreUtils.getParam(ctx, "AGENT_HEADIMAGE", "").toString().isEmpty());
        // As with the avatar, the preference carries the shop-images.example prefix plus the name
        // stored in stores.agent_headimage, and the served bytes match the picked file.
        String stored = (String) row("SELECT agent_headimage FROM stores WHERE agent_code = 'SET01'").get("agent_headimage");
        assertEquals("http://shop-images.example/" + stored, PreUtils.getParam(ctx, "AGENT_HEADIMAGE", ""));
        assertArrayEquals(image, served(stored));

        shop.findViewById(R.id.ll_select_city).performClick();
        Dialog address = ShadowDialog.getLatestDialog();
        ListView list = address.findViewById(R.id.lv_address_list);
        // Province, city and district are picked in turn from the same ListView, which is refilled
        // after each pick, so each level is waited for until its name appears.
        for (String name : new String[]{"广东省", "深圳市", "南山区"}) {
            Backend.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0
                    && position(list, name) >= 0);
            // performItemClick with a null view passes only the position found by name.
            list.performItemClick(null, position(list, name), 0);
        }
        assertEquals("广东省 深圳市 南山区", text(shop, R.id.tv_city));
        type(shop, R.id.et_name, "南山旗舰店");
        // Fee 5 with tv_bili switches the fee to a percentage, so tv_danwei shows %; img_gongxiang
        // toggles sharing from 不共享 to 共享.
        type(shop, R.id.et_count, "5");
        shop.findViewById(R.id.tv_bili).performClick();
        shop.findViewById(R.id.img_gongxiang).performClick();
        assertEquals("%", text(shop, R.id.tv_danwei));

        // menu_txt only asks for confirmation; the sure button of that RxDialogSureCancel sends
        // the save.
        shop.findViewById(R.id.menu_txt).performClick();
        ShadowToast.reset();
        ((RxDialogSureCancel) ShadowDialog.getLatestDialog()).getSureView().performClick();
        Backend.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // A successful save closes the store screen.
        assertTrue(shop.isFinishing());
        // The saved row holds the new name, the district from the address pick, 共享, 按比例 and fee 5;
        // the agent and IS_SHARE preferences follow.
        Map<String, Object> store = row("SELECT * FROM stores WHERE agent_code = 'SET01'");
        assertEquals("南山旗舰店", store.get("agent_name"));
        assertEquals("南山区", store.get("dist"));
        assertEquals("共享", store.get("is_share"));
        assertEquals("按比例", store.get("gxf_type"));
        assertEquals("5", store.get("gxf"));
        assertEquals("南山旗舰店", PreUtils.getParam(ctx, "agent", ""));
        assertEquals("共享", PreUtils.getParam(ctx, "IS_SHARE", ""));
        // after a new login the session answers the logo as a URL of the stand-in
        login();
        // After a new login the logo is answered with Api.BASE_API as prefix, like the avatar.
        assertEquals(Api.BASE_API + "/" + stored, PreUtils.getParam(ctx, "AGENT_HEADIMAGE", ""));
    }

    @Test
    public void storeSettingsWithoutFeeTypeOrSharingSaveWhatTheScreenShows() throws Exception {
        // a store whose fee type and sharing were never set: the session brings them empty
        server.exec("UPDATE stores SET gxf_type = '', is_share = '' WHERE agent_code = 'SET01'");
        PreUtils.setParam(ctx, "GXF_TYPE", "");
        PreUtils.setParam(ctx, "IS_SHARE", "");
        ShopSettingActivity shop = Robolectric.buildActivity(ShopSettingActivity.class).setup().get();
        Backend.waitFor(() -> text(shop, R.id.et_address).length() > 0);
        // An empty fee type is shown as %, the same unit as a percentage fee.
        assertEquals("%", text(shop, R.id.tv_danwei));

        shop.findViewById(R.id.menu_txt).performClick();
        ShadowToast.reset();
        ((RxDialogSureCancel) ShadowDialog.getLatestDialog()).getSureView().performClick();
        Backend.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        Map<String, Object> store = row("SELECT * FROM stores WHERE agent_code = 'SET01'");
        // Saving writes what the screen showed: 按比例 for the empty fee type and 不共享 for the empty
        // sharing, both in the row and, for the fee type, in the preference.
        assertEquals("按比例", store.get("gxf_type"));
        assertEquals("不共享", store.get("is_share"));
        assertEquals("按比例", PreUtils.getParam(ctx, "GXF_TYPE", ""));
    }

    /**
     * Linear scan of the adapter for an item equal to name; -1 when absent, which keeps the
     * address wait polling until the level loads.
     */
    private static int position(ListView list, String name) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (name.equals(list.getAdapter().getItem(i))) {
                return i;
            }
        }
        return -1;
    }
}
