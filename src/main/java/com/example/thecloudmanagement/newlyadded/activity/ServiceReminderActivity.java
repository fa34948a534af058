/*
 * Shows the store's message list from the server and lets the user filter it. The four filter
 * fields start empty, are replaced by what ServiceSearchActivity returns under request code 1001,
 * and are sent with every list request. Loading, empty, complete and error states are drawn in the
 * HintLayout that getHintLayout returns, and the error state retries the same request. Tapping a
 * row marks it read on the server when its isread flag is 0, then updates that row locally.
 */
package com.example.thecloudmanagement.newlyadded.activity;

import android.content.Intent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.thecloudmanagement.R;
import com.example.thecloudmanagement.apiservice.Api;
import com.example.thecloudmanagement.newlyadded.adapter.ServiceReminderlsListAdapter;
import com.example.thecloudmanagement.newlyadded.base.MyActivity;
import com.example.thecloudmanagement.newlyadded.base.action.StatusAction;
import com.example.thecloudmanagement.newlyadded.nmodel.NewsModel;
import com.example.thecloudmanagement.newlyadded.view.HintLayout;
import com.example.thecloudmanagement.utils.CharToolsUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

/**
 * 服务提醒：门店的消息列表（跟进、收款、派单、完工、到货……），每条消息按类型跳到相关的任务；
 * 点开一条未读消息把它记为已读；标题栏右边的“筛选”打开服务记录搜索，按类型、日期和文字过滤。
 */
public class ServiceReminderActivity extends MyActivity implements StatusAction {
    RecyclerView rc_newslist;
    HintLayout mHintLayout;
    ServiceReminderlsListAdapter newsAdapter;
    /**
     * Holds the last parsed response; the adapter holds its rows, and setRead edits those row
     * objects in place.
     */
    NewsModel newsModel;
    //筛选条件（ServiceSearchActivity 带回）
    String txt = "", type = "", start_time = "", end_time = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_service_reminder;
    }

    @Override
    protected void initView() {
        rc_newslist = findViewById(R.id.rc_newslist);
        mHintLayout = findViewById(R.id.hl_status_hint);
        newsAdapter = new ServiceReminderlsListAdapter(this);
        //点击条目：未读的记为已读
        newsAdapter.setOnItemClickListener((recyclerView, itemView, position) -> setRead(position));
        rc_newslist.setLayoutManager(new LinearLayoutManager(this));
        rc_newslist.setAdapter(newsAdapter);
    }

    @Override
    protected void initData() {
        getList();
    }

    /** 消息列表：没有消息显示空页，失败可重试 */
    final void getList() {
        // Switches the hint layout to loading before every request, including retries and a new
        // filter.
        showLoading();
        OkGo.<String>post(Api.SERVICE_LIST_API)
                .params("lxfs", getLXFS())
                .params("agent_code", getAgent_Code())
                .params("qxdj", getQXDJ())
                .params("msgtype", CharToolsUtil.Utf8URLencode(type))
                .params("start_time", start_time)
                .params("end_time", end_time)
                .params("content", CharToolsUtil.Utf8URLencode(txt))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        newsModel = gson.fromJson(response.body(), NewsModel.class);
                        // A null or empty rows list shows the empty page and leaves the adapter's
                        // earlier data untouched.
                        if (newsModel.getRows() == null || newsModel.getRows().size() == 0) {
                            showEmpty();
                        } else {
                            showComplete();
                            newsAdapter.setData(newsModel.getRows());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // The retry listener calls getList again with the current filters.
                        showError(listener -> getList());
                    }
                });
    }

    /** 信息列表阅读：把一条未读消息记为已读，成功后去掉未读标记 */
    final void setRead(int position) {
        NewsModel.RowsBean row = newsAdapter.getItem(position);
        // Anything other than the string 0, including null, is treated as already read, and no
        // request is sent.
        if (!"0".equals(row.getIsread())) {
            return;
        }
        OkGo.<String>post(Api.MSG_LIST_READ)
                .params("action", "update")
                .params("lxfs", getLXFS())
                .params("msgid", row.getMsgid())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Only the local copy changes, and only this one row is redrawn, not the
                        // whole list.
                        row.setIsread("1");
                        newsAdapter.notifyItemChanged(position);
                    }
                });
    }

    /** 筛选 */
    @Override
    public void onRightClick(View v) {
        // 1001 is the request code that onActivityResult matches.
        startActivityForResult(new Intent(this, ServiceSearchActivity.class), 1001);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled search or missing data keeps the current filters and list.
        if (requestCode == 1001 && resultCode == RESULT_OK && data != null) {
            txt = data.getStringExtra("txt");
            type = data.getStringExtra("type");
            start_time = data.getStringExtra("start_time");
            end_time = data.getStringExtra("end_time");
            getList();
        }
    }

    @Override
    public HintLayout getHintLayout() {
        return mHintLayout;
    }
}
