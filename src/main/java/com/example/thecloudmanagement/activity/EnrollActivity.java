/*
 * Starts registration by verifying a phone number. Tapping get checks for an 11-character number
 * and asks the server whether it is already registered. If not, it makes a code locally, stores it
 * and the number in num and codePhone, sends both to the SMS endpoint and starts a 60-second
 * countdown on the button. Tapping ok compares the typed code and current phone text with those
 * stored values and, on a match, opens EnrollPwdActivity with the verified phone.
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
import com.example.thecloudmanagement.utils.CountDownTimerUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.security.SecureRandom;
import java.util.LinkedHashSet;
import java.util.Random;
import java.util.Set;

public class EnrollActivity extends BaseActivity {

    private TextView tob_title,tv_ok,tv_get;
    private ImageView back;
    private CountDownTimerUtils mCountDownTimerUtils;
    private EditText et_phone,et_number;
    /**
     * Both stay empty until a code has been requested, so any non-empty typed code fails the
     * comparison before then.
     */
    private String num="";
    private String codePhone="";
    private Intent intent;
    private Bundle bundle;
    private Gson gson;
    private Return mReturn;
    @Override
    public void initViews() {
        setContentView(R.layout.activity_enroll);
        back=findView(R.id.go_back);
        tob_title=findView(R.id.tob_title);
        tv_ok=findView(R.id.tv_ok);
        et_phone=findView(R.id.et_phone);
        et_number=findView(R.id.et_number);
        tv_get=findView(R.id.tv_get);
        tob_title.setText("绑定手机号");
        back.setVisibility(View.VISIBLE);
        // 60 000 ms total, ticking every 1 000 ms, so the button counts down in 60 one-second
        // steps.
        mCountDownTimerUtils = new CountDownTimerUtils(tv_get, 60* 1000, 1* 1000);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        setOnclick(back);
        setOnclick(tv_ok);
        setOnclick(tv_get);
    }

    @Override
    public void processClick(View v) {
        switch (v.getId()){
            case R.id.go_back:
                finish();
                break;
            case R.id.tv_ok:
                if (et_number.getText().toString().trim().equals("")){
                    Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Both must match. If the phone field was edited after the code was sent, the old
                // code is rejected even when typed correctly.
                if (!num.equals(et_number.getText().toString()) || !codePhone.equals(et_phone.getText().toString())){
                    Toast.makeText(this, "验证码错误", Toast.LENGTH_SHORT).show();
                    return;
                }
                intent=new Intent();
                intent.setClass(this,EnrollPwdActivity.class);
                bundle=new Bundle();
                bundle.putString("phone",codePhone);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.tv_get:
                // Exactly 11 characters are required before any request is made.
                if (et_phone.getText().length()!=11){
                    Toast.makeText(this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
                    return;
                }
                checkPhone();
                break;
        }
    }
    private void get(){
        // Storing the number before the request ties the code to the number that the ok tap later
        // compares.
        codePhone=et_phone.getText().toString();
        OkGo.<String>post(Api.VERIFY_API)
                .params("dxmb",num)
                .params("hm",codePhone)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        gson=new Gson();
                        mReturn=gson.fromJson(response.body(),Return.class);
                        if (!mReturn.getResult().equals("ok")){
                            Toast.makeText(EnrollActivity.this, "验证码错误", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
    private void checkPhone(){
        OkGo.<String>post(Api.CHECK_LXFS_API)
                .params("lxfs",et_phone.getText().toString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        gson=new Gson();
                        mReturn=gson.fromJson(response.body(),Return.class);
                        // Only when the first row's isreg is 0 is a new code made, sent and the
                        // timer started; any other value only shows a toast and leaves num
                        // unchanged.
                        if (mReturn.getRows().get(0).getIsreg()==0){
                            num=suiji();
                            get();
                            mCountDownTimerUtils.start();
                        }else {
                            Toast.makeText(EnrollActivity.this, "该手机号码已注册，请直接登录", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    // Builds a 4-digit verification code from distinct random digits
    private String suiji(){
        // The set drops repeated digits and keeps insertion order, and the loop runs until four
        // different digits are collected. Draws of 3, 7, 3, 0, 5 give the code "3705", and 0 may
        // come first.
        Random random=new SecureRandom();
        Set<Integer> set=new LinkedHashSet<>();
        while (set.size()<4){
            set.add(random.nextInt(10));
        }
        StringBuffer sb=new StringBuffer();
        for (Integer i:set){
            sb.append(""+i);
        }
        return sb+"";
    }
}
