/*
 * Shows a paged list of customer order records fetched from the server and lets the user filter it
 * through a drop-down popup by date range, label tags and staff member. The filter state lives in
 * shared fields (page, date1, date2, lable_code, name, plus Tex_chuandi.kehu_search), and
 * getDingdan reads all of them on every request. Pull-to-refresh, load-more, the popup's confirm
 * and reset buttons, and EventBus string events only change those fields and call getDingdan
 * again. Opening the popup dims the window through phoneBright. It fills its tag cloud from data
 * already cached by getTag and fetches the staff grid through getAll.
 */
package com.example.thecloudmanagement.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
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
import com.example.thecloudmanagement.adapter.KehubaobeiListAdapter;
import com.example.thecloudmanagement.apiservice.Api;
import com.example.thecloudmanagement.model.DingdanModel;
import com.example.thecloudmanagement.model.User_Dp;
import com.example.thecloudmanagement.newlyadded.activity.AddCustomerActivity;
import com.example.thecloudmanagement.newlyadded.activity.OrderDetailsNewActivity;
import com.example.thecloudmanagement.newlyadded.base.BaseAdapter;
import com.example.thecloudmanagement.newlyadded.base.MyActivity;
import com.example.thecloudmanagement.newlyadded.base.action.StatusAction;
import com.example.thecloudmanagement.newlyadded.nmodel.TagModel;
import com.example.thecloudmanagement.newlyadded.view.HintLayout;
import com.example.thecloudmanagement.utils.AnimUtil;
import com.example.thecloudmanagement.utils.CharToolsUtil;
import com.example.thecloudmanagement.utils.PreUtils;
import com.example.thecloudmanagement.utils.Tex_chuandi;
import com.example.thecloudmanagement.utils.TimeUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class KehubaobeiActivity extends MyActivity implements BaseAdapter.OnItemClickListener, BaseAdapter.OnChildClickListener
        , StatusAction, OnRefreshLoadMoreListener {
    @BindView(R.id.rc_order)
    RecyclerView rc_order;
    @BindView(R.id.tv_heji)
    TextView tv_heji;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.img_xiala)
    ImageView img_xiala;
    @BindView(R.id.hl_status_hint)
    HintLayout mHintLayout;
    /**
     * 1-based page index sent with every order request; page 1 replaces the adapter contents, any
     * higher page appends to them.
     */
    int page = 1;
    /**
     * Created once in initData and reused; showPopwindow inflates fresh content into it on every
     * opening.
     */
    PopupWindow popWindow = null;
    float bgAlpha = 1f;
    /**
     * Flips at the end of each phoneBright animation, so successive calls alternate between
     * dimming and restoring the window.
     */
    boolean bright = false;
    TagContainerLayout tagview;
    static final long DURATION = 200;
    static final float START_ALPHA = 0.5f;
    static final float END_ALPHA = 1f;
    AnimUtil animUtil;
    String name = "";
    User_Dp userDp;
    /**
     * Popup state counter: the menu click raises it from 0 to 1 when opening, and the dismiss
     * listener lowers it again, so 0 means the popup is closed.
     */
    int ispop = 0;
    RequestOptions options2 = new RequestOptions();
    Animation animation, animation_fan;
    twoRecyclerAdpter twoadpter;
    RecyclerView rc_yixiang;
    KehubaobeiListAdapter kehubaobeiListAdapter;       //订单适配器

    //预设标签页参数
    List<TagModel.RowsBean> tagData;
    /**
     * Label codes the user has toggled in the popup; they take effect only when tv_ok copies them
     * into lable_code.
     */
    ArrayList<String> selectlist = new ArrayList<>();
    /**
     * Tag titles parallel by index to tagData and colors; getTag rebuilds them, and showPopwindow
     * hands them to the tag view.
     */
    ArrayList<String> list = new ArrayList<>();
    List<String> codelist = new ArrayList<>();
    List<int[]> colors = new ArrayList<>();
    /**
     * Label filter sent to the server, built from selectlist by is_str; an empty string when
     * nothing is selected.
     */
    String lable_code = "";
    PreUtils preUtils;

    TextView tv_date1, tv_date2;
    TimePickerView pvTime_date;
    TimePickerView pvTime_time;
    /**
     * Date range filter formatted by TimeUtils, defaulting to getmYear_1() through now and sent as
     * order_date1 and order_date2.
     */
    String date1, date2;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_kehubaobei;
    }

    @Override
    protected void initView() {
        options2.placeholder(R.mipmap.img_user_moren);
        kehubaobeiListAdapter = new KehubaobeiListAdapter(this);
        rc_order.setLayoutManager(new LinearLayoutManager(this));
        kehubaobeiListAdapter.setOnItemClickListener(this);
        // Only the img_chengjiao child view of each row is routed to onChildClick.
        kehubaobeiListAdapter.setOnChildClickListener(R.id.img_chengjiao, this);
        rc_order.setAdapter(kehubaobeiListAdapter);
        refresh.setOnRefreshLoadMoreListener(this);
    }

    @Override
    public void initData() {
        // Clears the shared search text so an earlier search does not filter this screen's first
        // load.
        Tex_chuandi.kehu_search = "";
        date1 = TimeUtils.getmYear_1();
        date2 = TimeUtils.getNowTime();
        popWindow = new PopupWindow(this);
        animUtil = new AnimUtil();
        //加载动画
        animation = AnimationUtils.loadAnimation(this, R.anim.rotate);
        animation.setFillAfter(true);
        animation_fan = AnimationUtils.loadAnimation(this, R.anim.rotate_fan);
        animation_fan.setFillAfter(true);
        // Both pickers are built here so that the dismiss calls in the popup's dismiss listener
        // and reset button have objects before a date is ever tapped; the date click handlers
        // replace them with pickers preset to the current value.
        pvTime_date = new TimePickerBuilder(this, (date, v3) -> {
            tv_date1.setText(TimeUtils.gettime(date));
            date1 = TimeUtils.gettime(date);
        }).setType(new boolean[]{true, true, true, false, false, false}).isDialog(false).build();
        pvTime_time = new TimePickerBuilder(this, (date, v3) -> {
            tv_date2.setText(TimeUtils.gettime(date));
            date2 = TimeUtils.gettime(date);
        }).setType(new boolean[]{true, true, true, false, false, false}).isDialog(false).build();
        // The progress dialog shown here is hidden in getDingdan's onFinish, which runs on success
        // and on failure alike.
        showDialog();
        getDingdan();
        // Runs alongside the order request; if the popup is opened before it returns, the tag
        // cloud is built from the still-empty list and colors.
        getTag();
    }

    @OnClick({R.id.ll_menu, R.id.tv_add})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_menu:
                // Every tap on the menu clears the staff-name filter, so a staff pick lasts only
                // until the next time the popup is opened.
                name = "";
                // Opens the popup when ispop is 0; otherwise dismisses it, and the dismiss
                // listener then restores brightness, resets ispop and plays the reverse arrow
                // animation.
                if (ispop == 0) {
                    showPopwindow();
                    phoneBright();
                    img_xiala.startAnimation(animation);
                    ispop = ispop + 1;
                } else {
                    popWindow.dismiss();
                }
                break;
            case R.id.tv_add:
                // Type 0 is passed to AddCustomerActivity; the "add_kehu" event handled in onEvent
                // reloads the list afterwards.
                bundle = new Bundle();
                bundle.putInt("type", 0);
                startActivitySet(AddCustomerActivity.class, bundle);
                break;
        }
    }

    @Override
    public void onRightClick(View titleBar) {
        // Opens the search screen tagged "kehubaobei"; the search text reaches this list through
        // Tex_chuandi.kehu_search when a "kehu_search" event arrives.
        intent = new Intent();
        intent.setClass(this, OrderSearchActivity.class);
        bundle = new Bundle();
        bundle.putString("type", "kehubaobei");
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Subscribe
    @Override
    public void onEvent(String event) {
        // Each of the four recognised events restarts from page 1 so the list is replaced rather
        // than appended; any other string is ignored.
        if (event.equals("add_kehu")) {
            page = 1;
            getDingdan();
        } else if (event.equals("kehu_search")) {
            page = 1;
            getDingdan();
        } else if (event.equals("zhuanyi")) {
            page = 1;
            getDingdan();
        } else if (event.equals("gendan")) {
            page = 1;
            getDingdan();
        }
    }

    /**
     * Posts every current filter to KHBB_API, URL-encoding the staff name and search text. A null
     * parse shows the error layout with a retry that calls this method again. An empty first page
     * shows the empty state but still updates the total. Otherwise rows replace or extend the
     * adapter depending on page.
     */
    final void getDingdan() {
        OkGo.<String>post(Api.KHBB_API)
                .params("agent_code", getAgent_Code())
                .params("page", page)
                .params("lable_code", lable_code)
                .params("order_date1", date1)
                .params("order_date2", date2)
                .params("qxdj", getQXDJ())
                .params("ywy", CharToolsUtil.Utf8URLencode(name))
                .params("content", CharToolsUtil.Utf8URLencode(Tex_chuandi.kehu_search))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        DingdanModel dingdanModel = gson.fromJson(response.body(), DingdanModel.class);
                        if (dingdanModel == null) {
                            showError(v1 -> getDingdan());
                            return;
                        }
                        // Only an empty first page counts as "no data"; an empty later page falls
                        // through and appends nothing.
                        if (page == 1 && dingdanModel.getRows().size() == 0) {
                            tv_heji.setText("共计" + dingdanModel.getTotal() + "单");
                            showEmpty();
                            return;
                        }
                        showComplete();
                        if (page == 1) {
                            kehubaobeiListAdapter.setData(dingdanModel.getRows());
                        } else {
                            kehubaobeiListAdapter.addData(dingdanModel.getRows());
                        }
                        // The total comes from the server's count, not from the number of rows
                        // loaded so far.
                        tv_heji.setText("共计" + dingdanModel.getTotal() + "单");
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // On a network error the retry re-requests the same page value, including
                        // an already incremented load-more page.
                        showError(v -> getDingdan());
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // onFinish runs after both success and error, so the dialog and both
                        // refresh spinners always stop here.
                        hideDialog();
                        refresh.finishRefresh();
                        refresh.finishLoadMore();
                    }
                });
    }

    private void showPopwindow() {
        // Content is re-inflated on every opening, so all views and listeners below are bound anew
        // each time.
        popWindow.setContentView(LayoutInflater.from(this).inflate(R.layout.pop_order, null));
        popWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);//设置宽
        popWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);//设置高
        //设置popWindow的背景，达到透明
        popWindow.setBackgroundDrawable(new ColorDrawable(0));
        //设置一个动画效果 R.style.popwin_down_style为自定义
        popWindow.setAnimationStyle(R.style.popwin_down_style);
        // Non-focusable with outside touches off, taps outside reach the activity instead of
        // closing the popup; onItemClick dismisses it explicitly.
        popWindow.setFocusable(false);
        popWindow.setTouchable(true);
        //点击外部不消失
        popWindow.setOutsideTouchable(false);
        //显示的位置
        popWindow.showAsDropDown(getTitleBar(), 0, 0);
        //关闭时恢复屏幕亮度
        popWindow.setOnDismissListener(() -> {
            phoneBright();
            ispop--;
            pvTime_date.dismiss();
            pvTime_time.dismiss();
            img_xiala.startAnimation(animation_fan);
        });
        //查找控件
        rc_yixiang = popWindow.getContentView().findViewById(R.id.rc_yixiang);
        TextView tv_ok = popWindow.getContentView().findViewById(R.id.tv_ok);
        TextView tv_no = popWindow.getContentView().findViewById(R.id.tv_no);
        tv_date1 = popWindow.getContentView().findViewById(R.id.tv_date1);
        tv_date2 = popWindow.getContentView().findViewById(R.id.tv_date2);
        RelativeLayout rl_pop_item = popWindow.getContentView().findViewById(R.id.rl_pop_item);
        tagview = popWindow.getContentView().findViewById(R.id.tagview);
        // Index i of the tag view matches index i of tagData, because list and colors were built
        // from tagData in the same order.
        tagview.setTags(list, colors);
        // Re-applies the selected style (label colour background, white text) to tags still in
        // selectlist, since the re-inflated tag view starts unselected.
        if (tagData != null) {
            for (int i = 0; i < tagData.size(); i++) {
                if (selectlist.contains(tagData.get(i).getLabel_code())) {
                    tagview.getTagView(i).setTagBackgroundColor(Color.parseColor(tagData.get(i).getLabel_color()));
                    tagview.getTagView(i).setTagTextColor(0xFFFFFFFF);
                }
            }
        }
        //默认时间
        tv_date1.setText(date1);
        tv_date2.setText(date2);
        // Reloads the staff list on each opening; the grid stays empty until that request returns.
        getAll();
        //点击确定
        tv_ok.setOnClickListener(v -> {
            lable_code = is_str(selectlist);
            page = 1;
            getDingdan();
            popWindow.dismiss();
        });

        //点击重置
        tv_no.setOnClickListener(v -> {
            name = "";
            pvTime_date.dismiss();
            pvTime_time.dismiss();
            date1 = TimeUtils.getmYear_1();
            date2 = TimeUtils.getNowTime();
            tv_date1.setText(date1);
            tv_date2.setText(date2);
            Tex_chuandi.kehu_search = "";
            lable_code = "";
            selectlist.clear();
            page = 1;
            getDingdan();
            popWindow.dismiss();
        });

        //点击时间
        tv_date1.setOnClickListener(v -> {
            pvTime_time.dismiss();
            pvTime_date = new TimePickerBuilder(this, (date, v3) -> {
                tv_date1.setText(TimeUtils.gettime(date));
                date1 = TimeUtils.gettime(date);
            }).setType(new boolean[]{true, true, true, false, false, false}).isDialog(false).setDate(TimeUtils.getdate(date1)).build();
            pvTime_date.show();
        });

        //时间二
        tv_date2.setOnClickListener(v -> {
            pvTime_date.dismiss();
            pvTime_time = new TimePickerBuilder(this, (date, v3) -> {
                tv_date2.setText(TimeUtils.gettime(date));
                date2 = TimeUtils.gettime(date);
            }).setType(new boolean[]{true, true, true, false, false, false}).isDialog(false).setDate(TimeUtils.getdate(date2)).build();
            pvTime_time.show();
        });
        // Tapping the popup's outer area closes it, since outside touches are disabled.
        rl_pop_item.setOnClickListener(v -> popWindow.dismiss());

        tagview.setOnTagClickListener(new TagView.OnTagClickListener() {
            @Override
            public void onTagClick(int position, String text) {
                // Toggles the tag's label code in selectlist and swaps its colours: selected is a
                // coloured background with white text, unselected is white with coloured text.
                if (selectlist.contains(tagData.get(position).getLabel_code())) {
                    selectlist.remove(tagData.get(position).getLabel_code());
                    tagview.getTagView(position).setTagBackgroundColor(0xFFFFFFFF);
                    tagview.getTagView(position).setTagTextColor(Color.parseColor(tagData.get(position).getLabel_color()));
                } else {
                    selectlist.add(tagData.get(position).getLabel_code());
                    tagview.getTagView(position).setTagBackgroundColor(Color.parseColor(tagData.get(position).getLabel_color()));
                    tagview.getTagView(position).setTagTextColor(0xFFFFFFFF);
                }
            }

            @Override
            public void onTagLongClick(int position, String text) {

            }

            @Override
            public void onSelectedTagDrag(int position, String text) {
            }

            @Override
            public void onTagCrossClick(int position) {
            }
        });
    }

    /**
     * Fetches the label definitions and caches tagData, titles and colour arrays for the popup; a
     * null parse leaves the previous values untouched.
     */
    private void getTag() {
        OkGo.<String>post(Api.TAG_MANAGE)
                .params("agent_code", getAgent_Code())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        TagModel tagModel = gson.fromJson(response.body(), TagModel.class);
                        if (tagModel == null) {
                            return;
                        }
                        tagData = tagModel.getRows();
                        // New list instances replace the old ones, so a popup already built keeps
                        // its earlier tags until it is reopened.
                        list = new ArrayList<>();
                        colors = new ArrayList<>();
                        for (int i = 0; i < tagModel.getRows().size(); i++) {
                            list.add(tagModel.getRows().get(i).getLabel_title());
                            codelist.add(tagModel.getRows().get(i).getLabel_code());
                            // White comes first, followed by the label colour three times,
                            // matching the unselected look that onTagClick restores.
                            int[] c = new int[]{
                                    Color.parseColor("#ffffff"),
                                    Color.parseColor(tagModel.getRows().get(i).getLabel_color()),
                                    Color.parseColor(tagModel.getRows().get(i).getLabel_color()),
                                    Color.parseColor(tagModel.getRows().get(i).getLabel_color()),
                            };
                            colors.add(c);
                        }
                    }
                });
    }

    /**
     * Loads the staff rows for the permission level and shows them in a two-column grid; a null
     * parse leaves the grid as it was.
     */
    private void getAll() {
        OkGo.<String>post(Api.DAOGOUYUAN_API)
                .params("qxdj", getQXDJ())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        userDp = gson.fromJson(response.body(), User_Dp.class);
                        if (userDp == null) {
                            return;
                        }
                        twoadpter = new twoRecyclerAdpter(userDp.getRows());
                        rc_yixiang.setAdapter(twoadpter);
                        rc_yixiang.setLayoutManager(new GridLayoutManager(KehubaobeiActivity.this, 2));
                    }
                });
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
        // While the popup is open, a tap on the list only closes it, so a click meant to dismiss
        // the filter does not also open an order.
        if (recyclerView == rc_order) {
            if (popWindow.isShowing()) {
                popWindow.dismiss();
                return;
            }
            bundle = new Bundle();
            bundle.putString("orderCode", kehubaobeiListAdapter.getItem(position).getOrder_code());
            startActivitySet(OrderDetailsNewActivity.class, bundle);
        }
    }


    @Override
    public void onChildClick(RecyclerView recyclerView, View childView, int position) {
        switch (childView.getId()) {
            case R.id.img_chengjiao:
                if (popWindow != null) {
                    popWindow.dismiss();
                }
                // Allowed only when the user's contact number equals the row's ywy_tel or the
                // user's rank equals a fixed rank string; everyone else gets a toast.
                if (getLXFS().equals(kehubaobeiListAdapter.getItem(position).getYwy_tel()) || getYhjb().equals("老板")) {
                    bundle = new Bundle();
                    bundle.putString("order_code", kehubaobeiListAdapter.getItem(position).getOrder_code());
                    startActivitySet(HuikuanActivity.class, bundle);
                } else {
                    toast("你没有权限操作该订单");
                }
                break;
        }
    }

    @Override
    public HintLayout getHintLayout() {
        return mHintLayout;
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The page number rises before the request; onFinish stops the load-more spinner whether
        // or not rows arrived.
        page = page + 1;
        getDingdan();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        getDingdan();
    }

    /**
     * 切换屏幕明暗
     */
    private void phoneBright() {
        // Every call starts a new animator. The first call dims the window and the next one
        // restores it, depending on bright.
        animUtil.setValueAnimator(START_ALPHA, END_ALPHA, DURATION);
        animUtil.addUpdateListener(progress -> {
            if (!bright) {
                // 1.5f - progress mirrors the range: progress 0.5 gives alpha 1.0 and progress 1.0
                // gives 0.5, so the not-bright pass fades the window down.
                bgAlpha = 1.5f - progress;
            } else {
                bgAlpha = progress;
            }
            backgroundAlpha(bgAlpha);
        });
        // Toggled only when the animation ends, so the next call runs the opposite direction.
        animUtil.addEndListner(animator -> bright = !bright);
        animUtil.startAnimator();
    }

    public class twoRecyclerAdpter extends RecyclerView.Adapter<twoViewHolder> {
        private List<User_Dp.Rows> mlist;
        /**
         * Position of the checked staff row; -1 means none is checked, so no check mark is shown.
         */
        private int selPosition = -1;

        public twoRecyclerAdpter(List<User_Dp.Rows> list) {
            this.mlist = list;
        }

        @Override
        public twoViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return new twoViewHolder(LayoutInflater.from(KehubaobeiActivity.this).inflate(R.layout.item_xiala_select, null));
        }

        @Override
        public void onBindViewHolder(twoViewHolder viewHolder, int i) {
            viewHolder.setItem(mlist.get(i));
            viewHolder.refreshView();
            if (selPosition == i) {
                viewHolder.img_select.setVisibility(View.VISIBLE);
                viewHolder.tv_select.setVisibility(View.VISIBLE);
            } else {
                viewHolder.img_select.setVisibility(View.GONE);
                viewHolder.tv_select.setVisibility(View.GONE);
            }
            // Records the pick in the activity-wide name field; it becomes the ywy filter on the
            // next confirm.
            viewHolder.itemView.setOnClickListener(v -> {
                setItemSel(i);
                name = mlist.get(i).getYhxm();
            });
        }

        @Override
        public int getItemCount() {
            return mlist.size();
        }

        public void setItemSel(int position) {
            this.selPosition = position;
            // Rebinds every row so the previous row's check mark is hidden and the new one is
            // shown.
            this.notifyDataSetChanged();
        }
    }

    class twoViewHolder extends RecyclerView.ViewHolder {
        private User_Dp.Rows mModel;
        private ImageView img_icon;
        private ImageView img_select;
        private TextView tv_name;
        private TextView tv_select;

        public twoViewHolder(View itemView) {
            super(itemView);
            img_icon = itemView.findViewById(R.id.img_icon);
            img_select = itemView.findViewById(R.id.img_select);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_select = itemView.findViewById(R.id.tv_select);
        }

        void setItem(User_Dp.Rows rows) {
            mModel = rows;
        }

        void refreshView() {
            // The shared options supply the default avatar as a placeholder while the image loads
            // or when no URL is given.
            Glide.with(KehubaobeiActivity.this).load(mModel.getWx_headimage()).apply(options2).into(img_icon);
            tv_name.setText(mModel.getYhxm());
        }
    }

    /**
     * Sets the alpha of the whole activity window and adds the dim-behind flag; phoneBright calls
     * it on each animation frame.
     */
    private void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    /**
     * Quotes each code and joins them with commas, returning an empty string for an empty list.
     */
    private String is_str(List<String> codeList) {
        String code_str = "";
        if (codeList.size() == 0) {
            return "";
        }
        for (int i = 0; i < codeList.size(); i++) {
            code_str = code_str + "'" + codeList.get(i) + "',";
        }
        // For [A, B] the loop builds 'A','B', (10 characters), and substring(1, 8) drops the first
        // character and the last two, giving A','B.
        return code_str.substring(1, code_str.length() - 2);
    }

}
