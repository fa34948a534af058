package com.example.thecloudmanagement.newlyadded.activity.pay;

import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.example.thecloudmanagement.R;
import com.example.thecloudmanagement.apiservice.Api;
import com.example.thecloudmanagement.newlyadded.base.MyActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

/**
 * Form for a receiver's name, phone and agent name, each bound by id from activity_receive_qrcode.
 */
public class ReceiveQrcodeActivity extends MyActivity {
    @BindView(R.id.et_name)
    EditText et_name;

    @BindView(R.id.et_phone)
    EditText et_phone;

    @BindView(R.id.et_agent_name)
    EditText et_ageng_name;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_receive_qrcode;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    /**
     * The title bar's 保存 saves the receiving account.
     */
    @Override
    public void onRightClick(View v) {
        receiveCode();
    }

    /**
     * Posts an "update" action for the store's receiving account. The name, phone and agent name
     * come from the form. The address fields are sent as empty strings.
     */
    private void receiveCode() {
        OkGo.<String>post(Api.RECEIVE_CODE_BRAND)
                .params("action", "update")
                .params("agent_code", getAgent_Code())
                .params("card_name", et_ageng_name.getText().toString())
                .params("arr_man", et_name.getText().toString())
                .params("arr_tel", et_phone.getText().toString())
                .params("prov", "")
                .params("city", "")
                .params("dist", "")
                .params("arr_address", "")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {

                    }
                });
    }
}
