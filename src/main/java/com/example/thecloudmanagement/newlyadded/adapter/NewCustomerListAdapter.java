/*
 * Lists per-day new-customer summaries from NewCustomerListModel.RowsBean, one row per day. Each
 * bind writes the date and total count, swaps in fixed labels for the first two rows, and builds a
 * summary from the processed, order_amount and unsettled values. Rows whose total is not "0" open
 * NewCustomerDetailsActivity with the date, a short summary and the count in a Bundle, and the
 * click handler reaches the adapter through getOuterAdapter.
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
import com.example.thecloudmanagement.newlyadded.activity.NewCustomerDetailsActivity;
import com.example.thecloudmanagement.newlyadded.base.MyAdapter;
import com.example.thecloudmanagement.newlyadded.nmodel.NewCustomerListModel;
import com.example.thecloudmanagement.utils.CharToolsUtil;

public class NewCustomerListAdapter extends MyAdapter<NewCustomerListModel.RowsBean> {

    public NewCustomerListAdapter(@NonNull Context context) {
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

        @BindView(R.id.tv_all_count)
        TextView tv_all_count;

        @BindView(R.id.tv_type)
        TextView tv_type;

        ViewHolder() {
            super(R.layout.item_newcustomer_list);
        }


        @Override
        public void onBindView(int position) {
            tv_date.setText(getItem(position).getOrder_date());
            tv_all_count.setText(getItem(position).getTotol_num());

            // These checks run after the date is set, so rows 0 and 1 show fixed labels instead of
            // their order_date, while every other row keeps its date.
            if (position == 0) {
                tv_date.setText("今天");
            }
            if (position == 1) {
                tv_date.setText("昨天");
            }

            // Only the exact string "0" counts as an empty day. Both branches set visibility, so a
            // holder bound again for another day gets the right state. Example: processed 3 and
            // unsettled 2 give 已成交3个,共￥, then the DF-formatted amount, then ,未成交2个.
            if (getItem(position).getTotol_num().equals("0")) {
                img_right.setVisibility(View.GONE);
                tv_type.setText("当日暂无新增客户");
            } else {
                img_right.setVisibility(View.VISIBLE);
                tv_type.setText("已成交" + getItem(position).getProcessed() + "个,共￥" + CharToolsUtil.DF(getItem(position).getOrder_amount()) + ",未成交" + getItem(position).getUnsettled() + "个");
            }

            // Days without new customers are not clickable
            itemView.setOnClickListener(view -> {
                if (!getOuterAdapter().getItem(position).getTotol_num().equals("0")) {
                    Intent intent = new Intent();
                    intent.setClass(getOuterAdapter().getContext(), NewCustomerDetailsActivity.class);
                    Bundle bd = new Bundle();
                    bd.putString("date", getOuterAdapter().getItem(position).getOrder_date());
                    // The type extra keeps only the processed count and the amount, without the
                    // unsettled part shown in the row.
                    bd.putString("type", "成交" + getOuterAdapter().getItem(position).getProcessed() + "个,共￥" + CharToolsUtil.DF(getOuterAdapter().getItem(position).getOrder_amount()));
                    bd.putString("num", getOuterAdapter().getItem(position).getTotol_num());
                    intent.putExtras(bd);
                    getOuterAdapter().getContext().startActivity(intent);
                }
            });

        }

    }

    /**
     * Gives the inner holder's click listener the enclosing adapter for getItem and getContext.
     */
    private NewCustomerListAdapter getOuterAdapter() {
        return NewCustomerListAdapter.this;
    }


}
