/*
 * Stand-in for RxTools (com.vondear.rxtools, not served by any registry): status-bar helpers this
 * app calls.
 */
package com.vondear.rxtools;

import android.app.Activity;
import android.view.WindowManager;

public class RxBarTool {

    /**
     * 全屏
     */
    public static void FLAG_FULLSCREEN(Activity activity) {
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
