/*
 * Shows a paged stock list from Api.ADD_CAILIAO_API and lets the user filter it by product
 * attribute, by a series and line chosen in a two-list popup, and by the search text held in
 * Tex_chuandi.kucun_search. The filter state lives in page, productattr, select_type and
 * select_xilie. The filter tabs, pull gestures, the search event and the popup's confirm button
 * change these fields and then call getkucun, which posts them and either replaces (page 1) or
 * appends to the active adapter. The title-bar right icon switches between a linear list adapter
 * and a two-column grid adapter, chosen by type. In the popup, getleft loads the series list and
 * then calls getright for the first series; taps in either list write select_type or select_xilie
 * straight onto this activity.
 */
package com.example.thecloudmanagement.newlyadded.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.thecloudmanagement.R;
import com.example.thecloudmanagement.activity.OrderSearchActivity;
import com.example.thecloudmanagement.apiservice.Api;
import com.example.thecloudmanagement.model.KucunLeftModel;
import com.example.thecloudmanagement.model.KucunModel;
import com.example.thecloudmanagement.model.KucunRightModel;
import com.example.thecloudmanagement.newlyadded.adapter.NewStockListAdapter;
import com.example.thecloudmanagement.newlyadded.adapter.NewStockList_TwoAdapter;
import com.example.thecloudmanagement.newlyadded.base.MyActivity;
import com.example.thecloudmanagement.newlyadded.base.action.StatusAction;
import com.example.thecloudmanagement.newlyadded.view.HintLayout;
import com.example.thecloudmanagement.utils.CharToolsUtil;
import com.example.thecloudmanagement.utils.Tex_chuandi;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * Pull-down refresh and pull-up load-more arrive through OnRefreshLoadMoreListener. StatusAction
 * is given mHintLayout through getHintLayout.
 */
public class NewStockManageActivity extends MyActivity implements
        OnRefreshLoadMoreListener, StatusAction {
    @BindView(R.id.rc_kucun)
    RecyclerView rc_kucun;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.rl_search)
    RelativeLayout rl_search;
    @BindView(R.id.tv_cmcp)
    TextView tv_cmcp;
    @BindView(R.id.tv_qbcp)
    TextView tv_qbcp;
    @BindView(R.id.tv_fenlei)
    TextView tv_fenlei;
    @BindView(R.id.ll_menu)
    LinearLayout ll_menu;
    /**
     * These are not bound by ButterKnife. They are looked up from the popup content each time
     * showPopwindow runs, so they stay null until the popup has been opened once.
     */
    RecyclerView rc_left,rc_right;

    /**
     * The 1-based page sent with every stock request. Filter changes reset it to 1, and only
     * onLoadMore increments it.
     */
    int page = 1;
    /**
     * Empty means no attribute filter, as set by the all-products tab. The tv_cmcp tab sets it to
     * "1", and confirming the popup clears it.
     */
    String productattr = "";
    /**
     * 1 means the linear list with newStockListAdapter and 2 means the two-column grid with
     * newStockList_twoAdapter. getkucun uses it to pick which adapter receives rows.
     */
    int type = 1;

    @BindView(R.id.hl_status_hint)
    HintLayout mHintLayout;

    NewStockListAdapter newStockListAdapter;
    /**
     * Stays null until setList first switches to type 2. getkucun only touches it when type is 2.
     */
    NewStockList_TwoAdapter newStockList_twoAdapter;
    /**
     * Created once in initView and reused; showPopwindow replaces its content view on every open.
     */
    PopupWindow popWindow = null;
    /**
     * The series and line codes picked in the popup, sent as series_code and xl_code. An empty
     * string means no filter on that field.
     */
    String select_type = "",select_xilie = "";
    TextView tv_ok,tv_no;

    leftRecyclerAdpter  lefttadpter;// 左侧适配器
    rightRecyclerAdpter  rightadpter;// 右侧适配器
    GridLayoutManager leftgridLayoutManager,rightgridLayoutManager;
    /**
     * Each holds the last parsed response and is overwritten by the next request of its kind.
     */
    KucunLeftModel leftModel;
    KucunRightModel rightModel;
    KucunModel kucunModel;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_stock_manage;
    }

    @Override
    protected void initView() {
        popWindow = new PopupWindow(this);
        newStockListAdapter = new NewStockListAdapter(this);
        rc_kucun.setLayoutManager(new LinearLayoutManager(getActivity()));
        rc_kucun.setAdapter(newStockListAdapter);
        refresh.setOnRefreshLoadMoreListener(this);
    }

    @OnClick({R.id.rl_search,R.id.tv_cmcp,R.id.tv_qbcp,R.id.tv_fenlei})
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.rl_search:
                // bundle is inherited from the base class. The search screen is opened with type
                // "kucun".
                bundle = new Bundle();
                bundle.putString("type", "kucun");
                startActivitySet(OrderSearchActivity.class, bundle);
                break;
            case R.id.tv_cmcp:
                // Choosing the tv_cmcp tab drops any series or line picked in the popup and
                // restarts at page 1. It then highlights this tab and resets the other two to
                // black on white.
                page = 1;
                productattr = "1";
                select_type = "";
                select_xilie = "";
                tv_cmcp.setTextColor(getResources().getColor(R.color.txt_green00));
                tv_cmcp.setBackgroundResource(R.drawable.bk_xia_select);
                tv_qbcp.setTextColor(getResources().getColor(R.color.txt_black));
                tv_qbcp.setBackgroundResource(R.color.white);
                tv_fenlei.setTextColor(getResources().getColor(R.color.txt_black));
                tv_fenlei.setBackgroundResource(R.color.white);
                getkucun();
                break;
            case R.id.tv_qbcp://全部产品
                // Clears every filter except the search text, which getkucun still sends.
                page = 1;
                productattr = "";
                select_type = "";
                select_xilie = "";
                tv_qbcp.setTextColor(getResources().getColor(R.color.txt_green00));
                tv_qbcp.setBackgroundResource(R.drawable.bk_xia_select);
                tv_cmcp.setTextColor(getResources().getColor(R.color.txt_black));
                tv_cmcp.setBackgroundResource(R.color.white);
                tv_fenlei.setTextColor(getResources().getColor(R.color.txt_black));
                tv_fenlei.setBackgroundResource(R.color.white);
                getkucun();
                break;
            case R.id.tv_fenlei://产品分类
                // Only opens the popup; the list reloads when tv_ok inside it is pressed.
                showPopwindow();
                break;
        }
    }

    @Subscribe
    @Override
    public void onEvent(String event) {
        // Reloads from the first page with the current filters. The search text is read from
        // Tex_chuandi.kucun_search when the request is built.
        if(event.equals("kucun_search")){//刷新
           page = 1;
           getkucun();
        }
    }

    @Override
    protected void initData() {
        // Clears search text left in the shared static field so the first load is unfiltered.
        Tex_chuandi.kucun_search = "";
        getkucun();
    }
    /**
     * Flips type and the title-bar icon, then builds a fresh adapter with a matching layout
     * manager and reloads from page 1. The old adapter's rows are not carried over.
     */
    private void setList(){
        if(type == 1){
            type = 2;
            getTitleBar().setRightIcon(R.mipmap.kucun_two);
        }else {
            type = 1;
            getTitleBar().setRightIcon(R.mipmap.kucun_one);
        }
        // This tests the new value of type. For example, if type was 1, it is now 2, so the else
        // branch installs a two-column GridLayoutManager.
        if(type == 1) {
            newStockListAdapter = new NewStockListAdapter(this);
            rc_kucun.setLayoutManager(new LinearLayoutManager(getActivity()));
            rc_kucun.setAdapter(newStockListAdapter);
        }else {
            newStockList_twoAdapter = new NewStockList_TwoAdapter(this);
            rc_kucun.setLayoutManager(new GridLayoutManager(this, 2));
            rc_kucun.setAdapter(newStockList_twoAdapter);
        }
        page = 1;
        getkucun();
    }
    @Override
    public void onRightClick(View v) {
        setList();
    }

    /**
     * Sends the current filters, with the search text URL-encoded by CharToolsUtil.Utf8URLencode.
     * The rows go to whichever adapter type selects.
     */
    final void getkucun() {
        showLoading();
        OkGo.<String>post(Api.ADD_CAILIAO_API)
                .params("agent_code", getAgent_Code())
                .params("page", page)
                .params("series_code", select_type)
                .params("xl_code", select_xilie)
                .params("productattr", productattr)
                .params("content", CharToolsUtil.Utf8URLencode(Tex_chuandi.kucun_search))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                         // Parsed with the gson field from the base class.
                         kucunModel = gson.fromJson(response.body(), KucunModel.class);
                         // An empty first page shows the empty state, finishes the refresh layout
                         // and returns before the adapters are touched. An empty later page falls
                         // through and appends nothing.
                         if(page==1&&kucunModel.getRows().size()==0){
                             showEmpty();
                             refresh.finishRefresh();
                             refresh.finishLoadMore();
                             return;
                         }
                         showComplete();
                        // Page 1 replaces the adapter contents and later pages append. page must
                        // therefore be reset to 1 on any filter change, or rows from the old
                        // filter would stay in the list.
                        if (page == 1) {
                            if (type == 1) {
                                newStockListAdapter.clearData();
                                newStockListAdapter.setData(kucunModel.getRows());
                            } else {
                                newStockList_twoAdapter.clearData();
                                newStockList_twoAdapter.setData(kucunModel.getRows());
                            }
                        } else {
                            if (type == 1) {
                                newStockListAdapter.addData(kucunModel.getRows());
                            } else {
                                newStockList_twoAdapter.addData(kucunModel.getRows());
                            }
                        }
                        // Both finish calls run whichever gesture started the request, so neither
                        // indicator is left spinning.
                        refresh.finishRefresh();
                        refresh.finishLoadMore();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        refresh.finishRefresh();
                        refresh.finishLoadMore();
                        // Retry from the error view re-runs getkucun with the same page and
                        // filters.
                        showError(v -> {
                            getkucun();
                        });
                    }
                });
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // page is incremented before the request, so if the request fails, retry asks for the same
        // incremented page.
        page++;
        getkucun();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Pull-down clears the search text but keeps productattr and the series and line picked in
        // the popup.
        page = 1;
        Tex_chuandi.kucun_search = "";
        getkucun();
    }

    /**
     * Inflates a new content view on every open, so rc_left, rc_right, tv_ok and tv_no must be
     * fetched again after setContentView. The lists restart with left row 0 highlighted and no
     * right row selected, while select_type and select_xilie keep their earlier values.
     */
    private void showPopwindow() {
        popWindow.setContentView(LayoutInflater.from(this).inflate(R.layout.pop_kucun_select, null));
        popWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // The transparent background, together with focusable and outside-touchable, lets a tap
        // outside the popup dismiss it.
        popWindow.setBackgroundDrawable(new ColorDrawable(0));
        popWindow.setAnimationStyle(R.style.popwin_down_style);
        popWindow.setFocusable(true);
        popWindow.setTouchable(true);
        popWindow.setOutsideTouchable(true);
        // Anchored directly below ll_menu with no offset.
        popWindow.showAsDropDown(ll_menu, 0, 0);

        rc_left = popWindow.getContentView().findViewById(R.id.rc_left);
        rc_right = popWindow.getContentView().findViewById(R.id.rc_right);
        tv_ok = popWindow.getContentView().findViewById(R.id.tv_ok);
        tv_no = popWindow.getContentView().findViewById(R.id.tv_no);
        // Confirm keeps the codes picked in the lists, clears the search text and productattr,
        // highlights the category tab and reloads from page 1 before closing.
        tv_ok.setOnClickListener((view)->{
            page = 1;
            Tex_chuandi.kucun_search = "";
            productattr = "";
            tv_fenlei.setTextColor(getResources().getColor(R.color.txt_green00));
            tv_fenlei.setBackgroundResource(R.drawable.bk_xia_select);
            tv_cmcp.setTextColor(getResources().getColor(R.color.txt_black));
            tv_cmcp.setBackgroundResource(R.color.white);
            tv_qbcp.setTextColor(getResources().getColor(R.color.txt_black));
            tv_qbcp.setBackgroundResource(R.color.white);
            getkucun();
            popWindow.dismiss();
        });
        // Reset clears both codes and reloads the left list, which rebuilds both adapters with
        // their default selection. The popup stays open and the stock list is not reloaded.
        tv_no.setOnClickListener((view)->{
            select_type = "";
            select_xilie = "";
            getleft();
        });
       getleft();
    }

    /**
     * Reads the agent code from the "shopid" preference and rebuilds the left adapter and layout
     * manager on every response.
     */
    private void getleft() {
        OkGo.<String>post(Api.KUCUN_LEFT_API)
                .params("agent_code", preUtils.getParam(this,"shopid","").toString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        gson = new Gson();
                        leftModel = gson.fromJson(response.body(), KucunLeftModel.class);
                        lefttadpter = new leftRecyclerAdpter(leftModel.getRows());
                        rc_left.setAdapter(lefttadpter);

                        leftgridLayoutManager = new GridLayoutManager(NewStockManageActivity.this,1);
                        rc_left.setLayoutManager(leftgridLayoutManager);
                        // When there is at least one series, the right list is filled for row 0,
                        // matching the left adapter's starting selPosition of 0. With no series,
                        // the right list keeps its previous contents.
                        if(leftModel.getRows().size()>0){
                            getright(leftModel.getRows().get(0).getSeries_code());
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Toast.makeText(NewStockManageActivity.this, "服务器连接失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Posts the series code as sjbm and replaces the right adapter, so each new left pick drops
     * the previous right selection.
     */
    private void getright(String seriesCode) {
        OkGo.<String>post(Api.KUCUN_RIGHT_API)
                .params("agent_code", preUtils.getParam(this,"shopid","").toString())
                .params("sjbm", seriesCode)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        gson = new Gson();
                        rightModel = gson.fromJson(response.body(), KucunRightModel.class);
                        rightadpter = new rightRecyclerAdpter(rightModel.getRows());
                        rc_right.setAdapter(rightadpter);

                        rightgridLayoutManager = new GridLayoutManager(NewStockManageActivity.this,1);
                        rc_right.setLayoutManager(rightgridLayoutManager);

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Toast.makeText(NewStockManageActivity.this, "服务器连接失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }
//左侧适配器
    public class leftRecyclerAdpter extends RecyclerView.Adapter<leftViewHolder> {
        private List<KucunLeftModel.Rows> mlist;
        /**
         * Starts at 0 so the first series looks selected, matching the right list that getleft
         * loads for row 0.
         */
        private int selPosition = 0;

        public leftRecyclerAdpter(List<KucunLeftModel.Rows> mlist) {
            this.mlist = mlist;
        }

        @Override
        public leftViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new leftViewHolder(LayoutInflater.from(NewStockManageActivity.this).inflate(R.layout.item_kucun_select, null));
        }

        @Override
        public void onBindViewHolder(leftViewHolder holder, final int position) {

            holder.setItem(mlist.get(position));
            holder.refreshView();
            // The selected row gets a white background and the others R.color.home_txt.
            if (selPosition == position) {
                holder.ll_bg.setBackgroundColor(Color.WHITE);
            } else {
                holder.ll_bg.setBackgroundColor(getResources().getColor(R.color.home_txt));
            }
            // Tapping a series sets select_type, clears select_xilie and reloads the right list
            // for that series.
            holder.itemView.setOnClickListener((view)->{
                setItemSel(position);
                activity().select_type = mlist.get(position).getSeries_code();
                activity().select_xilie = "";
                activity().getright(mlist.get(position).getSeries_code());
            });

        }

        @Override
        public int getItemCount() {
            return mlist.size();
        }

        /**
         * notifyDataSetChanged rebinds every row so the previous highlight is cleared.
         */
        public void setItemSel(int selPosition) {
            this.selPosition = selPosition;
            notifyDataSetChanged();
        }


        private NewStockManageActivity activity() {
            return NewStockManageActivity.this;
        }
    }
    /**
     * Uses the same item layout as the right list but hides the check image and underline, so the
     * left list shows selection only by background colour.
     */
    class leftViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout ll_bg;
        private TextView tv_name,tv_line;
        private ImageView img_select;
        private KucunLeftModel.Rows mModel;

        public leftViewHolder(View view) {
            super(view);
            tv_name = view.findViewById(R.id.tv_name);
            img_select = view.findViewById(R.id.img_select);
            ll_bg = view.findViewById(R.id.ll_bg);
            tv_line = view.findViewById(R.id.tv_line);
            img_select.setVisibility(View.GONE);
            tv_line.setVisibility(View.GONE);
        }

        void setItem(KucunLeftModel.Rows Model) {
            mModel = Model;
        }

        /**
         * setItem must be called first, because mModel is null until then.
         */
        void refreshView() {
            tv_name.setText(mModel.getSeries_name());
        }
    }
    //右侧适配器
    public class rightRecyclerAdpter extends RecyclerView.Adapter<rightViewHolder> {
        private List<KucunRightModel.Rows> mlist;
        /**
         * -1 means no row is selected, and every new right adapter starts that way.
         */
        private int selPosition = -1;

        public rightRecyclerAdpter(List<KucunRightModel.Rows> mlist) {
            this.mlist = mlist;
        }

        @Override
        public rightViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new rightViewHolder(LayoutInflater.from(NewStockManageActivity.this).inflate(R.layout.item_kucun_select, null));
        }

        @Override
        public void onBindViewHolder(rightViewHolder holder, final int position) {

            holder.setItem(mlist.get(position));
            holder.refreshView();
            // The selected row shows img_select and a red tv_line. The others hide the image and
            // use R.color.app_bg for the line.
            if (selPosition == position) {
                holder.img_select.setVisibility(View.VISIBLE);
                holder.tv_line.setBackgroundColor(Color.RED);
            } else {
                holder.img_select.setVisibility(View.GONE);
                holder.tv_line.setBackgroundColor(getResources().getColor(R.color.app_bg));
            }
            // Picking a line only records its bm code in select_xilie; nothing is fetched until
            // tv_ok is pressed.
            holder.itemView.setOnClickListener((view)->{
                setItemSel(position);
                activity().select_xilie = mlist.get(position).getBm();
            });

        }

        @Override
        public int getItemCount() {
            return mlist.size();
        }

        public void setItemSel(int selPosition) {
            this.selPosition = selPosition;
            notifyDataSetChanged();
        }


        private NewStockManageActivity activity() {
            return NewStockManageActivity.this;
        }
    }
    class rightViewHolder extends RecyclerView.ViewHolder {
        private  TextView tv_name,tv_line;
        private ImageView img_select;
        private KucunRightModel.Rows mModel;

        public rightViewHolder(View view) {
            super(view);
            tv_name = view.findViewById(R.id.tv_name);
            tv_line = view.findViewById(R.id.tv_line);
            img_select = view.findViewById(R.id.img_select);
        }

        void setItem(KucunRightModel.Rows Model) {
            mModel = Model;
        }

        void refreshView() {
            // Like the left holder, this reads mModel set by setItem and shows its mc value.
            tv_name.setText(mModel.getMc());
        }
    }


    @Override
    public HintLayout getHintLayout() {
        // Returns the ButterKnife-bound status view for StatusAction.
        return mHintLayout;
    }

}
