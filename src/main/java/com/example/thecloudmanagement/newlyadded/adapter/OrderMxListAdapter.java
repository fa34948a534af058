/*
 * Lists order material lines (CailiaoModle.Rows) using the item_order_mx_list layout. Each bind
 * writes a title, a formatted amount and a quantity line from the item at that position. The
 * update and delete buttons are bound as fields, but this code sets no listeners on them.
 */
package com.example.thecloudmanagement.newlyadded.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.example.thecloudmanagement.R;
import com.example.thecloudmanagement.model.CailiaoModle;
import com.example.thecloudmanagement.newlyadded.base.MyAdapter;
import com.example.thecloudmanagement.utils.CharToolsUtil;

public class OrderMxListAdapter extends MyAdapter<CailiaoModle.Rows> {

    public OrderMxListAdapter(@NonNull Context context) {
        super(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    final class ViewHolder extends com.example.thecloudmanagement.newlyadded.base.MyAdapter.ViewHolder {

        @BindView(R.id.tv_name_type)
        TextView tv_name_type;
        @BindView(R.id.tv_money)
        TextView tv_money;
        @BindView(R.id.tv_count)
        TextView tv_count;
        @BindView(R.id.btn_update)
        Button btn_update;
        @BindView(R.id.btn_delete)
        Button btn_delete;


        ViewHolder() {
            super(R.layout.item_order_mx_list);
        }

        @Override
        public void onBindView(int position) {
            // The title is code and name joined by a slash. When the code is empty it is
            // overwritten with the name alone, so no leading slash shows. A null code throws at
            // the equals check.
            tv_name_type.setText(getItem(position).getProduct_code()+"/"+getItem(position).getProduct_name());
            if (getItem(position).getProduct_code().equals(""))
                tv_name_type.setText(getItem(position).getProduct_name());

            tv_money.setText("￥"+CharToolsUtil.DF(getItem(position).getProduct_amount()));

            // The quantity line is the number, then "X ", then the DF-formatted sales value. For
            // example, a number of 3 gives "3X " followed by that value.
            tv_count.setText(getItem(position).getProduct_num()+ "X " +CharToolsUtil.DF(getItem(position).getType_sales()));
        }

    }

}
