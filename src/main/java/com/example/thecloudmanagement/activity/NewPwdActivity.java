/*
 * Lets the user set a new password for the phone number passed in through the launching intent's
 * extras. initViews builds the title bar with a "完成" menu text, and initData keeps the extras
 * bundle. A click on that text checks that the field is not blank, then posts the phone, the
 * password and an "update" action to the server with OkGo. The JSON reply is parsed into a Return:
 * a result of "ok" closes the screen, and anything else keeps it open with a failure toast.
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

public class NewPwdActivity extends BaseActivity {
    private ImageView back;
    private TextView tob_title;
    private TextView menu_txt;
    private EditText et_pwd;
    /**
     * Parsed server reply from the last request; each success callback overwrites it.
     */
    private Return mReturn;
    private Gson gson;
    private Intent intent;
    private Bundle bundle;

    @Override
    public void initViews() {
        setContentView(R.layout.activity_new_pwd);
        et_pwd = (EditText)findView(R.id.et_pwd);
        back = (ImageView)findView(R.id.go_back);
        tob_title = (TextView)findView(R.id.tob_title);
        menu_txt = (TextView)findView(R.id.menu_txt);
        menu_txt.setText("完成");
        tob_title.setText("新密码");
        back.setVisibility(View.VISIBLE);
    }

    @Override
    public void initData() {
        intent = getIntent();
        // Kept for newpwd, which reads the "phone" string from it when the request is built.
        bundle = intent.getExtras();
    }

    @Override
    public void initListener() {
        setOnclick(back);
        setOnclick(menu_txt);
    }

    @Override
    public void processClick(View v) {
        switch (v.getId()){
            case R.id.go_back:
                finish();
                break;
            case R.id.menu_txt:
                // The blank check uses the trimmed text, but newpwd sends the raw text, so "  ab "
                // passes and is sent with its spaces.
                if (et_pwd.getText().toString().trim().equals("")){
                    Toast.makeText(NewPwdActivity.this,"密码不能为空",Toast.LENGTH_SHORT).show();
                }else {
                    newpwd();
                }
                break;
        }
    }

    private void newpwd() {
        OkGo.<String>post(Api.WANGJIPWD_API)
                .params("lxfs", bundle.getString("phone"))
                .params("PASSWORD1", et_pwd.getText().toString())
                .params("action", "update")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        gson = new Gson();
                        mReturn = gson.fromJson(response.body(), Return.class);
                        // Only the exact string "ok" counts as success; any other result,
                        // including the same word in different case, takes the failure branch.
                        if (mReturn.getResult().equals("ok")) {
                            finish();
                            Toast.makeText(NewPwdActivity.this,"密码修改成功",Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(NewPwdActivity.this,"密码修改失败",Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

}
