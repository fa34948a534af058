/*
 * Shows per-tag statistics for a date range. initView sets the adapter and a default range, and
 * initData sends the first request. Later changes to sort, search text or dates each call getList
 * again, which posts the current fields to Api.STATISTI_TAG_API. StatistiTagCallback writes the
 * reply into statistiTagAdapter, tv_count and the hint layout. The filter and search screens
 * return their values through onActivityResult.
 */
package com.example.thecloudmanagement.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.thecloudmanagement.R;
import com.example.thecloudmanagement.adapter.StatistiTagAdapter;
import com.example.thecloudmanagement.apiservice.Api;
import com.example.thecloudmanagement.newlyadded.activity.pay.FilterActivity;
import com.example.thecloudmanagement.newlyadded.base.MyActivity;
import com.example.thecloudmanagement.newlyadded.base.action.StatusAction;
import com.example.thecloudmanagement.newlyadded.view.HintLayout;
import com.example.thecloudmanagement.utils.CharToolsUtil;
import com.example.thecloudmanagement.utils.TimeUtils;
import com.lzy.okgo.OkGo;

/**
 * 标签统计
 */
public class Statisti_tagActivity extends MyActivity implements StatusAction {

    @BindView(R.id.rc_list)
    RecyclerView rc_list;

    @BindView(R.id.hl_status_hint)
    HintLayout mHintLayout;

    @BindView(R.id.tv_filter_txt)
    TextView tv_filter_txt;

    @BindView(R.id.tv_count)
    TextView tv_count;

    @BindView(R.id.img_zjl)
    ImageView img_zjl;

    @BindView(R.id.img_ccl)
    ImageView img_ccl;

    /**
     * Holds one of four values: ycl_sts or sjl, each with or without desc. The two sort headers in
     * onClick switch it, and getList sends it unchanged.
     */
    String sort = "ycl_sts desc";
    String search_txt = "";
    /**
     * Sent as ORDER_DATE1 and ORDER_DATE2. Each stays an empty string until initView or a filter
     * result fills it.
     */
    String back_date1 = "";
    String back_date2 = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_statisti_tag;
    }
    /**
     * Package-visible so StatistiTagCallback can hand it the parsed rows.
     */
    StatistiTagAdapter statistiTagAdapter;
    @Override
    protected void initView() {
        statistiTagAdapter=new StatistiTagAdapter(getActivity());
        rc_list.setLayoutManager(new LinearLayoutManager(getActivity()));
        rc_list.setAdapter(statistiTagAdapter);
        // The first getList sends this same default range, so the label matches the first request.
        back_date1= TimeUtils.getmYear_1();
        back_date2= TimeUtils.getNowTime();
        tv_filter_txt.setText("统计日期:"+back_date1+" 到 "+back_date2);
    }

    @Override
    protected void initData() {
        getList();
    }

    @Override
    public HintLayout getHintLayout() {
        return mHintLayout;
    }

    // 右标题
    @Override
    public void onRightClick(View view) {
        intent = new Intent();
        intent.setClass(this, FilterActivity.class);
        intent.putExtra("type", "筛选时间");
        // onActivityResult matches 7001 to read back_date1 and back_date2.
        startActivityForResult(intent,7001);
    }

    @Override
    @OnClick({R.id.ll_search, R.id.ll_ccl, R.id.ll_zjl})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_search:
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                intent.setClass(this, OrderSearchActivity.class);
                //跳转
                bundle.putString("type", "search");
                intent.putExtras(bundle);
                // onActivityResult matches 1001 to store the returned search_txt.
                startActivityForResult(intent, 1001);
                break;

            case R.id.ll_ccl:
                // Toggle trace: ycl_sts desc becomes ycl_sts with the up icon, and ycl_sts goes
                // back to ycl_sts desc. Any other value, such as an sjl sort, starts this column
                // at ycl_sts desc.
                if (sort.equals("ycl_sts desc")) {
                    sort = "ycl_sts";
                    img_ccl.setImageResource(R.mipmap.icon_shang);
                } else if (sort.equals("ycl_sts")) {
                    sort = "ycl_sts desc";
                    img_ccl.setImageResource(R.mipmap.icon_xia);
                } else {
                    sort = "ycl_sts desc";
                    img_ccl.setImageResource(R.mipmap.icon_xia);
                }
                getList();
                break;

            case R.id.ll_zjl:
                // Same toggle for the sjl column: sjl desc becomes sjl, and sjl becomes sjl desc.
                // A ycl_sts sort switches over to sjl desc.
                if (sort.equals("sjl desc")) {
                    sort = "sjl";
                    img_zjl.setImageResource(R.mipmap.icon_shang);
                } else if (sort.equals("sjl")) {
                    sort = "sjl desc";
                    img_zjl.setImageResource(R.mipmap.icon_xia);
                } else {
                    sort = "sjl desc";
                    img_zjl.setImageResource(R.mipmap.icon_xia);
                }
                getList();
                break;
        }
    }



    /**
     * Package-private so the callback's error retry can call it. Each call builds a new
     * StatistiTagCallback. search_txt passes through CharToolsUtil.Utf8URLencode before it is sent
     * as content.
     */
    final void getList() {
        OkGo.<String>post(Api.STATISTI_TAG_API)
                .params("agent_code", getAgent_Code())

                .params("ORDER_DATE1",back_date1)
                .params("ORDER_DATE2",back_date2)

                .params("sort", sort)
                .params("content", CharToolsUtil.Utf8URLencode(search_txt))
                .execute(new StatistiTagCallback(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code and a non-null data intent are checked, not resultCode. The
        // returned text replaces the previous search.
        if (requestCode == 1001 && data != null) {
            search_txt = data.getStringExtra("search_txt");
            getList();
        }

        // 标题返回
        if (requestCode == 7001 && data != null) {
            back_date1 = data.getStringExtra("back_date1");
            back_date2 = data.getStringExtra("back_date2");

            tv_filter_txt.setText("统计日期:" + back_date1 + " 到 " + back_date2);
            getList();
        }
    }
}
