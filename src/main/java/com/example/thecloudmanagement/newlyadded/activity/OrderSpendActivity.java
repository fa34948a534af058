/*
 * Shows the fee list for one order and keeps a running total of it. The order code comes from the
 * activity bundle. getList posts that code to the fee-list endpoint, sums every row's fee_amount
 * into tv_heji and replaces the adapter's data. The delete button on a row sends that row's fee_id
 * to the delete endpoint. On an "ok" result, delete reloads the list and posts the "add_spend"
 * event. Tapping tv_add opens SelectOrderSpendActivity with the same order code. An "add_spend"
 * event received in onEvent triggers another getList.
 */
package com.example.thecloudmanagement.newlyadded.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.thecloudmanagement.R;
import com.example.thecloudmanagement.apiservice.Api;
import com.example.thecloudmanagement.model.Return;
import com.example.thecloudmanagement.newlyadded.adapter.OrderSpendAdapter;
import com.example.thecloudmanagement.newlyadded.base.MyActivity;
import com.example.thecloudmanagement.newlyadded.nmodel.SpendModel;
import com.example.thecloudmanagement.utils.CharToolsUtil;
import com.example.thecloudmanagement.utils.LogUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import org.greenrobot.eventbus.EventBus;

public class OrderSpendActivity extends MyActivity {

    @BindView(R.id.rc_spend)
    RecyclerView rc_spend;
    @BindView(R.id.tv_heji)
    TextView tv_heji;
    OrderSpendAdapter spendAdapter;
    SpendModel spendModel;
    String order_code = "";
    /**
     * Total of the fee amounts shown in tv_heji; it is reset to zero at the start of each load.
     */
    Double spend_heji=0.0;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_spend;
    }

    @Override
    protected void initView() {
        spendAdapter=new OrderSpendAdapter(this);
        rc_spend.setLayoutManager(new LinearLayoutManager(this));
        rc_spend.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        // The fee_id is read from the adapter's current data at the clicked position, so it
        // matches what the list shows at tap time.
        spendAdapter.setOnChildClickListener(R.id.btn_delete, (adapter, view, position) -> {
            delete(spendAdapter.getData().get(position).getFee_id());
        });
        rc_spend.setAdapter(spendAdapter);
        // The fee-list request and the add screen both read this value, so it must be set before
        // either runs.
        order_code=getActivityBundle().getString("order_code");
    }

    @Override
    protected void initData() {
        getList();
    }

    @OnClick({R.id.tv_add})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_add:
                // A fresh bundle carries only order_code, which tells the selection screen which
                // order the new fee belongs to.
                bundle=new Bundle();
                bundle.putString("order_code",order_code);
                startActivitySet(SelectOrderSpendActivity.class,bundle);
                break;
        }
    }

    @Override
    public void onEvent(String event) {
        // Only the exact string "add_spend" reloads the list; any other string event is ignored.
        if (event.equals("add_spend")) {
            getList();
        }
    }

    /**
     * 获取费用列表
     */
    private void getList() {
        OkGo.<String>post(Api.ORDER_SPEND_LIST_API)
                .params("order_code", order_code)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        LogUtils.json(response.body());
                        spendModel = gson.fromJson(response.body(), SpendModel.class);
                        // Resetting before the loop keeps repeated loads from adding onto the
                        // previous total; for example, rows of 12.5 and 7.5 give 20.0, which is
                        // then formatted by CharToolsUtil.DF.
                        spend_heji=0.00;
                        for (int i=0;i<spendModel.getRows().size();i++){
                            spend_heji=spend_heji+spendModel.getRows().get(i).getFee_amount();
                        }
                        tv_heji.setText(CharToolsUtil.DF(spend_heji));
                        // Clearing before setting replaces the old rows rather than appending to
                        // them.
                        spendAdapter.clearData();
                        spendAdapter.setData(spendModel.getRows());
                    }
                });
    }

    /**
     * 删除费用
     */
    private void delete(String code) {
        OkGo.<String>post(Api.DELETE_SPEND_API)
                .params("action", "delete")
                .params("fee_id", code)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        LogUtils.json(response.body());
                        // Only a result of "ok" counts as success. Any other result shows the
                        // failure toast and leaves the list as it is.
                        if (gson.fromJson(response.body(), Return.class).getResult().equals("ok")) {
                            getList();
                            EventBus.getDefault().post("add_spend");
                            Toast.makeText(OrderSpendActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(OrderSpendActivity.this, "删除失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
}
