/*
 * Shows order fee rows (SpendModel.RowsBean) with the item_order_spend layout, writing each fee's
 * name and amount on bind. The delete button is bound from the layout, but this code attaches no
 * behavior to it.
 */
package com.example.thecloudmanagement.newlyadded.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.example.thecloudmanagement.R;
import com.example.thecloudmanagement.newlyadded.base.MyAdapter;
import com.example.thecloudmanagement.newlyadded.nmodel.SpendModel;
import com.example.thecloudmanagement.utils.CharToolsUtil;

public class OrderSpendAdapter extends MyAdapter<SpendModel.RowsBean> {

    public OrderSpendAdapter(@NonNull Context context) {
        super(context);
    }

    @NonNull
    @Override
    public OrderSpendAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    final class ViewHolder extends com.example.thecloudmanagement.newlyadded.base.MyAdapter.ViewHolder {

        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_money)
        TextView tv_money;
        @BindView(R.id.btn_delete)
        Button btn_delete;


        ViewHolder() {
            super(R.layout.item_order_spend);
        }

        @Override
        public void onBindView(int position) {
            tv_name.setText(getItem(position).getFee_name());

            // The amount is DF-formatted and always prefixed with "+", whatever the sign of the
            // value passed in.
            tv_money.setText("+"+CharToolsUtil.DF(getItem(position).getFee_amount()));
        }

    }

}
