/*
 * Shows a paged list of referral partners fetched from the server, with a dropdown filter by
 * referral type and salesperson. getlist loads page 1 with the filters chosen so far, copies them
 * into list_share_type and list_ywy_tel, and replaces the adapter. listMore requests the next page
 * with those copied filters and appends its rows. The ll_menu header opens a popup whose two grids
 * set the pending share_type and ywy_tel; OK reloads with them, and the reset button clears them
 * and reloads. Opening and closing the popup each run a window-alpha animation and rotate the
 * arrow, and an EventBus add_tuidan message also triggers a reload.
 */
package com.example.thecloudmanagement.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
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
import com.example.thecloudmanagement.model.User_Dp;
import com.example.thecloudmanagement.model.YiyeModel;
import com.example.thecloudmanagement.utils.AnimUtil;
import com.example.thecloudmanagement.utils.PreUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class YiyeguanliActivity extends BaseActivity {
    private RecyclerView rc_yiye;
    private ImageView back;
    private Intent intent;
    private Bundle bundle;
    private RecyclerAdpter adpter;
    Animation animation;
    Animation animation_fan;

    private GridLayoutManager gridLayoutManager,gridLayoutManager2,typegridLayoutManager;
    private Gson gson;
    private YiyeModel yiyeModel,yiyemore;

    private TextView tv_add;

    private PreUtils preUtils;
    private SmartRefreshLayout refresh;

    /**
     * Last page requested. getlist resets it to 1. listMore increments it before its request and
     * steps it back if that request fails.
     */
    private int page;
    private QMUITipDialog tipDialog;

    private User_Dp userDp;
    private ImageView img_xiala;
    private LinearLayout ll_menu;
    private PopupWindow popWindow = null;
    private RecyclerView rc_type,rc_yixiang;
    private typeRecyclerAdpter typeadpter;
    private twoRecyclerAdpter twoadpter;
    private RelativeLayout toobar;

    private TextView tv_ok,tv_no;

    /**
     * Window alpha written on each animation frame by phoneBright. bright flips when each
     * animation ends, so successive calls alternate between dimming and restoring.
     */
    private float bgAlpha = 1f;
    private boolean bright = false;
    /**
     * Range and duration handed to AnimUtil for the dim animation; 0.7 is the darkest alpha the
     * window reaches.
     */
    private static final float START_ALPHA = 0.7f;
    private static final float END_ALPHA = 1f;
    private static final long DURATION = 200L;

    private AnimUtil animUtil;

    private String share_type="";//推单类型
    private String ywy_tel="";//业务员电话
    /**
     * Filters the displayed list was actually loaded with. getlist copies them from share_type and
     * ywy_tel, so paging keeps using them even if the popup picks change without OK being pressed.
     */
    private String list_share_type="",list_ywy_tel="";//当前列表所用的筛选条件

    /**
     * Fixed labels for the popup's type grid; the chosen label text itself is sent as share_type.
     */
    private List<String> typelist = new ArrayList<>();
    RequestOptions options = new RequestOptions();
    @Override
    public void initViews() {
        // The layout must be set before the findView lookups below. Registering on EventBus here
        // pairs with the unregister in onDestroy.
        setContentView(R.layout.activity_yiyeguanli);
        EventBus.getDefault().register(this);
        rc_yiye= (RecyclerView) findView(R.id.rc_yiye);
        back= (ImageView) findView(R.id.back);
        tv_add= (TextView) findView(R.id.tv_add);
        img_xiala= (ImageView) findView(R.id.img_xiala);
        ll_menu= (LinearLayout) findView(R.id.ll_menu);
        toobar= (RelativeLayout) findView(R.id.toobar);
        refresh= (SmartRefreshLayout) findView(R.id.refresh);
        options.placeholder(R.mipmap.img_user_moren);
        // A pull-down reloads from page 1; a pull-up appends the next page.
        refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                listMore();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getlist();
            }
        });
    }

    @Override
    public void initData() {
        // Built before getlist is called at the end of this method, because getlist shows it
        // immediately.
        tipDialog = new QMUITipDialog.Builder(getContext())
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord("正在加载数据...")
                .create();
        typelist.add("设计师");
        typelist.add("项目经理");
        typelist.add("异业导购");
        typelist.add("老客户");
        typelist.add("朋友");
        typelist.add("其他");

        popWindow = new PopupWindow(this);
        animUtil = new AnimUtil();
        animation= AnimationUtils.loadAnimation(this, R.anim.rotate);
        // setFillAfter keeps the arrow at its final rotation instead of snapping back. animation
        // turns the arrow when the popup opens, and animation_fan turns it back on dismiss.
        animation.setFillAfter(true);

        animation_fan= AnimationUtils.loadAnimation(this, R.anim.rotate_fan);
        animation_fan.setFillAfter(true);
        getlist();

    }

    @Override
    public void initListener() {
        setOnclick(back);
        setOnclick(tv_add);
        setOnclick(ll_menu);
    }

    @Override
    public void processClick(View v) {
        switch (v.getId()){
            case R.id.back:
                finish();
                break;
            case R.id.ll_menu:
                // Clearing the pending filters here makes each opening start empty, which matches
                // the freshly built grids that show nothing selected.
                showPopwindow();
                phoneBright();
                share_type="";
                ywy_tel="";
                img_xiala.startAnimation(animation);
                break;
            case R.id.tv_add:
                intent= new Intent();
                intent.setClass(YiyeguanliActivity.this, AddtuidanActivity.class);
                bundle= new Bundle();
                bundle.putInt("type", 0);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            // Reset: drop the pending filters and reload the unfiltered list. Dismissing the popup
            // fires its dismiss listener, which undoes the dim.
            case R.id.tv_no:
                share_type="";
                ywy_tel="";
                getlist();
                popWindow.dismiss();
                break;
            // OK: reload page 1 with whatever type and salesperson were picked. A grid left
            // untouched leaves its field as an empty string.
            case R.id.tv_ok:
                getlist();
                popWindow.dismiss();
                break;
        }

    }

    @Subscribe
    public void onEvent(String event) {
        // Only the exact string add_tuidan causes a reload; any other String posted on the bus is
        // ignored.
        if (event.equals("add_tuidan")) {
            //重新获取列表
            getlist();
        }
    }

    private void getlist(){
        tipDialog.show();
        page=1;
        // The filters are copied before the request, so that listMore pages through the same
        // filtered result.
        list_share_type=share_type;
        list_ywy_tel=ywy_tel;
        OkGo.<String>post(Api.LOOK_YIYE_API)
                .params("agent_code", preUtils.getParam(YiyeguanliActivity.this,"shopid","").toString())
                .params("qxdj", preUtils.getParam(YiyeguanliActivity.this,"qxdj","").toString())
                .params("page", page)
                .params("share_type", share_type)
                .params("ywy_tel", ywy_tel)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        tipDialog.dismiss();
                        gson= new Gson();
                        yiyeModel=gson.fromJson(response.body(), YiyeModel.class);

                        // Each successful load builds a new adapter over the returned rows, which
                        // drops any pages appended earlier. A one-column grid acts as a vertical
                        // list.
                        adpter= new RecyclerAdpter(yiyeModel.getRows());
                        rc_yiye.setAdapter(adpter);
                        gridLayoutManager=new GridLayoutManager(YiyeguanliActivity.this,1);
                        rc_yiye.setLayoutManager(gridLayoutManager);
                        refresh.finishRefresh();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        tipDialog.dismiss();
                        refresh.finishRefresh();
                        Toast.makeText(YiyeguanliActivity.this,"服务器连接失败",Toast.LENGTH_SHORT).show();
                    }
                });
    }
    private void listMore(){
        // With no adapter, no first page has loaded yet and there is nothing to append to, so the
        // spinner stops and no request is sent.
        if(adpter==null){
            refresh.finishLoadMore();
            return;
        }
        page++;
        OkGo.<String>post(Api.LOOK_YIYE_API)
                .params("agent_code", preUtils.getParam(YiyeguanliActivity.this,"shopid","").toString())
                .params("qxdj", preUtils.getParam(YiyeguanliActivity.this,"qxdj","").toString())
                .params("page", page)
                .params("share_type", list_share_type)
                .params("ywy_tel", list_ywy_tel)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        gson= new Gson();
                        yiyemore=gson.fromJson(response.body(), YiyeModel.class);
                        // An empty page ends paging with a toast. Otherwise the rows are added to
                        // the first page's model list, and the whole list is redrawn.
                        if(yiyemore.getRows().size()==0){
                            Toast.makeText(YiyeguanliActivity.this,"没有更多了",Toast.LENGTH_SHORT).show();
                        }else {
                            for(int i=0;i<yiyemore.getRows().size();i++){
                                yiyeModel.getRows().add(yiyemore.getRows().get(i));
                            }
                            adpter.notifyDataSetChanged();
                        }
                        refresh.finishLoadMore();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // The increment is undone so the next pull retries the failed page. For
                        // example, page 3 fails, page goes back to 2, and the next pull asks for 3
                        // again.
                        page--;
                        refresh.finishLoadMore();
                        Toast.makeText(YiyeguanliActivity.this,"服务器连接失败",Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * 获取导购员
     */
    private void getAll(){
        // Fills the popup's salesperson grid, two columns wide. It is called on every popup
        // opening, so the grid is rebuilt each time.
        OkGo.<String>post(Api.DAOGOUYUAN_API)
                .params("qxdj", preUtils.getParam(YiyeguanliActivity.this,"qxdj","").toString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        gson=new Gson();
                        userDp=gson.fromJson(response.body(),User_Dp.class);

                        twoadpter= new twoRecyclerAdpter(userDp.getRows());
                        rc_yixiang.setAdapter(twoadpter);
                        gridLayoutManager2=new GridLayoutManager(YiyeguanliActivity.this,2);
                        rc_yixiang.setLayoutManager(gridLayoutManager2);
                    }
                });
    }

    /**
     * Holds one partner row. setItem must run before refreshView and before any click, because
     * both read mModel.
     */
    class ViewHolder extends RecyclerView.ViewHolder{
        private ImageView img_icon;
        private TextView tv_name_phone,tv_isshiyong,tv_beizhu,tv_shengri,tv_ywy,tv_count;
        private YiyeModel.Rows mModel;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            img_icon= (ImageView) itemView.findViewById(R.id.img_icon);
            tv_name_phone= (TextView) itemView.findViewById(R.id.tv_name_phone);
            tv_isshiyong= (TextView) itemView.findViewById(R.id.tv_isshiyong);
            tv_beizhu= (TextView) itemView.findViewById(R.id.tv_beizhu);
            tv_shengri= (TextView) itemView.findViewById(R.id.tv_shengri);
            tv_ywy= (TextView) itemView.findViewById(R.id.tv_ywy);
            tv_count= (TextView) itemView.findViewById(R.id.tv_count);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the clicked row's fields to the detail screen under these string
                    // keys.
                    intent= new Intent();
                    intent.setClass(YiyeguanliActivity.this, YiyeXQActivity.class);
                    bundle= new Bundle();
                    bundle.putString("id",mModel.getYhid());
                    bundle.putString("phone",mModel.getLxfs());
                    bundle.putString("name",mModel.getYhxm());
                    bundle.putString("gongsi",mModel.getDesign_company());
                    bundle.putString("ywy",mModel.getYwy());
                    bundle.putString("ywy_phone",mModel.getYwy_tel());
                    bundle.putString("share_type",mModel.getShare_type());
                    bundle.putString("dizhi",mModel.getDz());
                    bundle.putString("id",mModel.getYhid());
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            });
        }
        void setItem(YiyeModel.Rows mModel) {
            this.mModel = mModel;
        }
        void refreshView() {
            Glide.with(YiyeguanliActivity.this).load(mModel.getWx_headimage()).apply(options).into(img_icon);
            tv_name_phone.setText(mModel.getYhxm()+"  "+mModel.getLxfs());
            tv_isshiyong.setText(mModel.getIsusekcc());
            tv_beizhu.setText(mModel.getDesign_company());
            tv_shengri.setText("生日:"+mModel.getSr());
            // A blank or whitespace-only birthday replaces the text set just above with dashes.
            if(mModel.getSr().trim().equals("")){
                tv_shengri.setText("生日:----");
            }
            tv_ywy.setText("所属业务员:"+mModel.getYwy());
            // For example, tds 5 and ycjs 2 produce a line saying 5 orders were recommended and 2
            // closed.
            tv_count.setText("共为我店推荐"+mModel.getTds()+"单,成交"+mModel.getYcjs()+"单");
        }
    }
    public class RecyclerAdpter extends RecyclerView.Adapter<ViewHolder> {
        private List<YiyeModel.Rows> mlist;
        public RecyclerAdpter(List<YiyeModel.Rows> mdatas) {
            this.mlist = mdatas;
        }
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_yiye, null));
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

    class twoViewHolder extends RecyclerView.ViewHolder{
        private ImageView img_icon,img_select;
        private TextView tv_name,tv_select;
        private User_Dp.Rows mModel;
        public twoViewHolder(@NonNull View itemView) {
            super(itemView);
            img_icon= (ImageView) itemView.findViewById(R.id.img_icon);
            img_select= (ImageView) itemView.findViewById(R.id.img_select);
            tv_name= (TextView) itemView.findViewById(R.id.tv_name);
            tv_select= (TextView) itemView.findViewById(R.id.tv_select);

        }
        void setItem(User_Dp.Rows mModel) {
            this.mModel = mModel;
        }
        void refreshView() {
            Glide.with(YiyeguanliActivity.this).load(mModel.getWx_headimage()).into(img_icon);
            tv_name.setText(mModel.getYhxm());
        }
    }
    public class twoRecyclerAdpter extends RecyclerView.Adapter<twoViewHolder> {
        private List<User_Dp.Rows> mlist;
        /**
         * -1 means no salesperson is highlighted. A new adapter is built on each popup opening, so
         * the selection always starts empty.
         */
        private int selPosition = -1;
        public twoRecyclerAdpter(List<User_Dp.Rows> mdatas) {
            this.mlist = mdatas;
        }
        @Override
        public twoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new twoViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_xiala_select, null));
        }

        @Override
        public void onBindViewHolder(twoViewHolder holder, final int position) {
            holder.setItem(mlist.get(position));
            holder.refreshView();
            // Only the row at selPosition shows the check mark and label; all other rows hide
            // them, because recycled holders must be reset.
            if (selPosition == position) {
                holder.img_select.setVisibility(View.VISIBLE);
                holder.tv_select.setVisibility(View.VISIBLE);
            } else {
                holder.img_select.setVisibility(View.GONE);
                holder.tv_select.setVisibility(View.GONE);
            }
            // Tapping highlights only this row and stores its phone number as the pending
            // salesperson filter, which takes effect only after OK.
            holder.itemView.setOnClickListener(v -> {
                setItemSel(position);
                ywy_tel=mlist.get(position).getLxfs();
            });
        }

        @Override
        public int getItemCount() {
            return mlist.size();
        }
        public void setItemSel(int position) {
            this.selPosition = position;
            notifyDataSetChanged();
        }

    }

    class typeViewHolder extends RecyclerView.ViewHolder{
        private ImageView img_icon,img_select;
        private TextView tv_name,tv_select;
        private String mModel;
        public typeViewHolder(@NonNull View itemView) {
            super(itemView);
            img_icon= (ImageView) itemView.findViewById(R.id.img_icon);
            img_select= (ImageView) itemView.findViewById(R.id.img_select);
            tv_name= (TextView) itemView.findViewById(R.id.tv_name);
            tv_select= (TextView) itemView.findViewById(R.id.tv_select);
            // Type options have no picture, so the shared item layout's icon is hidden.
            img_icon.setVisibility(View.GONE);

        }
        void setItem(String mModel) {
            this.mModel = mModel;
        }
        void refreshView() {
            tv_name.setText(mModel);
        }
    }
    public class typeRecyclerAdpter extends RecyclerView.Adapter<typeViewHolder> {
        private List<String> mlist;
        /**
         * -1 means no type is selected, the same as the salesperson adapter.
         */
        private int selPosition = -1;
        public typeRecyclerAdpter(List<String> mdatas) {
            this.mlist = mdatas;
        }
        @Override
        public typeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new typeViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_xiala_select, null));
        }

        @Override
        public void onBindViewHolder(typeViewHolder holder, final int position) {
            holder.setItem(mlist.get(position));
            holder.refreshView();
            if (selPosition == position) {
                holder.img_select.setVisibility(View.VISIBLE);
                holder.tv_select.setVisibility(View.VISIBLE);
            } else {
                holder.img_select.setVisibility(View.GONE);
                holder.tv_select.setVisibility(View.GONE);
            }
            holder.itemView.setOnClickListener(v -> {
                setItemSel(position);
                // The label itself becomes share_type. For example, tapping the fifth entry sends
                // 朋友.
                share_type=mlist.get(position);
            });
        }

        @Override
        public int getItemCount() {
            return mlist.size();
        }
        public void setItemSel(int position) {
            this.selPosition = position;
            notifyDataSetChanged();
        }

    }

    /**
     * ****************************
     * 搜索下拉框
     * ****************************
     */
    private void showPopwindow() {
        // The content is inflated again on every opening, so earlier adapters and selections are
        // discarded.
        View views = LayoutInflater.from(this).inflate(R.layout.pop_yiye, null);
        popWindow.setContentView(views);

        popWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A transparent background combined with outside-touchable lets a touch outside the popup
        // close it.
        popWindow.setBackgroundDrawable(new ColorDrawable(0));
        popWindow.setAnimationStyle(R.style.popwin_down_style);
        popWindow.setFocusable(true);
        popWindow.setTouchable(true);
        popWindow.setOutsideTouchable(true);
        popWindow.showAsDropDown(toobar, 0, 0);
        //popWindow消失监听方法
        popWindow.setOnDismissListener(() -> {
            phoneBright();
            img_xiala.startAnimation(animation_fan);
        });
        rc_yixiang=popWindow.getContentView().findViewById(R.id.rc_yixiang);
        rc_type=popWindow.getContentView().findViewById(R.id.rc_type);

        typeadpter= new typeRecyclerAdpter(typelist);
        rc_type.setAdapter(typeadpter);
        typegridLayoutManager=new GridLayoutManager(this,2);
        rc_type.setLayoutManager(typegridLayoutManager);

        getAll();

        tv_ok = popWindow.getContentView().findViewById(R.id.tv_ok);
        tv_no = popWindow.getContentView().findViewById(R.id.tv_no);
        // Both buttons use the activity as their listener, which routes them to the tv_ok and
        // tv_no cases in processClick.
        tv_ok.setOnClickListener(this);
        tv_no.setOnClickListener(this);
    }

    //屏幕背景透明度渐变动画
    private void phoneBright() {
        // When bright is false, alpha is 1.7 minus progress: a progress of 0.7 gives 1.0 and 1.0
        // gives 0.7, so the window darkens. When bright is true, progress is used as is, so the
        // window lightens from 0.7 to 1.0.
        animUtil.setValueAnimator(START_ALPHA, END_ALPHA, DURATION);
        animUtil.addUpdateListener(progress -> {
            if (bright) {
                bgAlpha = progress;
            } else {
                bgAlpha = 1.7f-progress;
            }
            backgroundAlpha(bgAlpha);
        });
        // Flipping bright when the animation ends makes the opening call dim the window and the
        // dismiss call restore it.
        animUtil.addEndListner(animator -> bright = !bright);
        animUtil.startAnimator();
    }

    private void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
        // FLAG_DIM_BEHIND is added along with the new alpha before the attributes take effect.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
