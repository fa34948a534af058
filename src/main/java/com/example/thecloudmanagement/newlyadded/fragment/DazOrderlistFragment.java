/*
 * Shows a paged list of customer orders with one fixed status, fetched from the order-list
 * endpoint and drawn by OrderListAdapter inside a WrapRecyclerAdapter that adds a footer view. The
 * first load, pull-to-refresh, load-more and a SearchTimeEvent from EventBus all call
 * getCustomerOrder. That method reads the shared fields page, date_CJDD and back_date1/back_date2.
 * On page 1 it replaces the list, and on later pages it appends. Tapping the footer opens
 * DazMoreOrderActivity.
 */
package com.example.thecloudmanagement.newlyadded.fragment;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.example.thecloudmanagement.R;
import com.example.thecloudmanagement.apiservice.Api;
import com.example.thecloudmanagement.model.DingdanModel;
import com.example.thecloudmanagement.newlyadded.activity.DazMoreOrderActivity;
import com.example.thecloudmanagement.newlyadded.adapter.OrderListAdapter;
import com.example.thecloudmanagement.newlyadded.base.MyFragment;
import com.example.thecloudmanagement.newlyadded.base.action.StatusAction;
import com.example.thecloudmanagement.newlyadded.event.SearchTimeEvent;
import com.example.thecloudmanagement.newlyadded.view.HintLayout;
import com.example.thecloudmanagement.newlyadded.view.WrapRecyclerAdapter;
import com.example.thecloudmanagement.utils.LogUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

//待安装用户列表订单
public class DazOrderlistFragment extends MyFragment implements OnRefreshLoadMoreListener, StatusAction {


    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.rc_orderlist)
    RecyclerView rc_orderlist;
    @BindView(R.id.hl_status_hint)
    HintLayout mHintLayout;

    OrderListAdapter orderListAdapter;
    DingdanModel dingdanModel;
    View footview;

    /**
     * One-based page number sent with each request; the value 1 means the adapter contents are
     * replaced rather than appended.
     */
    int page = 1;
    /**
     * Status filter sent as "sts"; nothing in this fragment changes it.
     */
    String selectTyp = "已送货";
    /**
     * Single-date filter sent as "ordDate"; it is set by Instance and cleared to empty by a search
     * event.
     */
    String date_CJDD = "";
    /**
     * Read when OrderListAdapter is built in initView, so Instance must set it before the view is
     * created.
     */
    int setType = 2;
    WrapRecyclerAdapter wrapRecyclerAdapter;
    /**
     * Range bounds sent as ORDER_DATE1 and ORDER_DATE2; they stay empty until a SearchTimeEvent
     * arrives.
     */
    String back_date1 = "", back_date2 = "";

    /**
     * Writes the filters straight into fields instead of putting them in a fragment arguments
     * Bundle.
     */
    public static DazOrderlistFragment Instance(String date_CJDD, int setType) {
        DazOrderlistFragment fragment = new DazOrderlistFragment();
        fragment.date_CJDD = date_CJDD;
        fragment.setType = setType;
        return fragment;
    }


    @Override
    protected void initView() {
        // The guard avoids the exception EventBus throws when a subscriber that is already
        // registered registers again.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        // Inflated once with no parent and reused as the footer after every response.
        footview = LayoutInflater.from(getActivity()).inflate(R.layout.item_orderlist_footview, null);
        orderListAdapter = new OrderListAdapter(getActivity(), setType);
        rc_orderlist.setLayoutManager(new GridLayoutManager(getActivity(), 1));
        rc_orderlist.setAdapter(orderListAdapter);
        // The list is shown through the wrapper so the footer follows the rows; row data goes into
        // orderListAdapter, while change notifications go to the wrapper.
        wrapRecyclerAdapter = new WrapRecyclerAdapter(orderListAdapter);
        rc_orderlist.setAdapter(wrapRecyclerAdapter);
        refresh.setOnRefreshLoadMoreListener(this);
        footview.setOnClickListener(v -> {
            startActivity(DazMoreOrderActivity.class);
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_daz_orderlist;
    }

    @Override
    protected void initData() {
        getCustomerOrder();

    }

    /**
     * A date search starts paging again from page 1, drops the single-date filter and sends the
     * new range.
     */
    @Subscribe
    public void onEvent(SearchTimeEvent event) {
        date_CJDD = "";
        back_date1 = event.getDate1();
        back_date2 = event.getDate2();
        page = 1;
        getCustomerOrder();
    }


    final void getCustomerOrder() {

        // Worker-level users send an empty qxdj; every other level sends its own value.
        String qxdj = getQXDJ();
        if (getYhjb().equals("测量工") || getYhjb().equals("安装工")) {
            qxdj = "";
        }
        // Replaced by showComplete on success or by showError on failure.
        showLoading();
        OkGo.<String>post(Api.ORDER_LIST_API)
                .params("agent_code", getAgent_Code())
                .params("qxdj", qxdj)
                .params("page", page)
                .params("ordDate", date_CJDD)
                .params("sts", selectTyp)
                .params("ORDER_DATE1", back_date1)
                .params("ORDER_DATE2", back_date2)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        LogUtils.json(response.body());
                        showComplete();
                        dingdanModel = gson.fromJson(response.body(), DingdanModel.class);
                        // After onLoadMore has raised page to 2, for example, the new rows are
                        // appended to the ones already shown.
                        if (page == 1) {
                            orderListAdapter.clearData();
                            orderListAdapter.setData(dingdanModel.getRows());
                        } else {
                            orderListAdapter.addData(dingdanModel.getRows());
                        }
                        // The footer is added again after every response, then the wrapper redraws
                        // the whole data set.
                        wrapRecyclerAdapter.addFooterView(footview);
                        wrapRecyclerAdapter.notifyDataSetChanged();
                        // Both finish calls run whichever gesture started the load, so any active
                        // refresh or load-more animation ends.
                        refresh.finishRefresh();
                        refresh.finishLoadMore();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        refresh.finishRefresh();
                        refresh.finishLoadMore();
                        // The retry sends the current page value, so a failed load-more retries
                        // the page that was already advanced.
                        showError(view -> getCustomerOrder());
                    }
                });
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The page number goes up before the request, for example from 1 to 2, and a failed
        // request does not lower it.
        page++;
        getCustomerOrder();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        getCustomerOrder();
    }

    /**
     * Gives StatusAction the HintLayout that the loading, complete and error states appear in.
     */
    @Override
    public HintLayout getHintLayout() {
        return mHintLayout;
    }
}
