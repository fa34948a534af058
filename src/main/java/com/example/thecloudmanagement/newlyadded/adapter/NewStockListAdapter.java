/*
 * Shows stock rows of KucunModel.Rows with a product picture, name, code, size, price and count.
 * Each bind loads the picture through Glide using a RequestOptions shared by all holders of the
 * adapter. It then fills the text views from the item at that position and sets a click listener
 * that opens KucunXQActivity with the row's id and product_id. The holder reaches the adapter's
 * items and context through getOuterAdapter.
 */
package com.example.thecloudmanagement.newlyadded.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.thecloudmanagement.R;
import com.example.thecloudmanagement.activity.KucunXQActivity;
import com.example.thecloudmanagement.model.KucunModel;
import com.example.thecloudmanagement.newlyadded.base.MyAdapter;
import com.example.thecloudmanagement.utils.CharToolsUtil;
import com.example.thecloudmanagement.utils.ImagUtils;

public class NewStockListAdapter extends MyAdapter<KucunModel.Rows> {

    /**
     * One instance serves all rows, and onBindView sets its placeholder before each load.
     */
    RequestOptions options = new RequestOptions();


    public NewStockListAdapter(@NonNull Context context) {
        super(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder();
    }


    final class ViewHolder extends MyAdapter.ViewHolder {


        @BindView(R.id.img_icon)
        ImageView img_icon;

        @BindView(R.id.img_right)
        ImageView img_right;

        @BindView(R.id.tv_name)
        TextView tv_name;

        @BindView(R.id.tv_xinghao)
        TextView tv_xinghao;

        @BindView(R.id.tv_guige)
        TextView tv_guige;

        @BindView(R.id.tv_money)
        TextView tv_money;

        @BindView(R.id.tv_count)
        TextView tv_count;


        ViewHolder() {
            super(R.layout.item_chanpinkucun_new);

        }


        @Override
        public void onBindView(int position) {
            options.placeholder(R.mipmap.img_cailiao_null);
            // The URL comes from ImagUtils.setProductImgUrl applied to product_image, and Glide
            // shows the placeholder drawable in img_icon while it loads.
            Glide.with(getContext()).load(ImagUtils.setProductImgUrl(getItem(position).getProduct_image())).apply(options).into(img_icon);
            tv_name.setText(getItem(position).getProduct_name());
            tv_xinghao.setText(getItem(position).getProduct_code());
            tv_guige.setText(getItem(position).getProduct_size());
            // The price is the DF-formatted type_sales after a ￥ sign. The count is wrapped as
            // 库存:(n), so a product_num of 12 shows 库存:(12).
            tv_money.setText("￥" + CharToolsUtil.DF(getItem(position).getType_sales()));
            tv_count.setText("库存:(" + getItem(position).getProduct_num() + ")");

            // The listener reads the item again at tap time, using the position captured when the
            // row was bound.
            itemView.setOnClickListener(view -> {
                Intent intent = new Intent();
                intent.setClass(getOuterAdapter().getContext(), KucunXQActivity.class);
                Bundle bd = new Bundle();
                bd.putString("id", getOuterAdapter().getItem(position).getId());
                bd.putString("product_id", getOuterAdapter().getItem(position).getProduct_id());
                intent.putExtras(bd);
                getOuterAdapter().getContext().startActivity(intent);
            });


        }

    }

    private NewStockListAdapter getOuterAdapter() {
        return NewStockListAdapter.this;
    }


}
