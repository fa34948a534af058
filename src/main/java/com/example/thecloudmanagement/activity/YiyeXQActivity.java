/*
 * Shows one member's detail page: the fields passed in by the launching intent, plus three lists
 * fetched from the server for that member (tags, red-envelope records and pushed orders).
 * initViews binds the views and reads the extras, initData fills the text and starts the three
 * requests, and each request's success callback parses the JSON with Gson and attaches a new
 * adapter to its RecyclerView. The phone and ywy_phone fields captured in initViews key every
 * request, so tag and red-envelope lists can be reloaded later when EventBus strings arrive. A
 * top-bar menu opens an edit screen or a delete flow, and a call button opens a popup while the
 * window dims and then brightens again.
 */
package com.example.thecloudmanagement.activity;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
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
import com.example.thecloudmanagement.R;
import com.example.thecloudmanagement.apiservice.Api;
import com.example.thecloudmanagement.base.BaseActivity;
import com.example.thecloudmanagement.model.HongbaoModel;
import com.example.thecloudmanagement.model.Return;
import com.example.thecloudmanagement.model.TagModle;
import com.example.thecloudmanagement.model.TuidanModel;
import com.example.thecloudmanagement.utils.AnimUtil;
import com.example.thecloudmanagement.utils.StatusBarUtil;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.qmuiteam.qmui.widget.QMUICollapsingTopBarLayout;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButtonDrawable;
import com.vondear.rxtools.RxBarTool;
import com.vondear.rxtools.RxDeviceTool;

import java.text.DecimalFormat;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 会员详情界面
 */
public class YiyeXQActivity extends BaseActivity {
    /**
     * Reads the views and intent extras that initData, the click handlers and the network calls
     * use later, so it must run before them.
     */
    @Override
    public void initViews() {
        //设置透明状态栏
        StatusBarUtil.setTranslucentStatus(this);

        // The layout must be set before any findView call, otherwise every lookup below finds
        // nothing.
        setContentView(R.layout.activity_yiye_xq);
        //注册订阅者
        EventBus.getDefault().register(this);
        // Each id must exist in activity_yiye_xq; a missing one leaves the field null and fails
        // later when that view is used.
        rc_hongbao=findView(R.id.rc_hongbao);
        mCollapsingTopBarLayout=findView(R.id.collapsing_topbar_layout);
        mTopBar=findView(R.id.topbar);
        tv_hongbao_heji=findView(R.id.tv_hongbao_heji);
        tv_hongbaoi_count=findView(R.id.tv_hongbaoi_count);
        rc_tuidan=findView(R.id.rc_tuidan);
        tv_daidan_count=findView(R.id.tv_daidan_count);
        rl_addtag=findView(R.id.rl_addtag);
        rc_tag=findView(R.id.rc_tag);
        tv_name=findView(R.id.tv_name);
        tv_ywy=findView(R.id.tv_ywy);
        tv_gongsi=findView(R.id.tv_gongsi);
        tv_phone=findView(R.id.tv_phone);
        tv_hongbao=findView(R.id.tv_hongbao);
        tv_daidan=findView(R.id.tv_daidan);
        img_tag_null=findView(R.id.img_tag_null);
        ll_hongbao=findView(R.id.ll_hongbao);
        tv_share_type=findView(R.id.tv_share_type);
        ll_callphone=findView(R.id.ll_callphone);
        //关闭列表的嵌套滑动
        rc_hongbao.setNestedScrollingEnabled(false);
        rc_tuidan.setNestedScrollingEnabled(false);

        //监听topbar隐藏和显示
        mCollapsingTopBarLayout.setScrimUpdateListener(animation -> {
            // A scrim value of "0" means the top bar background is hidden, so the icons meant for
            // a transparent bar and a fully transparent status bar are used; any other value uses
            // the plain icons and a translucent status bar.
            if (animation.getAnimatedValue().toString().equals("0")){
                //TopBar修改为透明
                initTopBar2();
                //设置状态栏为透明状态栏
                RxBarTool.setTransparentStatusBar(this);
            }else {
                //显示TopBar
                initTopBar();
                //设置状态栏为半透明状态栏
                StatusBarUtil.setTranslucentStatus(this);
            }

        });

        // The launching intent must carry extras: a null bundle throws NullPointerException on the
        // first getString.
        intent=getIntent();//接收Intent对象
        bundle = intent.getExtras();//获取Intent中的Bundle对象
        // phone identifies the member in all three list requests and in the SMS and dial actions;
        // ywy_phone is sent only with the tag request.
        phone=bundle.getString("phone");
        ywy_phone=bundle.getString("ywy_phone");
        share_type=bundle.getString("share_type");
        dizhi=bundle.getString("dizhi");
        id=bundle.getString("id");
    }

    /**
     * The extras bundle is read again here, so this relies on initViews having stored it.
     */
    @Override
    public void initData() {
        animPhone=new AnimUtil();
        phonePopupWindow=new PopupWindow(this);
        // The page starts with the icons for a transparent bar, to match the expanded layout
        // before any scrim update arrives.
        initTopBar2();
        // The three requests run independently, and each one fills its own list whenever its
        // response arrives.
        getHongbao();
        gettuidan();
        gettag();
        tv_name.setText(bundle.getString("name"));
        tv_ywy.setText("会员发展人:"+bundle.getString("ywy"));
        tv_gongsi.setText(bundle.getString("gongsi"));
        tv_phone.setText(phone);
        tv_share_type.setText(share_type);
    }

    @Override
    public void initListener() {
        // All three views send their clicks to processClick.
        setOnclick(rl_addtag);
        setOnclick(ll_hongbao);
        setOnclick(ll_callphone);

    }

    @Override
    public void processClick(View v) {
        switch (v.getId()){
            case R.id.rl_addtag:
                // Tags come from gettag's response; until it arrives tagModle is null and the
                // click does nothing.
                if (tagModle==null){
                    break;
                }
                intent=new Intent();
                intent.setClass(YiyeXQActivity.this,TagActivity.class);
                // This replaces the bundle field, so the extras read in initViews are no longer
                // held after this click; the requests do not depend on them because phone and
                // ywy_phone were copied into fields.
                bundle=new Bundle();
                bundle.putString("phone",phone);
                bundle.putString("ywy_phone",ywy_phone);
                // Copies the current tag names into an array for TagActivity, e.g. two rows
                // labelled "A" and "B" give {"A","B"}.
                String[] ss=new String[tagModle.getRows().size()];
                for (int i=0;i<tagModle.getRows().size();i++){
                    ss[i]=tagModle.getRows().get(i).getLabel_name();
                }
                bundle.putStringArray("taglist",ss);

                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.ll_hongbao:
                intent=new Intent();
                intent.setClass(YiyeXQActivity.this, RedEnvelopesActivity.class);
                bundle=new Bundle();
                // Name and phone are read back from the displayed text, which initData filled from
                // the extras.
                bundle.putString("phone",tv_phone.getText().toString());
                bundle.putString("name",tv_name.getText().toString());
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.ll_callphone:
                // The popup opens first and then the window dims; dismissing the popup calls
                // phoneBright again to undo the dimming.
                showPopphone();
                phoneBright();
                break;
        }
    }

    /**
     * Receives plain String events on this activity's EventBus registration. Unknown strings are
     * ignored.
     */
    @Subscribe
    public void onEvent(String str){
        // "add_tag" refetches the tag list and "fahongbao" refetches the red-envelope list;
        // "add_tuidan", which deleteTuidan also posts, closes this page.
        if (str.equals("add_tag")){
            gettag();
        }else if (str.equals("fahongbao")){//刷新红包记录
            getHongbao();
        }else if (str.equals("add_tuidan")){
            finish();
        }

    }

    /**
     * Holds the last outgoing intent; processClick and showMenuDialog reassign it.
     */
    private Intent intent;
    private RecyclerView rc_hongbao;
    QMUICollapsingTopBarLayout mCollapsingTopBarLayout;
    QMUITopBar mTopBar;
    private TextView tv_hongbao_heji;
    private TextView tv_hongbaoi_count;
    private RecyclerView rc_tuidan;
    private TextView tv_daidan_count;
    private RelativeLayout rl_addtag;
    private RecyclerView rc_tag;
    private TextView tv_name;
    private TextView tv_ywy;
    private TextView tv_gongsi;
    private TextView tv_phone;
    private TextView tv_hongbao;
    private TextView tv_daidan;
    private LinearLayout ll_hongbao;
    private TextView tv_share_type;
    private LinearLayout ll_callphone;



    /**
     * First the launching extras, then replaced by the most recent outgoing bundle.
     */
    private Bundle bundle;
    private Gson gson;
    /**
     * Latest tag response; null until gettag succeeds, and processClick checks it before building
     * the tag list.
     */
    private TagModle tagModle;
    private tagRecyclerAdpter tagadpter;
    private GridLayoutManager taggridLayoutManager;
    private HongbaoModel hongbaoModel;
    private hkRecyclerAdpter hkadpter;
    private GridLayoutManager hkManager;
    private ImageView img_tag_null;
    private RecyclerAdpter adpter;
    private GridLayoutManager gridLayoutManager;
    private Return aReturn;
    private TuidanModel tuidanModel;

    /**
     * Formats amounts with at least one integer digit and exactly two decimals, e.g. 12.5 gives
     * "12.50" and 0 gives "0.00".
     */
    DecimalFormat df=new DecimalFormat("#0.00");//设置保留位数

    /**
     * Drives the dim and brighten animation in phoneBright.
     */
    private AnimUtil animPhone;
    /**
     * The animation runs from 0.7 to 1.0 over 200 ms; phoneBright maps this range onto the window
     * alpha.
     */
    private static final float START_ALPHA = 0.7f;
    private static final float END_ALPHA = 1f;
    private static final long DURATION = 200;
    private float bgAlpha = 1f;
    /**
     * false means the window is at full brightness and the next run dims it; the animation end
     * listener flips it after each run.
     */
    private boolean bright = false;
    private String phone;
    private PopupWindow phonePopupWindow;
    private String share_type;
    private String dizhi;
    private String id;
    private String ywy_phone;

    /**
     * 获取标签
     */
    private void gettag() {
        // Posts the member's phone and the developer's phone; the reply must parse into TagModle
        // with a non-null rows list, or onSuccess throws.
        OkGo.<String>post(Api.TAG_USER_API)
                .params("tdr_lxfs",phone)
                .params("ywy_lxfs",ywy_phone)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        gson=new Gson();
                        tagModle=gson.fromJson(response.body(), TagModle.class);
                        tagadpter=new tagRecyclerAdpter(tagModle.getRows());
                        rc_tag.setAdapter(tagadpter);
                        // Tags are laid out three per row.
                        taggridLayoutManager=new GridLayoutManager(YiyeXQActivity.this,3);
                        rc_tag.setLayoutManager(taggridLayoutManager);

                        // An empty tag list shows the placeholder image, and any tags hide it
                        // again, so the placeholder follows each reload.
                        if (tagModle.getRows().size()==0){
                            img_tag_null.setVisibility(View.VISIBLE);
                        }else {
                            img_tag_null.setVisibility(View.GONE);
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Toast.makeText(YiyeXQActivity.this,"服务器连接失败",Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * 获取红包记录
     */
    private void getHongbao() {
        // Fetches the member's red-envelope records by phone and fills the total, the count and
        // the list in one response.
        OkGo.<String>post(Api.LOOK_HONGBAO_API)
                .params("lxfs",phone)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        gson=new Gson();
                        hongbaoModel=gson.fromJson(response.body(),HongbaoModel.class);
                        Double money=0.0;
                        // Adds up every record's amount, e.g. rows of 1.2 and 3.45 give 4.65,
                        // shown as "4.65"; an empty list shows "0.00" and "(0)".
                        for (int i=0;i<hongbaoModel.getRows().size();i++){
                            money=money+hongbaoModel.getRows().get(i).getBound();
                        }
                        // The same total goes to both the list header and the summary field.
                        tv_hongbao_heji.setText(df.format(money)+"");
                        tv_hongbao.setText(df.format(money)+"");
                        tv_hongbaoi_count.setText("("+hongbaoModel.getRows().size()+")");

                        hkadpter=new hkRecyclerAdpter(hongbaoModel.getRows());
                        rc_hongbao.setAdapter(hkadpter);
                        // One column, so the grid acts as a vertical list.
                        hkManager=new GridLayoutManager(YiyeXQActivity.this,1);
                        rc_hongbao.setLayoutManager(hkManager);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Toast.makeText(YiyeXQActivity.this,"服务器连接失败",Toast.LENGTH_SHORT).show();
                    }
                });

    }

    /**
     * 获取推单数据
     */
    private void gettuidan() {
        // Fetches the orders linked to the member's phone; the row count is shown both in brackets
        // in the list header and as a plain number.
        OkGo.<String>post(Api.LTUIDAN_LIST_API)
                .params("opr_tel",phone)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        gson=new Gson();
                        tuidanModel=gson.fromJson(response.body(), TuidanModel.class);
                        adpter=new RecyclerAdpter(tuidanModel.getRows());
                        rc_tuidan.setAdapter(adpter);
                        gridLayoutManager=new GridLayoutManager(YiyeXQActivity.this,1);
                        rc_tuidan.setLayoutManager(gridLayoutManager);
                        tv_daidan_count.setText("("+tuidanModel.getRows().size()+")");
                        tv_daidan.setText(tuidanModel.getRows().size()+"");
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Toast.makeText(YiyeXQActivity.this,"服务器连接失败",Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * 创建标签的view holder
     */
    class tagViewHolder extends RecyclerView.ViewHolder {
        /**
         * The row this holder shows; setItem must run before refreshView, as onBindViewHolder
         * does.
         */
        private TagModle.Rows mModel;
        private QMUIRoundButton btn_tag;
        private QMUIRoundButtonDrawable buttonDrawable;

        public tagViewHolder(@NonNull View itemView) {
            super(itemView);
            btn_tag=itemView.findViewById(R.id.btn_tag);
        }
        void setItem(TagModle.Rows mModel) {
            this.mModel = mModel;
        }
        void refreshView(){
            btn_tag.setText(mModel.getLabel_name());
            btn_tag.setTextColor(Color.WHITE);
            // The cast needs btn_tag's background to be a QMUIRoundButtonDrawable, which the QMUI
            // round button layout gives; another background type throws ClassCastException.
            buttonDrawable= (QMUIRoundButtonDrawable) btn_tag.getBackground();
            // The row's colour fills the button and draws its 1-pixel border, with white text on
            // top.
            buttonDrawable.setBgData(createSelector(mModel.getLabel_color()));
            buttonDrawable.setStrokeData(1,createSelector(mModel.getLabel_color()));
        }

    }
    /**
     * 设置文字选择器
     */
    private ColorStateList createSelector(String color) {
        //需要设置的 颜色 状态
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_pressed},
                new int[]{-android.R.attr.state_pressed},
                new int[]{android.R.attr.state_focused},
                new int[]{-android.R.attr.state_focused}
        };
        //状态对应的颜色
        int[] colors = new int[]{
                Color.parseColor(color),
                Color.parseColor(color),
                Color.parseColor(color),
                Color.parseColor(color)

        };
        // Every state maps to the same parsed colour, so the tag looks the same pressed or not; a
        // colour string that Color.parseColor cannot read throws IllegalArgumentException.
        return new ColorStateList(states, colors);
    }

    /**
     * 创建标签的Adapter
     */
    public class tagRecyclerAdpter extends RecyclerView.Adapter<tagViewHolder> {
        /**
         * Keeps the list it was given and does not copy it; each gettag reply builds a new adapter
         * instead of changing this list.
         */
        private List<TagModle.Rows>  mlist;
        public tagRecyclerAdpter(List<TagModle.Rows> mlist) {
            this.mlist = mlist;
        }
        @NonNull
        @Override
        public tagViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflates with the parent for layout parameters but without attaching, which
            // RecyclerView requires.
            return new tagViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_tag, parent, false));
        }
        @Override
        public void onBindViewHolder(@NonNull tagViewHolder holder, int position) {
            holder.setItem(mlist.get(position));
            holder.refreshView();
        }
        @Override
        public int getItemCount() {
            return mlist.size();
        }
    }

    /**
     * 创建红包的view holder
     */
    class hkViewHolder extends RecyclerView.ViewHolder {
        /**
         * Row shown by this holder; filled by setItem before refreshView.
         */
        private HongbaoModel.Rows mModel;
        private ImageView img_icon;
        private TextView tv_is_shoukuan;
        private TextView tv_type;
        private TextView tv_name;
        private TextView tv_date;
        private TextView tv_money;

        public hkViewHolder(@NonNull View itemView) {
            super(itemView);
            img_icon=itemView.findViewById(R.id.img_icon);
            tv_is_shoukuan=itemView.findViewById(R.id.tv_is_shoukuan);
            tv_type=itemView.findViewById(R.id.tv_type);
            tv_name=itemView.findViewById(R.id.tv_name);
            tv_date=itemView.findViewById(R.id.tv_date);
            tv_money=itemView.findViewById(R.id.tv_money);
            // The type line is hidden and amounts are drawn in the money red for every row, so
            // this is done once per holder rather than on each bind.
            tv_type.setVisibility(View.GONE);
            tv_money.setTextColor(getResources().getColor(R.color.red_money));
        }
        void setItem(HongbaoModel.Rows mModel) {
            this.mModel = mModel;
        }
        void refreshView(){
            // Every record shows the same red-envelope icon; only the sender, date and amount vary
            // per row.
            Glide.with(YiyeXQActivity.this).load(R.mipmap.hongbao_icon).into(img_icon);
            tv_is_shoukuan.setText(mModel.getOpr_man());
            tv_date.setText(mModel.getBound_date());
            // Uses the activity's shared two-decimal format, so a row amount of 5 shows "5.00".
            tv_money.setText(df.format(mModel.getBound()));
        }

    }

    /**
     * 创建红包的Adapter
     */
    public class hkRecyclerAdpter extends RecyclerView.Adapter<hkViewHolder> {
        private List<HongbaoModel.Rows>  mlist;
        public hkRecyclerAdpter(List<HongbaoModel.Rows> mlist) {
            this.mlist = mlist;
        }
        @NonNull
        @Override
        public hkViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflated without a parent, so the item root gets default layout parameters from the
            // RecyclerView.
            return new hkViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_huikuan, null));
        }
        @Override
        public void onBindViewHolder(@NonNull hkViewHolder holder, int position) {
            holder.setItem(mlist.get(position));
            holder.refreshView();
        }
        @Override
        public int getItemCount() {
            return mlist.size();
        }
    }

    /**
     * 创建推单的view holder
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Row shown by this holder; setItem must run before refreshView.
         */
        private TuidanModel.Rows mModel;
        private TextView tv_name_phone;
        private TextView tv_dizhi;
        private TextView tv_qiangdan;
        private TextView tv_shop;
        private TextView tv_chengjiao;
        private ImageView img_icon;
        private TextView tv_ganxie;
        private TextView tv_chengjiao_money;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_name_phone=itemView.findViewById(R.id.tv_name_phone);
            tv_dizhi=itemView.findViewById(R.id.tv_dizhi);
            tv_qiangdan=itemView.findViewById(R.id.tv_qiangdan);
            tv_shop=itemView.findViewById(R.id.tv_shop);
            tv_chengjiao=itemView.findViewById(R.id.tv_chengjiao);
            img_icon=itemView.findViewById(R.id.img_icon);
            tv_ganxie=itemView.findViewById(R.id.tv_ganxie);
            tv_chengjiao_money=itemView.findViewById(R.id.tv_chengjiao_money);
        }
        void setItem(TuidanModel.Rows mModel) {
            this.mModel = mModel;
        }
        void refreshView(){
            tv_name_phone.setText(mModel.getArr_man()+"  "+mModel.getArr_tel());
            tv_dizhi.setText(mModel.getArr_address());
            tv_qiangdan.setText("抢单时间:"+mModel.getGroom_date());
            tv_shop.setText("抢单店铺:"+mModel.getCust_name());
            tv_chengjiao.setText("成交时间:"+mModel.getOrder_date());
            // Amounts are shown as returned with the unit appended, not run through the
            // two-decimal format.
            tv_ganxie.setText(mModel.getCharge_amount()+"元");
            tv_chengjiao_money.setText(mModel.getOrder_amount()+"元");

            // Picks the status badge for the three known states; any other status leaves the
            // ImageView unchanged, and a null status throws NullPointerException in the string
            // switch.
            switch (mModel.getOrder_sts()){
                case "待抢单":
                    img_icon.setImageResource(R.mipmap.img_daiqiangdan);
                    break;
                case "已抢单":
                    img_icon.setImageResource(R.mipmap.img_yiqiangdan);
                    break;
                case "已成交":
                    img_icon.setImageResource(R.mipmap.img_yichengjiao);
                    break;
            }
        }

    }

    /**
     * 创建推单的Adapter
     */
    public class RecyclerAdpter extends RecyclerView.Adapter<ViewHolder> {
        /**
         * Backed by the parsed order rows; gettuidan replaces the whole adapter on each load.
         */
        private List<TuidanModel.Rows>  mlist;
        public RecyclerAdpter(List<TuidanModel.Rows> mlist) {
            this.mlist = mlist;
        }
        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_tuidan, null));
        }
        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            holder.setItem(mlist.get(position));
            holder.refreshView();
        }
        @Override
        public int getItemCount() {
            return mlist.size();
        }
    }


    /**
     * 打开PhoneWindow
     */
    private void showPopphone() {
        // A new content view is inflated on each open, so the button listeners below are attached
        // to fresh views every time.
        phonePopupWindow.setContentView(LayoutInflater.from(this).inflate(R.layout.pop_phone, null));
        phonePopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        phonePopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A non-null background together with outside-touchable lets a tap outside close the
        // popup, which runs the dismiss listener.
        phonePopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        phonePopupWindow.setAnimationStyle(R.style.pop_add);
        phonePopupWindow.setFocusable(true);
        phonePopupWindow.setTouchable(true);
        phonePopupWindow.setOutsideTouchable(true);
        // Centred over the whole window through the decor view.
        phonePopupWindow.showAtLocation(YiyeXQActivity.this.getWindow().getDecorView(), Gravity.CENTER,0,0);
        //弹窗消失时恢复背景亮度
        phonePopupWindow.setOnDismissListener(() -> {
            phoneBright();
        });
        LinearLayout ll_duanxin=phonePopupWindow.getContentView().findViewById(R.id.ll_duanxin);
        LinearLayout ll_phone=phonePopupWindow.getContentView().findViewById(R.id.ll_phone);

        ll_duanxin.setOnClickListener(v -> {
            // Opens the SMS app addressed to the member's phone with an empty body; the dial
            // action only opens the dialer with the number.
            RxDeviceTool.sendSms(YiyeXQActivity.this,phone,"");
        });
        ll_phone.setOnClickListener(v -> {
            RxDeviceTool.dial(YiyeXQActivity.this,phone);
        });
    }

    /**
     * 切换背景明暗
     */
    private void phoneBright() {
        // Animates progress from 0.7 to 1.0 over 200 ms.
        animPhone.setValueAnimator(START_ALPHA,END_ALPHA,DURATION);
        animPhone.addUpdateListener(progress -> {
            // When dimming, alpha = 1.7 - progress, so progress 0.7 gives 1.0 and progress 1.0
            // gives 0.7; when brightening, alpha equals progress and rises from 0.7 to 1.0.
            if (!bright) { //变暗
                bgAlpha = 1.7f-progress;
            }else {
                bgAlpha = progress;
            }
            backgroundAlpha(bgAlpha);

        });
        // Flipping the flag only when the animation ends means the next run goes in the other
        // direction; two calls, open and dismiss, return the window to full brightness.
        animPhone.addEndListner(animation -> {
            bright=!bright;
        });
        animPhone.startAnimator();
    }

    /**
     * 此方法用于改变背景的透明度，从而达到“变暗”的效果
     */
    private void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of this activity's own window, so the whole page fades behind the
        // popup, which has its own window.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; // 0.0-1.0
        getWindow().setAttributes(lp);
        // Asks the system to dim what lies behind this window as well as applying the alpha.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    /**
     * 设置图标
     */
    private void initTopBar() {
        // Old buttons are removed first because the scrim listener calls this repeatedly, and
        // adding without removing would stack duplicates.
        mTopBar.removeAllLeftViews();
        // Back closes the page and the overflow button opens the edit/delete menu, the same
        // actions as initTopBar2 but with icons for a visible bar.
        mTopBar.addLeftImageButton(R.mipmap.img_back, R.id.topbar_right_about_button).setOnClickListener(v -> finish());
        mTopBar.removeAllRightViews();
        mTopBar.addRightImageButton(R.mipmap.icon_topbar_overflow, R.id.topbar_right_change_button).setOnClickListener(v -> {
            showMenuDialog();
        });
    }

    /**
     * 设置透明背景图标
     */
    private void initTopBar2() {
        // Same actions as initTopBar, with the icons meant for a transparent bar and their own
        // button ids.
        mTopBar.removeAllLeftViews();
        mTopBar.addLeftImageButton(R.mipmap.img_left_bg, R.id.topbar_right_bgleft_button).setOnClickListener(v -> finish());
        mTopBar.removeAllRightViews();
        mTopBar.addRightImageButton(R.mipmap.img_right_bg, R.id.topbar_right_bgright_button).setOnClickListener(v -> {
            showMenuDialog();
        });
    }


    /**
     * 展示菜单对话框
     */
    private void showMenuDialog() {
        // Index 0 opens the edit screen and index 1 asks to confirm deletion; the switch below
        // relies on this order.
        final String[] items = new String[]{"修改信息", "删除"};
        final QMUIDialog.MenuDialogBuilder builder = new QMUIDialog.MenuDialogBuilder(this);
        builder.addItems(items, (dialog, which) -> {
            switch (which){
                case 0:
                    intent=new Intent();
                    intent.setClass(YiyeXQActivity.this,AddtuidanActivity.class);
                    bundle=new Bundle();
                    // type 1 together with the current values and the member id is what
                    // AddtuidanActivity receives for editing this member.
                    bundle.putInt("type",1);
                    bundle.putString("name",tv_name.getText().toString());
                    bundle.putString("gongsi",tv_gongsi.getText().toString());
                    bundle.putString("phone",tv_phone.getText().toString());
                    bundle.putString("vip_type",tv_share_type.getText().toString());
                    bundle.putString("dizhi",dizhi);
                    bundle.putString("id",id);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    break;
                case 1:
                    showMessageNegativeDialog();
                    break;
            }

            // The menu is closed after either choice; for delete the confirmation dialog has
            // already been shown by then.
            dialog.dismiss();
        }).create(R.style.QMUI_Dialog).show();
    }

    /**
     * 删除会员
     */
    private void deleteTuidan() {
        // Deletes the member by id. A reply whose result is "ok" closes the page and posts
        // "add_tuidan"; any other result only shows a failure toast.
        OkGo.<String>post(Api.DELETE_VIP_API)
                .params("action","delete")
                .params("yhid",id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        gson=new Gson();
                        aReturn=gson.fromJson(response.body(), Return.class);
                        // A missing result field makes getResult return null here, and equals then
                        // throws NullPointerException.
                        if (aReturn.getResult().equals("ok")){
                            finish();
                            // Posted after finish(), but the page stays registered until
                            // onDestroy, so subscribers still receive the event.
                            EventBus.getDefault().post("add_tuidan");
                            Toast.makeText(YiyeXQActivity.this,"删除成功",Toast.LENGTH_SHORT).show();
                        }else {
                            Toast.makeText(YiyeXQActivity.this,"删除失败",Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Toast.makeText(YiyeXQActivity.this,"服务器连接失败",Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * 删除会员提示框
     */
    private void showMessageNegativeDialog() {
        // Deletion only runs when the user chooses the negative "删除" action; cancel just closes
        // the dialog.
        new QMUIDialog.MessageDialogBuilder(YiyeXQActivity.this)
                .setTitle("提示")
                .setMessage("删除后,该客户的所有信息都将删除！")
                .addAction("取消", (dialog, index) -> dialog.dismiss())
                .addAction(0, "删除", QMUIDialogAction.ACTION_PROP_NEGATIVE, (dialog, index) -> {
                    deleteTuidan();
                    dialog.dismiss();
                })
                .create(R.style.QMUI_Dialog).show();
    }


    @Override
    public void onDestroy() {
        // Unregisters what initViews registered, so EventBus stops calling onEvent on a destroyed
        // page.
        super.onDestroy();
        //解除订阅者
        EventBus.getDefault().unregister(this);
    }



}
