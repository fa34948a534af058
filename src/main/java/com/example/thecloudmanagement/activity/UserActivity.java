/*
 * Shows one staff member's photo, name, position and phone, all read from the launching intent's
 * extras. Its rows open the performance, menu permission, viewable-order and settings pages.
 * initData keeps the extras in a field so that open can forward them to whichever page is chosen.
 */
package com.example.thecloudmanagement.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.thecloudmanagement.R;
import com.example.thecloudmanagement.base.BaseActivity;
import com.example.thecloudmanagement.utils.GlideUtils;

/**
 * 员工资料：头像、姓名、职位、电话，进入业绩、权限、可查看订单和资料设置
 */
public class UserActivity extends BaseActivity {

    private ImageView back, img_icon;
    private TextView tob_title, tv_name, tv_zhiwei, tv_phone;
    private View rl_yeji, rl_menu, rl_dp, rl_setting;
    /**
     * Extras of the launching intent; set in initData and reused by every later open call.
     */
    private Bundle bundle;

    @Override
    public void initViews() {
        setContentView(R.layout.activity_user);
        back = findView(R.id.go_back);
        tob_title = findView(R.id.tob_title);
        img_icon = findView(R.id.img_icon);
        tv_name = findView(R.id.tv_name);
        tv_zhiwei = findView(R.id.tv_zhiwei);
        tv_phone = findView(R.id.tv_phone);
        rl_yeji = findView(R.id.rl_yeji);
        rl_menu = findView(R.id.rl_menu);
        rl_dp = findView(R.id.rl_dp);
        rl_setting = findView(R.id.rl_setting);
        tob_title.setText("员工资料");
        back.setVisibility(View.VISIBLE);
    }

    @Override
    public void initData() {
        // The caller must pass extras: getExtras returns null when there are none, and the next
        // lines would then throw. A missing key only yields null text or image.
        bundle = getIntent().getExtras();
        GlideUtils.loadImage(this, bundle.getString("icon"), img_icon);
        tv_name.setText(bundle.getString("name"));
        tv_zhiwei.setText(bundle.getString("zhiwei"));
        tv_phone.setText(bundle.getString("phone"));
    }

    @Override
    public void initListener() {
        setOnclick(back);
        setOnclick(rl_yeji);
        setOnclick(rl_menu);
        setOnclick(rl_dp);
        setOnclick(rl_setting);
    }

    @Override
    public void processClick(View v) {
        // Each clickable row maps to exactly one target page. All of them go through open, so
        // every page gets the same employee extras.
        switch (v.getId()) {
            case R.id.go_back:
                finish();
                break;
            case R.id.rl_yeji:
                open(StaffTaskActivity.class);
                break;
            case R.id.rl_menu:
                open(AllocationMenuActivity.class);
                break;
            case R.id.rl_dp:
                open(User_DPActivity.class);
                break;
            case R.id.rl_setting:
                open(DepartureActivity.class);
                break;
        }
    }

    /**
     * 员工的 name、zhiwei、phone、sts 原样带给下一页
     */
    private void open(Class<?> cls) {
        Intent intent = new Intent(this, cls);
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
