/*
 * Profile page for the signed-in user. initView fills the avatar, user name, store name and
 * remaining usage days from locally stored values, and onClick maps each of eleven rows to the
 * activity it opens. No network call is made and initData is empty, so the page shows whatever was
 * saved before the fragment was created and does not refresh it on resume. One row is gated by the
 * user's level, and one passes a Bundle instead of opening plainly.
 */
package com.example.thecloudmanagement.newlyadded.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.thecloudmanagement.R;
import com.example.thecloudmanagement.activity.KccIntroduceActivity;
import com.example.thecloudmanagement.activity.KccoPerationActivity;
import com.example.thecloudmanagement.activity.MineSiteActivity;
import com.example.thecloudmanagement.activity.QRcodeActivity;
import com.example.thecloudmanagement.activity.SettingActivity;
import com.example.thecloudmanagement.activity.ShopSettingActivity;
import com.example.thecloudmanagement.activity.YjfkActivity;
import com.example.thecloudmanagement.activity.YszcActivity;
import com.example.thecloudmanagement.newlyadded.activity.AppPaymentActivity;
import com.example.thecloudmanagement.newlyadded.activity.SwitchStoreActivity;
import com.example.thecloudmanagement.newlyadded.activity.TagManageActivity;
import com.example.thecloudmanagement.newlyadded.base.MyFragment;
import com.example.thecloudmanagement.utils.GlideUtils;
import com.example.thecloudmanagement.utils.PreUtils;
import com.vondear.rxtools.RxSPTool;

public class MineFragment extends MyFragment {

    public static MineFragment newInstance() {
        return new MineFragment();
    }

    @BindView(R.id.img_usericon)
    ImageView img_usericon;
    @BindView(R.id.tv_username)
    TextView tv_username;
    @BindView(R.id.tv_storename)
    TextView tv_storename;
    @BindView(R.id.tv_endate)
    TextView tv_endate;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initView() {
        // The PreUtils values default to an empty string, so a missing avatar URL or name shows as
        // blank rather than failing on toString.
        GlideUtils.loadCircleImage(getActivity(), PreUtils.getParam(getActivity(), "wx_head_portrait", "").toString(), img_usericon);
        tv_username.setText(PreUtils.getParam(getActivity(), "name", "").toString());
        tv_storename.setText(PreUtils.getParam(getActivity(), "agent", "").toString());
        // VDAYS is read as an int and inserted as a count of days, e.g. 30 gives 您的使用期限还有30天.
        tv_endate.setText("您的使用期限还有" + RxSPTool.getInt(getActivity(), "VDAYS") + "天");
    }

    @Override
    protected void initData() {
    }

    @OnClick({R.id.ll_qrcode, R.id.tv_switchstore, R.id.stb_store, R.id.rl_pay, R.id.stb_setting,
            R.id.stb_addressmanage, R.id.stb_appaide, R.id.stb_about, R.id.stb_tagmanage, R.id.stb_yszc, R.id.stb_yhfk})
    @Override
    public void onClick(View view) {
        // Each case id must also appear in the @OnClick list above; an id listed there but missing
        // here does nothing when clicked.
        switch (view.getId()) {
            case R.id.ll_qrcode:
                //扫码
                startActivity(QRcodeActivity.class);
                break;
            case R.id.tv_switchstore://切换门店
                startActivity(SwitchStoreActivity.class);
                break;
            case R.id.stb_tagmanage://标签管理
                startActivity(TagManageActivity.class);
                break;
            case R.id.rl_pay://应用付款
                // Sends type 0 to AppPaymentActivity in a bundle; startActivitySet is used instead
                // of startActivity so the bundle goes along with the launch.
                bundle = new Bundle();
                bundle.putInt("type", 0);
                startActivitySet(AppPaymentActivity.class, bundle);
                break;
            case R.id.stb_store://门店设置
                // Only a user whose level equals 老板 may open store settings; anyone else gets a
                // toast saying only the boss can manage store information.
                if (getYhjb().equals("老板")) {
                    startActivity(ShopSettingActivity.class);
                } else toast("只有老板才有权限管理门店信息");
                break;
            case R.id.stb_setting:
                startActivity(SettingActivity.class);
                break;
            case R.id.stb_addressmanage://地址管理
                startActivity(MineSiteActivity.class);
                break;
            case R.id.stb_appaide://应用帮助
                startActivity(KccoPerationActivity.class);
                break;
            case R.id.stb_about://关于我们
                startActivity(KccIntroduceActivity.class);
                break;
            case R.id.stb_yhfk://意见反馈
                startActivity(YjfkActivity.class);
                break;
            case R.id.stb_yszc://隐私政策
                startActivity(YszcActivity.class);
                break;
        }
    }

    /**
     * Inverts the base setting, so this page takes the opposite status bar mode from the default.
     */
    @Override
    public boolean isStatusBarEnabled() {
        // 使用沉浸式状态栏
        return !super.isStatusBarEnabled();
    }
}
