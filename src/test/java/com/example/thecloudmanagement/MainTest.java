/*
 * One Robolectric test drives the main screen from a session written straight into preferences
 * instead of through login. It switches the bottom navigation to the mine item and checks the
 * pager page and the profile texts. It then taps the store entry, first as 文员 and then as 老板, and
 * finally the switch-store link.
 */
package com.example.thecloudmanagement;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager.widget.ViewPager;

import com.example.thecloudmanagement.activity.ShopSettingActivity;
import com.example.thecloudmanagement.newlyadded.activity.NewMainActivity;
import com.example.thecloudmanagement.newlyadded.activity.SwitchStoreActivity;
import com.example.thecloudmanagement.utils.PreUtils;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.vondear.rxtools.RxSPTool;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The main screen's 我的 tab: the session's profile, and store settings for the boss only. */
@RunWith(RobolectricTestRunner.class)
public class MainTest {

    @Test
    public void mineTabShowsTheSessionAndLetsOnlyTheBossEditTheStore() throws InterruptedException {
        Context ctx = ApplicationProvider.getApplicationContext();
        PreUtils.setParam(ctx, "name", "体验老板");
        PreUtils.setParam(ctx, "agent", "示例家居体验店");
        PreUtils.setParam(ctx, "yhjb", "文员");
        // The 365 stored in VDAYS is the number the expiry line reports.
        RxSPTool.putInt(ctx, "VDAYS", 365);
        Backend.get();
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.bv_home_navigation)).setSelectedItemId(R.id.menu_mine);
        Backend.settle();
        // The mine item is page 2 of the pager.
        assertEquals(2, ((ViewPager) main.findViewById(R.id.vp_home_pager)).getCurrentItem());
        assertEquals("体验老板", ((TextView) main.findViewById(R.id.tv_username)).getText().toString());
        assertEquals("您的使用期限还有365天", ((TextView) main.findViewById(R.id.tv_endate)).getText().toString());

        // As 文员, the store entry shows a refusal toast.
        main.findViewById(R.id.stb_store).performClick();
        Backend.settle();
        assertEquals("只有老板才有权限管理门店信息", ShadowToast.getTextOfLatestToast());
        // The role is changed without restarting the screen, so the second tap shows that the role
        // is read at tap time.
        PreUtils.setParam(ctx, "yhjb", "老板");
        main.findViewById(R.id.stb_store).performClick();
        Backend.settle();
        assertEquals(ShopSettingActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.tv_switchstore).performClick();
        Backend.settle();
        // The switch-store link opens the store switcher.
        assertEquals(SwitchStoreActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
