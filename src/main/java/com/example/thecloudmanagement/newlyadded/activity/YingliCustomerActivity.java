/*
 * Shows a date, money and count summary passed in through the activity bundle, with an
 * OrderListFragment for that date below it. initView copies the bundle's date into the date field,
 * and initData uses that field to build the fragment, so initView has to run first.
 */
package com.example.thecloudmanagement.newlyadded.activity;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.example.thecloudmanagement.R;
import com.example.thecloudmanagement.newlyadded.base.MyActivity;
import com.example.thecloudmanagement.newlyadded.fragment.OrderListFragment;

public class YingliCustomerActivity extends MyActivity {

    @BindView(R.id.tv_nowdate)
    TextView tv_nowdate;
    @BindView(R.id.tv_money)
    TextView tv_money;

    FragmentManager fragmentManager;
    FragmentTransaction fragmentTransaction;

    @BindView(R.id.tv_count)
    TextView tv_count;

    String date = "";
    @Override
    protected int getLayoutId() {
        return R.layout.activity_yingli_customer;
    }

    @Override
    protected void initView() {
        // Only date goes on into the fragment query. dateTxt, money and count are displayed as
        // given.
        date =getActivityBundle().getString("date");
        tv_nowdate.setText(getActivityBundle().getString("dateTxt"));
        tv_money.setText(getActivityBundle().getString("money"));
        tv_count.setText(getActivityBundle().getString("count"));

    }

    @Override
    protected void initData() {
        fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();

        // The screen's date is the fourth argument. All the other arguments are fixed values.
        Fragment order_1 = OrderListFragment.newInstance("","","",date,"0","","","", 5);

        fragmentTransaction.replace(R.id.fragment_content,order_1);
        // Because the replacement is added to the back stack, the first back press pops this
        // fragment before the activity itself finishes.
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }



}
