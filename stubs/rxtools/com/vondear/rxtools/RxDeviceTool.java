/*
 * Stand-in for RxTools (com.vondear.rxtools, not served by any registry): the device helpers this
 * app calls.
 */
package com.vondear.rxtools;

import android.os.Build;

public class RxDeviceTool {

    /**
     * 设备品牌，如 HUAWEI、HONOR
     */
    public static String getBuildBrand() {
        return Build.BRAND;
    }
}
