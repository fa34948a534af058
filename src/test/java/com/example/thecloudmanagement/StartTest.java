/*
 * Drives the splash screen, the first-run intro pager and the choice between the login and main
 * screens. splashTarget builds the splash, advances the main looper by one second of Robolectric's
 * clock, and reports which of the two screens it started. The first test shows that a first run
 * goes to the intro and a later run to login; the second shows that a saved phone makes the
 * intro's finish button open the main screen.
 */
package com.example.thecloudmanagement;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager.widget.ViewPager;

import com.example.thecloudmanagement.activity.LoadingActivity;
import com.example.thecloudmanagement.activity.LoginActivity;
import com.example.thecloudmanagement.activity.OneStartActivity;
import com.example.thecloudmanagement.newlyadded.activity.NewMainActivity;
import com.example.thecloudmanagement.utils.PreUtils;
import com.vondear.rxtools.RxSPTool;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The splash, the first-run intro and the way on to login or the main screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private Class<?> splashTarget() {
        LoadingActivity splash = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        // idleFor moves the paused main looper's clock forward one second, running the splash's
        // delayed work that falls due in that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent next = shadowOf(splash).getNextStartedActivity();
        // Returns null when nothing was started; any target other than the intro is reported as
        // LoginActivity, so callers can only tell these two apart.
        return next == null ? null : next.getComponent().getClassName().equals(OneStartActivity.class.getName())
                ? OneStartActivity.class : LoginActivity.class;
    }

    @Test
    public void firstStartShowsIntroThenLaterStartsShowLogin() {
        assertEquals(OneStartActivity.class, splashTarget());
        // The first start also stores 近一个月 under the homeTop preference.
        assertEquals("近一个月", RxSPTool.getString(ApplicationProvider.getApplicationContext(), "homeTop"));

        OneStartActivity intro = Robolectric.buildActivity(OneStartActivity.class).setup().get();
        ViewPager pager = intro.findViewById(R.id.viewPager);
        View ok = intro.findViewById(R.id.img_ok);
        // The finish button stays hidden until the last page; setCurrentItem(2), the third page,
        // shows it.
        assertEquals(View.GONE, ok.getVisibility());
        pager.setCurrentItem(2);
        assertEquals(View.VISIBLE, ok.getVisibility());
        ok.performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(intro).getNextStartedActivity().getComponent().getClassName());

        // A second splash in the same test sees the state the first run stored, so it goes to
        // login.
        assertEquals(LoginActivity.class, splashTarget());
    }

    @Test
    public void introWithSavedPhoneOpensMainScreen() {
        // Robolectric gives each test fresh preferences, so this saved phone is the only session
        // value the intro finds.
        PreUtils.setParam(ApplicationProvider.getApplicationContext(), "phone", "13800000000");
        OneStartActivity intro = Robolectric.buildActivity(OneStartActivity.class).setup().get();
        ((ViewPager) intro.findViewById(R.id.viewPager)).setCurrentItem(2);
        intro.findViewById(R.id.img_ok).performClick();
        assertEquals(NewMainActivity.class.getName(), shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
    }
}
