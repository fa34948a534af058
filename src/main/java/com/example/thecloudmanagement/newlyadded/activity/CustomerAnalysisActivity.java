/*
 * Shows where customers came from in one chosen month, as a pie chart of sources, a total and a
 * list of sources. initView fills a horizontal month strip and takes its first month as the
 * selection, and initData then requests that month's figures. Each response is parsed into
 * customerChartModel. When it has totals, it drives the header count, the pie built by
 * generateData and a new CustomerSourceAdapter. Tapping an enabled month stores its time in
 * selectDate and its label in dateTxt, then requests again.
 */
package com.example.thecloudmanagement.newlyadded.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.example.thecloudmanagement.R;
import com.example.thecloudmanagement.apiservice.Api;
import com.example.thecloudmanagement.newlyadded.adapter.CustomerSourceAdapter;
import com.example.thecloudmanagement.newlyadded.adapter.KccDateAdapter;
import com.example.thecloudmanagement.newlyadded.base.BaseAdapter;
import com.example.thecloudmanagement.newlyadded.base.MyActivity;
import com.example.thecloudmanagement.newlyadded.nmodel.CustomerChartModel;
import com.example.thecloudmanagement.utils.LogUtils;
import com.example.thecloudmanagement.utils.TimeUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.model.PieChartData;
import lecho.lib.hellocharts.model.SliceValue;
import lecho.lib.hellocharts.util.ChartUtils;
import lecho.lib.hellocharts.view.PieChartView;

/**
 * 客户来源分析
 */
public class CustomerAnalysisActivity extends MyActivity implements BaseAdapter.OnItemClickListener {

    @BindView(R.id.pcv_customer)
    PieChartView pcv_customer;
    @BindView(R.id.rc_customer_source)
    RecyclerView rc_customer_source;
    @BindView(R.id.rc_date)
    RecyclerView rc_date;
    @BindView(R.id.tv_allcount)
    TextView tv_allcount;

    CustomerChartModel customerChartModel;
    CustomerSourceAdapter customerSourceAdapter;
    KccDateAdapter kccDateAdapter;

    /**
     * Month of the current selection; "-01" is appended to it when it is sent as cur_date, and it
     * is also handed to each new CustomerSourceAdapter.
     */
    String selectDate = "";
    /**
     * Label built as datetxt + "年" + timetxt for the selected month and passed on to
     * CustomerSourceAdapter.
     */
    String dateTxt = "";
    @Override
    protected int getLayoutId() {
        return R.layout.activity_customer_analysis;
    }

    @Override
    protected void initView() {
        kccDateAdapter = new KccDateAdapter(getActivity());
        // The third argument turns on reverseLayout, so entry 0 sits at the end edge of the strip
        // and later entries extend toward the start.
        rc_date.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, true));
        kccDateAdapter.setOnItemClickListener(this);
        rc_date.setAdapter(kccDateAdapter);
        kccDateAdapter.setData(TimeUtils.getInitMonthMapWithZero().getDate());

        // The first entry of the month list is the starting selection, so the first request made
        // by initData uses it.
        selectDate = TimeUtils.getInitMonthMapWithZero().getDate().get(0).getTime();
        dateTxt = TimeUtils.getInitMonthMapWithZero().getDate().get(0).getDatetxt() + "年" +
                TimeUtils.getInitMonthMapWithZero().getDate().get(0).getTimetxt();

    }

    @Override
    protected void initData() {
        getValue();
    }

    /**
     * 调整一个是饼状图
     */

    PieChartData data;
    /**
     * Reads totals entry 0 for the center text, so it must only be called after the caller has
     * checked that totals is not empty.
     */
    private void generateData(CustomerChartModel customerChartModel) {
        //数据
        List<SliceValue> values = new ArrayList<SliceValue>();
        for (int i = 0; i < customerChartModel.getRows().size(); i++) {
            // One slice per row, sized by its cjbs value; Color.parseColor throws
            // IllegalArgumentException on a src_color it cannot read, which stops the chart from
            // being built.
            SliceValue sliceValue = new SliceValue(customerChartModel.getRows().get(i).getCjbs(), Color.parseColor(customerChartModel.getRows().get(i).getSrc_color()));
            values.add(sliceValue);
        }

        data = new PieChartData(values);
        data.setHasLabels(true);
        // Labels show only for a tapped slice; value selection is turned on at the end of this
        // method so that taps can select one.
        data.setHasLabelsOnlyForSelected(true);
        data.setHasLabelsOutside(false);
        data.setHasCenterCircle(true);

        data.setCenterText1("客户上涨");
        data.setCenterText1FontSize(ChartUtils.px2sp(getResources().getDisplayMetrics().scaledDensity, 30));
        // The second center line is the zzs value of totals entry 0; appending "" turns the number
        // into text.
        data.setCenterText2(customerChartModel.getTotals().get(0).getZzs() + "");
        data.setCenterText1Color(Color.parseColor("#999999"));//中间text1 的字体颜色
        data.setCenterText2FontSize(ChartUtils.px2sp(getResources().getDisplayMetrics().scaledDensity, 50));
        data.setCenterText2Color(Color.parseColor("#03A99B"));
        pcv_customer.setPieChartData(data);
        pcv_customer.setValueSelectionEnabled(true);
    }


    private void getValue() {
        OkGo.<String>post(Api.CUSTOMER_ANALYSIS_API)
                .params("agent_code", getAgent_Code())
                .params("cur_date", selectDate + "-01")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        LogUtils.json(response.body());
                        // There is no error callback here, so only a successful response changes
                        // what is on screen.
                        customerChartModel = gson.fromJson(response.body(),CustomerChartModel.class);
                        // A month without rows still has its totals, so its empty chart, zero count
                        // and empty list replace the previous month's.
                        if (customerChartModel.getTotals().size()!=0){
                            //顶部统计
                            tv_allcount.setText(customerChartModel.getTotals().get(0).getBycjbs()+"");

                            //赋值饼状图
                            generateData(customerChartModel);
                            // A new adapter is built on every response and given bycjbs, the month
                            // and its label, so the list always matches the month that was just
                            // loaded.
                            customerSourceAdapter = new CustomerSourceAdapter(CustomerAnalysisActivity.this,customerChartModel.getTotals().get(0).getBycjbs(),selectDate,dateTxt);
                            rc_customer_source.setLayoutManager(new LinearLayoutManager(CustomerAnalysisActivity.this));
                            // This guard stops each reload from stacking one more divider under
                            // the rows.
                            if (rc_customer_source.getItemDecorationCount() == 0) {
                                rc_customer_source.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
                            }
                            rc_customer_source.setAdapter(customerSourceAdapter);
                            customerSourceAdapter.setData(customerChartModel.getRows());
                        }
                    }
                });
    }

    /**
     * rc_date  点击事件
     * @param recyclerView
     * @param itemView
     * @param position
     */
    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
        // Only entries whose isHide flag is true react; tapping any other entry changes nothing.
        if (kccDateAdapter.getItem(position).getIsHide()) {
            kccDateAdapter.setIsCheck(position);
            selectDate = kccDateAdapter.getItem(position).getTime();
            // The label is read at the same index from TimeUtils' month list, the same list that
            // was given to the adapter in initView.
            dateTxt = TimeUtils.getInitMonthMapWithZero().getDate().get(position).getDatetxt() + "年" +
                    TimeUtils.getInitMonthMapWithZero().getDate().get(position).getTimetxt();
            getValue();
        }
    }
}
