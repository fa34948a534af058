/*
 * A menu that branches to monthly or yearly analysis. The type passed in the launching bundle
 * chooses between the order-analysis screens and StoreAnalysisActivity.
 */
package com.example.thecloudmanagement.newlyadded.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.example.thecloudmanagement.R;
import com.example.thecloudmanagement.newlyadded.base.MyActivity;

public class AnalysisChoiceActivity extends MyActivity {

    /**
     * 0 selects the order-analysis screens, and any other value selects store analysis.
     * Bundle.getInt returns 0 for a missing key, so a caller that omits "type" gets the order
     * branch.
     */
    int type = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_analysis_choice;
    }

    @Override
    protected void initView() {
        setTitle(getActivityBundle().getString("title"));
        type = getActivityBundle().getInt("type");
    }

    @Override
    protected void initData() {

    }

    @Override
    @OnClick({R.id.stb_orderanalysis_month, R.id.stb_orderanalysis_year})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.stb_orderanalysis_month:
                // For any nonzero type, StoreAnalysisActivity gets its own "type": 0 from this
                // month button and 1 from the year button below.
                if (type == 0) {
                    startActivity(OrderAnalysisMonthActivity.class);
                }else{
                    bundle = new Bundle();
                    bundle.putInt("type", 0);
                    startActivitySet(StoreAnalysisActivity.class, bundle);
                }
                break;
            case R.id.stb_orderanalysis_year:
                if (type == 0) {
                    startActivity(OrderAnalysisYearActivity.class);
                }else{
                    bundle = new Bundle();
                    bundle.putInt("type", 1);
                    startActivitySet(StoreAnalysisActivity.class, bundle);
                }
                break;
        }
    }
}
