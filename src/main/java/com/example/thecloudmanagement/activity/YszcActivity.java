/*
 * Supplies MyActivity with the activity_yszc layout and adds no view setup or data loading of its
 * own.
 */
package com.example.thecloudmanagement.activity;

import com.example.thecloudmanagement.R;
import com.example.thecloudmanagement.newlyadded.base.MyActivity;

public class YszcActivity extends MyActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_yszc;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }
}
