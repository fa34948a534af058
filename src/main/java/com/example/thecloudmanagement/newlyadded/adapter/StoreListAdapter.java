/*
 * Shows a list of ShopAllModel.Rows entries and lets a tap choose one shop; each row shows the
 * agent name and the agent code. onCreateViewHolder makes a holder tied to the item_store_list
 * layout, and onBindView fills it from getItem(position). The tap handler writes four of the
 * entry's values into preferences and then moves to NewMainActivity.
 */
package com.example.thecloudmanagement.newlyadded.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.example.thecloudmanagement.R;
import com.example.thecloudmanagement.model.ShopAllModel;
import com.example.thecloudmanagement.newlyadded.activity.NewMainActivity;
import com.example.thecloudmanagement.newlyadded.base.MyAdapter;
import com.example.thecloudmanagement.utils.PreUtils;
import com.vondear.rxtools.RxActivityTool;

public class StoreListAdapter extends MyAdapter<ShopAllModel.Rows> {

    PreUtils preUtils;

    public StoreListAdapter(@NonNull Context context) {
        super(context);
    }

    @NonNull
    @SuppressLint("InflateParams")
    @Override
    public StoreListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent and the viewType are ignored, so every holder uses the same layout and the
        // adapter has a single row type.
        return new StoreListAdapter.ViewHolder();
    }

    final class ViewHolder extends MyAdapter.ViewHolder {
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_code)
        TextView tv_code;

        ViewHolder() {
            super(R.layout.item_store_list);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindView(int position) {
            tv_name.setText(getItem(position).getAgent_name());
            tv_code.setText(getItem(position).getAgent_code());


            // Store the selected shop and restart on the main screen
            itemView.setOnClickListener(v -> {
                // All four values are written before the activity switch, so the main screen can
                // read the chosen shop. The key strings are what readers of these preferences look
                // up, so renaming one splits the link.
                PreUtils.setParam(getContext(), "BRAND_NAME", getItem(position).getBrand_name());
                PreUtils.setParam(getContext(), "shopid", getItem(position).getAgent_code());
                PreUtils.setParam(getContext(), "agent", getItem(position).getAgent_name());
                PreUtils.setParam(getContext(), "AGENT_HEADIMAGE", getItem(position).getAgent_headimage());
                RxActivityTool.skipActivityAndFinishAll(getContext(), NewMainActivity.class);
            });
        }
    }
}
