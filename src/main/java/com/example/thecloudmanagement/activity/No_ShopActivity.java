/*
 * Chooser screen for a user without a shop. One row opens JoinShopActivity, the other opens
 * NewShop_phoneActivity, and the back arrow asks for confirmation before closing. Clicks arrive
 * through setOnclick and processClick routes them by view id.
 */
package com.example.thecloudmanagement.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.thecloudmanagement.R;
import com.example.thecloudmanagement.base.BaseActivity;
import com.vondear.rxtools.view.dialog.RxDialogSureCancel;

public class No_ShopActivity extends BaseActivity {


    private RelativeLayout rl_joinshop,rl_newshop;
    private ImageView back;
    private TextView tob_title;
    @Override
    public void initViews() {
        setContentView(R.layout.activity_no__shop);
        back = (ImageView) findView(R.id.go_back);
        tob_title = (TextView) findView(R.id.tob_title);
        rl_joinshop = (RelativeLayout) findView(R.id.rl_joinshop);
        rl_newshop = (RelativeLayout) findView(R.id.rl_newshop);
        tob_title.setText("选择类型");
        back.setVisibility(View.VISIBLE);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
        setOnclick(back);
        setOnclick(rl_joinshop);
        setOnclick(rl_newshop);
    }

    @Override
    public void processClick(View v) {
        switch (v.getId()){
            case R.id.go_back:
                // Back does not close the screen directly; closing goes through the confirmation
                // dialog.
                show_goshop();
                break;
            case R.id.rl_joinshop:
                openActivity(JoinShopActivity.class);
                break;
            case R.id.rl_newshop:
                openActivity(NewShop_phoneActivity.class);
                break;
        }
    }
    /**
     * The cancel view is labelled 确定, and its listener finishes the activity and then closes the
     * dialog. The sure view is labelled 取消 and only closes the dialog, leaving the activity open.
     */
    private void show_goshop(){
        final RxDialogSureCancel rxDialogSureCancel = new RxDialogSureCancel(this);
        rxDialogSureCancel.getTitleView().setBackgroundResource(R.mipmap.img_type_tuichu);
        rxDialogSureCancel.getCancelView().setText("确定");
        rxDialogSureCancel.getSureView().setText("取消");
        rxDialogSureCancel.getContentView().setText("您确定退出吗?");
        rxDialogSureCancel.getSureView().setOnClickListener(view -> {rxDialogSureCancel.cancel();});
        rxDialogSureCancel.getCancelView().setOnClickListener(view -> {finish();rxDialogSureCancel.cancel();});

        rxDialogSureCancel.show();
    }
}
