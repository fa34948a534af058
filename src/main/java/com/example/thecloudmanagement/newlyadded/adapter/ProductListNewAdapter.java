/*
 * Lists KucunModel.Rows items in item_product_list_new rows. Each bind loads the product image
 * with Glide, using one shared options object, and fills the name, model code, size and a
 * formatted price.
 */
package com.example.thecloudmanagement.newlyadded.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.thecloudmanagement.R;
import com.example.thecloudmanagement.model.KucunModel;
import com.example.thecloudmanagement.newlyadded.base.MyAdapter;
import com.example.thecloudmanagement.utils.CharToolsUtil;

public class ProductListNewAdapter extends MyAdapter<KucunModel.Rows> {

    /**
     * Built once in the constructor and applied to every row, so each image request uses
     * img_cailiao_null as its placeholder.
     */
    RequestOptions options;

    public ProductListNewAdapter(@NonNull Context context) {
        super(context);
        options = new RequestOptions();
        options.placeholder(R.mipmap.img_cailiao_null);
    }

    @NonNull
    @Override
    public ProductListNewAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ProductListNewAdapter.ViewHolder();
    }

    final class ViewHolder extends MyAdapter.ViewHolder {
        @BindView(R.id.img_icon)
        ImageView img_icon;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_xinghao)
        TextView tv_xinghao;
        @BindView(R.id.tv_guige)
        TextView tv_guige;
        @BindView(R.id.tv_money)
        TextView tv_money;

            ViewHolder() {
                super(R.layout.item_product_list_new);
            }

            @Override
            public void onBindView(int position) {
                // Glide.with(getContext()) ties the request to that context's lifecycle.
                // into(img_icon) replaces any earlier request on the same view, so a recycled row
                // does not keep loading the previous item's image.
                Glide.with(getContext()).load(getItem(position).getProduct_image()).apply(options).into(img_icon);

                tv_name.setText(getItem(position).getProduct_name());
                // The model and size lines carry the fixed prefixes 型号: (model) and 规格: (spec)
                // before the item's values.
                tv_xinghao.setText("型号:"+getItem(position).getProduct_code());
                tv_guige.setText("规格:"+getItem(position).getProduct_size());
                // The price is CharToolsUtil.DF applied to getType_sales, with a ￥ sign in front.
                tv_money.setText("￥" + CharToolsUtil.DF(getItem(position).getType_sales()));
            }



    }
}
