/*
 * Shows a summary of one collection day and embeds its detail list. initView copies the amount,
 * date and count from the launching bundle into the three labels, wrapping the count in the "收款…笔"
 * text. It then puts a MoneyBackFragment built for the same date into the fragment container.
 * initData does nothing.
 */
package com.example.thecloudmanagement.newlyadded.activity;

import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.example.thecloudmanagement.R;
import com.example.thecloudmanagement.newlyadded.base.MyActivity;
import com.example.thecloudmanagement.newlyadded.fragment.MoneyBackFragment;

public class CashierDetailsActivity extends MyActivity {
    FragmentManager fragmentManager;
    FragmentTransaction fragmentTransaction;

    @BindView(R.id.tv_amount)
    TextView tv_amount;
    @BindView(R.id.tv_count)
    TextView tv_count;
    @BindView(R.id.tv_date)
    TextView tv_date;

    String date ="";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cashier_details;
    }
    @Override
    protected void initView() {
        tv_amount.setText(getActivityBundle().getString("amount"));
        date =getActivityBundle().getString("date");
        tv_date.setText(date);
        tv_count.setText("收款"+getActivityBundle().getString("num")+"笔");
        fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.fragment_content, MoneyBackFragment.newInstance(date));
        // Adding the transaction to the back stack means the first back press removes the
        // fragment, and a second one closes the activity.
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }
    @Override
    protected void initData() {

    }


}
