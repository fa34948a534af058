/*
 * Lists staff members by name and head image, and marks at most one of them as selected. The
 * selection is a single position stored in the adapter. setIsCheck replaces that position and
 * redraws every row, and each bind shows the check mark only on the row whose position matches.
 */
package com.example.thecloudmanagement.newlyadded.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.example.thecloudmanagement.R;
import com.example.thecloudmanagement.model.User_Dp;
import com.example.thecloudmanagement.newlyadded.base.MyAdapter;
import com.example.thecloudmanagement.utils.GlideUtils;

public class GendanYwyAdapter extends MyAdapter<User_Dp.Rows> {


    /**
     * -1 matches no position, so no row is marked until setIsCheck is called.
     */
    int isCheck = -1;

    public GendanYwyAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public GendanYwyAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    public void setIsCheck(int position) {
        isCheck = position;
        // A full refresh is needed because the row marked before must also rebind to hide its
        // mark.
        notifyDataSetChanged();
    }

    final class ViewHolder extends MyAdapter.ViewHolder {

        @BindView(R.id.img_icon)
        ImageView img_icon;
        @BindView(R.id.img_select)
        ImageView img_select;
        @BindView(R.id.tv_name)
        TextView tv_name;

        ViewHolder() {
            super(R.layout.item_gendan_list);
        }

        @Override
        public void onBindView(int position) {

            tv_name.setText(getItem(position).getYhxm());
            GlideUtils.loadImage(getContext(), getItem(position).getWx_headimage(), img_icon);
            // Both branches set the visibility, so a recycled holder never keeps a mark left over
            // from its previous row.
            if (isCheck == position) {
                img_select.setVisibility(View.VISIBLE);
            } else {
                img_select.setVisibility(View.GONE);
            }
        }

    }
}
