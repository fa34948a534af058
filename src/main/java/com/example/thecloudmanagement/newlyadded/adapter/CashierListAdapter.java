/*
 * Shows one row per day of collections from ShoukuanListModel.RowsBean, with its date, total
 * amount and number of collections. The count string drives three outputs together: the type text,
 * the arrow and whether a tap opens CashierDetailsActivity. A tap on a row with a count passes
 * that day's date, formatted total and count to the activity in a Bundle.
 */
package com.example.thecloudmanagement.newlyadded.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.example.thecloudmanagement.R;
import com.example.thecloudmanagement.newlyadded.activity.CashierDetailsActivity;
import com.example.thecloudmanagement.newlyadded.base.MyAdapter;
import com.example.thecloudmanagement.newlyadded.nmodel.ShoukuanListModel;
import com.example.thecloudmanagement.utils.CharToolsUtil;

public class CashierListAdapter extends MyAdapter<ShoukuanListModel.RowsBean> {

    public CashierListAdapter(@NonNull Context context) {
        super(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    final class ViewHolder extends MyAdapter.ViewHolder {
        @BindView(R.id.img_right)
        ImageView img_right;
        @BindView(R.id.tv_date)
        TextView tv_date;
        @BindView(R.id.tv_money)
        TextView tv_money;
        @BindView(R.id.tv_type)
        TextView tv_type;

        ViewHolder() {
            super(R.layout.item_cashier_list);
        }

        @Override
        public void onBindView(final int position) {
            tv_date.setText(getItem(position).getCol_date());
            // The first two positions are labelled "今天" (today) and "昨天" (yesterday) by position
            // alone, whatever col_date holds; later rows show col_date.
            if (position == 0) {
                tv_date.setText("今天");
            }
            if (position == 1) {
                tv_date.setText("昨天");
            }
            tv_money.setText(CharToolsUtil.DF(getItem(position).getTotol_amount()));
            // A count of "3" shows "收款3笔" (3 collections); the check below replaces that with
            // "当日无交易" (no transactions that day) for "0" or an empty count.
            tv_type.setText("收款" + getItem(position).getTotol_num() + "笔");
            if (getItem(position).getTotol_num().equals("0") || getItem(position).getTotol_num().equals("")) {
                tv_type.setText("当日无交易");
            }
            // A count of "0" or an empty count hides the arrow and leaves the row without a
            // details screen.
            if (getItem(position).getTotol_num().equals("0") || getItem(position).getTotol_num().equals("")) {
                img_right.setVisibility(View.GONE);
            } else {
                img_right.setVisibility(View.VISIBLE);
            }
            // The listener is set again on every bind, so a recycled row's tap uses the position
            // of its current item.
            itemView.setOnClickListener(view -> {
                // This uses the same test as the arrow, so a row without the arrow does
                // nothing on tap.
                if (!getItem(position).getTotol_num().equals("0") && !getItem(position).getTotol_num().equals("")) {
                    Intent intent = new Intent();
                    intent.setClass(getContext(), CashierDetailsActivity.class);
                    Bundle bundle = new Bundle();
                    // The extras use the keys "date", "amount" and "num"; amount is the
                    // DF-formatted string, not the raw total.
                    bundle.putString("date", getItem(position).getCol_date());
                    bundle.putString("amount", CharToolsUtil.DF(getItem(position).getTotol_amount()));
                    bundle.putString("num", getItem(position).getTotol_num());
                    intent.putExtras(bundle);
                    getContext().startActivity(intent);
                }
            });
        }
    }
}
