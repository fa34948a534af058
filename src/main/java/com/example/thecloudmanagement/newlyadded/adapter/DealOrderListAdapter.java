/*
 * Shows one row per day of deal orders, with the date, the order count and a line giving the total
 * and the collected amounts. Tapping a day that has orders opens that day's order details. The
 * holder reads each row from the base adapter by position, and the first two rows get fixed labels
 * in place of their date. A count of "0" switches the row to a no-orders message, hides the arrow
 * and makes the tap do nothing.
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
import com.example.thecloudmanagement.newlyadded.activity.DealOrderDetailsActivity;
import com.example.thecloudmanagement.newlyadded.base.MyAdapter;
import com.example.thecloudmanagement.newlyadded.nmodel.CJorderlistModel;
import com.example.thecloudmanagement.utils.CharToolsUtil;

public class DealOrderListAdapter extends MyAdapter<CJorderlistModel.RowsBean> {


    public DealOrderListAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public DealOrderListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DealOrderListAdapter.ViewHolder();
    }


    final class ViewHolder extends MyAdapter.ViewHolder {


        @BindView(R.id.img_right)
        ImageView img_right;
        @BindView(R.id.tv_date)
        TextView tv_date;
        @BindView(R.id.tv_count)
        TextView tv_count;
        @BindView(R.id.tv_type)
        TextView tv_type;

        ViewHolder() {
            super(R.layout.item_deal_order_list);
        }

        @Override
        public void onBindView(int position) {

            // Every row past the second keeps this raw date. Rows 0 and 1 overwrite it just below
            // with the fixed labels for today and yesterday.
            tv_date.setText(getItem(position).getOrder_date());
            tv_count.setText(getItem(position).getTotol_num());


            if(position==0){
                tv_date.setText("今天");
            }
            if(position==1){
                tv_date.setText("昨天");
            }

            // Only the exact string "0" counts as empty. Any other value, such as "00" or "",
            // takes the amounts branch.
            if(getItem(position).getTotol_num().equals("0")){
                img_right.setVisibility(View.GONE);
                tv_type.setText("当日暂无成交订单");
            }else {
                // Set back to visible because a recycled holder may have hidden the arrow for a
                // zero-order day.
                img_right.setVisibility(View.VISIBLE);

                tv_type.setText("共¥" + CharToolsUtil.DF(getItem(position).getTotol_amount())+"，已回款¥"+CharToolsUtil.DF(getItem(position).getCol_amount()));
            }


            itemView.setOnClickListener(v -> {

                // The count is checked again at tap time, so a zero-order row does nothing. The
                // extras carry the real date, not the today or yesterday label shown on screen.
                if(!getItem(position).getTotol_num().equals("0")){
                    Intent intent = new Intent();
                    intent.setClass(getContext(), DealOrderDetailsActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("date", getItem(position).getOrder_date());
                    bundle.putString("order_count", getItem(position).getTotol_num());
                    // type repeats the summary text built for tv_type, so the detail screen can
                    // show the same line.
                    bundle.putString("type", "共¥" + CharToolsUtil.DF(getItem(position).getTotol_amount())+"，已回款¥"+CharToolsUtil.DF(getItem(position).getCol_amount()));
                    intent.putExtras(bundle);
                    getContext().startActivity(intent);
                }

            });

        }
    }
}
