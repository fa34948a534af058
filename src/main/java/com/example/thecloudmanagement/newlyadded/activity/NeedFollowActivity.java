/*
 * Pages through the order-list endpoint, sending the current time as zjlxsj, and shows the rows in
 * an OrderListAdapter. page is the shared cursor: onResume and pull-to-refresh reset it to 1, and
 * load-more raises it. getList reads it when building the request and again when the reply
 * arrives, to choose between replacing and appending the adapter rows. Loading, empty and error
 * states are shown through mHintLayout.
 */
package com.example.thecloudmanagement.newlyadded.activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.thecloudmanagement.R;
import com.example.thecloudmanagement.apiservice.Api;
import com.example.thecloudmanagement.model.DingdanModel;
import com.example.thecloudmanagement.newlyadded.adapter.OrderListAdapter;
import com.example.thecloudmanagement.newlyadded.base.MyActivity;
import com.example.thecloudmanagement.newlyadded.base.action.StatusAction;
import com.example.thecloudmanagement.newlyadded.view.HintLayout;
import com.example.thecloudmanagement.utils.TimeUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * 需要跟进的客户：下次联系日期（zjlxsj）已到的意向客户，每行“立即跟进”写跟单。
 * 回到本页时从第一页重新加载，跟进过的客户（下次联系日期改到以后）就不再显示；上拉加载下一页。
 */
public class NeedFollowActivity extends MyActivity implements StatusAction, OnRefreshLoadMoreListener {
    RecyclerView rc_followlist;
    SmartRefreshLayout refresh;
    HintLayout mHintLayout;
    OrderListAdapter orderListAdapter;
    DingdanModel dingdanModel;
    /**
     * Read again inside onSuccess, so a change made while a request is in flight alters how its
     * reply is applied.
     */
    int page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_need_follow;
    }

    @Override
    protected void initView() {
        rc_followlist = findViewById(R.id.rc_followlist);
        mHintLayout = findViewById(R.id.hl_status_hint);
        //类型 1：立即跟进
        orderListAdapter = new OrderListAdapter(this, 1);
        rc_followlist.setLayoutManager(new LinearLayoutManager(this));
        rc_followlist.setAdapter(orderListAdapter);
        refresh = findViewById(R.id.refresh);
        refresh.setOnRefreshLoadMoreListener(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first display as well as on every return, so initData needs no fetch and a
        // return always drops appended pages.
        page = 1;
        getList();
    }

    final void getList() {
        showLoading();
        OkGo.<String>post(Api.ORDER_LIST_API)
                .params("agent_code", getAgent_Code())
                .params("qxdj", getQXDJ())
                .params("zjlxsj", TimeUtils.getNowTime())
                .params("page", page)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        dingdanModel = gson.fromJson(response.body(), DingdanModel.class);
                        // Both animations are stopped because the callback does not know whether a
                        // refresh or a load-more started the request.
                        refresh.finishRefresh();
                        refresh.finishLoadMore();
                        // Example: page 1 with 0 rows shows the empty hint; page 1 with 5 rows
                        // replaces the list; page 3 with 0 rows takes the last branch and appends
                        // nothing.
                        if (page == 1 && dingdanModel.getRows().size() == 0) {
                            showEmpty();
                        } else if (page == 1) {
                            showComplete();
                            orderListAdapter.setData(dingdanModel.getRows());
                        } else {
                            showComplete();
                            orderListAdapter.addData(dingdanModel.getRows());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        refresh.finishRefresh();
                        refresh.finishLoadMore();
                        // The retry action calls getList again with whatever value page now holds.
                        showError(listener -> getList());
                    }
                });
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // page is raised before the request and not lowered on failure, so a retry from the error
        // hint asks for the same raised page.
        page++;
        getList();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        getList();
    }

    @Override
    public HintLayout getHintLayout() {
        return mHintLayout;
    }
}
