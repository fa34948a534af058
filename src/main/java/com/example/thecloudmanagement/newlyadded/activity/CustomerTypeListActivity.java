/*
 * Shows the order list for one category and month. initView reads the title, month, display date
 * and count from the launch bundle and writes the date and count into two text views. It then puts
 * an OrderListFragment, filtered by that month and title, into the content container.
 */
package com.example.thecloudmanagement.newlyadded.activity;

import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.example.thecloudmanagement.R;
import com.example.thecloudmanagement.newlyadded.base.MyActivity;
import com.example.thecloudmanagement.newlyadded.fragment.OrderListFragment;

public class CustomerTypeListActivity extends MyActivity {

    @BindView(R.id.tv_nowdate)
    TextView tv_nowdate;
    @BindView(R.id.tv_allcount)
    TextView tv_allcount;
    FragmentManager fragmentManager;
    FragmentTransaction fragmentTransaction;
    /**
     * Month in year-month form; initView replaces this default with the bundle's "date" value
     * before it is used.
     */
    String selectDate="2019-04";
    String order_src="";
    String datetxt="";
    String count="";

    @Override
    protected void initView() {
        // The title does two jobs: it is the screen title and the order source passed to the
        // fragment.
        order_src=getActivityBundle().getString("title");
        setTitle(order_src);
        selectDate=getActivityBundle().getString("date");
        datetxt=getActivityBundle().getString("datetxt");
        count=getActivityBundle().getString("count");
        tv_nowdate.setText(datetxt);
        tv_allcount.setText(count);

        fragmentManager= getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();

        // The month becomes the first day of that month, e.g. a bundle date of "2019-04" gives
        // "2019-04-01". The title goes in as the order source, and the final argument is 2.
        fragmentTransaction.replace(R.id.fragment_content, OrderListFragment.newInstance("","","",selectDate+"-01","","","",order_src,2));
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }
    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_customer_type_list;
    }
}
