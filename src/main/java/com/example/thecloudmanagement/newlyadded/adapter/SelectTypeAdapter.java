/*
 * Single-choice list of SelectTypeModel.RowsBean series names. selPosition marks one row, and
 * setItemSel moves the mark and redraws every row. onBindView paints the marked row with
 * txt_green00 text on white and all others with txt_black text on app_bg.
 */
package com.example.thecloudmanagement.newlyadded.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.example.thecloudmanagement.R;
import com.example.thecloudmanagement.model.SelectTypeModel;
import com.example.thecloudmanagement.newlyadded.base.MyAdapter;

public class SelectTypeAdapter extends MyAdapter<SelectTypeModel.RowsBean> {

    /**
     * Starts at 0, so the first row is marked before any call to setItemSel. A value outside the
     * list's range matches no position, so no row is highlighted.
     */
    int selPosition = 0;

    public SelectTypeAdapter(@NonNull Context context) {
        super(context);
    }

    @NonNull
    @Override
    public SelectTypeAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SelectTypeAdapter.ViewHolder();
    }

    public void setItemSel(int i ){
        selPosition=i;
        // notifyDataSetChanged rebinds every row, so the old row loses its highlight in the same
        // pass in which the new one gains it.
        notifyDataSetChanged();
    }

    /**
     * Returns the index last set, not the item at that index.
     */
    public int getPayPosition(){
        return selPosition;
    }

    final class ViewHolder extends MyAdapter.ViewHolder{

        @BindView(R.id.tv_name)
        TextView tv_name;

        ViewHolder() {
            super(R.layout.item_select_type);

        }

        @Override
        public void onBindView(int position) {
            tv_name.setText(getItem(position).getSeries_name());
            if(selPosition==position){
                tv_name.setTextColor(getContext().getResources().getColor(R.color.txt_green00));
                tv_name.setBackgroundResource(R.color.white);
            }else {
                tv_name.setTextColor(getContext().getResources().getColor(R.color.txt_black));
                tv_name.setBackgroundResource(R.color.app_bg);
            }
        }


    }
}
