/*
 * Shows a paged list of rows fetched by POST from Api.XIAOQU_ORDER_API, sending the agent code and
 * a page number, in a RecyclerView inside a pull-to-refresh layout. initView wires the adapter and
 * the refresh listener, and initData starts the first fetch. Pull-down resets the page to 1 and
 * pull-up advances it; both then call getList. The page field is shared state between these
 * listeners and the async callback, which decides whether to show the empty hint, replace the list
 * or append to it.
 */
package com.example.thecloudmanagement.newlyadded.activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.example.thecloudmanagement.R;
import com.example.thecloudmanagement.apiservice.Api;
import com.example.thecloudmanagement.newlyadded.adapter.VillageAnalysisAdapter;
import com.example.thecloudmanagement.newlyadded.base.MyActivity;
import com.example.thecloudmanagement.newlyadded.base.action.StatusAction;
import com.example.thecloudmanagement.newlyadded.nmodel.XiaoquListModel;
import com.example.thecloudmanagement.newlyadded.view.HintLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class VillageAnalysisActivity extends MyActivity implements OnRefreshLoadMoreListener, StatusAction {

    /**
     * One-based page sent with each request; two load-more gestures after the first load request
     * page 3.
     */
    int page = 1;

    /**
     * Holds only the most recently parsed response and is overwritten on every success.
     */
    XiaoquListModel xiaoquListModel;

    VillageAnalysisAdapter villageAnalysisAdapter;

    @BindView(R.id.rc_village_analysis)
    RecyclerView rc_village_analysis;

    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;

    @BindView(R.id.hl_status_hint)
    HintLayout mHintLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_village_analy_sis;
    }

    @Override
    protected void initView() {
        villageAnalysisAdapter = new VillageAnalysisAdapter(this);
        rc_village_analysis.setLayoutManager(new LinearLayoutManager(this));
        rc_village_analysis.setAdapter(villageAnalysisAdapter);
        // The one listener handles both pull-down refresh and pull-up load-more.
        refresh.setOnRefreshLoadMoreListener(this);
    }

    @Override
    protected void initData() {
        getList();
    }

    final void getList() {
        // Loading state goes through the hint layout returned by getHintLayout; showComplete or
        // showError replaces it when the request ends.
        showLoading();
        OkGo.<String>post(Api.XIAOQU_ORDER_API).
                params("agent_code", getAgent_Code()).
                params("page", page).
                execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        xiaoquListModel = gson.fromJson(response.body(), XiaoquListModel.class);
                        showComplete();
                        // The empty hint appears only when the first page has no rows; an empty
                        // later page goes to addData with no rows, so the list stays as it was.
                        if (page == 1 && xiaoquListModel.getRows().size() == 0) {
                            showEmpty();
                            refresh.finishRefresh();
                        } else {
                            if (page == 1) {
                                // Clearing before setting makes a refresh replace every loaded
                                // page instead of adding page 1 again below them.
                                villageAnalysisAdapter.clearData();
                                villageAnalysisAdapter.setData(xiaoquListModel.getRows());
                            } else {
                                villageAnalysisAdapter.addData(xiaoquListModel.getRows());
                            }
                            refresh.finishRefresh();
                            // Both are finished because the request may have been started by
                            // either gesture.
                            refresh.finishLoadMore();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        refresh.finishRefresh();
                        refresh.finishLoadMore();
                        // The retry action re-runs getList with whatever page value is current.
                        showError(view -> {
                            getList();
                        });
                    }
                });
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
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
