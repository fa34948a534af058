/*
 * Shows a list of image URL strings in item_seephoto_list rows and opens
 * PictureParticularsActivity on a tap. Each bind loads its URL into img_photo with GlideUtils. A
 * tap copies the whole data list into an array and passes it with the tapped index.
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

public class SeePhotoListAdapter extends MyAdapter<String> {
    public SeePhotoListAdapter(@NonNull Context context) {
        super(context);
    }

    @NonNull
    @Override
    public SeePhotoListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SeePhotoListAdapter.ViewHolder();
    }

    final class ViewHolder extends MyAdapter.ViewHolder {
        @BindView(R.id.img_photo)
        ImageView img_photo;
            ViewHolder() {
                super(R.layout.item_seephoto_list);
            }

            @Override
            public void onBindView(int position) {
                GlideUtils.loadImage(getContext(),getItem(position),img_photo);
                // The listener is replaced on every bind, so the index it sends is the position of
                // the item most recently bound to this row.
                img_photo.setOnClickListener(view -> {
                    // The array is rebuilt from getData() at click time, so it reflects the list
                    // as it is then, not when the row was bound. For example, three URLs and a tap
                    // on the second row give img_url of length 3 and index 1.
                    String[] urls= new String[getOuterAdapter().getData().size()];
                    for (int i=0; i<getOuterAdapter().getData().size(); i++){
                        urls[i]=getOuterAdapter().getData().get(i);
                    }

                    Intent intent = new Intent(getOuterAdapter().getContext(), PictureParticularsActivity.class);
                    Bundle bundle =new Bundle();
                    bundle.putStringArray("img_url",urls);
                    bundle.putInt("index",position);
                    intent.putExtras(bundle);
                    getOuterAdapter().getContext().startActivity(intent);
                });
            }

        private SeePhotoListAdapter getOuterAdapter() {
            return SeePhotoListAdapter.this;
        }
    }
}
