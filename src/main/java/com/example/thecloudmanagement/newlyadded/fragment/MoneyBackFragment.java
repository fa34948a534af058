/*
 * Paged list of cash collection detail records for one date, with pull-to-refresh and load-more.
 * newInstance stores the date in the arguments, and initData reads it back and calls getList. The
 * refresh layout's callbacks adjust the shared page counter before calling getList again. getList
 * posts the agent code, qxdj, date and page; on success it replaces the adapter data for page 1 or
 * appends to it otherwise, while the hint layout shows loading, empty, content or an error with
 * retry.
 */
package com.example.thecloudmanagement.newlyadded.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.example.thecloudmanagement.R;
import com.example.thecloudmanagement.apiservice.Api;
import com.example.thecloudmanagement.newlyadded.adapter.CashierDetailsListAdapter;
import com.example.thecloudmanagement.newlyadded.base.MyFragment;
import com.example.thecloudmanagement.newlyadded.base.action.StatusAction;
import com.example.thecloudmanagement.newlyadded.nmodel.ShoukuanXQModel;
import com.example.thecloudmanagement.newlyadded.view.HintLayout;
import com.example.thecloudmanagement.utils.LogUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class MoneyBackFragment extends MyFragment implements OnRefreshLoadMoreListener, StatusAction {
    /**
     * The date goes both into the field and into the arguments Bundle; the Bundle copy survives
     * the fragment being recreated, when the field would be back to "".
     */
    public static MoneyBackFragment newInstance(String date) {
        MoneyBackFragment f = new MoneyBackFragment();
        f.date = date;
        Bundle args = new Bundle();
        args.putString("date", date);
        f.setArguments(args);
        return f;
    }

    @BindView(R.id.rc_moneyback)
    RecyclerView rc_moneyback;
    CashierDetailsListAdapter cashierDetailsListAdapter;
    int page = 1;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    ShoukuanXQModel shoukuanXQModel;
    String date = "";

    @BindView(R.id.hl_status_hint)
    HintLayout mHintLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_money_back;
    }

    @Override
    protected void initView() {
        cashierDetailsListAdapter = new CashierDetailsListAdapter(getActivity());
        rc_moneyback.setLayoutManager(new LinearLayoutManager(getActivity()));
        rc_moneyback.setAdapter(cashierDetailsListAdapter);
        refresh.setOnRefreshLoadMoreListener(this);
    }

    @Override
    protected void initData() {
        // Reading from the arguments restores the date after recreation; without arguments the
        // date stays "".
        if (getArguments() != null) {
            date = getArguments().getString("date", "");
        }
        getList();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // page is raised before the request, so the request asks for the next page, e.g. 2 after
        // the first load.
        page++;
        getList();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resetting to 1 makes the success handler replace the list instead of appending to it.
        page = 1;
        getList();
    }

    final void getList() {
        showLoading();
        OkGo.<String>post(Api.SKJL_XQ_LIST_API)
                .params("agent_code", getAgent_Code())
                .params("qxdj", getQXDJ())
                .params("col_date", date)
                .params("page", page)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        LogUtils.json(response.body());
                        shoukuanXQModel = gson.fromJson(response.body(), ShoukuanXQModel.class);
                        // An empty page 1 means there are no records at all, so the empty hint is
                        // shown and only the refresh animation is stopped; load-more always sends
                        // page 2 or higher and never reaches this branch.
                        if (page == 1 && shoukuanXQModel.getRows().size() == 0) {
                            showEmpty();
                            refresh.finishRefresh();
                            return;
                        }
                        showComplete();
                        // E.g. a refresh with page 1 clears the adapter and sets the rows, while a
                        // load-more with page 3 appends its rows below those of pages 1 and 2.
                        if (page == 1) {
                            cashierDetailsListAdapter.clearData();
                            cashierDetailsListAdapter.setData(shoukuanXQModel.getRows());

                        } else {
                            cashierDetailsListAdapter.addData(shoukuanXQModel.getRows());
                        }
                        // Both animations are stopped because the response may come from either a
                        // refresh or a load-more.
                        refresh.finishRefresh();
                        refresh.finishLoadMore();

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        refresh.finishRefresh();
                        refresh.finishLoadMore();
                        // Retry calls getList again with the current page value unchanged.
                        showError(view -> getList());

                    }
                });
    }

    @Override
    public HintLayout getHintLayout() {
        return mHintLayout;
    }
}
