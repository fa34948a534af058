/*
 * Lists customer sources as rows, each with a colour swatch, a name, a deal count and that count's
 * share of a total. Tapping a row opens a list for that source. The total and the two date strings
 * come in through the four-argument constructor and are shared by every row. The holder reads each
 * row's data through the base adapter's getItem, and the click handler forwards the row's name and
 * count along with the shared dates.
 */
package com.example.thecloudmanagement.newlyadded.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.example.thecloudmanagement.R;
import com.example.thecloudmanagement.newlyadded.activity.CustomerTypeListActivity;
import com.example.thecloudmanagement.newlyadded.base.MyAdapter;
import com.example.thecloudmanagement.newlyadded.nmodel.CustomerChartModel;

import java.text.DecimalFormat;

public class CustomerSourceAdapter extends MyAdapter<CustomerChartModel.RowsBean> {

    /**
     * Denominator for every row's percentage. With the one-argument constructor it stays 0, and
     * float division by 0 then yields Infinity or NaN rather than throwing.
     */
    int  allnum =0 ;
    /**
     * date and datetxt are not shown; they are only copied into the extras of the tapped row's
     * intent.
     */
    String date = "" ;
    String  datetxt = "" ;
    public CustomerSourceAdapter(Context context) {
        super(context);
    }
    public CustomerSourceAdapter(Context context,int num,String date,String datetxt) {
        super(context);
        this.allnum = num  ;
        this.date = date ;
        this.datetxt = datetxt ;
    }
    @NonNull
    @Override
    public CustomerSourceAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CustomerSourceAdapter.ViewHolder();
    }

    final class ViewHolder extends MyAdapter.ViewHolder {

        @BindView(R.id.img_color)
        ImageView img_color;
        @BindView(R.id.tv_label)
        TextView tv_label;
        @BindView(R.id.tv_number)
        TextView tv_number;
        @BindView(R.id.tv_percentage)
        TextView tv_percentage;
        ViewHolder() {
            super(R.layout.item_customer_source);
        }
        @Override
        @SuppressLint("SetTextI18n")
        public void onBindView(int position) {
            tv_label.setText(getItem(position).getSrc_name());
            tv_number.setText(getItem(position).getCjbs()+"个");
            // Color.parseColor accepts forms such as #RRGGBB or #AARRGGBB and throws
            // IllegalArgumentException on anything else.
            img_color.setBackgroundColor(Color.parseColor(getItem(position).getSrc_color()));
            // The cast happens before the division, so the fraction survives: 3 deals out of 12
            // gives 0.25, not integer 0.
            float  feng  = (float) getItem(position).getCjbs() / allnum ;
            DecimalFormat decimalFormat=new DecimalFormat("0.00%");//格式化小数，不足的补0
            // The percent pattern multiplies by 100 and keeps two decimals, so 0.25 shows as
            // 25.00%.
            tv_percentage.setText(decimalFormat.format(feng));

            // A new listener replaces the old one on every bind and captures the position bound
            // this time, so a recycled row opens the item it currently shows.
            itemView.setOnClickListener(v -> {

                Intent intent = new Intent();
                intent.setClass(getContext(), CustomerTypeListActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("title", getItem(position).getSrc_name());
                bundle.putString("date", date);
                bundle.putString("datetxt", datetxt);
                // The count travels as a string, so 7 becomes "7".
                bundle.putString("count", getItem(position).getCjbs() +"");
                intent.putExtras(bundle);
                getContext().startActivity(intent);
            });
        }

    }
}
