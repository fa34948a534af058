/*
 * Lets a store edit its attendance check-in settings: the start time, the end time and the
 * check-in address with its coordinates. initData calls getSetting, which loads the current
 * settings and fills the three fields. The two time icons each build a fresh hour-and-minute
 * picker. The address row opens SalarySettingActivity with type "daka". A KaoqinEvent posted on
 * EventBus then replaces the address text and lat/lon. "完成" calls setKaoqin, which posts the
 * fields as they stand and closes the screen. The activity registers with EventBus in initViews
 * and unregisters in onDestroy, and the views found in initViews must exist before initData and
 * initListener use them.
 */
package com.example.thecloudmanagement.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.example.thecloudmanagement.R;
import com.example.thecloudmanagement.apiservice.Api;
import com.example.thecloudmanagement.base.BaseActivity;
import com.example.thecloudmanagement.event.KaoqinEvent;
import com.example.thecloudmanagement.model.KaoqinSettingModel;
import com.example.thecloudmanagement.utils.CharToolsUtil;
import com.example.thecloudmanagement.utils.PreUtils;
import com.example.thecloudmanagement.utils.TimeUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AlterSalaryActivity extends BaseActivity {
    private ImageView back;
    private TextView tob_title, menu_txt;
    private TextView tv_sb_time, tv_xb_time;
    private ImageView img_shangban_time, img_xiaban_time;
    private LinearLayout ll_salary_dizhi;
    private TextView et_kaoqin_dizhi;
    /**
     * Null until getSetting answers. Its first row supplies the current settings and the city
     * handed to the address screen.
     */
    private KaoqinSettingModel kaoqinSettingModel;
    private Gson gson;
    private PreUtils preUtils;
    private Intent intent;
    /**
     * Rebuilt by initTimePicker on every time-icon click, so it always belongs to the icon tapped
     * last.
     */
    private TimePickerView pvTime;
    private Bundle bundle;

    /**
     * lat and lon start from the store's place that SalaryActivity hands over ("lon", "lat") and
     * change when a KaoqinEvent arrives. Saving without picking an address keeps that place.
     */
    private double lat = 0.0;
    private double lon = 0.0;

    @Override
    public void initViews() {
        setContentView(R.layout.activity_alter_salary);
        // Registering here, before the address screen can be opened, lets a KaoqinEvent posted
        // from there reach onEvent.
        EventBus.getDefault().register(this);
        tob_title = findView(R.id.tob_title);
        tv_sb_time = findView(R.id.tv_sb_time);
        tv_xb_time = findView(R.id.tv_xb_time);
        img_shangban_time = findView(R.id.img_shangban_time);
        img_xiaban_time = findView(R.id.img_xiaban_time);
        ll_salary_dizhi = findView(R.id.ll_salary_dizhi);
        et_kaoqin_dizhi = findView(R.id.et_kaoqin_dizhi);
        back = findView(R.id.go_back);
        menu_txt = findView(R.id.menu_txt);

        tob_title.setText("考勤设置");
        menu_txt.setText("完成");
        back.setVisibility(View.VISIBLE);
        // Both coordinates stay 0.0 when the extras are absent.
        lon = getIntent().getDoubleExtra("lon", 0.0);
        lat = getIntent().getDoubleExtra("lat", 0.0);

    }

    @Subscribe
    public void onEvent(KaoqinEvent kaoqinEvent) {
        // The text and both coordinates are replaced together, so setKaoqin sends coordinates that
        // match the shown address.
        et_kaoqin_dizhi.setText(kaoqinEvent.getDizhi());
        lon = kaoqinEvent.getLon();
        lat = kaoqinEvent.getLat();

    }

    @Override
    public void initData() {
        getSetting();
    }

    @Override
    public void initListener() {
        setOnclick(img_shangban_time);
        setOnclick(img_xiaban_time);
        setOnclick(ll_salary_dizhi);
        setOnclick(back);
        setOnclick(menu_txt);
    }

    @Override
    public void processClick(View view) {
        switch (view.getId()) {
            case R.id.img_shangban_time:
                initTimePicker(1);
                pvTime.show();
                break;
            case R.id.img_xiaban_time:
                initTimePicker(2);
                pvTime.show();
                break;
            case R.id.ll_salary_dizhi:
                intent = new Intent();
                intent.setClass(this, SalarySettingActivity.class);
                bundle = new Bundle();
                // Before getSetting has answered there is no city; SalarySettingActivity then
                // searches in the located one.
                if (kaoqinSettingModel != null) {
                    bundle.putString("city", kaoqinSettingModel.getRows().get(0).getCity());
                }
                bundle.putString("type", "daka");
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.go_back:
                finish();
                break;
            case R.id.menu_txt:
                setKaoqin();
                break;
        }
    }

    private void getSetting() {
        // Sends the stored shopid preference as agent_code and reads only row 0 of the reply. The
        // loaded times and address are what setKaoqin sends back if the user edits nothing.
        OkGo.<String>post(Api.KAOQIN_SETTING_API)
                .params("agent_code", preUtils.getParam(this, "shopid", "").toString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        gson = new Gson();
                        kaoqinSettingModel = gson.fromJson(response.body(), KaoqinSettingModel.class);
                        et_kaoqin_dizhi.setText(kaoqinSettingModel.getRows().get(0).getAgent_address());
                        tv_sb_time.setText(kaoqinSettingModel.getRows().get(0).getSb_time());
                        tv_xb_time.setText(kaoqinSettingModel.getRows().get(0).getXb_time());
                    }
                });
    }

    private void setKaoqin() {
        // Both times are sent exactly as the text fields show them, so an untouched time is
        // resubmitted with its loaded value. The address is trimmed and passed through
        // CharToolsUtil.Utf8URLencode, while lon and lat go as raw doubles.
        OkGo.<String>post(Api.SET_KAOQIN_API)
                .params("agent_code", preUtils.getParam(this, "shopid", "").toString())
                .params("sb_time", tv_sb_time.getText().toString())
                .params("xb_time", tv_xb_time.getText().toString())
                .params("agent_address", CharToolsUtil.Utf8URLencode(et_kaoqin_dizhi.getText().toString().trim()))
                .params("lon", lon)
                .params("lat", lat)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        gson = new Gson();
                        kaoqinSettingModel = gson.fromJson(response.body(), KaoqinSettingModel.class);
                        // The screen closes as soon as OkGo reports success. The parsed reply is
                        // only stored in kaoqinSettingModel.
                        finish();
                    }
                });

    }


    //定义打卡时间选择对话框
    private void initTimePicker(int type) {
        // Type 1 means the start (上班) time and any other value means the end (下班) time. The title
        // and the field written on confirm both follow from it.
        String txt = "上班打卡时间";
        if (type != 1) {
            txt = "下班打卡时间";
        }
        pvTime = new TimePickerBuilder(AlterSalaryActivity.this, (date, v1) -> {
            if (type == 1) {
                // Confirming a time also switches that row's icon to switch_on. Nothing in this
                // class switches it back.
                img_shangban_time.setImageResource(R.mipmap.switch_on);
                tv_sb_time.setText(TimeUtils.gettime_hhmm(date));
            } else {
                img_xiaban_time.setImageResource(R.mipmap.switch_on);
                tv_xb_time.setText(TimeUtils.gettime_hhmm(date));
            }

        })

                .setType(new boolean[]{false, false, false, true, true, false})
                .isDialog(true)//是否显示为对话框样式
                .setTitleText(txt)
                .build();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops EventBus from delivering KaoqinEvents to a destroyed activity.
        EventBus.getDefault().unregister(this);
    }


}
