/*
 * Stand-in for RxTools (com.vondear.rxtools, not served by any registry): the device helpers this
 * app calls.
 */
package com.vondear.rxtools;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

public class RxDeviceTool {

    /** The versionName of the running app, or null if the package can't be read. */
    public static String getAppVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * 设备品牌，如 HUAWEI、HONOR
     */
    public static String getBuildBrand() {
        return Build.BRAND;
    }
}
