/*
 * Confirms assigning a worker to an order and sends the assignment to the server. initViews reads
 * order_code and type from the extras and maps type to a service label and matching field
 * captions. initData shows the customer, address, date, time and chosen worker from the same
 * Bundle. Tapping confirm posts to one of two endpoints depending on type. On an "ok" result it
 * closes the screen and broadcasts two EventBus events; any other result only shows a toast.
 */
package com.example.thecloudmanagement.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.thecloudmanagement.R;
import com.example.thecloudmanagement.apiservice.Api;
import com.example.thecloudmanagement.base.BaseActivity;
import com.example.thecloudmanagement.model.Return;
import com.example.thecloudmanagement.newlyadded.event.RefreshOrderListEvent;
import com.example.thecloudmanagement.utils.CharToolsUtil;
import com.example.thecloudmanagement.utils.PreUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import org.greenrobot.eventbus.EventBus;

public class Celiang_okActivity extends BaseActivity {

    private TextView tob_title;
    private ImageView back;
    private EditText et_beizhu;
    private TextView tv_ok,tv_date,tv_lab1,tv_lab2;
    private TextView tv_dizhi;
    private TextView tv_name_phone,tv_celiang;
    private Intent intent;
    private Bundle bundle;
    /**
     * set_type holds the service label sent as srv_type; it stays null for a type that none of the
     * branches below matches.
     */
    private String order_code,set_type,type;
    private PreUtils preUtils;
    private Gson gson;
    private Return aReturn;
    @Override
    public void initViews() {
        setContentView(R.layout.activity_celiang_ok);
        tob_title=findView(R.id.tob_title);
        back=findView(R.id.go_back);
        et_beizhu=findView(R.id.et_beizhu);
        tv_ok=findView(R.id.tv_ok);
        tv_date=findView(R.id.tv_date);
        tv_dizhi=findView(R.id.tv_dizhi);
        tv_name_phone=findView(R.id.tv_name_phone);
        tv_celiang=findView(R.id.tv_celiang);
        tv_lab1=findView(R.id.tv_lab1);
        tv_lab2=findView(R.id.tv_lab2);
        tob_title.setText("测量单");
        back.setVisibility(View.VISIBLE);
        intent=getIntent();
        bundle=intent.getExtras();
        order_code=bundle.getString("order_code");
        type=bundle.getString("type");
        // Checks run in order and stop at the first match; celiang keeps the layout's default
        // captions and title and only sets the label.
        if (type.equals("celiang")){
            set_type="测量";
        }else if (type.equals("anzhuang")){
            set_type="安装";
            tv_lab1.setText("预计安装日期");
            tv_lab2.setText("安装工");
            tob_title.setText("安装单");
        }else if (type.equals("weixiu")){
            set_type="维修";
            tv_lab1.setText("预计维修日期");
            tv_lab2.setText("维修工");
            tob_title.setText("维修单");
        }else if (type.equals("sheji")){
            set_type="设计师";
            tv_lab1.setText("预计设计日期");
            tv_lab2.setText("设计师");
            tob_title.setText("设计师");
        }
    }

    @Override
    public void initData() {
        tv_name_phone.setText(bundle.getString("name_phone"));
        tv_dizhi.setText(bundle.getString("dizhi"));
        // Date and time are shown joined by one space, while the request sends them as separate
        // az_date and az_time fields.
        tv_date.setText(bundle.getString("date")+" "+bundle.getString("time"));
        tv_celiang.setText(bundle.getString("celiang_name")+"  "+bundle.getString("celiang_phone"));
    }

    @Override
    public void initListener() {
        setOnclick(back);
        setOnclick(tv_ok);
    }

    @Override
    public void processClick(View v) {
        switch (v.getId()){
            case R.id.go_back:
                finish();
                break;
            case R.id.tv_ok:
                // Only sheji goes to the designer endpoint; every other type goes through
                // setCeliang, including values not matched in initViews.
                if (type.equals("sheji")){
                    setSheji();
                }else {
                    setCeliang();
                }
                break;
        }
    }
    //测量安装
    private void setCeliang(){
        // Text fields are passed through Utf8URLencode before being added: worker and assigner
        // names, service label, note and time. Order code, phone numbers and date are sent as they
        // are. The assigner's name and phone come from preferences under the keys name and phone,
        // defaulting to empty strings.
        OkGo.<String>post(Api.ZP_CELIANG_API)
                .params("action","call")
                .params("order_code",order_code)
                .params("az_man",CharToolsUtil.Utf8URLencode(bundle.getString("celiang_name")))
                .params("az_tel",bundle.getString("celiang_phone"))
                .params("zp_man",CharToolsUtil.Utf8URLencode(PreUtils.getParam(this,"name","").toString()))
                .params("zp_tel",PreUtils.getParam(this,"phone","").toString())
                .params("srv_type",CharToolsUtil.Utf8URLencode(set_type))
                .params("zp_memo",CharToolsUtil.Utf8URLencode(et_beizhu.getText().toString()))
                .params("az_date",bundle.getString("date"))
                .params("az_time",CharToolsUtil.Utf8URLencode(bundle.getString("time")))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        gson=new Gson();
                        aReturn=gson.fromJson(response.body(),Return.class);
                        // The body is parsed into Return, and only a result of exactly "ok" counts
                        // as success. The screen closes first; then a plain string event and a
                        // RefreshOrderListEvent built with -1 and two empty strings are posted to
                        // any subscribers.
                        if (aReturn.getResult().equals("ok")){
                            finish();
                            EventBus.getDefault().post("xiugai");
                            EventBus.getDefault().post(new RefreshOrderListEvent(-1,"",""));
                        }else {
                            Toast.makeText(Celiang_okActivity.this, "指派发生异常", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
    //设计
    private void setSheji() {
        // Unlike setCeliang, this request encodes only the designer's name and sends the date and
        // head image extra raw, with no note, service label or assigner fields.
        OkGo.<String>post(Api.SET_SHEJISHI)
                .params("action","insert")
                .params("order_code",order_code)
                .params("sjs", CharToolsUtil.Utf8URLencode(bundle.getString("celiang_name")))
                .params("sjs_tel",bundle.getString("celiang_phone"))
                .params("sjs_date", bundle.getString("date"))
                .params("sjs_headimage", bundle.getString("celiang_headimage"))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        gson=new Gson();
                        aReturn=gson.fromJson(response.body(),Return.class);
                        // Same success handling as setCeliang: close, then post both events.
                        if (aReturn.getResult().equals("ok")){
                            finish();
                            EventBus.getDefault().post("xiugai");
                            EventBus.getDefault().post(new RefreshOrderListEvent(-1,"",""));
                        }else {
                            Toast.makeText(Celiang_okActivity.this, "指派发生异常", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
}
