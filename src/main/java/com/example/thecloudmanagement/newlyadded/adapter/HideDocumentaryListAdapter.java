/*
 * Lists GendanModel.Rows follow-up records in the item_hide_documentary_list layout, each row
 * showing the track man, the date and the content. It serves as the nested list inside each
 * GonghaichiAdapter card, which creates a new instance for every response.
 */
package com.example.thecloudmanagement.newlyadded.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.example.thecloudmanagement.R;
import com.example.thecloudmanagement.model.GendanModel;
import com.example.thecloudmanagement.newlyadded.base.MyAdapter;

public class HideDocumentaryListAdapter extends MyAdapter<GendanModel.Rows> {
    public HideDocumentaryListAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public HideDocumentaryListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new HideDocumentaryListAdapter.ViewHolder();
    }

    final class ViewHolder extends MyAdapter.ViewHolder {

        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_date)
        TextView tv_date;
        @BindView(R.id.tv_model)
        TextView tv_model;

        ViewHolder() {
            super(R.layout.item_hide_documentary_list);
        }

        @Override
        public void onBindView(int position) {
            // Only three fields of a record are shown. position indexes the rows that
            // GonghaichiAdapter passes to setData.
            tv_name.setText(getItem(position).getTrack_man());
            tv_date.setText(getItem(position).getTrack_date1());
            tv_model.setText(getItem(position).getTrack_content());
        }
    }
}
