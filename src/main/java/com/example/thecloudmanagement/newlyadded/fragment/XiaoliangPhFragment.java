/*
 * Shows a ranking list that is reloaded from the server each time the fragment resumes. initView
 * gives the list a vertical layout manager and an adapter. onResume writes a stored filter label
 * into the header and then calls getXiaoliang. That method posts the agent code with a start and
 * end date read through RxSPTool, and the response rows replace the adapter's data. Tapping the
 * more row opens XiaoliangPhActivity.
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
import com.example.thecloudmanagement.model.XiaoliangModel;
import com.example.thecloudmanagement.newlyadded.activity.XiaoliangPhActivity;
import com.example.thecloudmanagement.newlyadded.adapter.XIaoliangPmAdapter;
import com.example.thecloudmanagement.newlyadded.base.MyFragment;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.vondear.rxtools.RxSPTool;

/**
 * 描述：销量排行
 */
public class XiaoliangPhFragment extends MyFragment {
    @BindView(R.id.rc_list)
    RecyclerView rc_list;
    @BindView(R.id.tv_filter_txt)
    TextView tv_filter_txt;
    XIaoliangPmAdapter xIaoliangPmAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_xiaoliang_ph;
    }


    @Override
    protected void initView() {
        // The adapter must exist before any response arrives, because the success callback writes
        // into it without a null check.
        xIaoliangPmAdapter = new XIaoliangPmAdapter(getActivity());
        rc_list.setLayoutManager(new LinearLayoutManager(getActivity()));
        rc_list.setAdapter(xIaoliangPmAdapter);

    }

    /**
     * Left empty; loading happens in onResume instead, so it repeats every time the fragment comes
     * back to the foreground.
     */
    @Override
    protected void initData() {

    }


    /**
     * Takes no arguments because every query value is read from stored values when the request is
     * made.
     */
    public static XiaoliangPhFragment newInstance(){
        XiaoliangPhFragment fragment = new XiaoliangPhFragment();
        return fragment;
    }


    @OnClick({R.id.ll_more})
    public void onClick(View view){
        if (view.getId() == R.id.ll_more) {
            startActivity(XiaoliangPhActivity.class);
        }
    }

    private void getXiaoliang() {
        // The dates are read at request time, so a range saved elsewhere takes effect on the next
        // resume.
        PostRequest<String> gc = OkGo.<String>post(Api.XIAOLIANG_PH)
                .params("agent_code", getAgent_Code())
                .params("ORDER_DATE1", RxSPTool.getString(getActivity(), "start_date"))
                .params("ORDER_DATE2", RxSPTool.getString(getActivity(), "end_date"));
        gc.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The whole body is parsed as XiaoliangModel. No onError is overridden, so a
                // failed request leaves the list showing whatever rows it had before.
                XiaoliangModel xiaoliangModel = gson.fromJson(response.body(), XiaoliangModel.class);
                xIaoliangPmAdapter.setData(xiaoliangModel.getRows());
            }
        });
    }
    @Override
    public void onResume() {
        super.onResume();
        // The label is refreshed on every resume so it matches the stored filter before the new
        // rows arrive.
        tv_filter_txt.setText(RxSPTool.getString(getActivity(), "homeTop"));

        getXiaoliang();
    }
}
