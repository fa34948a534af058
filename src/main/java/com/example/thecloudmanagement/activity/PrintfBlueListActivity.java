/*
 * Lists the phone's paired Bluetooth devices and lets the user pick one as the label printer.
 * Tapping a row passes that device's address to PrintfManager and closes the page. BaseActivity
 * runs initViews, initListener and initData in that order, so the click listener is set before
 * devices and the adapter are filled. Rows and devices share positions because both come from the
 * same loop.
 */
package com.example.thecloudmanagement.activity;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.thecloudmanagement.R;
import com.example.thecloudmanagement.base.BaseActivity;
import com.example.thecloudmanagement.printf.Manaer.PrintfManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 蓝牙打印机列表：列出已配对的蓝牙设备，点选一台作为标签打印机并连接
 */
public class PrintfBlueListActivity extends BaseActivity {
    private ImageView back;
    private TextView tob_title;
    private TextView tv_hint;
    private ListView lv_blue;
    /**
     * Bonded devices in the same order as the list rows, so a tapped row's position indexes
     * straight into this list. It stays empty when Bluetooth is off.
     */
    private final List<BluetoothDevice> devices = new ArrayList<>();

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, PrintfBlueListActivity.class));
    }

    @Override
    public void initViews() {
        setContentView(R.layout.activity_printf_blue_list);
        back = findView(R.id.go_back);
        tob_title = findView(R.id.tob_title);
        tv_hint = findView(R.id.tv_hint);
        lv_blue = findView(R.id.lv_blue);
        tob_title.setText("蓝牙打印机");
        back.setVisibility(View.VISIBLE);
    }

    @Override
    public void initListener() {
        setOnclick(back);
        lv_blue.setOnItemClickListener((parent, view, position, id) -> {
            // The page finishes right after asking for the connection, so the result of connecting
            // is not shown here.
            PrintfManager.getInstance(this).connection(devices.get(position).getAddress(), this);
            finish();
        });
    }

    @Override
    public void initData() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // A phone with no Bluetooth adapter (null) is handled the same as Bluetooth being off. The
        // hint is shown and the list never gets an adapter.
        if (adapter == null || !adapter.isEnabled()) {
            tv_hint.setText("蓝牙未打开，请先打开蓝牙并与打印机配对");
            Toast.makeText(this, "请先打开蓝牙", Toast.LENGTH_SHORT).show();
            return;
        }
        devices.addAll(adapter.getBondedDevices());
        String current = PrintfManager.getInstance(this).getConnectedAddress();
        List<String> names = new ArrayList<>();
        for (BluetoothDevice device : devices) {
            // A paired device may report no name; its row then shows the unknown-device label
            // instead of null.
            String name = device.getName() == null ? "未知设备" : device.getName();
            // Each row is the name, a line break, then the address. The row whose address equals
            // PrintfManager's connected address gets the connected marker appended.
            names.add(name + "\n" + device.getAddress() + (device.getAddress().equals(current) ? "（已连接）" : ""));
        }
        tv_hint.setText(devices.isEmpty() ? "没有已配对的蓝牙设备，请先在系统设置中配对打印机" : "请选择打印机");
        lv_blue.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
    }

    @Override
    public void processClick(View v) {
        switch (v.getId()) {
            case R.id.go_back:
                finish();
                break;
        }
    }
}
