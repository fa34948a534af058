/*
 * Stand-in for hjq's Toast library (com.hjq.toast, not served by any registry), written for this
 * app's calls: init once with the Application, then show text, a string resource or any object.
 */
package com.hjq.toast;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public final class ToastUtils {

    private static Application sApplication;
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public static void init(Application application) {
        sApplication = application;
    }

    public static void show(CharSequence text) {
        if (text == null || text.length() == 0) {
            return;
        }
        HANDLER.post(() -> Toast.makeText(sApplication, text, Toast.LENGTH_SHORT).show());
    }

    public static void show(int id) {
        show(sApplication.getText(id));
    }

    public static void show(Object object) {
        show(object == null ? "null" : object.toString());
    }
}
