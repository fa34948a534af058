/*
 * Shows details for one entry described by the launching bundle: its name becomes the title, a
 * count fills both the count text and the top bar label, and a further text is shown below.
 * initData then places an OrderListFragment for that name into fragment_content, using the name
 * that initView stored in the xiaoqu field.
 */
package com.example.thecloudmanagement.newlyadded.activity;

import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.example.thecloudmanagement.R;
import com.example.thecloudmanagement.newlyadded.base.MyActivity;
import com.example.thecloudmanagement.newlyadded.fragment.OrderListFragment;
import com.example.thecloudmanagement.newlyadded.view.SettingBar;

public class VillageDetailsActivity extends MyActivity {

    @BindView(R.id.tv_allcount)
    TextView tv_allcount;
    @BindView(R.id.tv_model)
    TextView tv_model;
    @BindView(R.id.stb_top)
    SettingBar stb_top;
    String xiaoqu = "";
    FragmentManager fragmentManager;
    FragmentTransaction fragmentTransaction;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_village_details;
    }

    @Override
    protected void initView() {
        // The caller must put the "xiaoqu", "count" and "txt" strings in the bundle; a missing key
        // reads as null.
        xiaoqu = getActivityBundle().getString("xiaoqu");
        setTitle(xiaoqu);
        tv_allcount.setText(getActivityBundle().getString("count"));
        // With count "12" the label reads "全部成交(12)".
        stb_top.setLeftText("全部成交(" + getActivityBundle().getString("count") + ")");
        tv_model.setText(getActivityBundle().getString("txt"));
    }

    @Override
    protected void initData() {
        fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.fragment_content, OrderListFragment.xqInstance(xiaoqu, 2));
        // Because the transaction is on the back stack, the first back press removes the fragment
        // before the activity is left.
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }
}
