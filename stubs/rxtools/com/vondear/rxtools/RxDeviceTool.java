/*
 * Stand-in for RxTools (com.vondear.rxtools, not served by any registry), written for this app's
 * calls: the app's version name from the PackageManager.
 */
package com.vondear.rxtools;

import android.content.Context;
import android.content.pm.PackageManager;

public class RxDeviceTool {

    /** The versionName of the running app, or null if the package can't be read. */
    public static String getAppVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
