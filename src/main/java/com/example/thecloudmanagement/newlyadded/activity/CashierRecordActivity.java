/*
 * Lists collection records and drives a status overlay around the request. initData calls getList,
 * which shows the loading state and posts the permission level and agent code. On success it
 * either shows the empty state or hides the overlay and hands the rows to the adapter; on failure
 * it shows an error with a retry. StatusAction finds the overlay through getHintLayout, so the
 * bound HintLayout must exist before any state is shown.
 */
package com.example.thecloudmanagement.newlyadded.activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.example.thecloudmanagement.R;
import com.example.thecloudmanagement.apiservice.Api;
import com.example.thecloudmanagement.newlyadded.adapter.CashierListAdapter;
import com.example.thecloudmanagement.newlyadded.base.MyActivity;
import com.example.thecloudmanagement.newlyadded.base.action.StatusAction;
import com.example.thecloudmanagement.newlyadded.nmodel.ShoukuanListModel;
import com.example.thecloudmanagement.newlyadded.view.HintLayout;
import com.example.thecloudmanagement.utils.LogUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

public class CashierRecordActivity extends MyActivity implements StatusAction{
    @BindView(R.id.rc_cashierlist)
    RecyclerView rc_cashierlist;
    @BindView(R.id.hl_status_hint)
    HintLayout mHintLayout;
    CashierListAdapter cashierListAdapter;
    ShoukuanListModel shoukuanListModel;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_cashier_record;
    }
    @Override
    protected void initView() {

        cashierListAdapter = new CashierListAdapter(this);
        rc_cashierlist.setLayoutManager(new LinearLayoutManager(this));
        rc_cashierlist.setAdapter(cashierListAdapter);
    }
    @Override
    protected void initData() {
        getList();
    }

    final void getList(){
        showLoading();
        OkGo.<String>post(Api.SKJL_LIST_API)
                .params("qxdj",getQXDJ())
                .params("agent_code", getAgent_Code())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        LogUtils.json(response.body());
                        shoukuanListModel = gson.fromJson(response.body(),ShoukuanListModel.class);
                        // An empty result leaves the adapter's previous rows untouched; only the
                        // overlay changes.
                        if(shoukuanListModel.getRows().size()==0){
                            showEmpty();
                        }else {
                            showComplete();
                            cashierListAdapter.setData(shoukuanListModel.getRows());
                        }
                    }




                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // The retry listener calls getList again, which shows the loading state
                        // first, so each retry restarts the whole request cycle.
                        showError(listener -> getList());
                    }
                });
    }

    /**
     * StatusAction's state methods use this layout, so it must return the bound overlay and never
     * a fresh view.
     */
    @Override
    public HintLayout getHintLayout() {
        return mHintLayout;
    }
}
