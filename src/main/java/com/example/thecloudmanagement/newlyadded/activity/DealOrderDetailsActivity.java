/*
 * Shows the details of one deal-order entry. It copies the date, order count and type strings from
 * the activity's bundle into three text views. It then fills the fragment_content container with
 * an OrderListFragment that receives the same date, the literal 2 and empty strings for every
 * other argument.
 */
package com.example.thecloudmanagement.newlyadded.activity;

import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.example.thecloudmanagement.R;
import com.example.thecloudmanagement.newlyadded.base.MyActivity;
import com.example.thecloudmanagement.newlyadded.fragment.OrderListFragment;

public class DealOrderDetailsActivity extends MyActivity {

    @BindView(R.id.tv_ordercount)
    TextView tv_ordercount;

    @BindView(R.id.tv_type)
    TextView tv_type;

    @BindView(R.id.tv_date)
    TextView tv_date;
    /**
     * Holds the bundle's "date" value so that the same string goes both to tv_date and to the
     * fragment. It is empty only until initView runs.
     */
    String date = "";

    FragmentManager fragmentManager;
    FragmentTransaction fragmentTransaction;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_deal_order_details;
    }

    @Override
    protected void initView() {
        // initView reads the bundle three separate times. A key that is absent yields null, which
        // setText shows as an empty view.
        date = getActivityBundle().getString("date");

        tv_date.setText(date);
        tv_ordercount.setText(getActivityBundle().getString("order_count"));
        tv_type.setText(getActivityBundle().getString("type"));

        fragmentManager = this.getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        // replace removes whatever fragment the container already holds, so it shows only this
        // list. The date is the second constructor argument.
        fragmentTransaction.replace(R.id.fragment_content, OrderListFragment.newInstance("", date, "", "", "", "", "", "", 2));
        // commit only schedules the transaction, so the fragment is attached after initView
        // returns, not during this line.
        fragmentTransaction.commit();
    }

    @Override
    protected void initData() {

    }
}
