/*
 * Singleton that connects to a paired Bluetooth label printer over an RFCOMM serial socket and
 * sends it TSPL commands built from a Bitmap. connection and printf both queue their work on one
 * single-thread executor, so a print requested right after a connect runs only once that connect
 * attempt has finished. The open socket and its address are shared state written on that worker
 * thread. Results come back as toasts on the given activity's UI thread, and a null activity
 * silences them. The chosen address is stored through PreUtils so that defaultConnection can
 * reconnect to it later.
 */
package com.example.thecloudmanagement.printf.Manaer;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.Toast;

import com.example.thecloudmanagement.utils.PreUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 蓝牙标签打印机：连接已配对的打印机（串口服务），把标签图片按 TSPL 指令发给它打印
 */
public class PrintfManager {

    /**
     * 蓝牙串口服务
     */
    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    /**
     * 选中的打印机地址存在这里，下次打开时自动连接
     */
    private static final String KEY_PRINTER = "printer_address";

    /**
     * Created lazily under the class lock in getInstance.
     */
    private static PrintfManager instance;

    /**
     * Always an application context, so holding it does not keep an activity alive.
     */
    private Context context;
    /**
     * 连接和打印都在这一个线程里依次进行，打印总在连接之后
     */
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    /**
     * These fields are volatile because getConnectedAddress may read them on a caller's thread
     * while the worker writes them.
     */
    private volatile BluetoothSocket socket;
    private volatile String connectedAddress = "";

    private PrintfManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized PrintfManager getInstance(Context context) {
        if (instance == null) {
            instance = new PrintfManager(context);
        }
        instance.context = context.getApplicationContext();
        return instance;
    }

    /**
     * 当前连接的打印机地址，未连接时为空
     */
    public String getConnectedAddress() {
        // A socket that reports it is not connected makes this return empty, even when
        // connectedAddress still holds an address.
        return socket != null && socket.isConnected() ? connectedAddress : "";
    }

    /**
     * 连接上次选中的打印机（没有选过或已连上则不做什么）
     */
    public void defaultConnection() {
        String address = PreUtils.getParam(context, KEY_PRINTER, "").toString();
        // Skipped when nothing was saved or when the saved printer is already connected; with no
        // activity given, the attempt reports nothing.
        if (!address.equals("") && !address.equals(getConnectedAddress())) {
            connection(address, null);
        }
    }

    /**
     * 连接一台已配对的打印机并记住它；结果在界面线程上提示
     */
    public void connection(String address, Activity activity) {
        // Saved before the attempt, so the address is remembered even when connecting fails.
        PreUtils.setParam(context, KEY_PRINTER, address);
        worker.execute(() -> {
            // Checked again on the worker, because an earlier queued connection may have finished
            // in the meantime.
            if (address.equals(getConnectedAddress())) {
                show(activity, "打印机连接成功");
                return;
            }
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            if (adapter == null || !adapter.isEnabled()) {
                show(activity, "请先打开蓝牙");
                return;
            }
            // Any other open connection is dropped first, so at most one socket is held.
            close();
            BluetoothSocket s = null;
            try {
                // getRemoteDevice throws IllegalArgumentException for a malformed address, which
                // is caught below together with connection errors.
                BluetoothDevice device = adapter.getRemoteDevice(address);
                s = device.createRfcommSocketToServiceRecord(SPP_UUID);
                // connect blocks the worker until it succeeds or fails, and queued prints wait
                // behind it.
                s.connect();
                // The socket is published only after connect succeeds, so other methods never see
                // a socket that is still opening.
                socket = s;
                connectedAddress = address;
                show(activity, "打印机连接成功");
            } catch (IOException | IllegalArgumentException e) {
                if (s != null) {
                    try {
                        s.close();
                    } catch (IOException ignored) {
                        // 已断开
                    }
                }
                show(activity, "打印机连接失败");
            }
        });
    }

    /**
     * 打印标签：widthMm × heightMm 的标签纸，图片从横向 x 点处开始，打印 copies 份
     */
    public void printf(int widthMm, int heightMm, Bitmap image, int x, int copies, Activity activity) {
        worker.execute(() -> {
            // Checked on the worker, after any earlier queued connection has completed.
            if (socket == null || !socket.isConnected()) {
                show(activity, "请先连接蓝牙打印机");
                return;
            }
            try {
                OutputStream out = socket.getOutputStream();
                out.write(label(widthMm, heightMm, image, x, copies));
                out.flush();
                show(activity, "已发送打印");
            } catch (IOException e) {
                // A write failure drops the socket, so later calls report the printer as not
                // connected until it is connected again.
                close();
                show(activity, "打印失败，请重新连接打印机");
            }
        });
    }

    /**
     * TSPL 标签指令：纸张大小、清空、位图、打印份数。位图每行按 8 点一字节，0 为打印（黑点）
     */
    private static byte[] label(int widthMm, int heightMm, Bitmap image, int x, int copies) {
        int width = image.getWidth();
        int height = image.getHeight();
        // Example: a 100×40 image gives rowBytes 13, because 100 dots are padded to 104, so data
        // holds 520 bytes.
        int rowBytes = (width + 7) / 8;
        byte[] data = new byte[rowBytes * height];
        for (int row = 0; row < height; row++) {
            // Columns past the image width, up to the byte boundary, stay non-black and so have
            // their bit set.
            for (int col = 0; col < rowBytes * 8; col++) {
                boolean black = false;
                if (col < width) {
                    int c = image.getPixel(col, row);
                    // Weighted grey from 0 to 255 using 30, 59 and 11 percent of red, green and
                    // blue; pure red, for example, gives 255*30/100 = 76.
                    int gray = (Color.red(c) * 30 + Color.green(c) * 59 + Color.blue(c) * 11) / 100;
                    // A pixel prints only if it is mostly opaque and darker than mid-grey, so
                    // transparent pixels stay blank.
                    black = Color.alpha(c) > 127 && gray < 128;
                }
                if (!black) {
                    // The leftmost dot is the high bit: column 9 sets 0x80>>1 = 0x40 in byte 1 of
                    // its row.
                    data[row * rowBytes + col / 8] |= (byte) (0x80 >> (col % 8));
                }
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // BITMAP takes x, a y of 0, the width in bytes, the height in dots and mode 0, and the raw
        // bytes follow directly after it.
        String head = "SIZE " + widthMm + " mm," + heightMm + " mm\r\nGAP 2 mm,0 mm\r\nCLS\r\n"
                + "BITMAP " + x + ",0," + rowBytes + "," + height + ",0,";
        // ASCII uses one byte per character, so length() equals the byte count.
        out.write(head.getBytes(StandardCharsets.US_ASCII), 0, head.length());
        out.write(data, 0, data.length);
        // PRINT copies,1 prints the label copies times.
        String tail = "\r\nPRINT " + copies + ",1\r\n";
        out.write(tail.getBytes(StandardCharsets.US_ASCII), 0, tail.length());
        return out.toByteArray();
    }

    private void close() {
        BluetoothSocket s = socket;
        // The field is cleared before the socket closes, so other readers stop treating it as
        // connected.
        socket = null;
        connectedAddress = "";
        if (s != null) {
            try {
                s.close();
            } catch (IOException ignored) {
                // 已断开
            }
        }
    }

    private void show(Activity activity, String text) {
        if (activity != null) {
            // Toasts must be shown on the UI thread, while this method runs on the worker.
            activity.runOnUiThread(() -> Toast.makeText(activity, text, Toast.LENGTH_SHORT).show());
        }
    }
}
