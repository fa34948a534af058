/*
 * Hosts four pages in a ViewPager, chosen from a bottom navigation bar: a customer report page and
 * three OrderFragment variants. initView wires the navigation listener and initData builds the
 * adapter. The filter screen's result is forwarded unchanged as an OrderEvent for the pages to
 * handle. onDestroy detaches the adapter and the listener.
 */
package com.example.thecloudmanagement.newlyadded.activity;

import android.content.Intent;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.thecloudmanagement.R;
import com.example.thecloudmanagement.event.OrderEvent;
import com.example.thecloudmanagement.newlyadded.activity.pay.FilterActivity;
import com.example.thecloudmanagement.newlyadded.base.BaseFragmentAdapter;
import com.example.thecloudmanagement.newlyadded.base.MyActivity;
import com.example.thecloudmanagement.newlyadded.base.MyFragment;
import com.example.thecloudmanagement.newlyadded.fragment.CustomerReportFragment;
import com.example.thecloudmanagement.newlyadded.fragment.OrderFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.greenrobot.eventbus.EventBus;

/**
 * 订单列表界面
 */
public class OrderListActivity extends MyActivity implements BottomNavigationView.OnNavigationItemSelectedListener {

    @BindView(R.id.vp_home_pager)
    ViewPager mViewPager;
    @BindView(R.id.bv_order_navigation)
    BottomNavigationView mBottomNavigationView;

    BaseFragmentAdapter<MyFragment> mPagerAdapter;

    @Override
    protected void initView() {
        // A null tint list makes the navigation icons show their own colours instead of a tint.
        mBottomNavigationView.setItemIconTintList(null );
        mBottomNavigationView.setOnNavigationItemSelectedListener(this);
    }

    @Override
    protected void initData() {
        // Page order matters: onNavigationItemSelected picks pages 1 to 3 by index, while the
        // report page is found by its class.
        mPagerAdapter = new BaseFragmentAdapter<>(this);
        mPagerAdapter.addFragment(CustomerReportFragment.newInstance());
        mPagerAdapter.addFragment(OrderFragment.newInstance("", ""));
        mPagerAdapter.addFragment(OrderFragment.newInstance("", "未安装"));
        mPagerAdapter.addFragment(OrderFragment.newInstance("已安装", ""));
        mViewPager.setAdapter(mPagerAdapter);
        // The limit equals the page count, so all four pages stay created while the user switches
        // between them.
        mViewPager.setOffscreenPageLimit(mPagerAdapter.getCount());
    }

    @Override
    public void onRightClick(View view) {
        startActivityForResult(new Intent(this, FilterActivity.class), 7001);
    }

    @OnClick({R.id.ll_search, R.id.tv_gonghai})
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_search:
                startActivity(SearchAllActivity.class);
                break;
            case R.id.tv_gonghai:
                startActivity(GonghaichiActivity.class);
                break;
        }
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()){
            case R.id.order_yxkh:
                // Selected by fragment class rather than by position.
                mPagerAdapter.setCurrentItem(CustomerReportFragment.class);
                return true;
            case R.id.order_all:
                mPagerAdapter.setCurrentItem(1);
                return true;
            case R.id.order_waz:
                mPagerAdapter.setCurrentItem(2);
                return true;
            case R.id.order_yaz:
                mPagerAdapter.setCurrentItem(3);
                return true;
        }
        // Returning false leaves an unhandled item unselected in the bar.
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The two dates and lable_code are passed through without resolving any date label; no
        // event is posted when data is null.
        if (requestCode == 7001){
            if(data!=null){
                EventBus.getDefault().post(new OrderEvent(data.getStringExtra("back_date1"),
                        data.getStringExtra("back_date2"), data.getStringExtra("lable_code")));
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching the adapter and the listener drops the references they keep to the fragments
        // and the activity.
        mViewPager.setAdapter(null);
        mBottomNavigationView.setOnNavigationItemSelectedListener(null);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_list;
    }

}
