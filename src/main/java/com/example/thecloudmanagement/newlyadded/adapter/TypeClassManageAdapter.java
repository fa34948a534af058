/*
 * Lists SelectTypeModel.RowsBean entries as rows that show only each entry's series name, with the
 * item_type_class_manage layout for every row.
 */
package com.example.thecloudmanagement.newlyadded.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.example.thecloudmanagement.R;
import com.example.thecloudmanagement.model.SelectTypeModel;
import com.example.thecloudmanagement.newlyadded.base.MyAdapter;

public class TypeClassManageAdapter extends MyAdapter<SelectTypeModel.RowsBean> {

    public TypeClassManageAdapter(@NonNull Context context) {
        super(context);
    }

    @NonNull
    @SuppressLint("InflateParams")
    @Override
    public TypeClassManageAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // There is a single row type: the parent and the viewType are ignored, and every holder is
        // built the same way.
        return new TypeClassManageAdapter.ViewHolder();
    }

    final class ViewHolder extends MyAdapter.ViewHolder {
        @BindView(R.id.tv_name)
        TextView tv_name;

        ViewHolder() {
            super(R.layout.item_type_class_manage);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindView(int position) {
            // The text is replaced on each bind, so a recycled row never keeps the previous
            // entry's name; no click handling is attached here.
            tv_name.setText(getItem(position).getSeries_name());

        }
    }
}
