/*
 * Shows a paged list of orders filtered by the two delivery status codes given to newInstance and
 * by a deal-date range that starts as the last 30 days up to now. initView sets the default range
 * and wires the list and refresh layout, then initData calls getOrder, whose OrderCallback fills
 * the adapter. Pull-to-refresh and OrderEvent reset page to 1 before reloading, while load-more
 * increments it first, so the callback can tell a replacement from an append.
 */
package com.example.thecloudmanagement.newlyadded.fragment;

import android.util.Log;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.example.thecloudmanagement.R;
import com.example.thecloudmanagement.apiservice.Api;
import com.example.thecloudmanagement.event.OrderEvent;
import com.example.thecloudmanagement.newlyadded.adapter.OrderAdapter;
import com.example.thecloudmanagement.newlyadded.base.MyFragment;
import com.example.thecloudmanagement.newlyadded.base.action.StatusAction;
import com.example.thecloudmanagement.newlyadded.view.HintLayout;
import com.example.thecloudmanagement.utils.CharToolsUtil;
import com.example.thecloudmanagement.utils.TimeUtils;
import com.lzy.okgo.OkGo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.Calendar;

import org.greenrobot.eventbus.Subscribe;

public class OrderFragment extends MyFragment implements StatusAction, OnRefreshLoadMoreListener {
    @BindView(R.id.tv_filter_txt)
    TextView tv_filter_txt;
    @BindView(R.id.rc_list)
    RecyclerView rc_list;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.hl_status_hint)
    HintLayout mHintLayout;
    @BindView(R.id.tv_mode)
    TextView tv_mode;
    OrderAdapter orderAdapter;
    int mYear;
    int mMonth;
    String back_date1 = "";
    String back_date2 = "";
    /**
     * Set only through newInstance and URL-encoded when sent.
     */
    String dh_sts1;
    String dh_sts2;
    String lable_code = "";
    /**
     * One-based page number sent with each request and read by OrderCallback to choose setData
     * over addData.
     */
    int page = 1;

    public static OrderFragment newInstance(String dh_sts1, String dh_sts2) {
        OrderFragment fragment = new OrderFragment();
        fragment.dh_sts1 = dh_sts1;
        fragment.dh_sts2 = dh_sts2;
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order;
    }

    @Override
    protected void initView() {
        final Calendar ca = Calendar.getInstance();
        mYear = ca.get(Calendar.YEAR); // 获取年份
        mMonth = ca.get(Calendar.MONTH);// 获取月份
        // The first request already carries a date filter: 30 days before today through the
        // current time, both formatted by TimeUtils.
        back_date1 = TimeUtils.getDateAfter(-30);
        back_date2 = TimeUtils.getNowTime();
        tv_filter_txt.setText("成交时间:" + back_date1 + " ~  " + back_date2);
        orderAdapter = new OrderAdapter(getActivity());
        rc_list.setLayoutManager(new LinearLayoutManager(getActivity()));
        rc_list.setAdapter(orderAdapter);
        refresh.setOnRefreshLoadMoreListener(this);
    }

    @Override
    protected void initData() {
        getOrder();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Incremented before the request, so a load-more after page 1 asks for page 2 and
        // OrderCallback appends its rows.
        page++;
        getOrder();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 1;
        getOrder();
    }

    @Override
    public HintLayout getHintLayout() {
        return mHintLayout;
    }

    @Subscribe
    public void onEvent(OrderEvent event) {//事件监听  做自己需要的处理
        Log.i("order_log", "订单: 接收到了" + event.getDate1());
        // The literal 刷新 reloads page 1 with the current filters; an empty first date is ignored,
        // and any other value replaces the date range, the label code and the filter text before
        // reloading.
        if (event.getDate1().equals("刷新")) {
            page = 1;
            getOrder();
        } else if (!event.getDate1().equals("")) {
            back_date1 = event.getDate1();
            back_date2 = event.getDate2();
            lable_code = event.getLable_code();
            tv_filter_txt.setText("成交时间:" + back_date1 + " ~  " + back_date2);
            page = 1;
            getOrder();
        }
    }


    /**
     * Sends every filter as a form parameter; only the two status codes are URL-encoded, and each
     * call builds a new OrderCallback bound to this fragment.
     */
    final void getOrder() {
        OkGo.<String>post(Api.GET_ORDER_LIST)
                .params("agent_code", getAgent_Code())
                .params("page", page)
                .params("qxdj", getQXDJ())
                .params("sort", "order_date")
                .params("cjDate1", back_date1)
                .params("cjDate2", back_date2)
                .params("dh_sts1", CharToolsUtil.Utf8URLencode(dh_sts1))
                .params("dh_sts2", CharToolsUtil.Utf8URLencode(dh_sts2))
                .params("lable_code", lable_code)
                .execute(new OrderCallback(OrderFragment.this));

    }


}
