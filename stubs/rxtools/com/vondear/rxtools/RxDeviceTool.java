/*
 * Stand-in for RxTools (com.vondear.rxtools, not served by any registry): the device helpers this
 * app calls.
 */
package com.vondear.rxtools;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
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
     * 设备厂商
     */
    public static String getBuildMANUFACTURER() {
        return Build.MANUFACTURER;
    }

    /**
     * 设备品牌，如 HUAWEI、HONOR
     */
    public static String getBuildBrand() {
        return Build.BRAND;
    }

    /**
     * 打开拨号界面
     */
    public static void dial(Context context, String phoneNumber) {
        context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber)));
    }

    /**
     * 打开发短信界面
     */
    public static void sendSms(Context context, String phoneNumber, String content) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + phoneNumber));
        if (content != null && !content.isEmpty()) {
            intent.putExtra("sms_body", content);
        }
        context.startActivity(intent);
    }
}
