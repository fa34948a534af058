/*
 * Shows a paged list of orders, filtered by a status tab, a date range, a salesperson, label tags
 * and a shared search string. A dropdown popup edits these filters. getDingdan reloads page 1 and
 * replaces the adapter, and moreDingdan appends the next page into the same row list. The filter
 * state is kept in fields: order_sts, date1, date2, name, lable_code and selectlist, plus the
 * static Tex_chuandi.order_search. Every request reads these fields. getTag must have answered
 * before the popup can show any tags, and popup edits reach the server only when the confirm or
 * reset button calls getDingdan.
 */
package com.example.thecloudmanagement.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import co.lujun.androidtagview.TagContainerLayout;
import co.lujun.androidtagview.TagView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.thecloudmanagement.R;
import com.example.thecloudmanagement.apiservice.Api;
import com.example.thecloudmanagement.model.DingdanModel;
import com.example.thecloudmanagement.model.User_Dp;
import com.example.thecloudmanagement.newlyadded.activity.GonghaichiActivity;
import com.example.thecloudmanagement.newlyadded.activity.OrderDetailsNewActivity;
import com.example.thecloudmanagement.newlyadded.base.MyActivity;
import com.example.thecloudmanagement.newlyadded.nmodel.TagModel;
import com.example.thecloudmanagement.utils.AnimUtil;
import com.example.thecloudmanagement.utils.CharToolsUtil;
import com.example.thecloudmanagement.utils.ImagUtils;
import com.example.thecloudmanagement.utils.PreUtils;
import com.example.thecloudmanagement.utils.Tex_chuandi;
import com.example.thecloudmanagement.utils.TimeUtils;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.vondear.rxtools.RxDataTool;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.Subscribe;

@SuppressLint("SetTextI18n")
public class OrderActivity  extends MyActivity implements TabLayout.OnTabSelectedListener {
    @BindView(R.id.tab_bar)
    TabLayout tab_bar;
    /**
     * Tab titles, also sent as status values: position 0 means no status filter and goes out as an
     * empty sts, while any other position sends its own title.
     */
    String[] tab_item={"全部","未处理","待送货","已送货","已安装","改单中"};
    @BindView(R.id.rc_order)
    RecyclerView rc_order;
    RecyclerView rc_yixiang;
    RecyclerAdpter adpter;
    twoRecyclerAdpter twoadpter;
    GridLayoutManager gridLayoutManager;
    GridLayoutManager gridLayoutManager2;
    /**
     * One-based page number: getDingdan resets it to 1, moreDingdan raises it before asking, and
     * its error path lowers it again so a retry asks for the same page.
     */
    int page=1;
    /**
     * Holds the current result; its row list is the same list object the order adapter was built
     * with, so rows appended by moreDingdan show up after notifyDataSetChanged.
     */
    DingdanModel dingdanModel;
    DingdanModel dingdanmore;
    @BindView(R.id.tv_heji)
    TextView tv_heji;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    PopupWindow popWindow = null;
    /**
     * Current window alpha while dimming; bright flips at the end of each phoneBright run, so the
     * opening and closing calls alternate between dimming and restoring.
     */
    float bgAlpha=1f;
    boolean bright=false;
    static final long DURATION=200;
    static final float START_ALPHA=0.5f;
    static final float END_ALPHA=1f;
    String name="";
    DecimalFormat df=new DecimalFormat("#0.00");
    TextView tv_ok, tv_no;
    String order_sts;
    TimePickerView pvTime_date;
    TimePickerView pvTime_time;
    AnimUtil animUtil;
    /**
     * Zero while the filter popup is closed; onClick raises it when opening and the dismiss
     * listener lowers it, so a second tap on the menu closes instead of reopening.
     */
    int ispop=0;
    @BindView(R.id.img_xiala)
    ImageView img_xiala;
    Animation animation;
    Animation animation_fan;
    @BindView(R.id.rl_order_null)
    RelativeLayout rl_order_null;
    User_Dp userDp;
    Intent intent;
    Bundle bundle;
    TextView tv_date1,tv_date2;
    String date1,date2;
    PreUtils preUtils;
    TagContainerLayout tagview;
    QMUITipDialog tipDialog;
    /**
     * Selected label codes joined by is_str, taken from selectlist only when the popup's confirm
     * button is pressed.
     */
    String lable_code="";
    List<TagModel.RowsBean> tagData;
    /**
     * Shared by both lists' Glide loads; ViewHolder.refreshView changes its placeholder on every
     * bind, so the last picked avatar also applies to salesperson icons.
     */
    RequestOptions options = new RequestOptions();
    @Override
    protected int getLayoutId() {
        return R.layout.activity_order;
    }

    @Override
    protected void initView() {
        options.placeholder(R.mipmap.img_user_moren);
        tipDialog = new QMUITipDialog.Builder(this)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord("正在加载数据...")
                .create();
        tab_bar.addOnTabSelectedListener(this);
        refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                moreDingdan();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getDingdan();
            }
        });
        // Clears the shared search text so an earlier search does not filter this screen's first
        // load.
        Tex_chuandi.order_search="";
    }
    @SuppressLint("SetTextI18n")
    @Override
    public void onRightClick(View v) {
        // Opens the search screen tagged "order"; its result comes back through
        // onEvent("order_search"), which reloads using whatever Tex_chuandi.order_search then
        // holds.
        intent=new Intent();
        intent.setClass(this, OrderSearchActivity.class);
        bundle=new Bundle();
        bundle.putString("type","order");
        intent.putExtras(bundle);
        startActivity(intent);
    }
    @SuppressLint("SetTextI18n")
    @Override
    public void initData() {
        // Default date range runs from TimeUtils.getmYear_1 to the current time; the reset button
        // restores these same values.
        date1= TimeUtils.getmYear_1();
        date2=TimeUtils.getNowTime();

        popWindow = new PopupWindow(this);
        animUtil=new AnimUtil();
        animation = android.view.animation.AnimationUtils.loadAnimation(this, R.anim.rotate); //加载动画资源文件
        // fillAfter keeps the arrow at its end rotation instead of snapping back when the
        // animation finishes.
        animation.setFillAfter(true);
        animation_fan = android.view.animation.AnimationUtils.loadAnimation(this, R.anim.rotate_fan); //加载动画资源文件
        animation_fan.setFillAfter(true);

        // Adding the first tab to an empty TabLayout selects it, which calls onTabSelected and so
        // getDingdan, provided the listener from initView is already registered.
        for (int i = 0; i < tab_item.length; i++) {
            tab_bar.addTab(tab_bar.newTab().setText(tab_item[i]));
        }
        /**
        时间选择器
         **/
        pvTime_date = new TimePickerBuilder(OrderActivity.this, (date, v) -> {
            tv_date1.setText(TimeUtils.gettime(date));
            date1=TimeUtils.gettime(date);
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .isDialog(false)
                .build();
        pvTime_time = new TimePickerBuilder(OrderActivity.this, (date, v) -> {
            tv_date2.setText(TimeUtils.gettime(date));
            date2=TimeUtils.gettime(date);
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .isDialog(false)
                .build();
        // Tags are fetched once here, ahead of any popup, because showPopwindow builds its tag
        // view from the lists this request fills.
        getTag();
    }

    @Override
    @OnClick({R.id.ll_menu, R.id.tv_gonghai})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.ll_menu:
                // The popup is not focusable and ignores outside touches, so it never closes by
                // itself on an outside tap; this toggle and the order item click close it
                // explicitly.
                if(ispop==0) {
                    showPopwindow();
                    phoneBright();
                    img_xiala.startAnimation(animation);
                    ispop++;
                }else popWindow.dismiss();
                break;
            case R.id.tv_gonghai:
                startActivity(GonghaichiActivity.class);
                break;
        }
    }
@Subscribe
@Override
public void onEvent(String msg) {
        // All three messages lead to the same full reload from page 1.
        if (msg.equals("order_search")){
            getDingdan();
        }else if (msg.equals("zhuanyi")){
            getDingdan();
        }else if (msg.equals("gendan")){
            getDingdan();
        }
}

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        if (tab.getPosition() == 0) {
            order_sts = "";
        } else {
            order_sts = tab_item[tab.getPosition()];
        }
            // Any tab change discards the loaded pages and fetches page 1 for the new status.
            getDingdan();

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
    /**
     * 请求订单
     */
    private void getDingdan() {
        // Shows a blocking loading dialog; both callbacks dismiss it and end the pull-to-refresh
        // state.
        tipDialog.show();
        page=1;
        OkGo.<String>post(Api.DINGDAN_API)
                .params("lxfs", preUtils.getParam(this,"phone","").toString())
                .params("qxdj",getQXDJ())
                .params("page",page)
                .params("cj_date1",date1)
                .params("cj_date2",date2)
                .params("lable_code",lable_code)
                .params("sts", CharToolsUtil.Utf8URLencode(order_sts))
                .params("ywy", CharToolsUtil.Utf8URLencode(name))
                .params("content", CharToolsUtil.Utf8URLencode(Tex_chuandi.order_search))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        tipDialog.dismiss();
                        gson=new Gson();
                        dingdanModel = gson.fromJson(response.body(), DingdanModel.class);
                        // Uses the first totals entry for the summary; df formats the amount with
                        // exactly two decimals, so 1234.5 shows as 1234.50.
                        tv_heji.setText("共计"+dingdanModel.getTotals().get(0).getTotal_num()+"单，合计"+df.format(dingdanModel.getTotals().get(0).getTotal_amount())+"元");
                        // A new adapter and layout manager replace the old ones on every reload,
                        // so scroll position and earlier appended pages are dropped.
                        adpter=new RecyclerAdpter(dingdanModel.getRows());
                        rc_order.setAdapter(adpter);
                        gridLayoutManager=new GridLayoutManager(OrderActivity.this,1);
                        rc_order.setLayoutManager(gridLayoutManager);
                        refresh.finishRefresh();
                        // An empty first page shows the placeholder layout instead of the list.
                        if (dingdanModel.getRows().size()==0){
                            rl_order_null.setVisibility(View.VISIBLE);
                        }else rl_order_null.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        tipDialog.dismiss();
                        refresh.finishRefresh();
                        Toast.makeText(OrderActivity.this, "服务器连接失败", Toast.LENGTH_SHORT).show();
                    }
                });

    }

    private void moreDingdan() {
        page++;
        OkGo.<String>post(Api.DINGDAN_API)
                .params("lxfs", preUtils.getParam(this,"phone","").toString())
                .params("qxdj",preUtils.getParam(this,"qxdj","").toString())
                .params("page",page)
                .params("cj_date1",date1)
                .params("cj_date2",date2)
                .params("sts", CharToolsUtil.Utf8URLencode(order_sts))
                .params("ywy", CharToolsUtil.Utf8URLencode(name))
                .params("lable_code",lable_code)
                .params("content",CharToolsUtil.Utf8URLencode(Tex_chuandi.order_search))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        gson=new Gson();
                        dingdanmore = gson.fromJson(response.body(), DingdanModel.class);
                        // An empty page only shows a "no more" toast; otherwise its rows are
                        // appended to the list the adapter already holds.
                        if (dingdanmore.getRows().size()==0){
                            Toast.makeText(OrderActivity.this, "没有更多了", Toast.LENGTH_SHORT).show();
                        }else {
                            for (int i = 0; i <dingdanmore.getRows().size(); i++) {
                                dingdanModel.getRows().add(dingdanmore.getRows().get(i));
                            }
                            adpter.notifyDataSetChanged();
                        }

                        refresh.finishLoadMore();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        page--;
                        refresh.finishLoadMore();
                        Toast.makeText(OrderActivity.this, "服务器连接失败", Toast.LENGTH_SHORT).show();
                    }
                });

    }



    /**
     * 筛选pop
     */
    @SuppressLint("SetTextI18n")
    private void showPopwindow(){
        // Content is inflated anew on each opening, so every view reference below and all
        // listeners are rebound each time the popup is shown.
        popWindow.setContentView(LayoutInflater.from(this).inflate(R.layout.pop_order, null));
        popWindow.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        popWindow.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);

// 设置popWindow背景
        popWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
// 设置显示/隐藏动画
        popWindow.setAnimationStyle(R.style.popwin_down_style);
        popWindow.setFocusable(false);
        popWindow.setTouchable(true);
        popWindow.setOutsideTouchable(false);
        popWindow.showAsDropDown(getTitleBar(), 0, 0);
        // Runs however the popup closes: restores brightness through the second phoneBright call,
        // lowers ispop, closes any open date picker and turns the arrow back.
        popWindow.setOnDismissListener(()->{
            phoneBright();
            ispop--;
            pvTime_date.dismiss();
            pvTime_time.dismiss();
            img_xiala.startAnimation(animation_fan);
        });
        rc_yixiang=popWindow.getContentView().findViewById(R.id.rc_yixiang);
        tv_ok=popWindow.getContentView().findViewById(R.id.tv_ok);
        tv_no=popWindow.getContentView().findViewById(R.id.tv_no);
        tv_date1=popWindow.getContentView().findViewById(R.id.tv_date1);
        tv_date2=popWindow.getContentView().findViewById(R.id.tv_date2);
        tagview=popWindow.getContentView().findViewById(R.id.tagview);
        // list and colors come from getTag in the same order as tagData, so index i refers to the
        // same label in all three; before getTag answers, list is empty and the loop does nothing.
        tagview.setTags(list,colors);
        for (int i = 0; i < list.size(); i++) {
            // Reapplies the filled look to labels already in selectlist, because the freshly
            // inflated tag view starts with every tag unselected.
            if (selectlist.contains(tagData.get(i).getLabel_code())) {
                tagview.getTagView(i).setTagBackgroundColor(Color.parseColor(tagData.get(i).getLabel_color()));
                tagview.getTagView(i).setTagTextColor(Color.WHITE);
            }
        }
        tv_date1.setText(date1);
        tv_date2.setText(date2);
        // Reloads the salesperson grid each time the popup opens.
        getAll();
        tv_ok.setOnClickListener((view)->{
            lable_code=is_str(selectlist);
            getDingdan();
            popWindow.dismiss();
        });

        // Puts every filter back to its default, including the shared search text, and reloads
        // page 1.
        tv_no.setOnClickListener((view)->{
            pvTime_date.dismiss();
            pvTime_time.dismiss();
            Tex_chuandi.order_search="";
            name="";
            date1= TimeUtils.getmYear_1();
            date2=TimeUtils.getNowTime();
            tv_date1.setText(date1);
            tv_date2.setText(date2);
            lable_code="";
            selectlist.clear();
            getDingdan();
            popWindow.dismiss();
        });

        // Rebuilds the start-date picker with setDate parsed from date1 so it opens on the current
        // value, and closes the end-date picker so only one shows at a time.
        tv_date1.setOnClickListener((view)->{
            pvTime_time.dismiss();
            pvTime_date = new TimePickerBuilder(OrderActivity.this, (date, v) -> {
                tv_date1.setText(TimeUtils.gettime(date));
                date1=TimeUtils.gettime(date);
            })
                    .setType(new boolean[]{true, true, true, false, false, false})
                    .isDialog(false)
                    .setDate(TimeUtils.getdate(date1))
                    .build();
            pvTime_date.show();
        });

        // Same as the start picker, but for date2, and closes the start-date picker.
        tv_date2.setOnClickListener((view)->{
            pvTime_date.dismiss();
            pvTime_time = new TimePickerBuilder(OrderActivity.this, (date, v) -> {
                tv_date2.setText(TimeUtils.gettime(date));
                date2=TimeUtils.gettime(date);
            })
                    .setType(new boolean[]{true, true, true, false, false, false})
                    .isDialog(false)
                    .setDate(TimeUtils.getdate(date2))
                    .build();
            pvTime_time.show();
        });

        tagview.setOnTagClickListener(new TagView.OnTagClickListener() {
            @Override
            public void onTagClick(int position, String text) {
                // Toggles the label's code in selectlist and swaps its colours: a selected tag has
                // a label-coloured background with white text, and an unselected one has a white
                // background with label-coloured text.
                if (selectlist.contains(tagData.get(position).getLabel_code())) {
                    selectlist.remove(tagData.get(position).getLabel_code());
                    tagview.getTagView(position).setTagBackgroundColor(Color.WHITE);
                    tagview.getTagView(position).setTagTextColor(Color.parseColor(tagData.get(position).getLabel_color()));
                } else {
                    selectlist.add(tagData.get(position).getLabel_code());
                    tagview.getTagView(position).setTagBackgroundColor(Color.parseColor(tagData.get(position).getLabel_color()));
                    tagview.getTagView(position).setTagTextColor(Color.WHITE);

                }
            }

            @Override
            public void onSelectedTagDrag(int position, String text) {

            }

            @Override
            public void onTagCrossClick(int position) {

            }

            @Override
            public void onTagLongClick(int position, String text) {

            }
        });

    }

    /**
     * 标签数据获取
     */
    private void getTag(){
        OkGo.<String>post(Api.TAG_MANAGE)
                .params("agent_code", getAgent_Code())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Uses the gson field without creating one here, unlike the other
                        // callbacks; a null parse result leaves the tag lists as they were.
                        TagModel tagModel = gson.fromJson(response.body(), TagModel.class);
                        if (tagModel == null) {
                            return;
                        }
                        tagData=tagModel.getRows();
                        list=new ArrayList<>();
                        colors=new ArrayList<>();
                        for (int i = 0; i < tagModel.getRows().size(); i++) {
                            list.add(tagModel.getRows().get(i).getLabel_title());
                            codelist.add(tagModel.getRows().get(i).getLabel_code());
                            // One colour set per tag: white first, then the label colour three
                            // times, which matches the unselected look that onTagClick restores.
                            int[] color = new int[]
                                    {Color.parseColor("#ffffff"),Color.parseColor(tagModel.getRows().get(i).getLabel_color()),
                                            Color.parseColor(tagModel.getRows().get(i).getLabel_color()), Color.parseColor(tagModel.getRows().get(i).getLabel_color())
                                    };
                            colors.add(color);
                        }
                    }
                });


    }

    /**
     * 导购列表
     */

    private void getAll(){
        OkGo.<String>post(Api.DAOGOUYUAN_API)
                .params("qxdj",getQXDJ())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        gson=new Gson();
                        userDp = gson.fromJson(response.body(), User_Dp.class);
                        // Builds a two-column grid of salespeople; tapping one stores their name
                        // for the next getDingdan.
                        twoadpter=new twoRecyclerAdpter(userDp.getRows());
                        rc_yixiang.setAdapter(twoadpter);
                        gridLayoutManager2=new GridLayoutManager(OrderActivity.this,2);
                        rc_yixiang.setLayoutManager(gridLayoutManager2);

                    }
                });
    }

    /**
     * 设置添加屏幕的背景透明度
     */
    private void phoneBright() {
        // If progress runs from 0.5 to 1, then with bright false the alpha is 1.5 minus progress,
        // going from 1.0 down to 0.5 (dim); with bright true it follows progress back up to 1.0.
        animUtil.setValueAnimator(START_ALPHA, END_ALPHA, DURATION);
        animUtil.addUpdateListener(progress -> {
            bgAlpha = bright ? progress : (START_ALPHA + END_ALPHA - progress);
            backgroundAlpha(bgAlpha);
        });
        // Flipping bright at the end makes the next call run the opposite direction.
        animUtil.addEndListner(animator -> bright = !bright);
        animUtil.startAnimator();
    }

    /**
     * 此方法用于改变屏幕的透明度
     *
     * @param bgAlpha 屏幕透明度0.0-1.0 1表示完全不透明
     */
    private void backgroundAlpha(float bgAlpha) {
        // Changes the whole activity window's alpha and sets FLAG_DIM_BEHIND, so the popup stands
        // out against the dimmed screen.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }


    /**
     * Binds one order row; setItem must be called before refreshView, because refreshView reads
     * every field from mModel.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private DingdanModel.Rows mModel;
        private TextView tv_date,tv_zhuangtai,tv_name,tv_sex,tv_phone,tv_dizhi,tv_gendan,
                tv_anzhuang,tv_conunt,tv_allmoney,tv_money_yifu,tv_shop_name,tv_laiyuan;
        private ImageView img_yianzhuang,img_icon;
        private String JL_day="";
        public ViewHolder(View itemView) {
            super(itemView);
            tv_date=itemView.findViewById(R.id.tv_date);
            tv_zhuangtai=itemView.findViewById(R.id.tv_zhuangtai);
            tv_name=itemView.findViewById(R.id.tv_name);
            tv_sex=itemView.findViewById(R.id.tv_sex);
            tv_phone=itemView.findViewById(R.id.tv_phone);
            tv_dizhi=itemView.findViewById(R.id.tv_dizhi);
            tv_gendan=itemView.findViewById(R.id.tv_gendan);
            tv_anzhuang=itemView.findViewById(R.id.tv_anzhuang);
            tv_conunt=itemView.findViewById(R.id.tv_conunt);
            tv_allmoney=itemView.findViewById(R.id.tv_allmoney);
            tv_money_yifu=itemView.findViewById(R.id.tv_money_yifu);
            tv_shop_name=itemView.findViewById(R.id.tv_shop_name);
            tv_laiyuan=itemView.findViewById(R.id.tv_laiyuan);
            img_yianzhuang=itemView.findViewById(R.id.img_yianzhuang);
            img_icon=itemView.findViewById(R.id.img_icon);
            itemView.setOnClickListener((view)->{
                // While the filter popup is open, the first tap on an order only closes the popup.
                if (popWindow.isShowing()){
                    popWindow.dismiss();
                    return;
                }
                intent=new Intent();
                intent.setClass(OrderActivity.this, OrderDetailsNewActivity.class);
                bundle=new Bundle();
                // The detail screen is given only the order code under "orderCode".
                bundle.putString("orderCode",mModel.getOrder_code());
                intent.putExtras(bundle);
                startActivity(intent);
            });
        }
        void setItem(DingdanModel.Rows model) {
            this.mModel = model;
        }

        @SuppressLint("SetTextI18n")
        void refreshView() {
            tv_date.setText(mModel.getOrder_date());
            tv_name.setText(mModel.getArr_man());
            tv_zhuangtai.setText(mModel.getDh_sts());
            tv_sex.setText(mModel.getSex());
            // The phone number passes through RxDataTool.hideMobilePhone4 before display.
            tv_phone.setText(RxDataTool.hideMobilePhone4(mModel.getArr_tel()));
            tv_dizhi.setText(mModel.getArr_address());
            tv_gendan.setText(mModel.getYwy());
            /**
             * 判断是几天后安装，然后显示内容
             * **/
            try {
                // A numeric jl_day such as "3" becomes "距离安装还有3天"; any value Integer.valueOf
                // cannot parse, such as text, is shown as it is.
                JL_day="距离安装还有"+Integer.valueOf(mModel.getJl_day())+"天";
            }catch (Exception e){
                JL_day=mModel.getJl_day();
            }
            tv_anzhuang.setText(JL_day);

            // The installed badge appears only when the status text equals "已安装" exactly.
            if (mModel.getDh_sts().equals("已安装")){
                img_yianzhuang.setVisibility(View.VISIBLE);
            }else img_yianzhuang.setVisibility(View.GONE);

            tv_conunt.setText("共计"+mModel.getSpsl()+"件商品");
            tv_allmoney.setText("￥"+df.format(mModel.getOrder_amount()));
            tv_money_yifu.setText("("+"已付￥"+df.format(mModel.getTotal_colamount())+")");
            tv_shop_name.setText(mModel.getCust_name());
            tv_laiyuan.setText(mModel.getOrder_src());
            // nextInt(20) gives 0 to 19, and % 21 and + 0 leave that unchanged, so num always
            // indexes one of the twenty TEST_DATAS entries, for example 7 picks avatar_sample8.
            num = random.nextInt(max) % (max - min + 1) + min;
            options.placeholder(TEST_DATAS[num]);
            Glide.with(OrderActivity.this).load(ImagUtils.setProductImgUrl(mModel.getYwy_headimage())).apply(options).into(img_icon);
        }
    }

    /**
     * Adapter over the order rows; it keeps the list reference it is given, so changes to that
     * list show after a notify call.
     */
    public class RecyclerAdpter extends RecyclerView.Adapter<ViewHolder>{
        private List<DingdanModel.Rows> mlist;
        public RecyclerAdpter(List<DingdanModel.Rows> mlist) {
            this.mlist = mlist;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(OrderActivity.this).inflate(R.layout.item_order_old,null));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            holder.setItem(mlist.get(position));
            holder.refreshView();

        }

        @Override
        public int getItemCount() {
            return mlist.size();
        }
    }

    /**
     * Binds one salesperson cell showing the avatar and name; the selection marks are set by the
     * adapter, not here.
     */
    class twoViewHolder extends RecyclerView.ViewHolder {
        private User_Dp.Rows mModel;
        private ImageView img_icon, img_select;
        private TextView tv_name, tv_select;

        public twoViewHolder(View itemView) {
            super(itemView);
            img_icon=itemView.findViewById(R.id.img_icon);
            img_select=itemView.findViewById(R.id.img_select);
            tv_name=itemView.findViewById(R.id.tv_name);
            tv_select=itemView.findViewById(R.id.tv_select);
        }

        void setItem(User_Dp.Rows model) {
            this.mModel = model;
        }

        void refreshView() {
            Glide.with(OrderActivity.this).load(mModel.getWx_headimage()).apply(options).into(img_icon);
            tv_name.setText(mModel.getYhxm());
        }

    }

    public class twoRecyclerAdpter extends RecyclerView.Adapter<twoViewHolder>{
        private List<User_Dp.Rows> mlist;
        /**
         * -1 means no salesperson is highlighted; a new adapter starts this way.
         */
        private int selPosition = -1;   //选中位置


        public twoRecyclerAdpter(List<User_Dp.Rows> mlist) {
            this.mlist = mlist;
        }

        @Override
        public twoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new twoViewHolder(LayoutInflater.from(OrderActivity.this).inflate(R.layout.item_xiala_select,null));
        }

        @Override
        public void onBindViewHolder(twoViewHolder holder, int position) {
            holder.setItem(mlist.get(position));
            holder.refreshView();
            // Only the row at selPosition shows the check image and label, so at most one is
            // marked.
            if (selPosition == position) {
                holder.img_select.setVisibility(View.VISIBLE);
                holder.tv_select.setVisibility(View.VISIBLE);
            } else {
                holder.img_select.setVisibility(View.GONE);
                holder.tv_select.setVisibility(View.GONE);
            }

            // The listener captures the position at bind time; selecting sets the salesperson
            // filter name but does not reload until confirm.
            holder.itemView.setOnClickListener(v -> {
                setItemSel(position);
                name=mlist.get(position).getYhxm();
            });

        }

        @Override
        public int getItemCount() {
            return mlist.size();
        }

        /**
         * Redraws the whole list so the previous highlight is cleared along with the new one being
         * shown.
         */
        public void setItemSel(int position) {
            this.selPosition = position;
            notifyDataSetChanged();
        }
    }

    /**
     * Twenty placeholder avatars, picked at random per order row while the salesperson's head
     * image loads.
     */
    public static Integer[] TEST_DATAS = new Integer[]{R.mipmap.avatar_sample1,
            R.mipmap.avatar_sample2, R.mipmap.avatar_sample3,
            R.mipmap.avatar_sample4, R.mipmap.avatar_sample5,
            R.mipmap.avatar_sample6, R.mipmap.avatar_sample7,
            R.mipmap.avatar_sample8, R.mipmap.avatar_sample9,
            R.mipmap.avatar_sample10, R.mipmap.avatar_sample11,
            R.mipmap.avatar_sample12, R.mipmap.avatar_sample13,
            R.mipmap.avatar_sample14, R.mipmap.avatar_sample15,
            R.mipmap.avatar_sample16, R.mipmap.avatar_sample17,
            R.mipmap.avatar_sample18, R.mipmap.avatar_sample19,
            R.mipmap.avatar_sample20};

    private int num;
    private int min = 0;
    /**
     * Bounds for the avatar pick in refreshView; max equals the TEST_DATAS length, so the random
     * index stays in range.
     */
    private int max = 20;
    private Random random = new Random();


    /**
     * Wraps each code in single quotes followed by a comma, then drops the first quote and the
     * last quote and comma: ["a","b"] gives "'a','b'," and substring(1, 6) yields a','b, while
     * ["a"] yields a. An empty list returns an empty string.
     */
    private String is_str(List<String> list) {
        String string = "";
        if (list.size()==0){
            return "";
        }
        for (int i = 0; i < list.size(); i++) {
            string = string + "\'" + list.get(i) + "\',";
        }
        return string.substring(1,string.length()-2);
    }
    /**
     * Codes of the currently selected labels; it survives popup closes and is cleared only by the
     * reset button.
     */
    ArrayList<String> selectlist=new ArrayList<>();
    /**
     * Label titles in server order, replaced by getTag and given to the tag view.
     */
    ArrayList<String> list=new ArrayList<String>();
    List<String> codelist=new ArrayList<String>();
    /**
     * Per-label colour sets, one int[] for each entry of list, in the same order.
     */
    List<int[]> colors=new ArrayList<>();



}
