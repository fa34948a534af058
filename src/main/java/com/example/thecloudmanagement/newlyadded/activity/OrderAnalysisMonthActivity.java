/*
 * Monthly analysis screen with a horizontal month picker, a block of summary figures and three
 * daily line charts. initView fills the picker and sets selectDate to its first entry before
 * initData runs. initData then fires four independent requests for that month: one for the summary
 * and one per chart. Each request captures the month it was sent for and drops its reply if the
 * selection has changed meanwhile. Chart replies go through getAxisXLables, which builds the point
 * and label lists into shared fields, finds the peak day for the caption, and then calls
 * initLineChart to draw. Tapping an eligible month updates selectDate and repeats all four
 * requests.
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
import com.example.thecloudmanagement.newlyadded.adapter.KccDateAdapter;
import com.example.thecloudmanagement.newlyadded.base.BaseAdapter;
import com.example.thecloudmanagement.newlyadded.base.MyActivity;
import com.example.thecloudmanagement.newlyadded.nmodel.ChartListModel;
import com.example.thecloudmanagement.newlyadded.nmodel.OrderAnalysisTopModel;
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
 * Registered with the date adapter so that taps on a month item reach onItemClick.
 */
public class OrderAnalysisMonthActivity extends MyActivity implements BaseAdapter.OnItemClickListener {
    @BindView(R.id.rc_date)
    RecyclerView rc_date;
    @BindView(R.id.tv_all_amount)
    TextView tv_all_amount;
    @BindView(R.id.tv_jsy)
    TextView tv_jsy;
    @BindView(R.id.tv_jqn)
    TextView tv_jqn;
    @BindView(R.id.tv_sk_count)
    TextView tv_sk_count;
    @BindView(R.id.tv_cj_count)
    TextView tv_cj_count;
    @BindView(R.id.tv_xz_count)
    TextView tv_xz_count;
    @BindView(R.id.lcv_cashier)
    LineChartView lcv_cashier;
    @BindView(R.id.lcv_order)
    LineChartView lcv_order;
    @BindView(R.id.lcv_customer)
    LineChartView lcv_customer;
    @BindView(R.id.tv_max_skbs)
    TextView tv_max_skbs;
    @BindView(R.id.tv_skbs_num)
    TextView tv_skbs_num;
    @BindView(R.id.tv_max_cjdd)
    TextView tv_max_cjdd;
    @BindView(R.id.tv_cjdd_num)
    TextView tv_cjdd_num;
    @BindView(R.id.tv_max_xzkh)
    TextView tv_max_xzkh;
    @BindView(R.id.tv_xzkh_num)
    TextView tv_xzkh_num;
    /**
     * Rebuilt by getAxisXLables and read by initLineChart right after, so all three charts share
     * them; they must be filled immediately before each draw.
     */
    List<PointValue> mPointValues = new ArrayList<>();
    List<AxisValue> mAxisXValues = new ArrayList<>();

    /**
     * Sent as cur_month, and with "-01" appended as cur_date, in every request; also the key for
     * discarding stale replies.
     */
    String selectDate = "";

    KccDateAdapter kccDateAdapter;
    OrderAnalysisTopModel orderAnalysisTopModel;
    ChartListModel chartListModel;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_analysis_month;
    }

    @Override
    protected void initView() {
        kccDateAdapter = new KccDateAdapter(getActivity());


        // The third argument reverses the layout, so the list fills starting from the right-hand
        // end.
        rc_date.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, true));

        kccDateAdapter.setOnItemClickListener(this);
        rc_date.setAdapter(kccDateAdapter);
        kccDateAdapter.setData(TimeUtils.getInitMonthMapWithZero().getDate());
        // The first picker entry is the default month, and it must be set before initData sends
        // the first round of requests.
        selectDate = TimeUtils.getInitMonthMapWithZero().getDate().get(0).getTime();


    }

    @Override
    protected void initData() {
        // The four replies can arrive in any order; each callback writes only its own views, so
        // the order does not matter.
        getValue();
        getChart_SK();
        getChart_CJDD();
        getChart_XZKH();

    }

    /**
     * Plots one x position per row, labelled with that row's getDd value, and tracks m as the
     * index of the largest value. Example: values 5, 9, 9, 3 give m = 1, because the strict
     * comparison keeps the earliest of tied maxima. Callers pass only non-empty rows; row m is
     * read after the loop, so an empty list would fail there.
     */
    private void getAxisXLables(ChartListModel model, LineChartView chartView) {
        mPointValues = new ArrayList<>();
        mAxisXValues = new ArrayList<>();
        int m = 0;
        for (int i = 0; i < model.getRows().size(); i++) {

            mAxisXValues.add(new AxisValue(i).setLabel(model.getRows().get(i).getDd()));
            // The series is chosen by comparing the chart reference with the bound views: the
            // cashier chart plots getCol_amount.
            if (chartView == lcv_cashier) {
                mPointValues.add(new PointValue(i, model.getRows().get(i).getCol_amount()));
                if (model.getRows().get(i).getCol_amount() > model.getRows().get(m).getCol_amount()) {
                    m = i;
                }
            }

            if (chartView == lcv_order) {
                mPointValues.add(new PointValue(i, model.getRows().get(i).getCybs()));
                if (model.getRows().get(i).getCybs() > model.getRows().get(m).getCybs()) {
                    m = i;
                }
            }

            // The customer chart also plots and compares getCybs, exactly as the order chart does.
            if (chartView == lcv_customer) {
                mPointValues.add(new PointValue(i, model.getRows().get(i).getCybs()));
                if (model.getRows().get(i).getCybs() > model.getRows().get(m).getCybs()) {
                    m = i;
                }
            }

        }
        // The caption shows the peak day's label and its value; the amount goes through DF2, while
        // counts are shown as plain numbers.
        if (chartView == lcv_cashier) {
            tv_max_skbs.setText("最高:" + model.getRows().get(m).getDd() + "日");
            tv_skbs_num.setText("" + CharToolsUtil.DF2(model.getRows().get(m).getCol_amount()));
        }
        if (chartView == lcv_order) {
            tv_max_cjdd.setText("最高:" + model.getRows().get(m).getDd() + "日");
            tv_cjdd_num.setText(model.getRows().get(m).getCybs() + "");
        }
        if (chartView == lcv_customer) {
            tv_max_xzkh.setText("最高:" + model.getRows().get(m).getDd() + "日");
            tv_xzkh_num.setText(model.getRows().get(m).getCybs() + "");
        }

        initLineChart(chartView);//初始化
    }

    /**
     * Draws one smoothed, filled line from the shared lists; values show only when a point is
     * selected, since setHasLabels is false.
     */
    private void initLineChart(LineChartView chartView) {
        Line line = new Line(mPointValues).setColor(Color.parseColor("#03A99B"));  //折线的颜色
        List<Line> lines = new ArrayList<>();
        line.setShape(ValueShape.CIRCLE);//折线图上每个数据点的形状  这里是圆形 （有三种 ：ValueShape.SQUARE  ValueShape.CIRCLE  ValueShape.DIAMOND）
        line.setCubic(true);//曲线是否平滑，即是曲线还是折线
        line.setFilled(true);//是否填充曲线的面积
        line.setStrokeWidth(1);
        line.setHasLabels(false);//曲线的数据坐标是否加括号备注
        line.setHasLabelsOnlyForSelected(true);//点击数据坐标提示数据（设置了这个line.setHasLabels(true);就无效）
        line.setHasLines(true);  //是否用折线显示数据
        line.setHasPoints(true);//是否显示圆点
        lines.add(line);
        LineChartData data = new LineChartData();
        data.setLines(lines);

        //坐标轴
        Axis axisX = new Axis(); //X轴
        axisX.setHasTiltedLabels(false);  //X坐标轴字体是斜的显示还是直的，true是斜的显示
        axisX.setTextColor(Color.GRAY);  //设置字体颜色
        axisX.setTextSize(10);//设置字体大小
        axisX.setMaxLabelChars(1); //X轴标签的字符数
        axisX.setValues(mAxisXValues);  //填充X轴的坐标名称
        data.setAxisXBottom(axisX); //x 轴在底部
        axisX.setHasLines(true); //x 轴分割线

        Axis axisY = new Axis();  //Y轴
        axisY.setName("");//y轴标注
        axisY.setTextSize(10);//设置字体大小
        axisY.setHasLines(true);

        data.setAxisYLeft(axisY);
        // Horizontal zoom up to 4x, with horizontal container scrolling so the chart can take
        // horizontal drags inside a scrolling parent.
        chartView.setInteractive(true);
        chartView.setZoomType(ZoomType.HORIZONTAL);//设置缩放方向
        chartView.setMaxZoom(4);//最大方法比例
        chartView.setContainerScrollEnabled(true, ContainerScrollType.HORIZONTAL);
        chartView.setLineChartData(data);
        // Restores visibility, because clearChart may have hidden this chart for an earlier month
        // with no data.
        chartView.setVisibility(View.VISIBLE);

        //初始只显示X轴 0~10 的范围
        Viewport v2 = new Viewport(chartView.getMaximumViewport());
        v2.left = 0;
        v2.right = 10;
        chartView.setCurrentViewport(v2);

    }

    /**
     * INVISIBLE rather than GONE keeps the chart's space, so the layout does not jump when data
     * comes back.
     */
    private void clearChart(LineChartView chartView, TextView maxView, TextView numView) {
        chartView.setVisibility(View.INVISIBLE);
        maxView.setText("");
        numView.setText("");
    }

    private void getValue() {
        // Captures the month at send time. Example: tap month A, then month B; if A's reply lands
        // after that, "A" no longer equals selectDate and the reply is ignored. If the user
        // returns to A before that reply arrives, it is accepted, because only the month strings
        // are compared.
        final String requestDate = selectDate;
        OkGo.<String>post(Api.ORDER_ANALYSIS_MONTH_API)
                .params("agent_code", getAgent_Code())
                .params("cur_date", selectDate + "-01")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        LogUtils.json(response.body());
                        if (!requestDate.equals(selectDate)) {
                            return;
                        }
                        orderAnalysisTopModel = gson.fromJson(response.body(), OrderAnalysisTopModel.class);
                        // Only the first row is used. An empty response clears the figures.
                        if (orderAnalysisTopModel.getRows().size() > 0) {
                            tv_all_amount.setText(CharToolsUtil.DF(orderAnalysisTopModel.getRows().get(0).getByskje()));
                            tv_jsy.setText(CharToolsUtil.DF(orderAnalysisTopModel.getRows().get(0).getSyzzl()) + "%");
                            tv_jqn.setText(CharToolsUtil.DF(orderAnalysisTopModel.getRows().get(0).getTqzzl()) + "%");
                            tv_sk_count.setText(orderAnalysisTopModel.getRows().get(0).getByskbs());
                            tv_cj_count.setText(orderAnalysisTopModel.getRows().get(0).getBycjbs());
                            tv_xz_count.setText(orderAnalysisTopModel.getRows().get(0).getByxzkhs());
                        } else {
                            tv_all_amount.setText("");
                            tv_jsy.setText("");
                            tv_jqn.setText("");
                            tv_sk_count.setText("");
                            tv_cj_count.setText("");
                            tv_xz_count.setText("");
                        }

                    }
                });
    }

    private void getChart_SK() {
        final String requestDate = selectDate;
        OkGo.<String>post(Api.MONTH_CHART_SKBS_API)
                .params("agent_code", getAgent_Code())
                .params("cur_date", selectDate + "-01")
                .params("cur_month", selectDate)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        LogUtils.json(response.body());
                        if (!requestDate.equals(selectDate)) {
                            return;
                        }
                        // The shared field is overwritten by each chart callback, but it is used
                        // right away within that same callback.
                        chartListModel = gson.fromJson(response.body(), ChartListModel.class);
                        // An empty row list clears the chart and its maximum labels.
                        if (chartListModel.getRows().size() != 0) {
                            getAxisXLables(chartListModel, lcv_cashier);
                        } else {
                            clearChart(lcv_cashier, tv_max_skbs, tv_skbs_num);
                        }

                    }
                });
    }

    private void getChart_CJDD() {
        final String requestDate = selectDate;
        OkGo.<String>post(Api.MONTH_CHART_CJDD_API)
                .params("agent_code", getAgent_Code())
                .params("cur_date", selectDate + "-01")
                .params("cur_month", selectDate)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        LogUtils.json(response.body());
                        if (!requestDate.equals(selectDate)) {
                            return;
                        }
                        chartListModel = gson.fromJson(response.body(), ChartListModel.class);
                        if (chartListModel.getRows().size() != 0) {
                            getAxisXLables(chartListModel, lcv_order);
                        } else {
                            clearChart(lcv_order, tv_max_cjdd, tv_cjdd_num);
                        }

                    }
                });
    }

    private void getChart_XZKH() {
        final String requestDate = selectDate;
        OkGo.<String>post(Api.MONTH_CHART_XZKH_API)
                .params("agent_code", getAgent_Code())
                .params("cur_date", selectDate + "-01")
                .params("cur_month", selectDate)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        LogUtils.json(response.body());
                        if (!requestDate.equals(selectDate)) {
                            return;
                        }
                        chartListModel = gson.fromJson(response.body(), ChartListModel.class);
                        if (chartListModel.getRows().size() != 0) {
                            getAxisXLables(chartListModel, lcv_customer);
                        } else {
                            clearChart(lcv_customer, tv_max_xzkh, tv_xzkh_num);
                        }

                    }
                });
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
        // Only items whose getIsHide() returns true react; for other items the selection and all
        // data stay unchanged.
        if (kccDateAdapter.getItem(position).getIsHide()) {
            kccDateAdapter.setIsCheck(position);
            // selectDate must change before the four requests run, because each one reads it both
            // for its parameters and for its staleness check.
            selectDate = kccDateAdapter.getItem(position).getTime();
            getValue();
            getChart_SK();
            getChart_CJDD();
            getChart_XZKH();
        }
    }
}
