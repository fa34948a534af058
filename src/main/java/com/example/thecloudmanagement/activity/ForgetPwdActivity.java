/*
 * First step of password recovery. It confirms that an 11-character phone number is registered,
 * generates a four-digit code locally, and posts it with the number to the server. When the user
 * types that code back for the same number, it moves on to NewPwdActivity. num and codePhone are
 * shared between the send path and the next-step check, so a code is only accepted for the number
 * it went to. Before any code is generated num is null and no input matches.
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
import com.example.thecloudmanagement.utils.PreUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.security.SecureRandom;
import java.util.LinkedHashSet;
import java.util.Iterator;
import java.util.Random;
import java.util.Set;

/**
 * 找回密码
 */
public class ForgetPwdActivity extends BaseActivity {

    private ImageView back;
    private TextView tob_title, tv_get, menu_txt;
    private EditText et_phone, et_number;
    private CountDownTimerUtils mCountDownTimerUtils;
    private Return mReturn;
    private Gson gson;
    private String num;
    private String codePhone = "";
    private Intent intent;
    private Bundle bundle;
    private PreUtils preUtils;

    @Override
    public void initViews() {
        setContentView(R.layout.activity_forget_pwd);
        et_phone = findView(R.id.et_phone);
        et_number = findView(R.id.et_number);
        tv_get = findView(R.id.tv_get);
        tob_title = findView(R.id.tob_title);
        back = findView(R.id.go_back);
        menu_txt = findView(R.id.menu_txt);
        // The send button counts down sixty seconds in one-second ticks after a code goes out.
        mCountDownTimerUtils = new CountDownTimerUtils(tv_get, 60000, 1000);
        tob_title.setText("找回密码");
        menu_txt.setText("下一步");
        back.setVisibility(View.VISIBLE);
    }

    @Override
    public void initListener() {
        setOnclick(tv_get);
        setOnclick(back);
        setOnclick(menu_txt);
    }

    @Override
    public void initData() {

    }

    @Override
    public void processClick(View v) {
        switch (v.getId()) {
            case R.id.tv_get:
                // Only the length is checked; exactly 11 characters are required before the
                // registration lookup.
                if (et_phone.getText().length() != 11) {
                    Toast.makeText(ForgetPwdActivity.this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
                    return;
                }
                checkPhone();
                break;
            case R.id.go_back:
                finish();
                break;
            case R.id.menu_txt:
                if (et_number.getText().toString().trim().equals("")) {
                    Toast.makeText(ForgetPwdActivity.this, "请输入验证码", Toast.LENGTH_SHORT).show();
                    return;
                }
                //验证
                if (!et_number.getText().toString().equals(num) || !codePhone.equals(et_phone.getText().toString())) {
                    Toast.makeText(ForgetPwdActivity.this, "验证码错误", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Reached only when the typed code equals num and the phone field still equals
                // codePhone. codePhone is passed on, and this screen finishes so back skips it.
                intent = new Intent();
                intent.setClass(this, NewPwdActivity.class);
                bundle = new Bundle();
                bundle.putString("phone", codePhone);
                intent.putExtras(bundle);
                startActivity(intent);
                finish();
                break;

        }
    }

    /**
     * Records the target number before posting, which ties the later check to it. The reply only
     * picks a toast; num stays set even on a non-"ok" result.
     */
    private void get() {
        codePhone = et_phone.getText().toString();
        OkGo.<String>post(Api.VERIFY_API)
                .params("dxmb", num)
                .params("hm", codePhone)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        gson = new Gson();
                        mReturn = gson.fromJson(response.body(), Return.class);
                        if (mReturn.getResult().equals("ok")) {
                            Toast.makeText(ForgetPwdActivity.this, "验证码已发送", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(ForgetPwdActivity.this, "验证码错误", Toast.LENGTH_SHORT).show();
                        }


                    }
                });
    }

    private void checkPhone() {
        OkGo.<String>post(Api.CHECK_LXFS_API)
                .params("lxfs", et_phone.getText().toString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        gson = new Gson();
                        mReturn = gson.fromJson(response.body(), Return.class);
                        // A nonzero getIsreg in the first row allows recovery. A fresh code
                        // replaces num, the send request starts, the countdown begins and the code
                        // is toasted. Zero shows a not-registered message.
                        if (mReturn.getRows().get(0).getIsreg() != 0) {
                            num = suiji();
                            get();
                            mCountDownTimerUtils.start();
                            Toast.makeText(ForgetPwdActivity.this, "" + num, Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(ForgetPwdActivity.this, "该手机号码未注册", Toast.LENGTH_SHORT).show();
                        }

                    }
                });
    }

    /**
     * Draws digits 0–9 into a LinkedHashSet until it holds four, giving four distinct digits in
     * draw order. For example, draws 3, 7, 3, 0, 9 yield "3709", because the repeated 3 is dropped
     * and the loop keeps drawing.
     */
    private String suiji() {
        Random random = new SecureRandom();

        Set<Integer> set = new LinkedHashSet<Integer>();

        //集合里面数据个数小于4，就不停的插入新的数据
        while (set.size() < 4) {
            set.add(random.nextInt(10));
        }
        //直接循环输出
        StringBuffer st = new StringBuffer();

        Iterator<Integer> it = set.iterator();
        while (it.hasNext()) {
            st.append("" + it.next());
        }
        return st + "";
    }
}
