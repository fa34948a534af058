/*
 * Collects a contact's name, phone, address, company and a category picked from a bottom sheet,
 * then posts them to Api.ADD_HUIYUAN_API as either an "insert" or an "update" action. The integer
 * "type" extra decides the mode. 0 opens an empty form. Any other value pre-fills the fields from
 * the extras and keeps the "id" extra for the update. processClick validates the phone and then
 * sends the request through addTuidan or xiuTuidan. When the server answers "ok", the screen
 * closes and the "add_tuidan" event is posted on EventBus, so subscribers can reload their lists.
 */
package com.example.thecloudmanagement.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.vondear.rxtools.RxRegTool;

import org.greenrobot.eventbus.EventBus;

public class AddtuidanActivity extends BaseActivity {


    private ImageView back;
    private TextView tob_title;
    private Intent intent;
    private Bundle bundle;
    /**
     * Mode flag read from the "type" extra: 0 means add, any other value means edit.
     */
    private int type;
    private RelativeLayout rl_type;
    private TextView tv_type;
    private TextView tv_ok;
    private PreUtils preUtils;
    /**
     * Record id used only by the update request; it is set only in edit mode and stays null in add
     * mode.
     */
    private String yhid;
    private EditText et_name,et_phone,et_jingyan,et_shop,et_dizhi,et_vipnumber;

    @Override
    public void initViews() {
        setContentView(R.layout.activity_addtuidan);

        tob_title=findView(R.id.tob_title);
        back=findView(R.id.go_back);
        rl_type=findView(R.id.rl_type);
        tv_type=findView(R.id.tv_type);
        tv_ok=findView(R.id.tv_ok);
        et_name=findView(R.id.et_name);
        et_phone=findView(R.id.et_phone);
        et_dizhi=findView(R.id.et_dizhi);
        et_shop=findView(R.id.et_shop);
        et_vipnumber=findView(R.id.et_vipnumber);
        et_jingyan=findView(R.id.et_jingyan);



        intent=getIntent();
        bundle=intent.getExtras();
        // The launching Intent must carry extras. A missing "type" key reads as 0 from the Bundle,
        // which selects add mode.
        type=bundle.getInt("type");


        back.setVisibility(View.VISIBLE);

        if(type==0){
            tob_title.setText("添加推荐人");
        }else {
            tob_title.setText("修改信息");
            et_name.setText(bundle.getString("name"));
            et_phone.setText(bundle.getString("phone"));
            et_dizhi.setText(bundle.getString("dizhi"));
            et_shop.setText(bundle.getString("gongsi"));
            // In edit mode the category label goes straight into tv_type, because the text of
            // tv_type is what both requests send as share_type.
            tv_type.setText(bundle.getString("vip_type"));
            yhid=bundle.getString("id");
        }
    }

    @Override
    public void initListener() {
        setOnclick(back);
        setOnclick(rl_type);
        setOnclick(tv_ok);
    }

    @Override
    public void initData() {

    }

    @Override
    public void processClick(View v) {
        switch (v.getId()){
            case R.id.go_back:
                finish();
                break;
            case R.id.rl_type:
                showDialog();
                break;
            case R.id.tv_ok:

                // Both checks must pass before anything is sent. A number that fails either one
                // shows the same toast and no request is made.
                if (!RxRegTool.isMobileExact(et_phone.getText().toString())) {

                    Toast.makeText(this, "请输入正确的电话号码", Toast.LENGTH_SHORT).show();
                } else if (et_phone.getText().toString().length() != 11) {
                    Toast.makeText(this, "请输入正确的电话号码", Toast.LENGTH_SHORT).show();

                }else {
                    // The same validated form feeds both requests; only the mode flag chooses
                    // between insert and update.
                    if (type==0){
                        addTuidan();
                    }else {
                        xiuTuidan();
                    }
                }
                break;
        }
    }
    private Gson gson;
    private Return aReturn;

    private void addTuidan() {
        // Each form text is UTF-8 URL-encoded through CharToolsUtil before sending, while xb and
        // sr go out empty. agent_tel is the "phone" value saved through PreUtils, not anything
        // typed in the form.
        OkGo.<String>post(Api.ADD_HUIYUAN_API).params("action","insert")
                .params("yhxm",CharToolsUtil.Utf8URLencode(et_name.getText().toString()))
                .params("lxfs",CharToolsUtil.Utf8URLencode(et_phone.getText().toString()))
                .params("design_company",CharToolsUtil.Utf8URLencode(et_shop.getText().toString()))
                .params("share_type",CharToolsUtil.Utf8URLencode(tv_type.getText().toString()))
                .params("xb","")
                .params("sr","")
                .params("dz",CharToolsUtil.Utf8URLencode(et_dizhi.getText().toString()))
                .params("agent_tel",PreUtils.getParam(this,"phone","").toString())
              .execute(new StringCallback() {
                  @Override
                  public void onSuccess(Response<String> response) {
                      gson=new Gson();
                      // The body is parsed into Return, and only a result equal to "ok" counts as
                      // success. Any other value shows the failure toast and leaves the form open
                      // for another try.
                      aReturn=gson.fromJson(response.body(),Return.class);

                      if (aReturn.getResult().equals("ok")){
                          finish();
                          // The update path posts this same "add_tuidan" string, so a subscriber
                          // refreshes after either an add or an edit.
                          EventBus.getDefault().post("add_tuidan");
                          Toast.makeText(AddtuidanActivity.this, "添加成功", Toast.LENGTH_SHORT).show();
                      }else {
                          Toast.makeText(AddtuidanActivity.this, "添加失败", Toast.LENGTH_SHORT).show();
                      }
                  }

                  @Override
                  public void onError(Response<String> response) {
                      super.onError(response);
                      // onError covers transport failures; the screen stays open so the user can
                      // submit again.
                      Toast.makeText(AddtuidanActivity.this, "服务器连接失败", Toast.LENGTH_SHORT).show();
                  }
              });
    }

    private void xiuTuidan() {
        // Differs from the insert request by sending yhid to pick the record. It also sends ywy
        // and ywy_tel from the saved "name" and "phone" preferences in place of agent_tel.
        OkGo.<String>post(Api.ADD_HUIYUAN_API).params("action","update")
                .params("yhid",yhid)
                .params("yhxm",CharToolsUtil.Utf8URLencode(et_name.getText().toString()))
                .params("lxfs",CharToolsUtil.Utf8URLencode(et_phone.getText().toString()))
                .params("design_company",CharToolsUtil.Utf8URLencode(et_shop.getText().toString()))
                .params("share_type",CharToolsUtil.Utf8URLencode(tv_type.getText().toString()))
                .params("xb","")
                .params("sr","")
                .params("dz",CharToolsUtil.Utf8URLencode(et_dizhi.getText().toString()))
                .params("ywy",CharToolsUtil.Utf8URLencode(PreUtils.getParam(this,"name","").toString()))
                .params("ywy_tel",PreUtils.getParam(this,"phone","").toString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        gson=new Gson();
                        aReturn=gson.fromJson(response.body(),Return.class);

                        if (aReturn.getResult().equals("ok")){
                            finish();
                            EventBus.getDefault().post("add_tuidan");
                            Toast.makeText(AddtuidanActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
                        }else {
                            Toast.makeText(AddtuidanActivity.this, "修改失败", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Toast.makeText(AddtuidanActivity.this, "服务器连接失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void showDialog() {
        // The sheet lists five categories. Tapping position 2, for example, sets tv_type to
        // "异业导购", and that text is later submitted as share_type.
        final QMUIBottomSheet.BottomListSheetBuilder mBuilder=new QMUIBottomSheet.BottomListSheetBuilder(getContext()).addItem("设计师")
                .addItem("项目经理")
                .addItem("异业导购")
                .addItem("朋友")
                .addItem("老客户");
        // Sets the label that matches the tapped position, then dismisses the sheet in every case.
        mBuilder.setOnSheetItemClickListener((dialog, itemView, position, tag) -> {
            switch (position){
                case 0:
                    tv_type.setText("设计师");
                    break;
                case 1:
                    tv_type.setText("项目经理");
                    break;
                case 2:
                    tv_type.setText("异业导购");
                    break;
                case 3:
                    tv_type.setText("朋友");
                    break;
                case 4:
                    tv_type.setText("老客户");
                    break;
                case 5:
                    tv_type.setText("其他");
                    break;
            }
            dialog.dismiss();
        });
        mBuilder.build().show();
    }
}
