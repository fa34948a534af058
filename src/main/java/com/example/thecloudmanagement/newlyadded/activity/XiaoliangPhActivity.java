/*
 * Shows the full sales ranking for the current agent in a vertical list. The list is loaded once
 * when the screen opens, using the date range stored under start_date and end_date, the keys that
 * SelectDateActivity writes. The response rows replace the adapter's data.
 */
package com.example.thecloudmanagement.newlyadded.activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.thecloudmanagement.R;
import com.example.thecloudmanagement.apiservice.Api;
import com.example.thecloudmanagement.model.XiaoliangModel;
import com.example.thecloudmanagement.newlyadded.adapter.XIaoliangPmAdapter;
import com.example.thecloudmanagement.newlyadded.base.MyActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.vondear.rxtools.RxSPTool;

/**
 * desc    :销量排行（完整列表）
 */
public class XiaoliangPhActivity extends MyActivity {

    RecyclerView rc_list;

    XIaoliangPmAdapter xIaoliangPmAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_xiaoliang_ph;
    }

    @Override
    protected void initView() {
        rc_list = findViewById(R.id.rc_list);
        xIaoliangPmAdapter = new XIaoliangPmAdapter(getActivity());
        rc_list.setLayoutManager(new LinearLayoutManager(getActivity()));
        rc_list.setAdapter(xIaoliangPmAdapter);
    }

    @Override
    protected void initData() {
        getXiaoliang();
    }

    //销量排行
    private void getXiaoliang() {
        OkGo.<String>post(Api.XIAOLIANG_PH)
                .params("agent_code", getAgent_Code())
                .params("ORDER_DATE1", RxSPTool.getString(getActivity(), "start_date"))
                .params("ORDER_DATE2", RxSPTool.getString(getActivity(), "end_date"))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        XiaoliangModel xiaoliangModel = gson.fromJson(response.body(), XiaoliangModel.class);
                        xIaoliangPmAdapter.setData(xiaoliangModel.getRows());
                    }
                });
    }
}
