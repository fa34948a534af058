/*
 * Shows a stock summary and a menu of stock screens. initData posts the agent code to
 * GOODS_TOP_API and fills tv_count and tv_all_amount from the first returned row. onClick maps
 * five menu ids either to other screens or to a toast. Its view binding sends clicks on those ids
 * here, and initView has nothing to set up.
 */
package com.example.thecloudmanagement.newlyadded.activity;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.thecloudmanagement.R;
import com.example.thecloudmanagement.apiservice.Api;
import com.example.thecloudmanagement.newlyadded.base.MyActivity;
import com.example.thecloudmanagement.newlyadded.nmodel.StockInfoModel;
import com.example.thecloudmanagement.utils.CharToolsUtil;
import com.example.thecloudmanagement.utils.LogUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

public class StockManageActivity extends MyActivity {
    @BindView(R.id.tv_count)
    TextView tv_count;
    @BindView(R.id.tv_all_amount)
    TextView tv_all_amount;
    StockInfoModel stockInfoModel;

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        getTop();
    }

    @Override
    @OnClick({R.id.stb_stock, R.id.stb_product, R.id.stb_ruku, R.id.stb_chuku, R.id.stb_owegoods})
    public void onClick(View view) {
        // Three ids open other activities, while stb_ruku and stb_chuku both show the same toast
        // message.
        switch (view.getId()) {
            case R.id.stb_stock:
                startActivity(NewStockManageActivity.class);
                break;
            case R.id.stb_product:
                startActivity(CommoditManageyActivity.class);
                break;
            case R.id.stb_ruku:
                toast("该功能正在开发中");
                break;
            case R.id.stb_chuku:
                toast("该功能正在开发中");
                break;
            case R.id.stb_owegoods:
                startActivity(OweGoodsActivity.class);
                break;
        }
    }

    private void getTop() {
        OkGo.<String>post(Api.GOODS_TOP_API)
                .params("agent_code", getAgent_Code())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        LogUtils.json(response.body());
                        // The response is parsed with the gson instance held by the base activity,
                        // and the parsed model is kept in a field.
                        stockInfoModel = gson.fromJson(response.body(), StockInfoModel.class);
                        // The count is shown as returned. The amount label gets a fixed currency
                        // prefix and the total amount formatted by CharToolsUtil.DF.
                        tv_count.setText(stockInfoModel.getRows().get(0).getTotol_num());
                        tv_all_amount.setText("库存金额:￥" +
                                CharToolsUtil.DF(stockInfoModel.getRows().get(0).getTotol_amount()));
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // On a failed request, both labels keep their previous text and a short
                        // toast reports that the server connection failed.
                        super.onError(response);
                        Toast.makeText(getActivity(), "服务器连接失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_stock_manage;
    }


}
