/*
 * Shows the service orders in three swipeable tabs: to accept, to handle and handled. Each tab is
 * backed by its own fragment. Push events are turned into a refresh signal for the to-accept list.
 */
package com.example.thecloudmanagement.activity;

import androidx.viewpager.widget.ViewPager;

import com.example.thecloudmanagement.R;
import com.example.thecloudmanagement.newlyadded.base.BaseFragmentAdapter;
import com.example.thecloudmanagement.newlyadded.base.MyActivity;
import com.example.thecloudmanagement.newlyadded.base.MyFragment;
import com.example.thecloudmanagement.newlyadded.event.PushEvent;
import com.example.thecloudmanagement.newlyadded.fragment.DclOrderFragment;
import com.example.thecloudmanagement.newlyadded.fragment.DjdOederFragment;
import com.example.thecloudmanagement.newlyadded.fragment.YclFragment;
import com.flyco.tablayout.SlidingTabLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 工单：测量工、安装工的服务单，待接单、待处理、已处理
 */
public class ShigongActivity extends MyActivity {

    ViewPager mViewPager;
    SlidingTabLayout mTabLayout;
    BaseFragmentAdapter<MyFragment> mPagerAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shigong;
    }

    @Override
    protected void initView() {
        mViewPager = findViewById(R.id.vp_shigong);
        mTabLayout = findViewById(R.id.tab_shigong);
    }

    @Override
    protected void initData() {
        mPagerAdapter = new BaseFragmentAdapter<>(this);
        mPagerAdapter.addFragment(new DjdOederFragment());
        mPagerAdapter.addFragment(new DclOrderFragment());
        mPagerAdapter.addFragment(new YclFragment());
        mViewPager.setAdapter(mPagerAdapter);
        // Keeps all three pages alive offscreen, so switching tabs doesn't recreate the fragments
        // or drop their loaded lists.
        mViewPager.setOffscreenPageLimit(mPagerAdapter.getCount());
        // Titles are matched to pages by position, so their order must follow the addFragment
        // calls above.
        mTabLayout.setViewPager(mViewPager, new String[]{"待接单", "待处理", "已处理"});
    }

    /**
     * 推送来了新的服务单：刷新待接单
     */
    @Subscribe
    public void onEvent(PushEvent event) {
        // Turns a PushEvent into the plain string event Refresh_order_djd on the default EventBus.
        // It reaches every String subscriber there, so the text has to match exactly what the
        // listening page checks for.
        EventBus.getDefault().post("Refresh_order_djd");
    }
}
