/*
 * Shows an order dashboard: a ViewPager of order-list fragments, a tab strip kept in step with it,
 * a summary header, and tab titles that carry order counts. initView may cut the tabs for two
 * worker roles, then builds the pager adapter and the tabs from mTitles. initData then sets
 * selectDate and sends two POST requests. Their callbacks fill the header fields and rewrite the
 * tab titles. A "get_count" string event fetches the counts again, and the date choice returned by
 * the filter screen is turned into a range and posted over EventBus.
 */
package com.example.thecloudmanagement.newlyadded.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.thecloudmanagement.R;
import com.example.thecloudmanagement.apiservice.Api;
import com.example.thecloudmanagement.newlyadded.activity.pay.FilterActivity;
import com.example.thecloudmanagement.newlyadded.base.MyActivity;
import com.example.thecloudmanagement.newlyadded.event.RefreshOrderListEvent;
import com.example.thecloudmanagement.newlyadded.event.SearchTimeEvent;
import com.example.thecloudmanagement.newlyadded.fragment.DazOrderlistFragment;
import com.example.thecloudmanagement.newlyadded.fragment.DdshOrderlistFragment;
import com.example.thecloudmanagement.newlyadded.fragment.OrderListFragment;
import com.example.thecloudmanagement.newlyadded.nmodel.OrderCountModel;
import com.example.thecloudmanagement.newlyadded.nmodel.OrderHandleTopModel;
import com.example.thecloudmanagement.utils.CharToolsUtil;
import com.example.thecloudmanagement.utils.LogUtils;
import com.example.thecloudmanagement.utils.TimeUtils;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 订单首页
 */
public class OrderHandleActivity extends MyActivity implements OnTabSelectListener, ViewPager.OnPageChangeListener {
    @BindView(R.id.vp_order)
    ViewPager vp_order;
    @BindView(R.id.ctal_orderhandle)
    CommonTabLayout ctal_orderhandle;
    @BindView(R.id.tv_month)
    TextView tv_month;
    @BindView(R.id.tv_zcl)
    TextView tv_zcl;
    @BindView(R.id.tv_allcount)
    TextView tv_allcount;
    @BindView(R.id.tv_amount_all)
    TextView tv_amount_all;
    @BindView(R.id.ll_top)
    LinearLayout ll_top;

    /**
     * Holds a year-month prefix that is empty until initData; every use appends "-01" to it to
     * build the order_date sent to the server and to the fragments.
     */
    String selectDate = "";
    /**
     * Drives the tab count, the pager count and the fragment chosen for each page; initView may
     * swap in a three-title array, and getNum expects a length of 3 or 4.
     */
    String[] mTitles = {"全部成交", "等待送货", "待安装", "已安装"};
    /**
     * Keeps its values between filter results, so a date label that matches no case in
     * onActivityResult posts the previous range again.
     */
    String back_date1 = "", back_date2 = "";
    Calendar c = Calendar.getInstance();
    /**
     * Fixed when the activity is constructed; one is added because Calendar.MONTH counts from 0,
     * so March gives mMonth 3.
     */
    int mYear = c.get(Calendar.YEAR), mMonth = c.get(Calendar.MONTH) + 1;

    @Override
    protected void initView() {
        // These two role strings drop the first tab and hide the summary header. This must run
        // before the adapter and setTab, because both read mTitles.
        if (getYhjb().equals("测量工") || getYhjb().equals("安装工")) {
            mTitles = new String[]{"等待送货", "待安装", "已安装"};
            ll_top.setVisibility(View.GONE);
        }
        try {
            vp_order.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        } catch (Exception e) {

        }
        // Runs after the adapter is set so that the page-change listener attaches to a populated
        // pager.
        setTab();
    }

    @Override
    protected void initData() {
        // Set here, after initView, because both requests below send selectDate + "-01".
        selectDate = TimeUtils.getInitMonthMapWithZero().getDate().get(0).getTime();
        getValue();
        getNum();
    }

    @Override
    public void onRightClick(View view) {
        // 7001 is the request code that onActivityResult matches.
        startActivityForResult(new Intent(OrderHandleActivity.this, FilterActivity.class), 7001);
    }

    @Override
    @Subscribe
    public void onEvent(String event) {
        // Any other string posted on the bus is ignored here.
        if (event.equals("get_count")) {
            getNum();
        }
    }

    @OnClick(R.id.tv_baobei)
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_search:
                startActivity(SearchAllActivity.class);
                break;
            case R.id.tv_baobei:
                startActivity(CustomerReportActivity.class);
                break;
        }
    }

    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * Icons are indexed by tab position alongside the titles of the four-tab layout.
     */
    int[] mIconUnselectIds = {
            R.mipmap.icon_order_gray, R.mipmap.icon_determine_gray,
            R.mipmap.icon_have_delivery_fill, R.mipmap.icon_install_gray};
    int[] mIconSelectIds = {
            R.mipmap.icon_order_green, R.mipmap.icon_determine_green,
            R.mipmap.icon_have_delivery, R.mipmap.icon_install_green};

    private void setTab() {
        for (int i = 0; i < mTitles.length; i++) {
            final int position = i;
            // Each entity captures its own final copy of the loop index and reads mTitles when the
            // tab asks for a title.
            mTabEntities.add(new CustomTabEntity() {
                @Override
                public String getTabTitle() {
                    return mTitles[position];
                }

                @Override
                public int getTabSelectedIcon() {
                    return mIconSelectIds[position];
                }

                @Override
                public int getTabUnselectedIcon() {
                    return mIconUnselectIds[position];
                }
            });
        }
        // A tab tap moves the pager (onTabSelect) and a swipe moves the tab (onPageSelected), so
        // the two listeners keep both in step.
        ctal_orderhandle.setTabData(mTabEntities);
        ctal_orderhandle.setOnTabSelectListener(this);
        vp_order.addOnPageChangeListener(this);
    }

    @Override
    public void onTabSelect(int position) {
        vp_order.setCurrentItem(position);
    }

    @Override
    public void onTabReselect(int position) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        ctal_orderhandle.setCurrentTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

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
            // Fragments are picked by title text rather than index, so the three-tab layout still
            // gets the right fragment: 待安装 is created with 4, 等待送货 with 3, and any other title
            // gets an OrderListFragment that takes the title as its first argument.
            if (mTitles[position].equals("待安装")) {
                return DazOrderlistFragment.Instance(selectDate + "-01", 4);
            } else if (mTitles[position].equals("等待送货")) {
                return DdshOrderlistFragment.Instance(selectDate + "-01", 3);
            } else {
                return OrderListFragment.newInstance(mTitles[position], "", "", selectDate + "-01", "", "", "", "", -1);
            }
        }

    }

    OrderHandleTopModel orderHandleTopModel;
    OrderCountModel countModel;

    private void getValue() {
        OkGo.<String>post(Api.ORDER_HANDLE_TOP_API)
                .params("qxdj", getQXDJ())
                .params("order_date", selectDate + "-01")
                .params("agent_code", getAgent_Code())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        LogUtils.json(response.body());
                        orderHandleTopModel = gson.fromJson(response.body(), OrderHandleTopModel.class);
                        // The header changes only when the response has at least one row; it reads
                        // only row 0, formats zcl with BFB and amount with DF2, and shows
                        // total_num as it is.
                        if (orderHandleTopModel.getRows().size() != 0) {
                            tv_zcl.setText(CharToolsUtil.BFB(Float.valueOf(orderHandleTopModel.getRows().get(0).getZcl())));
                            tv_allcount.setText(orderHandleTopModel.getRows().get(0).getTotal_num());
                            tv_amount_all.setText(CharToolsUtil.DF2(Float.valueOf(orderHandleTopModel.getRows().get(0).getAmount())));
                        }
                    }
                });
    }

    private void getNum() {
        OkGo.<String>post(Api.GET_ORDER_COUNT_API)
                .params("qxdj", getQXDJ())
                .params("agent_code", getAgent_Code())
                .params("order_date", selectDate + "-01")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        LogUtils.json(response.body());
                        countModel = gson.fromJson(response.body(), OrderCountModel.class);
                        // Counts come from the first row only, and titles are written to the
                        // tab indexes of the current layout.
                        int off = 4 - mTitles.length;
                        // With four titles off is 0, so the tabs are 0 to 3. With three titles off
                        // is 1, so 等待送货 goes to tab 0, 待安装 to tab 1, 已安装 to tab 2, and the total
                        // tab is skipped.
                        if (off == 0) {
                            ctal_orderhandle.getTitleView(0).setText("全部成交(" + countModel.getRows().get(0).getZg_num() + ")");
                        }
                        ctal_orderhandle.getTitleView(1 - off).setText("等待送货(" + countModel.getRows().get(0).getDdsh_num() + ")");
                        ctal_orderhandle.getTitleView(2 - off).setText("待安装(" + countModel.getRows().get(0).getYsd_num() + ")");
                        ctal_orderhandle.getTitleView(3 - off).setText("已安装(" + countModel.getRows().get(0).getYaz_num() + ")");
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked; any result that carries data triggers a new range.
        if (requestCode == 7001 && data != null) {
            String date = data.getStringExtra("date"); //时间
            // The empty label and 近一个月 take the dates ready-made from the extras, 自定义 reads date_1
            // and date_2, and the remaining labels work out the range locally from mYear, mMonth
            // or the current time.
            switch (date) {
                case "":
                case "近一个月":
                    back_date1 = data.getStringExtra("back_date1");
                    back_date2 = data.getStringExtra("back_date2");
                    break;
                case "本月":
                    back_date1 = TimeUtils.getSupportBeginDayofMonth(mYear, mMonth);
                    back_date2 = TimeUtils.getSupportEndDayofMonth(mYear, mMonth);
                    break;
                case "最近三个月":
                    // Covers the 90 days before now, up to now.
                    back_date1 = TimeUtils.getDateAfter(-90);
                    back_date2 = TimeUtils.getNowTime();
                    break;
                case "今年":
                    back_date1 = mYear + "-01-01";
                    back_date2 = mYear + "-12-31";
                    break;
                case "自定义":
                    back_date1 = data.getStringExtra("date_1");
                    back_date2 = data.getStringExtra("date_2");
                    break;
                case "今日":
                    back_date1 = TimeUtils.getNowTime();
                    back_date2 = TimeUtils.getNowTime();
                    break;
            }
            // Both events carry the same range; 99 and the empty string are passed as they stand.
            EventBus.getDefault().post(new SearchTimeEvent(back_date1, back_date2));
            EventBus.getDefault().post(new RefreshOrderListEvent(99, back_date1, back_date2, ""));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_handle;
    }
}
