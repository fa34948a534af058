/*
 * Lists orders from the shared pool page by page and lets the user claim one back. initData shows
 * the loading state and fetches the first page. Pull-to-refresh, load-more and a returned search
 * all adjust page and content, then call getGhclist. Its response replaces the adapter data on
 * page 1 and appends on later pages. Tapping the btn_lq child opens a confirmation dialog that
 * calls setQuhui with that row's order code. A successful claim is broadcast on EventBus.
 */
package com.example.thecloudmanagement.newlyadded.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.thecloudmanagement.R;
import com.example.thecloudmanagement.activity.OrderSearchActivity;
import com.example.thecloudmanagement.apiservice.Api;
import com.example.thecloudmanagement.dialog.MessageDialog;
import com.example.thecloudmanagement.event.OrderEvent;
import com.example.thecloudmanagement.model.Return;
import com.example.thecloudmanagement.newlyadded.adapter.GonghaichiAdapter;
import com.example.thecloudmanagement.newlyadded.base.BaseAdapter;
import com.example.thecloudmanagement.newlyadded.base.MyActivity;
import com.example.thecloudmanagement.newlyadded.base.action.StatusAction;
import com.example.thecloudmanagement.newlyadded.nmodel.GhcListModel;
import com.example.thecloudmanagement.newlyadded.view.HintLayout;
import com.example.thecloudmanagement.utils.CharToolsUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import org.greenrobot.eventbus.EventBus;

/**
 * desc   : 公海池
 */
public class GonghaichiActivity extends MyActivity implements StatusAction,
        OnRefreshLoadMoreListener, BaseAdapter.OnChildClickListener {

    @BindView(R.id.hl_status_hint)
    HintLayout mHintLayout;

    @BindView(R.id.rc_list)
    RecyclerView rc_list;

    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;


    /**
     * Created in initView before any request is made, so the callbacks in getGhclist can always
     * reach it.
     */
    GonghaichiAdapter gonghaichiAdapter;
    /**
     * 1-based page number. onRefresh and a search reset it to 1, and onLoadMore raises it before each request.
     */
    int page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gonghaichi;
    }

    @Override
    protected void initView() {

        gonghaichiAdapter = new GonghaichiAdapter(getActivity());

        rc_list.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The child-click registration targets only the btn_lq view inside each row. Clicks
        // anywhere else in a row are not routed to onChildClick.
        gonghaichiAdapter.setOnChildClickListener(R.id.btn_lq, this);
        rc_list.setAdapter(gonghaichiAdapter);

        // One listener object (this activity) handles both the pull-down refresh and the pull-up
        // load-more gestures.
        refresh.setOnRefreshLoadMoreListener(this);

    }

    @Override
    protected void initData() {
        showLoading();
        getGhclist();
    }

    /**
     * Search text sent with every list request, URL-encoded. It stays set across refreshes and
     * load-more until another search result replaces it.
     */
    String content = "";

    @OnClick({R.id.ll_search})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.ll_search:
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                intent.setClass(GonghaichiActivity.this, OrderSearchActivity.class);
                bundle.putString("type", "gonghai"); //打包数据
                intent.putExtras(bundle); //打包数据
                // The request code 9999 is the only value onActivityResult reacts to.
                startActivityForResult(intent, 9999);


        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, so any result for 9999 that carries an intent starts a new
        // search from page 1.
        if (requestCode == 9999 && data != null) {
            content = data.getStringExtra("search_txt");
            page = 1;
            getGhclist();
        }
    }


    /**
     * Requests the page currently held in page, filtered by content. The callbacks below decide
     * between empty, replace and append based on that same page value.
     */
    final void getGhclist() {
        OkGo.<String>post(Api.GHC_LIST_API)
                .params("agent_code", getAgent_Code())
                .params("page", page)
                .params("content", CharToolsUtil.Utf8URLencode(content))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        GhcListModel ghcListModel = gson.fromJson(response.body(), GhcListModel.class);


                        // An empty first page switches to the empty state and returns early. The
                        // adapter keeps whatever rows it had, and showComplete is skipped. Empty
                        // later pages fall through and append nothing.
                        if (page == 1 && ghcListModel.getRows().size() == 0) {
                            showEmpty();

                            return;
                        }

                        // For example, a refresh sets page to 1 and the rows replace the list. Two
                        // load-more gestures then raise page to 3, and those rows are appended
                        // after the existing ones.
                        if (page == 1) {
                            gonghaichiAdapter.setData(ghcListModel.getRows());
                        } else {
                            gonghaichiAdapter.addData(ghcListModel.getRows());
                        }

                        showComplete();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // onFinish follows both success and error, so both indicators are stopped
                        // whichever gesture started the request.
                        refresh.finishRefresh();
                        refresh.finishLoadMore();
                    }

                    @Override
                    public void onError(Response<String> response) {


                        super.onError(response);

                        // Retrying re-sends the same page number. After a failed load-more, page
                        // stays raised, and the retry asks for that same page again.
                        showError(listener -> {
                            // 重新加载数据
                            showLoading();
                            getGhclist();
                        });
                    }
                });
    }


    @Override
    public HintLayout getHintLayout() {
        return mHintLayout;
    }


    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // page is raised before the request, so the request already uses the next page number.
        page++;
        getGhclist();

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        getGhclist();
    }

    @Override
    public void onChildClick(RecyclerView recyclerView, View childView, int position) {
        if (childView.getId() == R.id.btn_lq) {


            new MessageDialog.Builder(this)
                    .setTitle("提示")
                    .setMessage("是否需要取回该订单？")
                    // 确定按钮文本
                    .setConfirm("确定")
                    .setCancel("取消")
                    .setListener(dialog -> {
                        // The row is looked up by position only when the user confirms, not when
                        // the dialog opens.
                        setQuhui(gonghaichiAdapter.getItem(position).getOrder_code());

                    })
                    .show();
        }
    }


    ///公海取回
    private void setQuhui(String order_code) {
        // The salesperson's name and phone come from stored preferences, with empty-string
        // defaults. Only the name is URL-encoded.
        OkGo.<String>post(Api.GHC_QUHUI_API)
                .params("action", "update")
                .params("ywy_name", CharToolsUtil.Utf8URLencode(preUtils.getParam(this, "name", "").toString()))
                .params("ywy_tel", preUtils.getParam(this, "phone", "").toString())
                .params("order_code", order_code)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Return r = gson.fromJson(response.body(), Return.class);
                        // Only the exact result string "ok" counts as success. Any other value
                        // shows the failure toast.
                        if (r.getResult().equals("ok")) {
                            showTieleDislog("订单取回成功，请前往订单查看");
                            // Posts both an OrderEvent and the plain string "order_search" on the
                            // default EventBus, for whatever subscribers are registered.
                            EventBus.getDefault().post(new OrderEvent("刷新", "", ""));
                            EventBus.getDefault().post("order_search");
                        } else {
                            Toast.makeText(GonghaichiActivity.this, "操作发生异常", Toast.LENGTH_SHORT).show();

                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        Toast.makeText(GonghaichiActivity.this, "服务器连接失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
