/*
 * Lets the user pick a date range for the home screen, either one of six preset periods or a
 * custom start and end date. It stores a label and both dates with RxSPTool under homeTop,
 * start_date and end_date, then closes. Preset buttons call save directly, while the start and end
 * texts open a date picker that writes into them. XiaoliangPhActivity reads start_date and
 * end_date back as its query range.
 */
package com.example.thecloudmanagement.newlyadded.activity;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.example.thecloudmanagement.R;
import com.example.thecloudmanagement.newlyadded.base.MyActivity;
import com.example.thecloudmanagement.utils.TimeUtils;
import com.vondear.rxtools.RxSPTool;

/**
 * 首页时间筛选：选一个常用时间段或自定义起止日期，写入 homeTop、start_date、end_date，
 * 首页和排行页面返回时重新读取
 */
public class SelectDateActivity extends MyActivity {

    /**
     * These hold the custom range as text, and tv_ok reads them back, so an empty text means that
     * end has not been picked yet.
     */
    TextView tv_start;
    TextView tv_end;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_date;
    }

    @Override
    protected void initView() {
        tv_start = findViewById(R.id.tv_start);
        tv_end = findViewById(R.id.tv_end);
        setOnClickListener(R.id.tv_today, R.id.tv_yesterday, R.id.tv_week, R.id.tv_month, R.id.tv_this_month,
                R.id.tv_this_year, R.id.tv_start, R.id.tv_end, R.id.tv_ok);
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View v) {
        String today = TimeUtils.getNowTime();
        switch (v.getId()) {
            case R.id.tv_today:
                save("今天", today, today);
                break;
            case R.id.tv_yesterday:
                save("昨天", TimeUtils.getDateAfter(-1), TimeUtils.getDateAfter(-1));
                break;
            case R.id.tv_week:
                save("近一周", TimeUtils.getDateAfter(-7), today);
                break;
            case R.id.tv_month:
                save("近一个月", TimeUtils.getDateAfter(-30), today);
                break;
            case R.id.tv_this_month:
                // Keeps the first eight characters and appends 01; for a yyyy-MM-dd string that is
                // the year, month and trailing dash, which gives the first day of the current
                // month.
                save("本月", today.substring(0, 8) + "01", today);
                break;
            case R.id.tv_this_year:
                // Same idea with five characters: the year and dash plus 01-01 gives the first day
                // of the current year.
                save("本年", today.substring(0, 5) + "01-01", today);
                break;
            case R.id.tv_start:
            case R.id.tv_end:
                pickDate((TextView) v);
                break;
            case R.id.tv_ok:
                String start = tv_start.getText().toString();
                String end = tv_end.getText().toString();
                if (start.equals("") || end.equals("")) {
                    Toast.makeText(this, "请选择开始和结束日期", Toast.LENGTH_SHORT).show();
                } else if (start.compareTo(end) > 0) {
                    Toast.makeText(this, "开始日期不能晚于结束日期", Toast.LENGTH_SHORT).show();
                } else {
                    save(start + "至" + end, start, end);
                }
                break;
            default:
                break;
        }
    }

    // 日期选择，选中后写到所点的文本上
    private void pickDate(TextView target) {
        // The type flags show only the year, month and day columns; one picker serves both fields
        // and only the title differs.
        new TimePickerBuilder(this, (date, view) -> target.setText(TimeUtils.gettime(date)))
                .setType(new boolean[]{true, true, true, false, false, false})
                .isDialog(true)
                .setTitleText(target == tv_start ? "开始日期" : "结束日期")
                .build()
                .show();
    }

    // 保存时间段并返回
    private void save(String label, String start, String end) {
        // All three keys are written before finish closes the screen, so the screen underneath
        // reads the new label and range when it comes back.
        RxSPTool.putString(this, "homeTop", label);
        RxSPTool.putString(this, "start_date", start);
        RxSPTool.putString(this, "end_date", end);
        finish();
    }
}
