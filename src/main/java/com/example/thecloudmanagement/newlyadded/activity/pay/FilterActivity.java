/*
 * Lets the user pick a date range and, optionally, a set of tags, then returns both to the calling
 * activity through setResult. The range buttons call TxtSetting, which records the choice in
 * time_type and highlights one button. The two date views open pickers whose results fill tv_date1
 * and tv_date2 and the summary in tv_time. Tags are fetched from Api.TAG_MANAGE in getTag, and
 * onTagClick toggles label codes in selectlist, looking them up in tagData by position. Pressing
 * tv_ok turns time_type into concrete back_date1 and back_date2 values and packs everything into
 * the result intent.
 */
package com.example.thecloudmanagement.newlyadded.activity.pay;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import co.lujun.androidtagview.TagContainerLayout;
import co.lujun.androidtagview.TagView;

import com.example.thecloudmanagement.R;
import com.example.thecloudmanagement.apiservice.Api;
import com.example.thecloudmanagement.newlyadded.base.MyActivity;
import com.example.thecloudmanagement.newlyadded.nmodel.TagModel;
import com.example.thecloudmanagement.utils.TimeUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class FilterActivity extends MyActivity implements TagView.OnTagClickListener {

    @BindView(R.id.tv_benyue)
    TextView tv_benyue;
    @BindView(R.id.tv_jinri)
    TextView tv_jinri;
    @BindView(R.id.tv_month3)
    TextView tv_month3;
    @BindView(R.id.tv_year)
    TextView tv_year;
    @BindView(R.id.tv_customize)
    TextView tv_customize;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.ll_time)
    LinearLayout ll_time;
    @BindView(R.id.tv_date1)
    TextView tv_date1;
    @BindView(R.id.tv_date2)
    TextView tv_date2;
    @BindView(R.id.tv_tag_label)
    TextView tv_tag_label;
    @BindView(R.id.tagview)
    TagContainerLayout tagview;

    /**
     * time_type holds the last range label chosen and stays empty until a range button is pressed.
     * back_date1 and back_date2 hold the start and end dates sent back.
     */
    String time_type = "";
    String back_date1 = "", back_date2 = "";
    /**
     * Today's date. It is the starting point of both date pickers and supplies the year for the
     * "今年" (this year) range.
     */
    int mYear, mMonth, mDay;
    DatePickerDialog datePickerDialog;
    /**
     * list and colors are replaced on each tag response. selectlist holds the label codes
     * currently toggled on. codelist gains each fetched label code.
     */
    ArrayList<String> list = new ArrayList<>();
    ArrayList<String> selectlist = new ArrayList<>();
    List<String> codelist = new ArrayList<>();

    List<int[]> colors = new ArrayList<>();
    /**
     * Tag rows from the last response, indexed by the same position the tag view reports to
     * onTagClick.
     */
    List<TagModel.RowsBean> tagData;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_filter;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        Calendar calendar = Calendar.getInstance();
        mYear = calendar.get(Calendar.YEAR);
        // zero-based, as DatePickerDialog expects
        mMonth = calendar.get(Calendar.MONTH);
        mDay = calendar.get(Calendar.DAY_OF_MONTH);
        // Both date views start at today. The default returned range is 30 days ago to today,
        // which is what tv_ok sends if no range button is ever pressed.
        tv_date1.setText(TimeUtils.getNowTime());
        tv_date2.setText(TimeUtils.getNowTime());
        back_date1 = TimeUtils.getDateAfter(-30);
        back_date2 = TimeUtils.getNowTime();
        tagview.setOnTagClickListener(this);
        // When the caller passes type "筛选时间", only the date part is used. The tag section is
        // hidden and no tag request is made, so lable_code comes back empty.
        if ("筛选时间".equals(getIntent().getStringExtra("type"))) {
            tv_tag_label.setVisibility(View.GONE);
            tagview.setVisibility(View.GONE);
        } else
            getTag();
    }

    @OnClick({R.id.tv_benyue, R.id.tv_jinri, R.id.tv_month3, R.id.tv_year, R.id.tv_customize, R.id.tv_date1, R.id.tv_date2, R.id.tv_ok})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_benyue:
                TxtSetting("近一个月");
                break;
            case R.id.tv_jinri:
                TxtSetting("今日");
                break;
            case R.id.tv_month3:
                TxtSetting("最近三个月");
                break;
            case R.id.tv_year:
                TxtSetting("今年");
                break;
            case R.id.tv_customize:
                TxtSetting("自定义");
                break;
            case R.id.tv_date1:
                // The picker opens on today's date, not on the date currently shown. Its month is
                // zero-based, hence month+1 when building the string.
                datePickerDialog = new DatePickerDialog(FilterActivity.this, (view, year, month, dayOfMonth) -> {
                    String str = "";
                    try {
                        // StringToDate zero-pads the picked parts into yyyy-MM-dd. On a parse
                        // failure str stays empty, and the date view is cleared.
                        str = StringToDate(year + "-" + (month+1) + "-" + dayOfMonth);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    tv_date1.setText(str);
                    // tv_time is rewritten as "first ~ second" so the summary follows the pickers,
                    // replacing the range label TxtSetting put there.
                    tv_time.setText(tv_date1.getText() + " ~ " + tv_date2.getText());
                }, mYear, mMonth, mDay);
                datePickerDialog.show();
                break;
            case R.id.tv_date2:
                datePickerDialog = new DatePickerDialog(FilterActivity.this, (view, year, month, dayOfMonth) -> {
                    String str = "";
                    try {
                        str = StringToDate(year + "-" + (month+1) + "-" + dayOfMonth);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    tv_date2.setText(str);
                    tv_time.setText(tv_date1.getText() + " ~ " + tv_date2.getText());
                }, mYear, mMonth, mDay);
                datePickerDialog.show();
                break;
            case R.id.tv_ok:
                Intent intent = new Intent();
                // "date" carries the raw range label. date_1 and date_2 carry the picker texts
                // whichever range was chosen.
                intent.putExtra("date", time_type);
                intent.putExtra("date_1", tv_date1.getText());
                intent.putExtra("date_2", tv_date2.getText());
                // If time_type is still empty, no case matches and the back dates keep their
                // initView defaults. The relative ranges are recomputed here, so they count from
                // the moment of confirmation.
                switch (time_type) {
                    case "今日":
                        back_date1 = TimeUtils.getNowTime();
                        back_date2 = TimeUtils.getNowTime();
                        break;
                    case "近一个月":
                        back_date1 = TimeUtils.getDateAfter(-30);
                        back_date2 = TimeUtils.getNowTime();
                        break;
                    case "最近三个月":
                        back_date1 = TimeUtils.getDateAfter(-90);
                        back_date2 = TimeUtils.getNowTime();
                        break;
                    case "今年":
                        // The whole-year range is built from the year captured in initView: a year
                        // Y gives Y-01-01 to Y-12-31.
                        back_date1 = mYear + "-01-01";
                        back_date2 = mYear + "-12-31";
                        break;
                    case "自定义":
                        // The custom range takes the two picker texts unchanged.
                        back_date1 = tv_date1.getText().toString();
                        back_date2 = tv_date2.getText().toString();
                        break;
                }
                intent.putExtra("back_date1", back_date1);
                intent.putExtra("back_date2", back_date2);
                // Selected label codes are joined by is_str; with nothing selected this is an
                // empty string.
                intent.putExtra("lable_code",is_str(selectlist));
                // The caller receives 7001 as the result code together with this intent, and
                // finish returns control to it.
                setResult(7001, intent);
                finish();
                break;
        }
    }

    private void getTag() {
        // showDialog is paired with hideDialog in onFinish, which OkGo runs after success or
        // error, so the dialog closes either way.
        showDialog();
        OkGo.<String>post(Api.TAG_MANAGE)
                .params("agent_code", getAgent_Code())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Gson gives null for an empty body, and that case leaves the displayed
                        // tags as they were.
                        TagModel tagModel = gson.fromJson(response.body(), TagModel.class);
                        if (tagModel == null)
                            return;
                        tagData = tagModel.getRows();
                        list = new ArrayList<>();
                        colors = new ArrayList<>();
                        // Each tag gets a four-slot colour array: white first, then its label
                        // colour in the other three slots, passed per tag to setTags.
                        // Color.parseColor throws if a label colour is not a valid colour string.
                        for (int i = 0; i < tagModel.getRows().size(); i++) {
                            list.add(tagModel.getRows().get(i).getLabel_title());
                            codelist.add(tagModel.getRows().get(i).getLabel_code());
                            int[] color = {Color.parseColor("#ffffff"), Color.parseColor(tagModel.getRows().get(i).getLabel_color()), Color.parseColor(tagModel.getRows().get(i).getLabel_color()), Color.parseColor(tagModel.getRows().get(i).getLabel_color())};
                            colors.add(color);
                        }

                        // Tags are shown in row order, so a position reported by the tag view
                        // indexes tagData directly.
                        tagview.setTags(list, colors);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        hideDialog();
                    }
                });
    }

    /**
     * Stores the range label, shows it in tv_time, and repaints the five range buttons so only the
     * chosen one has the toobar background and white text. ll_time, which holds the two date
     * pickers, is shown only for "自定义" and hidden for the today, three-month and this-year
     * choices. The one-month choice leaves ll_time's visibility as it was. An unknown label
     * changes only time_type and tv_time.
     */
    private void TxtSetting(String type) {
        time_type = type;
        tv_time.setText(time_type);
        switch (time_type) {
            case "近一个月":
                tv_benyue.setBackgroundColor(getResources().getColor(R.color.toobar));
                tv_jinri.setBackgroundColor(getResources().getColor(R.color.fillter_bg));
                tv_month3.setBackgroundColor(getResources().getColor(R.color.fillter_bg));
                tv_year.setBackgroundColor(getResources().getColor(R.color.fillter_bg));
                tv_customize.setBackgroundColor(getResources().getColor(R.color.fillter_bg));
                tv_benyue.setTextColor(getResources().getColor(R.color.white));
                tv_jinri.setTextColor(getResources().getColor(R.color.txt_gray9));
                tv_month3.setTextColor(getResources().getColor(R.color.txt_gray9));
                tv_year.setTextColor(getResources().getColor(R.color.txt_gray9));
                tv_customize.setTextColor(getResources().getColor(R.color.txt_gray9));
                break;
            case "今日":
                tv_benyue.setBackgroundColor(getResources().getColor(R.color.fillter_bg));
                tv_jinri.setBackgroundColor(getResources().getColor(R.color.toobar));
                tv_month3.setBackgroundColor(getResources().getColor(R.color.fillter_bg));
                tv_year.setBackgroundColor(getResources().getColor(R.color.fillter_bg));
                tv_customize.setBackgroundColor(getResources().getColor(R.color.fillter_bg));
                ll_time.setVisibility(View.GONE);
                tv_benyue.setTextColor(getResources().getColor(R.color.txt_gray9));
                tv_jinri.setTextColor(getResources().getColor(R.color.white));
                tv_month3.setTextColor(getResources().getColor(R.color.txt_gray9));
                tv_year.setTextColor(getResources().getColor(R.color.txt_gray9));
                tv_customize.setTextColor(getResources().getColor(R.color.txt_gray9));
                break;
            case "最近三个月":
                tv_benyue.setBackgroundColor(getResources().getColor(R.color.fillter_bg));
                tv_jinri.setBackgroundColor(getResources().getColor(R.color.fillter_bg));
                tv_month3.setBackgroundColor(getResources().getColor(R.color.toobar));
                tv_year.setBackgroundColor(getResources().getColor(R.color.fillter_bg));
                tv_customize.setBackgroundColor(getResources().getColor(R.color.fillter_bg));
                ll_time.setVisibility(View.GONE);
                tv_benyue.setTextColor(getResources().getColor(R.color.txt_gray9));
                tv_jinri.setTextColor(getResources().getColor(R.color.txt_gray9));
                tv_month3.setTextColor(getResources().getColor(R.color.white));
                tv_year.setTextColor(getResources().getColor(R.color.txt_gray9));
                tv_customize.setTextColor(getResources().getColor(R.color.txt_gray9));
                break;
            case "今年":
                tv_benyue.setBackgroundColor(getResources().getColor(R.color.fillter_bg));
                tv_jinri.setBackgroundColor(getResources().getColor(R.color.fillter_bg));
                tv_month3.setBackgroundColor(getResources().getColor(R.color.fillter_bg));
                tv_year.setBackgroundColor(getResources().getColor(R.color.toobar));
                tv_customize.setBackgroundColor(getResources().getColor(R.color.fillter_bg));
                ll_time.setVisibility(View.GONE);
                tv_benyue.setTextColor(getResources().getColor(R.color.txt_gray9));
                tv_jinri.setTextColor(getResources().getColor(R.color.txt_gray9));
                tv_month3.setTextColor(getResources().getColor(R.color.txt_gray9));
                tv_year.setTextColor(getResources().getColor(R.color.white));
                tv_customize.setTextColor(getResources().getColor(R.color.txt_gray9));
                break;
            case "自定义":
                tv_benyue.setBackgroundColor(getResources().getColor(R.color.fillter_bg));
                tv_jinri.setBackgroundColor(getResources().getColor(R.color.fillter_bg));
                tv_month3.setBackgroundColor(getResources().getColor(R.color.fillter_bg));
                tv_year.setBackgroundColor(getResources().getColor(R.color.fillter_bg));
                tv_customize.setBackgroundColor(getResources().getColor(R.color.toobar));
                ll_time.setVisibility(View.VISIBLE);
                tv_benyue.setTextColor(getResources().getColor(R.color.txt_gray9));
                tv_jinri.setTextColor(getResources().getColor(R.color.txt_gray9));
                tv_month3.setTextColor(getResources().getColor(R.color.txt_gray9));
                tv_year.setTextColor(getResources().getColor(R.color.txt_gray9));
                tv_customize.setTextColor(getResources().getColor(R.color.white));
                break;
        }
    }

    @SuppressLint("SimpleDateFormat")
    private String StringToDate(String dateStr) throws ParseException {
        // The default lenient SimpleDateFormat accepts unpadded parts, so y-3-5 parses and is
        // formatted back as y-03-05. The reformat is what adds the zero padding.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date date = format.parse(dateStr);
        return new SimpleDateFormat("yyyy-MM-dd").format(date);
    }

    @Override
    public void onTagClick(int position, String text) {
        // Toggles one tag by its label code. A code already in selectlist is removed and the tag
        // is redrawn white with label-coloured text. Otherwise the code is added and the tag is
        // filled with the label colour and white text. The toggled-off look matches the colours
        // getTag first gives each tag.
        if (selectlist.contains(tagData.get(position).getLabel_code())) {
            selectlist.remove(tagData.get(position).getLabel_code());
            tagview.getTagView(position).setTagBackgroundColor(Color.WHITE);
            tagview.getTagView(position).setTagTextColor(Color.parseColor(tagData.get(position).getLabel_color()));
        } else {
            selectlist.add(tagData.get(position).getLabel_code());
            tagview.getTagView(position).setTagBackgroundColor(Color.parseColor(tagData.get(position).getLabel_color()));
            tagview.getTagView(position).setTagTextColor(Color.WHITE);
        }
    }

    @Override
    public void onSelectedTagDrag(int position, String text) {

    }

    @Override
    public void onTagCrossClick(int position) {

    }

    @Override
    public void onTagLongClick(int position, String text) {

    }

    //数组转字符串 加''
    private String is_str(List<String> strs) {
        // Wraps each code in single quotes and joins them with commas, then strips the first quote
        // and the final quote and comma. For example, ["a","b"] builds 'a','b', and substring(1,
        // length-2) returns a','b. A single ["a"] gives a.
        String str = "";
        if (strs.size() == 0) {
            return "";
        } else {
            for (int i = 0; i < strs.size(); i++) {
                str += "'" + strs.get(i) + "',";
            }
            str = str.substring(1, str.length() - 2);
            return str;
        }
    }
}
