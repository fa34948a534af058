/*
 * Shows StaffRecordModel.RowsBean items in item_staff_analysis_list rows. onBindView writes yhxm
 * with "-回款" appended into tv_name and passes jrhke through CharToolsUtil.DF into tv_amount. It
 * then builds one line for tv_model from xzkhs, cjkhs, qdhte and jdkhs.
 */
package com.example.thecloudmanagement.newlyadded.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.example.thecloudmanagement.R;
import com.example.thecloudmanagement.newlyadded.base.MyAdapter;
import com.example.thecloudmanagement.newlyadded.nmodel.StaffRecordModel;
import com.example.thecloudmanagement.utils.CharToolsUtil;

public class StaffAnalysisListAdapter extends MyAdapter<StaffRecordModel.RowsBean> {

    public StaffAnalysisListAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder();
    }


    final class ViewHolder extends MyAdapter.ViewHolder {

        @BindView(R.id.tv_model)
        TextView tv_model;

        @BindView(R.id.tv_name)
        TextView tv_name;

        @BindView(R.id.tv_amount)
        TextView tv_amount;


        ViewHolder() {
            super(R.layout.item_staff_analysis_list);
        }

        @Override
        public void onBindView(int position) {

            tv_name.setText(getItem(position).getYhxm()+"-回款");
            tv_amount.setText(CharToolsUtil.DF(getItem(position).getJrhke()));

            // Counts are joined in as they are, while qdhte goes through CharToolsUtil.DF. With
            // xzkhs 5, cjkhs 2 and jdkhs 3, the text starts "新增客户5个，成交2个,成交额" and ends ",邀约进店3个".
            tv_model.setText("新增客户"+getItem(position).getXzkhs()+"个，成交"+getItem(position).getCjkhs()+"个,成交额"+ CharToolsUtil.DF(getItem(position).getQdhte())+",邀约进店"+getItem(position).getJdkhs()+"个");

        }
    }
}
