/*
 * Lets the user pick a year and month and requests an exported report for the shop id stored in
 * preferences. The response body is treated as a document address and opened. Confirming the
 * picker drives the request, and a loading dialog covers it until success or error. On two device
 * brands the address goes to the system's view handler; on all others it goes to ExcelWebActivity.
 */
package com.example.thecloudmanagement.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.example.thecloudmanagement.R;
import com.example.thecloudmanagement.apiservice.Api;
import com.example.thecloudmanagement.base.BaseActivity;
import com.example.thecloudmanagement.utils.PreUtils;
import com.example.thecloudmanagement.utils.TimeUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.vondear.rxtools.RxDeviceTool;

/**
 * 导出报表
 */
public class ExporAttendancetActivity extends BaseActivity {

    private ImageView back;
    private TextView tob_title;
    private Button btn_selectDate ;
    private QMUITipDialog tipDialog;
    private TimePickerView pvTime;
    private Bundle bundle;
    private Intent intent;
    private PreUtils preUtils;

    @Override
    public void initViews() {
        setContentView(R.layout.activity_expor_attendancet);
        btn_selectDate = findView(R.id.btn_selectDate);
        tob_title = findView(R.id.tob_title);
        back = findView(R.id.go_back);
        tob_title.setText("导出报表");
        back.setVisibility(View.VISIBLE);
    }

    @Override
    public void initData() {
        // Builds the loading dialog and the month picker. The picker shows only year and month
        // (the first two flags) and, on confirm, formats the Date with TimeUtils.getY_M and calls
        // getExpor directly.
        tipDialog = new QMUITipDialog.Builder(getContext())
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord("加载中...")
                .create();
        //时间选择 格式化

        pvTime = new TimePickerBuilder(this, (date, v) -> getExpor(TimeUtils.getY_M(date)))
                .setType(new boolean[]{true, true, false, false, false, false})
                .isDialog(true)
                .setTitleText("查询范围")
                .build();
    }

    @Override
    public void initListener() {
        setOnclick(back);
        setOnclick(btn_selectDate);
    }

    @Override
    public void processClick(View v) {
        switch (v.getId()) {
            case R.id.go_back:
                finish();
                break;
            case R.id.btn_selectDate:
                // Nothing is requested until the picker is confirmed.
                pvTime.show();
                break;

        }
    }

    /**
     * agent_code comes from the "shopid" preference, defaulting to "". yearmonth is the formatted
     * picker value.
     */
    private void getExpor(String date) {
        tipDialog.show();
        OkGo.<String>post(Api.GET_EXPOR)
                .params("agent_code", preUtils.getParam(ExporAttendancetActivity.this, "shopid", "").toString())
                .params("yearmonth", date)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        tipDialog.dismiss();
                        // Brand names match case-insensitively. Those devices build the viewer
                        // address here and hand it to ACTION_VIEW, while others pass the raw body
                        // to ExcelWebActivity, which builds the same address itself.
                        if(RxDeviceTool.getBuildBrand().equalsIgnoreCase("huawei") || RxDeviceTool.getBuildBrand().equalsIgnoreCase("HONOR")){
                            Uri uri = Uri.parse("https://view.officeapps.live.com/op/view.aspx?src="+response.body() );
                            intent = new Intent(Intent.ACTION_VIEW,uri);
                        }else {
                            intent = new Intent();
                            intent.setClass(ExporAttendancetActivity.this, ExcelWebActivity.class);
                            bundle = new Bundle();
                            bundle.putString("url", response.body());
                            intent.putExtras(bundle);
                        }
                        Log.i("chuishen", "onSuccess: " + response.body());
                        // Both branches leave intent set, so this single call serves either case.
                        startActivity(intent);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Closes the dialog after a failed request so the spinner does not stay
                        // up.
                        tipDialog.dismiss();
                    }
                });
    }
}
