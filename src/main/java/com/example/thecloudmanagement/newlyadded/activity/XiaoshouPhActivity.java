/*
 * Shows a sales ranking for the agent. On load it posts the agent code and the start_date and
 * end_date values stored in shared preferences to Api.XIAOSHOU_PH, parses the reply with Gson into
 * XiaoshouModel, and gives its rows to a XiaoshouPmAdapter that fills the RecyclerView. Once the
 * rows arrive, setView reads the first three back from the adapter to fill the top-three panel.
 * The network callback writes into the adapter that initView creates, so initView has to have run
 * before the request returns.
 */
package com.example.thecloudmanagement.newlyadded.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.example.thecloudmanagement.R;
import com.example.thecloudmanagement.apiservice.Api;
import com.example.thecloudmanagement.model.XiaoshouModel;
import com.example.thecloudmanagement.newlyadded.adapter.XiaoshouPmAdapter;
import com.example.thecloudmanagement.newlyadded.base.MyActivity;
import com.example.thecloudmanagement.utils.CharToolsUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.vondear.rxtools.RxSPTool;

public class XiaoshouPhActivity extends MyActivity {


    @BindView(R.id.rc_list)
    RecyclerView rc_list;

    XiaoshouPmAdapter xiaoshouPmAdapter;

    @BindView(R.id.ll_top)
    LinearLayout ll_top;
    @BindView(R.id.tv_name1)
    TextView tv_name1;
    @BindView(R.id.tv_amount1)
    TextView tv_amount1;
    @BindView(R.id.tv_name2)
    TextView tv_name2;
    @BindView(R.id.tv_amount2)
    TextView tv_amount2;
    @BindView(R.id.tv_name3)
    TextView tv_name3;
    @BindView(R.id.tv_amount3)
    TextView tv_amount3;
    @BindView(R.id.ll_yinpai)
    LinearLayout ll_yinpai;
    @BindView(R.id.ll_tongpai)
    LinearLayout ll_tongpai;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_xiaoshou_ph;
    }

    @Override
    protected void initView() {
        xiaoshouPmAdapter = new XiaoshouPmAdapter(getActivity(),true);
        rc_list.setLayoutManager(new LinearLayoutManager(getActivity()));
        rc_list.setAdapter(xiaoshouPmAdapter);
    }

    @Override
    protected void initData() {
        getXiaoshou();
    }



    private void getXiaoshou() {
        // The dates are read from shared preferences when the request is sent, so whichever screen
        // last wrote start_date and end_date decides the range. Only onSuccess is handled, so
        // after a failed request the list and the top panel keep whatever they showed before.
        OkGo.<String>post(Api.XIAOSHOU_PH)
                .params("agent_code",getAgent_Code())
                .params("ORDER_DATE1", RxSPTool.getString(getActivity(),"start_date"))
                .params("ORDER_DATE2",RxSPTool.getString(getActivity(),"end_date")
                ).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // gson comes from MyActivity. The rows go into the adapter before setView runs
                // because setView reads its data back from the adapter, not from the parsed model.
                XiaoshouModel xiaoshouModel = gson.fromJson(response.body(),XiaoshouModel.class);
                xiaoshouPmAdapter.setData(xiaoshouModel.getRows());
                setView();
            }

        });

    }

    private void setView(){
        // The panel is filled from the adapter's first rows in the order the server returned them.
        // Sizes are tested from the largest count down, so each size matches exactly one branch.
        // For example, 2 rows set names and amounts 1 and 2 and hide ll_tongpai with INVISIBLE,
        // which keeps its space. 0 rows remove the whole ll_top with GONE.
        if (xiaoshouPmAdapter.getData().size()==0){
            ll_top.setVisibility(View.GONE);
        }else if (xiaoshouPmAdapter.getData().size()>=3){
            tv_name1.setText(xiaoshouPmAdapter.getData().get(0).getYwy());
            tv_amount1.setText(CharToolsUtil.DF(xiaoshouPmAdapter.getData().get(0).getOrder_amount()));
            tv_name2.setText(xiaoshouPmAdapter.getData().get(1).getYwy());
            tv_amount2.setText(CharToolsUtil.DF(xiaoshouPmAdapter.getData().get(1).getOrder_amount()));
            tv_name3.setText(xiaoshouPmAdapter.getData().get(2).getYwy());
            tv_amount3.setText(CharToolsUtil.DF(xiaoshouPmAdapter.getData().get(2).getOrder_amount()));
        }else if (xiaoshouPmAdapter.getData().size()>=2){
            tv_name1.setText(xiaoshouPmAdapter.getData().get(0).getYwy());
            tv_amount1.setText(CharToolsUtil.DF(xiaoshouPmAdapter.getData().get(0).getOrder_amount()));
            tv_name2.setText(xiaoshouPmAdapter.getData().get(1).getYwy());
            tv_amount2.setText(CharToolsUtil.DF(xiaoshouPmAdapter.getData().get(1).getOrder_amount()));
            ll_tongpai.setVisibility(View.INVISIBLE);
        }else if (xiaoshouPmAdapter.getData().size()>=1){
            tv_name1.setText(xiaoshouPmAdapter.getData().get(0).getYwy());
            tv_amount1.setText(CharToolsUtil.DF(xiaoshouPmAdapter.getData().get(0).getOrder_amount()));
            ll_yinpai.setVisibility(View.INVISIBLE);
            ll_tongpai.setVisibility(View.INVISIBLE);
        }
    }

}
