/*
 * Binds a phone number to a WeChat identity whose openid, avatar URL and nickname arrive in the
 * launching Intent's extras. Tapping the get-code button needs an 11-character phone entry. It
 * then generates a four-digit code locally, posts the code and number to the verification
 * endpoint, and starts a 60-second countdown on that button. Tapping register compares the typed
 * code with the stored one and posts the registration; an "ok" result triggers the WeChat login,
 * which saves the returned session fields to preferences and opens a screen chosen by the user's
 * role. Because num and phone are set only on the get-code step, a code must be requested before
 * registering can succeed.
 */
package com.example.thecloudmanagement.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.example.thecloudmanagement.R;
import com.example.thecloudmanagement.apiservice.Api;
import com.example.thecloudmanagement.base.BaseActivity;
import com.example.thecloudmanagement.model.LoginModel;
import com.example.thecloudmanagement.model.Return;
import com.example.thecloudmanagement.newlyadded.activity.NewMainActivity;
import com.example.thecloudmanagement.utils.CharToolsUtil;
import com.example.thecloudmanagement.utils.CountDownTimerUtils;
import com.example.thecloudmanagement.utils.PreUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.security.SecureRandom;
import java.util.LinkedHashSet;
import java.util.Set;

public class RegisterActivity extends BaseActivity {
    private EditText et_phone, et_number;
    private TextView tob_title, tv_get, tv_register;
    private ImageView back,img_icon;
    private Intent intent;//意图
    private Bundle bundle;
    /**
     * openid, img and nick come from the launching Intent's extras and are reused by both the
     * registration request and the login request.
     */
    private String openid;
    private String img;
    private String nick;
    /**
     * Holds the code from the most recent get-code tap; it stays null until then, so register
     * reports a wrong code.
     */
    private String num;
    /**
     * Captured at the same moment as num, so the number registered is the one the code was sent
     * to, even if the field is edited afterwards.
     */
    private String phone;
    private Gson gson;
    private Return mReturn;
    private LoginModel loginModel;
    private PreUtils preUtils;
    private CountDownTimerUtils mCountDownTimerUtils;
    @Override
    public void initViews() {
        setContentView(R.layout.activity_register);
        et_phone = findView(R.id.et_phone);
        et_number = findView(R.id.et_number);
        tob_title = findView(R.id.tob_title);
        tv_get = findView(R.id.tv_get);
        back = findView(R.id.go_back);
        tv_register = findView(R.id.tv_register);
        img_icon = findView(R.id.img_icon);
        intent = getIntent();
        // The extras are read without a null check, so this screen must be started with a Bundle
        // carrying "openid", "img" and "nick".
        bundle = intent.getExtras();
        openid = bundle.getString("openid");
        img = bundle.getString("img");
        nick = bundle.getString("nick");
        //1分钟后重新获取
        mCountDownTimerUtils = new CountDownTimerUtils(tv_get, 60000, 1000);
    }

    @Override
    public void initData() {
        tob_title.setText("绑定手机号码");
        // Shows the avatar URL received in the extras in the header image.
        Glide.with(this).load(img).into(img_icon);
        back.setVisibility(View.VISIBLE);
    }

    @Override
    public void initListener() {
        setOnclick(tv_get);
        setOnclick(back);
        setOnclick(tv_register);
    }

    @Override
    public void processClick(View v) {
        switch (v.getId()) {
            case R.id.go_back:
                finish();
                break;
            //验证码
            case R.id.tv_get:
                // Only the length is checked: any 11 characters pass, for example "13800000000".
                if (et_phone.getText().length() != 11) {
                    Toast.makeText(this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
                } else {
                    // Each tap generates a fresh code that replaces the previous one, so only the
                    // most recently sent code is accepted.
                    num = suiji();
                    phone = et_phone.getText().toString();
                    get();
                    // Starts the countdown built in initViews, 60000 ms ticking every 1000 ms on
                    // tv_get.
                    mCountDownTimerUtils.start();
                }
                break;
            //注册
            case R.id.tv_register:
                // Input that is empty after trimming gets its own message before the code
                // comparison runs.
                if (et_number.getText().toString().trim().equals("")) {
                    Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
                } else if (num == null || !num.equals(et_number.getText().toString())) {
                    Toast.makeText(this, "验证码错误", Toast.LENGTH_SHORT).show();
                } else {
                    zhuce();
                }
                break;
        }
    }

    /**
     * 微信注册
     */
    private void zhuce() {
        // Sends the openid, avatar, nickname and the phone captured when the code was requested.
        // Unlike the login request, the nickname goes unencoded here. Only a result of "ok" moves
        // on to login; any other result shows a failure toast.
        OkGo.<String>post(Api.ZHUCE_API)//
                .params("action", "call")//
                .params("v_openid", openid)//
                .params("wx_headimage", img)//
                .params("wx_nick", nick)//
                .params("lxfs", phone)//
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        gson = new Gson();
                        mReturn = gson.fromJson(response.body(), Return.class);
                        if (mReturn.getResult().equals("ok")) {
                            wixin();
                        } else {
                            Toast.makeText(RegisterActivity.this, "注册失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * 发送验证码
     */
    private void get() {
        // The generated code itself is posted with the number, so the server only delivers it; the
        // check is done locally against num.
        OkGo.<String>post(Api.VERIFY_API)//
                .params("dxmb", num)//
                .params("hm", et_phone.getText().toString())//
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        gson = new Gson();
                        mReturn = gson.fromJson(response.body(), Return.class);
                        if (mReturn.getResult().equals("ok")) {
                            Toast.makeText(RegisterActivity.this, "验证码已发送", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(RegisterActivity.this, "验证码错误", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
    /**
     * 微信登录
     */
    private void wixin() {
        // Logs in with the same WeChat identity, URL-encoding the nickname through CharToolsUtil
        // first. A result of "false" simply closes this screen without storing anything.
        OkGo.<String>post(Api.LOGIN_WX_API)//
                .params("v_openid", openid)//
                .params("wx_headimage", img)//
                .params("wx_nick", CharToolsUtil.Utf8URLencode(nick))//
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        gson = new Gson();
                        mReturn = gson.fromJson(response.body(), Return.class);
                        if (mReturn.getResult().equals("false")) {
                            finish();
                        } else {
                            // The body is parsed a second time as LoginModel. Only the first
                            // session entry is read, so the response must hold at least one.
                            loginModel = gson.fromJson(response.body(), LoginModel.class);
                            // Stored user info is cleared before the new session's fields are
                            // written under their keys.
                            preUtils.clearUserInfomation(RegisterActivity.this);
                            preUtils.setParam(RegisterActivity.this, "name", loginModel.getSession().get(0).getXM());
                            preUtils.setParam(RegisterActivity.this, "phone", loginModel.getSession().get(0).getSJ());
                            preUtils.setParam(RegisterActivity.this, "ZFB_EWM", loginModel.getSession().get(0).getZFB_EWM());
                            preUtils.setParam(RegisterActivity.this, "agent", loginModel.getSession().get(0).getAGENT());
                            preUtils.setParam(RegisterActivity.this, "wx_head_portrait", loginModel.getSession().get(0).getWX_HEADIMAGE());
                            preUtils.setParam(RegisterActivity.this, "shopid", loginModel.getSession().get(0).getDWDM());
                            preUtils.setParam(RegisterActivity.this, "qxdj", loginModel.getSession().get(0).getQXDJ());
                            preUtils.setParam(RegisterActivity.this, "yhjb", loginModel.getSession().get(0).getYHJB());
                            preUtils.setParam(RegisterActivity.this, "qxck", loginModel.getSession().get(0).getQXCK());
                            preUtils.setParam(RegisterActivity.this, "BRAND_NAME", loginModel.getSession().get(0).getBRAND_NAME());
                            preUtils.setParam(RegisterActivity.this, "ADH_AGENTCODE", loginModel.getSession().get(0).getADH_AGENTCODE());
                            preUtils.setParam(RegisterActivity.this, "MAX_HSTS", loginModel.getSession().get(0).getMAX_HSTS());
                            preUtils.setParam(RegisterActivity.this, "MAX_GDS", loginModel.getSession().get(0).getMAX_GDS());
                            preUtils.setParam(RegisterActivity.this, "IS_SHARE", loginModel.getSession().get(0).getIS_SHARE());
                            preUtils.setParam(RegisterActivity.this, "GXF_TYPE", loginModel.getSession().get(0).getGXF_TYPE());
                            preUtils.setParam(RegisterActivity.this, "GXF", loginModel.getSession().get(0).getGXF());
                            preUtils.setParam(RegisterActivity.this, "AGENT_HEADIMAGE", loginModel.getSession().get(0).getAGENT_HEADIMAGE());
                            preUtils.setParam(RegisterActivity.this, "QXTS", loginModel.getSession().get(0).getQXTS());
                            // Closing this screen before starting the next one keeps back
                            // navigation from returning to registration.
                            finish();
                            // Installer ("安装工") and measurer ("测量工") roles open ShigongActivity;
                            // every other role opens NewMainActivity.
                            if (loginModel.getSession().get(0).getYHJB().equals("安装工") || loginModel.getSession().get(0).getYHJB().equals("测量工")) {
                                startActivity(new Intent(RegisterActivity.this, ShigongActivity.class));
                            } else {
                                startActivity(new Intent(RegisterActivity.this, NewMainActivity.class));
                            }
                        }
                    }
                });
    }
    /**
     * 生成四个互不相同的随机数字
     */
    private String suiji() {
        // Draws digits 0–9 until four distinct ones are collected. The LinkedHashSet drops repeats
        // and keeps draw order, so draws 3, 7, 3, 1, 9 give "3719". The loop always ends because
        // ten distinct digits exist.
        SecureRandom rand = new SecureRandom();
        Set<Integer> set = new LinkedHashSet<Integer>();
        while (set.size() < 4) {
            set.add(rand.nextInt(10));
        }
        StringBuffer sb = new StringBuffer();
        for (int i : set) {
            sb.append(i + "");
        }
        // Appending "" turns the buffer into its String.
        return sb + "";
    }
}
