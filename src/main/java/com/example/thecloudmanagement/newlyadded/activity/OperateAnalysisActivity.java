/*
 * Shows yesterday's amount for the current agent and serves as a menu that opens the other
 * analysis screens. initData calls getValue once, which posts the agent code to the
 * yesterday-amount endpoint and writes the formatted amount of the first returned row into
 * tv_amount. onClick switches on the clicked view's id. The order-analysis and store-expense
 * entries both open AnalysisChoiceActivity with a title and a numeric type. Every other entry
 * starts its own screen with no extras.
 */
package com.example.thecloudmanagement.newlyadded.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.thecloudmanagement.R;
import com.example.thecloudmanagement.activity.ClientActivity;
import com.example.thecloudmanagement.apiservice.Api;
import com.example.thecloudmanagement.newlyadded.base.MyActivity;
import com.example.thecloudmanagement.newlyadded.nmodel.YesterdayModel;
import com.example.thecloudmanagement.utils.CharToolsUtil;
import com.example.thecloudmanagement.utils.LogUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

public class OperateAnalysisActivity extends MyActivity {
    @BindView(R.id.tv_amount)
    TextView tv_amount;
    /**
     * Replaced by each successful response and read only inside that same callback.
     */
    YesterdayModel yesterdayModel;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_operate_analysis;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        getValue();
    }

    /**
     * Every id listed here must also have a case below; a listed id with no case falls through to
     * default and does nothing.
     */
    @OnClick({R.id.stb_orderanalysis, R.id.stb_staff_annlysis, R.id.stb_customeranalysis,
            R.id.stb_cost, R.id.stb_wx_customer, R.id.stb_store_defray, R.id.stb_village})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.stb_orderanalysis:
                // The same target screen serves two purposes, told apart by the type value: 0 here
                // and 1 for store expenses.
                bundle = new Bundle();
                bundle.putString("title", "经营分析");
                bundle.putInt("type", 0);
                startActivitySet(AnalysisChoiceActivity.class, bundle);
                break;
            case R.id.stb_staff_annlysis:
                startActivity(StaffAnalysisActivity.class);
                break;
            case R.id.stb_customeranalysis:
                startActivity(CustomerAnalysisActivity.class);
                break;
            case R.id.stb_cost:
                startActivity(CostAnalysisActivity.class);
                break;
            case R.id.stb_wx_customer:
                startActivity(ClientActivity.class);
                break;
            case R.id.stb_store_defray:
                bundle = new Bundle();
                bundle.putString("title", "门店支出分析");
                bundle.putInt("type", 1);
                startActivitySet(AnalysisChoiceActivity.class, bundle);
                break;
            case R.id.stb_village:
                startActivity(VillageAnalysisActivity.class);
                break;
            default:
                break;
        }
    }
    private void getValue() {
        // Only onSuccess is overridden, so a failed request leaves tv_amount showing whatever the
        // layout gave it.
        OkGo.<String>post(Api.YESTERDAY_AMOUNT_API)
                .params("agent_code", getAgent_Code())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        LogUtils.json(response.body());
                        yesterdayModel = gson.fromJson(response.body(), YesterdayModel.class);
                        // With no rows the amount text is left untouched; when there are several
                        // rows only the first is shown.
                        if (yesterdayModel.getRows().size() > 0) {
                            tv_amount.setText(CharToolsUtil.DF(yesterdayModel.getRows().get(0).getCol_amount()));
                        }
                    }
                });
    }
}
