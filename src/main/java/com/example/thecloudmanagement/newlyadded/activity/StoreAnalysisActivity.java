/*
 * Lists store expense categories for a chosen month or year and opens a detail list for a tapped
 * category. initView reads type from the bundle, fills the horizontal rc_date strip with months or
 * years, and preselects the first entry. getList posts the agent code, selectDate and select_year
 * to Store_Expend_API, then shows rows or an empty, loading or error state through the HintLayout.
 * Both lists report taps to one onItemClick: a date tap changes the period and reloads, and a row
 * tap starts AnalysisListActivity with that period.
 */
package com.example.thecloudmanagement.newlyadded.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.example.thecloudmanagement.R;
import com.example.thecloudmanagement.apiservice.Api;
import com.example.thecloudmanagement.model.StoreExpendModel;
import com.example.thecloudmanagement.newlyadded.adapter.KccDateAdapter;
import com.example.thecloudmanagement.newlyadded.adapter.KccYearAdapter;
import com.example.thecloudmanagement.newlyadded.adapter.StoreAnalysisListAdapter;
import com.example.thecloudmanagement.newlyadded.base.BaseAdapter;
import com.example.thecloudmanagement.newlyadded.base.MyActivity;
import com.example.thecloudmanagement.newlyadded.base.action.StatusAction;
import com.example.thecloudmanagement.newlyadded.view.HintLayout;
import com.example.thecloudmanagement.utils.TimeUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

public class StoreAnalysisActivity extends MyActivity implements BaseAdapter.OnItemClickListener, StatusAction {
    @BindView(R.id.hl_status_hint)
    HintLayout mHintLayout;
    @BindView(R.id.rc_date)
    RecyclerView rc_date;
    @BindView(R.id.rc_store_analysis)
    RecyclerView rc_store_analysis;
    KccDateAdapter kccDateAdapter;
    KccYearAdapter kccYearAdapter;
    StoreAnalysisListAdapter storeAnalysisListAdapter;
    StoreExpendModel storeExpendModel;
    /**
     * 0 means month mode and any other value means year mode. Month mode only ever sets selectDate
     * and year mode only select_year, so one request parameter always stays empty.
     */
    int type = 0;
    String select_year = "";
    String date = "";
    String selectDate = "";
    String date_txt = "";

    //0月1年
    @Override
    protected void initView() {
        type = getActivityBundle().getInt("type");
        if (type == 0) {
            kccDateAdapter = new KccDateAdapter(getActivity());
            // reverseLayout is true, so the strip is laid out from the end and the preselected
            // item 0 sits at the far edge.
            rc_date.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, true));
            kccDateAdapter.setOnItemClickListener(this);
            rc_date.setAdapter(kccDateAdapter);
            kccDateAdapter.setData(TimeUtils.getInitMonthMapWithZero().getDate());
            // The request date is the first entry's time text with "-01" appended, while date_txt
            // keeps the bare text for display.
            selectDate = TimeUtils.getInitMonthMapWithZero().getDate().get(0).getTime() + "-" + "01";
            date_txt = TimeUtils.getInitMonthMapWithZero().getDate().get(0).getTime();
        } else {
            kccYearAdapter = new KccYearAdapter(getActivity());
            rc_date.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, true));
            kccYearAdapter.setOnItemClickListener(this);
            rc_date.setAdapter(kccYearAdapter);
            kccYearAdapter.setData(TimeUtils.getYears());
            // Year mode sends the bare year and displays it with a year suffix.
            select_year = TimeUtils.getYears().get(0);
            date_txt = TimeUtils.getYears().get(0) + "年";
        }
        storeAnalysisListAdapter = new StoreAnalysisListAdapter(this);
        rc_store_analysis.setLayoutManager(new LinearLayoutManager(this));
        // The row adapter shares the listener with the date adapter, so onItemClick must tell the
        // two RecyclerViews apart.
        storeAnalysisListAdapter.setOnItemClickListener(this);
        rc_store_analysis.setAdapter(storeAnalysisListAdapter);
    }

    @Override
    protected void initData() {
        getList();
    }

    final void getList() {
        showLoading();
        OkGo.<String>post(Api.Store_Expend_API)
                .params("agent_code", getAgent_Code())
                .params("fee_date", selectDate).
                params("year", select_year
                ).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // showComplete runs before the empty check, so an empty result replaces the loaded
                // state with the empty hint without replacing the adapter's earlier rows.
                showComplete();
                storeExpendModel = gson.fromJson(response.body(), StoreExpendModel.class);
                if (storeExpendModel.getRows().size() == 0) {
                    showEmpty();
                    return;
                }
                storeAnalysisListAdapter.setData(storeExpendModel.getRows());
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // The retry action calls getList again with whatever period is selected at the
                // moment of the retry.
                showError(listener -> {
                    getList();
                });
            }
        });
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
        if (recyclerView == rc_store_analysis) {
            // Month mode passes selectDate, and year mode builds its date by appending "-01-01" to
            // select_year.
            date = type == 0 ? selectDate : select_year + "-01-01";
            bundle = new Bundle();
            bundle.putInt("type", type);
            bundle.putString("title", storeAnalysisListAdapter.getItem(position).getFee_type());
            bundle.putString("date", date);
            bundle.putString("date_txt", date_txt);
            startActivitySet(AnalysisListActivity.class, bundle);
        } else if (recyclerView == rc_date) {
            if (type == 0) {
                // The order is highlight, then update the request and label fields, then reload,
                // so the new request already carries the tapped period.
                kccDateAdapter.setIsCheck(position);
                selectDate = kccDateAdapter.getItem(position).getTime() + "-01";
                // The label is read from a fresh TimeUtils call at the same position, which relies
                // on it listing the same months in the same order as the adapter's data.
                date_txt = TimeUtils.getInitMonthMapWithZero().getDate().get(position).getTime();
            } else {
                kccYearAdapter.setIsCheck(position);
                select_year = kccYearAdapter.getItem(position);
                date_txt = TimeUtils.getYears().get(position) + "年";
            }
            getList();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_store_analysis;
    }

    @Override
    public HintLayout getHintLayout() {
        return mHintLayout;
    }
}
