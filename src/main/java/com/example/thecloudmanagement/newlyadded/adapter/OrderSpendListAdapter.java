/*
 * Shows spend types (SpendListModel.RowsBean) as a single-choice list keyed by name. The adapter
 * field isSelect holds the chosen name, and each bind compares the row's name with it to pick the
 * selected image or the normal one. A tap stores the row's name through setIsCheck, which rebinds
 * every row, so the previous choice switches back to its normal image.
 */
package com.example.thecloudmanagement.newlyadded.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.example.thecloudmanagement.R;
import com.example.thecloudmanagement.newlyadded.base.MyAdapter;
import com.example.thecloudmanagement.newlyadded.nmodel.SpendListModel;
import com.example.thecloudmanagement.utils.GlideUtils;

public class OrderSpendListAdapter extends MyAdapter<SpendListModel.RowsBean> {
    /**
     * Holds the selected row's name; matching uses String.equals on getMc, so rows with equal
     * names all show as selected.
     */
    String isSelect="";
    public OrderSpendListAdapter(@NonNull Context context) {
        super(context);
    }

    @NonNull
    @Override
    public OrderSpendListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    /**
     * notifyDataSetChanged is required because the old and new selected rows both have to rebind
     * to swap their images.
     */
    public void setIsCheck(String is){
        isSelect=is;
        notifyDataSetChanged();
    }

    public String getSelectName(){
        return isSelect;
    }

    final class ViewHolder extends com.example.thecloudmanagement.newlyadded.base.MyAdapter.ViewHolder {

        @BindView(R.id.img_icon)
        ImageView img_icon;
        @BindView(R.id.tv_name)
        TextView tv_name;


        ViewHolder() {
            super(R.layout.item_orderspend_list);
        }

        @Override
        public void onBindView(int position) {
            tv_name.setText(getItem(position).getMc());

            // A null name throws NullPointerException here, since equals is called on the row's
            // value.
            if (getItem(position).getMc().equals(isSelect)){
                GlideUtils.loadImage(getContext(),getItem(position).getSelect_img(),img_icon);
            }else{
                GlideUtils.loadImage(getContext(),getItem(position).getType_image(),img_icon);
            }


            // The tap uses the bind-time position to read the name and passes it to setIsCheck,
            // which refreshes the whole list.
            itemView.setOnClickListener(v -> {
                this.getOuterAdapter().setIsCheck(this.getOuterAdapter().getItem(position).getMc());
            });
        }

        private OrderSpendListAdapter getOuterAdapter() {
            return OrderSpendListAdapter.this;
        }
    }

}
