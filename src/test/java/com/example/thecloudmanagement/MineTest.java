/*
 * Robolectric tests of the mine-tab pages: the tag library, saved residential compounds, training
 * videos, about, the privacy policy and feedback. setUp empties the label links, labels and sites
 * tables of the shared backend and sets the shop id to DEMO01, so each test starts with no tags or
 * sites. The local list helper waits until an adapter reports a given row count and that many rows
 * are laid out. message finds the dialog that is showing with a given text. Tests move between
 * screens by opening the intent the previous screen started, then check toasts, view state and the
 * rows written to the database.
 */
package com.example.thecloudmanagement;

import static com.example.thecloudmanagement.Backend.click;
import static com.example.thecloudmanagement.Backend.open;
import static com.example.thecloudmanagement.Backend.text;
import static com.example.thecloudmanagement.Backend.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.example.thecloudmanagement.activity.AddSiteActivity;
import com.example.thecloudmanagement.activity.KccIntroduceActivity;
import com.example.thecloudmanagement.activity.KccoPerationActivity;
import com.example.thecloudmanagement.activity.LocationXiaoquActivity;
import com.example.thecloudmanagement.activity.MineSiteActivity;
import com.example.thecloudmanagement.activity.YjfkActivity;
import com.example.thecloudmanagement.activity.YszcActivity;
import com.example.thecloudmanagement.newlyadded.activity.AddTagActivity;
import com.example.thecloudmanagement.newlyadded.activity.TagManageActivity;
import com.example.thecloudmanagement.utils.PreUtils;

import co.lujun.androidtagview.TagContainerLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import server.BackendServer;

/** Tag library, frequently used compounds, manual videos, about, feedback. */
@RunWith(RobolectricTestRunner.class)
public class MineTest {

    private BackendServer server;

    @Before
    public void setUp() {
        server = Backend.get();
        // Links are deleted before the labels they point to.
        server.exec("DELETE FROM order_labels");
        server.exec("DELETE FROM labels");
        server.exec("DELETE FROM sites");
        PreUtils.setParam(ApplicationProvider.getApplicationContext(), "shopid", "DEMO01");
    }

    private static RecyclerView list(Activity a, int id, int rows) throws InterruptedException {
        RecyclerView rv = a.findViewById(id);
        // The child count must match as well, so callers can use getChildAt on every row of the
        // returned list.
        Backend.waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == rows && rv.getChildCount() == rows);
        assertEquals(rows, rv.getAdapter().getItemCount());
        return rv;
    }

    /** The message dialog now on screen (MessageDialog), by its message. */
    private static Dialog message(String text) throws InterruptedException {
        // A one-slot array lets the lambda hand back the dialog it matched.
        Dialog[] found = new Dialog[1];
        Backend.waitFor(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            // Only the latest dialog is checked; it matches when it is showing, has a message
            // view, and its message equals the given text.
            found[0] = d != null && d.isShowing() && d.findViewById(R.id.tv_message_message) != null
                    && text(d.getWindow().getDecorView(), R.id.tv_message_message).equals(text) ? d : null;
            return found[0] != null;
        });
        assertTrue("dialog " + text, found[0] != null);
        return found[0];
    }

    /**
     * Child 1 of the first tag view is clicked as its delete cross, and the confirm button of the
     * dialog that follows sends the delete.
     */
    private void crossAndConfirm(TagContainerLayout tags) throws InterruptedException {
        ((ViewGroup) tags.getTagView(0)).getChildAt(1).performClick();
        message("是否删除该标签？").findViewById(R.id.tv_message_confirm).performClick();
    }

    @Test
    public void tagLibraryCreatesAndDeletesTags() throws InterruptedException {
        // The controller is kept so the screen can be paused and resumed later to reload the tags.
        ActivityController<TagManageActivity> controller = Robolectric.buildActivity(TagManageActivity.class).setup();
        TagManageActivity manage = controller.get();
        // The empty placeholder shows while no tags exist.
        Backend.waitFor(() -> manage.findViewById(R.id.ll_tag_null).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, manage.findViewById(R.id.ll_tag_null).getVisibility());

        manage.findViewById(R.id.ll_add_tag).performClick();
        AddTagActivity add = open(shadowOf(manage).getNextStartedActivity(), AddTagActivity.class);
        // Saving without a name is refused with a toast.
        click(add, add.findViewById(R.id.btn_ok));
        assertEquals("标签名称不能为空", ShadowToast.getTextOfLatestToast());
        type(add, R.id.et_tagtxt, "老客户");
        // Row 2 of the 13 colour rows is tapped; the name field takes that colour, and the saved
        // label stores the same hex string.
        list(add, R.id.rc_list, 13).getChildAt(2).performClick();
        assertEquals(Color.parseColor("#5C75E0"), ((EditText) add.findViewById(R.id.et_tagtxt)).getCurrentTextColor());
        click(add, add.findViewById(R.id.btn_ok));
        assertTrue(add.isFinishing());
        // Saving finishes the add screen and writes one label with the typed title and the chosen
        // colour.
        Map<String, Object> label = server.query("SELECT * FROM labels").get(0);
        assertEquals("老客户", label.get("label_title"));
        assertEquals("#5C75E0", label.get("label_color"));

        // Pause and resume reload the tags, so one tag now shows and the placeholder is hidden.
        controller.pause().resume();
        TagContainerLayout tags = manage.findViewById(R.id.tagview);
        Backend.waitFor(() -> tags.getChildCount() == 1);
        assertEquals(View.GONE, manage.findViewById(R.id.ll_tag_null).getVisibility());
        // Edit mode is entered before the crosses are tapped.
        manage.findViewById(R.id.img_bianji).performClick();

        // a tag some order carries stays
        server.exec("INSERT INTO order_labels (order_code, label_code) VALUES ('D0001', ?)", label.get("label_code"));
        // Deleting a tag that an order carries ends in a refusal message, and the label stays in
        // the table.
        crossAndConfirm(tags);
        message("该标签已被使用,不可删除!");
        assertEquals(1, server.query("SELECT * FROM labels").size());

        server.exec("DELETE FROM order_labels");
        // With the link gone the delete succeeds; the toast was reset so the wait below only ends
        // on the new toast.
        ShadowToast.reset();
        crossAndConfirm(tags);
        Backend.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(0, tags.getChildCount());
        assertEquals(0, server.query("SELECT * FROM labels").size());
    }

    @Test
    public void compoundsAreAddedFromTheMapEditedAndDeleted() throws InterruptedException {
        MineSiteActivity sites = Robolectric.buildActivity(MineSiteActivity.class).setup().get();
        // No sites exist yet, so the empty image shows.
        Backend.waitFor(() -> sites.findViewById(R.id.img_dizhinull).getVisibility() == View.VISIBLE);
        sites.findViewById(R.id.tob_menu).performClick();
        AddSiteActivity add = open(shadowOf(sites).getNextStartedActivity(), AddSiteActivity.class);

        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(22.54);
        here.setLongitude(113.95);
        // A last known GPS fix is set before the locate tap; the coordinates saved below, 22.54
        // and 113.95, come from it.
        shadowOf((LocationManager) add.getSystemService(Activity.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        add.findViewById(R.id.img_dingwei).performClick();
        LocationXiaoquActivity map = open(shadowOf(add).getNextStartedActivity(), LocationXiaoquActivity.class);
        Backend.settle();
        // Confirming on the map finishes it, and the add screen keeps the picked position.
        map.findViewById(R.id.dizhi_ok).performClick();
        assertTrue(map.isFinishing());
        type(add, R.id.et_name, "阳光花园");
        type(add, R.id.et_address, "科技路8号");
        // The menu text saves the site under DEMO01, the shop id set in setUp.
        click(add, add.findViewById(R.id.menu_txt));
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        Map<String, Object> site = server.query("SELECT * FROM sites").get(0);
        assertEquals("DEMO01", site.get("agent_code"));
        // Coordinates are read as Double and compared within 1e-6.
        assertEquals(22.54, (Double) site.get("lat"), 1e-6);
        assertEquals(113.95, (Double) site.get("lon"), 1e-6);

        View row = list(sites, R.id.rc_dizhi, 1).getChildAt(0);
        assertEquals("阳光花园", text(row, R.id.tv_name));
        // The row's update button opens the add screen prefilled for editing, with the locate
        // button hidden.
        row.findViewById(R.id.btn_update).performClick();
        AddSiteActivity edit = open(shadowOf(sites).getNextStartedActivity(), AddSiteActivity.class);
        assertEquals("阳光花园", text(edit, R.id.et_name));
        assertEquals(View.GONE, edit.findViewById(R.id.img_dingwei).getVisibility());
        type(edit, R.id.et_name, "阳光花园二期");
        click(edit, edit.findViewById(R.id.menu_txt));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // The list shows the new name without being reopened.
        Backend.waitFor(() -> text(sites.findViewById(R.id.rc_dizhi), R.id.tv_name).equals("阳光花园二期"));
        assertEquals("阳光花园二期", server.query("SELECT housing_name FROM sites").get(0).get("housing_name"));

        // 海景 matches no site, so the empty image returns; 科技路 then matches the saved address.
        type(sites, R.id.et_search, "海景");
        Backend.waitFor(() -> sites.findViewById(R.id.img_dizhinull).getVisibility() == View.VISIBLE);
        type(sites, R.id.et_search, "科技路");
        row = list(sites, R.id.rc_dizhi, 1).getChildAt(0);
        // Deleting from the filtered row removes the only site.
        click(sites, row.findViewById(R.id.btn_delete));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.query("SELECT * FROM sites").size());
    }

    @Test
    public void manualListsTheTrainingVideosAndSwitchesOnTap() throws InterruptedException {
        KccoPerationActivity manual = Robolectric.buildActivity(KccoPerationActivity.class).setup().get();
        // Four training videos are listed.
        RecyclerView rv = list(manual, R.id.rc_video, 4);
        assertEquals("登录与切换门店", text(rv.getChildAt(0), R.id.tv_name));
        // Tapping the second video makes its title the selected one.
        rv.getChildAt(1).performClick();
        assertEquals("录入意向客户", text(manual, R.id.tv_name_select));
        manual.onBackPressed(); // the in-page player doesn't hold the back key
        assertTrue(manual.isFinishing());
    }

    @Test
    public void aboutShowsVersionAndWebsiteAndThePrivacyPolicyOpens() {
        KccIntroduceActivity about = Robolectric.buildActivity(KccIntroduceActivity.class).setup().get();
        // The about screen shows version 1.0 and a link to the website.
        assertEquals("1.0", text(about, R.id.tv_code));
        TextView url = about.findViewById(R.id.tv_url);
        URLSpan[] links = ((Spanned) url.getText()).getSpans(0, url.length(), URLSpan.class);
        assertEquals("http://www.company.example", links[0].getURL());
        YszcActivity policy = Robolectric.buildActivity(YszcActivity.class).setup().get();
        // The policy screen is only built; the check reads its string resource.
        assertTrue(policy.getString(R.string.mine_yszc).startsWith("云管理隐私政策"));
    }

    @Test
    public void feedbackNeedsContentAndAnElevenDigitPhone() throws InterruptedException {
        YjfkActivity feedback = Robolectric.buildActivity(YjfkActivity.class).setup().get();
        // Empty content is refused before the phone is checked.
        click(feedback, feedback.findViewById(R.id.btn_ok));
        assertEquals("请填写反馈内容", ShadowToast.getTextOfLatestToast());
        type(feedback, R.id.et_memo, "希望增加导出功能");
        // Seven digits are refused; eleven are accepted, and the screen then finishes.
        type(feedback, R.id.et_phone, "1380000");
        click(feedback, feedback.findViewById(R.id.btn_ok));
        assertEquals("请填写正确的联系方式", ShadowToast.getTextOfLatestToast());
        type(feedback, R.id.et_phone, "13800000000");
        click(feedback, feedback.findViewById(R.id.btn_ok));
        assertTrue(feedback.isFinishing());
    }
}
