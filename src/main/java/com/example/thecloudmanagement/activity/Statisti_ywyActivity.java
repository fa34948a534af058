/*
 * Shows a per-salesperson statistics list from the server for one date range, with optional search
 * text and a sort clause. initView sets up the list and a default range, and initData runs the
 * first query. The sort headers, the search screen (request 1001) and the date filter screen
 * (request 7001) each change one of the shared query fields and then call getList again. getList
 * sends every current field on each call and switches the hint layout between error, empty and
 * complete states from the reply.
 */
package com.example.thecloudmanagement.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.thecloudmanagement.R;
import com.example.thecloudmanagement.adapter.StatistiYwyAdapter;
import com.example.thecloudmanagement.apiservice.Api;
import com.example.thecloudmanagement.model.StatistiModel;
import com.example.thecloudmanagement.newlyadded.activity.pay.FilterActivity;
import com.example.thecloudmanagement.newlyadded.base.MyActivity;
import com.example.thecloudmanagement.newlyadded.base.action.StatusAction;
import com.example.thecloudmanagement.newlyadded.view.HintLayout;
import com.example.thecloudmanagement.utils.CharToolsUtil;
import com.example.thecloudmanagement.utils.TimeUtils;
import com.google.gson.JsonParseException;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

public class Statisti_ywyActivity extends MyActivity implements StatusAction {

    @BindView(R.id.rc_list)
    RecyclerView rc_list;
    StatistiYwyAdapter statistiYwyAdapter;
    @BindView(R.id.hl_status_hint)
    HintLayout mHintLayout;
    @BindView(R.id.tv_filter_txt)
    TextView tv_filter_txt;
    /**
     * Server sort clause sent as-is; each header flips its own column between descending and
     * ascending, and picking the other column's header always starts that column at descending.
     */
    String sort = "ycl_sts desc";

    /**
     * Sent URL-encoded as the "content" parameter; replaced only by a result from the search
     * screen.
     */
    String search_txt = "";
    /**
     * Start and end of the queried range; initView fills both, and the filter screen's result
     * replaces both together.
     */
    String back_date1 = "";
    String back_date2 = "";

    @BindView(R.id.tv_count)
    TextView tv_count;

    @BindView(R.id.img_zjl)
    ImageView img_zjl;

    @BindView(R.id.img_ccl)
    ImageView img_ccl;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_statisti_ywy;
    }

    @Override
    protected void initView() {
        statistiYwyAdapter = new StatistiYwyAdapter(getActivity());
        rc_list.setLayoutManager(new LinearLayoutManager(getActivity()));
        rc_list.setAdapter(statistiYwyAdapter);

        // Default range runs from TimeUtils.getmYear_1() to the current time, and the label below
        // is built from the same two strings so it matches what is sent.
        back_date1 = TimeUtils.getmYear_1();
        back_date2 = TimeUtils.getNowTime();

        tv_filter_txt.setText("统计日期:" + back_date1 + " 到 " + back_date2);
    }

    @Override
    protected void initData() {
        getList();
    }

    @Override
    @OnClick({R.id.ll_search, R.id.ll_ccl, R.id.ll_zjl})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_search:
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                intent.setClass(Statisti_ywyActivity.this, OrderSearchActivity.class);
                bundle.putString("type", "search");
                intent.putExtras(bundle);
                startActivityForResult(intent, 1001);
                break;

            case R.id.ll_ccl:
                // Three-way toggle on the ycl_sts column: "ycl_sts desc" becomes "ycl_sts" (up
                // icon), "ycl_sts" becomes "ycl_sts desc" (down icon), and any sjl clause also
                // becomes "ycl_sts desc". The img_zjl icon is left as it was.
                if (sort.equals("ycl_sts desc")) {
                    sort = "ycl_sts";
                    img_ccl.setImageResource(R.mipmap.icon_shang);
                } else if (sort.equals("ycl_sts")) {
                    sort = "ycl_sts desc";
                    img_ccl.setImageResource(R.mipmap.icon_xia);
                } else {
                    sort = "ycl_sts desc";
                    img_ccl.setImageResource(R.mipmap.icon_xia);
                }
                getList();
                break;

            case R.id.ll_zjl:
                // Same toggle for the sjl column: "sjl desc" becomes "sjl", "sjl" becomes "sjl
                // desc", and a ycl_sts clause becomes "sjl desc".
                if (sort.equals("sjl desc")) {
                    sort = "sjl";
                    img_zjl.setImageResource(R.mipmap.icon_shang);
                } else if (sort.equals("sjl")) {
                    sort = "sjl desc";
                    img_zjl.setImageResource(R.mipmap.icon_xia);
                } else {
                    sort = "sjl desc";
                    img_zjl.setImageResource(R.mipmap.icon_xia);
                }
                getList();
                break;
        }
    }

    @Override
    public void onRightClick(View view) {
        // Writes to an intent field not declared in this class; the filter screen's dates come
        // back through onActivityResult under request 7001.
        intent = new Intent();
        intent.setClass(this, FilterActivity.class);
        intent.putExtra("type", "筛选时间");
        startActivityForResult(intent, 7001);
    }

    /**
     * 获取业务员统计列表
     */
    final void getList() {
        // Posts the agent code, both dates, the sort clause and the encoded search text. Each call
        // rebuilds the whole query, so any field change only takes effect through a fresh call
        // here.
        OkGo.<String>post(Api.STATISTI_YWY_API)
                .params("agent_code", getAgent_Code())
                .params("ORDER_DATE1", back_date1)
                .params("ORDER_DATE2", back_date2)
                .params("sort", sort)
                .params("content", CharToolsUtil.Utf8URLencode(search_txt))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        StatistiModel statistiModel;
                        try {
                            statistiModel = gson.fromJson(response.body(), StatistiModel.class);
                        } catch (JsonParseException e) {
                            statistiModel = null;
                        }
                        // A body that parses to null, or not at all, shows the error state, and its
                        // retry runs getList again.
                        if (statistiModel == null) {
                            showError(listener -> getList());
                            return;
                        }
                        // An empty result shows the empty state and "--" in place of the summary.
                        // The adapter is not given the empty list.
                        if (statistiModel.getRows().size() == 0) {
                            showEmpty();
                            tv_count.setText("--");
                            return;
                        }

                        showComplete();
                        statistiYwyAdapter.setData(statistiModel.getRows());

                        // Summary uses only the first totals entry: total_wcl is shown as the
                        // customer count, total_ycl as the closed count and total_sjl followed by
                        // "%" as the rate.
                        tv_count.setText("共计意向客户" + statistiModel.getTotals().get(0).getTotal_wcl() + "个,已成交"
                                + statistiModel.getTotals().get(0).getTotal_ycl() + ",成交率"
                                + statistiModel.getTotals().get(0).getTotal_sjl() + "%");
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null intent leaves the search text and list unchanged.
        if (requestCode == 1001) {
            if (data != null) {
                search_txt = data.getStringExtra("search_txt");
                getList();
            }
        }
        if (requestCode == 7001) {
            if (data != null) {

                // Both dates are taken from the result together, then the label and the list are
                // refreshed to match them.
                back_date1 = data.getStringExtra("back_date1");
                back_date2 = data.getStringExtra("back_date2");

                tv_filter_txt.setText("统计日期:" + back_date1 + " 到 " + back_date2);

                getList();
            }
        }
    }

    @Override
    public HintLayout getHintLayout() {
        return mHintLayout;
    }
}
