/*
 * Shows the user's profile page. initView fills the avatar, name and store name from stored
 * preferences. initData shows the remaining usage days. onClick maps each bound row or button id
 * to the screen it opens. Every branch except rl_pay starts its activity without extras. rl_pay
 * passes a bundle to the payment screen.
 */
package com.example.thecloudmanagement.newlyadded.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.thecloudmanagement.R;
import com.example.thecloudmanagement.activity.JournalAllActivity;
import com.example.thecloudmanagement.activity.KccIntroduceActivity;
import com.example.thecloudmanagement.activity.KccoPerationActivity;
import com.example.thecloudmanagement.activity.MineSiteActivity;
import com.example.thecloudmanagement.activity.QRcodeActivity;
import com.example.thecloudmanagement.activity.SalaryActivity;
import com.example.thecloudmanagement.activity.SettingActivity;
import com.example.thecloudmanagement.activity.YiyeguanliActivity;
import com.example.thecloudmanagement.newlyadded.base.MyActivity;
import com.example.thecloudmanagement.newlyadded.view.SettingBar;
import com.example.thecloudmanagement.utils.GlideUtils;
import com.vondear.rxtools.RxSPTool;

/**
 * desc   : 我的页面
 */
public class MineActivity extends MyActivity {

    @BindView(R.id.img_usericon)
    ImageView img_usericon;

    @BindView(R.id.tv_endate)
    TextView tv_endate;

    @BindView(R.id.tv_username)
    TextView tv_username;  //姓名

    @BindView(R.id.tv_storename)
    TextView tv_storename;  //公司名称

    @BindView(R.id.stb_store)
    SettingBar stb_store;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine;
    }

    @Override
    protected void initView() {
        //设置头像、姓名和店铺名称
        GlideUtils.loadCircleImage(this, preUtils.getParam(getActivity(), "wx_head_portrait", "").toString(), img_usericon);
        // A missing preference falls back to the empty-string default, so the view shows blank
        // text rather than null.
        tv_username.setText(preUtils.getParam(getActivity(), "name", "").toString());
        tv_storename.setText(preUtils.getParam(getActivity(), "agent", "").toString());

    }

    @Override
    protected void initData() {
        // The day count is read from preferences each time initData runs, and is concatenated into
        // the sentence as a plain number.
        tv_endate.setText("您的使用期限还有" + RxSPTool.getInt(this, "VDAYS") + "天");
    }


    /**
     * ButterKnife attaches this method to every id listed here. An id must appear both in this
     * list and in a case below to open anything.
     */
    @OnClick({R.id.stb_product, R.id.rl_pay, R.id.stb_setting, R.id.stb_staff, R.id.stb_jieshao, R.id.tv_switchstore,
            R.id.stb_about, R.id.stb_store, R.id.stb_appaide, R.id.stb_addressmanage, R.id.ll_qrcode, R.id.stb_ygrz})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.ll_qrcode:
                startActivity(QRcodeActivity.class);
                break;
            case R.id.stb_staff:  //员工管理
                startActivity(StaffManageActivity.class);
                break;
            case R.id.stb_store:  //我的店铺
                startActivity(StoreManageActivity.class);
                break;
            case R.id.stb_jieshao:  //易业管理
                startActivity(YiyeguanliActivity.class);
                break;
            case R.id.stb_addressmanage:  //地址管理
                startActivity(MineSiteActivity.class);
                break;

            case R.id.stb_product:
                startActivity(SalaryActivity.class);
                break;
            case R.id.tv_switchstore:  //切换门店
                startActivity(SwitchStoreActivity.class);
                break;
            case R.id.stb_appaide:  //软件操作指南
                startActivity(KccoPerationActivity.class);
                break;
            case R.id.stb_about:  //关于我们
                startActivity(KccIntroduceActivity.class);
                break;
            case R.id.stb_setting:
                startActivity(SettingActivity.class);
                break;
            case R.id.stb_ygrz:
                startActivity(JournalAllActivity.class);
                break;
            // bundle is not declared in this class, so the field assigned here is inherited from
            // the base activity. A fresh Bundle is created on each click.
            case R.id.rl_pay:
                //充值
                bundle = new Bundle();
                bundle.putInt("type", 0);
                // This is the only branch that passes a bundle, with "type" set to 0.
                startActivitySet(AppPaymentActivity.class, bundle);
                break;
            // The default case covers ids not handled above; with the current id list, every id
            // has its own case.
            default:
                break;

        }
    }

}
