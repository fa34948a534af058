/*
 * Adds a fee to one order. The fee types are fetched from the server into a four-column grid, the
 * user picks one and enters an amount, and confirm posts both with the order_code from the
 * launching bundle and the agent code. On an ok result it posts the string event add_spend over
 * EventBus so subscribers can reload, then closes. Any other result or a network error leaves the
 * screen open with a message.
 */
package com.example.thecloudmanagement.newlyadded.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.thecloudmanagement.R;
import com.example.thecloudmanagement.apiservice.Api;
import com.example.thecloudmanagement.model.Return;
import com.example.thecloudmanagement.newlyadded.adapter.OrderSpendListAdapter;
import com.example.thecloudmanagement.newlyadded.base.MyActivity;
import com.example.thecloudmanagement.newlyadded.nmodel.SpendListModel;
import com.example.thecloudmanagement.utils.CharToolsUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * 添加订单费用：选择费用类型，填写金额，保存到 bundle 里 order_code 对应的订单
 */
public class SelectOrderSpendActivity extends MyActivity {

    RecyclerView rc_spend_type;
    EditText et_money;
    OrderSpendListAdapter listAdapter;
    /**
     * Read from the activity bundle in initView and sent unchanged as the target order of the
     * insert.
     */
    String order_code = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_order_spend;
    }

    @Override
    protected void initView() {
        rc_spend_type = findViewById(R.id.rc_spend_type);
        et_money = findViewById(R.id.et_money);
        listAdapter = new OrderSpendListAdapter(this);
        rc_spend_type.setLayoutManager(new GridLayoutManager(this, 4));
        rc_spend_type.setAdapter(listAdapter);
        setOnClickListener(R.id.tv_ok);
        // Only addSpend uses this value, so reading it after the views are set up is early enough.
        order_code = getActivityBundle().getString("order_code");
    }

    @Override
    protected void initData() {
        getTypeList();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_ok) {
            // An empty selected name is treated as no type chosen, and the type is checked before
            // the amount.
            if (listAdapter.getSelectName().equals("")) {
                Toast.makeText(this, "请选择费用类型", Toast.LENGTH_SHORT).show();
            } else if (et_money.getText().toString().trim().equals("")) {
                Toast.makeText(this, "请输入金额", Toast.LENGTH_SHORT).show();
            } else {
                addSpend();
            }
        }
    }

    /**
     * 获取费用类型
     */
    private void getTypeList() {
        OkGo.<String>post(Api.ORDER_SPEND_SELECT_API)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Replaces the grid contents with the rows parsed from the response body.
                        listAdapter.setData(gson.fromJson(response.body(), SpendListModel.class).getRows());
                    }
                });
    }

    /**
     * 保存费用，成功后通知费用列表刷新
     */
    private void addSpend() {
        // The progress dialog stays up until the server answers, and both callbacks hide it.
        showDialog();
        OkGo.<String>post(Api.ADD_SPEND_API)
                .params("action", "insert")
                .params("order_code", order_code)
                .params("agent_code", getAgent_Code())
                .params("fee_name", CharToolsUtil.Utf8URLencode(listAdapter.getSelectName()))
                .params("fee_amount", et_money.getText().toString().trim())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        hideDialog();
                        // Only the literal result ok counts as saved.
                        if (gson.fromJson(response.body(), Return.class).getResult().equals("ok")) {
                            EventBus.getDefault().post("add_spend");
                            Toast.makeText(SelectOrderSpendActivity.this, "添加成功", Toast.LENGTH_SHORT).show();
                            finish();
                        } else {
                            Toast.makeText(SelectOrderSpendActivity.this, "添加失败", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        hideDialog();
                        Toast.makeText(SelectOrderSpendActivity.this, "服务器连接失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
