package com.example.thecloudmanagement;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.example.thecloudmanagement.apiservice.Api;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DoubleUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;
import java.util.function.BooleanSupplier;

import server.BackendServer;

/** The backend stand-in, started once for the test JVM before Api reads its host; and the helpers the tests share. */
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

    public static <T extends Activity> T start(Class<T> cls, Intent intent) throws InterruptedException {
        T a = Robolectric.buildActivity(cls, intent.setClass(ApplicationProvider.getApplicationContext(), cls)).setup().get();
        settle();
        return a;
    }

    /** The screen the activity started last. */
    public static <T extends Activity> T next(Activity from, Class<T> cls) throws InterruptedException {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return start(cls, intent);
    }

    public static <T extends Activity> T open(Intent intent, Class<T> cls) {
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** An intent carrying the pairs as extras (Integer values as ints, the others as strings). */
    public static Intent extras(Object... pairs) {
        Bundle b = new Bundle();
        for (int i = 0; i < pairs.length; i += 2) {
            if (pairs[i + 1] instanceof Integer) {
                b.putInt((String) pairs[i], (Integer) pairs[i + 1]);
            } else {
                b.putString((String) pairs[i], (String) pairs[i + 1]);
            }
        }
        return new Intent().putExtras(b);
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    public static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    public static void type(Activity a, int id, String text) {
        type(a.getWindow().getDecorView(), id, text);
    }

    /** The view showing text under root, or null. */
    public static TextView find(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) return (TextView) root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** Clicks and runs what the click posted (ButterKnife lets the next click through only then). */
    public static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the view with this id and waits for a toast or a started screen; the started screen's intent. */
    public static Intent click(Activity a, int id) throws InterruptedException {
        ShadowToast.reset();
        a.findViewById(id).performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null || shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity();
    }

    /** Clicks v and waits for a toast, a started screen or the screen closing; the started screen's intent. */
    public static Intent click(Activity a, View v) throws InterruptedException {
        ShadowToast.reset();
        v.performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null || shadowOf(a).peekNextStartedActivity() != null
                || a.isFinishing());
        return shadowOf(a).getNextStartedActivity();
    }

    /** Clicks (as click(View)) the first view showing text under root; whether there was one. */
    public static boolean clickText(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
            click(root);
            return true;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            if (clickText(((ViewGroup) root).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /** The list under root once it holds n rows and shows some (laid out). */
    public static RecyclerView list(View root, int id, int n) throws InterruptedException {
        waitFor(() -> {
            RecyclerView rv = root.findViewById(id);
            return rv != null && rv.getAdapter() != null && rv.getAdapter().getItemCount() == n && rv.getChildCount() > 0;
        });
        RecyclerView rv = root.findViewById(id);
        assertEquals(n, rv.getAdapter().getItemCount());
        return rv;
    }

    public static RecyclerView list(Activity a, int id, int n) throws InterruptedException {
        return list(a.getWindow().getDecorView(), id, n);
    }

    public static View row(RecyclerView rv, int position) {
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The first row a query of the stand-in's tables answers. */
    public static Map<String, Object> row(String sql, Object... params) {
        return server.query(sql, params).get(0);
    }

    public static View dialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** PictureSelector ignores a start within 800 ms of the previous one (DoubleUtils, shared by all tests of the JVM). */
    public static void clearPickerDebounce() throws ReflectiveOperationException {
        Field last = DoubleUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0L);
    }

    /** Answers the gallery picker the screen started with a new 4x4 PNG; the bytes of that file. */
    public static byte[] answerPicker(Activity a, Intent picker) throws IOException {
        assertEquals(PictureSelectorActivity.class.getName(), picker.getComponent().getClassName());
        File file = new File(a.getCacheDir(), "photo" + System.nanoTime() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia media = new LocalMedia();
        media.setPath(file.getPath());
        media.setCompressed(true);
        media.setCompressPath(file.getPath());
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        return Files.readAllBytes(file.toPath());
    }

    /** The bytes the stand-in serves at path (below Api.BASE_API). */
    public static byte[] served(Object path) throws IOException {
        try (InputStream in = new URL(Api.BASE_API + "/" + path).openStream()) {
            return in.readAllBytes();
        }
    }

    /**
     * ImmersionBar's keyboard listener of a screen an earlier test left open can get a layout pass while the next test
     * starts, before its application is set (a late answer of that test updating the screen); it then does nothing.
     */
    @Implements(className = "com.gyf.immersionbar.FitsKeyboard", isInAndroidSdk = false)
    public static class ShadowFitsKeyboard {
        @RealObject Object real;

        @Implementation
        protected void onGlobalLayout() {
            if (RuntimeEnvironment.getApplication() != null) {
                reflector(FitsKeyboardReflector.class, real).onGlobalLayout();
            }
        }

        @ForType(className = "com.gyf.immersionbar.FitsKeyboard")
        interface FitsKeyboardReflector {
            @Direct
            void onGlobalLayout();
        }
    }
}
