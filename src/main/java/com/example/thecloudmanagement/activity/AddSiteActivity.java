/*
 * Lets the user add or edit a saved residential compound and sends it to the server. Launched with
 * extra type 1, it prefills id, name and address, hides the locate button and sends an update on
 * confirm; any other type starts empty and sends an insert. The locate button opens
 * LocationXiaoquActivity, and an addxiaoquEvent arriving on the event bus fills in the coordinates
 * and both text fields. On an "ok" result the screen closes and posts the string "add_site" on the
 * bus.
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
import com.example.thecloudmanagement.event.addxiaoquEvent;
import com.example.thecloudmanagement.model.Return;
import com.example.thecloudmanagement.utils.CharToolsUtil;
import com.example.thecloudmanagement.utils.PreUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AddSiteActivity extends BaseActivity {
    private Intent intent;
    /**
     * Coordinates stay 0.0 unless an addxiaoquEvent arrives, so an insert without a picked
     * location sends zeros.
     */
    private Double lon = 0.0, lat = 0.0;
    private String id;
    private Bundle bundle;
    private int type = 0;
    private EditText et_address, et_name;
    private ImageView back;
    private ImageView img_dingwei;
    private TextView menu_txt, tob_title;
    private String dizhi, address;
    private PreUtils preUtils;

    @Override
    public void initViews() {
        setContentView(R.layout.activity_add_site);
        // Registered here and unregistered in onDestroy, so onEvent receives events only while
        // this screen exists.
        EventBus.getDefault().register(this);
        back = findView(R.id.go_back);
        menu_txt = findView(R.id.menu_txt);
        tob_title = findView(R.id.tob_title);
        img_dingwei = findView(R.id.img_dingwei);
        et_address = findView(R.id.et_address);
        et_name = findView(R.id.et_name);
        tob_title.setText("添加常用小区");
        back.setVisibility(View.VISIBLE);
        menu_txt.setText("确定");
        intent = getIntent();
        bundle = intent.getExtras();
        // getInt returns 0 when the extra is absent, which selects add mode.
        type = bundle.getInt("type");
        if (type == 1) {
            id = bundle.getString("id");
            et_name.setText(bundle.getString("name"));
            et_address.setText(bundle.getString("dizhi"));
            // Hidden in edit mode, where updatedizhi sends no coordinates.
            img_dingwei.setVisibility(View.GONE);
        }

    }

    @Override
    public void initListener() {
        setOnclick(back);
        setOnclick(menu_txt);
        setOnclick(img_dingwei);
    }

    @Override
    public void initData() {

    }

    @Override
    public void processClick(View v) {
        switch (v.getId()) {
            case R.id.go_back:
                finish();
                break;
            case R.id.menu_txt:
                // The type read at launch decides between update and insert.
                if (type == 1) {
                    updatedizhi();
                } else {
                    setdizhi();
                }
                break;
            case R.id.img_dingwei:
                openActivity(LocationXiaoquActivity.class);
                break;
            default:
                break;
        }

    }

    @Subscribe
    public void onEvent(addxiaoquEvent event) {
        // The event's dizhi fills the name field and its address fills the address field; lat and
        // lon are kept for the insert request.
        this.lat = event.getLat();
        this.lon = event.getLon();
        this.dizhi = event.getDizhi();
        this.address = event.getAddress();
        et_name.setText(dizhi);
        et_address.setText(address);
    }

    private Gson gson;
    private Return aReturn;

    private void setdizhi() {

        // Both fields are trimmed and URL-encoded as UTF-8 before sending; agent_code comes from
        // the saved shopid preference, defaulting to an empty string.
        OkGo.<String>post(Api.ADD_DIZHI_API)
                .params("action", "insert")
                .params("agent_code", preUtils.getParam(this, "shopid", "").toString())
                .params("housing_address", CharToolsUtil.Utf8URLencode(et_address.getText().toString().trim()))
                .params("housing_name", CharToolsUtil.Utf8URLencode(et_name.getText().toString().trim()))
                .params("lon", lon)
                .params("lat", lat)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        gson = new Gson();
                        aReturn = gson.fromJson(response.body(), Return.class);
                        // Only the exact result "ok" counts as success; anything else shows the
                        // failure toast. The activity is finished before the event is posted.
                        if (aReturn.getResult().equals("ok")) {
                            finish();
                            EventBus.getDefault().post("add_site");
                            Toast.makeText(AddSiteActivity.this, "添加成功", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(AddSiteActivity.this, "添加失败", Toast.LENGTH_SHORT).show();
                        }
                    }

                });
    }

    private void updatedizhi() {

        // Sends only the id with the edited name and address; the result is handled as in
        // setdizhi, with edit-specific messages.
        OkGo.<String>post(Api.UPDATE_DIZHI_API)
                .params("action", "update")
                .params("id", id)
                .params("housing_address", CharToolsUtil.Utf8URLencode(et_address.getText().toString().trim()))
                .params("housing_name", CharToolsUtil.Utf8URLencode(et_name.getText().toString().trim()))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        gson = new Gson();
                        aReturn = gson.fromJson(response.body(), Return.class);
                        if (aReturn.getResult().equals("ok")) {
                            finish();
                            EventBus.getDefault().post("add_site");
                            Toast.makeText(AddSiteActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(AddSiteActivity.this, "修改失败", Toast.LENGTH_SHORT).show();
                        }
                    }

                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in initViews so no event reaches a destroyed screen.
        EventBus.getDefault().unregister(this);
    }
}
