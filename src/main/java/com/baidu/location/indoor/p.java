/*
 * Handles sensor events for o by writing straight into its package-visible fields: raw
 * acceleration into q, the motion flag n, azimuth history into P and the smoothed orientation into
 * r. While o.k is set and a_2.b() is true, each accelerometer, orientation and gyroscope reading
 * is also passed to a_2.a with code 1, 5 or 4 and the event timestamp.
 */
package com.baidu.location.indoor;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import com.baidu.location.indoor.mapversion.a_2;

class p implements SensorEventListener {
    final o a;

    p(o indoorManager) {
        this.a = indoorManager;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
    //具体的传感器类型
    @Override
    public void onSensorChanged(SensorEvent event) {
        int sType = event.sensor.getType();
        switch (sType) {
            case Sensor.TYPE_ACCELEROMETER :
                // Cloned so the stored copy does not share the event's array; q keeps the
                // unfiltered values that o.l() uses for magnitudes.
                float[] fX = (float[]) event.values.clone();
                a.q = (float[]) fX.clone();
                if (a.k && a_2.b()) {
                    a_2.a(1, fX, event.timestamp);
                }
                fX = a.a(fX[0], fX[1], fX[2]);
                //前20个加速度样本不参与运动状态判断
                a.v++;
                if (a.v < 20) {
                    return;
                }
                //加速度模的平方
                double mean = ((fX[0] * fX[0]) + (fX[1] * fX[1])) + (fX[2] * fX[2]);
                if (a.n == 0) {
                    if (mean > 4.0d) {
                        a.n = 1;
                    }
                } else if (mean < 0.01f) {
                    a.n = 0;
                }
                break;
            case Sensor.TYPE_ORIENTATION :
                fX = (float[]) event.values.clone();
                if (a.k) {
                    if (a_2.b()) {
                        a_2.a(5, fX, event.timestamp);
                    }
                }
                // Raw azimuth goes into the ring P so o.i() can check for non-zero data.
                a.P[a.O] = (double) fX[0];
                a.O++;
                if (a.O == a.N) {
                    a.O = 0;
                }
                a.w++;
                if (a.w >= 20) {
                    a.Q = a.i();//大于一个很小的值，则采集到了数据
                    if (!a.Q) {
                        a.d.unregisterListener(a.b, a.h);//当缓冲区中全是0的时候，则取消方向传感器
                    }
                    // Example: old 350, new 10 gives 364, which is wrapped back to 4.
                    a.r[0] = ((a.a(a.r[0], (double) fX[0], 0.7d) % 360.0d) + 360.0d) % 360.0d;//方向是0-360的，按最短角度差做平滑
                    a.r[1] = (double) fX[1];
                    a.r[2] = (double) fX[2];
                }
                break;
            case Sensor.TYPE_GYROSCOPE :
                fX = (float[]) event.values.clone();
                if (a.k && a_2.b()) {
                    a_2.a(4, fX, event.timestamp);
                }
                break;
            default :
                break;
        }
    }
}
