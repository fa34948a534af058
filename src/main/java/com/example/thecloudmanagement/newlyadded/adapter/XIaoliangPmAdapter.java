/*
 * Shows XiaoliangModel.RowsBean products as a ranked list built from the item_xiaoliang_ph layout,
 * one row per product with its rank, code, name and amount. The rank shown comes only from the
 * adapter position, so the order of the items is what decides each product's rank. onBindView
 * writes the texts first, then chooses between the icon and the rank number by position.
 */
package com.example.thecloudmanagement.newlyadded.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.example.thecloudmanagement.R;
import com.example.thecloudmanagement.model.XiaoliangModel;
import com.example.thecloudmanagement.newlyadded.base.MyAdapter;
import com.example.thecloudmanagement.utils.CharToolsUtil;

public class XIaoliangPmAdapter extends MyAdapter<XiaoliangModel.RowsBean> {

    public XIaoliangPmAdapter(@NonNull Context context) {
        super(context);
    }

    @NonNull
    @SuppressLint("InflateParams")
    @Override
    public XIaoliangPmAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new XIaoliangPmAdapter.ViewHolder();
    }

    final class ViewHolder extends MyAdapter.ViewHolder {
        @BindView(R.id.img_icon)
        ImageView img_icon;
        @BindView(R.id.tv_pm)
        TextView tv_pm;
        @BindView(R.id.tv_amount)
        TextView tv_amount;
        @BindView(R.id.tv_type)
        TextView tv_type;
        @BindView(R.id.tv_name)
        TextView tv_name;

        ViewHolder() {
            super(R.layout.item_xiaoliang_ph);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindView(int position) {
            // Ranks start at 1: position 0 shows 1 and position 9 shows 10.
            tv_pm.setText((position+1)+"");
            tv_type.setText("型号:" + getItem(position).getProduct_code());
            tv_name.setText("名称:" + getItem(position).getProduct_name());
            tv_amount.setText("¥:" + CharToolsUtil.DF(getItem(position).getProduct_amount()));

            // The top three ranks show a medal icon instead of the number
            if (position == 0) {
                img_icon.setImageResource(R.mipmap.icon_jinpai);
            }

            if (position == 1) {
                img_icon.setImageResource(R.mipmap.icon_yinpai);
            }

            if (position == 2) {
                img_icon.setImageResource(R.mipmap.icon_tongpai);
            }

            // Both branches set both views because holders are reused. A row that showed an icon
            // at position 1 and is rebound at position 5 has to hide the icon and show 6. For
            // positions above 2, the old icon image stays set, but the view is GONE.
            if (position <=2) {
                img_icon.setVisibility(View.VISIBLE);
                tv_pm.setVisibility(View.GONE);
            } else {
                img_icon.setVisibility(View.GONE);
                tv_pm.setVisibility(View.VISIBLE);
            }

        }
    }
}
