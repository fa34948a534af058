/*
 * Shows KccDate.daterows entries as selectable text cells in the item_month_list layout,
 * highlighting one at a time. setIsCheck stores the selected position and redraws every row.
 * onBindView compares each position to it and picks the highlighted or plain style.
 */
package com.example.thecloudmanagement.newlyadded.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.example.thecloudmanagement.R;
import com.example.thecloudmanagement.newlyadded.base.MyAdapter;
import com.example.thecloudmanagement.newlyadded.nmodel.KccDate;

public class KccDateAdapter extends MyAdapter<KccDate.daterows> {
    public KccDateAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public KccDateAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    final class ViewHolder extends MyAdapter.ViewHolder {

        @BindView(R.id.tv_time)
        TextView tv_time;

        ViewHolder() {
            super(R.layout.item_month_list);
        }

        @Override
        public void onBindView(int position) {
            tv_time.setText(getItem(position).getTimetxt());

            // Both branches set the background and the text colour, so a recycled cell never keeps
            // the highlight of another position.
            if (isCheck == position) {
                tv_time.setBackgroundResource(R.drawable.bg_select_date);
                tv_time.setTextColor(getColor(R.color.txt_green00));
            }else {
                tv_time.setBackgroundResource(R.color.app_bg);
                tv_time.setTextColor(getColor(R.color.txt_gray9));
            }
        }
    }
    /**
     * Selected position. It starts at 0, so the first cell is highlighted before any call to
     * setIsCheck. A value outside the list, such as -1, highlights none.
     */
    private int isCheck = 0;

    public void setIsCheck(int isCheck) {
        this.isCheck = isCheck;
        // notifyDataSetChanged rebinds all rows, which removes the old highlight as well as
        // drawing the new one.
        notifyDataSetChanged();
    }
}
