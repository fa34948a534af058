/*
 * Lets the user look up shops by phone number before joining one. The user types a number, and the
 * "next" menu item accepts it only when it is 11 characters long. It is then posted as agent_tel
 * to the join-shop query. A loading dialog, built once in initData, is shown while the request
 * runs and dismissed in both callbacks. If the response lists at least one row,
 * JoinShop_OkActivity is opened with the trimmed number in its extras under "phone". An empty list
 * only shows a toast and leaves the user on this screen.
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
import com.example.thecloudmanagement.model.PhoneShopModel;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

public class JoinShopActivity extends BaseActivity {
    private Gson gson;
    private QMUITipDialog tipDialog;
    private PhoneShopModel phoneShopModel;
    private ImageView back;
    private TextView tob_title, menu_txt;
    private EditText et_phone;
    private Intent intent;
    private Bundle bundle;

    @Override
    public void initViews() {
        setContentView(R.layout.activity_join_shop);
        back = findView(R.id.go_back);
        tob_title = findView(R.id.tob_title);
        menu_txt = findView(R.id.menu_txt);
        et_phone = findView(R.id.et_phone);
        tob_title.setText("加入店铺");
        menu_txt.setText("下一步");
        back.setVisibility(View.VISIBLE);
    }


    @Override
    public void initData() {
        // phone_select shows this dialog, so it has to exist before any click can reach that
        // method.
        tipDialog = new QMUITipDialog.Builder(getContext())
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord("正在查询...")
                .create();

    }

    @Override
    public void initListener() {
        setOnclick(back);
        setOnclick(menu_txt);
    }


    @Override
    public void processClick(View view) {
        switch (view.getId()) {
            case R.id.go_back:
                finish();
                break;
            case R.id.menu_txt:
                // Only the raw character count is checked, not whether the characters are digits.
                // For example, 11 digits pass, while 10 digits show the "enter a correct phone
                // number" toast and send nothing.
                if (et_phone.getText().length() != 11) {
                    Toast.makeText(this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
                } else {
                    phone_select();
                }
                break;

        }
    }


    private void phone_select() {
        tipDialog.show();
        OkGo.<String>post(Api.JOIN_SHOP_API)
                .params("agent_tel", et_phone.getText().toString().trim())

                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        gson = new Gson();
                        // The whole body is parsed into PhoneShopModel, and only the size of its
                        // rows list decides what happens next.
                        phoneShopModel = gson.fromJson(response.body(), PhoneShopModel.class);
                        tipDialog.dismiss();
                        // Zero rows means no shop exists under that number, so nothing is opened.
                        if (phoneShopModel.getRows().size() == 0) {
                            Toast.makeText(JoinShopActivity.this, "该老板名下还没有店铺", Toast.LENGTH_SHORT).show();
                        } else {


                            // Only the phone string is handed over, not the rows. The next screen
                            // sends the same query again to build its list.
                            intent = new Intent();
                            intent.setClass(JoinShopActivity.this, JoinShop_OkActivity.class);
                            bundle = new Bundle();
                            bundle.putString("phone", et_phone.getText().toString().trim());
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // The dialog is also dismissed on failure so it does not stay on screen
                        // after the error toast.
                        tipDialog.dismiss();
                        Toast.makeText(JoinShopActivity.this, "查询失败，请稍后重试", Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
