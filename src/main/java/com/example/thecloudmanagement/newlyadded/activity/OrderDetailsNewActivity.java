/*
 * Shows and edits one order, keyed by the orderCode from the launching bundle. initView sets up
 * the list adapters. initData then fires separate OkGo POST requests for the details, fees,
 * follow-up records, measuring and design images, videos, payments and materials. Each callback
 * parses its JSON with gson and fills only its own section, so responses can land in any order.
 * The details response is kept in orderDetailsModel, which many click handlers and menu actions
 * read, so they need that request to have succeeded first. Other screens are opened with a bundle,
 * and string events on EventBus plus getTag in onResume bring the data back up to date.
 */
package com.example.thecloudmanagement.newlyadded.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.IBinder;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import co.lujun.androidtagview.TagContainerLayout;

import com.example.thecloudmanagement.R;
import com.example.thecloudmanagement.activity.AddCailiaoActivity;
import com.example.thecloudmanagement.activity.CeliangActivity;
import com.example.thecloudmanagement.activity.Celiang_lookActivity;
import com.example.thecloudmanagement.activity.GendanTxtActivity;
import com.example.thecloudmanagement.activity.HuikuanActivity;
import com.example.thecloudmanagement.activity.QianHtActivity;
import com.example.thecloudmanagement.activity.ZhuanyiActivity;
import com.example.thecloudmanagement.apiservice.Api;
import com.example.thecloudmanagement.model.CailiaoModle;
import com.example.thecloudmanagement.model.GendanModel;
import com.example.thecloudmanagement.model.HuikuanModel;
import com.example.thecloudmanagement.model.OrderAzImgVideoModel;
import com.example.thecloudmanagement.model.OrderDetailsModel;
import com.example.thecloudmanagement.model.OrderImgModel;
import com.example.thecloudmanagement.model.PhoneModel;
import com.example.thecloudmanagement.model.Return;
import com.example.thecloudmanagement.newlyadded.adapter.AzImgVideoListAdapter;
import com.example.thecloudmanagement.newlyadded.adapter.DocumentaryListAdapter;
import com.example.thecloudmanagement.newlyadded.adapter.OrderMxListAdapter;
import com.example.thecloudmanagement.newlyadded.adapter.SlideImageListAdapter;
import com.example.thecloudmanagement.newlyadded.base.MyActivity;
import com.example.thecloudmanagement.newlyadded.event.RefreshOrderListEvent;
import com.example.thecloudmanagement.newlyadded.nmodel.OrderFeeModel;
import com.example.thecloudmanagement.newlyadded.nmodel.TagModel;
import com.example.thecloudmanagement.utils.CharToolsUtil;
import com.example.thecloudmanagement.utils.LogUtils;
import com.example.thecloudmanagement.utils.WxShareAndLoginUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.vondear.rxtools.RxDeviceTool;
import com.vondear.rxtools.view.dialog.RxDialogSureCancel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class OrderDetailsNewActivity extends MyActivity {
    /**
     * Key of the order on this screen. It is read from the activity bundle and posted as
     * order_code or ordercode by nearly every request below, and as Back_Code by deleteorder.
     */
    String orderCode = "";
    /**
     * money is the sum of col_amount over the payment rows, rebuilt by getHuikuan and passed to
     * QianHtActivity. cailiao_heji is the sum of product_amount over the material rows, rebuilt by
     * getCailiao.
     */
    Double money = 0.0, cailiao_heji = 0.0;
    CailiaoModle cailiaoModle;
    /**
     * One four-int color array per tag, kept index-aligned with list so TagContainerLayout.setTags
     * pairs each title with its colors.
     */
    List<int[]> colors = new ArrayList<>();
    hkRecyclerAdpter hkadpter;
    /**
     * Name of the current introducer. getDingdan fills it from opr_man and the picker in
     * setJieshao overwrites it; setJieshao also uses it to preselect the matching entry.
     */
    String jieshao = "";
    /**
     * Tag titles and their label codes, built together in getTag so index i of both lists refers
     * to the same tag; codelist is handed to TagManageActivity as the preselected set.
     */
    ArrayList<String> list = new ArrayList<>();
    ArrayList<String> codelist = new ArrayList<>();
    HuikuanModel huikuanModel;
    PhoneModel phoneModel;
    GendanModel gendanModel;
    AzImgVideoListAdapter azImgVideoListAdapter;
    DocumentaryListAdapter documentaryListAdapter;
    /**
     * Two instances of the same adapter: the first shows images fetched with image_type 测量图 in
     * rc_lct, the second those fetched with 效果图 in rc_sjt.
     */
    SlideImageListAdapter slideImageListAdapter,slideImageListAdapter2;
    /**
     * Latest fee summary from getFee; only its first row is read, here and in the tv_wxpay
     * handler.
     */
    OrderFeeModel orderFeeModel;
    OrderMxListAdapter orderMxListAdapter;
    @BindView(R.id.tv_gendan)
    TextView tv_gendan;
    @BindView(R.id.tv_jieshao)
    TextView tv_jieshao;
    @BindView(R.id.btn_qht)
    Button btn_qht;
    @BindView(R.id.btn_huafei)
    Button btn_huafei;
    @BindView(R.id.rc_documentary)
    RecyclerView rc_documentary;
    @BindView(R.id.rc_money)
    RecyclerView rc_money;
    @BindView(R.id.et_beizhu)
    EditText et_beizhu;
    @BindView(R.id.tv_goshop_count)
    TextView tv_goshop_count;
    @BindView(R.id.rc_az)
    RecyclerView rc_az;
    @BindView(R.id.rc_lct)
    RecyclerView rc_lct;
    @BindView(R.id.rc_sjt)
    RecyclerView rc_sjt;
    @BindView(R.id.img_celiang_null)
    ImageView img_celiang_null;
    @BindView(R.id.img_sheji_null)
    ImageView img_sheji_null;
    @BindView(R.id.img_anzhuang_null)
    ImageView img_anzhuang_null;
    @BindView(R.id.img_type1)
    ImageView img_type1;
    @BindView(R.id.img_type2)
    ImageView img_type2;
    @BindView(R.id.img_type3)
    ImageView img_type3;
    @BindView(R.id.img_type4)
    ImageView img_type4;
    @BindView(R.id.img_type5)
    ImageView img_type5;
    @BindView(R.id.rc_orderlist)
    RecyclerView rc_orderlist;
    @BindView(R.id.ll_cailiao_line)
    LinearLayout ll_cailiao_line;
    @BindView(R.id.tagview)
    TagContainerLayout tagview;
    @BindView(R.id.ll_tag_null)
    LinearLayout ll_tag_null;
    //客户
    @BindView(R.id.tv_name_phone)
    TextView tv_name_phone;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_hetong_money)
    TextView tv_hetong_money;
    @BindView(R.id.tv_huikuan)
    TextView tv_huikuan;
    @BindView(R.id.tv_huikuan_all)
    TextView tv_huikuan_all;
    @BindView(R.id.tv_huafei)
    TextView tv_huafei;
    @BindView(R.id.tv_qiankuan)
    TextView tv_qiankuan;
    //文本
    @BindView(R.id.tv_celiang_man)
    TextView tv_celiang_man;
    @BindView(R.id.tv_shejishi)
    TextView tv_shejishi;
    @BindView(R.id.tv_anzhuang_man)
    TextView tv_anzhuang_man;
    @BindView(R.id.tv_cailiao_heji)
    TextView tv_cailiao_heji;
    //最下提成段
    @BindView(R.id.tv_yingli)
    TextView tv_yingli;
    @BindView(R.id.tv_mll)
    TextView tv_mll;
    @BindView(R.id.tv_cailiao_money)
    TextView tv_cailiao_money;
    //订单详情
    OrderDetailsModel.Rows orderDetailsModel;
    /**
     * Last measuring-image and design-image responses from getimg and getimg2; their rows are what
     * the two slide adapters display.
     */
    OrderImgModel orderImgModel,orderImgModel2;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_details_new;
    }

    @Override
    protected void initView() {
        // Every network call below reads this field when it runs, so initData's requests see the
        // value set here.
        orderCode = getActivityBundle().getString("orderCode");
        orderMxListAdapter = new OrderMxListAdapter(this);
        rc_orderlist.setLayoutManager(new LinearLayoutManager(this));
        // The delete button on a material row opens a confirm dialog with that row's id; deletion
        // happens only after the user confirms in showdeleteDialog.
        orderMxListAdapter.setOnChildClickListener(R.id.btn_delete, (v, itemView, position) -> {
            showdeleteDialog(orderMxListAdapter.getData().get(position).getId());
        });
        // The edit button joins code, name and size with "/" for the dialog title, for example
        // "A01/Door/80x200". Quantity and price are turned into strings, and the unit and row id
        // are passed along unchanged.
        orderMxListAdapter.setOnChildClickListener(R.id.btn_update, (v, itemView, position) -> {
            showUpdate(orderMxListAdapter.getItem(position).getProduct_code() + "/" + orderMxListAdapter.getItem(position).getProduct_name() + "/" + orderMxListAdapter.getItem(position).getProduct_size(),
                    orderMxListAdapter.getItem(position).getProduct_num() + "", orderMxListAdapter.getItem(position).getProduct_price() + "", orderMxListAdapter.getItem(position).getProduct_untl(), orderMxListAdapter.getItem(position).getId());
        });
        rc_orderlist.setAdapter(orderMxListAdapter);
        slideImageListAdapter = new SlideImageListAdapter(this);
        // The image and video strips scroll horizontally, unlike the vertical material list above.
        rc_lct.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rc_lct.setAdapter(slideImageListAdapter);
        slideImageListAdapter2 = new SlideImageListAdapter(this);
        rc_sjt.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rc_sjt.setAdapter(slideImageListAdapter2);
        azImgVideoListAdapter = new AzImgVideoListAdapter(this);
        rc_az.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rc_az.setAdapter(azImgVideoListAdapter);
    }

    /**
     * Loads every section once. The requests run asynchronously and do not depend on each other,
     * so any one of them can fail without blocking the rest; tags are loaded from onResume
     * instead.
     */
    @Override
    protected void initData() {
        //客户
        getDingdan();
        getFee();
        setHideAdapter();
        //图片
        getimg();
        getimg2();
        //视频
        getvideo();
        //回款
        getHuikuan();
        //材料
        getCailiao();
    }

    /**
     * The title bar's right button opens the order action menu built in showMenuList.
     */
    @Override
    public void onRightClick(View v) {
        super.onRightClick(v);
        showMenuList();
    }

    /**
     * String events arrive through EventBus from other screens; each case reloads only the
     * sections that the sending screen can change.
     */
    @Subscribe
    @Override
    public void onEvent(String event) {
        switch (event) {
            // A full refresh reloads every section that initData loads except the video strip.
            case "refresh_order_details":
                getDingdan();
                setHideAdapter();
                getFee();
                getimg();
                getimg2();
                getHuikuan();
                getCailiao();
                break;
            // After the order is transferred, the list screens are told to refresh and this screen
            // closes, since the order may no longer belong to the user.
            case "zhuanyi":
                EventBus.getDefault().post(new RefreshOrderListEvent(-1, "", ""));
                finish();
                break;
            // A new spend only changes the fee totals, so only getFee runs.
            case "add_spend":
                getFee();
                break;
            case "xiugai":
                getDingdan();
        }
    }

    /**
     * getTag runs on every resume, so tags edited in TagManageActivity show up as soon as the user
     * comes back.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getTag();
    }

    @Override
    @OnClick({R.id.add_tag, R.id.stb_tag, R.id.ll_add_cailiao, R.id.tv_gendan, R.id.tv_wxpay, R.id.ll_shoukuan, R.id.ll_tuikuan,
            R.id.btn_qht, R.id.ll_jindian, R.id.ll_xiegendan, R.id.img_celiang_null, R.id.rl_celiang_set,
            R.id.img_sheji_null, R.id.rl_sheji_set, R.id.tv_jieshao, R.id.btn_huafei, R.id.tv_name_phone})
    public void onClick(View view) {
        switch (view.getId()) {
            // Both tag entry points open the tag manager with the current order and the label
            // codes already attached, so it can mark them as selected.
            case R.id.add_tag:
            case R.id.stb_tag: {
                Intent intent = new Intent();
                intent.setClass(this, TagManageActivity.class);
                intent.putExtra("orderCode", orderCode);
                intent.putStringArrayListExtra("selectlist", codelist);
                startActivity(intent);
                break;
            }
            case R.id.btn_huafei:
                bundle = new Bundle();
                bundle.putString("order_code",orderCode);
                startActivitySet(OrderSpendActivity.class,bundle);
                break;
            // Reads the first fee row's outstanding amount; when it is zero or negative a toast is
            // shown and no share link is built.
            case R.id.tv_wxpay:
                if (orderFeeModel.getRows().get(0).getQk_amount() <= 0) {
                    toast("请检查金额是否正确");
                    return;
                }
                // The share URL carries getAgent_Code() as brand_name, the order code as
                // agent_code, the outstanding amount, and System.currentTimeMillis() as a
                // timestamp.
                WxShareAndLoginUtils.WxUrlShare(this, "http://shop.example/" +
                        "mob/display?proname=weixin/login_mer.htm&" +
                        "brand_name=" + getAgent_Code() +
                        "&agent_code=" + orderCode +
                        "&order_amount=" + orderFeeModel.getRows().get(0).getQk_amount() +
                        "&timestamp=" + System.currentTimeMillis(), "", "", 0);
                break;
            // Both the empty placeholder and the section header open the measuring photo screen,
            // passing the customer's name and phone from the loaded details.
            case R.id.img_celiang_null:
            case R.id.rl_celiang_set:
                bundle = new Bundle();
                bundle.putString("orderCode", orderCode);
                bundle.putString("name",orderDetailsModel.getArr_man());
                bundle.putString("phone",orderDetailsModel.getArr_tel());
                bundle.putString("title", "测量拍照");
                startActivitySet(OrderSetImagesActivity.class, bundle);
                break;
            // Uploads are tagged with type 效果图, the same image_type that getimg2 queries, so new
            // design images appear in rc_sjt after a refresh.
            case R.id.img_sheji_null:
            case R.id.rl_sheji_set:
                bundle = new Bundle();
                bundle.putString("orderCode", orderCode);
                bundle.putString("type", "效果图");
                bundle.putString("title", "上传设计图");
                startActivitySet(SetOrderImgActivity.class, bundle);
                break;
            case R.id.ll_add_cailiao:
                bundle = new Bundle();
                bundle.putString("order_code", orderDetailsModel.getOrder_code());
                bundle.putInt("type", 0);
                startActivitySet(AddCailiaoActivity.class, bundle);
                break;
            // With a contract amount above zero, the button edits that amount in a dialog
            // prefilled with its formatted value; otherwise it opens the contract screen.
            case R.id.btn_qht:
                if (orderDetailsModel.getOrder_amount()>0){
                    showUpdate_hetong(CharToolsUtil.DF(orderDetailsModel.getOrder_amount()));
                    return;
                }
                // shou_money uses Double string conversion, so a sum of 1500 is sent as "1500.0",
                // while cailiao_money goes through CharToolsUtil.DF.
                bundle.putString("cailiao_money", CharToolsUtil.DF(cailiao_heji));
                bundle.putString("shou_money", money + "");
                bundle.putString("order_code", orderDetailsModel.getOrder_code());
                bundle.putString("name", orderDetailsModel.getArr_man());
                bundle.putString("phone", orderDetailsModel.getArr_tel());
                startActivitySet(QianHtActivity.class, bundle);
                break;
            case R.id.ll_jindian:
                show_goshop();
                break;
            // huikuan passes type 0 for receiving a payment and type 1 for a refund to the same
            // HuikuanActivity.
            case R.id.ll_shoukuan:
                huikuan(0);
                break;
            case R.id.ll_tuikuan:
                huikuan(1);
                break;
            case R.id.ll_xiegendan:
                bundle = new Bundle();
                bundle.putString("name", orderDetailsModel.getArr_man());
                bundle.putString("phone", orderDetailsModel.getArr_tel());
                bundle.putString("order_code", orderDetailsModel.getOrder_code());
                startActivitySet(GendanTxtActivity.class, bundle);
                break;
            // Reassigning the follower is allowed when the user's contact from getLXFS() matches
            // the order's ywy_tel, or when getYhjb() returns either of the two listed role values;
            // anyone else gets a toast.
            case R.id.tv_gendan:
                if (getLXFS().equals(orderDetailsModel.getYwy_tel()) || getYhjb().equals("老板") || getYhjb().equals("文员")) {
                    RxDialogSureCancel rxDialogSureCancel = new RxDialogSureCancel(this);
                    rxDialogSureCancel.getTitleView().setText("提示");
                    rxDialogSureCancel.getContentView().setText("转给他人,该订单的业绩将计算到他人名下");
                    // The cancel view carries the confirm label and the sure view carries the
                    // cancel label, so the listeners below are swapped to match what the user
                    // reads.
                    rxDialogSureCancel.getCancelView().setText("确定");
                    rxDialogSureCancel.getSureView().setText("取消");
                    rxDialogSureCancel.getSureView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            rxDialogSureCancel.cancel();
                        }
                    });
                    // Confirming opens ZhuanyiActivity with type 1, the order code and the current
                    // follower's phone; the "zhuanyi" event handled in onEvent then closes this
                    // screen.
                    rxDialogSureCancel.getCancelView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            intent = new Intent();
                            intent.setClass(OrderDetailsNewActivity.this, ZhuanyiActivity.class);
                            bundle = new Bundle();
                            bundle.putInt("type",1);
                            bundle.putString("order_code",orderCode);
                            bundle.putString("ywyphone",orderDetailsModel.getYwy_tel());
                            intent.putExtras(bundle);
                            startActivity(intent);
                            rxDialogSureCancel.cancel();
                        }
                    });
                    rxDialogSureCancel.show();
                } else {
                    Toast.makeText(this, "你没有权限指派跟单员", Toast.LENGTH_SHORT).show();
                }
                break;
            // Tapping the introducer label first fetches the list of available introducers; the
            // picker opens only when that list is not empty.
            case R.id.tv_jieshao:
                getdaidan();
                break;
            // Dials the customer's phone number from the loaded details.
            case R.id.tv_name_phone:
                RxDeviceTool.dial(this,orderDetailsModel.getArr_tel());
                break;
        }
    }


    //_____________________________________获取详情___________________________________________
    private void getDingdan() {
        // Only the first row of the response is used; every text view, the introducer name and the
        // progress icons are refreshed from it.
        OkGo.<String>post(Api.DINGDAN_DETAILS_NEW_API)
                .params("order_code", orderCode)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        LogUtils.json(response.body());
                        orderDetailsModel = gson.fromJson(response.body(), OrderDetailsModel.class).getRows().get(0);

                        tv_name_phone.setText(orderDetailsModel.getArr_man() + "  " + orderDetailsModel.getArr_tel());
                        String address = orderDetailsModel.getArr_address() + " " + orderDetailsModel.getArr_address_detail();
                        // The placeholder is used only when both address parts are empty strings;
                        // if just one is empty, the other is shown with a separating space.
                        if (orderDetailsModel.getArr_address().equals("")&&orderDetailsModel.getArr_address_detail().equals("")){
                            address = "暂无地址";
                        }
                        // Joins address, house type and area with a square-metre suffix, for
                        // example "Main St 5   3B2L  120m²".
                        tv_address.setText(address + "   " + orderDetailsModel.getHousetype() + "  " + orderDetailsModel.getHousearea() + "m²");
                        tv_gendan.setText("跟单人: " + orderDetailsModel.getYwy());
                        tv_goshop_count.setText("" + orderDetailsModel.getJdcs());
                        jieshao = orderDetailsModel.getOpr_man();
                        tv_jieshao.setText("介绍人: " + jieshao);
                        et_beizhu.setText(orderDetailsModel.getOrder_memo());
                        // Spaces are removed before the test, so a name made only of blanks counts
                        // as unassigned and clears the label instead of showing empty brackets.
                        if (!orderDetailsModel.getCl_man().replace(" ", "").equals("")) {
                            tv_celiang_man.setText("(" + orderDetailsModel.getCl_man() + "已在测量中)");
                        } else {
                            tv_celiang_man.setText("");
                        }
                        if (!orderDetailsModel.getSjs().replace(" ", "").equals("")) {
                            tv_shejishi.setText("(" + orderDetailsModel.getSjs() + ")");
                        } else {
                            tv_shejishi.setText("");
                        }
                        if (!orderDetailsModel.getAz_man().replace(" ", "").equals("")) {
                            tv_anzhuang_man.setText("(" + orderDetailsModel.getAz_man() + "已在安装中)");
                        } else {
                            tv_anzhuang_man.setText("");
                        }
                        // An order_sts of "9" marks only the first stage icon. Otherwise dh_sts
                        // picks exactly one of the other four icons, and any value not listed
                        // leaves all the icons unchanged.
                        if (orderDetailsModel.getOrder_sts().equals("9")) {
                            img_type1.setImageResource(R.mipmap.icon_intention_fill);
                        } else {
                            switch (orderDetailsModel.getDh_sts()) {
                                case "已收定金":
                                    img_type2.setImageResource(R.mipmap.icon_collectdeposits_fill);
                                    break;
                                case "等待送货":
                                    img_type3.setImageResource(R.mipmap.icon_selected_waiting);
                                    break;
                                case "已送达":
                                    img_type4.setImageResource(R.mipmap.icon_selected_havedelivery);
                                    break;
                                case "已安装":
                                    img_type5.setImageResource(R.mipmap.icon_repair_fill);
                                    break;
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        Toast.makeText(OrderDetailsNewActivity.this, "服务器连接失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Builds the name array from the rows in order and preselects the first entry equal to
     * jieshao, or nothing (-1) when there is no match. For example, with names [Li, Wang] and
     * jieshao "Wang" the index is 1. Choosing an entry updates the label at once and then saves it
     * on the server.
     */
    private void setJieshao(PhoneModel phoneModel) {
        String[] theme = new String[phoneModel.getRows().size()];
        int checkedIndex = -1;
        for (int i = 0; i < phoneModel.getRows().size(); i++) {
            theme[i] = phoneModel.getRows().get(i).getYhxm();
        }
        for (int i = 0; i < theme.length; i++) {
            if (jieshao.equals(theme[i])) {
                checkedIndex = i;
                break;
            }
        }
        new QMUIDialog.CheckableDialogBuilder(this)
                .setCheckedIndex(checkedIndex)
                .addItems(theme, (dialog, which) -> {
                    jieshao = phoneModel.getRows().get(which).getYhxm();
                    tv_jieshao.setText("介绍人: " + jieshao);
                    settuijianren(jieshao, phoneModel.getRows().get(which).getLxfs());
                    dialog.dismiss();
                })
                .create(R.style.QMUI_Dialog).show();
    }

    /**
     * Gson returns null for an empty body, hence the first check. An empty row list clears the
     * shown tags and codelist and reveals the placeholder. Otherwise the three parallel lists are
     * rebuilt from scratch, so a removed tag cannot linger.
     */
    private void getTag() {
        OkGo.<String>post(Api.GET_ORDER_TAG)
                .params("order_code", orderCode)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        TagModel  tagModel = gson.fromJson(response.body(), TagModel.class);
                        if (tagModel==null){
                            return;
                        }
                        if (tagModel.getRows().size() == 0) {
                            tagview.removeAllTags();
                            codelist.clear();
                            ll_tag_null.setVisibility(View.VISIBLE);
                            return;
                        }
                        ll_tag_null.setVisibility(View.GONE);
                        list = new ArrayList<>();
                        codelist = new ArrayList<>();
                        colors = new ArrayList<>();
                        for (int i = 0; i < tagModel.getRows().size(); i++) {
                            list.add(tagModel.getRows().get(i).getLabel_title());
                            codelist.add(tagModel.getRows().get(i).getLabel_code());
                            // Each tag uses its label color in the first, second and fourth slots
                            // and white in the third; Color.parseColor throws
                            // IllegalArgumentException if label_color is not a valid color string.
                            int[] color = {Color.parseColor(tagModel.getRows().get(i).getLabel_color()),
                                    Color.parseColor(tagModel.getRows().get(i).getLabel_color()),
                                    Color.parseColor("#ffffff"),
                                    Color.parseColor(tagModel.getRows().get(i).getLabel_color())};
                            colors.add(color);
                        }
                        tagview.setTags(list, colors);
                    }
                });
    }


    /**
     * The int is stored under "type" together with the order code from the loaded details, and
     * HuikuanActivity decides from it whether to receive or refund.
     */
    private void huikuan(int shoukuan) {
        bundle = new Bundle();
        bundle.putInt("type", shoukuan);
        bundle.putString("order_code", orderDetailsModel.getOrder_code());
        startActivitySet(HuikuanActivity.class, bundle);
    }

    //_____________________________________介绍人____________________________________________
    private void getdaidan() {
        // Sends the user's stored qxck, qxdj and phone preferences so the server can return the
        // introducers visible to this user.
        OkGo.<String>post(Api.SELETC_DAIDAN_API)
                .params("qx_mob_dp", preUtils.getParam(this, "qxck", "").toString())
                .params("qxdj", preUtils.getParam(this, "qxdj", "").toString())
                .params("qx_mob_sj", preUtils.getParam(this, "phone", "").toString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        phoneModel = gson.fromJson(response.body(), PhoneModel.class);
                        if (phoneModel.getRows().size() == 0) {
                            toast("你还没有添加任何介绍人");
                            return;
                        }
                        setJieshao(phoneModel);
                    }
                });
    }

    /**
     * The name is URL-encoded before posting while the phone number is sent as is; the server's
     * result field decides which toast is shown.
     */
    private void settuijianren(String name, String lxfs) {
        OkGo.<String>post(Api.XIUGAI_DAIDAN_API)
                .params("action", "call")
                .params("order_code", orderCode)
                .params("tdr", CharToolsUtil.Utf8URLencode(name))
                .params("tdr_tel", lxfs)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (gson.fromJson(response.body(), Return.class).getResult().equals("ok")) {
                            Toast.makeText(OrderDetailsNewActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(OrderDetailsNewActivity.this, "修改失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    //_____________________________________跟单记录______________________________________
    private void setHideAdapter() {
        // A new adapter and layout manager are created on every call, and the old adapter is
        // replaced along with the delete listener bound to it.
        OkGo.<String>post(Api.GENDAN_LIST_API)
                .params("ordercode", orderCode)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        LogUtils.json(response.body());
                        gendanModel = gson.fromJson(response.body(), GendanModel.class);
                        documentaryListAdapter = new DocumentaryListAdapter(OrderDetailsNewActivity.this);
                        rc_documentary.setLayoutManager(new LinearLayoutManager(OrderDetailsNewActivity.this));
                        // the list is rebuilt on every refresh, so the divider is only added once
                        if (rc_documentary.getItemDecorationCount() == 0) {
                            rc_documentary.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
                        }
                        documentaryListAdapter.setOnChildClickListener(R.id.btn_delete, (v, itemView, position) -> {
                            // Only the role value compared here may delete follow-up records;
                            // other users get a toast and nothing is sent.
                            if (getYhjb().equals("老板")) {
                                delete_gendan(documentaryListAdapter.getData().get(position).getTrack_id());
                            } else {
                                toast("你没有权限操删除跟单记录");
                            }
                        });
                        rc_documentary.setAdapter(documentaryListAdapter);
                        documentaryListAdapter.clearData();
                        documentaryListAdapter.setData(gendanModel.getRows());
                    }
                });
    }

    /**
     * Records one store visit using the introducer name and phone from the loaded details. On
     * success it reloads the records and the details, so the visit count in tv_goshop_count goes
     * up.
     */
    private void goshop() {
        OkGo.<String>post(Api.GO_SHOP_API)
                .params("action", "update")
                .params("opr_man", CharToolsUtil.Utf8URLencode(orderDetailsModel.getOpr_man()))
                .params("opr_tel", orderDetailsModel.getOpr_tel())
                .params("order_code", orderCode)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (gson.fromJson(response.body(), Return.class).getResult().equals("ok")) {
                            setHideAdapter();
                            getDingdan();
                        } else {
                            Toast.makeText(OrderDetailsNewActivity.this, "进店失败", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Toast.makeText(OrderDetailsNewActivity.this, "服务器连接失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * After a successful delete, the record list is reloaded from the server rather than the row
     * being removed locally.
     */
    final void delete_gendan(String track_id) {
        OkGo.<String>post(Api.DELETE_GENDAN_API)
                .params("action", "delete")
                .params("track_id", track_id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (gson.fromJson(response.body(), Return.class).getResult().equals("ok")) {
                            setHideAdapter();
                            Toast.makeText(OrderDetailsNewActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(OrderDetailsNewActivity.this, "删除失败", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Toast.makeText(OrderDetailsNewActivity.this, "服务器连接失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    //__________________________________回款______________________________________
    private void getHuikuan() {
        // money is reset before summing, so repeated refreshes don't add up. Refunds come back
        // negative, so rows of 1000 and -200 give 800.
        OkGo.<String>post(Api.HUIKUAN_LIST)
                .params("ordercode", orderCode)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        huikuanModel = gson.fromJson(response.body(), HuikuanModel.class);
                        money = 0.0;
                        for (int i = 0; i < huikuanModel.getRows().size(); i++) {
                            money = money + huikuanModel.getRows().get(i).getCol_amount();
                        }
                        hkadpter = new hkRecyclerAdpter(huikuanModel.getRows());
                        rc_money.setAdapter(hkadpter);
                        rc_money.setLayoutManager(new LinearLayoutManager(OrderDetailsNewActivity.this));
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Toast.makeText(OrderDetailsNewActivity.this, "服务器连接失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    //______________________________________获取回款、合同、花费______________________________________
    private void getFee() {
        // Returns early on a null body or no rows. The button switches to the edit-amount label
        // once the contract amount is above zero.
        OkGo.<String>post(Api.ORDER_FEE_AMOUNT_API)
                .params("order_code", orderCode)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        orderFeeModel = gson.fromJson(response.body(), OrderFeeModel.class);
                        if (orderFeeModel == null){
                            return;
                        }
                        if (orderFeeModel.getRows().size() == 0) {
                            return;
                        }
                        if (orderFeeModel.getRows().get(0).getOrder_amount()>0){
                            tv_hetong_money.setText("￥" + CharToolsUtil.DF(orderFeeModel.getRows().get(0).getOrder_amount()));
                            btn_qht.setText("修改金额");
                        }else {
                            tv_hetong_money.setText("￥0.00");
                        }
                        tv_huikuan.setText("￥" + CharToolsUtil.DF(orderFeeModel.getRows().get(0).getCol_amount()));
                        tv_huikuan_all.setText("￥" + CharToolsUtil.DF(orderFeeModel.getRows().get(0).getCol_amount()));
                        tv_huafei.setText("￥" + CharToolsUtil.DF(orderFeeModel.getRows().get(0).getFee_amount()));
                        tv_qiankuan.setText("￥" + CharToolsUtil.DF(orderFeeModel.getRows().get(0).getQk_amount()));
                        // Profit, material cost and margin are filled only for the role value
                        // compared here; for other users those views keep whatever the layout
                        // shows.
                        if (getYhjb().equals("老板")) {
                            tv_yingli.setText("￥" + CharToolsUtil.DF(orderFeeModel.getRows().get(0).getYj_amount()));
                            tv_cailiao_money.setText(CharToolsUtil.DF(orderFeeModel.getRows().get(0).getProduct_amount()));
                            if (orderFeeModel.getRows().get(0).getOrder_amount()>0){
                                // Margin is profit divided by contract amount, for example 300 /
                                // 1200 = 0.25, formatted by CharToolsUtil.BFB. The guard above
                                // avoids dividing by zero and shows "--" instead.
                                Double mll = orderFeeModel.getRows().get(0).getYj_amount() / orderFeeModel.getRows().get(0).getOrder_amount();
                                tv_mll.setText(CharToolsUtil.BFB(mll));
                            }else {
                                tv_mll.setText("--");
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Toast.makeText(OrderDetailsNewActivity.this, "服务器连接失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    //______________________________________材料清单__________________________________________
    private void getCailiao() {
        // The adapter gets the new rows first, then the total is rebuilt from zero. The separator
        // line is hidden when the order has no materials.
        OkGo.<String>post(Api.CAILIAO_LIST)
                .params("order_code", orderCode)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        cailiaoModle = gson.fromJson(response.body(), CailiaoModle.class);
                        orderMxListAdapter.setData(cailiaoModle.getRows());
                        cailiao_heji = 0.0;
                        for (int i = 0; i < cailiaoModle.getRows().size(); i++) {
                            cailiao_heji = cailiao_heji + cailiaoModle.getRows().get(i).getProduct_amount();
                        }
                        tv_cailiao_heji.setText(CharToolsUtil.DF(cailiao_heji));
                        if (cailiaoModle.getRows().size() == 0) {
                            ll_cailiao_line.setVisibility(View.GONE);
                        } else {
                            ll_cailiao_line.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Toast.makeText(OrderDetailsNewActivity.this, "服务器连接失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }


    /**
     * Both parameters are URL-encoded before posting, including the empty image_other. The
     * empty-state placeholder is visible only while there are no measuring images.
     */
    private void getimg() {
        OkGo.<String>post(Api.ORDER_IMG_NEW_API)
                .params("order_code", orderCode)
                .params("image_type", CharToolsUtil.Utf8URLencode("测量图"))
                .params("image_other", CharToolsUtil.Utf8URLencode(""))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        orderImgModel = gson.fromJson(response.body(), OrderImgModel.class);
                        slideImageListAdapter.setData(orderImgModel.getRows());
                        if (orderImgModel.getRows().size() == 0) {
                            img_celiang_null.setVisibility(View.VISIBLE);
                        } else {
                            img_celiang_null.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Toast.makeText(OrderDetailsNewActivity.this, "服务器连接失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }
    /**
     * Same request as getimg except for the image_type value, which selects design images for the
     * second strip.
     */
    private void getimg2() {
        OkGo.<String>post(Api.ORDER_IMG_NEW_API)
                .params("order_code", orderCode)
                .params("image_type", CharToolsUtil.Utf8URLencode("效果图"))
                .params("image_other", CharToolsUtil.Utf8URLencode(""))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        orderImgModel2 = gson.fromJson(response.body(), OrderImgModel.class);
                        slideImageListAdapter2.setData(orderImgModel2.getRows());
                        if (orderImgModel2.getRows().size() == 0) {
                            img_sheji_null.setVisibility(View.VISIBLE);
                        } else {
                            img_sheji_null.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Toast.makeText(OrderDetailsNewActivity.this, "服务器连接失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Loads the installation images and videos into rc_az and toggles its empty placeholder.
     * Unlike the other loaders, it has no onError handler, so a failed request shows nothing.
     */
    private void getvideo() {
        OkGo.<String>post(Api.LOOK_VIDEO_API)
                .params("order_code", orderCode)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        OrderAzImgVideoModel orderAzImgVideoModel = gson.fromJson(response.body(), OrderAzImgVideoModel.class);
                        azImgVideoListAdapter.setData(orderAzImgVideoModel.getRows());
                        if (orderAzImgVideoModel.getRows().size() == 0) {
                            img_anzhuang_null.setVisibility(View.VISIBLE);
                        } else {
                            img_anzhuang_null.setVisibility(View.GONE);
                        }
                    }
                });
    }

    /**
     * Confirms a store visit before goshop is called. As in the transfer dialog, the cancel view
     * holds the confirm label and runs the action.
     */
    private void show_goshop() {
        RxDialogSureCancel rxDialogSureCancel = new RxDialogSureCancel(this);
        rxDialogSureCancel.getTitleView().setBackgroundResource(R.mipmap.img_go_shop);
        rxDialogSureCancel.getCancelView().setText("确定");
        rxDialogSureCancel.getSureView().setText("取消");
        rxDialogSureCancel.getContentView().setText("确定进店一次吗?");
        rxDialogSureCancel.getSureView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rxDialogSureCancel.cancel();
            }
        });
        rxDialogSureCancel.getCancelView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goshop();
                rxDialogSureCancel.cancel();
            }
        });
        rxDialogSureCancel.show();
    }


    /**
     * Row holder for the payment list; setItem must be called before refreshView, because
     * refreshView reads the stored row.
     */
    class hkViewHolder extends RecyclerView.ViewHolder {
        private HuikuanModel.Rows mModel;
        private TextView tv_is_shoukuan, tv_type, tv_name, tv_date, tv_money, tv_isname;
        private ImageView img_icon;
        private View view_line;

        public hkViewHolder(View itemView) {
            super(itemView);
            img_icon = (ImageView) itemView.findViewById(R.id.img_icon);
            tv_is_shoukuan = (TextView) itemView.findViewById(R.id.tv_is_shoukuan);
            tv_type = (TextView) itemView.findViewById(R.id.tv_type);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_date = (TextView) itemView.findViewById(R.id.tv_date);
            tv_money = (TextView) itemView.findViewById(R.id.tv_money);
            tv_isname = (TextView) itemView.findViewById(R.id.tv_isname);
            view_line = itemView.findViewById(R.id.view_line);
        }

        void setItem(HuikuanModel.Rows item) {
            mModel = item;
        }

        void refreshView() {
            // A negative amount is shown as a refund with its own sign, icon and color. Zero or
            // positive counts as a payment and gets a "+" prefix, so 0 shows as "+" followed by
            // the formatted zero.
            if (mModel.getCol_amount() < 0) {
                tv_is_shoukuan.setText("退款 - ");
                tv_isname.setText("退款人:");
                tv_money.setText(CharToolsUtil.DF(mModel.getCol_amount()));
                tv_money.setTextColor(getResources().getColor(R.color.toobar));
                img_icon.setImageResource(R.mipmap.img_tuikuan);
            } else {
                tv_is_shoukuan.setText("收款 - ");
                tv_isname.setText("收款人:");
                tv_money.setText("+" + CharToolsUtil.DF(mModel.getCol_amount()));
                tv_money.setTextColor(Color.RED);
                img_icon.setImageResource(R.mipmap.img_shoukuan);
            }
            tv_type.setText(mModel.getCol_memo());
            tv_date.setText(mModel.getCol_date());
            tv_name.setText(mModel.getCol_man());
        }
    }

    /**
     * Wraps the list passed in directly; getHuikuan builds a new adapter for each response instead
     * of updating this one.
     */
    public class hkRecyclerAdpter extends RecyclerView.Adapter<hkViewHolder> {
        private List<HuikuanModel.Rows> mlist;

        public hkRecyclerAdpter(List<HuikuanModel.Rows> list) {
            mlist = list;
        }

        @Override
        public hkViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The row is inflated with no parent, so the layout's root layout params are not
            // applied against the RecyclerView.
            return new hkViewHolder(LayoutInflater.from(OrderDetailsNewActivity.this).inflate(R.layout.item_huikuan, null));
        }

        @Override
        public void onBindViewHolder(hkViewHolder holder, int position) {
            holder.setItem(mlist.get(position));
            holder.refreshView();
            // The divider is hidden only on the last row; with three payments, position 2 hides it
            // and positions 0 and 1 show it.
            if (position == mlist.size() - 1) {
                holder.view_line.setVisibility(View.GONE);
            } else {
                holder.view_line.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public int getItemCount() {
            return mlist.size();
        }
    }

    /**
     * Builds the order action menu from a custom layout; every entry closes the menu after it acts
     * or is refused.
     */
    private void showMenuList() {
        QMUIDialog.CustomDialogBuilder customDialogBuilder = new QMUIDialog.CustomDialogBuilder(this);
        customDialogBuilder.setLayout(R.layout.dialog_order_menu);
        QMUIDialog qmuiDialog = customDialogBuilder.create();
        LinearLayout ll_zhuijia = qmuiDialog.findViewById(R.id.ll_zhuijia);
        LinearLayout ll_xiugai = qmuiDialog.findViewById(R.id.ll_xiugai);
        LinearLayout ll_celiang = qmuiDialog.findViewById(R.id.ll_celiang);
        LinearLayout ll_anzhuang = qmuiDialog.findViewById(R.id.ll_anzhuang);
        LinearLayout ll_jiean = qmuiDialog.findViewById(R.id.ll_jiean);
        LinearLayout ll_delete = qmuiDialog.findViewById(R.id.ll_delete);
        LinearLayout ll_sheji = qmuiDialog.findViewById(R.id.ll_sheji);
        // Type 1 opens AddCustomerActivity with only the customer's name and phone, used to add
        // another entry for the same customer.
        ll_zhuijia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bundle = new Bundle();
                bundle.putInt("type", 1);
                bundle.putString("name", orderDetailsModel.getArr_man());
                bundle.putString("phone", orderDetailsModel.getArr_tel());
                startActivitySet(AddCustomerActivity.class, bundle);
                qmuiDialog.dismiss();
            }
        });
        // Type 2 passes all editable order fields for modification. An amount of exactly zero is
        // sent as "0", and any other value goes through CharToolsUtil.DF.
        ll_xiugai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bundle = new Bundle();
                bundle.putInt("type", 2);
                bundle.putString("name", orderDetailsModel.getArr_man());
                bundle.putString("phone", orderDetailsModel.getArr_tel());
                bundle.putString("dizhi", orderDetailsModel.getArr_address());
                bundle.putDouble("lon", orderDetailsModel.getLon());
                bundle.putDouble("lat", orderDetailsModel.getLat());
                bundle.putString("number", orderDetailsModel.getArr_address_detail());
                bundle.putString("order_src", orderDetailsModel.getOrder_src());
                bundle.putString("housetype", orderDetailsModel.getHousetype());
                bundle.putString("housearea", orderDetailsModel.getHousearea());
                bundle.putString("model", orderDetailsModel.getOrder_memo());
                if (orderDetailsModel.getOrder_amount() == 0) {
                    bundle.putString("order_amount", "0");
                } else {
                    bundle.putString("order_amount", CharToolsUtil.DF(orderDetailsModel.getOrder_amount()));
                }
                bundle.putString("order_code", orderCode);
                startActivitySet(AddCustomerActivity.class, bundle);
                qmuiDialog.dismiss();
            }
        });
        ll_celiang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Users other than the compared role need the stored QXTS text to contain the
                // measuring-assignment permission; without it they may act only if they are the
                // order's follower, matched by phone.
                if (!getYhjb().equals("老板") && !preUtils.getParam(OrderDetailsNewActivity.this, "QXTS", "").toString().contains("允许指派测量")) {
                    if (!orderDetailsModel.getYwy_tel().equals(preUtils.getParam(OrderDetailsNewActivity.this, "phone", ""))) {
                        toast("你没有权限操作该订单");
                        qmuiDialog.dismiss();
                        return;
                    }
                }
                // With no measuring person yet (after trimming), the assignment screen opens;
                // otherwise the view screen opens with that person's name and date.
                if (orderDetailsModel.getCl_man().trim().equals("")) {
                    bundle = new Bundle();
                    bundle.putString("type", "celiang");
                    bundle.putString("name", orderDetailsModel.getArr_man());
                    bundle.putString("phone", orderDetailsModel.getArr_tel());
                    bundle.putString("dizhi", orderDetailsModel.getArr_address() + " " + orderDetailsModel.getArr_address_detail());
                    bundle.putString("order_code", orderCode);
                    startActivitySet(CeliangActivity.class, bundle);
                } else {
                    bundle.putString("type", "celiang");
                    bundle.putString("name", orderDetailsModel.getArr_man());
                    bundle.putString("phone", orderDetailsModel.getArr_tel());
                    bundle.putString("dizhi", orderDetailsModel.getArr_address() + " " + orderDetailsModel.getArr_address_detail());
                    bundle.putString("order_code", orderCode);
                    bundle.putString("celiang_name", orderDetailsModel.getCl_man());
                    bundle.putString("celiang_date", orderDetailsModel.getCl_date());
                    startActivitySet(Celiang_lookActivity.class, bundle);
                }
                qmuiDialog.dismiss();
            }
        });
        // Same permission rule as measuring, but checked against the installation permission text.
        // The installer's name and date are passed under the celiang_name and celiang_date keys.
        ll_anzhuang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!getYhjb().equals("老板") && !preUtils.getParam(OrderDetailsNewActivity.this, "QXTS", "").toString().contains("允许指派安装")) {
                    if (!orderDetailsModel.getYwy_tel().equals(preUtils.getParam(OrderDetailsNewActivity.this, "phone", ""))) {
                        toast("你没有权限操作该订单");
                        qmuiDialog.dismiss();
                        return;
                    }
                }
                if (orderDetailsModel.getAz_man().trim().equals("")) {
                    bundle = new Bundle();
                    bundle.putString("type", "anzhuang");
                    bundle.putString("name", orderDetailsModel.getArr_man());
                    bundle.putString("phone", orderDetailsModel.getArr_tel());
                    bundle.putString("dizhi", orderDetailsModel.getArr_address() + " " + orderDetailsModel.getArr_address_detail());
                    bundle.putString("order_code", orderCode);
                    startActivitySet(CeliangActivity.class, bundle);
                } else {
                    bundle = new Bundle();
                    bundle.putString("type", "anzhuang");
                    bundle.putString("name", orderDetailsModel.getArr_man());
                    bundle.putString("phone", orderDetailsModel.getArr_tel());
                    bundle.putString("dizhi", orderDetailsModel.getArr_address() + " " + orderDetailsModel.getArr_address_detail());
                    bundle.putString("order_code", orderCode);
                    bundle.putString("celiang_name", orderDetailsModel.getAz_man());
                    bundle.putString("celiang_date", orderDetailsModel.getAz_date());
                    startActivitySet(Celiang_lookActivity.class, bundle);
                }
                qmuiDialog.dismiss();
            }
        });
        // Design assignment checks only the role and the follower's phone; no QXTS permission text
        // is consulted here.
        ll_sheji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!getYhjb().equals("老板")) {
                    if (!orderDetailsModel.getYwy_tel().equals(preUtils.getParam(OrderDetailsNewActivity.this, "phone", ""))) {
                        toast("你没有权限操作该订单");
                        qmuiDialog.dismiss();
                        return;
                    }
                }
                if (orderDetailsModel.getSjs().trim().equals("")) {
                    bundle = new Bundle();
                    bundle.putString("type", "sheji");
                    bundle.putString("name", orderDetailsModel.getArr_man());
                    bundle.putString("phone", orderDetailsModel.getArr_tel());
                    bundle.putString("dizhi", orderDetailsModel.getArr_address() + " " + orderDetailsModel.getArr_address_detail());
                    bundle.putString("order_code", orderCode);
                    startActivitySet(CeliangActivity.class, bundle);
                } else {
                    bundle = new Bundle();
                    bundle.putString("type", "sheji");
                    bundle.putString("name", orderDetailsModel.getArr_man());
                    bundle.putString("phone", orderDetailsModel.getArr_tel());
                    bundle.putString("dizhi", orderDetailsModel.getArr_address() + " " + orderDetailsModel.getArr_address_detail());
                    bundle.putString("order_code", orderCode);
                    bundle.putString("celiang_name", orderDetailsModel.getSjs());
                    bundle.putString("celiang_date", orderDetailsModel.getSjs_date());
                    startActivitySet(Celiang_lookActivity.class, bundle);
                }
                qmuiDialog.dismiss();
            }
        });
        // Opens OrderEndActivity with only the order code; no permission check is made for this
        // entry.
        ll_jiean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bundle = new Bundle();
                bundle.putString("order_code", orderCode);
                startActivitySet(OrderEndActivity.class, bundle);
                qmuiDialog.dismiss();
            }
        });
        // Deleting is allowed for the order's follower or either listed role. Anyone else needs
        // the deletion permission in QXTS, and the actual delete still waits for a second
        // confirmation.
        ll_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!getLXFS().equals(orderDetailsModel.getYwy_tel())
                        && !getYhjb().equals("老板")
                        && !getYhjb().equals("文员")) {
                    if (!preUtils.getParam(OrderDetailsNewActivity.this, "QXTS", "").toString().contains("允许删除订单")) {
                        toast("你没有权限删除该订单");
                        qmuiDialog.dismiss();
                        return;
                    }
                }
                showMessageNegativeDialog();
                qmuiDialog.dismiss();
            }
        });
        qmuiDialog.show();
    }

    /**
     * The local et_beizhu belongs to the dialog and hides the activity field of the same name, so
     * the memo sent is the one typed in the dialog. Count and price are posted as typed, without
     * validation.
     */
    private void showUpdate(String text, String count, String money, String unit, String id) {
        QMUIDialog.CustomDialogBuilder customDialogBuilder = new QMUIDialog.CustomDialogBuilder(this);
        customDialogBuilder.setLayout(R.layout.pop_xgcailiao);
        QMUIDialog qmuiDialog = customDialogBuilder.create();
        TextView tv_name = qmuiDialog.findViewById(R.id.tv_name);
        EditText et_count = qmuiDialog.findViewById(R.id.et_count);
        EditText et_money = qmuiDialog.findViewById(R.id.et_money);
        TextView tv_danwei = qmuiDialog.findViewById(R.id.tv_danwei);
        EditText et_beizhu = qmuiDialog.findViewById(R.id.et_beizhu);
        TextView tv_no = qmuiDialog.findViewById(R.id.tv_no);
        TextView tv_ok = qmuiDialog.findViewById(R.id.tv_ok);
        tv_name.setText(text);
        et_count.setText(count);
        et_money.setText(money);
        tv_danwei.setText(unit);
        tv_no.setOnClickListener(v -> qmuiDialog.dismiss());
        tv_ok.setOnClickListener(v -> {//修改材料
            xiugaicailiao(id, et_count.getText().toString(), et_money.getText().toString(), et_beizhu.getText().toString());
            qmuiDialog.dismiss();
        });
        qmuiDialog.show();
    }

    /**
     * Prefilled with the current amount; only an empty field is rejected, and any other text is
     * posted as the new contract amount.
     */
    private void showUpdate_hetong(String money) {
        QMUIDialog.CustomDialogBuilder customDialogBuilder = new QMUIDialog.CustomDialogBuilder(this);
        customDialogBuilder.setLayout(R.layout.dialog_update_hetong);
        QMUIDialog qmuiDialog = customDialogBuilder.create();
        EditText et_money = qmuiDialog.findViewById(R.id.et_money);
        Button btn_no = qmuiDialog.findViewById(R.id.btn_no);
        Button btn_ok = qmuiDialog.findViewById(R.id.btn_ok);
        et_money.setText(money);
        btn_no.setOnClickListener(v -> qmuiDialog.dismiss());
        btn_ok.setOnClickListener(v -> {
            if (et_money.getText().toString().equals("")){
                Toast.makeText(this, "请输入合同金额", Toast.LENGTH_SHORT).show();
                return;
            }
            update_hetong(et_money.getText().toString());
            qmuiDialog.dismiss();
        });
        qmuiDialog.show();
    }
    /**
     * A successful update reloads both the details and the fee summary, since both show the
     * contract amount.
     */
    private void update_hetong(String money){
        OkGo.<String>post(Api.UPDATE_HETONG_API)
                .params("action","update")
                .params("order_code",orderCode)
                .params("order_amount",money)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (gson.fromJson(response.body(), Return.class).getResult().equals("ok")) {
                            getDingdan();
                            getFee();
                        } else {
                            Toast.makeText(OrderDetailsNewActivity.this, "修改失败", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Toast.makeText(OrderDetailsNewActivity.this, "服务器连接失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Posts the new quantity, price and a URL-encoded memo for one material row; on success the
     * list and its total are reloaded.
     */
    private void xiugaicailiao(String id, String count, String money, String memo) {
        OkGo.<String>post(Api.XIUGAI_CAILIAO_API)
                .params("action", "update")
                .params("id", id)
                .params("product_num", count)
                .params("product_price", money)
                .params("back_memo", CharToolsUtil.Utf8URLencode(memo))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (gson.fromJson(response.body(), Return.class).getResult().equals("ok")) {
                            getCailiao();
                        } else {
                            Toast.makeText(OrderDetailsNewActivity.this, "修改失败", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Toast.makeText(OrderDetailsNewActivity.this, "服务器连接失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * A second confirmation before the whole order is deleted; only the negative-styled action
     * calls deleteorder.
     */
    private void showMessageNegativeDialog() {
        new QMUIDialog.MessageDialogBuilder(this)
                .setTitle("提示")
                .setMessage("删除后,该客户的所有信息都将删除！")
                .addAction("取消", (dialog, index) -> {
                    dialog.dismiss();
                })
                .addAction(0, "删除", QMUIDialogAction.ACTION_PROP_NEGATIVE, (dialog, index) -> {
                    deleteorder();
                    dialog.dismiss();
                })
                .create(R.style.QMUI_Dialog).show();
    }

    /**
     * On success the screen closes, and a RefreshOrderListEvent plus the "order_search" string
     * event are posted so list and search screens reload without the order.
     */
    private void deleteorder() {
        OkGo.<String>post(Api.DELETE_DINGDAN_API)
                .params("action", "delete")
                .params("Back_Code", orderCode)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (gson.fromJson(response.body(), Return.class).getResult().equals("ok")) {
                            finish();
                            EventBus.getDefault().post(new RefreshOrderListEvent(-1, "", ""));
                            EventBus.getDefault().post("order_search");
                            toast("删除成功");
                        } else {
                            toast("删除失败");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Toast.makeText(OrderDetailsNewActivity.this, "服务器连接失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Sends the current text of the activity's memo field as groom_memo; only a failure is
     * reported, and success is silent.
     */
    private void modiftModel() {
        OkGo.<String>post(Api.ORDER_MODIFT_MODEL_API)
                .params("action", "delete")
                .params("groom_memo", CharToolsUtil.Utf8URLencode(et_beizhu.getText().toString()))
                .params("order_code", orderCode)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (!gson.fromJson(response.body(), Return.class).getResult().equals("ok")) {
                            toast("修改失败");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Toast.makeText(OrderDetailsNewActivity.this, "服务器连接失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Only ACTION_DOWN is checked, and the event is always handed on to super, so the touched view
     * still gets it after the keyboard is hidden and the memo is saved.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            if (isShouldHideKeyboard(view, ev)) {
                hideKeyboard(view.getWindowToken());
                modiftModel();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Returns true only when the focused view is an EditText and the touch falls outside its
     * window rectangle. The comparison is strict: for a field at left 40, top 300, 600 wide and
     * 100 high, y = 400 counts as outside.
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    /**
     * Confirms before a material row is removed; the id comes from the row tapped in the material
     * list.
     */
    private void showdeleteDialog(String id) {
        new QMUIDialog.MessageDialogBuilder(this)
                .setTitle("提示")
                .setMessage("是否确定删除该产品？")
                .addAction("取消", (dialog, index) -> {
                    dialog.dismiss();
                })
                .addAction(0, "删除", QMUIDialogAction.ACTION_PROP_NEGATIVE, (dialog, index) -> {
                    deletecailiao(id);
                    dialog.dismiss();
                })
                .create(R.style.QMUI_Dialog).show();
    }
    /**
     * A successful delete reloads the material list, which also recomputes cailiao_heji and the
     * separator's visibility.
     */
    private void deletecailiao(String id){
        OkGo.<String>post(Api.DELETE_CAILIAO_API)
                .params("action","delete")
                .params("id",id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (gson.fromJson(response.body(), Return.class).getResult().equals("ok")) {
                            getCailiao();
                            Toast.makeText(OrderDetailsNewActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(OrderDetailsNewActivity.this, "删除失败", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Toast.makeText(OrderDetailsNewActivity.this, "服务器连接失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * A null token means nothing held focus, so the input method manager is not called;
     * HIDE_NOT_ALWAYS leaves a keyboard that the user opened explicitly.
     */
    private void hideKeyboard(IBinder token) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
