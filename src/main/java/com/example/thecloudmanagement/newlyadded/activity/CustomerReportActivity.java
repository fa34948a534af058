/*
 * Shows customer reports for a chosen month: a header with the total, deal counts and growth, and
 * two pages, 未成交 and 已成交, under a sliding tab bar. initView fills the month strip and selects its
 * first month; initData attaches the pager and then loads the header through getvalue. Picking a
 * month reloads the header and posts a RefreshOrderListEvent for that month. The filter screen,
 * opened from the right-hand action, returns a date range that onActivityResult sends out as three
 * EventBus posts. The string "refresh_CustomerReportActivity" arriving in onEvent also reloads the
 * header.
 */
package com.example.thecloudmanagement.newlyadded.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.thecloudmanagement.R;
import com.example.thecloudmanagement.apiservice.Api;
import com.example.thecloudmanagement.newlyadded.activity.pay.FilterActivity;
import com.example.thecloudmanagement.newlyadded.adapter.KccDateAdapter;
import com.example.thecloudmanagement.newlyadded.base.BaseAdapter;
import com.example.thecloudmanagement.newlyadded.base.MyActivity;
import com.example.thecloudmanagement.event.OrderEvent;
import com.example.thecloudmanagement.newlyadded.event.RefreshOrderListEvent;
import com.example.thecloudmanagement.newlyadded.event.SearchTimeEvent;
import com.example.thecloudmanagement.newlyadded.fragment.CustomerReportFragment;
import com.example.thecloudmanagement.newlyadded.fragment.OrderListFragment;
import com.example.thecloudmanagement.newlyadded.nmodel.KHBBTopModel;
import com.example.thecloudmanagement.utils.CharToolsUtil;
import com.example.thecloudmanagement.utils.LogUtils;
import com.example.thecloudmanagement.utils.TimeUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;

/**
 * 客户报备
 */
public class CustomerReportActivity extends MyActivity implements BaseAdapter.OnItemClickListener {

    @BindView(R.id.rc_date)
    RecyclerView rc_date;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_allcount)
    TextView tv_allcount;
    @BindView(R.id.tv_othere_count)
    TextView tv_othere_count;
    @BindView(R.id.tv_growth)
    TextView tv_growth;
    @BindView(R.id.tab_title)
    SlidingTabLayout tab_title;
    @BindView(R.id.vp_page)
    ViewPager vp_page;

    KHBBTopModel khbbTopModel;
    KccDateAdapter kccDateAdapter;

    /**
     * Month of the current selection; "-01" is appended to it wherever it is sent out, both as
     * order_date and in events.
     */
    String selectDate = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_customer_report;
    }

    @Override
    protected void initView() {
        kccDateAdapter = new KccDateAdapter(getActivity());
        rc_date.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, true));
        kccDateAdapter.setOnItemClickListener(this);
        rc_date.setAdapter(kccDateAdapter);
        kccDateAdapter.setData(TimeUtils.getInitMonthMapWithZero().getDate());
        //设置初始时间 就是 分析的时间
        selectDate = TimeUtils.getInitMonthMapWithZero().getDate().get(0).getTime();
        // The header label becomes the first month's timetxt followed by 已报备数.
        tv_time.setText(TimeUtils.getInitMonthMapWithZero().getDate().get(0).getTimetxt() + "已报备数");
    }

    @Override
    protected void initData() {

        // The pager has to exist before getvalue runs, because the response writes into the tab
        // titles.
        mAdapter = new MyPagerAdapter(getSupportFragmentManager());
        vp_page.setAdapter(mAdapter);
        // tab_title builds its titles from the pager's adapter, so this call must come after
        // setAdapter.
        tab_title.setViewPager(vp_page);

        getvalue();
    }

    @Override
    public void onRightClick(View v) {
        // Request code 7001 is the value that onActivityResult checks for.
        startActivityForResult(new Intent(this, FilterActivity.class), 7001);
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
        // Unlike CustomerAnalysisActivity, every month in the strip reacts to a tap here.
        kccDateAdapter.setIsCheck(position);
        selectDate = kccDateAdapter.getItem(position).getTime();
        tv_time.setText(kccDateAdapter.getItem(position).getTimetxt() + "已报备数");
        getvalue();
        // Sends type 0 with the first day of the month and an empty second date to listeners of
        // RefreshOrderListEvent.
        EventBus.getDefault().post(new RefreshOrderListEvent(0, selectDate + "-01", ""));
    }

    @Override
    @OnClick({R.id.ll_add_customer})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_add_customer:
                bundle = new Bundle();
                bundle.putInt("type", 0);
                // The type value 0 reaches AddCustomerActivity through the bundle.
                startActivitySet(AddCustomerActivity.class, bundle);
                break;

        }
    }

    @Override
    public void onEvent(String agent) {
        // Any other string is ignored.
        if (agent.equals("refresh_CustomerReportActivity")) {
            getvalue();
        }
    }

    /**
     * 获取顶部数据统计
     */
    private void getvalue() {
        OkGo.<String>post(Api.KHBE_TOP_API)
                .params("qxdj", getQXDJ())
                .params("order_date", selectDate + "-01")
                .params("agent_code", getAgent_Code())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        LogUtils.json(response.body());
                        khbbTopModel = gson.fromJson(response.body(), KHBBTopModel.class);
                        // When there are no rows, the header and tab titles keep the previous
                        // month's values.
                        if (khbbTopModel.getRows().size() != 0) {
                            tv_allcount.setText(khbbTopModel.getRows().get(0).getTotal_num());
                            // For example, processed 3 and unsettled 5 gives 成交3个，未成交5个.
                            tv_othere_count.setText("成交" + khbbTopModel.getRows().get(0).getProcessed() + "个，未成交" +
                                    khbbTopModel.getRows().get(0).getUnsettled() + "个");
                            //底部总数
                            tab_title.getTitleView(0).setText("未成交("+khbbTopModel.getRows().get(0).getUnsettled()+")");
                            // Each tab shows its count in brackets, for example 已成交(3), and tab 0
                            // gets the unsettled count the same way.
                            tab_title.getTitleView(1).setText("已成交("+khbbTopModel.getRows().get(0).getProcessed()+")");
                            mAdapter.notifyDataSetChanged();
                            tv_growth.setText(CharToolsUtil.BFB(khbbTopModel.getRows().get(0).getZcl()));
                        }
                    }
                });
    }

    private String[] mTitles = {"未成交", "已成交"};
    MyPagerAdapter mAdapter;

    //返回的时间
    String back_date1 = "";
    /**
     * Both ends stay at their previous values until a filter result sets them.
     */
    String back_date2 = "";
    Calendar c = Calendar.getInstance();
    int mYear = c.get(Calendar.YEAR);
    /**
     * Captured once, when the activity object is created, so 本月 and 今年 use the year and month of
     * that moment. The +1 is needed because Calendar.MONTH counts from 0; March gives 2, which is
     * stored as 3.
     */
    int mMonth = c.get(Calendar.MONTH) + 1;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code and a non-null Intent are checked; resultCode is not looked at.
        if (requestCode == 7001 && data != null) {
            // A label that matches no case leaves the previous range in place, and that range is
            // still posted below.
            switch (data.getStringExtra("date")) {
                // An empty label falls through to 近一个月, so both use the range the filter screen
                // computed.
                case "":
                case "近一个月":
                    back_date1 = data.getStringExtra("back_date1");
                    back_date2 = data.getStringExtra("back_date2");
                    break;
                case "本月":
                    back_date1 = TimeUtils.getSupportBeginDayofMonth(mYear, mMonth);
                    back_date2 = TimeUtils.getSupportEndDayofMonth(mYear, mMonth);

                    break;
                case "今日":
                    back_date1 = TimeUtils.getNowTime();
                    back_date2 = TimeUtils.getNowTime();
                    break;
                case "最近三个月":
                    // Starts 90 days before today and ends today.
                    back_date1 = TimeUtils.getDateAfter(-90);
                    back_date2 = TimeUtils.getNowTime();
                    break;
                case "今年":
                    back_date1 = mYear + "-01-01";
                    back_date2 = mYear + "-12-31";
                    break;
                case "自定义":
                    // Both ends are taken as the user chose them on the filter screen.
                    back_date1 = data.getStringExtra("date_1");
                    back_date2 = data.getStringExtra("date_2");
                    break;
            }
            // All three events carry the same range and are posted one after the other, SearchTimeEvent
            // first; the OrderEvent also carries the tags, for the 未成交 page.
            EventBus.getDefault().post(new SearchTimeEvent(back_date1, back_date2));
            EventBus.getDefault().post(new RefreshOrderListEvent(99, back_date1, back_date2, ""));
            EventBus.getDefault().post(new OrderEvent(back_date1, back_date2, data.getStringExtra("lable_code")));
        }
    }

    /**
     * Two pages, one for each entry in mTitles, with the titles taken from the same array.
     */
    class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mTitles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            if (position == 0) {
                return CustomerReportFragment.newInstance();
            } else {
                // selectDate is read when the pager asks for this page. FragmentPagerAdapter
                // reuses a fragment it has already created, so a later month change does not
                // rebuild it; onItemClick posts RefreshOrderListEvent for that instead.
                return OrderListFragment.newInstance("bb_date", "", "", selectDate + "-01", "", "", "", "", -1);
            }
        }
    }
}
