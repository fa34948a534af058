/*
 * Works like the other paged order lists: a search screen supplies filters, and getCustomerOrder
 * posts the shared page and filter fields to the order list endpoint. Page 1 replaces the
 * adapter's rows and later pages are appended. Refresh resets the page and filters, load-more
 * advances the page, and a search result sets the filters and starts again at page 1. The status
 * filter is sent as dh_sts 0, and the adapter is built in mode 3.
 */
package com.example.thecloudmanagement.newlyadded.activity;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.example.thecloudmanagement.R;
import com.example.thecloudmanagement.apiservice.Api;
import com.example.thecloudmanagement.model.DingdanModel;
import com.example.thecloudmanagement.newlyadded.adapter.OrderListAdapter;
import com.example.thecloudmanagement.newlyadded.base.MyActivity;
import com.example.thecloudmanagement.newlyadded.base.action.StatusAction;
import com.example.thecloudmanagement.newlyadded.view.HintLayout;
import com.example.thecloudmanagement.utils.CharToolsUtil;
import com.example.thecloudmanagement.utils.LogUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * 待审核订单
 */
public class DdshMoreOrderActivity extends MyActivity implements OnRefreshLoadMoreListener, StatusAction {

    @BindView(R.id.rc_orderlist)
    RecyclerView rc_orderlist;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;

    /**
     * Page counter shared by every path that loads; it decides whether a response replaces or
     * extends the list.
     */
    int page=1;

    OrderListAdapter orderListAdapter;
    DingdanModel dingdanModel;

    final int REQUESTCODE_FROM_MAIN_TO_OTHER  = 1;   //可以自行定义

    /**
     * Search filters kept between requests, so a load-more continues the current search.
     */
    String starttime="";
    String endtime="";
    String txt="";
    String ywy_phone="";

    @Override
    protected void initView() {
        orderListAdapter=new OrderListAdapter(getActivity(),3);
        rc_orderlist.setLayoutManager(new LinearLayoutManager(getActivity()));
        rc_orderlist.setAdapter(orderListAdapter);
        refresh.setOnRefreshLoadMoreListener(this);
    }

    @Override
    protected void initData() {
        getCustomerOrder();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ddsh_more_order;
    }

    @Override
    public void onRightClick(View v) {
        Intent intent=new Intent();
        intent.setClass(DdshMoreOrderActivity.this,OrderSearchActivity.class);
        // The chosen filters come back through onActivityResult under this same request code.
        startActivityForResult(intent,REQUESTCODE_FROM_MAIN_TO_OTHER);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode==REQUESTCODE_FROM_MAIN_TO_OTHER&&resultCode==RESULT_OK){
            starttime=data.getStringExtra("start_time");
            endtime=data.getStringExtra("end_time");
            txt=data.getStringExtra("txt");
            ywy_phone=data.getStringExtra("ywy_phone");
            // Going back to page 1 makes the filtered response replace the rows shown before the
            // search.
            page=1;
            getCustomerOrder();
        }
    }

    final void getCustomerOrder() {
        showLoading();
        OkGo.<String>post(Api.ORDER_LIST_API)
                .params("agent_code",getAgent_Code())
                .params("qxdj",getQXDJ())
                .params("page",page)
                .params("dh_sts",0)
                .params("ORDER_DATE1",starttime)
                .params("ORDER_DATE2",endtime)
                .params("content", CharToolsUtil.Utf8URLencode(txt))
                .params("ywy_tel",ywy_phone)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        LogUtils.json(response.body());
                        showComplete();
                        dingdanModel=gson.fromJson(response.body(),DingdanModel.class);
                        // The empty state appears only when the first page is empty; an empty
                        // later page just adds no rows.
                        if(page==1&&dingdanModel.getRows().size()==0){
                            refresh.finishRefresh();
                            refresh.finishLoadMore();
                            showEmpty();
                            return;
                        }
                        // Example: a refresh sets page to 1, so the rows are cleared and reset; a
                        // second load-more sets page 3, so the rows are appended.
                        if (page==1){
                            orderListAdapter.clearData();
                            orderListAdapter.setData(dingdanModel.getRows());
                        }else{
                            orderListAdapter.addData(dingdanModel.getRows());
                        }
                        refresh.finishRefresh();
                        refresh.finishLoadMore();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        refresh.finishRefresh();
                        refresh.finishLoadMore();
                        // The retry handler captures nothing, so it uses the page and filter
                        // values current when it is tapped.
                        showError(v -> getCustomerOrder());
                    }
                });
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Advances before the request so the new page number is sent.
        page++;
        getCustomerOrder();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Clears the page and every filter, so a refresh always shows the unfiltered first page.
        page=1;
        starttime="";
        endtime="";
        txt="";
        ywy_phone="";
        getCustomerOrder();
    }

    @BindView(R.id.hl_status_hint)
    HintLayout mHintLayout;

    @Override
    public HintLayout getHintLayout() {
        // Returns the bound hint layout required by StatusAction.
        return mHintLayout;
    }
}
