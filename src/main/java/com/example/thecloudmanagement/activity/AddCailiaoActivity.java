/*
 * Shows a paged product list from the server and adds a typed quantity of one product either to an
 * order (extras int "type" 0, using order_code) or to a repair record (any other type, using
 * track_id). getkucun loads page 1 into kucunModel and a new adapter, and getmore appends later
 * pages to that same rows list. Tapping a row opens a quantity dialog that calls setkucun or
 * setpeijian, and each success posts EventBus strings for other screens. The filters are shared
 * fields sent with every list request: type, xilie, productattr (from the tab bar) and the search
 * text Tex_chuandi.add_cailiao_search. A dropdown popup with a series list and a sub-series list
 * sets type and xilie, and the window dims while the popup is open. initViews must run before
 * initData, since initData adds tabs to tab_bar, which initViews finds.
 */
package com.example.thecloudmanagement.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.thecloudmanagement.R;
import com.example.thecloudmanagement.apiservice.Api;
import com.example.thecloudmanagement.base.BaseActivity;
import com.example.thecloudmanagement.model.KucunLeftModel;
import com.example.thecloudmanagement.model.KucunModel;
import com.example.thecloudmanagement.model.KucunRightModel;
import com.example.thecloudmanagement.model.Return;
import com.example.thecloudmanagement.utils.AnimUtil;
import com.example.thecloudmanagement.utils.CharToolsUtil;
import com.example.thecloudmanagement.utils.ImagUtils;
import com.example.thecloudmanagement.utils.PreUtils;
import com.example.thecloudmanagement.utils.Tex_chuandi;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AddCailiaoActivity extends BaseActivity implements TabLayout.OnTabSelectedListener {
    /**
     * Holds the launching intent at first, then is reassigned whenever the search or detail screen
     * is started.
     */
    private Intent intent;
    private ImageView back;
    private RecyclerView rc_cailiao;
    /**
     * Rebuilt on every successful getkucun; getmore only notifies it after appending rows.
     */
    private RecyclerAdpter adpter;
    private GridLayoutManager gridLayoutManager;
    /**
     * Data for the visible list; getmore appends into its rows, and setkucun/setpeijian read a
     * product from it by row index.
     */
    private KucunModel kucunModel;
    /**
     * Holds one further page only long enough to copy its rows into kucunModel.
     */
    private KucunModel kucun;
    private RelativeLayout rl_addcailiao;
    private Gson gson;
    /**
     * Number of successful adds made on this screen, shown as a badge in tv_count.
     */
    private int count = 0;
    private TextView tv_count;
    /**
     * Current page: getkucun resets it to 1, getmore raises it by one and lowers it again if the
     * request fails.
     */
    private int page = 1;
    private Return aReturn;
    RequestOptions options = new RequestOptions();//加载图片时出现占位图
    private SmartRefreshLayout refresh;
    private String order_code;
    /**
     * Launch extras; getInt("type") returns 0 when the key is absent, so a missing type takes the
     * order path.
     */
    private Bundle bundle;
    private RelativeLayout toobar;
    private LinearLayout ll_menu;
    private PreUtils preUtils;
    private ImageView tob_menu;//搜索按钮
    /**
     * Series code sent as series_code; the left popup list sets it and "reset" clears it.
     */
    private String type = "";//类型
    /**
     * Sub-series code sent as xl_code; the right popup list sets it, and it is cleared whenever
     * the series changes.
     */
    private String xilie = "";//系列
    private KucunLeftModel leftModel;
    private KucunRightModel rightModel;
    Animation animation;
    Animation animation_fan;
    private RecyclerView rc_left;
    private RecyclerView rc_right;
    private TextView tv_ok;
    private TextView tv_no;
    private leftRecyclerAdpter lefttadpter;
    private rightRecyclerAdpter rightadpter;
    private GridLayoutManager leftgridLayoutManager;
    private GridLayoutManager rightgridLayoutManager;
    private ImageView img_xiala;
    /**
     * Created once in initData and reused; showPopwindow gives it new content on each opening.
     */
    private PopupWindow popWindow = null;

    /**
     * 手机亮度相关
     */
    private float bgAlpha = 1f;
    /**
     * Flipped at the end of every phoneBright animation, so successive calls alternate between
     * dimming and restoring.
     */
    private boolean bright = false;//true表示调亮，false表示调暗
    /**
     * phoneBright animates from START_ALPHA to END_ALPHA over this many milliseconds.
     */
    private static final long DURATION = 200;
    private static final float START_ALPHA = 0.7f;//初始为0.7
    private static final float END_ALPHA = 1f;
    private AnimUtil animUtil;

    private TabLayout tab_bar;
    private String[] tab_item = {"全部产品", "常卖产品"};
    /**
     * Tab filter: "" for the first tab and "1" for the second, sent as productattr.
     */
    private String productattr = "";
    private RelativeLayout rl_order_null;
    /**
     * Set only on the non-order path; setpeijian sends it as both order_code and srv_id.
     */
    private String track_id;


    @Override
    public void initViews() {
        setContentView(R.layout.activity_add_cailiao);
        // Registration is paired with the unregister in onDestroy, and it lets onEvent receive
        // String posts.
        EventBus.getDefault().register(this);
        rc_cailiao = findView(R.id.rc_cailiao);
        back = findView(R.id.go_back);
        tv_count = findView(R.id.tv_count);
        rl_addcailiao = findView(R.id.rl_addcailiao);
        refresh = findView(R.id.refresh);
        toobar = findView(R.id.toobar);
        ll_menu = findView(R.id.ll_menu);
        tob_menu = findView(R.id.tob_menu);
        img_xiala = findView(R.id.img_xiala);
        tab_bar = findView(R.id.tab_bar);
        rl_order_null = findView(R.id.rl_order_null);
        tab_bar.addOnTabSelectedListener(this);

        intent = getIntent();
        bundle = intent.getExtras();
        // Type 0 means the products go onto an order, so only order_code is read; otherwise only
        // track_id is.
        if (bundle.getInt("type") == 0) {
            order_code = bundle.getString("order_code");
        } else {
            track_id = bundle.getString("track_id");
        }
        back.setVisibility(View.VISIBLE);
        // Glide shows this image while a product picture loads.
        options.placeholder(R.mipmap.img_cailiao_null);

        //下拉与上拉的状态监听
        refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {//上拉加载
                getmore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {//下拉
                getkucun();
            }
        });

    }

    @Override
    public void initData() {
        // showPopwindow relies on this instance, so the menu works only after initData has run.
        popWindow = new PopupWindow(this);
        animUtil = new AnimUtil();
        // fillAfter keeps the arrow at its final angle, so the menu opens with this rotation and
        // the dismiss listener turns it back with animation_fan.
        animation = AnimationUtils.loadAnimation(this, R.anim.rotate);// 设置旋转
        // 保持控件状态（旋转后不回到原来位置）
        animation.setFillAfter(true);
        animation_fan = AnimationUtils.loadAnimation(this, R.anim.rotate_fan);// 设置旋转
        // 保持控件状态（旋转后不回到原来位置）
        animation_fan.setFillAfter(true);

        // Clears the shared search text, which getkucun and getmore send as content, so the list
        // starts unfiltered.
        Tex_chuandi.add_cailiao_search = "";
        // The tab listener is already registered, so selecting a tab here re-runs getkucun with
        // the new productattr.
        for (int i = 0; i < tab_item.length; i++) {
            tab_bar.addTab(tab_bar.newTab().setText(tab_item[i]));
        }


        getkucun();
    }

    @Override
    public void initListener() {
        // tv_ok and tv_no exist only after the popup is inflated, so showPopwindow registers them.
        setOnclick(back);
        setOnclick(rl_addcailiao);
        setOnclick(tob_menu);
        setOnclick(ll_menu);

    }

    @Override
    public void processClick(View v) {
        switch (v.getId()) {
            case R.id.go_back://返回
                finish();
                break;
            case R.id.tob_menu://进入搜索界面
                // Opens the search screen in "add_cailiao" mode; onEvent reloads this list when
                // "add_cailiao_search" is posted.
                intent = new Intent();
                intent.setClass(this, OrderSearchActivity.class);
                Bundle searchBundle = new Bundle();
                searchBundle.putString("type", "add_cailiao");
                intent.putExtras(searchBundle);
                startActivity(intent);
                break;
            // Posts the same events that a successful add posts, so the order or repair screen
            // refreshes before this one closes.
            case R.id.rl_addcailiao:
                if (bundle.getInt("type") == 0) {
                    EventBus.getDefault().post("add_cailiao");
                    EventBus.getDefault().post("refresh_order_details");
                } else {
                    EventBus.getDefault().post("add_peijian");
                }

                finish();
                break;
            case R.id.ll_menu:
                // Shows the filter popup, starts dimming and rotates the arrow; the popup's
                // dismiss listener reverses both.
                showPopwindow();
                phoneBright();
                img_xiala.startAnimation(animation);
                break;
            // Clears both filters and reloads the series lists; the product list keeps its old
            // filter until "confirm" is pressed.
            case R.id.tv_no://重置
                type = "";
                xilie = "";
                getleft();
                break;
            // Reloads page 1 with the chosen filters; the dismiss that follows restores brightness
            // through the dismiss listener.
            case R.id.tv_ok://确定
                getkucun();
                popWindow.dismiss();
                break;
        }
    }

    //监听eventbus的发送值
    @Subscribe
    public void onEvent(String s) {
        // All String posts reach this handler, including the ones this screen posts itself, but
        // only "add_cailiao_search" reloads the list.
        if (s.equals("add_cailiao_search")) {
            getkucun();
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    //库存列表
    private void getkucun() {
        // A fresh query always starts at page 1, so getmore continues from page 2.
        page = 1;
        // Sends the shop id from preferences together with all current filters; the search text is
        // UTF-8 URL-encoded.
        OkGo.<String>post(Api.ADD_CAILIAO_API)
                .params("agent_code", preUtils.getParam(this, "shopid", "").toString())
                .params("page", page)
                .params("series_code", type)
                .params("xl_code", xilie)
                .params("productattr", productattr)
                .params("content", CharToolsUtil.Utf8URLencode(Tex_chuandi.add_cailiao_search))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {//请求成功
                        gson = new Gson();
                        // Replaces kucunModel, so later getmore calls append to this new list
                        // rather than the old one.
                        kucunModel = gson.fromJson(response.body(), KucunModel.class);

                        // An empty first page shows the empty-state view in place of the list.
                        if (kucunModel.getRows().size() == 0) {
                            rl_order_null.setVisibility(View.VISIBLE);
                        } else {
                            rl_order_null.setVisibility(View.GONE);
                        }

                        // A new adapter over the new rows; a one-column grid lays the items out as
                        // a plain vertical list.
                        adpter = new RecyclerAdpter(kucunModel.getRows());
                        rc_cailiao.setAdapter(adpter);
                        gridLayoutManager = new GridLayoutManager(AddCailiaoActivity.this, 1);
                        rc_cailiao.setLayoutManager(gridLayoutManager);
                        // Ends the pull-down spinner, which is also ended on error.
                        refresh.finishRefresh();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        refresh.finishRefresh();
                        Toast.makeText(AddCailiaoActivity.this, "服务器连接失败", Toast.LENGTH_SHORT).show();
                    }
                });

    }

    //上拉加载的库存列表
    private void getmore() {
        // Raises page by exactly one (for example 1 becomes 2) before the request, so the server
        // returns the following page.
        page = ++page;
        OkGo.<String>post(Api.ADD_CAILIAO_API)
                .params("agent_code", preUtils.getParam(this, "shopid", "").toString())
                .params("page", page)
                .params("series_code", type)
                .params("xl_code", xilie)
                .params("productattr", productattr)
                .params("content", CharToolsUtil.Utf8URLencode(Tex_chuandi.add_cailiao_search))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        gson = new Gson();
                        // The page is parsed into kucun, and its rows are copied into kucunModel's
                        // list, the same list the adapter holds. Ten rows shown plus ten returned
                        // gives twenty after notifyDataSetChanged.
                        kucun = gson.fromJson(response.body(), KucunModel.class);
                        if (kucun.getRows().size() != 0) {
                            for (int i = 0; i < kucun.getRows().size(); i++) {
                                kucunModel.getRows().add(kucun.getRows().get(i));
                            }

                            adpter.notifyDataSetChanged();
                        } else {
                            // An empty page means the end of the data, so only a toast is shown
                            // and nothing is appended.
                            Toast.makeText(AddCailiaoActivity.this, "没有更多了", Toast.LENGTH_SHORT).show();
                        }

                        refresh.finishLoadMore();

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Undoes the increment so that the next pull-up asks for the same page
                        // again.
                        page--;
                        refresh.finishLoadMore();
                        Toast.makeText(AddCailiaoActivity.this, "服务器连接失败", Toast.LENGTH_SHORT).show();
                    }
                });


    }


    //添加材料接口
    private void setkucun(String num, int i) {
        // Builds the order line from the product at row index i in kucunModel; text fields are
        // URL-encoded, price and type_sales go as doubles, and num is the dialog text as typed.
        OkGo.<String>post(Api.ORDER_CAILIAO_API)
                .params("order_code", order_code)
                .params("product_code", CharToolsUtil.Utf8URLencode(kucunModel.getRows().get(i).getProduct_code()))
                .params("product_id", kucunModel.getRows().get(i).getProduct_id())
                .params("product_image", kucunModel.getRows().get(i).getProduct_image())
                .params("product_name", CharToolsUtil.Utf8URLencode(kucunModel.getRows().get(i).getProduct_name()))
                .params("product_num", num)
                .params("product_price", kucunModel.getRows().get(i).getProduct_price().doubleValue())
                .params("product_size", CharToolsUtil.Utf8URLencode(kucunModel.getRows().get(i).getProduct_size()))
                .params("product_untl", CharToolsUtil.Utf8URLencode(kucunModel.getRows().get(i).getProduct_untl()))
                .params("type_sales", kucunModel.getRows().get(i).getType_sales().doubleValue())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        gson = new Gson();
                        aReturn = gson.fromJson(response.body(), Return.class);
                        // Only a result of "ok" counts as success; it raises the badge count and
                        // posts events so the order screens reload.
                        if (aReturn.getResult().equals("ok")) {
                            count++;
                            if (count > 0) {
                                tv_count.setText("" + count);
                                tv_count.setVisibility(View.VISIBLE);
                            }
                            if (bundle.getInt("type") == 0) {
                                EventBus.getDefault().post("add_cailiao");
                                EventBus.getDefault().post("refresh_order_details");
                            } else {
                                EventBus.getDefault().post("add_peijian");
                            }
                            Toast.makeText(AddCailiaoActivity.this, "添加成功", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(AddCailiaoActivity.this, "添加失败", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Toast.makeText(AddCailiaoActivity.this, "服务器连接失败", Toast.LENGTH_SHORT).show();
                    }
                });

    }

    //添加配件接口
    private void setpeijian(String num, int i) {
        // Adds a part to a repair record: the product is identified by its row id, track_id fills
        // both order fields, and the memo is empty.
        OkGo.<String>post(Api.BAOXIU_ADD_CAILIAO_API)
                .params("action", "insert")
                .params("order_code", track_id)
                .params("product_num", num)
                .params("order_memo", "")
                .params("id", kucunModel.getRows().get(i).getId())
                .params("product_image", kucunModel.getRows().get(i).getProduct_image())
                .params("srv_id", track_id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        gson = new Gson();
                        aReturn = gson.fromJson(response.body(), Return.class);
                        if (aReturn.getResult().equals("ok")) {
                            count++;
                            if (count > 0) {
                                tv_count.setText("" + count);
                                tv_count.setVisibility(View.VISIBLE);
                            }
                            // showEditTextDialog calls this method only when type is not 0, so
                            // calls from the dialog take the "add_peijian" branch.
                            if (bundle.getInt("type") == 0) {
                                EventBus.getDefault().post("add_cailiao");
                            } else {
                                EventBus.getDefault().post("add_peijian");
                            }
                            Toast.makeText(AddCailiaoActivity.this, "添加成功", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(AddCailiaoActivity.this, "添加失败", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Toast.makeText(AddCailiaoActivity.this, "服务器连接失败", Toast.LENGTH_SHORT).show();
                    }
                });

    }

    /**
     * tabbar的选中
     *
     * @param tab
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {

        // Tab 0 removes the product filter and tab 1 asks for frequently sold products, then page
        // 1 is reloaded.
        switch (tab.getPosition()) {
            case 0:
                productattr = "";
                break;
            case 1:
                productattr = "1";
                break;
        }
        getkucun();
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    /**
     * title describes the product and type is its unit, which appears in the input hint; i is the
     * row index that is passed on to the add call.
     */
    private void showEditTextDialog(String title, String type, int i) {
        QMUIDialog.EditTextDialogBuilder builder = new QMUIDialog.EditTextDialogBuilder(AddCailiaoActivity.this);
        builder.setTitle(title)
                .setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL)
                .setPlaceholder("请输入数量(" + type + ")")
                .addAction("取消", (dialog, index) -> dialog.dismiss())
                .addAction("确定", (dialog, index) -> {

                    // Confirm sends the trimmed text to the order or repair endpoint according to
                    // the launch type; empty input is sent as an empty string.
                    if (bundle.getInt("type") == 0) {
                        setkucun(builder.getEditText().getText().toString().trim(), i);

                    } else {
                        setpeijian(builder.getEditText().getText().toString().trim(), i);
                    }
                    dialog.dismiss();
                })
                .create(R.style.QMUI_Dialog).show();
    }

    //显示搜索框popwindow
    private void showPopwindow() {
        // 显示窗口
        //设置contentView
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_kucun_select, null);
        // A new content view is inflated on each opening, so the list and button fields below
        // always refer to the current popup.
        popWindow.setContentView(contentView);
        popWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        //设置背景颜色
        popWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popWindow.setAnimationStyle(R.style.popwin_down_style);// 动画效果
        popWindow.setFocusable(true);
        popWindow.setTouchable(true);
        popWindow.setOutsideTouchable(true);
        // Drops down directly below the toolbar, with no offset.
        popWindow.showAsDropDown(toobar, 0, 0);
        //设置pop关闭监听，用于改变背景透明度
        popWindow.setOnDismissListener(() -> {
            phoneBright();
            img_xiala.startAnimation(animation_fan);
        });

        rc_left = popWindow.getContentView().findViewById(R.id.rc_left);
        rc_right = popWindow.getContentView().findViewById(R.id.rc_right);
        tv_ok = popWindow.getContentView().findViewById(R.id.tv_ok);
        tv_no = popWindow.getContentView().findViewById(R.id.tv_no);
        tv_ok.setOnClickListener(this);
        tv_no.setOnClickListener(this);
        //初始化左右两边的列表
        getleft();
    }

    /**
     * Loads the series list for the shop; its adapter starts with position 0 highlighted, which
     * matches the automatic load of the first series' sub-series.
     */
    private void getleft() {
        OkGo.<String>post(Api.KUCUN_LEFT_API)
                .params("agent_code", preUtils.getParam(this, "shopid", "").toString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        gson = new Gson();
                        leftModel = gson.fromJson(response.body(), KucunLeftModel.class);
                        lefttadpter = new leftRecyclerAdpter(leftModel.getRows());//左边
                        rc_left.setAdapter(lefttadpter);
                        leftgridLayoutManager = new GridLayoutManager(AddCailiaoActivity.this, 1);
                        rc_left.setLayoutManager(leftgridLayoutManager);
                        // With no series, the sub-series list is not loaded and keeps whatever it
                        // showed before.
                        if (leftModel.getRows().size() > 0) {
                            getright(leftModel.getRows().get(0).getSeries_code());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Toast.makeText(AddCailiaoActivity.this, "服务器连接失败", Toast.LENGTH_SHORT).show();
                    }
                });

    }

    /**
     * code is a series code sent as sjbm; the new adapter starts with nothing selected.
     */
    private void getright(String code) {
        OkGo.<String>post(Api.KUCUN_RIGHT_API)
                .params("agent_code", preUtils.getParam(this, "shopid", "").toString())
                .params("sjbm", code)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        gson = new Gson();
                        rightModel = gson.fromJson(response.body(), KucunRightModel.class);
                        rightadpter = new rightRecyclerAdpter(rightModel.getRows());//右边
                        rc_right.setAdapter(rightadpter);
                        rightgridLayoutManager = new GridLayoutManager(AddCailiaoActivity.this, 1);
                        rc_right.setLayoutManager(rightgridLayoutManager);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Toast.makeText(AddCailiaoActivity.this, "服务器连接失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Row view for one product; setItem must be called before refreshView, which reads mModel.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView img_icon;
        private TextView tv_name;
        private TextView tv_xinghao;
        private TextView tv_guige;
        private KucunModel.Rows mModel;
        private TextView tv_count;

        public ViewHolder(View view) {
            super(view);
            img_icon = view.findViewById(R.id.img_icon);
            tv_name = view.findViewById(R.id.tv_name);
            tv_xinghao = view.findViewById(R.id.tv_xinghao);
            tv_guige = view.findViewById(R.id.tv_guige);
            tv_count = view.findViewById(R.id.tv_count);

            view.setOnClickListener((v) -> {
                intent = new Intent();
                intent.setClass(AddCailiaoActivity.this, KucunXQActivity.class);
                bundle = new Bundle();
                bundle.putString("id", mModel.getId());
                intent.putExtras(bundle);
                startActivity(intent);
            });
        }


        void setItem(KucunModel.Rows rows) {
            this.mModel = rows;
        }

        void refreshView() {
            // ImagUtils builds the full image URL from the stored image value, and the placeholder
            // shows until it loads.
            Glide.with(AddCailiaoActivity.this).load(ImagUtils.setProductImgUrl(mModel.getProduct_image())).apply(options).into(img_icon);
            tv_name.setText(mModel.getProduct_name());
            tv_xinghao.setText(mModel.getProduct_code());
            tv_guige.setText(mModel.getProduct_size());
            // Joins quantity and unit text, so "12" and "m" display as "12m".
            tv_count.setText(mModel.getProduct_num() + mModel.getProduct_untl());
        }
    }

    /**
     * Keeps a reference to kucunModel's rows list, so rows appended by getmore appear after
     * notifyDataSetChanged.
     */
    public class RecyclerAdpter extends RecyclerView.Adapter<ViewHolder> {
        //定义接收的集合
        private List<KucunModel.Rows> mlist;

        public RecyclerAdpter(List<KucunModel.Rows> mlist) {
            this.mlist = mlist;
        }

        /**
         * 加载Item
         *
         * @param parent
         * @param viewType
         * @return
         */
        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            //把Item布局加载进来
            return new ViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_kucun, null));
        }

        /**
         * 绑定数据
         *
         * @param holder
         * @param position
         */
        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // Binds the product and sets a click handler that opens the quantity dialog for this
            // position.
            holder.setItem(mlist.get(position));
            holder.refreshView();
            holder.itemView.setOnClickListener((v) -> {
                // The dialog title joins name, code and size with "/", the unit becomes the hint,
                // and the position selects the product to add.
                showEditTextDialog(mlist.get(position).getProduct_name() + "/" + mlist.get(position).getProduct_code() + "/" + mlist.get(position).getProduct_size(), mlist.get(position).getProduct_untl(), position);
            });
        }

        /**
         * 获取数据长度
         *
         * @return
         */
        @Override
        public int getItemCount() {
            return mlist.size();
        }
    }

    //左边recyclerView的Adapter
    public class leftRecyclerAdpter extends RecyclerView.Adapter<leftViewHolder> {
        //定义接收的集合
        private List<KucunLeftModel.Rows> mlist;
        //判断有没有选择
        private int selPosition = 0;

        public leftRecyclerAdpter(List<KucunLeftModel.Rows> mlist) {
            this.mlist = mlist;
        }

        /**
         * 加载Item
         *
         * @param parent
         * @param viewType
         * @return
         */
        @NonNull
        @Override
        public leftViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            //把Item布局加载进来
            return new leftViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_kucun_select, null));
        }

        /**
         * 绑定数据
         *
         * @param holder
         * @param position
         */
        @Override
        public void onBindViewHolder(@NonNull leftViewHolder holder, int position) {
            //显示标题，根据类别判断是否显示选中的ui
            holder.setItem(mlist.get(position));
            holder.refreshView();

            // The selected series gets a white background and the others get the home_txt color.
            if (selPosition == position) {
                holder.ll_bg.setBackgroundColor(Color.WHITE);

            } else {
                holder.ll_bg.setBackgroundColor(getResources().getColor(R.color.home_txt));
            }
            // Choosing a series sets type, clears xilie because a sub-series belongs to the
            // previous series, and loads the matching sub-series list.
            holder.itemView.setOnClickListener((v) -> {
                setItemSel(position);
                type = mlist.get(position).getSeries_code();
                xilie = "";
                getright(mlist.get(position).getSeries_code());
            });
        }

        /**
         * 获取数据长度
         *
         * @return
         */
        @Override
        public int getItemCount() {
            return mlist.size();
        }

        /**
         * 设置选择的哪一个
         *
         * @param pos
         */
        public void setItemSel(int pos) {
            // Rebinds every row so the old highlight is cleared and the new one drawn.
            this.selPosition = pos;
            notifyDataSetChanged();
        }
    }

    /**
     * Uses the same item layout as the sub-series list, but hides the check icon and the
     * underline.
     */
    class leftViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_name;
        private ImageView img_select;
        private KucunLeftModel.Rows mModel;
        private LinearLayout ll_bg;
        private TextView tv_line;

        public leftViewHolder(View view) {
            super(view);
            tv_name = view.findViewById(R.id.tv_name);
            img_select = view.findViewById(R.id.img_select);
            ll_bg = view.findViewById(R.id.ll_bg);
            tv_line = view.findViewById(R.id.tv_line);
            img_select.setVisibility(View.GONE);
            tv_line.setVisibility(View.GONE);
        }


        void setItem(KucunLeftModel.Rows rows) {
            this.mModel = rows;
        }

        void refreshView() {
            tv_name.setText(mModel.getSeries_name());

        }
    }

    //右边recyclerView的adapter
    public class rightRecyclerAdpter extends RecyclerView.Adapter<rightViewHolder> {
        //定义接收的集合
        private List<KucunRightModel.Rows> mlist;
        //判断有没有选择
        private int selPosition = -1;

        public rightRecyclerAdpter(List<KucunRightModel.Rows> mlist) {
            this.mlist = mlist;
        }

        /**
         * 加载Item
         *
         * @param parent
         * @param viewType
         * @return
         */
        @NonNull
        @Override
        public rightViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            //把Item布局加载进来
            return new rightViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_kucun_select, null));
        }

        /**
         * 绑定数据
         *
         * @param holder
         * @param position
         */
        @Override
        public void onBindViewHolder(@NonNull rightViewHolder holder, int position) {
            //显示标题，根据类别判断是否显示选中的ui
            holder.setItem(mlist.get(position));
            holder.refreshView();

            // The selected row shows the check icon and a red underline, and the other rows show
            // app_bg.
            if (selPosition == position) {
                holder.img_select.setVisibility(View.VISIBLE);
                holder.tv_line.setBackgroundColor(Color.RED);
            } else {
                holder.img_select.setVisibility(View.GONE);
                holder.tv_line.setBackgroundColor(getResources().getColor(R.color.app_bg));
            }
            holder.itemView.setOnClickListener((v) -> {
                setItemSel(position);
                // Only records the sub-series code; the product list is reloaded when "confirm" is
                // pressed.
                xilie = mlist.get(position).getBm();
            });
        }

        /**
         * 获取数据长度
         *
         * @return
         */
        @Override
        public int getItemCount() {
            return mlist.size();
        }

        /**
         * 设置选择的哪一个
         *
         * @param pos
         */
        public void setItemSel(int pos) {
            this.selPosition = pos;
            notifyDataSetChanged();
        }
    }

    /**
     * Holds the name, underline and check icon that rightRecyclerAdpter switches for the selected
     * row.
     */
    class rightViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_name;
        private TextView tv_line;
        private ImageView img_select;
        private KucunRightModel.Rows mModel;

        public rightViewHolder(View view) {
            super(view);
            tv_name = view.findViewById(R.id.tv_name);
            tv_line = view.findViewById(R.id.tv_line);
            img_select = view.findViewById(R.id.img_select);
        }


        void setItem(KucunRightModel.Rows rows) {
            this.mModel = rows;
        }

        void refreshView() {
            tv_name.setText(mModel.getMc());

        }
    }

    /**
     * 手机亮度
     */
    private void phoneBright() {
        // Animates from 0.7 to 1. When bright is false, alpha = 1.7 - progress, which runs from
        // 1.0 down to 0.7 (dim); when it is true, alpha follows progress from 0.7 up to 1.0
        // (restore).
        animUtil.setValueAnimator(START_ALPHA, END_ALPHA, DURATION);
        animUtil.addUpdateListener((progress) -> {
            bgAlpha = bright ? progress : (1.7f - progress);//三目运算
            backgroundAlpha(bgAlpha);
        });
        // Flipping at the end makes the next call run the opposite way, so opening dims and
        // dismissing restores.
        animUtil.addEndListner((animation) -> bright = !bright);
        animUtil.startAnimator();
    }

    /**
     * Sets the alpha of this activity's whole window and marks it to dim what lies behind it.
     */
    private void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }
}
