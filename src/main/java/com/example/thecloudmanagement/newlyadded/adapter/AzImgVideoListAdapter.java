/*
 * Shows an order's installation pictures and videos as a list, one row per OrderAzImgVideoModel
 * item with thumbnail, installer and install time. Items with extension "mp4" get a video marker,
 * and tapping one opens Img_VideoActivity with the order code. Tapping any other row gathers the
 * full paths of every "pic" item in list order. It then opens PictureParticularsActivity at the
 * tapped picture's place among them.
 */
package com.example.thecloudmanagement.newlyadded.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.example.thecloudmanagement.R;
import com.example.thecloudmanagement.activity.Img_VideoActivity;
import com.example.thecloudmanagement.activity.PictureParticularsActivity;
import com.example.thecloudmanagement.model.OrderAzImgVideoModel;
import com.example.thecloudmanagement.newlyadded.base.MyAdapter;
import com.example.thecloudmanagement.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class AzImgVideoListAdapter extends MyAdapter<OrderAzImgVideoModel.RowsBean> {


    public AzImgVideoListAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    final class ViewHolder extends MyAdapter.ViewHolder {
        @BindView(R.id.img_icon)
        ImageView img_icon;

        @BindView(R.id.img_video)
        ImageView img_video;

        @BindView(R.id.tv_name)
        TextView tv_name;

        @BindView(R.id.tv_date)
        TextView tv_date;

        public ViewHolder() {
            super(R.layout.item_az_img_video);
        }

        @Override
        public void onBindView(int position) {
            // The thumbnail loads the short path, while the full-size viewer receives the full
            // paths.
            GlideUtils.loadImage(getContext(), getItem(position).getShort_path(), img_icon);
            tv_name.setText("安装人:" + getItem(position).getTrack_man());
            tv_date.setText("安装时间:" + getItem(position).getTrack_date());
            // equals is called on the extension, so an item whose ext_name is null throws here.
            if (getItem(position).getExt_name().equals("mp4")){
                img_video.setVisibility(View.VISIBLE);
            }else{
                img_video.setVisibility(View.GONE);
            }
            // A new listener is set on each bind, and the lambda captures the position this holder
            // was last bound to.
            itemView.setOnClickListener(view -> {
                List<String> allPics = new ArrayList<>();
                // index of the clicked picture among the pictures only
                int picIndex = 0;
                // For example, with items [pic A, mp4, pic B] and a tap on position 2, allPics
                // becomes [A, B] and picIndex is 1, since B is the second picture added. A tapped
                // row that is not a pic leaves picIndex at 0.
                for (int j = 0; j < AzImgVideoListAdapter.this.getData().size(); j++) {
                    if (AzImgVideoListAdapter.this.getItem(j).getExt_name().equals("pic")) {
                        if (j == position)
                            picIndex = allPics.size();
                        allPics.add(AzImgVideoListAdapter.this.getItem(j).getFull_path());
                    }
                }
                // urls has one slot per picture; it is filled only when the tapped item is itself
                // a pic, otherwise its entries stay null.
                String[] urls = new String[allPics.size()];
                for (int j = 0; j < allPics.size(); j++) {
                    if (AzImgVideoListAdapter.this.getItem(position).getExt_name().equals("pic"))
                        urls[j] = allPics.get(j);
                }
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // Any extension other than "mp4", including "pic", takes the picture branch.
                if (AzImgVideoListAdapter.this.getItem(position).getExt_name().equals("mp4")){
                    intent.setClass(AzImgVideoListAdapter.this.getContext(), Img_VideoActivity.class);
                    // The video screen is given only the order code, not the tapped item's path.
                    bundle.putString("orderCode",AzImgVideoListAdapter.this.getItem(position).getOrder_code());
                    intent.putExtras(bundle);
                    AzImgVideoListAdapter.this.getContext().startActivity(intent);
                }else{
                    intent.setClass(AzImgVideoListAdapter.this.getContext(), PictureParticularsActivity.class);
                    bundle.putStringArray("img_url", urls);
                    bundle.putInt("index", picIndex);
                    intent.putExtras(bundle);
                    AzImgVideoListAdapter.this.getContext().startActivity(intent);
                }

            });
        }
    }
}
