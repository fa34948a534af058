/*
 * Manages one staff member identified by the phone extra: a switch toggles their status on the
 * server, and a delete action removes them. initData reads the phone and the current sts flag from
 * the extras and draws the switch. Toggling flips the image before posting the opposite flag; a
 * successful response clears the task stack and starts NewMainActivity, while a failure restores
 * the image from the unchanged sts extra. Deletion first asks the server how many orders the
 * person still holds and deletes only when that count is zero; otherwise it offers to open
 * ZhuanyiActivity to transfer them.
 */
package com.example.thecloudmanagement.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.thecloudmanagement.R;
import com.example.thecloudmanagement.apiservice.Api;
import com.example.thecloudmanagement.base.BaseActivity;
import com.example.thecloudmanagement.model.Return;
import com.example.thecloudmanagement.newlyadded.activity.NewMainActivity;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.vondear.rxtools.RxActivityTool;
import com.vondear.rxtools.view.dialog.RxDialogSureCancel;

public class DepartureActivity extends BaseActivity {

    private TextView tob_title, tv_delete;
    private ImageView back, img_sts;
    Gson gson;
    Intent intent;
    Bundle bundle;
    String phone;
    Return aReturn;

    @Override
    public void initViews() {
        setContentView(R.layout.activity_departure);
        tob_title = findView(R.id.tob_title);
        back = findView(R.id.go_back);
        img_sts = findView(R.id.img_sts);
        tv_delete = findView(R.id.tv_delete);
        tob_title.setText("资料设置");
        back.setVisibility(View.VISIBLE);
    }

    @Override
    public void initData() {
        intent = getIntent();
        bundle = intent.getExtras();
        phone = bundle.getString("phone");
        // sts is compared as a string: "0" draws the off image, and any other value, including
        // "1", draws the on image.
        if ( bundle.getString("sts").equals("0")) {
            img_sts.setImageResource(R.mipmap.switch_off);
        } else {
            img_sts.setImageResource(R.mipmap.switch_on);
        }
    }

    @Override
    public void initListener() {
        setOnclick(back);
        setOnclick(img_sts);
        setOnclick(tv_delete);
    }

    @Override
    public void processClick(View v) {
        switch (v.getId()) {
            case R.id.go_back:
                finish();
                break;
            case R.id.img_sts:
                // The decision reads the original extra, not the current image, and the extra is
                // never rewritten here. Example: with sts "0", a tap shows the on image and sends
                // "1", and a second tap before a response does the same again.
                if ( bundle.getString("sts").equals("0")) {
                    img_sts.setImageResource(R.mipmap.switch_on);
                    setlizhi("1");
                } else {
                    setlizhi("0");
                    img_sts.setImageResource(R.mipmap.switch_off);

                }
                break;
            case R.id.tv_delete:
                // zhiwei must be present. One fixed position value is refused with a toast, and
                // every other value goes through the order check before any deletion.
                if (bundle.getString("zhiwei").equals("老板")) {
                    Toast.makeText(this, "老板不能删除", Toast.LENGTH_SHORT).show();
                } else {
                    check_order();
                }
                break;
        }
    }

    private void setlizhi(String sts) {
        // Posts action delete to the status endpoint with the new flag as sts and the phone number
        // as lxfs to identify the person.
        OkGo.<String>post(Api.SETTING_LIZHI_API)
                .params("action", "delete")
                .params("lxfs", phone)
                .params("sts", sts)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        gson = new Gson();
                        aReturn = gson.fromJson(response.body(), Return.class);
                        if (aReturn.getResult().equals("ok")) {
                            // Api.start_main is a shared static set to 1 before the stack is
                            // cleared and NewMainActivity is started.
                            Api.start_main=1;
                            RxActivityTool.skipActivityAndFinishAll(DepartureActivity.this, NewMainActivity.class);
                        } else {
                            // Restores the image for the original sts, because the tap already
                            // drew the new state.
                            img_sts.setImageResource(bundle.getString("sts").equals("0") ? R.mipmap.switch_off : R.mipmap.switch_on);
                            Toast.makeText(DepartureActivity.this, "操作发生异常", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Network or parse errors also restore the image, but no toast is shown.
                        img_sts.setImageResource(bundle.getString("sts").equals("0") ? R.mipmap.switch_off : R.mipmap.switch_on);
                    }
                });
    }

    /**
     * Called only from check_order, after it finds no open orders.
     */
    final void delete() {
        OkGo.<String>post(Api.DELETE_USER_API)
                .params("action", "delete")
                .params("lxfs", phone)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        gson = new Gson();
                        aReturn = gson.fromJson(response.body(), Return.class);
                        if (aReturn.getResult().equals("ok")) {
                            Api.start_main=1;
                            RxActivityTool.skipActivityAndFinishAll(DepartureActivity.this, NewMainActivity.class);
                            Toast.makeText(DepartureActivity.this, "该员工已删除", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(DepartureActivity.this, "操作发生异常", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    private void check_order() {
        OkGo.<String>post(Api.CHECK_ORDER_API).params("lxfs", phone).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                gson = new Gson();
                aReturn = gson.fromJson(response.body(), Return.class);
                // Reads ordernum from the first row, so the response must contain at least one
                // row.
                if (aReturn.getRows().get(0).getOrdernum() > 0) {
                    RxDialogSureCancel rxDialogSureCancel = new RxDialogSureCancel(DepartureActivity.this);
                    rxDialogSureCancel.getTitleView().setText("提示");
                    rxDialogSureCancel.getContentView().setText("该员工名下还有订单未处理，请先转移订单！");
                    // The cancel view carries the confirming label and opens the transfer screen,
                    // while the sure view only dismisses the dialog.
                    rxDialogSureCancel.getCancelView().setText("确定");
                    rxDialogSureCancel.getSureView().setText("取消");
                    rxDialogSureCancel.getSureView().setOnClickListener(view -> {
                        rxDialogSureCancel.cancel();
                    });
                    rxDialogSureCancel.getCancelView().setOnClickListener(view -> {
                        intent = new Intent();
                        intent.setClass(DepartureActivity.this, ZhuanyiActivity.class);
                        // This local Bundle shadows the field, so the sts and zhiwei extras in the
                        // field stay readable for later taps; ZhuanyiActivity receives type 2 and
                        // the phone.
                        Bundle bundle = new Bundle();
                        bundle.putInt("type", 2);
                        bundle.putString("phone", phone);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        rxDialogSureCancel.cancel();
                    });
                    rxDialogSureCancel.show();
                } else {
                    delete();
                }
            }
        });
    }
}
