/*
 * Collects an owner's name, phone, community address with coordinates, door number, source, house
 * type, area and remarks, then submits them in one of three modes picked by the bundle's type.
 * initView prefills fields for types 1 and 2 and builds the confirmation dialog. onRightClick
 * validates the form and shows that dialog, whose confirm button calls checkorder, setCustomer or
 * setOrder. checkorder queries by phone and calls setCustomer only when no record exists. lat and
 * lon are shared between the bundle, the xiaoquEvent handler and both requests, and a successful
 * submit posts EventBus events before the screen finishes.
 */
package com.example.thecloudmanagement.newlyadded.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.thecloudmanagement.R;
import com.example.thecloudmanagement.activity.MineSiteActivity;
import com.example.thecloudmanagement.apiservice.Api;
import com.example.thecloudmanagement.event.OrderEvent;
import com.example.thecloudmanagement.event.xiaoquEvent;
import com.example.thecloudmanagement.model.CheckOrderModel;
import com.example.thecloudmanagement.model.Return;
import com.example.thecloudmanagement.newlyadded.base.MyActivity;
import com.example.thecloudmanagement.newlyadded.event.RefreshOrderListEvent;
import com.example.thecloudmanagement.utils.CharToolsUtil;
import com.example.thecloudmanagement.utils.PreUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.vondear.rxtools.RxRegTool;
import com.vondear.rxtools.view.dialog.RxDialogSure;
import com.vondear.rxtools.view.dialog.RxDialogSureCancel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AddCustomerActivity extends MyActivity {

    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_xiaoqu)
    EditText et_xiaoqu;
    /**
     * The three door-number parts are optional one by one, but at least one must be filled;
     * setCustomer and setOrder join the non-blank ones with "-".
     */
    @BindView(R.id.et_menpai1)
    EditText et_menpai1;
    @BindView(R.id.et_menpai2)
    EditText et_menpai2;
    @BindView(R.id.et_menpai3)
    EditText et_menpai3;
    /**
     * et_select_ly and et_select_hx are filled from the bottom sheets in show_kehulaiyuanDialog
     * and show_huxingDialog, or from the bundle for type 2.
     */
    @BindView(R.id.et_select_ly)
    EditText et_select_ly;
    @BindView(R.id.et_select_hx)
    EditText et_select_hx;
    @BindView(R.id.et_size)
    EditText et_size;
    @BindView(R.id.et_model)
    EditText et_model;

    /**
     * These coordinates are sent with the address. They stay 0 unless a xiaoquEvent arrives or
     * type 2 loads them from the bundle, and in that case 0,0 is what gets submitted.
     */
    double lat=0;
    double lon=0;

    /**
     * Built once in initView and reused for every submit, so onRightClick relies on initView
     * having run first.
     */
    RxDialogSureCancel rxDialogSureCancel;
    CheckOrderModel checkOrderModel;
    /**
     * Set in initView and read when the dialog confirms: 0 checks the phone before creating, 1
     * creates directly, and 2 sends an edit for order_code.
     */
    int type=0;
    /**
     * Only filled for type 2. For other types they stay empty and no request sends them.
     */
    String order_code="",order_amount="";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_customer;
    }

    @Override
    protected void initView() {
        // Bundle.getInt returns 0 when the key is absent, so a caller that passes no type gets the
        // check-then-create path.
        type = getActivityBundle().getInt("type");
        if (type==1){
            et_name.setText(getActivityBundle().getString("name"));
            et_phone.setText(getActivityBundle().getString("phone"));
            // Removing the key listener stops keyboard input, so the passed-in phone can't be
            // edited here, in line with the dialog text that phone and address become fixed after
            // submitting.
            et_phone.setKeyListener(null);
        }

        if (type==2){
            order_code= getActivityBundle().getString("order_code");
            order_amount= getActivityBundle().getString("order_amount");
            et_name.setText(getActivityBundle().getString("name"));
            et_phone.setText(getActivityBundle().getString("phone"));
            et_phone.setKeyListener(null);
            et_xiaoqu.setText(getActivityBundle().getString("dizhi"));
            lat = getActivityBundle().getDouble("lat");
            lon = getActivityBundle().getDouble("lon");
            et_select_ly.setText(getActivityBundle().getString("order_src"));
            et_select_hx.setText(getActivityBundle().getString("housetype"));
            et_size.setText(getActivityBundle().getString("housearea"));
            et_model.setText(getActivityBundle().getString("model"));
            // Splits the stored number on "-" back into the door fields: "3-2-501" fills all
            // three, while "5-1202" fills only the first two and leaves et_menpai3 unchanged. Any
            // part after the third reaches the else branch, which rewrites ss[2], so extra parts
            // are dropped.
            String [] ss=getActivityBundle().getString("number").split("-");
            for (int i = 0; i <ss.length ; i++) {
                if(i==0){et_menpai1.setText(ss[0]);}
                else if(i==1){et_menpai2.setText(ss[1]);}
                else {et_menpai3.setText(ss[2]);}
            }
        }

        rxDialogSureCancel = new RxDialogSureCancel(this);
        rxDialogSureCancel.getTitleView().setText("提示");
        rxDialogSureCancel.getContentView().setText("提交之后[电话]、[地址]将不能修改,请确认无误");
        // The labels are crossed: the cancel view shows the confirm text and runs the submission,
        // while the sure view shows the cancel text and only closes the dialog.
        rxDialogSureCancel.getCancelView().setText("确定");
        rxDialogSureCancel.getSureView().setText("取消");
        rxDialogSureCancel.getSureView().setOnClickListener(view -> rxDialogSureCancel.cancel());
        rxDialogSureCancel.getCancelView().setOnClickListener(view -> {
            // At most one branch runs, for types 0 to 2. Any other type just closes the dialog
            // without sending anything.
            if (type==0){checkorder();}
            if (type==1){setCustomer();}
            if (type==2){setOrder();}
            rxDialogSureCancel.cancel();
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onRightClick(View view) {
        // Checks run in order and stop at the first failure, showing its message. Only when all
        // pass does the confirmation dialog appear, so nothing is sent from this method directly.
        if (et_name.getText().toString().trim().equals("")){
            showTieleDislog("请输入业主姓名!");
            return;
        }
        if (!RxRegTool.isMobileExact(et_phone.getText().toString())){
            showTieleDislog("请输入正确的手机号码!");
            return;
        }
        if (et_xiaoqu.getText().toString().trim().equals("")){
            showTieleDislog("请填写小区名称!");
            return;
        }
        // Requires at least one non-blank door part. This is the precondition that keeps the
        // trailing-dash removal in setCustomer and setOrder from running on an empty buffer.
        if (et_menpai1.getText().toString().trim().equals("") &&
                et_menpai2.getText().toString().trim().equals("") &&
                et_menpai3.getText().toString().trim().equals("")){
            showTieleDislog("请填写门牌号!");
            return;
        }
        // House type, area and remarks are not checked and may be sent empty.
        if (et_select_ly.getText().toString().trim().equals("")){
            showTieleDislog("请选择客户来源!");
            return;
        }
        rxDialogSureCancel.show();
    }

    /**
     * Copies the address text and coordinates from a posted xiaoquEvent, overwriting anything
     * initView loaded, so the next request sends the latest pick.
     */
    @Subscribe
    public void onEvent(xiaoquEvent dingdanEvent) {
        et_xiaoqu.setText(dingdanEvent.getDizhi());
        lat = dingdanEvent.getLat();
        lon = dingdanEvent.getLon();
    }

    @OnClick({R.id.et_xiaoqu, R.id.ll_address, R.id.et_select_ly, R.id.ll_customer_ly, R.id.et_select_hx, R.id.ll_customer_hx})
    @Override
    public void onClick(View v) {
        // Each field shares a case with its surrounding row, so tapping either one opens the same
        // picker. The community field opens MineSiteActivity instead of a sheet.
        switch (v.getId()) {
            case R.id.ll_address://小区名称
            case R.id.et_xiaoqu:
                startActivity(MineSiteActivity.class);//查找小区
                break;
            case R.id.et_select_hx:
            case R.id.ll_customer_hx:
                show_huxingDialog();
                break;
            case R.id.et_select_ly:
            case R.id.ll_customer_ly:
                show_kehulaiyuanDialog();
                break;
            default:
                break;
        }
    }

    /**
     * Creates a new customer record: joins the door parts, then posts action "call" with the shop
     * and user values read through PreUtils, the form text and the current lat and lon.
     */
    private void setCustomer() {
        List<String> list = new ArrayList<String>();
        StringBuffer buffer = new StringBuffer();
        list.add(et_menpai1.getText().toString().trim());
        list.add(et_menpai2.getText().toString().trim());
        list.add(et_menpai3.getText().toString().trim());
        // Blank parts are skipped and each kept part gets a trailing "-": "3", "", "501" build
        // "3-501-", and the substring then cuts the last dash, giving "3-501".
        for (int i = 0; i < list.size(); i++) {
            if (!list.get(i).equals("")) {
                buffer.append(list.get(i));
                buffer.append("-");
            }
        }
        // Needs at least one non-blank part: with all three empty the buffer length is 0 and
        // substring(0, -1) throws, a case onRightClick rules out before the dialog can call this.
        String total = buffer.substring(0, buffer.length() - 1);

        // Text fields go through CharToolsUtil.Utf8URLencode, while arr_tel, housearea and the
        // coordinates go as plain values. djje and order_amount are fixed at 0 for a new record.
        OkGo.<String>post(Api.ADD_ORDER_API)
                .params("action", "call")
                .params("agent_code", PreUtils.getParam(this, "shopid", "").toString())
                .params("agent_name", CharToolsUtil.Utf8URLencode(PreUtils.getParam(this, "agent", "").toString()))
                .params("arr_address",CharToolsUtil.Utf8URLencode(et_xiaoqu.getText().toString()))//地址
                .params("arr_address_detail",CharToolsUtil.Utf8URLencode(total))//门牌号
                .params("arr_man", CharToolsUtil.Utf8URLencode(et_name.getText().toString()))//姓名
                .params("arr_tel",et_phone.getText().toString())//电话
                .params("housearea",et_size.getText().toString())//面积
                .params("housetype",CharToolsUtil.Utf8URLencode(et_select_hx.getText().toString()))//户型
                .params("lat",lat)
                .params("lon",lon)
                .params("order_src",CharToolsUtil.Utf8URLencode(et_select_ly.getText().toString()))//来源
                .params("username",CharToolsUtil.Utf8URLencode(PreUtils.getParam(this, "name", "").toString()))//业务
                .params("ywy_tel",CharToolsUtil.Utf8URLencode(PreUtils.getParam(this, "phone", "").toString()))//业务
                .params("djje",0)
                .params("order_amount",0)//签单金额
                .params("groom_memo",CharToolsUtil.Utf8URLencode(et_model.getText().toString().trim()))//备注
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Only a result of exactly "ok" counts as success: it posts an OrderEvent,
                        // opens OrderListActivity and closes this screen. Only onSuccess is
                        // overridden, so a request that fails shows nothing.
                        if (gson.fromJson(response.body(), Return.class).getResult().equals("ok")) {
                            EventBus.getDefault().post(new OrderEvent("刷新", "", ""));
                            startActivity(OrderListActivity.class);
                            AddCustomerActivity.this.finish();
                            Toast.makeText(getActivity(), "提交成功", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getActivity(), "提交失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Sends the edited form for the existing order_code with action "delete", using the same
     * door-number join and its non-blank precondition. It leaves out the shop and user fields that
     * setCustomer sends, and passes order_amount from the bundle with pre_order_amount 0.
     */
    private void setOrder() {
        List<String> list = new ArrayList<String>();
        StringBuffer buffer = new StringBuffer();
        list.add(et_menpai1.getText().toString().trim());
        list.add(et_menpai2.getText().toString().trim());
        list.add(et_menpai3.getText().toString().trim());
        for (int i = 0; i < list.size(); i++) {
            if (!list.get(i).equals("")) {
                buffer.append(list.get(i));
                buffer.append("-");
            }
        }
        String total = buffer.substring(0, buffer.length() - 1);
        OkGo.<String>post(Api.ADD_ORDER_API)
                .params("action", "delete")
                .params("order_code", order_code)
                .params("arr_address_detail",CharToolsUtil.Utf8URLencode(total))//门牌号
                .params("arr_man", CharToolsUtil.Utf8URLencode(et_name.getText().toString()))//姓名
                .params("arr_tel",et_phone.getText().toString())//电话
                .params("arr_address",CharToolsUtil.Utf8URLencode(et_xiaoqu.getText().toString()))//地址
                .params("lat",lat)
                .params("lon",lon)
                .params("housearea",et_size.getText().toString())//面积
                .params("housetype",CharToolsUtil.Utf8URLencode(et_select_hx.getText().toString()))//户型
                .params("order_src",CharToolsUtil.Utf8URLencode(et_select_ly.getText().toString()))//来源
                .params("order_amount",order_amount)//签单金额
                .params("pre_order_amount",0)
                .params("groom_memo",CharToolsUtil.Utf8URLencode(et_model.getText().toString().trim()))//备注
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> loginResultJson) {
                        // On "ok" it posts a RefreshOrderListEvent with -1 plus two plain string
                        // events, then closes. Any other result only shows a failure toast and
                        // keeps the form open.
                        if (gson.fromJson(loginResultJson.body(), Return.class).getResult().equals("ok")) {
                            EventBus.getDefault().post(new RefreshOrderListEvent(-1, "", ""));
                            EventBus.getDefault().post("refresh_order_details");
                            EventBus.getDefault().post("order_search");
                            AddCustomerActivity.this.finish();
                            Toast.makeText(AddCustomerActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(AddCustomerActivity.this, "修改失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

    }

    /**
     * Used for type 0: looks up existing records for this phone and shop id before anything is
     * created.
     */
    private void checkorder() {
        OkGo.<String>post(Api.CHECK_SETORDER_API)
                .params("arr_tel", et_phone.getText().toString())
                .params("agent_code", PreUtils.getParam(this, "shopid", "").toString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> loginResultJson) {
                        checkOrderModel = gson.fromJson(loginResultJson.body(), CheckOrderModel.class);
                        // An empty rows list leads straight to setCustomer. Otherwise nothing is
                        // created, and a dialog shows the first match's address and tells the user
                        // to add the order from the order details instead.
                        if (checkOrderModel.getRows().size() == 0) {
                            setCustomer();
                        } else {
                            RxDialogSure rxDialogSure = new RxDialogSure(AddCustomerActivity.this);
                            rxDialogSure.getTitleView().setText("提示");
                            rxDialogSure.getContentView().setText("该手机已存在如下地址:\n" + checkOrderModel.getRows().get(0).getArr_address() + "\n\n请到订单详情里面，追加订单");
                            rxDialogSure.getSureView().setOnClickListener(view -> rxDialogSure.cancel());
                            rxDialogSure.show();
                        }
                    }
                });
    }

    /**
     * Bottom sheet of customer sources. Each position maps to the label at the same index, and the
     * chosen text goes into et_select_ly, which onRightClick requires to be non-empty.
     */
    private void show_kehulaiyuanDialog() {
        new QMUIBottomSheet.BottomListSheetBuilder(this)
                .addItem("到店")
                .addItem("电销")
                .addItem("异业带单")
                .addItem("家装公司带单")
                .addItem("老客户带单")
                .addItem("扫楼")
                .addItem("拦截")
                .addItem("朋友介绍")
                .addItem("其他")
                .setOnSheetItemClickListener((dialog, itemView, position, tag) -> {
                    // The cases must stay in step with the addItem order: adding or reordering
                    // items without updating them writes the wrong text, and the default case
                    // leaves the field unchanged.
                    switch (position){
                        case 0:et_select_ly.setText("到店");break;
                        case 1:et_select_ly.setText("电销");break;
                        case 2:et_select_ly.setText("异业带单");break;
                        case 3:et_select_ly.setText("家装公司带单");break;
                        case 4:et_select_ly.setText("老客户带单");break;
                        case 5:et_select_ly.setText("扫楼");break;
                        case 6:et_select_ly.setText("拦截");break;
                        case 7:et_select_ly.setText("朋友介绍");break;
                        case 8:et_select_ly.setText("其他");break;
                        default:break;
                    }
                    dialog.dismiss();
                })
                .build()
                .show();
    }

    /**
     * Same pattern for house type, written into et_select_hx. That field is optional and is sent
     * URL-encoded as housetype.
     */
    private void show_huxingDialog() {
        new QMUIBottomSheet.BottomListSheetBuilder(this)
                .addItem("一居")
                .addItem("二居")
                .addItem("三居")
                .addItem("四居")
                .addItem("小户型")
                .addItem("自建房")
                .addItem("公寓")
                .addItem("复式")
                .addItem("别墅")
                .setOnSheetItemClickListener((dialog, itemView, position, tag) -> {
                    switch (position){
                        case 0:et_select_hx.setText("一居");break;
                        case 1:et_select_hx.setText("二居");break;
                        case 2:et_select_hx.setText("三居");break;
                        case 3:et_select_hx.setText("四居");break;
                        case 4:et_select_hx.setText("小户型");break;
                        case 5:et_select_hx.setText("自建房");break;
                        case 6:et_select_hx.setText("公寓");break;
                        case 7:et_select_hx.setText("复式");break;
                        case 8:et_select_hx.setText("别墅");break;
                        default:break;
                    }
                    dialog.dismiss();
                })
                .build()
                .show();
    }
}
