/*
 * Renders KucunModel.Rows through four bound views per row. onCreateViewHolder makes a holder with
 * the item_two_kucunlist layout id. onBindView loads the product picture with Glide through the
 * adapter-wide RequestOptions, then writes the text fields from the item at the given position and
 * installs the row's click listener. getOuterAdapter lets that listener reach the adapter's items
 * and context.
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

/**
 * Compact stock list with name, code and size on one line, plus price and count. Tapping a row
 * opens KucunXQActivity with the row id and product_id.
 */
public class NewStockList_TwoAdapter extends MyAdapter<KucunModel.Rows> {

    /**
     * Shared by every holder, and its placeholder is set again on each bind before the load is
     * applied.
     */
    RequestOptions options = new RequestOptions();


    public NewStockList_TwoAdapter(@NonNull Context context) {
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

        @BindView(R.id.tv_name)
        TextView tv_name;

        @BindView(R.id.tv_count)
        TextView tv_count;

        @BindView(R.id.tv_money)
        TextView tv_money;


        ViewHolder() {
            super(R.layout.item_two_kucunlist);

        }


        @Override
        public void onBindView(int position) {
            options.placeholder(R.mipmap.img_cailiao_null);
            Glide.with(getContext()).load(ImagUtils.setProductImgUrl(getItem(position).getProduct_image())).apply(options).into(img_icon);
            // Name, code and size are joined with single spaces, so A, B1 and 10x20 give "A B1
            // 10x20", and a null part appears as the text null.
            tv_name.setText(getItem(position).getProduct_name()+" "+getItem(position).getProduct_code()+" "+getItem(position).getProduct_size());
            tv_money.setText("￥" + CharToolsUtil.DF(getItem(position).getType_sales()));
            // product_num is shown as is, with no label around it.
            tv_count.setText(getItem(position).getProduct_num());

            // The intent carries id and product_id, read at tap time from the item at the position
            // captured during bind.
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

    private NewStockList_TwoAdapter getOuterAdapter() {
        return NewStockList_TwoAdapter.this;
    }


}
