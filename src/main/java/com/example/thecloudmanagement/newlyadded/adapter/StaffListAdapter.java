/*
 * Shows PhoneModel.Rows staff entries in item_stafflist rows. Each row has an avatar loaded from
 * wx_headimage through GlideUtils, plus the yhxm, lxfs, dzjc and yhjb values. Tapping a row opens
 * UserActivity with several of that entry's values placed in a Bundle. The context used to start
 * the activity comes from the outer adapter.
 */
package com.example.thecloudmanagement.newlyadded.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.example.thecloudmanagement.R;
import com.example.thecloudmanagement.activity.UserActivity;
import com.example.thecloudmanagement.model.PhoneModel;
import com.example.thecloudmanagement.newlyadded.base.MyAdapter;
import com.example.thecloudmanagement.utils.GlideUtils;

public class StaffListAdapter extends MyAdapter<PhoneModel.Rows> {

    public StaffListAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder();
    }


    final class ViewHolder extends MyAdapter.ViewHolder {

        @BindView(R.id.img_usericon)
        ImageView img_usericon;

        @BindView(R.id.tv_name)
        TextView tv_name;

        @BindView(R.id.tv_phone)
        TextView tv_phone;

        @BindView(R.id.tv_storename)
        TextView tv_storename;

        @BindView(R.id.tv_job)
        TextView tv_job;

        ViewHolder() {
            super(R.layout.item_stafflist);
        }

        @Override
        public void onBindView(final int position) {
            // The avatar is loaded through GlideUtils into img_usericon each time the row is
            // bound.
            GlideUtils.loadImage(getContext(), getItem(position).getWx_headimage(), img_usericon);

            tv_name.setText(getItem(position).getYhxm());

            tv_phone.setText(getItem(position).getLxfs());

            tv_storename.setText(getItem(position).getDzjc());

            tv_job.setText(getItem(position).getYhjb());

            // The entry is read again at tap time from the outer adapter, using the position
            // captured at bind. The five values come from that lookup, not from the texts shown in
            // the row.
            itemView.setOnClickListener(view -> {
                Intent intent = new Intent();
                intent.setClass(getOuterAdapter().getContext(), UserActivity.class);
                Bundle bundle = new Bundle();
                // "icon" carries the same wx_headimage value that was loaded into img_usericon
                // above.
                bundle.putString("icon", getOuterAdapter().getItem(position).getWx_headimage());
                bundle.putString("name", getOuterAdapter().getItem(position).getYhxm());
                bundle.putString("zhiwei", getOuterAdapter().getItem(position).getYhjb());
                bundle.putString("phone", getOuterAdapter().getItem(position).getLxfs());
                // sts is the only value placed in the Bundle that the row itself does not show.
                bundle.putString("sts", getOuterAdapter().getItem(position).getSts());
                intent.putExtras(bundle);
                getOuterAdapter().getContext().startActivity(intent);

            });
        }

        // 外层 Adapter 引用
        private StaffListAdapter getOuterAdapter() {
            return StaffListAdapter.this;
        }
    }
}
