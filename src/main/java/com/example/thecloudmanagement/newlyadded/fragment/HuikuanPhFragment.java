/*
 * Shows a list of Huikuan ranking rows fetched from the server for the current agent and a date
 * range kept in shared preferences. initView attaches a vertical HuikuanPmAdapter to the
 * RecyclerView. initData and every onResume then call getHuikuan, which posts the agent code plus
 * the stored start_date and end_date and hands the parsed rows to the adapter. onResume also
 * refreshes the filter label, so preference changes made elsewhere are picked up when the fragment
 * returns to the foreground.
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
import com.example.thecloudmanagement.model.HuikuanPhModel;
import com.example.thecloudmanagement.newlyadded.activity.HuikuanPhActivity;
import com.example.thecloudmanagement.newlyadded.adapter.HuikuanPmAdapter;
import com.example.thecloudmanagement.newlyadded.base.MyFragment;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.vondear.rxtools.RxSPTool;

public class HuikuanPhFragment extends MyFragment {

    public static HuikuanPhFragment newInstance() {
        return new HuikuanPhFragment();
    }


    @BindView(R.id.rc_list)
    RecyclerView rc_list;
    HuikuanPmAdapter huikuanPmAdapter;

    @BindView(R.id.tv_filter_txt)
    TextView tv_filter_txt;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_huikuan_ph;
    }

    @Override
    protected void initView() {
        // The adapter must exist before any request is sent, because getHuikuan writes into it
        // from its success callback.
        huikuanPmAdapter = new HuikuanPmAdapter(getActivity());
        rc_list.setLayoutManager(new LinearLayoutManager(getActivity()));
        rc_list.setAdapter(huikuanPmAdapter);
    }

    @Override
    protected void initData() {
        getHuikuan();
    }

    @OnClick({R.id.ll_more})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_more:
                // The "more" row opens the full HuikuanPhActivity; it is the only click target
                // wired to this handler.
                startActivity(HuikuanPhActivity.class);
                break;
        }
    }


    /**
     * Only success is handled here: a failed request leaves whatever rows the adapter already
     * shows.
     */
    private void getHuikuan() {
        OkGo.<String>post(Api.HUIKUAN_PH)
                .params("agent_code", getAgent_Code())
                .params("ORDER_DATE1", RxSPTool.getString(getActivity(), "start_date"))
                .params("ORDER_DATE2", RxSPTool.getString(getActivity(), "end_date"))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        HuikuanPhModel huikuanPhModel = gson.fromJson(response.body(), HuikuanPhModel.class);
                        // setData receives the whole rows list of this response rather than an
                        // appended page.
                        huikuanPmAdapter.setData(huikuanPhModel.getRows());
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The label text and the request dates both come from preferences, so they stay in step on
        // each resume.
        tv_filter_txt.setText(RxSPTool.getString(getActivity(),"homeTop"));
        getHuikuan();
    }
}
