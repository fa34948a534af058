/*
 * Renders follow-up records, each with the author's head image, name, date, text and an optional
 * grid of attached images. The image paths arrive as one pipe-separated string. A non-blank string
 * is split and handed to a fresh lookImgListAdapter laid out four columns wide, while a blank one
 * hides the grid. The delete button and the divider are bound to fields, but onBindView does not
 * touch them.
 */
package com.example.thecloudmanagement.newlyadded.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.example.thecloudmanagement.R;
import com.example.thecloudmanagement.model.GendanModel;
import com.example.thecloudmanagement.newlyadded.base.MyAdapter;
import com.example.thecloudmanagement.utils.GlideUtils;
import com.example.thecloudmanagement.utils.ImagUtils;

import java.util.ArrayList;
import java.util.List;

public class DocumentaryListAdapter extends MyAdapter<GendanModel.Rows> {

    public DocumentaryListAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public DocumentaryListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    final class ViewHolder extends MyAdapter.ViewHolder {

        @BindView(R.id.img_icon)
        ImageView img_icon;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_date)
        TextView tv_date;
        @BindView(R.id.tv_txt)
        TextView tv_txt;
        @BindView(R.id.rc_img)
        RecyclerView rc_img;
        @BindView(R.id.view_line)
        View view_line;
        @BindView(R.id.btn_delete)
        Button btn_delete;



        ViewHolder() {
            super(R.layout.item_gendan);
        }

        @Override
        public void onBindView(int position) {

            // The head image path goes through ImagUtils.setProductImgUrl before GlideUtils loads
            // the result into img_icon.
            GlideUtils.loadImage(getContext(), ImagUtils.setProductImgUrl(getItem(position).getWx_headimage()),img_icon);

            tv_name.setText(getItem(position).getTrack_man());
            tv_date.setText(getItem(position).getTrack_date());

            tv_txt.setText(getItem(position).getTrack_content());
            // Spaces are stripped only for this test, so " " or "  " counts as no images. The
            // unstripped string is what gets split below.
            if (getItem(position).getMax_imagepaths().replaceAll(" ", "").equals("")) {
                rc_img.setVisibility(View.GONE);
            } else {
                // recycled holders may have hidden the grid for an item without images
                rc_img.setVisibility(View.VISIBLE);
                // split takes a regex, hence the escaped pipe. "a.jpg|b.jpg" gives two paths, and
                // a trailing "|" adds no empty entry.
                String[] ss = getItem(position).getMax_imagepaths().split("\\|");
                List<String> list = new ArrayList<>();
                for (int i = 0; i < ss.length; i++) {
                    list.add(ss[i]);
                }
                // A new nested adapter is built on every bind, so a recycled holder never shows
                // the images of the item it held before.
                lookImgListAdapter lookImgListAdapter = new lookImgListAdapter(getContext());
                rc_img.setAdapter(lookImgListAdapter);
                rc_img.setLayoutManager(new GridLayoutManager(getContext(), 4));
                lookImgListAdapter.clearData();
                lookImgListAdapter.setData(list);
            }
        }
    }
}
