/*
 * Records a payment or a refund against one order. The activity takes the order code and an int
 * "type" from the launching intent's extras. initViews reads the type, and initData uses it to set
 * the title, the button label and whether the category row is shown, so initViews must run first.
 * processClick checks the input and sends collections to KSCJ and refunds to setTuikuan. Both post
 * the amount with the shop id, name and phone stored through PreUtils. On an "ok" result the
 * screen closes and broadcasts EventBus events so other screens can refresh; on any other result
 * the submit button is restored.
 */
package com.example.thecloudmanagement.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.thecloudmanagement.R;
import com.example.thecloudmanagement.apiservice.Api;
import com.example.thecloudmanagement.base.BaseActivity;
import com.example.thecloudmanagement.model.Return;
import com.example.thecloudmanagement.newlyadded.event.CustomerListEvent;
import com.example.thecloudmanagement.newlyadded.event.RefreshOrderListEvent;
import com.example.thecloudmanagement.utils.CharToolsUtil;
import com.example.thecloudmanagement.utils.PreUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;

import org.greenrobot.eventbus.EventBus;

public class HuikuanActivity extends BaseActivity {
    private ImageView back;
    private TextView tob_title, tv_moneytxt, tv_type;
    private EditText et_money;
    private RelativeLayout rl_type;
    private Button btn_moneyok;

    private Gson gson;
    private Return aReturn;
    private Bundle bundle;
    /**
     * processClick sends 0 and 2 to the collection request and sends every other value to the
     * refund request. Only 2 adds the "add_kehu" event on success.
     */
    private int type;//0、2是收款 1是退款
    private PreUtils preUtils;
    private Intent intent;

    @Override
    public void initViews() {
        setContentView(R.layout.activity_huikuan);
        back = (ImageView) findView(R.id.go_back);
        tob_title = (TextView) findView(R.id.tob_title);
        tv_moneytxt = (TextView) findView(R.id.tv_moneytxt);
        et_money = (EditText) findView(R.id.et_money);
        btn_moneyok = (Button) findView(R.id.btn_moneyok);
        rl_type = (RelativeLayout) findView(R.id.rl_type);
        tv_type = (TextView) findView(R.id.tv_type);

        intent = getIntent();
        bundle = intent.getExtras();
        // Bundle.getInt returns 0 when the "type" extra is absent, so a missing extra gives the
        // collection layout.
        type = bundle.getInt("type");
        back.setVisibility(View.VISIBLE);
    }

    @Override
    public void initData() {
        // The category row stays visible for 0 and for the fallback branch, which shows the same
        // labels as 0. Only type 1 hides it, since refunds are sent without the user choosing a
        // category.
        if (type == 0){
            tob_title.setText("收款");
            btn_moneyok.setText("确认收款");
            tv_moneytxt.setVisibility(View.GONE);
        } else if (type == 1){
            rl_type.setVisibility(View.GONE);
            tob_title.setText("退款");
            btn_moneyok.setText("确认退款");
            tv_moneytxt.setVisibility(View.GONE);
        } else {
            tob_title.setText("收款");
            btn_moneyok.setText("确认收款");
            tv_moneytxt.setVisibility(View.GONE);
        }
    }

    @Override
    public void initListener() {
        setOnclick(back);
        setOnclick(btn_moneyok);
        setOnclick(rl_type);
    }

    @Override
    public void processClick(View v) {
        switch (v.getId()) {
            case R.id.go_back:
                finish();
                break;
            case R.id.btn_moneyok:
                // The trimmed text is only checked for emptiness. For example, "   " is rejected,
                // while any non-blank text is passed on as typed.
                if (et_money.getText().toString().trim().equals("")) {
                    Toast.makeText(this, "请输入金额", Toast.LENGTH_SHORT).show();
                } else {
                    // 判断是否是退款
                    if (type == 0 || type == 2) {
                        // 在此需要判断收款类型
                        if (tv_type.getText().toString().equals("")){
                            Toast.makeText(this, "请选择收款类型", Toast.LENGTH_SHORT).show();
                        } else {
                            KSCJ(et_money.getText().toString());
                        }

                    } else {
                        // A refund negates the amount by adding a leading minus, so an input of
                        // "50" is sent as "-50" to the refund endpoint.
                        setTuikuan("-" + et_money.getText().toString());
                    }
                }
                break;
            case R.id.rl_type:
                // 弹个对话框吧
                showDialog();
                break;
        }
    }


    /**
     * 快速汇款方式
     *
     * @param money
     */
    private void KSCJ(String money) {
        // The button is disabled and relabelled before the request so it cannot be submitted twice
        // while the request is in flight. Both the rejected-result path and onError turn it back
        // on.
        btn_moneyok.setClickable(false);
        btn_moneyok.setBackgroundResource(R.drawable.btn_login_no);
        btn_moneyok.setText("提交中...");
        // ordercode comes from the launching extras, and agent_code and ywy_tel come from saved
        // preferences, with "" as the default when they are missing. col_man and col_memo are
        // URL-encoded through CharToolsUtil before being added.
        OkGo.<String>post(Api.KSCJ_API)
                .params("ordercode", bundle.getString("order_code"))
                .params("action", "call")
                .params("agent_code", PreUtils.getParam(this, "shopid", "").toString())
                .params("col_amount", money)
                .params("col_man", CharToolsUtil.Utf8URLencode(PreUtils.getParam(this, "name", "").toString()))
                .params("col_memo", CharToolsUtil.Utf8URLencode(tv_type.getText().toString()))
                .params("ywy_tel", PreUtils.getParam(this, "phone", "").toString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        gson = new Gson();
                        // Only a result field equal to "ok" counts as success; any other value
                        // takes the failure branch.
                        aReturn = gson.fromJson(response.body(), Return.class);
                        if (aReturn.getResult().equals("ok")) {
                            // After finishing, the activity notifies subscribers. They get an
                            // order-list refresh and a customer-list refresh (both with -1 and
                            // empty strings), plus the plain string events "refresh_order_details"
                            // and "huikuan".
                            finish();
                            EventBus.getDefault().post(new RefreshOrderListEvent(-1, "", ""));
                            EventBus.getDefault().post(new CustomerListEvent(-1, ""));
                            EventBus.getDefault().post("refresh_order_details");
                            EventBus.getDefault().post("huikuan");
                            // Type 2 also posts "add_kehu", so its subscribers learn that a
                            // payment was recorded through that entry path.
                            if (type==2){
                                EventBus.getDefault().post("add_kehu");
                            }
                            Toast.makeText(HuikuanActivity.this, "汇款成功", Toast.LENGTH_SHORT).show();
                        } else {
                            btn_moneyok.setClickable(true);
                            btn_moneyok.setBackgroundResource(R.drawable.btn_login);
                            // The label is reset to the collection wording, because this callback
                            // serves only KSCJ.
                            btn_moneyok.setText("确认收款");
                            Toast.makeText(HuikuanActivity.this, "汇款失败", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Connection or server errors restore the button the same way as a
                        // rejected result, but show a different toast.
                        super.onError(response);
                        btn_moneyok.setClickable(true);
                        btn_moneyok.setBackgroundResource(R.drawable.btn_login);
                        btn_moneyok.setText("确认收款");
                        Toast.makeText(HuikuanActivity.this, "服务器连接失败", Toast.LENGTH_SHORT).show();
                    }
                });

    }

    /**
     * 退款请求网络
     *
     * @param money
     */
    private void setTuikuan(String money) {
        btn_moneyok.setClickable(false);
        btn_moneyok.setBackgroundResource(R.drawable.btn_login_no);
        btn_moneyok.setText("提交中...");
        // Same parameters as KSCJ but a different endpoint. col_memo still carries tv_type's
        // current text even though the category row is hidden for type 1.
        OkGo.<String>post(Api.KSCJ_NEW_API)
                .params("ordercode", bundle.getString("order_code"))
                .params("action", "call")
                .params("agent_code", PreUtils.getParam(this, "shopid", "").toString())
                .params("col_amount", money)
                .params("col_man", CharToolsUtil.Utf8URLencode(PreUtils.getParam(this, "name", "").toString()))
                .params("col_memo", CharToolsUtil.Utf8URLencode(tv_type.getText().toString()))
                .params("ywy_tel", PreUtils.getParam(this, "phone", "").toString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        gson = new Gson();
                        aReturn = gson.fromJson(response.body(), Return.class);
                        // Unlike the collection path, success here posts no CustomerListEvent.
                        // Only the order list, order details and "huikuan" subscribers are told.
                        if (aReturn.getResult().equals("ok")) {
                            finish();
                            EventBus.getDefault().post(new RefreshOrderListEvent(-1, "", ""));
                            EventBus.getDefault().post("refresh_order_details");
                            EventBus.getDefault().post("huikuan");
                            if (type==2){
                                EventBus.getDefault().post("add_kehu");
                            }
                            Toast.makeText(HuikuanActivity.this, "汇款成功", Toast.LENGTH_SHORT).show();
                        } else {
                            btn_moneyok.setClickable(true);
                            btn_moneyok.setBackgroundResource(R.drawable.btn_login);
                            // The label goes back to the refund wording so the button matches the
                            // screen set up by initData.
                            btn_moneyok.setText("确认退款");
                            Toast.makeText(HuikuanActivity.this, "汇款失败", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        btn_moneyok.setClickable(true);
                        btn_moneyok.setBackgroundResource(R.drawable.btn_login);
                        btn_moneyok.setText("确认退款");
                        Toast.makeText(HuikuanActivity.this, "服务器连接失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Shows a bottom sheet of five payment categories. The tapped position (0 to 4) is mapped to
     * the same text shown in the list, for example position 2 sets "尾款". That text is what KSCJ
     * later sends as col_memo, and the sheet is dismissed after any tap.
     */
    private void showDialog() {
        // 订金 货款 尾款 设计费 全款
        new QMUIBottomSheet.BottomListSheetBuilder(getContext())
                .addItem("订金")
                .addItem("货款")
                .addItem("尾款")
                .addItem("设计费")
                .addItem("全款")
                .setOnSheetItemClickListener((dialog, itemView, position, tag) -> {
                    switch (position) {
                        case 0:
                            tv_type.setText("订金");
                            break;
                        case 1:
                            tv_type.setText("货款");
                            break;
                        case 2:
                            tv_type.setText("尾款");
                            break;
                        case 3:
                            tv_type.setText("设计费");
                            break;
                        case 4:
                            tv_type.setText("全款");
                            break;

                    }
                    dialog.dismiss();
                })
                .build()
                .show();
    }


}
