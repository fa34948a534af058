/*
 * Fills collection-detail rows from ShoukuanXQModel.RowsBean items: onCreateViewHolder makes a
 * ViewHolder tied to item_cashier_details_list, and onBindView reads getItem(position) to set the
 * head image, customer name, phone, source, address, date and amount.
 */
package com.example.thecloudmanagement.newlyadded.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.example.thecloudmanagement.R;
import com.example.thecloudmanagement.newlyadded.base.MyAdapter;
import com.example.thecloudmanagement.newlyadded.nmodel.ShoukuanXQModel;
import com.example.thecloudmanagement.utils.CharToolsUtil;
import com.example.thecloudmanagement.utils.GlideUtils;
import com.example.thecloudmanagement.utils.ImagUtils;

public class CashierDetailsListAdapter extends MyAdapter<ShoukuanXQModel.RowsBean> {

    public CashierDetailsListAdapter(@NonNull Context context) {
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
        @BindView(R.id.tv_phone)
        TextView tv_phone;
        @BindView(R.id.tv_address)
        TextView tv_address;
        @BindView(R.id.tv_gendan_name)
        TextView tv_gendan_name;
        @BindView(R.id.tv_type)
        TextView tv_type;
        @BindView(R.id.tv_date)
        TextView tv_date;
        @BindView(R.id.tv_dj)
        TextView tv_dj;

        ViewHolder() {
            // The holder passes only its layout id to MyAdapter.ViewHolder; the parent and
            // viewType given to onCreateViewHolder are not used.
            super(R.layout.item_cashier_details_list);
        }

        @Override
        public void onBindView(int position) {
            // The stored head image value goes through ImagUtils.setProductImgUrl before
            // GlideUtils loads it into img_icon.
            GlideUtils.loadImage(getContext(),ImagUtils.setProductImgUrl(getItem(position).getYwy_headimage()),img_icon);
            tv_name.setText(getItem(position).getArr_man());
            tv_phone.setText(getItem(position).getArr_tel());
            tv_type.setText(getItem(position).getOrder_src());
            tv_address.setText(getItem(position).getArr_address());
            // An empty address replaces the text just set with "暂无地址" (no address yet); a
            // non-empty one stays as set above.
            if(getItem(position).getArr_address().equals("")){
                tv_address.setText("暂无地址");
            }

            tv_date.setText(getItem(position).getCol_date());
            // The amount is formatted by CharToolsUtil.DF and prefixed with the "￥" sign, so the
            // row shows the sign followed by DF's output.
            tv_dj.setText("￥"+ CharToolsUtil.DF(getItem(position).getCol_amount()));

        }
    }
}
