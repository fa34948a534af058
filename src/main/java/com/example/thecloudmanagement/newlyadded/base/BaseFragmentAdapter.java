/*
 * Keeps an ordered list of fragments as the pages of a ViewPager and serves each page by its list
 * index. Callers can jump to a page by index or by fragment class. The pager is known only after
 * the framework first calls startUpdate with it as the container, so page switching does nothing
 * before then. Pages should be added with addFragment before the pager reads getCount.
 */
package com.example.thecloudmanagement.newlyadded.base;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewPager 的 Fragment 适配器
 */
public class BaseFragmentAdapter<F extends Fragment> extends FragmentPagerAdapter {

    private final List<F> mFragmentSet = new ArrayList<>();
    private ViewPager mViewPager;

    public BaseFragmentAdapter(FragmentActivity activity) {
        // Only the visible fragment reaches the resumed state; the other pages stay started.
        super(activity.getSupportFragmentManager(), BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @NonNull
    @Override
    public F getItem(int position) {
        return mFragmentSet.get(position);
    }

    @Override
    public int getCount() {
        return mFragmentSet.size();
    }

    @Override
    public void startUpdate(@NonNull ViewGroup container) {
        super.startUpdate(container);
        if (container instanceof ViewPager) {
            // The pager is captured here because the constructor never receives a reference to it.
            mViewPager = (ViewPager) container;
        }
    }

    public void addFragment(F fragment) {
        mFragmentSet.add(fragment);
    }

    public void setCurrentItem(Class<? extends Fragment> fragmentClass) {
        for (int i = 0; i < mFragmentSet.size(); i++) {
            // Exact runtime classes are compared, so a subclass of fragmentClass does not match;
            // the first match wins, and no match leaves the page unchanged.
            if (mFragmentSet.get(i).getClass() == fragmentClass) {
                setCurrentItem(i);
                return;
            }
        }
    }

    public void setCurrentItem(int position) {
        if (mViewPager != null) {
            mViewPager.setCurrentItem(position);
        }
    }
}
