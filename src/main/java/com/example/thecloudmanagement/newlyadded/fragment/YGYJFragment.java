/*
 * Loads a list of records for one phone number and date range and shows loading, empty and error
 * states in a HintLayout. newInstance stores the start date, end date and phone on the fragment.
 * initData calls getList, which posts them with the agent code and fills the adapter on success.
 * An empty result shows the empty state, and a failed request shows an error view whose click
 * calls getList again. getHintLayout supplies the view that the StatusAction methods draw into.
 */
package com.example.thecloudmanagement.newlyadded.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.example.thecloudmanagement.R;
import com.example.thecloudmanagement.apiservice.Api;
import com.example.thecloudmanagement.newlyadded.adapter.YGYJListAdapter;
import com.example.thecloudmanagement.newlyadded.base.MyFragment;
import com.example.thecloudmanagement.newlyadded.base.action.StatusAction;
import com.example.thecloudmanagement.newlyadded.nmodel.YgyjInfoModel;
import com.example.thecloudmanagement.newlyadded.view.HintLayout;
import com.example.thecloudmanagement.utils.LogUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

public class YGYJFragment extends MyFragment implements StatusAction {
    @BindView(R.id.rc_ygyj)
    RecyclerView rc_ygyj;

    /**
     * Replaced with a new model on each successful response; the adapter receives its rows
     * directly.
     */
    YGYJListAdapter ygyjListAdapter;
    YgyjInfoModel ygyjInfoModel;
    @BindView(R.id.hl_status_hint)
    HintLayout mHintLayout;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ygyj;
    }

    @Override
    protected void initView() {
        ygyjListAdapter = new YGYJListAdapter(getActivity());
        rc_ygyj.setLayoutManager(new LinearLayoutManager(getActivity()));
        rc_ygyj.setAdapter(ygyjListAdapter);

    }

    @Override
    protected void initData() {
        getList();
    }
    /**
     * These three are set only by newInstance and sent unchanged as beg_date, end_date and ywy_tel
     * in every request.
     */
    String beg_date = "";
    String end_date = "";
    String phone = "";
    /**
     * Copies the three query values onto the new instance so getList can read them when initData
     * runs.
     */
    public static YGYJFragment newInstance(String beg_date, String end_date, String ywy_tel) {
        YGYJFragment fragment = new YGYJFragment();
        fragment.beg_date = beg_date;
        fragment.end_date = end_date;
        fragment.phone = ywy_tel;
        return fragment;
    }

    /*
    获取员工业绩
     */
    final void getList() {
        // 显示加载中
        showLoading();
        PostRequest<String> stringPostRequest =
                OkGo.<String>post(Api.YGYJ_INFO_API)
                        .params("agent_code", getAgent_Code())
                        .params("beg_date", beg_date)
                        .params("end_date", end_date)
                        .params("ywy_tel", phone);

        stringPostRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtils.json(response.body());
                // The loading hint is cleared first so that either the filled list or the empty
                // state replaces it.
                showComplete();
                ygyjInfoModel = gson.fromJson(response.body(), YgyjInfoModel.class);
                // With zero rows the adapter is not updated and the empty state is shown.
                // Otherwise the rows are passed to setData.
                if (ygyjInfoModel.getRows().size() != 0) {
                    ygyjListAdapter.setData(ygyjInfoModel.getRows());
                } else {
                    showEmpty();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Retry calls getList again, which shows loading once more and resends the same
                // dates and phone.
                showError(view -> getList());
            }
        });
    }

    /**
     * Gives StatusAction the layout it uses for showLoading, showComplete, showEmpty and
     * showError.
     */
    @Override
    public HintLayout getHintLayout() {
        return mHintLayout;
    }
}
