/*
 * Lets the user narrow an order search by a date range, a keyword and one follow-up salesperson,
 * then hands these back to the calling screen as an activity result instead of querying anything
 * itself. initView builds the two-column salesperson grid and two date pickers, and initData fills
 * the grid from the server. Tapping a grid item records that person's contact number. The search
 * button packs the text, both dates and that number into the result Intent and finishes.
 */
package com.example.thecloudmanagement.newlyadded.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.example.thecloudmanagement.R;
import com.example.thecloudmanagement.apiservice.Api;
import com.example.thecloudmanagement.model.User_Dp;
import com.example.thecloudmanagement.newlyadded.adapter.GendanYwyAdapter;
import com.example.thecloudmanagement.newlyadded.base.BaseAdapter;
import com.example.thecloudmanagement.newlyadded.base.MyActivity;
import com.example.thecloudmanagement.utils.TimeUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

public class OrderSearchActivity extends MyActivity implements BaseAdapter.OnItemClickListener {


    @BindView(R.id.rc_gendan)
    RecyclerView rc_gendan;
    @BindView(R.id.tv_start_time)
    TextView tv_start_time;
    @BindView(R.id.tv_end_time)
    TextView tv_end_time;
    @BindView(R.id.et_txt)
    EditText et_txt;


    GendanYwyAdapter gendanYwyAdapter;
    TimePickerView pvTime_start;
    TimePickerView pvTime_end;

    /**
     * Start and end dates are held as strings in the TimeUtils.gettime format; the pickers
     * overwrite them and only the search button reads them.
     */
    String starttime = "";
    String endtime = "";
    String txt = "";
    /**
     * Stays empty until a grid item is tapped, so the result carries an empty ywy_phone when no
     * salesperson was chosen.
     */
    String ywy_phone = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_search2;
    }

    @Override
    protected void initView() {

        gendanYwyAdapter = new GendanYwyAdapter(this);
        rc_gendan.setLayoutManager(new GridLayoutManager(this, 2));
        gendanYwyAdapter.setOnItemClickListener(this);
        rc_gendan.setAdapter(gendanYwyAdapter);

        // These defaults are shown before either picker is used: the start comes from
        // TimeUtils.getmYear_1() and the end from TimeUtils.getNowTime().
        starttime = TimeUtils.getmYear_1();
        endtime = TimeUtils.getNowTime();
        tv_start_time.setText(starttime);
        tv_end_time.setText(endtime);

        // Each picker writes both the label and the field, so the text on screen always matches
        // what the result will carry; the boolean array enables only the year, month and day
        // columns.
        pvTime_start = new TimePickerBuilder(this, (date, v) -> {
            tv_start_time.setText(TimeUtils.gettime(date));
            starttime = TimeUtils.gettime(date);
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .isDialog(false)
                .build();

        pvTime_end = new TimePickerBuilder(this, (date, v) -> {
            tv_end_time.setText(TimeUtils.gettime(date));
            endtime = TimeUtils.gettime(date);
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .isDialog(false)
                .build();
    }

    @Override
    protected void initData() {
        getAll();
    }

    @Override
    @OnClick({R.id.tv_start_time, R.id.tv_end_time, R.id.tv_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_start_time:
                pvTime_start.show();
                break;
            case R.id.tv_end_time:
                pvTime_end.show();
                break;
            case R.id.tv_search:
                // The keyword is read only here, at submit time, so only the text present when
                // search is pressed is returned.
                txt = et_txt.getText().toString();
                Intent intent = new Intent();
                intent.putExtra("txt", txt);
                intent.putExtra("start_time", starttime);
                intent.putExtra("end_time", endtime);
                intent.putExtra("ywy_phone", ywy_phone);
                // RESULT_OK with the extras "txt", "start_time", "end_time" and "ywy_phone" is
                // what the caller's onActivityResult receives.
                setResult(RESULT_OK, intent);
                finish();
                break;
        }

    }

    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {

        // The listener interface can serve several lists, and the identity check limits this
        // handling to the salesperson grid.
        if (recyclerView == rc_gendan) {
            // The adapter marks the tapped item as checked, and that row's getLxfs value becomes
            // the filter; tapping another item replaces it.
            gendanYwyAdapter.setIsCheck(position);
            ywy_phone = gendanYwyAdapter.getItem(position).getLxfs();
        }

    }

    /**
     * 所有跟单人员
     */
    User_Dp user_dp;

    /**
     * Posts the user's permission level from getQXDJ as "qxdj" and gives the rows of the parsed
     * User_Dp to the grid adapter; only onSuccess is overridden, so the grid is filled only when
     * the request succeeds.
     */
    private void getAll() {
        OkGo.<String>post(Api.DAOGOUYUAN_API)
                .params("qxdj",getQXDJ())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        user_dp = gson.fromJson(response.body(), User_Dp.class);
                        gendanYwyAdapter.setData(user_dp.getRows());
                    }
                });
    }
}
