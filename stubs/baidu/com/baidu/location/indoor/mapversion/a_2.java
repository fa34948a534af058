// Stands in for Baidu's location SDK (not served by any registry; a device stand-in), written for this app's calls.
package com.baidu.location.indoor.mapversion;

/**
 * 传感器融合：收下加速度、陀螺仪和方向传感器的采样，给出当前航向。
 * 方向传感器（类型 5）的 values[0] 即航向；还没有采样时航向为 NaN，调用方会改用自己的方向值。
 */
public class a_2 {

    private static final double[] heading = {Double.NaN};

    /** 融合可用 */
    public static boolean b() {
        return true;
    }

    /** 收下一次采样：1 加速度，4 陀螺仪，5 方向 */
    public static synchronized void a(int sensorType, float[] values, long timestamp) {
        if (sensorType == 5 && values != null && values.length > 0) {
            heading[0] = values[0];
        }
    }

    /** 当前航向（度），没有采样时为 NaN */
    public static synchronized double[] c() {
        return heading.clone();
    }

    /** 停止时清掉航向 */
    public static synchronized void a() {
        heading[0] = Double.NaN;
    }
}
