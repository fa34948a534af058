/*
 * Lets the user pick one goods item from a server list and publish it to the shop for a sale
 * record. initData() calls guanlian(), which POSTs jzfw_id from the intent extras, parses the
 * reply into ShopGuanlianModel, and builds the adapter on its rows, showing ll_null when there are
 * none. Tapping a row stores its position in selPosition and rebinds all rows, so only that row
 * shows the selected icon. The confirm menu then sends that row's id with sale_id through
 * shop_ok(), and the screen finishes when the result is "ok".
 */
package com.example.thecloudmanagement.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.thecloudmanagement.R;
import com.example.thecloudmanagement.apiservice.Api;
import com.example.thecloudmanagement.base.BaseActivity;
import com.example.thecloudmanagement.model.Return;
import com.example.thecloudmanagement.model.ShopGuanlianModel;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.text.DecimalFormat;
import java.util.List;

public class GuanlianShopActivity extends BaseActivity {

    private Intent intent;
    private Bundle bundle;

    private RecyclerView rc_guanlian;
    private RecyclerAdpter adpter;
    private GridLayoutManager gridLayoutManager;
    private TextView tob_title,menu_txt;
    private ImageView back;

    private Return returnData;
    private Gson gson;
    private ShopGuanlianModel shopGuanlianModel;
    /**
     * -1 means no row is chosen; processClick refuses to publish in that case and shows a toast
     * instead.
     */
    private int selPosition = -1;
    private LinearLayout ll_null;

    /**
     * Two-decimal price format, so 12.5 becomes "12.50" and 0.5 becomes "0.50".
     */
    DecimalFormat df = new DecimalFormat("#0.00");

    @Override
    public void initViews() {
        setContentView(R.layout.activity_guanlian_shop);

        rc_guanlian = findView(R.id.rc_guanlian);
        tob_title = findView(R.id.tob_title);
        back = findView(R.id.go_back);
        menu_txt = findView(R.id.menu_txt);

        ll_null = findView(R.id.ll_null);

        back.setVisibility(View.VISIBLE);
        tob_title.setText("发布到商城");
        menu_txt.setText("确定");

        intent=getIntent();
        bundle=intent.getExtras();
    }

    @Override
    public void initData() {
        guanlian();
    }

    @Override
    public void initListener() {
        // Clicks on these two views are routed to processClick.
        setOnclick(menu_txt);
        setOnclick(back);
    }

    @Override
    public void processClick(View view) {
        switch (view.getId()){
            case R.id.go_back:
                finish();
                break;
            case R.id.menu_txt:
                if(selPosition!=-1){
                    shop_ok();
                }else {
                    Toast.makeText(this,"没有选择要发布的产品",Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    private void guanlian(){

        PostRequest request = OkGo.post(Api.GUANLIAN_SHOP_API)
                .params("jzfw_id", bundle.getString("jzfw_id"));

        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                gson = new Gson();
                shopGuanlianModel = gson.fromJson(response.body(), ShopGuanlianModel.class);

                // The adapter exists only after this reply, and selPosition can leave -1 only
                // through a row tap, so shopGuanlianModel is already set whenever shop_ok() runs.
                adpter= new RecyclerAdpter(shopGuanlianModel.getRows());
                rc_guanlian.setAdapter(adpter);
                gridLayoutManager = new GridLayoutManager(GuanlianShopActivity.this,1);
                rc_guanlian.setLayoutManager(gridLayoutManager);

                if (shopGuanlianModel.getRows().size()==0){
                    ll_null.setVisibility(View.VISIBLE);
                }else {
                    ll_null.setVisibility(View.GONE);
                }
            }
        });
    }

    private void shop_ok(){

        // Action "update" links the selected row's goods id to sale_id; the result string decides
        // between finishing and an error toast.
        PostRequest request = OkGo.post(Api.GUANLIAN_SHOP_OK_API)
                .params("action","update")
                .params("goods_id",shopGuanlianModel.getRows().get(selPosition).getId())
                .params("sale_id",bundle.getString("sale_id"));

        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                gson = new Gson();
                returnData = gson.fromJson(response.body(), Return.class);
                if (returnData.getResult().equals("ok")){
                    finish();
                    Toast.makeText(GuanlianShopActivity.this,"已发布到商城",Toast.LENGTH_SHORT).show();
                }else {
                    Toast.makeText(GuanlianShopActivity.this,"发布失败",Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private ShopGuanlianModel.Rows mModel;

        private LinearLayout ll_guige,ll_xinghao;
        private TextView tv_name,tv_money;
        private ImageView img_select,img_icon;

        public ViewHolder(View itemView) {
            super(itemView);

            ll_guige = itemView.findViewById(R.id.ll_guige);
            ll_xinghao = itemView.findViewById(R.id.ll_xinghao);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_money = itemView.findViewById(R.id.tv_money);
            img_select = itemView.findViewById(R.id.img_select);
            img_icon = itemView.findViewById(R.id.img_icon);

            // For this list, the select icon is shown and the two attribute rows are hidden.
            img_select.setVisibility(View.VISIBLE);
            ll_guige.setVisibility(View.GONE);
            ll_xinghao.setVisibility(View.GONE);

        }

        void setItem(ShopGuanlianModel.Rows data) {
            mModel = data;
        }

        void refreshView() {

            // lb_imgs is comma-separated and only the first name is loaded under the attachment
            // base. The length check matters for a string of only commas: "," splits to an empty
            // array and nothing is loaded, while "a.jpg,b.jpg" loads a.jpg.
            String s[]= mModel.getLb_imgs().split(",");
            if(s.length>0){
                Glide.with(GuanlianShopActivity.this).load("https://erp.example/attachment/"+s[0]).into(img_icon);
            }

            tv_name.setText(mModel.getGoods_name());
            tv_money.setText("￥"+df.format(mModel.getGoods_cost()));

        }

    }

    public class RecyclerAdpter extends RecyclerView.Adapter<ViewHolder> {

        private List<ShopGuanlianModel.Rows> mlist;

        public RecyclerAdpter(List<ShopGuanlianModel.Rows> data) {
            mlist = data;
        }

        @Override
        public GuanlianShopActivity.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new GuanlianShopActivity.ViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_chanpinkucun, null, false));
        }

        @Override
        public void onBindViewHolder(GuanlianShopActivity.ViewHolder holder, final int position) {
            holder.setItem(mlist.get(position));
            holder.refreshView();

            // A tap on any row selects it; because only one position is stored, a new tap replaces
            // the previous choice.
            holder.itemView.setOnClickListener(view -> {
                adpter.setItemSel(position);
            });

            if(selPosition==position){
                holder.img_select.setImageResource(R.mipmap.img_type_select);
            }else {
                holder.img_select.setImageResource(R.mipmap.img_type_noselect);
            }
        }

        /**
         * A full rebind, so the previously selected row also switches back to the unselected icon.
         */
        public void setItemSel(int i) {
            selPosition = i;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return mlist.size();
        }

    }
}
