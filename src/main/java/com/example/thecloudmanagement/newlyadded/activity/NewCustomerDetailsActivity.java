/*
 * Fills three header TextViews from the launch bundle and embeds an OrderListFragment filtered by
 * the same date. The TextViews are ButterKnife fields, so binding must have happened before
 * initView reads them.
 */
package com.example.thecloudmanagement.newlyadded.activity;

import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.example.thecloudmanagement.R;
import com.example.thecloudmanagement.newlyadded.base.MyActivity;
import com.example.thecloudmanagement.newlyadded.fragment.OrderListFragment;

/**
 * 新增客户明细：某一天报备的客户
 */
public class NewCustomerDetailsActivity extends MyActivity {

    @BindView(R.id.tv_num)
    TextView tv_num;

    @BindView(R.id.tv_type)
    TextView tv_type;

    @BindView(R.id.tv_date)
    TextView tv_date;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_customer_details;
    }

    @Override
    protected void initView() {
        // A missing key gives null, which setText shows as empty text.
        String date = getActivityBundle().getString("date");
        tv_date.setText(date);
        tv_num.setText(getActivityBundle().getString("num"));
        tv_type.setText(getActivityBundle().getString("type"));

        //按报备日期查看当天的新增客户
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // replace keeps a single list in fragment_content; date is the only non-empty string
        // filter passed.
        fragmentTransaction.replace(R.id.fragment_content, OrderListFragment.newInstance("", "", date, "", "", "", "", "", 2));
        fragmentTransaction.commit();
    }

    @Override
    protected void initData() {

    }
}
