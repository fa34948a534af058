/*
 * Fetches a ranking list once when the screen opens and shows it in a RecyclerView. The request
 * carries the agent code and a start and end date read from stored preferences. The returned rows
 * replace the adapter's contents. There is no paging or refresh, so the list changes only when the
 * activity is recreated.
 */
package com.example.thecloudmanagement.newlyadded.activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.example.thecloudmanagement.R;
import com.example.thecloudmanagement.apiservice.Api;
import com.example.thecloudmanagement.model.HuikuanPhModel;
import com.example.thecloudmanagement.newlyadded.adapter.HuikuanPmAdapter;
import com.example.thecloudmanagement.newlyadded.base.MyActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.vondear.rxtools.RxSPTool;

/**
 * desc    :汇款排行
 */
public class HuikuanPhActivity extends MyActivity {


    @BindView(R.id.rc_list)
    RecyclerView rc_list;


    /**
     * Created and attached in initView, which runs before initData triggers the request that fills
     * it.
     */
    HuikuanPmAdapter huikuanPmAdapter;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_huikuan_ph;
    }

    @Override
    protected void initView() {
        huikuanPmAdapter = new HuikuanPmAdapter(getActivity());

        rc_list.setLayoutManager(new LinearLayoutManager(getActivity()));
        rc_list.setAdapter(huikuanPmAdapter);
    }

    @Override
    protected void initData() {
        getHuikuan();
    }


    //汇款排行
    private void getHuikuan() {

        OkGo.<String>post(Api.HUIKUAN_PH)
                .params("agent_code", getAgent_Code())
                .params("ORDER_DATE1", RxSPTool.getString(getActivity(), "start_date"))
                .params("ORDER_DATE2", RxSPTool.getString(getActivity(), "end_date"))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        HuikuanPhModel ordersModel = gson.fromJson(response.body(), HuikuanPhModel.class);

                        // setData replaces the list each time. No empty or error state is shown
                        // here; an empty response simply leaves no rows.
                        huikuanPmAdapter.setData(ordersModel.getRows());
                    }
                });
    }


}
