/*
 * Shows a paged, pull-to-refresh list of orders filtered by a date range and label code, fetched
 * from Api.GET_ORDER_LIST. The page counter, date range and label code are shared fields: initView
 * sets a 30-day default range, initData issues the first request, and refresh, load-more and
 * incoming OrderEvent filters change these fields before calling getCustomerOrder, which sends
 * them all. Its response either replaces or extends the adapter's rows and switches the HintLayout
 * between loading, empty, content and error.
 */
package com.example.thecloudmanagement.newlyadded.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.thecloudmanagement.R;
import com.example.thecloudmanagement.apiservice.Api;
import com.example.thecloudmanagement.event.OrderEvent;
import com.example.thecloudmanagement.model.DingdanModel;
import com.example.thecloudmanagement.newlyadded.activity.AddCustomerActivity;
import com.example.thecloudmanagement.newlyadded.adapter.CustomerDetailsListAdapter;
import com.example.thecloudmanagement.newlyadded.base.MyFragment;
import com.example.thecloudmanagement.newlyadded.base.action.StatusAction;
import com.example.thecloudmanagement.newlyadded.view.HintLayout;
import com.example.thecloudmanagement.utils.TimeUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.Calendar;

import org.greenrobot.eventbus.Subscribe;

public class CustomerReportFragment extends MyFragment implements OnRefreshLoadMoreListener, StatusAction {
    @BindView(R.id.rc_customerreport)
    RecyclerView rc_customerreport;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh ;
    @BindView(R.id.tv_filter_txt)
    TextView tv_filter_txt;
    @BindView(R.id.tv_mode)
    TextView tv_mode;
    @BindView(R.id.hl_status_hint)
    HintLayout mHintLayout;
    /**
     * 1-based page sent with every request; reset to 1 on refresh or a new filter, incremented on
     * load more.
     */
    int page = 1;
    CustomerDetailsListAdapter customerDetailsListAdapter;
    /**
     * Date range sent as yxDate1 and yxDate2; empty until initView fills it.
     */
    String back_date1 = "", back_date2 = "";
    /**
     * Empty by default, so requests send an empty lable_code until an OrderEvent sets one.
     */
    String lable_code = "";

    DingdanModel dingdanModel;

    public static CustomerReportFragment newInstance() {
        return new CustomerReportFragment();
    }

    int mYear, mMonth;

    @Override
    protected void initView() {
        Calendar ca = Calendar.getInstance();
        mYear = ca.get(Calendar.YEAR);
        mMonth = ca.get(Calendar.MONTH);
        // Default window runs from the date 30 days ago through now, as formatted by TimeUtils.
        back_date1 = TimeUtils.getDateAfter(-30);
        back_date2 = TimeUtils.getNowTime();
        tv_filter_txt.setText("报备时间:" + back_date1 + " ~  " + back_date2);
        customerDetailsListAdapter = new CustomerDetailsListAdapter(getActivity());
        rc_customerreport.setLayoutManager(new LinearLayoutManager(getActivity()));
        rc_customerreport.setAdapter(customerDetailsListAdapter);
        // This fragment handles both pull-down refresh and scroll-to-load-more.
        refresh.setOnRefreshLoadMoreListener(this);
    }

    @Subscribe
    public void onEvent(OrderEvent event) {
        // The marker value in date1 only reloads page 1 with the current filter; any other
        // non-empty date1 replaces the range and label code first, and an empty date1 changes
        // nothing.
        if (event.getDate1().equals("刷新")) {
            page = 1;
            getCustomerOrder();
        } else {
            if (!event.getDate1().equals("")) {
                back_date1 = event.getDate1();
                back_date2 = event.getDate2();
                lable_code = event.getLable_code();
                tv_filter_txt.setText("报备时间:" + back_date1 + " ~  " + back_date2);
                page = 1;
                getCustomerOrder();
            }
        }
    }

    @Override
    protected void initData() {
        // Shows the loading state before the first request; the response later switches it to
        // content, empty or error.
        showLoading();
        getCustomerOrder();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_customer_report;
    }

    @OnClick({R.id.tv_baobei,})
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_baobei) {
            // Opens AddCustomerActivity with type 0 in a fresh bundle.
            bundle = new Bundle();
            bundle.putInt("type", 0);
            startActivitySet(AddCustomerActivity.class, bundle);
        }
    }

    final void getCustomerOrder() {
        // Posts the current page, range and label code together with the agent code and qxdj level
        // from the base fragment, sorted by zjlxsj.
        OkGo.<String>post(Api.GET_ORDER_LIST).params("agent_code", getAgent_Code()).params("page", page)
                .params("qxdj", getQXDJ()).params("sort", "zjlxsj").params("yxDate1", back_date1).params("yxDate2", back_date2)
                .params("lable_code", lable_code)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        dingdanModel = gson.fromJson(response.body(), DingdanModel.class);
                        // An empty first page clears the header total and shows the empty state. An
                        // empty later page appends nothing and keeps the existing content.
                        if (page == 1 && dingdanModel.getRows().size() == 0) {
                            tv_mode.setText("");
                            showEmpty();
                        } else {
                            // The header count comes from the first totals entry, so a total_num
                            // of 12 shows 12 orders; an empty totals list clears the header.
                            if (dingdanModel.getTotals().size() != 0) {
                                tv_mode.setText("共计" + dingdanModel.getTotals().get(0).getTotal_num() + "单");
                            } else {
                                tv_mode.setText("");
                            }
                            // Page 1 replaces the list, so a refresh drops rows loaded from
                            // earlier pages; later pages append.
                            if (page == 1) {
                                customerDetailsListAdapter.setData(dingdanModel.getRows());
                            } else {
                                customerDetailsListAdapter.addData(dingdanModel.getRows());
                            }
                            showComplete();
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Runs after success and error alike, ending whichever refresh or
                        // load-more animation started the request.
                        refresh.finishRefresh();
                        refresh.finishLoadMore();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // The retry reuses the current page, so a failed load-more that moved page
                        // from 1 to 2 retries page 2.
                        showError(vie -> {
                            showLoading();
                            getCustomerOrder();
                        });
                    }
                });
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Incremented before the request and not rolled back if the request fails.
        page++;
        getCustomerOrder();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 1;
        getCustomerOrder();
    }

    @Override
    public HintLayout getHintLayout() {
        return mHintLayout;
    }
}
