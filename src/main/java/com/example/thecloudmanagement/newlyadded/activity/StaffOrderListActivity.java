/*
 * Shows one staff member's results for a date range. initView reads beg_date, end_date, phone,
 * name and datetxt from the activity bundle and sets up a four-tab ViewPager. initData then posts
 * those values with the agent code to YGYJ_INFO_API. On success, the first totals row fills the
 * amount and summary labels and adds counts to the tab titles. Every pager fragment is built from
 * the same date and phone fields, so initView must fill them before the adapter creates any page.
 */
package com.example.thecloudmanagement.newlyadded.activity;

import android.annotation.SuppressLint;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.example.thecloudmanagement.R;
import com.example.thecloudmanagement.apiservice.Api;
import com.example.thecloudmanagement.newlyadded.base.MyActivity;
import com.example.thecloudmanagement.newlyadded.fragment.OrderListFragment;
import com.example.thecloudmanagement.newlyadded.fragment.YGYJFragment;
import com.example.thecloudmanagement.newlyadded.nmodel.YgyjInfoModel;
import com.example.thecloudmanagement.utils.CharToolsUtil;
import com.example.thecloudmanagement.utils.LogUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

public class StaffOrderListActivity extends MyActivity {
    @BindView(R.id.tab_title)
    SlidingTabLayout tab_title;
    @BindView(R.id.vp_page)
    ViewPager vp_page;
    @BindView(R.id.tv_datetxt)
    TextView tv_datetxt;
    @BindView(R.id.tv_all_amount)
    TextView tv_all_amount;
    @BindView(R.id.tv_model)
    TextView tv_model;
    MyPagerAdapter mAdapter;
    /**
     * getPageTitle indexes this array by position, so its length must stay in step with the 4 that
     * getCount returns.
     */
    String[] mTitles = {"回款记录", "新增客户", "已成交客户", "邀约进店"};

    YgyjInfoModel ygyjInfoModel;
    String beg_date = "";
    String end_date = "";
    String phone = "";


    @Override
    protected void initView() {
        // Bundle.getString gives null for a missing key, and these fields are passed unchanged
        // both to the request and to each fragment factory.
        beg_date = getActivityBundle().getString("beg_date");
        end_date = getActivityBundle().getString("end_date");
        phone = getActivityBundle().getString("phone");
        setTitle(getActivityBundle().getString("name"));

        tv_datetxt.setText(getActivityBundle().getString("datetxt") + "回款");

        mAdapter = new MyPagerAdapter(getSupportFragmentManager());
        vp_page.setAdapter(mAdapter);
        // setViewPager takes its titles from the pager's adapter, so the adapter has to be set on
        // vp_page first.
        tab_title.setViewPager(vp_page);

    }

    @Override
    protected void initData() {
        getList();
    }

    private void getList() {
        OkGo.<String>post(Api.YGYJ_INFO_API).params("agent_code", getAgent_Code())
                .params("beg_date", beg_date)
                .params("end_date", end_date)
                .params("ywy_tel", phone)
                .execute(new StringCallback() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onSuccess(Response<String> response) {
                        LogUtils.json(response.body());
                        ygyjInfoModel = gson.fromJson(response.body(), YgyjInfoModel.class);
                        // The labels and tab counts change only when at least one totals row comes
                        // back; otherwise they keep their layout text and the plain mTitles
                        // titles.
                        if (ygyjInfoModel.getTotals().size() != 0) {
                            tv_all_amount.setText(CharToolsUtil.DF(ygyjInfoModel.getTotals().get(0).getJrhke()));
                            // The summary joins four values from the same totals row: two
                            // counters, the formatted contract amount and the in-store invitation
                            // counter.
                            tv_model.setText("新增客户" + ygyjInfoModel.getTotals().get(0).getXzkhs() + "个，成交" +
                                    ygyjInfoModel.getTotals().get(0).getCjkhs() + "个,成交额" +
                                    CharToolsUtil.DF(ygyjInfoModel.getTotals().get(0).getQdhte())
                                    + ",邀约进店" + ygyjInfoModel.getTotals().get(0).getJdkhs() + "个");
                            // The first tab counts the entries in rows, while the other three take
                            // counters from the totals row. With 5 rows, the first title becomes
                            // its mTitles text followed by "(5)".
                            tab_title.getTitleView(0).setText("回款记录(" + ygyjInfoModel.getRows().size() + ")");
                            tab_title.getTitleView(1).setText("新增客户(" + ygyjInfoModel.getTotals().get(0).getXzkhs() + ")");
                            tab_title.getTitleView(2).setText("已成交客户(" + ygyjInfoModel.getTotals().get(0).getCjkhs() + ")");
                            tab_title.getTitleView(3).setText("邀约进店(" + ygyjInfoModel.getTotals().get(0).getJdkhs() + ")");
                        }
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_staff_order_list;
    }


    class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            // Position 0 gets a YGYJFragment for the full range. Positions 1 to 3 get
            // OrderListFragment instances built from beg_date and phone with the constant 2, and
            // end_date is not passed to them. Positions 2 and 3 both call Ygyj_cjdd_Instance.
            switch (position) {
                case 0:
                    return YGYJFragment.newInstance(beg_date, end_date, phone);
                case 1:
                    return OrderListFragment.Ygyj_xzkh_Instance(beg_date, phone, 2);
                case 2:
                    return OrderListFragment.Ygyj_cjdd_Instance(beg_date, phone, 2);
                case 3:
                    return OrderListFragment.Ygyj_cjdd_Instance(beg_date, phone, 2);
            }
            // Not reached for positions 0 to 3 while getCount returns 4.
            return null;
        }

        @Override
        public int getCount() {
            return 4;
        }
    }
}
