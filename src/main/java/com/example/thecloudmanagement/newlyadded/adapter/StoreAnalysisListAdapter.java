/*
 * Shows StoreExpendModel.RowsBean expense items in item_store_analysis_list rows. Each row shows
 * fee_type, fee_amount formatted by the adapter's DecimalFormat, and the item count from
 * totol_num.
 */
package com.example.thecloudmanagement.newlyadded.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.example.thecloudmanagement.R;
import com.example.thecloudmanagement.model.StoreExpendModel;
import com.example.thecloudmanagement.newlyadded.base.MyAdapter;

import java.text.DecimalFormat;

public class StoreAnalysisListAdapter extends MyAdapter<StoreExpendModel.RowsBean> {
    /**
     * "#0.00" always keeps at least one integer digit and exactly two decimals, with no grouping
     * separators. 1234.5 becomes "1234.50" and 0.456 becomes "0.46". All holders of this adapter
     * share this one instance.
     */
    DecimalFormat df = new DecimalFormat("#0.00");
    public StoreAnalysisListAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder();
    }


    final class ViewHolder extends MyAdapter.ViewHolder {

        @BindView(R.id.tv_type)
        TextView tv_type;

        @BindView(R.id.tv_money)
        TextView tv_money;

        @BindView(R.id.tv_count)
        TextView tv_count;


        ViewHolder() {
            super(R.layout.item_store_analysis_list);
        }

        @Override
        public void onBindView(int position) {
            tv_type.setText(getItem(position).getFee_type());

            tv_money.setText(df.format(getItem(position).getFee_amount()));
            // totol_num is wrapped as "支出" + count + "笔", so 3 shows "支出3笔".
            tv_count.setText("支出"+getItem(position).getTotol_num()+"笔");
        }
    }
}
