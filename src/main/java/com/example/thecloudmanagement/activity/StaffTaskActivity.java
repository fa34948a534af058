/*
 * Shows and saves one staff member's monthly task figures. initViews binds the screen and reads
 * the launching extras name, zhiwei and phone. initData then loads the current month through get
 * and builds a year-month picker whose choice reloads the figures for that month. Each load fills
 * seven input fields and keeps the first returned row in mineYejiModel. Tapping menu_txt sends the
 * edited fields through add as an insert or an update depending on that row, and the screen closes
 * only when the server answers with result "ok". initData and both requests read bundle, so
 * initViews must run before them.
 */
package com.example.thecloudmanagement.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.example.thecloudmanagement.R;
import com.example.thecloudmanagement.apiservice.Api;
import com.example.thecloudmanagement.base.BaseActivity;
import com.example.thecloudmanagement.model.MineYejiModel;
import com.example.thecloudmanagement.model.Return;
import com.example.thecloudmanagement.utils.PreUtils;
import com.example.thecloudmanagement.utils.TimeUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

public class StaffTaskActivity extends BaseActivity {
    private TextView tv_time, tv_name, tv_zhiwei;
    private ImageView img_date, back;
    private TextView menu_txt, tob_title; //标题
    private TimePickerView pvTime_date;
    /**
     * Month sent as rw_ny when saving. It is set from TimeUtils.getYY_MM at start and from
     * yy_mm_time after each pick, so it follows the last month chosen in the picker.
     */
    private String selectdate;
    private EditText et_xinzeng, et_jindian, et_chengjiao, et_huikuanmoney, et_chengjiaomoney, et_qiankuan, et_rizhi;
    private Intent intent;
    private Bundle bundle;
    /**
     * First row of the most recent successful load; null before any load and after a failed or
     * empty one. processClick reads it to choose insert or update.
     */
    private MineYejiModel.Rows mineYejiModel;
    private Gson gson;
    private Return aReturn;
    private PreUtils preUtils;

    @Override
    public void initViews() {
        setContentView(R.layout.activity_staff_task);
        et_xinzeng=findView(R.id.et_xinzeng);
        et_jindian=findView(R.id.et_jindian);
        et_chengjiao=findView(R.id.et_chengjiao);
        et_chengjiaomoney=findView(R.id.et_chengjiaomoney);
        et_huikuanmoney=findView(R.id.et_huikuanmoney);
        et_qiankuan=findView(R.id.et_qiankuan);
        et_rizhi=findView(R.id.et_rizhi);
        tv_time = findView(R.id.tv_time);
        tv_name = findView(R.id.tv_name);
        tv_zhiwei = findView(R.id.tv_zhiwei);
        img_date = findView(R.id.img_date);
        tob_title = findView(R.id.tob_title);
        back = findView(R.id.go_back);
        menu_txt=findView(R.id.menu_txt);
        back.setVisibility(View.VISIBLE);
        tob_title.setText("我的业绩");
        // The label starts on the current month; the picker callback rewrites it with the same
        // formatter.
        tv_time.setText(TimeUtils.nianyue_time(TimeUtils.getNowTime_date()));
        intent = getIntent();
        // The launching intent must carry extras: name and zhiwei fill the labels, and phone is
        // sent by both get and add to identify the employee.
        bundle = intent.getExtras();
        tv_name.setText("员工：" + bundle.getString("name"));
        tv_zhiwei.setText("职位：" +bundle.getString("zhiwei"));
        menu_txt.setText("保存");
    }

    /**
     * Date.getYear counts years from 1900 and getMonth is zero-based, so +1900 and +1 give the
     * calendar year and a month from 1 to 12; for example, month index 0 reaches the begin and end
     * helpers as month 1. Those two bounds plus the nianyue_time2 label make up one month's query.
     */
    @Override
    public void initData() {
        get(TimeUtils.getSupportBeginDayofMonth(TimeUtils.getNowTime_date().getYear() + 1900, TimeUtils.getNowTime_date().getMonth() + 1),
                TimeUtils.getSupportEndDayofMonth(TimeUtils.getNowTime_date().getYear() + 1900, TimeUtils.getNowTime_date().getMonth() + 1),
                TimeUtils.nianyue_time2(TimeUtils.getNowTime_date()));
        selectdate = TimeUtils.getYY_MM();
        //时间选择器
        pvTime_date = new TimePickerBuilder(this, (date, v) -> {
            // setType enables only the year and month columns of the picker. The label, the save
            // month and the reload all come from the one picked Date, so they stay on the same
            // month.
            tv_time.setText(TimeUtils.nianyue_time(date));
            selectdate = TimeUtils.yy_mm_time(date);
            get(TimeUtils.getSupportBeginDayofMonth(date.getYear() + 1900, date.getMonth() + 1),
                    TimeUtils.getSupportEndDayofMonth(date.getYear() + 1900, date.getMonth() + 1),
                    TimeUtils.nianyue_time2(date));
        })
                .setType(new boolean[]{true, true, false, false, false, false})
                .isDialog(false).build();
    }

    @Override
    public void initListener() {
        // All three views lead to processClick, which tells them apart by view id.
        setOnclick(back);
        setOnclick(img_date);
        setOnclick(menu_txt);
    }

    @Override
    public void processClick(View view) {
        switch (view.getId()) {
            case R.id.go_back://返回
                finish();
                break;
            case R.id.img_date://时间选择器
                // Only shows the picker built in initData; its callback does the reload.
                pvTime_date.show();
                break;
            case R.id.menu_txt:
                // The action depends on the last loaded figures, not on the edited fields. If
                // nothing is loaded or every loaded value is zero, the month counts as having no
                // record and gets an insert; any non-zero value means an update.
                if (mineYejiModel == null) {
                    add("insert");
                } else if (mineYejiModel.getJ_xzkhs().equals("0") && mineYejiModel.getJ_jdkhs().equals("0") && mineYejiModel.getJ_cjkhs().equals("0")
                        && mineYejiModel.getJ_qdhte() == 0 && mineYejiModel.getJ_jrhke() == 0 && mineYejiModel.getJ_lxwke() == 0
                        && mineYejiModel.getJ_rzbxs().equals("0")){
                    add("insert");
                }else{
                    add("update");
                }
                break;
        }
    }

    /**
     * Posts every field as its raw text, including empty strings, together with the action chosen
     * in processClick. The month comes from selectdate, and the shop code is the value stored
     * under "shopid", defaulting to an empty string.
     */
    private void add(String as){
        OkGo.<String>post(Api.ADD_USER_TASK).params("action", as)
                .params("agent_code", preUtils.getParam(this, "shopid", "").toString())
                .params("lxfs", bundle.getString("phone"))
                .params("rw_ny", selectdate)
                .params("xzkhs",et_xinzeng.getText().toString())
                .params("jdkhs",et_jindian.getText().toString())
                .params("cjkhs",et_chengjiao.getText().toString())
                .params("jrhke",et_huikuanmoney.getText().toString())
                .params("qdhte",et_chengjiaomoney.getText().toString())
                .params("lxwke",et_qiankuan.getText().toString())
                .params("rzbxs",et_rizhi.getText().toString())
                .params("rzcys",et_rizhi.getText().toString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        gson = new Gson();
                        aReturn = gson.fromJson(response.body(), Return.class);
                        // Only a result of "ok" closes the screen; any other result leaves the
                        // edits in place so the user can save again.
                        if (aReturn.getResult().equals("ok")){
                            finish();
                        }else{
                            Toast.makeText(StaffTaskActivity.this, "操作失败", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // On a network failure the screen stays open with the entered values.
                        Toast.makeText(StaffTaskActivity.this, "服务器连接失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * 获取员工当月业绩并填入输入框
     */
    private void get(String date1, String date2, String rwny) {
        // date1/date2 bound the month and rwny labels it. Only the first row of the reply is used.
        // Any exception here, including an empty row list, clears the fields and mineYejiModel.
        OkGo.<String>post(Api.USER_YEJI_API).
                params("date1", date1).
                params("date2", date2).
                params("rwny", rwny).
                params("ywy_tel", bundle.getString("phone")).
                execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        gson = new Gson();
                        try {
                            MineYejiModel yejiModel = gson.fromJson(response.body(), MineYejiModel.class);
                            mineYejiModel=yejiModel.getRows().get(0);
                            et_xinzeng.setText(mineYejiModel.getJ_xzkhs());
                            et_jindian.setText(mineYejiModel.getJ_jdkhs());
                            et_chengjiao.setText(mineYejiModel.getJ_cjkhs());
                            // The three amount getters return numbers, so appending "" turns them
                            // into text for the fields.
                            et_chengjiaomoney.setText(mineYejiModel.getJ_qdhte()+"");
                            et_huikuanmoney.setText(mineYejiModel.getJ_jrhke()+"");
                            et_qiankuan.setText(mineYejiModel.getJ_lxwke()+"");
                            et_rizhi.setText(mineYejiModel.getJ_rzbxs());
                        } catch (Exception e) {
                            // Resetting to null makes the next save an insert, matching the
                            // cleared fields.
                            mineYejiModel = null;
                            et_xinzeng.setText("");
                            et_jindian.setText("");
                            et_chengjiao.setText("");
                            et_chengjiaomoney.setText("");
                            et_huikuanmoney.setText("");
                            et_qiankuan.setText("");
                            et_rizhi.setText("");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Toast.makeText(StaffTaskActivity.this, "服务器连接失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
