/*
 * Lists owed goods for the current agent, using the StatusAction hint layout to show loading,
 * empty and error states. getList shows loading, then posts the agent code to the owed-goods
 * endpoint. On success it clears the loading state and then either fills the adapter or shows the
 * empty hint. On failure it shows an error hint whose retry runs getList again. getHintLayout
 * supplies the layout that these state calls draw into.
 */
package com.example.thecloudmanagement.newlyadded.activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.example.thecloudmanagement.R;
import com.example.thecloudmanagement.apiservice.Api;
import com.example.thecloudmanagement.newlyadded.adapter.OweGoodsListAdapter;
import com.example.thecloudmanagement.newlyadded.base.MyActivity;
import com.example.thecloudmanagement.newlyadded.base.action.StatusAction;
import com.example.thecloudmanagement.newlyadded.nmodel.OweGoodsModel;
import com.example.thecloudmanagement.newlyadded.view.HintLayout;
import com.example.thecloudmanagement.utils.LogUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

public class OweGoodsActivity extends MyActivity implements StatusAction {

    @BindView(R.id.hl_status_hint)
    HintLayout mHintLayout;
    @BindView(R.id.rc_owelist)
    RecyclerView rc_owelist;
    OweGoodsListAdapter oweGoodsListAdapter;
    OweGoodsModel oweGoodsModel;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_owe_goods;
    }

    @Override
    protected void initView() {
        oweGoodsListAdapter = new OweGoodsListAdapter(getActivity());
        rc_owelist.setLayoutManager(new LinearLayoutManager(getActivity()));
        rc_owelist.setAdapter(oweGoodsListAdapter);
    }

    @Override
    protected void initData() {
        getList();
    }

    /**
     * 获取欠货列表
     */
    final void getList() {
        // Loading is shown before the request so the hint layout covers the list until a response
        // arrives.
        showLoading();
        OkGo.<String>post(Api.OWEGOODS_LIST_API)
                .params("agent_code", getAgent_Code())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        LogUtils.json(response.body());
                        // Completion is marked before the empty check so that showEmpty is not
                        // drawn on top of the loading state.
                        showComplete();
                        oweGoodsModel = gson.fromJson(response.body(), OweGoodsModel.class);
                        // When the result has no rows, the adapter is not touched and the empty
                        // hint is shown instead.
                        if (oweGoodsModel.getRows().size()!=0) {
                            oweGoodsListAdapter.setData(oweGoodsModel.getRows());
                        }else {
                            showEmpty();//显示空
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // The retry listener reruns the whole getList, including showLoading, so a
                        // retry shows loading again.
                        showError(listener -> {
                            getList();
                        });
                    }
                });
    }

    @Override
    public HintLayout getHintLayout() {
        return mHintLayout;
    }
}
