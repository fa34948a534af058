/*
 * Shows a list of image paths, each loaded into one item_look_imglist row through GlideUtils after
 * ImagUtils.setProductImgUrl builds its URL. Tapping a row opens PictureParticularsActivity with
 * every path under "img_url" and the tapped position under "index".
 */
package com.example.thecloudmanagement.newlyadded.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.example.thecloudmanagement.R;
import com.example.thecloudmanagement.activity.PictureParticularsActivity;
import com.example.thecloudmanagement.newlyadded.base.MyAdapter;
import com.example.thecloudmanagement.utils.GlideUtils;
import com.example.thecloudmanagement.utils.ImagUtils;

public class lookImgListAdapter extends MyAdapter<String> {

    public lookImgListAdapter(Context context) {
        super(context);

    }


    @Override
    public int getItemViewType(int position) {
        // Each position becomes its own view type, so a holder is reused only for the same
        // position.
        return position;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup recyclerView, int viewType) {
        return new ViewHolder();
    }

    final class ViewHolder extends MyAdapter.ViewHolder {

        @BindView(R.id.img_icon)
        ImageView img_icon;

        ViewHolder() {
            super(R.layout.item_look_imglist);
        }

        @Override
        public void onBindView(int i) {
            GlideUtils.loadImage(getContext(), ImagUtils.setProductImgUrl(getItem(i)), img_icon);
            // A new listener replaces the old one on each bind, and it captures i, the position at
            // bind time.
            itemView.setOnClickListener(v->{
                // The list is copied into an array at click time, so the array reflects the data
                // when the row is tapped. For example, with three paths and a tap on row 1, all
                // three are sent with index 1.
                String[] arrUrl=new String[getData().size()];
                for(int j=0;j<getData().size();j++){
                    arrUrl[j]=getData().get(j);
                }
                Intent intent = new Intent();
                intent.setClass(getContext(), PictureParticularsActivity.class);
                Bundle bundle = new Bundle();
                bundle.putStringArray("img_url",arrUrl);
                bundle.putInt("index", i);
                intent.putExtras(bundle);

                getContext().startActivity(intent);
            });
        }
    }
}
