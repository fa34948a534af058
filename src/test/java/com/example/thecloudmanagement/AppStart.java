/*
 * Drives the app from its launcher screen through the screens a user reaches, in one Robolectric
 * run, and prints each screen's class and visible texts. start follows a fixed path: the loading
 * screen, then an optional pager screen confirmed on its third page, then an optional login
 * screen. next builds whichever activity the current one started, or keeps the current one, and
 * show prints it after Backend.settle. Each screen must already have started its successor before
 * next is called, which is why the looper idling and the login wait come first.
 */
package com.example.thecloudmanagement;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.example.thecloudmanagement.activity.LoadingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * The program's start (not a test; run it with the README's start command): the backend stand-in
 * and the manifest's launcher activity in Robolectric, following the screens a user reaches and
 * printing each. Logs in with -Dlogin.phone / -Dlogin.password, else with the experience account.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    /**
     * The Robolectric runner gives this method an Android environment; it holds no assertions, so
     * it passes unless a step throws.
     */
    @Test
    public void start() throws Exception {
        System.out.println("backend stand-in on port " + Backend.get().port());
        Activity screen = show(Robolectric.buildActivity(LoadingActivity.class).setup().get());
        // Runs main-looper work that the loading screen posted with up to one second of delay
        // before next looks for a started activity; without it next finds no intent and returns
        // the loading screen itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        screen = next(screen);
        // img_ok is present only on the pager screen; the pager is set to index 2, the third page,
        // before the click, and the activity that click starts becomes the current screen.
        if (screen.findViewById(R.id.img_ok) != null) {
            ((ViewPager) screen.findViewById(R.id.viewPager)).setCurrentItem(2);
            screen.findViewById(R.id.img_ok).performClick();
            screen = next(screen);
        }
        if (screen.findViewById(R.id.btn_login) != null) {
            // An unset login.phone selects the experience button; otherwise both fields are
            // filled, with the password defaulting to empty when login.password is unset.
            String phone = System.getProperty("login.phone");
            if (phone == null) {
                screen.findViewById(R.id.btn_experience).performClick();
            } else {
                ((EditText) screen.findViewById(R.id.et_phone)).setText(phone);
                ((EditText) screen.findViewById(R.id.et_password)).setText(System.getProperty("login.password", ""));
                screen.findViewById(R.id.btn_login).performClick();
            }
            // The lambda below needs an effectively final variable, and screen is reassigned
            // afterwards.
            Activity login = screen;
            // Login ends in either a toast or a started activity; peekNextStartedActivity leaves
            // the intent queued, so next still finds it after the wait.
            Backend.waitFor(() -> ShadowToast.getLatestToast() != null || shadowOf(login).peekNextStartedActivity() != null);
            if (ShadowToast.getLatestToast() != null) {
                System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
            }
            screen = next(screen);
        }
    }

    /**
     * Consumes the intent this activity started and builds that activity from it; when nothing was
     * started it returns from unchanged, so callers may call it whether or not a transition
     * happened.
     */
    private static Activity next(Activity from) throws InterruptedException {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            return from;
        }
        try {
            // The target class is loaded by name from the intent's component; asSubclass throws
            // ClassCastException if it is not an Activity.
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return show(Robolectric.buildActivity(cls, intent).setup().get());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Settles pending backend work first so loaded data is on screen, then prints one line such as
     * "screen: <class> | first text | second text |".
     */
    private static Activity show(Activity activity) throws InterruptedException {
        Backend.settle();
        StringBuilder texts = new StringBuilder();
        collect(activity.getWindow().getDecorView(), texts);
        System.out.println("screen: " + activity.getClass().getSimpleName() + " |" + texts);
        return activity;
    }

    /**
     * Depth-first walk that drops any view that is not VISIBLE together with its whole subtree;
     * TextViews with empty text are skipped, and filled EditTexts count as TextViews.
     */
    private static void collect(View view, StringBuilder texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(' ').append(((TextView) view).getText()).append(" |");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
