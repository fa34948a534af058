/*
 * Lists statistics rows for one agent over a date range, with a summary line above the list.
 * getList posts the agent code, the two dates, the current sort expression and the URL-encoded
 * search text. It then shows an error view with a retry, an empty hint, or the rows and totals.
 * The two sort headers, the search screen and the date filter screen each change one piece of that
 * shared state and then call getList again. Results from the other screens come back through
 * onActivityResult under request code 1001 for search and 7001 for dates.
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
import com.example.thecloudmanagement.adapter.StatistiKhlyAdapter;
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

public class Statisti_khlyActivity extends MyActivity implements StatusAction {
    @BindView(R.id.rc_list)
    RecyclerView rc_list;
    @BindView(R.id.hl_status_hint)
    HintLayout mHintLayout;
    @BindView(R.id.tv_count)
    TextView tv_count;
    @BindView(R.id.tv_filter_txt)
    TextView tv_filter_txt;
    @BindView(R.id.img_zjl)
    ImageView img_zjl;
    @BindView(R.id.img_ccl)
    ImageView img_ccl;
    StatistiKhlyAdapter statistiKhlyAdapter;
    /**
     * Sort expression sent to the server as is. It starts descending on ycl_sts, so the first tap
     * on the ccl header switches it to ascending.
     */
    String sort = "ycl_sts desc";
    /**
     * Raw search text, empty until the search screen returns. getList encodes it with
     * CharToolsUtil.Utf8URLencode before sending.
     */
    String search_txt = "";

    /**
     * Date range of the query. initView sets it from TimeUtils.getmYear_1 through the current
     * time, and the filter screen replaces it.
     */
    String back_date1 = "";
    String back_date2 = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_statisti_khly;
    }

    @Override
    protected void initView() {
        statistiKhlyAdapter = new StatistiKhlyAdapter(getActivity());
        rc_list.setLayoutManager(new LinearLayoutManager(getActivity()));
        rc_list.setAdapter(statistiKhlyAdapter);

        back_date1 = TimeUtils.getmYear_1();
        back_date2 = TimeUtils.getNowTime();

        // The label and the request read the same two fields, so the shown range matches what was
        // queried.
        tv_filter_txt.setText("统计日期:" + back_date1 + " 到 " + back_date2);
    }

    @Override
    protected void initData() {
        getList();

    }

    @Override
    public void onRightClick(View view) {
        intent = new Intent();
        intent.setClass(this, FilterActivity.class);
        intent.putExtra("type", "筛选时间");
        // 7001 identifies this result in onActivityResult.
        startActivityForResult(intent, 7001);
    }

    @Override
    @OnClick({R.id.ll_zjl, R.id.ll_ccl, R.id.ll_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_zjl:
                // Each header toggles its own column between descending and ascending, and a tap
                // while the other column is active starts descending. Example: from the initial
                // "ycl_sts desc", tapping ll_zjl gives "sjl desc", a second tap gives "sjl", and a
                // third gives "sjl desc" again. Only the tapped header's icon is changed.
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
            case R.id.ll_ccl:
                // Same toggle for ycl_sts: from "sjl" or "sjl desc", a tap returns to "ycl_sts
                // desc".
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
            case R.id.ll_search://搜索
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                intent.setClass(this, OrderSearchActivity.class);
                bundle.putString("type", "search");
                intent.putExtras(bundle);
                // 1001 identifies the search result in onActivityResult.
                startActivityForResult(intent, 1001);
                break;
        }

    }


    final void getList() {
        OkGo.<String>post(Api.STATISTI_KHLY_API).
                params("agent_code", getAgent_Code()).
                params("ORDER_DATE1", back_date1).
                params("ORDER_DATE2", back_date2).
                params("sort", sort).
                params("content", CharToolsUtil.Utf8URLencode(search_txt)).
                execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        StatistiModel statistiModel;
                        try {
                            statistiModel = gson.fromJson(response.body(), StatistiModel.class);
                        } catch (JsonParseException e) {
                            statistiModel = null;
                        }
                        // A body that fails to parse and a body that parses to null both end at
                        // the error view. Its retry click calls getList again with the unchanged
                        // sort, dates and search text.
                        if (statistiModel == null) {
                            showError(v -> getList());
                            return;
                        }
                        if (statistiModel.getRows().size() == 0) {
                            showEmpty();
                            tv_count.setText("--");
                        } else {
                            showComplete();
                            statistiKhlyAdapter.setData(statistiModel.getRows());
                            // The summary reads only the first entry of getTotals and writes its
                            // total_wcl, total_ycl and total_sjl into the text.
                            tv_count.setText("共计意向客户" + statistiModel.getTotals().get(0).getTotal_wcl() + "个,已成交" + statistiModel.getTotals().get(0).getTotal_ycl() + ",成交率" + statistiModel.getTotals().get(0).getTotal_sjl() + "%");
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001) {
            // Results are applied only when data came back. A return with no Intent keeps the
            // previous search text and reloads nothing.
            if (data != null) {
                search_txt = data.getStringExtra("search_txt");
                getList();
            }
        }
        if (requestCode == 7001) {
            if (data != null) {
                // The label is updated before the reload so it matches the new query.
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
