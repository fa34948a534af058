/*
 * Sends a red packet (红包) to a customer whose name and phone arrive as intent extras. The amount
 * typed in et_money is mirrored into tv_money, which is the value both checked and sent. On submit
 * setHongbao posts the amount, a URL-encoded memo, the sender from stored preferences and the
 * receiver; an "ok" reply posts "fahongbao" on the default EventBus and closes the screen, and any
 * other result shows a toast.
 */
package com.example.thecloudmanagement.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.example.thecloudmanagement.R;
import com.example.thecloudmanagement.apiservice.Api;
import com.example.thecloudmanagement.base.BaseActivity;
import com.example.thecloudmanagement.model.Return;
import com.example.thecloudmanagement.utils.CharToolsUtil;
import com.example.thecloudmanagement.utils.PreUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * 发送红包
 */
public class RedEnvelopesActivity extends BaseActivity {
    private EditText et_money, et_beizhu;
    private TextView tv_money, tv_left, tv_ok;
    private Return aReturn;
    private Gson gson;
    private Intent intent;
    private Bundle bundle;
    private String name, phone;
    private PreUtils preUtils;

    @Override
    public void initViews() {
        setContentView(R.layout.activity_red_envelopes);
        et_money = findView(R.id.et_money);
        tv_money = findView(R.id.tv_money);
        tv_left = findView(R.id.tv_left);
        et_beizhu = findView(R.id.et_beizhu);
        tv_ok = findView(R.id.tv_ok);
        et_money.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit copies the full text into tv_money, e.g. typing "8.8" shows "8.8"
                // there, and processClick and setHongbao later read this copy rather than
                // et_money.
                tv_money.setText(s);
            }
        });
    }

    @Override
    public void initData() {
        intent = getIntent();
        bundle = intent.getExtras();
        // Both extras are sent by setHongbao as the receiver, name URL-encoded, so the screen
        // needs them in its intent.
        name = bundle.getString("name");
        phone = bundle.getString("phone");
    }

    @Override
    public void initListener() {
        setOnclick(tv_left);
        setOnclick(tv_ok);
    }

    @Override
    public void processClick(View view) {
        switch (view.getId()) {
            case R.id.tv_left:
                finish();
                break;
            case R.id.tv_ok:
                String money = tv_money.getText().toString().trim();
                // Empty text, text that fails to parse and values at or below zero are refused:
                // "abc" parses to 0 and is refused, while "0.01" passes.
                if (money.isEmpty() || parseAmount(money) <= 0) {
                    Toast.makeText(this, "请输入发送的红包金额", Toast.LENGTH_SHORT).show();
                } else {
                    setHongbao();
                }
                break;
        }
    }

    /**
     * Returns 0 for text Double.valueOf cannot read, so the caller treats it like a zero amount.
     */
    private static double parseAmount(String s) {
        try {
            return Double.valueOf(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private void setHongbao() {
        OkGo.<String>post(Api.FA_HONGBAO_API)
                .params("action", "insert")
                .params("order_code", "")
                .params("bound", tv_money.getText().toString())
                .params("bound_memo", CharToolsUtil.Utf8URLencode(et_beizhu.getText().toString().trim()))
                .params("opr_tel", preUtils.getParam(this, "phone", "").toString())
                .params("opr_man", CharToolsUtil.Utf8URLencode(preUtils.getParam(this, "name", "").toString()))
                .params("rev_tel", phone)
                .params("rev_man", CharToolsUtil.Utf8URLencode(name))
                .params("agent_code", preUtils.getParam(this, "shopid", "").toString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        gson = new Gson();
                        aReturn = gson.fromJson(response.body(), Return.class);
                        if (aReturn.getResult().equals("ok")) {
                            EventBus.getDefault().post("fahongbao");
                            finish();
                        } else {
                            Toast.makeText(RedEnvelopesActivity.this, "操作异常", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
}
