/*
 * Shows HuikuanPhModel.RowsBean entries as a ranking, one item_huikuan_ph row each, with a rank,
 * the col_man name and a formatted amount. The rank is taken from the list position, so the data
 * must already be in ranking order.
 */
package com.example.thecloudmanagement.newlyadded.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.example.thecloudmanagement.R;
import com.example.thecloudmanagement.model.HuikuanPhModel;
import com.example.thecloudmanagement.newlyadded.base.MyAdapter;
import com.example.thecloudmanagement.utils.CharToolsUtil;

public class HuikuanPmAdapter extends MyAdapter<HuikuanPhModel.RowsBean> {
    public HuikuanPmAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public HuikuanPmAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    final class ViewHolder extends MyAdapter.ViewHolder {

        @BindView(R.id.img_icon)
        ImageView img_icon;
        @BindView(R.id.tv_pm)
        TextView tv_pm;
        @BindView(R.id.tv_amount)
        TextView tv_amount;
        @BindView(R.id.tv_ywy)
        TextView tv_ywy;

        ViewHolder() {
            super(R.layout.item_huikuan_ph);
        }

        @Override
        public void onBindView(int position) {
            // Rank is position plus one. Java evaluates int + int + "" from the left and adds the
            // numbers first, so position 3 shows "4", not "31".
            tv_pm.setText(position+1+"");
            tv_ywy.setText("业务员:"+getItem(position).getCol_man());
            // The amount is formatted by CharToolsUtil.DF before the prefix is added.
            tv_amount.setText("¥:"+ CharToolsUtil.DF(getItem(position).getCol_amount()));
            // Positions 0, 1 and 2 get icon_jinpai, icon_yinpai and icon_tongpai and hide the
            // number. From position 3 on, the icon is hidden and the number shown. Both
            // visibilities are set in each branch because holders are recycled between top and
            // lower rows.
            if (position == 0) img_icon.setImageResource(R.mipmap.icon_jinpai);
            if (position == 1) img_icon.setImageResource(R.mipmap.icon_yinpai);
            if (position == 2) img_icon.setImageResource(R.mipmap.icon_tongpai);
            if (position <= 2) {
                img_icon.setVisibility(View.VISIBLE);
                tv_pm.setVisibility(View.GONE);
            } else {
                img_icon.setVisibility(View.GONE);
                tv_pm.setVisibility(View.VISIBLE);
            }
        }
    }
}
