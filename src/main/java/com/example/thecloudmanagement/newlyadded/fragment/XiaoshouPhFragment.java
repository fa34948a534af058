/*
 * Shows a second ranking list, built the same way as the volume ranking but against
 * Api.XIAOSHOU_PH with XiaoshouModel rows. Each onResume sets the header label from the stored
 * homeTop value and calls getXiaoshou. That method posts the agent code and the stored start and
 * end dates and hands the parsed rows to the adapter. Nothing is loaded in initData. The more row
 * opens XiaoshouPhActivity.
 */
package com.example.thecloudmanagement.newlyadded.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.thecloudmanagement.R;
import com.example.thecloudmanagement.apiservice.Api;
import com.example.thecloudmanagement.model.XiaoshouModel;
import com.example.thecloudmanagement.newlyadded.activity.XiaoshouPhActivity;
import com.example.thecloudmanagement.newlyadded.adapter.XiaoshouPmAdapter;
import com.example.thecloudmanagement.newlyadded.base.MyFragment;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.vondear.rxtools.RxSPTool;

/**
 * 描述：销售排行
 */
public class XiaoshouPhFragment extends MyFragment {
    @BindView(R.id.rc_list)
    RecyclerView rc_list;
    @BindView(R.id.tv_filter_txt)
    TextView tv_filter_txt;
    XiaoshouPmAdapter xiaoshouPmAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_xiaoshou_ph;
    }

    @Override
    protected void initView() {
        // Created here so the adapter already exists when a response reaches setData in the
        // callback.
        xiaoshouPmAdapter = new XiaoshouPmAdapter(getActivity());
        rc_list.setLayoutManager(new LinearLayoutManager(getActivity()));
        rc_list.setAdapter(xiaoshouPmAdapter);
    }

    /**
     * Intentionally empty: the request runs from onResume so the list is refreshed whenever the
     * fragment becomes visible again.
     */
    @Override
    protected void initData() {

    }
    /**
     * No arguments are stored, since the filter dates and agent code come from saved values at
     * request time.
     */
    public static XiaoshouPhFragment newInstance(){
        XiaoshouPhFragment fragment = new XiaoshouPhFragment();
        return fragment;
    }


    @OnClick({R.id.ll_more})
    public void onClick(View view){
        if (view.getId() == R.id.ll_more) {
            startActivity(XiaoshouPhActivity.class);
        }
    }

    private void getXiaoshou() {
        // The same three keys are sent as in the volume ranking, so both lists use the same date
        // range.
        PostRequest<String> gc = OkGo.<String>post(Api.XIAOSHOU_PH)
                .params("agent_code", getAgent_Code())
                .params("ORDER_DATE1", RxSPTool.getString(getActivity(), "start_date"))
                .params("ORDER_DATE2", RxSPTool.getString(getActivity(), "end_date"));
        gc.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // Only success is handled. On a failed request the adapter keeps its previous rows
                // and no status is shown.
                XiaoshouModel xiaoshouModel = gson.fromJson(response.body(), XiaoshouModel.class);
                xiaoshouPmAdapter.setData(xiaoshouModel.getRows());
            }
        });
    }
    @Override
    public void onResume() {
        super.onResume();
        // Sets the label before the request so the header shows the current filter even while data
        // is loading.
        tv_filter_txt.setText(RxSPTool.getString(getActivity(), "homeTop"));

        getXiaoshou();
    }
}
