/*
 * Shows a list of StoreExpendXQModel rows, one item_analysis_list layout per row, with the fee
 * type, date and amount of each entry. Rows come from MyAdapter's data and are read per position
 * through getItem.
 */
package com.example.thecloudmanagement.newlyadded.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.example.thecloudmanagement.R;
import com.example.thecloudmanagement.model.StoreExpendXQModel;
import com.example.thecloudmanagement.newlyadded.base.MyAdapter;

public class AnalysisiListAdapter extends MyAdapter<StoreExpendXQModel.RowsBean> {


    public AnalysisiListAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is ignored: every row uses the same holder and layout.
        return new ViewHolder();
    }

    final class ViewHolder extends MyAdapter.ViewHolder {
        @BindView(R.id.tv_type)
        TextView tv_type;

        @BindView(R.id.tv_date)
        TextView tv_date;

        @BindView(R.id.tv_money)
        TextView tv_money;

        public ViewHolder() {
            super(R.layout.item_analysis_list);
        }

        @Override
        public void onBindView(int position) {
            tv_type.setText(getItem(position).getFee_type());
            tv_date.setText(getItem(position).getFee_date());

            // A minus sign is prefixed to the raw value, so an amount of 120.5 is shown as
            // "-120.5".
            tv_money.setText("-" + getItem(position).getFee_amount());
        }
    }
}
