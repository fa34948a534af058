/*
 * Hosts three fragments in a ViewPager switched from a bottom navigation bar. A tap goes through
 * onNavigationItemSelected to the adapter's setCurrentItem, which picks the page by fragment
 * class. If the static flag Api.start_main is 1 when initData runs, the staff page opens. initData
 * uses the views found in initView, so it depends on initView running first.
 */
package com.example.thecloudmanagement.newlyadded.activity;

import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.example.thecloudmanagement.R;
import com.example.thecloudmanagement.apiservice.Api;
import com.example.thecloudmanagement.newlyadded.base.BaseFragmentAdapter;
import com.example.thecloudmanagement.newlyadded.base.MyActivity;
import com.example.thecloudmanagement.newlyadded.base.MyFragment;
import com.example.thecloudmanagement.newlyadded.fragment.HomeFragment;
import com.example.thecloudmanagement.newlyadded.fragment.MineFragment;
import com.example.thecloudmanagement.newlyadded.fragment.StaffFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * 主页：底部导航切换首页、员工、我的
 */
public class NewMainActivity extends MyActivity implements BottomNavigationView.OnNavigationItemSelectedListener {

    ViewPager mViewPager;
    BottomNavigationView mBottomNavigationView;

    BaseFragmentAdapter<MyFragment> mPagerAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_main;
    }

    @Override
    protected void initView() {
        mViewPager = findViewById(R.id.vp_home_pager);
        mBottomNavigationView = findViewById(R.id.bv_home_navigation);
        // A null tint list keeps each menu icon's own colours instead of tinting them.
        mBottomNavigationView.setItemIconTintList(null);
        mBottomNavigationView.setOnNavigationItemSelectedListener(this);
    }

    @Override
    protected void initData() {
        mPagerAdapter = new BaseFragmentAdapter<>(this);
        mPagerAdapter.addFragment(HomeFragment.newInstance());
        mPagerAdapter.addFragment(StaffFragment.newInstance());
        mPagerAdapter.addFragment(MineFragment.newInstance());
        mViewPager.setAdapter(mPagerAdapter);
        // A limit equal to the page count, 3, keeps every fragment alive, so switching tabs does
        // not recreate them.
        mViewPager.setOffscreenPageLimit(mPagerAdapter.getCount());
        // 员工页操作后重新打开主页时回到员工页
        if (Api.start_main == 1) {
            // Reset before acting so the request applies to this one launch only.
            Api.start_main = 0;
            // ViewPager 首次布局前适配器还拿不到它，会丢掉下面这次切换：页面直接切到员工页
            mViewPager.setCurrentItem(1);
            // Selecting the item also fires onNavigationItemSelected, so the bar's highlight and
            // the adapter agree on the staff page.
            mBottomNavigationView.setSelectedItemId(R.id.menu_staff);
        }
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // true marks the tapped item selected; an unknown id returns false and leaves the
        // selection unchanged.
        switch (item.getItemId()) {
            case R.id.menu_home:
                mPagerAdapter.setCurrentItem(HomeFragment.class);
                return true;
            case R.id.menu_staff:
                mPagerAdapter.setCurrentItem(StaffFragment.class);
                return true;
            case R.id.menu_mine:
                mPagerAdapter.setCurrentItem(MineFragment.class);
                return true;
            default:
                return false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mViewPager.setAdapter(null);
        mBottomNavigationView.setOnNavigationItemSelectedListener(null);
    }
}
