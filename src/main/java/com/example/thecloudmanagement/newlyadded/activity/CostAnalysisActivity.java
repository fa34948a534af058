/*
 * Shows a profit analysis for one month, picked from a horizontal strip of months. The chosen
 * month is kept in selectDate, and the chart and totals are requested for it. The chart reply
 * becomes point values and X labels, the highest and lowest rows are shown as text, and the line
 * chart is drawn with horizontal zoom and scroll. Each callback drops its reply if another month
 * was selected in the meantime. Tapping the totals row opens the profitable-customer list, but
 * only once totals with at least one row have arrived.
 */
package com.example.thecloudmanagement.newlyadded.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.thecloudmanagement.R;
import com.example.thecloudmanagement.apiservice.Api;
import com.example.thecloudmanagement.newlyadded.adapter.KccDateAdapter;
import com.example.thecloudmanagement.newlyadded.base.BaseAdapter;
import com.example.thecloudmanagement.newlyadded.base.MyActivity;
import com.example.thecloudmanagement.newlyadded.nmodel.ChengbenChartModel;
import com.example.thecloudmanagement.newlyadded.nmodel.ChengbenTopModel;
import com.example.thecloudmanagement.utils.CharToolsUtil;
import com.example.thecloudmanagement.utils.LogUtils;
import com.example.thecloudmanagement.utils.TimeUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.gesture.ContainerScrollType;
import lecho.lib.hellocharts.gesture.ZoomType;
import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.ValueShape;
import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.view.LineChartView;

/**
 * 成本分析 界面
 */
public class CostAnalysisActivity extends MyActivity implements BaseAdapter.OnItemClickListener {
    /**
     * selectDate is the month string sent as cur_month, and with "-01" appended as cur_date.
     * selctDateTxt is its display label, and dateTxt is the year text followed by "年" and that
     * label.
     */
    String selectDate = "";
    String selctDateTxt = "";
    String dateTxt = "";

    /**
     * lecho 折线图
     */
    private List<PointValue> mPointValues = new ArrayList<PointValue>();
    /**
     * Both lists are replaced on every chart load by getAxisXLables, and initLineChart reads them,
     * so they must be filled first.
     */
    private List<AxisValue> mAxisXValues = new ArrayList<AxisValue>();

    @BindView(R.id.rc_date)
    RecyclerView rc_date;
    @BindView(R.id.lcv_cost)
    LineChartView lcv_cost;

    @BindView(R.id.tv_all_money)
    TextView tv_all_money;
    @BindView(R.id.tv_all_money2)
    TextView tv_all_money2;
    @BindView(R.id.tv_cjbs_count)
    TextView tv_cjbs_count;
    @BindView(R.id.tv_maxdate)
    TextView tv_maxdate;
    @BindView(R.id.tv_maxmoney)
    TextView tv_maxmoney;
    @BindView(R.id.tv_mindate)
    TextView tv_mindate;
    @BindView(R.id.tv_minmoney)
    TextView tv_minmoney;
    @BindView(R.id.tv_yingli_month)
    TextView tv_yingli_month;

    KccDateAdapter kccDateAdapter;
    /**
     * topModel stays null until the first totals reply arrives, and onClick checks it before using
     * it.
     */
    ChengbenTopModel topModel;
    ChengbenChartModel chengbenChartModel;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cost_analysis;
    }

    @Override
    protected void initView() {
        kccDateAdapter = new KccDateAdapter(getActivity());
        // With a horizontal layout and reverseLayout set to true, item 0 sits at the right-hand
        // end of the strip.
        rc_date.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, true));
        kccDateAdapter.setOnItemClickListener(this);
        rc_date.setAdapter(kccDateAdapter);
        kccDateAdapter.setData(TimeUtils.getInitMonthMapWithZero().getDate());
        // The starting month comes from item 0 of the same list given to the adapter, so the first
        // requests match that item.
        selectDate = TimeUtils.getInitMonthMapWithZero().getDate().get(0).getTime();
        selctDateTxt = TimeUtils.getInitMonthMapWithZero().getDate().get(0).getTimetxt();
        dateTxt = TimeUtils.getInitMonthMapWithZero().getDate().get(0).getDatetxt()
                +"年"+TimeUtils.getInitMonthMapWithZero().getDate().get(0).getTimetxt();
        tv_yingli_month.setText(selctDateTxt+"盈利客户");
    }

    @Override
    protected void initData() {
        getChart_SK();
        getTop();
    }

    @OnClick({R.id.rl_chengbenlist})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_chengbenlist:
                // Nothing opens until a totals reply with at least one row exists, because the
                // extras below read row 0.
                if (topModel == null || topModel.getRows().size() == 0) {
                    break;
                }
                bundle = new Bundle();
                // The target screen receives the first day of the selected month, in the same form
                // as cur_date.
                bundle.putString("date", selectDate+"-01");
                bundle.putString("money", CharToolsUtil.DF2(topModel.getRows().get(0).getProfits_amount()));
                bundle.putString("dateTxt", dateTxt);
                bundle.putString("count","盈利客户共计"+ topModel.getRows().get(0).getDds()+"个");
                startActivitySet(YingliCustomerActivity.class, bundle);
                break;
        }
    }

    /**
     * 成本分析 lecho 折线图
     */
    private void initLineChart() {
        Line line = new Line(mPointValues).setColor(Color.parseColor("#03A99B"));
        List<Line> lines = new ArrayList<Line>();
        line.setShape(ValueShape.CIRCLE);
        line.setCubic(true);
        line.setFilled(true);
        line.setStrokeWidth(1);
        line.setHasLabels(false);
        line.setHasLabelsOnlyForSelected(true);
        line.setHasLines(true);
        line.setHasPoints(true);
        lines.add(line);

        LineChartData data = new LineChartData();
        data.setLines(lines);

        //坐标轴
        Axis axisX = new Axis(); //X轴
        axisX.setHasTiltedLabels(false);
        axisX.setTextColor(Color.GRAY);
        axisX.setTextSize(10);//设置字体大小
        axisX.setMaxLabelChars(1); //X轴标签最多字符数
        axisX.setValues(mAxisXValues);  //填充X轴的坐标名称
        data.setAxisXBottom(axisX); //x 轴在底部
        axisX.setHasLines(true); //x 轴分割线

        // Y轴是根据数据的大小自动设置Y轴上限
        Axis axisY = new Axis();  //Y轴
        axisY.setName("");//y轴标注
        axisY.setTextSize(10);//设置字体大小
        axisY.setHasLines(true);

        data.setAxisYLeft(axisY);  //Y轴设置在左边


        //设置行为属性，支持缩放、滑动以及平移
        lcv_cost.setInteractive(true);
        lcv_cost.setZoomType(ZoomType.HORIZONTAL);
        lcv_cost.setMaxZoom((float) 4);//最大放大比例
        lcv_cost.setContainerScrollEnabled(true, ContainerScrollType.HORIZONTAL);
        // Visibility is restored here because an empty chart reply sets the chart to INVISIBLE.
        lcv_cost.setLineChartData(data);
        lcv_cost.setVisibility(View.VISIBLE);
        // 初始只显示X轴 0 到 10 的范围
        Viewport v = new Viewport(lcv_cost.getMaximumViewport());
        v.left = 0;
        v.right = 10;
        lcv_cost.setCurrentViewport(v);
    }

    /**
     * 获取X轴的标注
     */

    private void getAxisXLables(ChengbenChartModel chengbenChartModel, LineChartView lcv_cost) {

        // Fresh lists are built on each call so points from an earlier month do not pile up;
        // initLineChart wraps whichever list is current.
        mPointValues = new ArrayList<PointValue>();
        mAxisXValues = new ArrayList<AxisValue>();

        int max_index = 0;
        int min_index = 0;
        for (int i = 0; i < chengbenChartModel.getRows().size(); i++) {
            // Each point's X value is its row index, and the label under it is that row's day
            // text.
            mAxisXValues.add(new AxisValue(i).setLabel(chengbenChartModel.getRows().get(i).getDd()));
            mPointValues.add(new PointValue(i, chengbenChartModel.getRows().get(i).getProfits_amount()));
            //求最大值
            if (chengbenChartModel.getRows().get(i).getProfits_amount() > chengbenChartModel.getRows().get(max_index).getProfits_amount()) {
                max_index = i;
            }
            //求最小值
            if (chengbenChartModel.getRows().get(i).getProfits_amount() < chengbenChartModel.getRows().get(min_index).getProfits_amount()) {
                min_index = i;
            }
        }

        // The text joins the month label, the row's day and "日".
        tv_maxdate.setText("最高盈利:" + selctDateTxt+chengbenChartModel.getRows().get(max_index).getDd() + "日");
        tv_maxmoney.setText(CharToolsUtil.DF2(chengbenChartModel.getRows().get(max_index).getProfits_amount()));

        tv_mindate.setText("最低盈利:" + selctDateTxt+chengbenChartModel.getRows().get(min_index).getDd() + "日");
        tv_minmoney.setText(CharToolsUtil.DF2(chengbenChartModel.getRows().get(min_index).getProfits_amount()));


        initLineChart();
    }


    /**
     * 成本分析图表 读取
     */
    private void getChart_SK() {
        // The month is captured at request time, so the callback can tell whether the user has
        // picked another month since then.
        final String requestDate = selectDate;
        OkGo.<String>post(Api.CHENGBEN_ANALYSIS_API)
                .params("agent_code", getAgent_Code())
                .params("cur_date", selectDate+"-01")
                .params("cur_month", selectDate)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        LogUtils.json(response.body());
                        // If month A is requested and month B is tapped before A's reply arrives,
                        // selectDate is now B, and A's reply is ignored.
                        if (!requestDate.equals(selectDate)) {
                            return;
                        }
                        chengbenChartModel = gson.fromJson(response.body(), ChengbenChartModel.class);
                        // An empty row list hides the chart and clears the highest and lowest
                        // texts.
                        if (chengbenChartModel.getRows().size() != 0) {
                            getAxisXLables(chengbenChartModel, lcv_cost);
                        } else {
                            tv_maxdate.setText("");
                            tv_maxmoney.setText("");
                            tv_mindate.setText("");
                            tv_minmoney.setText("");
                            lcv_cost.setVisibility(View.INVISIBLE);
                        }
                    }
                });
    }



    /**
     * 成本分析  top 查询
     */
    private void getTop() {
        // The same month capture as in getChart_SK keeps a late totals reply from overwriting the
        // totals for a newer selection.
        final String requestDate = selectDate;
        OkGo.<String>post(Api.CHENGBEN_TOP_API)
                .params("agent_code", getAgent_Code())
                .params("cur_date", selectDate+"-01")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        LogUtils.json(response.body());
                        if (!requestDate.equals(selectDate)) {
                            return;
                        }
                        topModel = gson.fromJson(response.body(), ChengbenTopModel.class);
                        // An empty row list clears the totals and count.
                        if (topModel.getRows().size() != 0) {
                            tv_all_money.setText(CharToolsUtil.DF2(topModel.getRows().get(0).getProfits_amount()));
                            tv_all_money2.setText(CharToolsUtil.DF2(topModel.getRows().get(0).getProfits_amount()));
                            tv_cjbs_count.setText("盈利客户共计"+ topModel.getRows().get(0).getDds()+"个");
                        } else {
                            tv_all_money.setText("");
                            tv_all_money2.setText("");
                            tv_cjbs_count.setText("");
                        }
                    }
                });
    }


    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
        // Only months whose getIsHide() returns true respond to a tap; taps on any other item
        // change nothing.
        if (kccDateAdapter.getItem(position).getIsHide()){
            kccDateAdapter.setIsCheck(position);
            selectDate = kccDateAdapter.getItem(position).getTime();
            selctDateTxt = kccDateAdapter.getItem(position).getTimetxt();
            tv_yingli_month.setText(selctDateTxt+"盈利客户");

            // dateTxt is rebuilt from the TimeUtils list at the same position, the same source
            // that filled the adapter in initView.
            dateTxt = TimeUtils.getInitMonthMapWithZero().getDate().get(position).getDatetxt()
                    +"年"+TimeUtils.getInitMonthMapWithZero().getDate().get(position).getTimetxt();

            // Both requests run after selectDate has been updated, and each captures the new value
            // for its stale-reply check.
            getChart_SK();
            getTop();
        }
    }
}
