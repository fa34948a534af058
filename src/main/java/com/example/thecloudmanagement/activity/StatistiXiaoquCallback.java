/*
 * Parses the community statistics reply with the activity's Gson and sets the activity's views
 * from it. A null parse shows an error whose retry calls getList again. An empty row list shows
 * the empty state and "--". Otherwise the rows go to statistiXiaoquAdapter, and only the first
 * totals entry builds the summary line.
 */
package com.example.thecloudmanagement.activity;

import com.example.thecloudmanagement.model.StatistiModel;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

class StatistiXiaoquCallback extends StringCallback {
    final Statisti_xiaoquActivity activity;

    StatistiXiaoquCallback(Statisti_xiaoquActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Response<String> response) {
        // Gson gives null for a null body, which leads to the error branch below.
        StatistiModel statistiModel = activity.gson.fromJson(response.body(), StatistiModel.class);
        if (statistiModel == null) {
            // 加载错误
            activity.showError(view -> activity.getList());
        } else {
            // 没有数据
            if (statistiModel.getRows().size() == 0) {
                activity.showEmpty();
                activity.tv_count.setText("--");
            } else {
                activity.showComplete();
                activity.statistiXiaoquAdapter.setData(statistiModel.getRows());
                activity.tv_count.setText("共计意向客户" + statistiModel.getTotals().get(0).getTotal_wcl() + "个," + "已成交" + statistiModel.getTotals().get(0).getTotal_ycl() + ","+"成交率" + statistiModel.getTotals().get(0).getTotal_sjl() + "%");
            }
        }
    }
}
