/*
 * Shows StatistiModel.RowsBean items as rows on the item_statisti_ywy layout, with three text
 * fields filled by StatistiYwyAdapter$ViewHolder_ViewBinding. Unlike the other statistics
 * adapters, onBindView writes the ywy value, the rate and the counts to separate views.
 */
package com.example.thecloudmanagement.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.example.thecloudmanagement.R;
import com.example.thecloudmanagement.model.StatistiModel;
import com.example.thecloudmanagement.newlyadded.base.MyAdapter;

public class StatistiYwyAdapter extends MyAdapter<StatistiModel.RowsBean> {

    public StatistiYwyAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is ignored; one holder type serves all rows.
        return new ViewHolder();
    }

    final class ViewHolder extends MyAdapter.ViewHolder {

        @BindView(R.id.tv_ywy)
        TextView tv_ywy;
        @BindView(R.id.tv_cjl)
        TextView tv_cjl;
        @BindView(R.id.tv_mode)
        TextView tv_mode;


        ViewHolder() {
            super(R.layout.item_statisti_ywy);
        }

        @Override
        public void onBindView(int position) {
            tv_ywy.setText(getItem(position).getYwy());
            // The rate is appended unformatted, so sjl 40 shows as 40%.
            tv_cjl.setText(getItem(position).getSjl() + "%");
            // The rate is left out of this sentence because tv_cjl already shows it; wcl_sts 5 and
            // ycl_sts 2 give 意向客户5个，已成交2个.
            tv_mode.setText("意向客户" +  getItem(position).getWcl_sts() + "个，已成交" +  getItem(position).getYcl_sts() + "个");

        }
    }

}
