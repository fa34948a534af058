/*
 * Closes out an order. initView reads order_code from the launch bundle. initData then sends two
 * independent requests: one stores the first order row in details, the other stores the first fee
 * row in fee and fills the five money TextViews. Tapping tv_ok posts the closing record only once
 * both have arrived and the outstanding amount is not positive. On success it posts a refresh
 * string on the default EventBus and finishes.
 */
package com.example.thecloudmanagement.newlyadded.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.thecloudmanagement.R;
import com.example.thecloudmanagement.apiservice.Api;
import com.example.thecloudmanagement.model.OrderDetailsModel;
import com.example.thecloudmanagement.model.Return;
import com.example.thecloudmanagement.newlyadded.base.MyActivity;
import com.example.thecloudmanagement.newlyadded.nmodel.OrderFeeModel;
import com.example.thecloudmanagement.utils.CharToolsUtil;
import com.example.thecloudmanagement.utils.TimeUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * 订单结案：看合同、收款、费用、欠款和盈利，款项结清后写一条“订单结案”记录
 */
public class OrderEndActivity extends MyActivity {

    TextView tv_hetong_money, tv_huikuan, tv_huafei, tv_qiankuan, tv_yingli;
    EditText et_model;
    /**
     * The empty default is replaced in initView by the bundle value, which is null if the key is
     * absent.
     */
    String order_code = "";
    /**
     * details and fee stay null until their request succeeds, and onClick treats either null as
     * still loading; the two replies can arrive in either order.
     */
    OrderDetailsModel.Rows details;
    OrderFeeModel.RowsBean fee;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_end;
    }

    @Override
    protected void initView() {
        order_code = getActivityBundle().getString("order_code");
        tv_hetong_money = findViewById(R.id.tv_hetong_money);
        tv_huikuan = findViewById(R.id.tv_huikuan);
        tv_huafei = findViewById(R.id.tv_huafei);
        tv_qiankuan = findViewById(R.id.tv_qiankuan);
        tv_yingli = findViewById(R.id.tv_yingli);
        et_model = findViewById(R.id.et_model);
        setOnClickListener(R.id.tv_ok);
    }

    @Override
    protected void initData() {
        OkGo.<String>post(Api.DINGDAN_DETAILS_NEW_API)
                .params("order_code", order_code)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Only row 0 is kept; its arr_tel and arr_man supply the customer fields
                        // of the closing record.
                        details = gson.fromJson(response.body(), OrderDetailsModel.class).getRows().get(0);
                    }
                });
        OkGo.<String>post(Api.ORDER_FEE_AMOUNT_API)
                .params("order_code", order_code)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        OrderFeeModel model = gson.fromJson(response.body(), OrderFeeModel.class);
                        // A null model or no rows returns early, leaving fee null and the totals
                        // as the layout had them, so tv_ok keeps answering that the order is
                        // loading.
                        if (model == null || model.getRows().size() == 0) {
                            return;
                        }
                        fee = model.getRows().get(0);
                        tv_hetong_money.setText("￥" + CharToolsUtil.DF(fee.getOrder_amount()));
                        tv_huikuan.setText("￥" + CharToolsUtil.DF(fee.getCol_amount()));
                        tv_huafei.setText("￥" + CharToolsUtil.DF(fee.getFee_amount()));
                        tv_qiankuan.setText("￥" + CharToolsUtil.DF(fee.getQk_amount()));
                        tv_yingli.setText("￥" + CharToolsUtil.DF(fee.getYj_amount()));
                    }
                });
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_ok) {
            // fee is checked for null before its outstanding amount is read. Example: qk_amount
            // 120.5 blocks closing; 0 or a negative value lets jiean run.
            if (fee == null || details == null) {
                toast("正在加载订单，请稍候");
            } else if (fee.getQk_amount() > 0) {
                toast("还有欠款未收，不能结案");
            } else {
                jiean();
            }
        }
    }

    /**
     * 写一条结案记录（和跟单记录同一接口），成功后刷新订单详情
     */
    private void jiean() {
        // Trimmed so a blank note adds nothing: note X gives 订单结案：X, and an empty note gives just
        // 订单结案.
        String memo = et_model.getText().toString().trim();
        // Names and the content are URL-encoded as UTF-8 before sending, while phone numbers, the
        // order code and the time are sent unchanged.
        OkGo.<String>post(Api.GENDAN_TXT_API)
                .params("cust_tel", details.getArr_tel())
                .params("custname", CharToolsUtil.Utf8URLencode(details.getArr_man()))
                .params("ordercode", order_code)
                .params("track_content", CharToolsUtil.Utf8URLencode("订单结案" + (memo.equals("") ? "" : "：" + memo)))
                .params("track_man", CharToolsUtil.Utf8URLencode(getName()))
                .params("track_tel", getLXFS())
                .params("yjlxsj", TimeUtils.getNowTime())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Only a result equal to ok counts as success; anything else shows the
                        // failure toast and keeps the screen open for another try.
                        if (gson.fromJson(response.body(), Return.class).getResult().equals("ok")) {
                            toast("结案成功");
                            // Subscribers for String events on the default EventBus receive this
                            // value before the screen closes.
                            EventBus.getDefault().post("refresh_order_details");
                            finish();
                        } else {
                            toast("结案失败");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        toast("服务器连接失败");
                    }
                });
    }
}
