/*
 * Turns accelerometer and orientation readings into step events. The listener p fills the shared
 * fields q, r, P and n. l() reads snapshots of them to track acceleration magnitude, motion state
 * and steps, and passes each step's stride scale and heading to the callback given at
 * construction. Callers register sensors and start a 30 ms timer with a(), then stop with b().
 * c(), d() and e() expose the motion flags, step count and last heading, which keep placeholder
 * values until 20 accelerometer samples have arrived.
 */
package com.baidu.location.indoor;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;

import com.baidu.location.indoor.mapversion.a_2;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;

public class o {
    private String S;//传感器支持掩码
    private Sensor g;//加速度传感器
    SensorManager d;
    public SensorEventListener b;
    Sensor h;//方向传感器
    private Sensor i;//陀螺仪
    boolean k;
    private boolean e;
    Timer a;

    /**
     * Timer period in milliseconds passed to schedule in a(), after a 500 ms initial delay.
     */
    private final long j = 30L;

    private boolean m;
    private boolean l;
    private int f;//采样延迟

    int v;//加速度样本数
    int w;//方向样本数



    /**
     * 0 means low motion and 1 otherwise; written both by the listener thread from filtered energy
     * and by l() from windowed variance, hence volatile.
     */
    volatile int n;//运动状态

    /**
     * Bit flags ORed in by a(int) and cleared only by f(); read through c().
     */
    private int o;//状态标志

    private float[] p;//低通滤波值
    float[] q;//三轴加速度
    private double z;//步检测阈值
    private int A;//最小步间隔（毫秒）

    private double R;//最近一次航向
    double[] r;//方向
    private a c;

    /**
     * Size of the magnitude window t; u is its write index and wraps to 0 when the window fills.
     */
    private int s;
    private double[] t;//加速度模窗口
    private int u;
    /**
     * Ring of the six latest magnitudes; y is the next slot to overwrite.
     */
    private double[] x;//最近6个加速度模
    private int y;

    private long B;//上一步时间戳
    private int C;//步数

    /**
     * D counts magnitudes since the last step, and F and G are their running maximum and minimum;
     * together they set the stride scale.
     */
    private int D;
    private double E;
    private double F;
    private double G;

    /**
     * H and J clamp the scale to the range 0.5 to 0.85, and K is the gain on the fourth root of
     * the magnitude range.
     */
    private double H;
    private double I;//当前比例系数
    private double J;
    private double K;

    private int L;
    /**
     * Offset in degrees added to each step heading before wrapping.
     */
    private float M;

    /**
     * N sizes the azimuth ring P (20 entries) and O is its next write slot; Q records whether any
     * buffered azimuth is non-zero.
     */
    int N;
    int O;
    double[] P;//方向值缓冲
    boolean Q;

    public interface a {
        void a(double scale, double heading);
    }

    /**
     * Sets all defaults, then looks up sensors; the gyroscope is looked up only when a_2.b() is
     * true, and if any lookup throws the constructor returns early, leaving null sensors so a()
     * registers nothing for them.
     */
    private o(Context context, int samplingDelay) {
        k = true;
        l = false;
        m = false;
        n = 1;
        o = 1;
        p = new float[3];
        q = new float[]{0.0f, 0.0f, 0.0f};
        r = new double[]{0.0d, 0.0d, 0.0d};
        s = 31;
        t = new double[this.s];
        u = 0;
        x = new double[6];
        y = 0;
        B = 0;
        C = 0;
        D = 0;
        E = 0.0d;
        F = 0.0d;
        G = 100.0d;
        H = 0.5d;
        I = H;
        J = 0.85d;
        K = 0.42d;
        L = -1;
        M = 0.0f;
        N = 20;
        O = 0;
        P = new double[N];
        Q = false;

        R = -1.0d;
        S = null;
        b = new p(this);
        z = 1.6d;
        A = 440;
        try {
            d = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
            this.f = samplingDelay;
            g = d.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            h = d.getDefaultSensor(Sensor.TYPE_ORIENTATION);
            if (a_2.b()) {
                i = d.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
            }
            j();
        } catch (Exception e) {
            return;
        }
    }

    public o(Context context, a headingListener) {
        this(context, SensorManager.SENSOR_DELAY_GAME);
        this.c = headingListener;
    }

    /*按最短角度差插值*/
    double a(double a1, double a2, double t) {
        double diff = a2 - a1;
        if (diff < -180.0d) {
            diff += 360.0d;
        } else if (diff > 180.0d) {
            diff -= 360.0d;
        }
        return a1 + (diff * t);
    }

    /**
     * Sample variance, dividing by n-1; l() treats a result under 0.3 over the 31-entry window as
     * standing still.
     */
    private double a(double[] window) {
        int n = window.length;
        double sum = 0.0d;
        for (double x : window) {
            sum += x;
        }
        double mean = sum / n;
        double sqrSum = 0.0d;
        for (double x2 : window) {
            sqrSum += (x2 - mean) * (x2 - mean);
        }
        return sqrSum / (n - 1);
    }

    /**
     * After writing, y moves on mod 6, so it always points at the oldest entry.
     */
    private void a(double n) {
        int idx = y % 6;
        x[idx] = n;
        y++;
        y %= 6;
    }


    /**
     * ORs bits in without clearing any; only f() resets them.
     */
    private synchronized void a(int f) {
        o = f | o;
    }

    /*
   高通滤波器
     */
    float[] a(float x, float y, float z) {
        float[] filteredValues = new float[3];
        p[0] = (0.8F * p[0]) + (0.19999999F * x);
        p[1] = (0.8f * p[1]) + (0.19999999F * y);
        p[2] = (0.8f * p[2]) + (0.19999999F * z);
        filteredValues[0] = x - p[0];
        filteredValues[1] = y - p[1];
        filteredValues[2] = z - p[2];
        return filteredValues;
    }

    /**
     * Reports a peak when any of the five older magnitudes in x exceeds the newest by more than m.
     * The +12 keeps indices non-negative: with y 0 the newest is slot 5 and i 1 reads slot 4.
     */
    private boolean b(double m) {
        for (int i = 1; i <= 5; i++) {
            if (x[(((y - 1) - i) + 6 + 6) % 6] - x[((y - 1) + 6) % 6] > m) {
                return true;
            }
        }
        return false;
    }

    /**
     * True once any buffered azimuth exceeds 1e-7; an all-zero buffer leads the listener to
     * unregister the orientation sensor.
     */
    final boolean i() {
        boolean nonZero = false;
        for (int i = 0; i < N; i++) {
            if (P[i] > 1.0E-7d) {
                nonZero = true;
                break;
            }
        }
        return nonZero;
    }

    /**
     * Builds S, one character per tracked sensor type (9 slots, 7 below API 18), set to '1' when
     * the device lists a sensor of that type. Example: with only accelerometer and magnetic field
     * present on API 18 or later, S is "100010000".
     */
    private void j() {
        try {
            List sensors = d.getSensorList(-1);
            HashMap m = new HashMap();

            m.put(Sensor.TYPE_ACCELEROMETER, 0);
            m.put(10, 1);
            m.put(9, 2);
            m.put(4, 3);
            m.put(Sensor.TYPE_MAGNETIC_FIELD, 4);

            m.put(11, 5);
            m.put(6, 6);
            if (Build.VERSION.SDK_INT >= 18) {
                m.put(Sensor.TYPE_MAGNETIC_FIELD_UNCALIBRATED, 7);
                m.put(Sensor.TYPE_GYROSCOPE_UNCALIBRATED, 8);
            }
            int l = m.size();
            char[] msk = new char[l];
            for (int i = 0; i < l; i++) {
                msk[i] = '0';
            }
            Iterator iterator = sensors.iterator();
            while (iterator.hasNext()) {
                Sensor sensor = (Sensor) iterator.next();
                Integer id = sensor.getType();
                if (m.get(id) != null) {
                    int l2 = ((Integer) m.get(id)).intValue();
                    // Guards against a slot index beyond the mask length.
                    if (l2 < l) {
                        msk[l2] = '1';
                    }
                }
            }
            this.S = new String(msk);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears k, which gates both the event forwarding in the listener and the alternate heading
     * source in l().
     */
    private void k() {
        k = false;
    }

    /*检测步数*/
    final void l() {
        if (v < 20) {
            return;
        }
        long now = System.currentTimeMillis();
        float[] tmpAccelValues = new float[3];
        System.arraycopy(q, 0, tmpAccelValues, 0, 3);
        double[] tmpOrientation = new double[3];
        System.arraycopy(r, 0, tmpOrientation, 0, 3);
        double m = Math.sqrt(((tmpAccelValues[0] * tmpAccelValues[0]) + (tmpAccelValues[1] * tmpAccelValues[1])) + (tmpAccelValues[2] * tmpAccelValues[2]));
        t[u] = m;
        a(m);
        D++;
        if (m > F) {
            F = m;
        } else if (m < G) {
            G = m;
        }
        u++;
        // Every 31 samples the variance decides the state; staying at 0 needs both a prior 0 and
        // variance under 0.3, so a moving state can only become still through the listener.
        if (u == s) {
            u = 0;
            double v = a(t);
            if (n == 0 && v < 0.3d) {
                a(0);
                n = 0;
            } else {
                a(1);
                n = 1;
            }
        }
        // Requiring 440 ms since the last step limits detection to a little over two steps per
        // second.
        if (now - B > ((long) A)) {
            if (b(z)) {
                int isOfficical = 0;
                C++;
                B = now;
                double currentHeading = tmpOrientation[0];
                if (k && l && a_2.b()) {
                    currentHeading = a_2.c()[0];
                    // Falls back to the orientation azimuth when the alternate value is NaN or
                    // negative.
                    if (Double.isNaN(currentHeading) || currentHeading < 0.0d) {
                        currentHeading = tmpOrientation[0];
                    }
                    isOfficical = 1;
                }
                //根据加速度模的波动范围计算比例系数
                if (D < 40 && D > 0) {
                    // Example: a range F-G of 4 gives sqrt(2) times 0.42, about 0.59; a range of 1
                    // gives 0.42, raised to 0.5; 40 or more samples since the last step use 0.5
                    // directly.
                    I = Math.sqrt(Math.sqrt(F - G)) * K;
                    if (I > J) {
                        I = J;
                    } else if (I < H) {
                        I = H;
                    }
                } else {
                    I = H;
                }
                double heading2 = currentHeading + M;
                if (heading2 > 360.0d) {
                    heading2 -= 360.0d;
                }
                if (heading2 < 0.0d) {
                    heading2 += 360.0d;
                }
                // Restart range tracking from the current magnitude for the next step.
                D = 1;
                F = m;
                G = m;
                R = heading2;
                // The step is counted either way, but the callback fires only when the azimuth
                // buffer held real data or the alternate heading was used.
                if (Q || isOfficical != 0) {
                    c.a(I, heading2);
                }
            }
        }
    }

    /*注册传感器并启动定时器*/
    public void a() {
        q updateTask;
        if (!e) {

            if (g != null) {
                try {
                    d.registerListener(b, g, f);
                } catch (Exception e) {
                    k = false;
                }
                a = new Timer("UpdateData", false);
                updateTask = new q(this);
                a.schedule(updateTask, 500, j);
                this.e = true;
            }

            if (h != null) {
                try {
                    d.registerListener(b, h, f);
                } catch (Exception e) {
                    k = false;
                }
            }

            if (i != null) {
                try {
                    d.registerListener(b, i, f);
                } catch (Exception e) {
                    k = false;
                }
            }
        }
    }

    /**
     * The first true after each start clears k; m blocks repeats until b() resets it.
     */
    public void a(boolean lock) {
        l = lock;
        if (lock && !m) {
            k();
            m = true;
        }
    }

    /**
     * Runs only if started, where e guarantees the timer exists; resetting e and m lets a() start
     * again.
     */
    public void b() {
        if (e) {
            try {
                d.unregisterListener(b);
            } catch (Exception e) {
            }
            if (a_2.b()) {
                a_2.a();
            }
            a.cancel();
            a.purge();
            a = null;
            this.e = false;
            m = false;
        }
    }

    /**
     * Returns 1 until 20 accelerometer samples have arrived, then the accumulated flags.
     */
    public synchronized int c() {
        if (v < 20) {
            return 1;
        }
        return o;
    }

    /**
     * Step count, or -1 while fewer than 20 samples have arrived.
     */
    public synchronized int d() {
        if (v < 20) {
            return -1;
        }
        return C;
    }

    /**
     * Stays -1 until the first reported step.
     */
    public double e() {
        return R;
    }

    public synchronized void f() {
        o = 0;
    }

    public boolean g() {
        return l;
    }

    /**
     * Sensor mask from j(), or null if building it failed.
     */
    protected String h() {
        return S;
    }

}
