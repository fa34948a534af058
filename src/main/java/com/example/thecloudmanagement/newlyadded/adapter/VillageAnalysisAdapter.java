/*
 * Lists XiaoquListModel.RowsBean entries, one row per address, each with a total count and a
 * summary of processed orders and amounts. onBindView fills three TextViews from
 * getItem(position). It also installs a tap handler that opens VillageDetailsActivity and passes
 * that row's address, count and amount summary in the intent's extras.
 */
package com.example.thecloudmanagement.newlyadded.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.example.thecloudmanagement.R;
import com.example.thecloudmanagement.newlyadded.activity.VillageDetailsActivity;
import com.example.thecloudmanagement.newlyadded.base.MyAdapter;
import com.example.thecloudmanagement.newlyadded.nmodel.XiaoquListModel;
import com.example.thecloudmanagement.utils.CharToolsUtil;

/**
 * 小区成交详情Adapter
 */
public class VillageAnalysisAdapter extends MyAdapter<XiaoquListModel.RowsBean> {

    public VillageAnalysisAdapter(@NonNull Context context) {
        super(context);
    }

    @NonNull
    @SuppressLint("InflateParams")
    @Override
    public VillageAnalysisAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new VillageAnalysisAdapter.ViewHolder();
    }

    final class ViewHolder extends MyAdapter.ViewHolder {
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_count)
        TextView tv_count;
        @BindView(R.id.tv_model)
        TextView tv_model;

        ViewHolder() {
            super(R.layout.item_village_analysis);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindView(int position) {
                tv_name.setText(getItem(position).getArr_address());
                tv_count.setText(getItem(position).getTotol_num());
                // The summary joins the processed count with both amounts. Each amount is passed
                // through Float.valueOf and then formatted by CharToolsUtil.DF2, and each is
                // prefixed with ¥. Because this runs on every bind, a value that Float.valueOf
                // cannot convert fails while the row is shown.
                tv_model.setText("成交"+getItem(position).getProcessed()+"单，合计¥"+CharToolsUtil.DF2(Float.valueOf(getItem(position).getCol_amount()))+"，平均客单价¥"+CharToolsUtil.DF2(Float.valueOf(getItem(position).getPj_amount())));
                itemView.setOnClickListener(v -> {
                    Intent intent=new Intent();
                    intent.setClass(getContext(), VillageDetailsActivity.class);
                    Bundle bundle=new Bundle();
                    // The extras use the keys xiaoqu, count and txt, so renaming a key here needs
                    // the same change wherever these extras are read. txt repeats the amount part
                    // of the row summary and leaves out the processed count.
                    bundle.putString("xiaoqu",getItem(position).getArr_address());
                    bundle.putString("count",getItem(position).getTotol_num());
                    bundle.putString("txt","合计¥"+CharToolsUtil.DF2(getItem(position).getCol_amount())+"，平均客单价¥"+CharToolsUtil.DF2(getItem(position).getPj_amount()));
                    intent.putExtras(bundle);
                    getContext().startActivity(intent);
                });
            }
    }
}
