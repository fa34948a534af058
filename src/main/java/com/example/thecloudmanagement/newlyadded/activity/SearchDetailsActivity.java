/*
 * Shows a paged list of orders for the keyword and salesperson phone passed in the Bundle. A new
 * search from the keyboard or a pull-to-refresh reloads from page 1, and load-more appends the
 * next page. page is the shared cursor: each caller sets or increments it before calling
 * getOrderlist, and the success callback reads it to decide between replacing and appending rows.
 * The loading, empty, content and error states are shown through StatusAction on mHintLayout.
 */
package com.example.thecloudmanagement.newlyadded.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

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
import com.vondear.rxtools.RxKeyboardTool;

/**
 * 查询结果列表
 */
public class SearchDetailsActivity extends MyActivity implements OnRefreshLoadMoreListener, TextView.OnEditorActionListener, StatusAction {
    @BindView(R.id.et_txt)
    EditText et_txt;

    @BindView(R.id.rc_orderlist)
    RecyclerView rc_orderlist;
    OrderListAdapter orderListAdapter;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;

    DingdanModel dingdanModel;

    /**
     * Page number sent to ORDER_LIST_API, starting at 1.
     */
    int page = 1;
    /**
     * An empty string sends no salesperson filter; SearchAllActivity passes a phone only when a
     * grid item is tapped.
     */
    String ywy_phone = "";
    @BindView(R.id.hl_status_hint)
    HintLayout mHintLayout;

    @Override
    protected void initView() {
        // initView only reads the extras and wires the listeners; the adapter is created in
        // initData, which must run before the first getOrderlist call.
        et_txt.setText(getActivityBundle().getString("txt"));
        ywy_phone = getActivityBundle().getString("ywy_phone");
        et_txt.setOnEditorActionListener(this);
        refresh.setOnRefreshLoadMoreListener(this);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_details;
    }

    @Override
    protected void initData() {
        orderListAdapter = new OrderListAdapter(getActivity(), 2);
        rc_orderlist.setLayoutManager(new LinearLayoutManager(getActivity()));
        rc_orderlist.setAdapter(orderListAdapter);

        getOrderlist();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            RxKeyboardTool.hideSoftInput(this);
            // Resetting page before the fetch makes the new keyword's results replace the list
            // instead of being appended to the old ones.
            page = 1;
            getOrderlist();
            return true;
        }
        return false;
    }

    final void getOrderlist() {
        showLoading();
        // The keyword is read from et_txt at call time, so a refresh or load-more uses whatever
        // text is currently in the field, URL-encoded by CharToolsUtil.
        OkGo.<String>post(Api.ORDER_LIST_API)
                .params("agent_code", getAgent_Code())
                .params("page", page)
                .params("qxdj", getQXDJ())
                .params("content", CharToolsUtil.Utf8URLencode(et_txt.getText().toString()))
                .params("ywy_tel", ywy_phone)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        LogUtils.json(response.body());
                        dingdanModel = gson.fromJson(response.body(), DingdanModel.class);
                        // An empty first page shows the empty hint. An empty later page falls
                        // through, appends nothing and only stops the spinners.
                        if (page == 1 && dingdanModel.getRows().size() == 0) {
                            showEmpty();
                            refresh.finishRefresh();
                            return;
                        }
                        showComplete();
                        // Page 1 clears the adapter before setting rows, so a refresh drops every
                        // page loaded earlier.
                        if (page == 1) {
                            orderListAdapter.clearData();
                            orderListAdapter.setData(dingdanModel.getRows());
                        } else {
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
                        // The retry keeps the current page, so a failed load-more asks for the
                        // same page again.
                        showError(listener -> getOrderlist());
                    }
                });
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The counter moves before the request, e.g. from 2 to 3, and an error retry reuses 3.
        page++;
        getOrderlist();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        getOrderlist();
    }

    @Override
    public HintLayout getHintLayout() {
        // Hands StatusAction the bound HintLayout used by showLoading, showEmpty, showComplete and
        // showError above.
        return mHintLayout;
    }
}
