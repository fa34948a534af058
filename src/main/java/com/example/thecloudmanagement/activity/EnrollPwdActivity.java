/*
 * Final step of sign-up: takes the phone number handed over by the previous screen and checks the
 * two password fields. It then asks the server whether that number is already registered, and only
 * if not does it post the registration. Validation in processClick gates checkPhone, and
 * checkPhone's callback gates zhuce, so the steps always run in that order. An "ok" result closes
 * every activity and opens the login screen.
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
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.vondear.rxtools.RxActivityTool;

/**
 * 设置密码
 */
public class EnrollPwdActivity extends BaseActivity {

    private ImageView back;
    private TextView tob_title, tv_ok;
    private EditText et_pwd, et_pwdok;
    /**
     * Shared by both network callbacks; each overwrites it with its own parsed reply.
     */
    private Return mReturn;
    private Gson gson;
    private Intent intent;
    private Bundle bundle;
    /**
     * Set from the "phone" extra in initViews and sent as the lxfs parameter by both requests.
     */
    String phone = "";

    @Override
    public void initViews() {
        setContentView(R.layout.activity_enroll_pwd);
        back = findView(R.id.go_back);
        tob_title = findView(R.id.tob_title);
        tv_ok = findView(R.id.tv_ok);
        et_pwd = findView(R.id.et_pwd);
        et_pwdok = findView(R.id.et_pwdok);
        tob_title.setText("设置密码");
        back.setVisibility(View.VISIBLE);
        intent = getIntent();
        // The launching intent must carry extras with a "phone" entry, because bundle is
        // dereferenced straight away.
        bundle = intent.getExtras();
        phone = bundle.getString("phone");
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        setOnclick(back);
        setOnclick(tv_ok);
    }

    @Override
    public void processClick(View v) {
        switch (v.getId()) {
            case R.id.go_back:
                finish();
                break;
            case R.id.tv_ok:
                // Checks run in order (empty, mismatch, length) on trimmed text. The first failure
                // shows a toast and returns before any request.
                if (et_pwd.getText().toString().trim().equals("")) {
                    Toast.makeText(EnrollPwdActivity.this, "请输入密码", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!et_pwdok.getText().toString().trim().equals(et_pwd.getText().toString().trim())) {
                    Toast.makeText(EnrollPwdActivity.this, "两次密码输入不一致", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Only a lower bound is checked, so "a" is rejected and "ab" passes.
                if (et_pwd.getText().toString().trim().length() < 2) {
                    Toast.makeText(EnrollPwdActivity.this, "请输入2~16位密码", Toast.LENGTH_SHORT).show();
                    return;
                }
                checkPhone();

                break;

        }

    }

    /**
     * Only the first row of the parsed reply is read. A getIsreg value of zero lets registration
     * go ahead; any other value stops with a toast.
     */
    private void checkPhone() {
        OkGo.<String>post(Api.CHECK_LXFS_API)
                .params("lxfs", phone)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        gson = new Gson();
                        mReturn = gson.fromJson(response.body(), Return.class);
                        if (mReturn.getRows().get(0).getIsreg() != 0) {
                            Toast.makeText(EnrollPwdActivity.this, "该手机号已注册，请直接登录", Toast.LENGTH_SHORT).show();
                        } else {
                            zhuce();
                        }

                    }
                });
    }

    /**
     * Social-login fields are sent empty. The password comes from the confirmation field, which
     * processClick already matched against the first field.
     */
    private void zhuce() {
        OkGo.<String>post(Api.ZHUCE_API)
                .params("action", "call")
                .params("v_openid", "")
                .params("wx_headimage", "")
                .params("wx_nick", "")
                .params("PASSWORD1", et_pwdok.getText().toString().trim())
                .params("lxfs", phone)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        gson = new Gson();
                        mReturn = gson.fromJson(response.body(), Return.class);
                        if (mReturn.getResult().equals("ok")) {
                            // Clears the whole activity stack so back cannot return to the sign-up
                            // screens, then opens login.
                            RxActivityTool.skipActivityAndFinishAll(EnrollPwdActivity.this, LoginActivity.class);
                        } else {
                            Toast.makeText(EnrollPwdActivity.this, "注册失败", Toast.LENGTH_SHORT).show();
                        }

                    }
                });
    }
}
