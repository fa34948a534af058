package com.example.thecloudmanagement;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.function.BooleanSupplier;

import server.BackendServer;

/** The backend stand-in, started once for the test JVM before Api reads its host. */
public final class Backend {

    private static BackendServer server;

    public static synchronized BackendServer get() {
        // ButterKnife drops clicks until the main looper runs the re-enable it posted; a test that ends right after
        // such a click would leave the next test's first click dropped
        org.robolectric.util.ReflectionHelpers.setStaticField(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
        if (server == null) {
            server = BackendServer.start(0);
            System.setProperty("api.base", "http://127.0.0.1:" + server.port());
            System.setProperty("wx.api", "http://127.0.0.1:" + server.port());
            System.setProperty("api.video", "http://127.0.0.1:" + server.port());
        }
        return server;
    }

    /** Idles the main looper until the condition holds (answers come from OkHttp's thread). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper for a moment, so that requests a screen sends on opening are answered. */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 25; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** Scrolls the list to its end, then drags the refresh layout up by 200 px. */
    public static void pullUp(Activity a, RecyclerView list) throws InterruptedException {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        waitFor(() -> !list.canScrollVertically(1));
        View refresh = a.findViewById(R.id.refresh);
        long t = SystemClock.uptimeMillis();
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 250}, {MotionEvent.ACTION_MOVE, 200}, {MotionEvent.ACTION_MOVE, 50},
                {MotionEvent.ACTION_UP, 50}}) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], 100, e[1], 0));
        }
    }
}
