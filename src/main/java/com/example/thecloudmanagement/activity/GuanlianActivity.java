/*
 * Shows a paged, filterable list of stock products fetched from the server. When the launch "type"
 * extra is 0, each row lets the user link that product to the image id passed in the Intent.
 * Otherwise each row lets the user edit the product or replace its picture. Pull-to-refresh and
 * load-more call getkucun and getmore, which share page, the series filter type, the sub-series
 * filter xilie and the static search text in Tex_chuandi.guanlian_qr. A drop-down popup fills a
 * series list, then a sub-series list, whose clicks set those filters. Its confirm button reloads
 * from page 1. The add and edit dialogs post to the stock endpoint and reload page 1 when they
 * succeed. A chosen photo comes back through onActivityResult and goes to add_img.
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
import android.widget.EditText;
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
import com.example.thecloudmanagement.newlyadded.activity.ProductImgEditActivity;
import com.example.thecloudmanagement.utils.AnimUtil;
import com.example.thecloudmanagement.utils.CharToolsUtil;
import com.example.thecloudmanagement.utils.GlideEngine;
import com.example.thecloudmanagement.utils.PreUtils;
import com.example.thecloudmanagement.utils.Tex_chuandi;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.io.File;
import java.text.DecimalFormat;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class GuanlianActivity extends BaseActivity {
    private ImageView back;
    private Bundle bundle;
    private Intent intent;
    /**
     * Image id from the launch extras, sent as pic_id by addguanlian when a product is linked to
     * it.
     */
    private String imgid;
    private TextView tv_count;
    /**
     * Number of successful links made on this screen, shown in the toolbar badge tv_count. It is
     * never reset while the activity lives.
     */
    private int count=0;
    /**
     * 1-based page of the product list. getkucun requests the page it holds, and getmore raises it
     * before each request.
     */
    private int page=1;
    private RecyclerView rc_kucun;
    private RecyclerAdpter adpter;
    private RelativeLayout rl_addcailiao;
    private SmartRefreshLayout refresh;
    private GridLayoutManager gridLayoutManager;
    private Gson gson;
    /**
     * Model of the list on screen. getkucun replaces it, getmore adds rows to its list, and
     * show_bianji, add_img and the row listeners read rows from it by adapter position.
     */
    private KucunModel kucunModel;
    /**
     * Holds only the latest load-more response; its rows are copied into kucunModel.
     */
    private KucunModel kucun;
    private Return aReturn;
    RequestOptions options = new RequestOptions();
    private LinearLayout ll_menu;
    /**
     * Series code used as the series_code filter. An empty string sends no series restriction, and
     * it is set by a click in the popup's left list.
     */
    private String type = "";
    /**
     * Sub-series code used as the xl_code filter. It is set by a click in the popup's right list
     * and cleared whenever a new series is picked.
     */
    private String xilie = "";
    private RelativeLayout toobar;
    private ImageView tob_menu;
    private PopupWindow popWindow = null;
    private GridLayoutManager leftgridLayoutManager;
    private leftRecyclerAdpter lefttadpter;
    private RecyclerView rc_left;
    private RecyclerView rc_right;
    private KucunLeftModel leftModel;
    private KucunRightModel rightModel;
    private rightRecyclerAdpter rightadpter;
    private GridLayoutManager rightgridLayoutManager;
    private TextView tv_ok;
    private TextView tv_no;
    private ImageView img_xiala;
    Animation animation;
    Animation animation_fan;
    /**
     * Two-decimal money format, for example 12.5 becomes "12.50" and 3 becomes "3.00".
     */
    DecimalFormat df = new DecimalFormat("#0.00");
    private TextView tv_title;
    private AnimUtil animUtil;
    /**
     * Window alpha last applied by phoneBright, between START_ALPHA and END_ALPHA.
     */
    private float bgAlpha = 1f;
    /**
     * False while the window is at full brightness. phoneBright flips it when each animation ends,
     * so its next run goes the other way.
     */
    private boolean bright = false;
    private static final long DURATION = 200;
    private static final float START_ALPHA = 0.7f;
    private static final float END_ALPHA = 1f;
    private TextView tv_add;
    /**
     * 0 opens the screen in linking mode. Any other value opens it in product-management mode,
     * with the add-material row hidden, the title changed and edit and picture controls shown on
     * each row.
     */
    private int open_type ;

    @Override
    public void initViews() {
        // The layout has to be set before any findView call below, or the lookups find nothing.
        setContentView(R.layout.activity_guanlian);
        options.placeholder(R.mipmap.img_cailiao_null);
        // Registered here and unregistered in onDestroy, so onEvent receives String posts only
        // while this screen exists.
        EventBus.getDefault().register(this);
        rc_kucun = findView(R.id.rc_kucun);
        back = findView(R.id.go_back);
        tv_count = findView(R.id.tv_count);
        rl_addcailiao = findView(R.id.rl_addcailiao);
        refresh = findView(R.id.refresh);
        toobar = findView(R.id.toobar);
        ll_menu = findView(R.id.ll_menu);
        tob_menu = findView(R.id.tob_menu);
        img_xiala = findView(R.id.img_xiala);
        tv_title = findView(R.id.tv_title);
        tv_add = findView(R.id.tv_add);
        intent = getIntent();
        bundle = intent.getExtras();
        // A missing "type" key reads as 0, which means linking mode.
        open_type = bundle.getInt("type");
        if(open_type!=0){
            rl_addcailiao.setVisibility(View.GONE);
            tv_title.setText("商品管理");
        }
        back.setVisibility(View.VISIBLE);
        options.placeholder(R.mipmap.img_cailiao_null);
        // Pull-down starts over at page 1 and swaps in a fresh adapter. Pull-up goes to getmore,
        // which adds the next page to the rows already shown.
        refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                getmore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                getkucun();
            }
        });
       intent = getIntent();
        bundle = intent.getExtras();
        imgid = bundle.getString("imgid");
        back.setVisibility(View.VISIBLE);

        // Clears any search text left by an earlier visit, so the first request is not filtered by
        // it.
        Tex_chuandi.guanlian_qr = "";

    }

    @Override
    public void initData() {
        // A single PopupWindow is reused for every opening. showPopwindow gives it new content
        // each time.
        popWindow = new PopupWindow(this);
        animUtil = new AnimUtil();
        animation = AnimationUtils.loadAnimation(this, R.anim.rotate);
        // fillAfter keeps the arrow rotated after the animation ends. animation turns it when the
        // popup opens, and animation_fan turns it back when the popup is dismissed.
        animation.setFillAfter(true);
        animation_fan = AnimationUtils.loadAnimation(this, R.anim.rotate_fan);
        animation_fan.setFillAfter(true);
        // The first load uses page 1 and empty filters.
        getkucun();

    }

    @Override
    public void initListener() {
        setOnclick(back);
        setOnclick(rl_addcailiao);
        setOnclick(tob_menu);
        setOnclick(ll_menu);
        setOnclick(tv_add);

    }

    @Override
    public void processClick(View v) {
        switch (v.getId()){
            case R.id.go_back:
                finish();
                break;
            case R.id.rl_addcailiao:
                // Tells other screens through EventBus that a link was added before closing. This
                // activity's own onEvent ignores this string.
                EventBus.getDefault().post("add_guanlian");
                finish();
                break;
            case R.id.tob_menu:
                // Opens the search screen with type "guanlian_qr". A new search is picked up only
                // through Tex_chuandi.guanlian_qr and the "guanlian_qr_search" event handled in
                // onEvent.
                intent = new Intent();
                intent.setClass(this, OrderSearchActivity.class);
                bundle = new Bundle();
                bundle.putString("type", "guanlian_qr");
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.ll_menu:
                // The popup's dismiss listener calls phoneBright again, so this dimming and the
                // brightening on dismiss stay paired.
                showPopwindow();
                phoneBright();
                img_xiala.startAnimation(animation);
                break;
            // tv_ok and tv_no live in the popup and are given this activity as their click
            // listener in showPopwindow, which is why their ids are handled here.
            case R.id.tv_ok:
                // Applies the series and sub-series chosen in the popup, from page 1.
                page = 1;
                getkucun();
                popWindow.dismiss();
                break;
            case R.id.tv_add:
                show_bianji(0,0);
                break;
            case R.id.tv_no:
                // Clears both filters and the search text, then reloads the series list. The
                // product list is not reloaded until confirm is pressed.
                type = "";
                xilie = "";
                Tex_chuandi.guanlian_qr = "";
                getleft();
                break;
        }
    }
    /**
     * Any String posted on EventBus lands here. Only "guanlian_qr_search" reloads the list, and it
     * starts again from the first page.
     */
    @Subscribe
    public void onEvent(String data) {
        if (data.equals("guanlian_qr_search")) {
            page = 1;
            getkucun();
        }

    }

    private void getkucun() {
        // The shop id is read from preferences with "" as its default. The search text is
        // URL-encoded here, and the filters are sent raw.
        OkGo.<String>post(Api.ADD_CAILIAO_API)
                .params("agent_code", PreUtils.getParam(GuanlianActivity.this, "shopid", "").toString())
                .params("page",page)
                .params("series_code",type)
                .params("xl_code",xilie)
                .params("content",CharToolsUtil.Utf8URLencode(Tex_chuandi.guanlian_qr))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        gson = new Gson();
                        kucunModel = gson.fromJson(response.body(), KucunModel.class);

                        // Each successful load builds a new adapter on the new rows, so old rows
                        // and the old scroll position are dropped.
                        adpter = new RecyclerAdpter(kucunModel.getRows());
                        rc_kucun.setAdapter(adpter);
                        gridLayoutManager = new GridLayoutManager(GuanlianActivity.this, 1);
                        rc_kucun.setLayoutManager(gridLayoutManager);
                        // finishRefresh runs on both success and error, so the pull-to-refresh
                        // spinner always stops.
                        refresh.finishRefresh();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Toast.makeText(GuanlianActivity.this,"服务器连接失败",Toast.LENGTH_SHORT).show();
                        refresh.finishRefresh();
                    }
                });
    }
    private void getmore() {
        // The page goes up before the request. Example: with pages 1 to 3 shown, this requests
        // page 4, and onError moves it back to 3 so the next pull asks for page 4 again.
        page++;
        OkGo.<String>post(Api.ADD_CAILIAO_API)
                .params("agent_code", PreUtils.getParam(GuanlianActivity.this, "shopid", "").toString())
                .params("page",page)
                .params("series_code",type)
                .params("xl_code",xilie)
                .params("content",CharToolsUtil.Utf8URLencode(Tex_chuandi.guanlian_qr))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        gson = new Gson();
                        kucun = gson.fromJson(response.body(), KucunModel.class);
                        if (kucun.getRows().size() != 0) {
                            for (int i = 0; i < kucun.getRows().size(); i++) {
                                // The new rows are added to kucunModel's row list, the list handed
                                // to the adapter in getkucun, so notifyDataSetChanged shows them
                                // below the rows already there.
                                kucunModel.getRows().add(kucun.getRows().get(i));
                            }
                            adpter.notifyDataSetChanged();
                        }else{
                            Toast.makeText(GuanlianActivity.this,"没有更多了",Toast.LENGTH_SHORT).show();
                        }
                        refresh.finishLoadMore();
                    }
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Toast.makeText(GuanlianActivity.this,"服务器连接失败",Toast.LENGTH_SHORT).show();
                        page--;
                        refresh.finishLoadMore();
                    }
                });
    }

    /**
     * Holds one product row. Which controls are shown is fixed when the row is created and depends
     * on open_type.
     */
    class ViewHolder extends RecyclerView.ViewHolder{
        private ImageView img_icon;
        private TextView tv_name,tv_xinghao,tv_guige,tv_money,tv_count,tv_add,tv_qrprint;
        private KucunModel.Rows mModel;
        private RelativeLayout rl_xgimg;
        public ViewHolder(View itemView) {
            super(itemView);
            img_icon = itemView.findViewById(R.id.img_icon);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_xinghao = itemView.findViewById(R.id.tv_xinghao);
            tv_guige = itemView.findViewById(R.id.tv_guige);
            tv_money = itemView.findViewById(R.id.tv_money);
            tv_count = itemView.findViewById(R.id.tv_count);
            tv_add = itemView.findViewById(R.id.tv_add);
            tv_qrprint = itemView.findViewById(R.id.tv_qrprint);
            rl_xgimg = itemView.findViewById(R.id.rl_xgimg);

            // The row's own count label, separate from the activity's badge, is never used in this
            // list.
            tv_count.setVisibility(View.GONE);

            if(open_type ==0){
                tv_add.setVisibility(View.VISIBLE);
            }else{
                tv_qrprint.setVisibility(View.VISIBLE);
                rl_xgimg.setVisibility(View.VISIBLE);
            }
            // mModel is read when the click happens, not when the listener is set, so after
            // recycling the click links the row now bound.
            tv_add.setOnClickListener(v->{
                addguanlian(mModel.getId());
            });

        }
        /**
         * Must be called before refreshView, which reads every field from mModel.
         */
        void setItem(KucunModel.Rows model) {
            mModel = model;
        }
        void refreshView(){
            // Glide shows the placeholder set on options while loading and when the image is
            // missing.
            Glide.with(GuanlianActivity.this).load(mModel.getProduct_image()).apply(options).into(img_icon);
            tv_name.setText(mModel.getProduct_name());
            tv_xinghao.setText(mModel.getProduct_code());
            tv_guige.setText(mModel.getProduct_size());
            // Example: a type_sales of 8.5 shows as "￥8.50".
            tv_money.setText("￥"+df.format(mModel.getType_sales()));

        }
    }
    /**
     * Adapter over the list it was built with. It puts the row click, the edit button and the
     * picture tap on each row at bind time.
     */
    public class RecyclerAdpter extends RecyclerView.Adapter<ViewHolder> {
        private List<KucunModel.Rows> mlist;
        public RecyclerAdpter(List<KucunModel.Rows> list) {
            this.mlist = list;
        }
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_chanpinkucun, null));

        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            holder.setItem(mlist.get(position));
            holder.refreshView();
            // Opens the picture editor for this product, passing both the row id and the product
            // id.
            holder.itemView.setOnClickListener(v->{
                intent = new Intent();
                intent.setClass(GuanlianActivity.this, ProductImgEditActivity.class);
                bundle = new Bundle();
                bundle.putString("id", mlist.get(position).getId());
                bundle.putString("product_id", mlist.get(position).getProduct_id());
                intent.putExtras(bundle);
                startActivity(intent);
            });
            holder.tv_qrprint.setOnClickListener(v->{
                // Opens the edit dialog filled from kucunModel's row at this position.
                show_bianji(1,position);
            });
            holder.img_icon.setOnClickListener(v->{
                showSingleChoiceDialog();
                // The index is saved when the tap happens, before any photo is picked. The
                // picker's result comes later through onActivityResult, and by then add_img reads
                // the saved index.
                add_imgindex = position;
            });
        }
        /**
         * Puts a local file path as the image of the row last tapped, then redraws every row.
         */
        public void addData(String s) {
            mlist.get(add_imgindex).setProduct_image(s);
            notifyDataSetChanged();
        }
        @Override
        public int getItemCount() {
            return mlist.size();
        }
    }

    /**
     * Links the product row id to imgid. The sale memo is sent empty.
     */
    private void addguanlian(String id) {
        OkGo.<String>post(Api.ADD_GUANLIAN_API)
                .params("action", "insert")
                .params("pic_id", imgid)
                .params("id", id)
                .params("sale_memo", "")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        gson = new Gson();
                        aReturn = gson.fromJson(response.body(), Return.class);
                        // Only a result of "ok" counts as success. Any other result shows the
                        // failure toast and leaves count as it is.
                        if(aReturn.getResult().equals("ok")){
                            count++;
                            if(count>0){
                                tv_count.setText(count+"");
                                tv_count.setVisibility(View.VISIBLE);
                            }
                            // Lets other screens know a link was added, while this screen stays
                            // open for more links.
                            EventBus.getDefault().post("add_guanlian");
                            Toast.makeText(GuanlianActivity.this,"添加成功",Toast.LENGTH_SHORT).show();
                        }else{
                            Toast.makeText(GuanlianActivity.this,"添加失败",Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Toast.makeText(GuanlianActivity.this,"服务器连接失败",Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * isedit 0 opens an empty dialog for a new product. Any other value fills the fields from
     * kucunModel's row at position and saves with xiugai, so position matters only when editing.
     */
    private void show_bianji(int isedit,int position) {
        QMUIDialog.CustomDialogBuilder builder = new QMUIDialog.CustomDialogBuilder(getContext());
        builder.setLayout(R.layout.bianji_kucun);
        QMUIDialog dialog = builder.create();
        EditText et_name = dialog.findViewById(R.id.et_name);//产品名称
        EditText et_xinghao = dialog.findViewById(R.id.et_xinghao);//型号
        EditText et_guige = dialog.findViewById(R.id.et_guige);//规格
        EditText et_danwei = dialog.findViewById(R.id.et_danwei);//单位
        EditText et_jiage = dialog.findViewById(R.id.et_jiage);//单价
        EditText et_caigou = dialog.findViewById(R.id.et_caigou);//采购价
        TextView tv_no = dialog.findViewById(R.id.tv_no);//取消
        TextView tv_ok = dialog.findViewById(R.id.tv_ok);//确认
        TextView tv_bianji =dialog.findViewById(R.id.tv_bianji);
        if(isedit!=0){
            tv_bianji.setText("编辑产品");
            et_name.setText(kucunModel.getRows().get(position).getProduct_name());
            et_xinghao.setText(kucunModel.getRows().get(position).getProduct_code());
            et_guige.setText(kucunModel.getRows().get(position).getProduct_size());
            et_danwei.setText(kucunModel.getRows().get(position).getProduct_untl());
            // Prices are shown with two decimals, so 5 appears as "5.00" and is sent back as that
            // text unless the user edits it.
            et_jiage.setText(df.format(kucunModel.getRows().get(position).getType_sales())+"");
            et_caigou.setText(df.format(kucunModel.getRows().get(position).getProduct_price())+"");

        }
        tv_no.setOnClickListener(v -> {
            dialog.dismiss();
        });
        // Every field is trimmed. The dialog closes straight after the request is sent, before its
        // result is known.
        tv_ok.setOnClickListener(v -> {
            if(isedit==0){
                // Argument order is name, model, size, sale price, unit, purchase price. It must
                // match add's parameter list, because all are plain strings.
                add(et_name.getText().toString().trim(),
                        et_xinghao.getText().toString().trim(),
                        et_guige.getText().toString().trim(),
                        et_jiage.getText().toString().trim(),
                        et_danwei.getText().toString().trim(),
                        et_caigou.getText().toString().trim()

                );
            }else{
                // Uses the row id from the position captured when the dialog opened.
                xiugai(kucunModel.getRows().get(position).getId(),
                        et_name.getText().toString().trim(),
                        et_xinghao.getText().toString().trim(),
                        et_guige.getText().toString().trim(),
                        et_jiage.getText().toString().trim(),
                        et_danwei.getText().toString().trim(),
                        et_caigou.getText().toString().trim()

                );
            }

            dialog.dismiss();
        });
        dialog.show();
    }
    private void add(String name,
                     String xinghao,
                     String guige,
                     String jiage,
                     String danwei,
                     String caigou
    ) {
        // Text fields are URL-encoded. The sale price (type_sales) and the purchase price
        // (product_price) are sent as typed.
        OkGo.<String>post(Api.ADD_KUCUN_API)
                .params("action","insert")
                .params("product_name",CharToolsUtil.Utf8URLencode(name))
                .params("product_code",CharToolsUtil.Utf8URLencode(xinghao))
                .params("product_size",CharToolsUtil.Utf8URLencode(guige))
                .params("type_sales",jiage)
                .params("product_price",caigou)
                .params("product_untl",CharToolsUtil.Utf8URLencode(danwei))
                .params("agent_code", PreUtils.getParam(GuanlianActivity.this, "shopid", "").toString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        gson = new Gson();
                        aReturn = gson.fromJson(response.body(), Return.class);
                        if(aReturn.getResult().equals("ok")){
                            // Reloads from the first page.
                            page=1;
                            getkucun();
                            Toast.makeText(GuanlianActivity.this,"添加成功",Toast.LENGTH_SHORT).show();
                        }else{
                            Toast.makeText(GuanlianActivity.this,"添加失败",Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Toast.makeText(GuanlianActivity.this,"服务器连接失败",Toast.LENGTH_SHORT).show();
                    }
                });

    }
    /**
     * Same request as add, but with action "update" and the row id.
     */
    private void xiugai(String id,String name,
                        String xinghao,
                        String guige,
                        String jiage,
                        String danwei,
                        String caigou
    ) {
        OkGo.<String>post(Api.ADD_KUCUN_API)
                .params("action","update")
                .params("id",id)
                .params("product_name",CharToolsUtil.Utf8URLencode(name))
                .params("product_code",CharToolsUtil.Utf8URLencode(xinghao))
                .params("product_size",CharToolsUtil.Utf8URLencode(guige))
                .params("type_sales",jiage)
                .params("product_price",caigou)
                .params("product_untl",CharToolsUtil.Utf8URLencode(danwei))
                .params("agent_code", PreUtils.getParam(GuanlianActivity.this, "shopid", "").toString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        gson = new Gson();
                        aReturn = gson.fromJson(response.body(), Return.class);
                        if(aReturn.getResult().equals("ok")){
                            // Restarts at page 1, so after an edit only the first page is loaded
                            // again.
                            page=1;
                            getkucun();
                            Toast.makeText(GuanlianActivity.this,"修改成功",Toast.LENGTH_SHORT).show();
                        }else{
                            Toast.makeText(GuanlianActivity.this,"修改失败",Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Toast.makeText(GuanlianActivity.this,"服务器连接失败",Toast.LENGTH_SHORT).show();
                    }
                });
    }


    private void showPopwindow() {
        // New content is inflated on every opening, so the list and button fields below are looked
        // up again and point at this popup's views.
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_kucun_select, null);
        popWindow.setContentView(contentView);// 设置菜单的布局
        popWindow.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);// 设置宽度
        popWindow.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);// 设置高度
        popWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));// 设置透明背景
        popWindow.setAnimationStyle(R.style.popwin_down_style);// 设置动画效果
        popWindow.setFocusable(true);// 取得焦点
        popWindow.setTouchable(true);// 可触摸
        // Focusable together with outside touch means a tap outside closes the popup, which fires
        // the dismiss listener below.
        popWindow.setOutsideTouchable(true);//点击外部是否消失
        // Drops the popup just below the toolbar, full width.
        popWindow.showAsDropDown(toobar, 0, 0);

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
        // Fills the series list. Its success handler then loads the first series' sub-series into
        // rc_right.
        getleft();

    }
    /**
     * Loads the shop's series list into the popup's left list. On success it fetches the
     * sub-series of the first series if there is one.
     */
    private void getleft() {
        OkGo.<String>post(Api.KUCUN_LEFT_API)
                .params("agent_code", PreUtils.getParam(GuanlianActivity.this, "shopid", "").toString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        gson = new Gson();
                        leftModel = gson.fromJson(response.body(), KucunLeftModel.class);
                        lefttadpter = new leftRecyclerAdpter(leftModel.getRows());
                        rc_left.setAdapter(lefttadpter);
                        leftgridLayoutManager = new GridLayoutManager(GuanlianActivity.this, 1);
                        rc_left.setLayoutManager(leftgridLayoutManager);
                        // An empty series list leaves the right list as it was.
                        if(leftModel.getRows().size() > 0){
                            // Loads the first series' sub-series for display only. type is not
                            // changed until the user taps a series.
                            getright(leftModel.getRows().get(0).getSeries_code());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Toast.makeText(GuanlianActivity.this,"服务器连接失败",Toast.LENGTH_SHORT).show();
                    }
                });
    }
    /**
     * Series list of the popup. The selected row gets a white background, and a tap changes the
     * series filter and reloads the sub-series list.
     */
    public class leftRecyclerAdpter extends RecyclerView.Adapter<leftViewHolder> {
        /**
         * Starts at 0, so the first series is highlighted, matching the sub-series that getleft
         * loads at first.
         */
        private int selPosition = 0;
        private List<KucunLeftModel.Rows> mlist;
        public leftRecyclerAdpter(List<KucunLeftModel.Rows> list) {
            this.mlist = list;
        }

        @NonNull
        @Override
        public leftViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_kucun_select, null);
            return new leftViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull leftViewHolder holder, int position) {
            holder.setItem(mlist.get(position));
            holder.refreshView();
            if (selPosition == position) {
                holder.ll_bg.setBackgroundColor(Color.WHITE);
            } else {
                holder.ll_bg.setBackgroundColor(getResources().getColor(R.color.home_txt));
            }

            holder.itemView.setOnClickListener(v -> {
                // Picking a series clears xilie, because a sub-series from the old series would
                // not belong to the new one.
                setItemSel(position);
                type = mlist.get(position).getSeries_code();
                xilie = "";
                getright(mlist.get(position).getSeries_code());

            });

        }

        @Override
        public int getItemCount() {
            return mlist.size();
        }

        public void setItemSel(int positon) {
            selPosition = positon;
            notifyDataSetChanged();
        }

    }
    class leftViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_name;
        private ImageView img_select;
        private KucunLeftModel.Rows mModel;
        private LinearLayout ll_bg;
        private TextView tv_line;
        public leftViewHolder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            img_select = itemView.findViewById(R.id.img_select);
            ll_bg = itemView.findViewById(R.id.ll_bg);
            tv_line = itemView.findViewById(R.id.tv_line);
            // The left list shows selection by background colour only, so the tick and the
            // underline used by the right list stay hidden.
            img_select.setVisibility(View.GONE);
            tv_line.setVisibility(View.GONE);
        }

        void setItem(KucunLeftModel.Rows model) {
            mModel = model;
        }

        void refreshView() {
            tv_name.setText(mModel.getSeries_name());
        }

    }
    /**
     * Loads the sub-series whose parent code is sent as "sjbm" and replaces the right list's
     * adapter, so no sub-series is selected after each load.
     */
    private void getright(String id) {
        OkGo.<String>post(Api.KUCUN_RIGHT_API)
                .params("agent_code", PreUtils.getParam(GuanlianActivity.this, "shopid", "").toString())
                .params("sjbm", id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        gson = new Gson();
                        rightModel = gson.fromJson(response.body(), KucunRightModel.class);
                        rightadpter = new rightRecyclerAdpter(rightModel.getRows());
                        rc_right.setAdapter(rightadpter);
                        rightgridLayoutManager = new GridLayoutManager(GuanlianActivity.this, 1);
                        rc_right.setLayoutManager(rightgridLayoutManager);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Toast.makeText(GuanlianActivity.this,"服务器连接失败",Toast.LENGTH_SHORT).show();
                    }
                });
    }
    public class rightRecyclerAdpter extends RecyclerView.Adapter<rightViewHolder> {
        /**
         * -1 means no sub-series is selected until the user taps one.
         */
        private int selPosition = -1;
        private List<KucunRightModel.Rows> mlist;
        public rightRecyclerAdpter(List<KucunRightModel.Rows> list) {
            this.mlist = list;
        }
        @NonNull
        @Override
        public rightViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_kucun_select, null);
            return new rightViewHolder(view);
        }
        @Override
        public void onBindViewHolder(@NonNull rightViewHolder holder, int position) {
            holder.setItem(mlist.get(position));
            holder.refreshView();
            if (selPosition == position) {
                holder.img_select.setVisibility(View.VISIBLE);
                holder.tv_line.setBackgroundColor(Color.RED);
            } else {
                holder.img_select.setVisibility(View.GONE);
                holder.tv_line.setBackgroundColor(getResources().getColor(R.color.app_bg));
            }

            // A tap only records the sub-series code in xilie. The list is reloaded when the
            // popup's confirm button is pressed.
            holder.itemView.setOnClickListener(v -> {
                setItemSel(position);
                xilie = mlist.get(position).getBm();

            });

        }

        @Override
        public int getItemCount() {
            return mlist.size();
        }

        public void setItemSel(int positon) {
            selPosition = positon;
            notifyDataSetChanged();
        }

    }
    class rightViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_name,tv_line;
        private ImageView img_select;
        private KucunRightModel.Rows mModel;

        public rightViewHolder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_line = itemView.findViewById(R.id.tv_line);
            img_select = itemView.findViewById(R.id.img_select);
        }

        void setItem(KucunRightModel.Rows model) {
            mModel = model;
        }

        void refreshView() {
            tv_name.setText(mModel.getMc());
        }

    }
    /**
     * Animates progress from 0.7 to 1 over 200 ms. Each call goes the opposite way to the one
     * before, depending on bright.
     */
    private void phoneBright() {
        animUtil.setValueAnimator(START_ALPHA, END_ALPHA, DURATION);
        animUtil.addUpdateListener(progress -> {
            // 根据当前状态在变暗与恢复亮度之间切换
            if (!bright) {
                // Dimming reverses progress: at progress 0.7 the alpha is 1.0, and at 1.0 it is
                // 0.7. Brightening uses progress as it is, from 0.7 back up to 1.0.
                bgAlpha = 1f + START_ALPHA - progress;
            } else {
                bgAlpha = progress;
            }
            backgroundAlpha(bgAlpha);
        });
        animUtil.addEndListner(animator -> {
            // Flips only after the animation ends, so the next call runs the other way.
            bright = !bright;
        });
        animUtil.startAnimator();
    }

    /**
     * Sets the whole window's alpha. FLAG_DIM_BEHIND is added so the alpha change shows while the
     * popup is open.
     */
    private void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        this.getWindow().setAttributes(lp);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker gives a result other than RESULT_OK and returns here with nothing
        // uploaded.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case PictureConfig.CHOOSE_REQUEST:
                List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
                // Only the first picked item is used. Both picker setups ask for compression, and
                // the compressed path is the one uploaded.
                addfile = new File(images.get(0).getCompressPath());
                add_img();
                break;

        }
    }

    /**
     * The picture chosen last, kept for add_img and for the local path shown after upload.
     */
    private File addfile;
    /**
     * Position of the row whose icon was tapped last, set in onBindViewHolder and read by add_img
     * and addData.
     */
    private int add_imgindex;
    /**
     * Uploads the chosen image for the row at add_imgindex, sending the file in the "html"
     * parameter. The response body is not read. Once it is uploaded, the row shows the local
     * file; add_imgindex still holds the row whose icon was tapped.
     */
    private void add_img() {
        OkGo.<String>post(Api.KUNCUN_IMG_API)
                .params("id",kucunModel.getRows().get(add_imgindex).getId())
                .params("html",addfile)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Shows the local file straight away instead of reloading the list from
                        // the server.
                        adpter.addData(addfile.getPath());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Toast.makeText(GuanlianActivity.this, "上传失败", Toast.LENGTH_SHORT).show();
                    }
                });

    }

    /**
     * Bottom sheet with two items. Item 0 opens the camera, and any other item opens the gallery.
     * Both return through onActivityResult with CHOOSE_REQUEST.
     */
    private void showSingleChoiceDialog() {
        new QMUIBottomSheet.BottomListSheetBuilder(getContext())
                .addItem("拍照")
                .addItem("从相册选择")
                .setOnSheetItemClickListener((dialog, itemView, position, tag) -> {
                    if (position == 0) {
                        PictureSelector.create(GuanlianActivity.this)
                                .openCamera(PictureMimeType.ofImage())
                                .compress(true)
                                .synOrAsy(true)
                                .synOrAsy(true)
                                .forResult(PictureConfig.CHOOSE_REQUEST);
                    } else {
                        // The gallery allows one image, with no crop and no GIFs, and compresses
                        // the image before it returns.
                        PictureSelector.create(GuanlianActivity.this)
                                .openGallery(PictureMimeType.ofImage())
                                .maxSelectNum(1)// 最大图片选择数量 int
                                .imageSpanCount(4)// 每行显示个数 int
                                .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选 PictureConfig.MULTIPLE or PictureConfig.SINGLE
                                .previewImage(true)// 是否可预览图片 true or false
                                .previewVideo(true)// 是否可预览视频 true or false
                                .isCamera(false)// 是否显示拍照按钮 true or false
                                .imageFormat(".png")// 拍照保存图片格式后缀
                                .isZoomAnim(true)// 图片列表点击 缩放效果
                                .sizeMultiplier(1F)// glide 加载图片大小 0~1之间
                                .enableCrop(false)// 是否裁剪 true or false
                                .compress(true)// 是否压缩 true or false
                                .withAspectRatio(1, 1)//裁剪比例
                                .isGif(false)// 是否显示gif图片 true or false
                                .previewEggs(true)//预览图片时 是否增强左右滑动图片体验
                                .minimumCompressSize(1)// 小于多少kb的图片不压缩
                                .synOrAsy(true)//同步true或异步false 压缩
                                .loadImageEngine(GlideEngine.createGlideEngine())// Glide加载引擎
                                .forResult(PictureConfig.CHOOSE_REQUEST);
                    }
                    // The sheet closes once the camera or gallery has been launched.
                    dialog.dismiss();
                })
                .build()
                .show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initViews, so no event reaches the activity after it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }


}
