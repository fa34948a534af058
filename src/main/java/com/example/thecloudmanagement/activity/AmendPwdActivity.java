/*
 * Changes the logged-in user's password. The "tv_ok" button checks that the new password is not
 * blank after trimming and that both fields are identical. Only then does pwd post it to
 * NEWPWD_API with action "update", keyed by the stored phone preference. On an "ok" result the app
 * is sent back to LoginActivity and the stored user info is cleared; any other result only shows a
 * failure toast.
 */
package com.example.thecloudmanagement.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.thecloudmanagement.R;
import com.example.thecloudmanagement.apiservice.Api;
import com.example.thecloudmanagement.base.BaseActivity;
import com.example.thecloudmanagement.model.Return;
import com.example.thecloudmanagement.utils.PreUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.vondear.rxtools.RxActivityTool;

public class AmendPwdActivity extends BaseActivity {
    private TextView tob_title;

    private ImageView back;

    private EditText et_newpwd,et_pwds;   private TextView tv_ok;

    private Gson gson;
    private Return mReturn;

    private PreUtils preUtils;
    @Override
    public void initViews() {
        setContentView(R.layout.activity_amend);

        et_newpwd=findView(R.id.et_newpwd);
        et_pwds=findView(R.id.et_pwds);
        tv_ok=findView(R.id.tv_ok);

        tob_title=findView(R.id.tob_title);
        back=findView(R.id.go_back);
        tob_title.setText("修改密码");
        back.setVisibility(View.VISIBLE);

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
    public void processClick(View view) {
        switch (view.getId()) {
            case R.id.go_back:
                finish();
                break;
            case R.id.tv_ok:
                // The blank check trims, but the match test and the posted value do not. For
                // example, "abc " and "abc" are rejected as different, and "abc " would be sent
                // with its trailing space.
                if (et_newpwd.getText().toString().trim().equals("")){
                    Toast.makeText(AmendPwdActivity.this,"密码不能未空",Toast.LENGTH_SHORT).show();
                    return;
                }
                if (et_newpwd.getText().toString().equals(et_pwds.getText().toString())){
                    pwd();
                }else {
                    Toast.makeText(AmendPwdActivity.this,"两次密码输入不一致",Toast.LENGTH_SHORT).show();
                }

                break;

        }
    }


    private void pwd() {
        OkGo.<String>post(Api.NEWPWD_API)
                .params("lxfs", preUtils.getParam( this, "phone", "").toString())
                .params("PASSWORD1", et_newpwd.getText().toString())
                .params("action",  "update")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        gson = new Gson();
                        mReturn = gson.fromJson(response.body(), Return.class);
                        // Only the exact result string "ok" counts as success. Any other value
                        // keeps the user on this screen.
                        if (mReturn.getResult().equals("ok")){
                            Toast.makeText(AmendPwdActivity.this,"密码修改成功",Toast.LENGTH_SHORT).show();
                            // RxActivityTool.skipActivityAndFinishAll opens LoginActivity and
                            // finishes the open activities, and the stored login data is then
                            // cleared so the user must sign in again with the new password.
                            RxActivityTool.skipActivityAndFinishAll(AmendPwdActivity.this, LoginActivity.class);
                            preUtils.clearUserInfomation(AmendPwdActivity.this);
                        }else {
                            Toast.makeText(AmendPwdActivity.this,"密码修改失败",Toast.LENGTH_SHORT).show();
                        }

                    }
                });
    }








}
