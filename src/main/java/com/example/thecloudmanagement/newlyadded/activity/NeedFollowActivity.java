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

/**
 * 需要跟进的客户：下次联系日期（zjlxsj）已到的意向客户，每行“立即跟进”写跟单。
 * 回到本页时重新加载，跟进过的客户（下次联系日期改到以后）就不再显示。
 */
public class NeedFollowActivity extends MyActivity implements StatusAction {
    RecyclerView rc_followlist;
    HintLayout mHintLayout;
    OrderListAdapter orderListAdapter;
    DingdanModel dingdanModel;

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
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        getList();
    }

    final void getList() {
        showLoading();
        OkGo.<String>post(Api.ORDER_LIST_API)
                .params("agent_code", getAgent_Code())
                .params("qxdj", getQXDJ())
                .params("zjlxsj", TimeUtils.getNowTime())
                .params("page", 1)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        dingdanModel = gson.fromJson(response.body(), DingdanModel.class);
                        if (dingdanModel.getRows().size() == 0) {
                            showEmpty();
                        } else {
                            showComplete();
                            orderListAdapter.setData(dingdanModel.getRows());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        showError(listener -> getList());
                    }
                });
    }

    @Override
    public HintLayout getHintLayout() {
        return mHintLayout;
    }
}
