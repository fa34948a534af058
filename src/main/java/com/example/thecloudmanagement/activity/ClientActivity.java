/*
 * Shows a paged list of clients fetched by POST from Api.CLIENT_API, with two tabs that switch the
 * design parameter and a drop-down filter panel in a PopupWindow. getclient resets to page 1 and
 * replaces the list adapter, while moreDingdan asks for the next page and appends its rows to the
 * same list. The filter values live in fields shared by both requests: opening the panel clears
 * them, its buttons set them, and OK reloads with them. The panel also lists staff loaded from
 * Api.DAOGOUYUAN_API, and an alpha animation dims the window while the panel is open. Posting the
 * string "client_shuaxin" on the default EventBus triggers a reload.
 */
package com.example.thecloudmanagement.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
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

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.thecloudmanagement.R;
import com.example.thecloudmanagement.apiservice.Api;
import com.example.thecloudmanagement.base.BaseActivity;
import com.example.thecloudmanagement.model.ClientModel;
import com.example.thecloudmanagement.model.User_Dp;
import com.example.thecloudmanagement.utils.AnimUtil;
import com.example.thecloudmanagement.utils.CharToolsUtil;
import com.example.thecloudmanagement.utils.PreUtils;
import com.example.thecloudmanagement.utils.Tex_chuandi;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as its own TabLayout listener and, through processClick, handles clicks both from its own
 * views and from the popup's views.
 */
public class ClientActivity extends BaseActivity implements TabLayout.OnTabSelectedListener {
    private ImageView back;
    private LinearLayout ll_menu;
    private ImageView img_xiala;
    private RelativeLayout toobar;
    private RecyclerView rc_client;
    private RecyclerView rc_yixiang;
    private TabLayout tab_bar;
    private SmartRefreshLayout refresh;
    private RecyclerAdpter adpter;
    private twoRecyclerAdpter twoadpter;
    /**
     * Glide options whose placeholder is set in initViews and applied to every client avatar in
     * ViewHolder.refreshView.
     */
    private RequestOptions options = new RequestOptions();
    private Gson gson;
    /**
     * The list handed to RecyclerAdpter; moreDingdan adds rows into this same object, so the
     * adapter sees them without being rebuilt.
     */
    private List<ClientModel.Rows> clientModel;
    private User_Dp userDp;
    private GridLayoutManager gridLayoutManager;
    private GridLayoutManager gridLayoutManager2;
    /**
     * animation turns the drop-down arrow when the panel opens and animation_fan turns it back
     * when it closes; both keep their end state because of setFillAfter.
     */
    Animation animation;
    Animation animation_fan;
    /**
     * Created once in initData; showPopwindow swaps in a newly inflated content view each time the
     * panel opens.
     */
    private PopupWindow popWindow = null;
    /**
     * bright records which way the next phoneBright call runs: false means dim, true means
     * restore. Its end listener flips it after each run.
     */
    private float bgAlpha = 1f;
    private boolean bright = false;
    private AnimUtil animUtil;
    /**
     * Animation range for the dimming, from 0.7 to 1 over 200 ms; phoneBright maps it onto the
     * window alpha.
     */
    private static final float START_ALPHA = 0.7f;
    private static final float END_ALPHA = 1f;
    private static final long DURATION = 200;
    TextView tv_yixiang1;
    TextView tv_yixiang2;
    TextView tv_yixiang3;
    TextView tv_yixiang4;
    TextView tv_date1;
    TextView tv_date2;
    TextView tv_date3;
    TextView tv_date4;
    TextView tv_date5;
    TextView tv_date6;
    TextView tv_count1;
    TextView tv_count2;
    TextView tv_count3;
    TextView tv_ok;
    TextView tv_no;
    /**
     * Filter values sent with every client request; the empty string is the cleared state that
     * opening the panel restores.
     */
    private String yixiang = "";
    private String time = "";
    private String num = "";
    private String name = "";
    private TextView tv_count;
    private List<ClientModel.Rows> clientModel2;
    /**
     * Page number of the client list, starting at 1: getclient resets it, moreDingdan raises it,
     * and a failed load-more lowers it again.
     */
    private int page = 1;
    private PreUtils preUtils;
    /**
     * Bounds of the visit-count range picked in the panel, e.g. "5" and "16" for the second
     * button; the third button leaves the upper bound empty.
     */
    private String visit_hits1 = "";
    private String visit_hits2 = "";
    /**
     * Tab order matters: onTabSelected maps index 0 to design "11" and any other index to "".
     */
    private String[] tab_item = {"已预约客户", "已收集客户"};
    /**
     * Starts as "11" to match the first tab, so the first load asks for that tab's data.
     */
    private String design = "11";

    @Override
    public void initViews() {
        // The layout must be set before the findView lookups below. The EventBus registration here
        // is undone in onDestroy.
        setContentView(R.layout.activity_client);
        EventBus.getDefault().register(this);
        rc_client = (RecyclerView) findView(R.id.rc_client);
        back = (ImageView) findView(R.id.back);
        tv_count = (TextView) findView(R.id.tv_count);
        ll_menu = (LinearLayout) findView(R.id.ll_menu);
        img_xiala = (ImageView) findView(R.id.img_xiala);
        toobar = (RelativeLayout) findView(R.id.sell_toobar);
        refresh = (SmartRefreshLayout) findView(R.id.refresh);
        tab_bar = (TabLayout) findView(R.id.tab_bar);
        back.setVisibility(View.VISIBLE);
        options.placeholder(R.mipmap.img_user_moren);
        // The listener is attached here, before initData adds the tabs.
        tab_bar.addOnTabSelectedListener(this);
        // 刷新监听
        refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                moreDingdan();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getclient();
            }
        });
    }

    @Override
    public void initData() {

        // The popup, AnimUtil and both rotations are built here because processClick uses them on
        // the first ll_menu tap.
        popWindow = new PopupWindow(this);
        animUtil = new AnimUtil();
        animation = AnimationUtils.loadAnimation(this, R.anim.rotate);
        animation.setFillAfter(true);
        animation_fan = AnimationUtils.loadAnimation(this, R.anim.rotate_fan);
        animation_fan.setFillAfter(true);
        // Builds one tab per entry of tab_item, in array order.
        for (int i = 0; i < tab_item.length; i++) {
            tab_bar.addTab(tab_bar.newTab().setText(tab_item[i]));}

        getclient();
    }

    @Override
    public void initListener() {
        setOnclick(back);
        setOnclick(ll_menu);
    }

    @Override
    public void processClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.ll_menu:
                // Shows the panel, starts the dimming (bright is false at this point), turns the
                // arrow, then clears every filter so each session starts from no selection.
                showPopwindow();
                phoneBright();
                img_xiala.startAnimation(animation);
                yixiang = "";
                time = "";
                num = "";
                name = "";
                visit_hits1 = "";
                visit_hits2 = "";
                break;
            case R.id.tv_yixiang1:
                // Each intention button stores the label that is sent URL-encoded as orde_desc,
                // and passes its three siblings to setTxt so only it stays highlighted.
                yixiang = "轻微意向";
                setTxt(tv_yixiang1, tv_yixiang2, tv_yixiang3, tv_yixiang4);
                break;
            case R.id.tv_yixiang2:
                yixiang = "有意向";
                setTxt(tv_yixiang2, tv_yixiang1, tv_yixiang3, tv_yixiang4);
                break;
            case R.id.tv_yixiang3:
                yixiang = "很有意向";
                setTxt(tv_yixiang3, tv_yixiang1, tv_yixiang2, tv_yixiang4);
                break;
            case R.id.tv_yixiang4:
                yixiang = "已进店";
                setTxt(tv_yixiang4, tv_yixiang1, tv_yixiang2, tv_yixiang3);
                break;
            case R.id.tv_date1:
                // Date buttons pair a unit with num, e.g. tv_date4 gives time "month" and num "1";
                // the six buttons cover day, month and year with num "0" or "1".
                time = "day";
                num = "0";
                setTxt(tv_date1, tv_date2, tv_date3, tv_date4, tv_date5, tv_date6);
                break;
            case R.id.tv_date2:
                time = "day";
                num = "1";
                setTxt(tv_date2, tv_date1, tv_date3, tv_date4, tv_date5, tv_date6);
                break;
            case R.id.tv_date3:
                time = "month";
                num = "0";
                setTxt(tv_date3, tv_date2, tv_date1, tv_date4, tv_date5, tv_date6);
                break;
            case R.id.tv_date4:
                time = "month";
                num = "1";
                setTxt(tv_date4, tv_date2, tv_date3, tv_date1, tv_date5, tv_date6);
                break;
            case R.id.tv_date5:
                time = "year";
                num = "0";
                setTxt(tv_date5, tv_date2, tv_date3, tv_date4, tv_date1, tv_date6);
                break;
            case R.id.tv_date6:
                time = "year";
                num = "1";
                setTxt(tv_date6, tv_date2, tv_date3, tv_date4, tv_date5, tv_date1);
                break;
            case R.id.tv_count1:
                // The count buttons give the ranges "0"-"6", "5"-"16" and "15" with no upper
                // bound.
                visit_hits1 = "0";
                visit_hits2 = "6";
                setTxt(tv_count1, tv_count3, tv_count2);
                break;
            case R.id.tv_count2:
                visit_hits1 = "5";
                visit_hits2 = "16";
                setTxt(tv_count2, tv_count1, tv_count3);
                break;
            case R.id.tv_count3:
                visit_hits1 = "15";
                visit_hits2 = "";
                setTxt(tv_count3, tv_count2, tv_count1);
                break;
            case R.id.tv_no:
                // Cancel only closes the panel. The chosen values stay in the fields, so a later
                // pull-to-refresh or tab switch still uses them until the panel is reopened.
                popWindow.dismiss();
                break;
            case R.id.tv_ok:
                // Reloads from page 1 with the chosen filters, then closes the panel; the dismiss
                // listener restores brightness and the arrow.
                getclient();
                popWindow.dismiss();
                break;
            default:
                break;
        }
    }

    @Subscribe
    public void onEvent(String res) {
        if (res.equals("client_shuaxin")) {
            getclient();
        }
    }

    // 客户列表请求
    private void getclient() {
        page = 1;
        OkGo.<String>post(Api.CLIENT_API)
                .params("agent_code", preUtils.getParam(this, "shopid", "").toString())
                .params("orde_desc", CharToolsUtil.Utf8URLencode(yixiang))
                .params("time", time)
                .params("ywy_name", CharToolsUtil.Utf8URLencode(name))
                .params("num", num)
                .params("page", page)
                .params("visit_hits1", visit_hits1)
                .params("visit_hits2", visit_hits2)
                .params("design", design)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        gson = new Gson();
                        // The body is parsed once for the rows kept in clientModel and again for
                        // the total shown in tv_count.
                        clientModel = gson.fromJson(response.body(), ClientModel.class).getRows();
                        tv_count.setText("已累计客户" + gson.fromJson(response.body(), ClientModel.class).getTotal() + "人");
                        adpter = new RecyclerAdpter(clientModel);
                        rc_client.setAdapter(adpter);
                        // A span count of 1 makes the grid a single-column list; a new manager is
                        // set on every successful reload.
                        gridLayoutManager = new GridLayoutManager(ClientActivity.this, 1);
                        rc_client.setLayoutManager(gridLayoutManager);
                        // finishRefresh runs on both success and error, so the pull-to-refresh
                        // indicator always stops.
                        refresh.finishRefresh();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        refresh.finishRefresh();
                        Toast.makeText(ClientActivity.this, "服务器连接失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    // 上啦加载
    private void moreDingdan() {
        // Raised before the request so the request asks for the next page, e.g. 1 becomes 2;
        // onError lowers it back to 1 so a retry asks for page 2 again.
        page++;
        OkGo.<String>post(Api.CLIENT_API)
                .params("agent_code", preUtils.getParam(this, "shopid", "").toString())
                .params("orde_desc", CharToolsUtil.Utf8URLencode(yixiang))
                .params("time", time)
                .params("ywy_name", CharToolsUtil.Utf8URLencode(name))
                .params("num", num)
                .params("page", page)
                .params("visit_hits1", visit_hits1)
                .params("visit_hits2", visit_hits2)
                .params("design", design)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        gson = new Gson();
                        clientModel2 = gson.fromJson(response.body(), ClientModel.class).getRows();
                        // An empty page counts as the end of the data: nothing is appended and a
                        // toast says there is no more.
                        if (clientModel2.size() != 0) {
                            for (int i = 0; i < clientModel2.size(); i++) {
                                // Adds into clientModel, the list the current adapter holds, so
                                // notifyDataSetChanged is enough to show the new rows.
                                clientModel.add(clientModel2.get(i));
                            }
                            adpter.notifyDataSetChanged();
                        } else {
                            Toast.makeText(ClientActivity.this, "没有更多了", Toast.LENGTH_SHORT).show();
                        }
                        refresh.finishLoadMore();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        page--;
                        refresh.finishLoadMore();
                        Toast.makeText(ClientActivity.this, "服务器连接失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initViews.
        EventBus.getDefault().unregister(this);
    }

    //  员工请求
    private void getAll() {
        OkGo.<String>post(Api.DAOGOUYUAN_API)
                .params("qxdj", preUtils.getParam(this, "qxdj", "").toString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        gson = new Gson();
                        userDp = gson.fromJson(response.body(), User_Dp.class);
                        // A new twoRecyclerAdpter per load means its selection starts at -1, with
                        // no staff member marked.
                        twoadpter = new twoRecyclerAdpter(userDp.getRows());
                        rc_yixiang.setAdapter(twoadpter);
                        gridLayoutManager2 = new GridLayoutManager(ClientActivity.this, 2);
                        rc_yixiang.setLayoutManager(gridLayoutManager2);
                    }
                });
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        if (tab.getPosition() == 0) {
            design = "11";
            getclient();
        } else {
            design = "";
            getclient();
        }
    }

    private void showPopwindow() {
        // The content is inflated fresh on every open, so all the view fields below are looked up
        // again and their listeners reattached each time.
        popWindow.setContentView(LayoutInflater.from(this).inflate(R.layout.pop_kehu_yixiang, null));
        // 设置宽度
        popWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置高度
        popWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置背景颜色
        // 透明
        popWindow.setBackgroundDrawable(new ColorDrawable(0));
        // 设置动画
        popWindow.setAnimationStyle(R.style.popwin_down_style);
        // 设置可以获得焦点
        popWindow.setFocusable(true);
        // 设置弹出框可以触摸
        popWindow.setTouchable(true);
        // 设置点击弹出框以外的区域能够响应
        popWindow.setOutsideTouchable(true);
        // 显示弹窗
        popWindow.showAsDropDown(toobar, 0, 0);
        // 弹窗关闭时恢复背景并反向旋转图标
        popWindow.setOnDismissListener(() -> {
            phoneBright();
            img_xiala.startAnimation(animation_fan);
        });
        tv_yixiang1 = (TextView) popWindow.getContentView().findViewById(R.id.tv_yixiang1);
        tv_yixiang2 = (TextView) popWindow.getContentView().findViewById(R.id.tv_yixiang2);
        tv_yixiang3 = (TextView) popWindow.getContentView().findViewById(R.id.tv_yixiang3);
        tv_yixiang4 = (TextView) popWindow.getContentView().findViewById(R.id.tv_yixiang4);
        tv_date1 = (TextView) popWindow.getContentView().findViewById(R.id.tv_date1);
        tv_date2 = (TextView) popWindow.getContentView().findViewById(R.id.tv_date2);
        tv_date3 = (TextView) popWindow.getContentView().findViewById(R.id.tv_date3);
        tv_date4 = (TextView) popWindow.getContentView().findViewById(R.id.tv_date4);
        tv_date5 = (TextView) popWindow.getContentView().findViewById(R.id.tv_date5);
        tv_date6 = (TextView) popWindow.getContentView().findViewById(R.id.tv_date6);
        tv_count1 = (TextView) popWindow.getContentView().findViewById(R.id.tv_count1);
        tv_count2 = (TextView) popWindow.getContentView().findViewById(R.id.tv_count2);
        tv_count3 = (TextView) popWindow.getContentView().findViewById(R.id.tv_count3);
        tv_ok = (TextView) popWindow.getContentView().findViewById(R.id.tv_ok);
        tv_no = (TextView) popWindow.getContentView().findViewById(R.id.tv_no);
        rc_yixiang = (RecyclerView) popWindow.getContentView().findViewById(R.id.rc_yixiang);
        // Called after rc_yixiang is looked up, because the success callback sets the adapter on
        // that view.
        getAll();
        tv_ok.setOnClickListener(this);
        tv_no.setOnClickListener(this);
        tv_yixiang1.setOnClickListener(this);
        tv_yixiang2.setOnClickListener(this);
        tv_yixiang3.setOnClickListener(this);
        tv_yixiang4.setOnClickListener(this);
        tv_count1.setOnClickListener(this);
        tv_count2.setOnClickListener(this);
        tv_count3.setOnClickListener(this);
        tv_date1.setOnClickListener(this);
        tv_date2.setOnClickListener(this);
        tv_date3.setOnClickListener(this);
        tv_date4.setOnClickListener(this);
        tv_date5.setOnClickListener(this);
        tv_date6.setOnClickListener(this);
    }

    // 背景透明度动画
    private void phoneBright() {
        animUtil.setValueAnimator(START_ALPHA, END_ALPHA, DURATION);
        animUtil.addUpdateListener(progress -> {
            bgAlpha = bright ? progress : (1.7f - progress);
            backgroundAlpha(bgAlpha);
        });
        // Flips the direction only when the animation ends, so the next call runs the other way.
        animUtil.addEndListner(animation -> bright = !bright);
        animUtil.startAnimator();
    }

    /**
     * Applies the given value as the alpha of the whole activity window and sets FLAG_DIM_BEHIND
     * on it.
     */
    private void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    /**
     * Marks the first view as selected (white text, sellselect_bg_ok) and resets every other view
     * passed in (black text, sellselect_bg_no). Callers pass all siblings of a button group so
     * that only one stays highlighted.
     */
    private void setTxt(TextView text, TextView... textViews) {
        text.setTextColor(Color.WHITE);
        text.setBackgroundResource(R.drawable.sellselect_bg_ok);
        for (int i = 0; i < textViews.length; i++) {
            textViews[i].setTextColor(Color.BLACK);
            textViews[i].setBackgroundResource(R.drawable.sellselect_bg_no);
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    /**
     * Holds one client row. The click handler reads mModel, which setItem fills during binding
     * before the row can be tapped.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_name;
        private TextView tv_type;
        private TextView tv_date;
        private TextView tv_count;
        private TextView tv_tel;
        private TextView tv_gendan;
        private ImageView img_icon;
        private ClientModel.Rows mModel;

        public ViewHolder(View itemView) {
            super(itemView);
            img_icon = (ImageView) itemView.findViewById(R.id.img_icon);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_gendan = (TextView) itemView.findViewById(R.id.tv_gendan);
            tv_type = (TextView) itemView.findViewById(R.id.tv_type);
            tv_date = (TextView) itemView.findViewById(R.id.tv_date);
            tv_count = (TextView) itemView.findViewById(R.id.tv_count);
            tv_tel = (TextView) itemView.findViewById(R.id.tv_tel);
            tv_gendan.setVisibility(View.VISIBLE);
            itemView.setOnClickListener(view -> {
                // The id is stored in Api.yixiang_id on every tap, even when the branch below
                // finds no account.
                Api.yixiang_id = mModel.getId();
                // A blank or whitespace-only hxzh counts as missing, so the toast shows and the
                // Tex_chuandi fields keep their earlier values.
                if (mModel.getHxzh().trim().equals("")) {
                    Toast.makeText(ClientActivity.this, "该小程序客户已不存在", Toast.LENGTH_SHORT).show();
                } else {
                    // Copies the account, phone and nickname into Tex_chuandi's static fields.
                    Tex_chuandi.wx_open_id = mModel.getHxzh();
                    Tex_chuandi.hx_phone = mModel.getS_lxfs();
                    Tex_chuandi.hx_title = mModel.getS_wxnick();
                    Log.i("chuishen", "onClick 小程序环信账号" + mModel.getHxzh());
                }
            });

        }

        void setItem(ClientModel.Rows model) {
            mModel = model;
        }

        /**
         * Fills the row from mModel. A blank phone shows a fixed fallback text, and a blank
         * order_desc makes the badge INVISIBLE, so it keeps its space in the layout.
         */
        void refreshView() {
            Glide.with(ClientActivity.this)
                    .load(mModel.getS_wxheadimage())
                    .apply(options)
                    .into(img_icon);
            tv_name.setText(mModel.getS_wxnick());
            if (mModel.getS_lxfs().trim().equals("")) {
                tv_tel.setText("Tel:没有留下电话");
            } else {
                tv_tel.setText("Tel:" + mModel.getS_lxfs());
            }
            if (mModel.getOrder_desc().trim().equals("")) {
                tv_type.setVisibility(View.INVISIBLE);
            } else {
                tv_type.setVisibility(View.VISIBLE);
                tv_type.setText(mModel.getOrder_desc());
                // Three labels have their own background. Any other non-blank value, including
                // "轻微意向", falls through to kehu_qingwei.
                if (mModel.getOrder_desc().equals("已进店")) {
                    tv_type.setBackgroundResource(R.drawable.kehu_yijindian);
                } else if (mModel.getOrder_desc().equals("很有意向")) {
                    tv_type.setBackgroundResource(R.drawable.kehu_henyou);
                } else if (mModel.getOrder_desc().equals("有意向")) {
                    tv_type.setBackgroundResource(R.drawable.kehu_you);
                } else {
                    tv_type.setBackgroundResource(R.drawable.kehu_qingwei);
                }
            }
            tv_date.setText(mModel.getZjlnsj());
            tv_count.setText(mModel.getVisit_hits());
        }
    }

    /**
     * Keeps the list it is given rather than a copy, which is what lets moreDingdan append rows to
     * it.
     */
    public class RecyclerAdpter extends RecyclerView.Adapter<ViewHolder> {
        private List<ClientModel.Rows> mlist;

        public RecyclerAdpter(List<ClientModel.Rows> list) {
            mlist = list;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(ClientActivity.this.getContext()).inflate(R.layout.item_client, null));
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
     * Single-choice adapter for the staff grid; selPosition -1 means no one is selected.
     */
    public class twoRecyclerAdpter extends RecyclerView.Adapter<twoViewHolder> {
        private List<User_Dp.Rows> mlist;
        private int selPosition = -1;

        public twoRecyclerAdpter(List<User_Dp.Rows> list) {
            mlist = list;
        }

        @Override
        public twoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new twoViewHolder(LayoutInflater.from(ClientActivity.this.getContext()).inflate(R.layout.item_xiala_select, null));
        }

        @Override
        public void onBindViewHolder(twoViewHolder holder, int position) {
            holder.setItem(mlist.get(position));
            holder.refreshView();
            // The tick and its label show only on the row at selPosition. Because every row is
            // rebound on a change, the earlier choice is cleared.
            if (selPosition == position) {
                holder.img_select.setVisibility(View.VISIBLE);
                holder.tv_select.setVisibility(View.VISIBLE);
            } else {
                holder.img_select.setVisibility(View.GONE);
                holder.tv_select.setVisibility(View.GONE);
            }
            // A tap marks this row and stores its yhxm in name, which the next getclient sends
            // URL-encoded as ywy_name.
            holder.itemView.setOnClickListener(view -> {
                setItemSel(position);
                // 员工姓名
                name = mlist.get(position).getYhxm();
            });
        }

        @Override
        public int getItemCount() {
            return mlist.size();
        }

        /**
         * Rebinds all rows so the earlier selection loses its mark.
         */
        public void setItemSel(int pos) {
            selPosition = pos;
            notifyDataSetChanged();
        }
    }

    /**
     * Holds one staff row in the panel grid. Its avatar is loaded without the placeholder options
     * used for client rows.
     */
    class twoViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_name;
        private TextView tv_select;
        private ImageView img_select;
        private ImageView img_icon;
        private User_Dp.Rows mModel;

        public twoViewHolder(View itemView) {
            super(itemView);
            img_icon = (ImageView) itemView.findViewById(R.id.img_icon);
            img_select = (ImageView) itemView.findViewById(R.id.img_select);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_select = (TextView) itemView.findViewById(R.id.tv_select);
        }

        void setItem(User_Dp.Rows model) {
            mModel = model;
        }

        void refreshView() {
            Glide.with(ClientActivity.this)
                    .load(mModel.getWx_headimage())
                    .into(img_icon);
            tv_name.setText(mModel.getYhxm());
        }
    }

}
