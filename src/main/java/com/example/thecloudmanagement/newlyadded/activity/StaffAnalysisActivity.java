/*
 * Shows per-staff analysis figures for one month, picked from a horizontal strip of months.
 * initView fills the strip from TimeUtils.getInitMonthMapWithZero and takes the first entry's time
 * as selectDate. getList splits selectDate on "-" into year and month, gets endDate from
 * TimeUtils.getSupportEndDayofMonth, and posts the agent code with that month's range. Both lists
 * share one item-click listener, told apart by which RecyclerView was clicked. A month tap reloads
 * the list, and a staff tap opens StaffOrderListActivity with that person and the same range.
 */
package com.example.thecloudmanagement.newlyadded.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.example.thecloudmanagement.R;
import com.example.thecloudmanagement.apiservice.Api;
import com.example.thecloudmanagement.newlyadded.adapter.KccDateAdapter;
import com.example.thecloudmanagement.newlyadded.adapter.StaffAnalysisListAdapter;
import com.example.thecloudmanagement.newlyadded.base.BaseAdapter;
import com.example.thecloudmanagement.newlyadded.base.MyActivity;
import com.example.thecloudmanagement.newlyadded.nmodel.StaffRecordModel;
import com.example.thecloudmanagement.utils.LogUtils;
import com.example.thecloudmanagement.utils.TimeUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

/*
* 员工效果分析   页面
*
* */
public class StaffAnalysisActivity extends MyActivity implements BaseAdapter.OnItemClickListener{
    @BindView(R.id.rc_staff_analysis)
    RecyclerView rc_staff_analysis;
    @BindView(R.id.rc_date)
    RecyclerView rc_date;
    StaffAnalysisListAdapter staffAnalysisListAdapter;
    KccDateAdapter kccDateAdapter;
    StaffRecordModel staffRecordModel;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_staff_analysis;
    }
    /**
     * selectDate must be a year and month joined by "-", as getList splits it. endDate is kept so
     * a staff tap sends the same end date as the last request.
     */
    String selectDate="",endDate="";
    @Override
    protected void initView() {
        staffAnalysisListAdapter=new StaffAnalysisListAdapter(this);
        rc_staff_analysis.setLayoutManager(new LinearLayoutManager(this));
        staffAnalysisListAdapter.setOnItemClickListener(this);
        rc_staff_analysis.setAdapter(staffAnalysisListAdapter);
        kccDateAdapter=new KccDateAdapter(getActivity());
        // reverseLayout is true, so item 0 sits at the right end of the strip.
        rc_date.setLayoutManager(new LinearLayoutManager(getActivity(),RecyclerView.HORIZONTAL,true));
        kccDateAdapter.setOnItemClickListener(this);
        rc_date.setAdapter(kccDateAdapter);
        kccDateAdapter.setData(TimeUtils.getInitMonthMapWithZero().getDate());
        // The first strip entry becomes the initial month, so the first request matches item 0.
        selectDate=TimeUtils.getInitMonthMapWithZero().getDate().get(0).getTime();
    }

    @Override
    protected void initData() {
        getList();
    }

    private void getList(){
        // yearMonth[0] is parsed as the year and yearMonth[1] as the month; a non-numeric part
        // makes parseInt throw.
        String[] yearMonth=selectDate.split("-");
        endDate=TimeUtils.getSupportEndDayofMonth(Integer.parseInt(yearMonth[0]),Integer.parseInt(yearMonth[1]));
        PostRequest request= OkGo.post(Api.STAFF_ANALYSIS_LIST_API);
        request.params("agent_code",getAgent_Code());
        // The range starts at day 01 of the selected month and ends at the endDate computed above.
        request.params("beg_date",selectDate+"-01");
        request.params("end_date",endDate);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtils.json(response.body());
                staffRecordModel=gson.fromJson(response.body(),StaffRecordModel.class);
                // The earlier rows go first, so an empty result leaves the list empty.
                staffAnalysisListAdapter.clearData();
                // With zero rows setData is skipped, so the list stays cleared.
                if(staffRecordModel.getRows().size()!=0){
                    staffAnalysisListAdapter.setData(staffRecordModel.getRows());
                }

            }
        });
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
        // The two lists are told apart by reference, since both adapters report to this one
        // method.
        if(recyclerView==rc_date){
            // The check mark moves before the month is read, and getList runs at once with the new
            // month.
            kccDateAdapter.setIsCheck(position);
            selectDate=kccDateAdapter.getItem(position).getTime();
            getList();
        }else if(recyclerView==rc_staff_analysis){
            bundle=new Bundle();
            bundle.putString("name",staffAnalysisListAdapter.getData().get(position).getYhxm());
            bundle.putString("phone",staffAnalysisListAdapter.getData().get(position).getYwy_tel());
            bundle.putString("datetxt",selectDate);
            // endDate was computed by the last getList, which every month tap runs first, so it
            // belongs to selectDate.
            bundle.putString("beg_date",selectDate+"-01");
            bundle.putString("end_date",endDate);
            startActivitySet(StaffOrderListActivity.class,bundle);
        }

    }
}
