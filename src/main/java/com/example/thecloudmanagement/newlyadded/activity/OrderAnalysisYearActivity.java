/*
 * Shows a year's order analysis: a horizontal list of years, four summary figures and three line
 * charts, each chart paired with a "highest" month label and its value. On start, initView fills
 * the year list, sets the first year as selectDate and draws the three charts empty; initData then
 * sends four POST requests, one for the summary and one per chart, each keyed by agent code and
 * selectDate. Tapping a year resets selectDate and sends the same four requests again. Each
 * callback drops its response if selectDate has changed since the request was sent, and the chart
 * callbacks share the mPointValues and mAxisXValues lists that getAxisXLables fills and
 * initLineChart reads.
 */
package com.example.thecloudmanagement.newlyadded.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.example.thecloudmanagement.R;
import com.example.thecloudmanagement.apiservice.Api;
import com.example.thecloudmanagement.newlyadded.adapter.KccYearAdapter;
import com.example.thecloudmanagement.newlyadded.base.BaseAdapter;
import com.example.thecloudmanagement.newlyadded.base.MyActivity;
import com.example.thecloudmanagement.newlyadded.nmodel.ChartListModel;
import com.example.thecloudmanagement.newlyadded.nmodel.YearAnalysisModel;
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
 * 订单分析：年
 */
public class OrderAnalysisYearActivity extends MyActivity implements BaseAdapter.OnItemClickListener {

    @BindView(R.id.lcv_cashier)
    LineChartView lcv_cashier;//收款笔数曲线
    @BindView(R.id.lcv_order)
    LineChartView lcv_order;//成交订单曲线
    @BindView(R.id.lcv_customer)
    LineChartView lcv_customer;//新增客户曲线

    @BindView(R.id.tv_all_amount)
    TextView tv_all_amount;//总金额
    @BindView(R.id.tv_skbs)
    TextView tv_skbs;//收款笔数占比
    @BindView(R.id.tv_cjdd)
    TextView tv_cjdd;//成交订单占比
    @BindView(R.id.tv_xzkh)
    TextView tv_xzkh;//新增客户占比

    @BindView(R.id.tv_max_skbs)
    TextView tv_max_skbs;//收款笔数：说明
    @BindView(R.id.tv_skbs_num)
    TextView tv_skbs_num;//收款笔数：数字
    @BindView(R.id.tv_max_cjdd)
    TextView tv_max_cjdd;//成交订单：说明
    @BindView(R.id.tv_cjdd_num)
    TextView tv_cjdd_num;//成交订单：数字
    @BindView(R.id.tv_max_xzkh)
    TextView tv_max_xzkh;//新增客户：说明
    @BindView(R.id.tv_xzkh_num)
    TextView tv_xzkh_num;//新增客户：数字

    @BindView(R.id.rc_date)
    RecyclerView rc_date;//年份选择

    /**
     * Points and x-axis labels for the chart being built. getAxisXLables and clearChart replace
     * them, and initLineChart reads whatever they hold at that moment, so they must be set before
     * it runs.
     */
    List<PointValue> mPointValues = new ArrayList<>();
    List<AxisValue> mAxisXValues = new ArrayList<>();
    /**
     * Last parsed summary and chart responses; chartListModel is overwritten by whichever of the
     * three chart callbacks arrives last.
     */
    YearAnalysisModel yearAnalysisModel;
    ChartListModel chartListModel;
    KccYearAdapter kccYearAdapter;
    /**
     * Always a year followed by "-01-01". It is sent as cur_date and compared in every callback to
     * discard responses for a year that is no longer selected.
     */
    String selectDate="";//选中的年份

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_analysis_year;
    }

    @Override
    protected void initView() {
        kccYearAdapter = new KccYearAdapter(getActivity());
        // Horizontal with reverseLayout true, so item 0 is placed at the starting end and later
        // years extend away from it.
        rc_date.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, true));
        kccYearAdapter.setOnItemClickListener(this);
        rc_date.setAdapter(kccYearAdapter);
        kccYearAdapter.setData(TimeUtils.getYears());

        // Defaults to item 0 of the year list; getYears is called a second time here, so it must
        // return the same order as the list given to the adapter.
        selectDate=TimeUtils.getYears().get(0)+"-01-01";
        // Draws each chart from the still-empty shared lists so axes and touch settings are in
        // place before any data arrives.
        initLineChart(lcv_cashier);
        initLineChart(lcv_order);
        initLineChart(lcv_customer);
    }

    @Override
    protected void initData() {
        // The four requests run independently and may complete in any order; each callback updates
        // only its own views.
        getValue();
        //收款笔数折线图
        getskbs();
        //成交订单折线图
        getcjdd();
        //新增客户折线图
        getxzkh();
    }

    /**
     * Turns the rows into one point and one x label per row, finds the row with the largest value
     * for this chart, writes its month and value to the chart's two text views, then redraws the
     * chart. The chart is matched by reference against the three fields, so any other view gets
     * labels but no points. Rows must be non-empty, because row max, which starts at 0, is read
     * after the loop.
     */
    private void getAxisXLables(ChartListModel chartListModel,LineChartView lineChartView) {
        int max=0;
        mPointValues = new ArrayList<>();
        mAxisXValues = new ArrayList<>();
        // Example: values 3, 8, 8, 5 leave max = 1, because only a strictly greater value moves
        // it, so ties keep the earliest row.
        for (int i = 0; i < chartListModel.getRows().size(); i++) {
            mAxisXValues.add(new AxisValue(i).setLabel(chartListModel.getRows().get(i).getS_month()));
            if(lineChartView==lcv_cashier) {
                mPointValues.add(new PointValue(i, chartListModel.getRows().get(i).getCol_amount()));
                if(chartListModel.getRows().get(i).getCol_amount()>chartListModel.getRows().get(max).getCol_amount()){
                    max=i;
                }
            }
            if(lineChartView==lcv_order){
                mPointValues.add(new PointValue(i, chartListModel.getRows().get(i).getCybs()));
                if(chartListModel.getRows().get(i).getCybs()>chartListModel.getRows().get(max).getCybs()){
                    max=i;
                }
            }
            if(lineChartView==lcv_customer){
                mPointValues.add(new PointValue(i, chartListModel.getRows().get(i).getXzkhs()));
                if(chartListModel.getRows().get(i).getXzkhs()>chartListModel.getRows().get(max).getXzkhs()){
                    max=i;
                }
            }
        }
        if(lineChartView==lcv_cashier){
            // If the top row's s_month is 6, the label reads "最高:6月".
            tv_max_skbs.setText("最高:"+chartListModel.getRows().get(max).getS_month()+"月");
            tv_skbs_num.setText(""+CharToolsUtil.DF2(chartListModel.getRows().get(max).getCol_amount()));
        }
        if(lineChartView==lcv_order){
            tv_max_cjdd.setText("最高:"+chartListModel.getRows().get(max).getS_month()+"月");
            tv_cjdd_num.setText(chartListModel.getRows().get(max).getCybs()+"");
        }
        if(lineChartView==lcv_customer){
            tv_max_xzkh.setText("最高:"+chartListModel.getRows().get(max).getS_month()+"月");
            tv_xzkh_num.setText(chartListModel.getRows().get(max).getXzkhs()+"");
        }
        // Runs last because it builds the Line from the lists just filled.
        initLineChart(lineChartView);
    }

    /**
     * Path for an empty response: fresh empty lists, blank texts and a redraw, so the chart shows
     * none of an earlier year's points.
     */
    private void clearChart(LineChartView lineChartView, TextView maxView, TextView numView) {
        mPointValues = new ArrayList<>();
        mAxisXValues = new ArrayList<>();
        maxView.setText("");
        numView.setText("");
        initLineChart(lineChartView);
    }

    /**
     * 获取占比
     */
    private void getValue() {
        // Snapshot of the year this request is for; the callback compares it with the current
        // selectDate.
        final String date = selectDate;
        OkGo.<String>post(Api.YEAR_ANALYSIS_API)
                .params("agent_code", getAgent_Code())
                .params("cur_date", selectDate)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        LogUtils.json(response.body());
                        // A later year tap has changed selectDate, so this result is outdated and
                        // must not overwrite the newer one.
                        if (!date.equals(selectDate)) return;
                        yearAnalysisModel = gson.fromJson(response.body(), YearAnalysisModel.class);
                        // With empty rows, the four text views are cleared so no earlier year's
                        // values remain.
                        if (yearAnalysisModel.getRows().size() > 0) {
                            // Only row 0 is used; a percent sign is appended to each of the three
                            // ratios.
                            tv_all_amount.setText(CharToolsUtil.DF(yearAnalysisModel.getRows().get(0).getByskje()));
                            tv_skbs.setText(CharToolsUtil.DF(yearAnalysisModel.getRows().get(0).getByskbs())+"%");
                            tv_cjdd.setText(CharToolsUtil.DF(yearAnalysisModel.getRows().get(0).getBycjbs())+"%");
                            tv_xzkh.setText(CharToolsUtil.DF(yearAnalysisModel.getRows().get(0).getByxzkhs())+"%");
                        } else {
                            tv_all_amount.setText("");
                            tv_skbs.setText("");
                            tv_cjdd.setText("");
                            tv_xzkh.setText("");
                        }
                    }
                });
    }

    /**
     * 初始化图表
     */
    private void initLineChart(LineChartView lineChartView) {
        // Builds a single series from mPointValues as it stands now, so callers must set that
        // field first.
        Line line = new Line(mPointValues).setColor(Color.parseColor("#03A99B"));  //折线的颜色
        List<Line> lines = new ArrayList<>();
        line.setShape(ValueShape.CIRCLE);//折线图上每个数据点的形状  这里是圆形
        line.setCubic(true);//曲线是否平滑
        line.setFilled(true);//是否填充曲线的面积
        line.setStrokeWidth(1);//线条的宽度
        line.setHasLabels(false);//曲线的数据坐标是否加上备注
        line.setHasLabelsOnlyForSelected(true);//点击数据坐标提示数据
        line.setHasLines(true);  //是否用直线显示。如果为false 则没有曲线只有点显示
        line.setHasPoints(true);//是否显示圆点
        lines.add(line);
        //设置图表数据
        LineChartData data = new LineChartData();
        data.setLines(lines);
        //坐标轴
        //X轴
        Axis axisX = new Axis(); //X轴
        axisX.setHasTiltedLabels(false);  //X轴下面坐标轴字体是斜的显示还是直的，true是斜的显示
        axisX.setTextColor(Color.GRAY);  //设置字体颜色
        axisX.setTextSize(10);//设置字体大小
        axisX.setMaxLabelChars(1); //每分值之间最多显示的字符数量
        // Label i sits at x = i, matching the PointValue(i, ...) entries from getAxisXLables.
        axisX.setValues(mAxisXValues);  //填充X轴的坐标名称
        data.setAxisXBottom(axisX); //x 轴在底部
        axisX.setHasLines(true); //x 轴分割线
        Axis axisY = new Axis();  //Y轴
        axisY.setName("");//y轴标注
        axisY.setTextSize(10);//设置字体大小
        axisY.setHasLines(true); //y 轴分割线
        data.setAxisYLeft(axisY);  //Y轴设置在左边
        //设置行为属性，支持缩放、滑动以及平移
        lineChartView.setInteractive(true);
        lineChartView.setZoomType(ZoomType.HORIZONTAL);
        lineChartView.setMaxZoom((float) 4);//最大放大比例
        lineChartView.setContainerScrollEnabled(true, ContainerScrollType.HORIZONTAL);
        // The data is set before the viewport is read, since the maximum viewport is derived from
        // the data just given.
        lineChartView.setLineChartData(data);
        lineChartView.setVisibility(View.VISIBLE);
        //固定X轴可见范围
        Viewport v = new Viewport(lineChartView.getMaximumViewport());
        v.left = 0;
        v.right = 10;
        lineChartView.setCurrentViewport(v);
    }

    /**
     * 收款笔数
     */
    private void getskbs() {
        // Same staleness check as getValue; the three chart requests differ only in endpoint,
        // target chart and text views.
        final String date = selectDate;
        OkGo.<String>post(Api.YEAR_CHART_SKBS_API)
                .params("agent_code", getAgent_Code())
                .params("cur_date",selectDate)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        LogUtils.json(response.body());
                        if (!date.equals(selectDate)) return;
                        chartListModel = gson.fromJson(response.body(), ChartListModel.class);
                        // Empty rows clear the chart and its texts instead; this also keeps
                        // getAxisXLables from reading row 0 of an empty list.
                        if (chartListModel.getRows().size() > 0) {
                            getAxisXLables(chartListModel,lcv_cashier);
                        } else {
                            clearChart(lcv_cashier, tv_max_skbs, tv_skbs_num);
                        }
                    }
                });
    }

    /**
     * 成交订单
     */
    private void getcjdd() {
        final String date = selectDate;
        OkGo.<String>post(Api.YEAR_CHART_CJDD_API)
                .params("agent_code", getAgent_Code())
                .params("cur_date",selectDate)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        LogUtils.json(response.body());
                        if (!date.equals(selectDate)) return;
                        chartListModel = gson.fromJson(response.body(), ChartListModel.class);
                        if (chartListModel.getRows().size() > 0) {
                            getAxisXLables(chartListModel,lcv_order);
                        } else {
                            clearChart(lcv_order, tv_max_cjdd, tv_cjdd_num);
                        }
                    }
                });
    }

    /**
     * 新增客户
     */
    private void getxzkh() {
        final String date = selectDate;
        OkGo.<String>post(Api.YEAR_CHART_XZKH_API)
                .params("agent_code", getAgent_Code())
                .params("cur_date",selectDate)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        LogUtils.json(response.body());
                        if (!date.equals(selectDate)) return;
                        chartListModel = gson.fromJson(response.body(), ChartListModel.class);
                        if (chartListModel.getRows().size() > 0) {
                            getAxisXLables(chartListModel,lcv_customer);
                        } else {
                            clearChart(lcv_customer, tv_max_xzkh, tv_xzkh_num);
                        }
                    }
                });
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
        kccYearAdapter.setIsCheck(position);
        // selectDate changes before the new requests, so callbacks still pending for the previous
        // year see the mismatch and discard their results.
        selectDate=kccYearAdapter.getItem(position)+"-01-01";
        // Refetches the summary and all three charts for the new year, in the same order as
        // initData.
        getValue();
        getskbs();
        getcjdd();
        getxzkh();
    }
}
