/*
 * Shows one expense category's detail list for a month or for a year. initView reads the type,
 * date, title and date caption from the launching bundle and attaches the adapter. initData then
 * sets the title and calls getList with the month endpoint when type is 0, otherwise with the year
 * endpoint. getList posts the agent code, the URL-encoded title as fee type and the date. It
 * parses the reply into StoreExpendXQModel, fills the list from its rows and fills the summary
 * labels from its first totals entry.
 */
package com.example.thecloudmanagement.newlyadded.activity;

import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.example.thecloudmanagement.R;
import com.example.thecloudmanagement.apiservice.Api;
import com.example.thecloudmanagement.model.StoreExpendXQModel;
import com.example.thecloudmanagement.newlyadded.adapter.AnalysisiListAdapter;
import com.example.thecloudmanagement.newlyadded.base.MyActivity;
import com.example.thecloudmanagement.newlyadded.view.SettingBar;
import com.example.thecloudmanagement.utils.CharToolsUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

public class AnalysisListActivity extends MyActivity {
    @BindView(R.id.rc_analysislist)
    RecyclerView rc_analysislist;
    @BindView(R.id.tv_label)
    TextView tv_label;
    @BindView(R.id.tv_zzl)
    TextView tv_zzl;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.stb_count)
    SettingBar stb_count;
    @BindView(R.id.tv_amount)
    TextView tv_amount;

    AnalysisiListAdapter analysisiListAdapter;
    StoreExpendXQModel storeExpendXQModel;
    /**
     * 0 selects the month endpoint and the "较上月" wording; any other value selects the year
     * endpoint and "较去年".
     */
    int type = 0;
    String date = "";
    String title = "";
    @Override
    protected int getLayoutId() {
        return R.layout.activity_analysis_list;
    }
    @Override
    protected void initView() {
        // These keys must be set by the caller; a missing type reads as 0, so the month view is
        // shown.
        type = getActivityBundle().getInt("type");
        date = getActivityBundle().getString("date");
        title = getActivityBundle().getString("title");
        tv_date.setText(getActivityBundle().getString("date_txt"));

        analysisiListAdapter = new AnalysisiListAdapter(this);
        rc_analysislist.setLayoutManager(new LinearLayoutManager(this));
        rc_analysislist.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        rc_analysislist.setAdapter(analysisiListAdapter);
    }
    @Override
    protected void initData() {

        setTitle(title);
        if(type==0){
            getList(Api.Store_Expend_MONTH_API);
        }else {
            getList(Api.Store_Expend_YEAR_API);
        }
    }
    /**
     * API is whichever endpoint initData chose; the same title that names the screen also filters
     * the records by fee type.
     */
    private void getList(String API){
        OkGo.<String>post(API)
                .params("agent_code", getAgent_Code())
                .params("fee_type", CharToolsUtil.Utf8URLencode(title))
                .params("fee_date", date)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The parsed model replaces the previous one, and its rows replace the
                        // adapter's data rather than being appended.
                        storeExpendXQModel = gson.fromJson(response.body(),StoreExpendXQModel.class);
                        analysisiListAdapter.setData(storeExpendXQModel.getRows());
                        // The summary reads only the first totals entry, so the reply must carry
                        // at least one. Its count feeds both this label and the list header; for
                        // example, a count of 3 gives "支出3笔，较上月" here and "费用明细(3)" below.
                        if(type==0){
                            tv_label.setText("支出"+ storeExpendXQModel.getTotals().get(0).getBy_num()+"笔，较上月");
                        }else {
                            tv_label.setText("支出"+ storeExpendXQModel.getTotals().get(0).getBy_num()+"笔，较去年");
                        }
                        stb_count.setLeftText("费用明细("+storeExpendXQModel.getTotals().get(0).getBy_num()+")");
                        tv_zzl.setText(CharToolsUtil.BFB(storeExpendXQModel.getTotals().get(0).getZcl()));
                        tv_amount.setText(CharToolsUtil.DF(storeExpendXQModel.getTotals().get(0).getBy_amount()));
                    }
                });
    }


}
