/*
 * Shows StatistiModel.RowsBean items as rows on the item_statisti_xiaoqu layout. Its holder's
 * fields are filled by StatistiXiaoquAdapter$ViewHolder_ViewBinding, and onBindView writes the
 * item's arr_address and a sentence with its customer count, deal count and rate.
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

public class StatistiXiaoquAdapter extends MyAdapter<StatistiModel.RowsBean> {

    public StatistiXiaoquAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every position gets the same holder, whatever viewType is.
        return new ViewHolder();
    }

    final class ViewHolder extends MyAdapter.ViewHolder {

        @BindView(R.id.tv_address)
        TextView tv_address;
        @BindView(R.id.tv_mode)
        TextView tv_mode;


        ViewHolder() {
            super(R.layout.item_statisti_xiaoqu);
        }

        @Override
        public void onBindView(int position) {
            tv_address.setText(getItem(position).getArr_address());
            // wcl_sts 8, ycl_sts 4 and sjl 50 produce 意向客户8个，已成交4个，成交率50%; a null value shows up
            // as the text null.
            tv_mode.setText("意向客户" +  getItem(position).getWcl_sts() + "个，已成交" +  getItem(position).getYcl_sts() + "个，成交率" + getItem(position).getSjl() + "%");

        }
    }

}
