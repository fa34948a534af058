/*
 * Loads the whole list of records from the CJDD list endpoint in one request, using the agent code
 * and permission level. It shows them in a RecyclerView with loading, empty and error states.
 * There is no paging or refresh: getList runs from initData, and again only from the error view's
 * retry.
 */
package com.example.thecloudmanagement.newlyadded.activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.example.thecloudmanagement.R;
import com.example.thecloudmanagement.apiservice.Api;
import com.example.thecloudmanagement.newlyadded.adapter.DealOrderListAdapter;
import com.example.thecloudmanagement.newlyadded.base.MyActivity;
import com.example.thecloudmanagement.newlyadded.base.action.StatusAction;
import com.example.thecloudmanagement.newlyadded.nmodel.CJorderlistModel;
import com.example.thecloudmanagement.newlyadded.view.HintLayout;
import com.example.thecloudmanagement.utils.LogUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

public class DealOrderActivity extends MyActivity implements StatusAction {

    @BindView(R.id.rc_dealorder)
    RecyclerView rc_dealorder;

    DealOrderListAdapter dealOrderListAdapter;
    CJorderlistModel cJorderlistModel;

    @Override
    protected void initView() {
        dealOrderListAdapter=new DealOrderListAdapter(this);
        rc_dealorder.setLayoutManager(new LinearLayoutManager(this));
        rc_dealorder.setAdapter(dealOrderListAdapter);
    }

    @Override
    protected void initData() {
        getList();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_deal_order;
    }

    final void getList() {
        showLoading();
        // No page parameter is sent, so one response holds every row for this list.
        OkGo.<String>post(Api.CJDD_LIST_API)
                .params("agent_code",getAgent_Code())
                .params("qxdj",getQXDJ())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        LogUtils.json(response.body());
                        cJorderlistModel=gson.fromJson(response.body(),CJorderlistModel.class);
                        // An empty list shows the empty state and returns before showComplete, so
                        // the adapter keeps whatever it held.
                        if(cJorderlistModel.getRows().size()==0){
                            showEmpty();
                            return;
                        }
                        showComplete();
                        // setData takes the whole response at once, because each call fetches the
                        // complete list.
                        dealOrderListAdapter.setData(cJorderlistModel.getRows());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Retry calls getList again with the same agent code and permission level.
                        showError(v -> getList());
                    }
                });
    }

    @BindView(R.id.hl_status_hint)
    HintLayout mHintLayout;

    @Override
    public HintLayout getHintLayout() {
        // Supplies the bound hint layout that StatusAction requires.
        return mHintLayout;
    }
}
