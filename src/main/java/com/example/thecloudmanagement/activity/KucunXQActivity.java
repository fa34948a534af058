/*
 * Shows the detail of one stock item. The id handed in through the activity bundle is posted to
 * the detail endpoint, and the first row of the parsed reply fills the name/size label, the price,
 * the main image and a one-column list of extra images. The reply is kept in kucunXqModel, which
 * the main image's click handler reads later to open a full-screen viewer, so taps before the
 * reply arrives do nothing. The right title action passes id and product_id on to
 * ProductImgEditActivity. List images are scaled to the screen width by a shared Picasso
 * transformation.
 */
package com.example.thecloudmanagement.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.thecloudmanagement.R;
import com.example.thecloudmanagement.apiservice.Api;
import com.example.thecloudmanagement.model.KucunXqModel;
import com.example.thecloudmanagement.newlyadded.activity.ProductImgEditActivity;
import com.example.thecloudmanagement.newlyadded.base.MyActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class KucunXQActivity extends MyActivity {
    @BindView(R.id.rc_img)
    RecyclerView rc_img;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.img_cpbg)
    ImageView img_cpbg;
    /**
     * Image URLs for the list; replaced by a fresh list on each successful reply.
     */
    List<String> imglist = new ArrayList<>();
    imgRecyclerAdpter imgadpter;
    GridLayoutManager imggridLayoutManager;
    /**
     * Always two decimals with at least one integer digit, so 5 shows as 5.00 and 0.5 as 0.50.
     */
    DecimalFormat df = new DecimalFormat("#0.00");
    RequestOptions options = new RequestOptions();
    KucunXqModel kucunXqModel;
    String id = "", product_id = "";

    @Override
    protected void initView() {
        id = getActivityBundle().getString("id");
        product_id = getActivityBundle().getString("product_id");
        // The right-hand title is only given text when getYhjb() equals this literal.
        if (getYhjb().equals("老板"))
            getTitleBar().setRightTitle("编辑");
    }

    @Override
    protected void initData() {
        getimg();
    }

    @Override
    public void onRightClick(View v) {
        bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putString("product_id", product_id);
        startActivitySet(ProductImgEditActivity.class, bundle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_kucun_xq;
    }

    @OnClick({R.id.img_cpbg})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_cpbg:
                // Guards three cases: no reply yet (model null), a reply with no rows, and a blank
                // image path; any of them makes the tap do nothing.
                if (kucunXqModel != null && kucunXqModel.getRows().size() != 0 && !kucunXqModel.getRows().get(0).getProduct_image().trim().equals("")) {
                    // The viewer takes an array plus a start index, so the single main image is
                    // wrapped in a one-element array shown from index 0.
                    String[] img_url = {kucunXqModel.getRows().get(0).getProduct_image()};
                    intent = new Intent();
                    intent.setClass(KucunXQActivity.this, PictureParticularsActivity.class);
                    bundle = new Bundle();
                    bundle.putStringArray("img_url", img_url);
                    bundle.putInt("index", 0);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    overridePendingTransition(R.anim.activity_alpha_in, R.anim.activity_alpha_out);
                }
                break;
        }
    }

    private void getimg() {
        // Runs asynchronously; until onSuccess runs, the views keep their layout defaults and
        // kucunXqModel stays null.
        OkGo.<String>post(Api.KUCUN_XQ_API)
                .params("id", id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        //把请求成功获得的json解析为实体类
                        kucunXqModel = gson.fromJson(response.body(), KucunXqModel.class);
                        // An empty result leaves every view untouched and kucunXqModel non-null
                        // but without rows, which the click guard also covers.
                        if (kucunXqModel.getRows().size() == 0) {
                            return;
                        }
                        // Entries are separated by '|' and only the text before each entry's first
                        // ',' is kept, so "a.jpg,1|b.jpg,2" gives [a.jpg, b.jpg]; an empty field
                        // yields one blank entry, which refreshView skips.
                        String[] xcsizearry = kucunXqModel.getRows().get(0).getProduct_xcsize_image().split("\\|");
                        imglist = new ArrayList<>();
                        for (int i = 0; i < xcsizearry.length; i++) {
                            String[] check = xcsizearry[i].split(",");
                            imglist.add(check[0]);
                        }
                        // Name and size joined by a slash, e.g. "Desk/120".
                        tv_name.setText(kucunXqModel.getRows().get(0).getProduct_name() + "/" + kucunXqModel.getRows().get(0).getProduct_size());
                        Glide.with(KucunXQActivity.this)
                                .load(kucunXqModel.getRows().get(0).getProduct_image())
                                .apply(options)
                                .into(img_cpbg);
                        tv_money.setText("￥" + df.format(kucunXqModel.getRows().get(0).getType_sales()));
                        imgadpter = new imgRecyclerAdpter(imglist);
                        rc_img.setAdapter(imgadpter);
                        // A span count of 1 lays the images out in a single column, each row as
                        // wide as the list.
                        imggridLayoutManager = new GridLayoutManager(KucunXQActivity.this, 1);
                        rc_img.setLayoutManager(imggridLayoutManager);
                    }
                });
    }

    /**
     * Binds each URL to one row; the item count is the size of the list it was built with.
     */
    public class imgRecyclerAdpter extends RecyclerView.Adapter<imgViewHolder> {
        private List<String> mlist;

        public imgRecyclerAdpter(List<String> mlis) {
            this.mlist = mlis;
        }

        @Override
        public imgViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
            return new imgViewHolder(LayoutInflater.from(KucunXQActivity.this).inflate(R.layout.item_kucunimg, null));
        }

        @Override
        public void onBindViewHolder(imgViewHolder holder, int position) {
            holder.setItem(mlist.get(position));
            holder.refreshView();
        }

        @Override
        public int getItemCount() {
            return mlist.size();
        }
    }

    class imgViewHolder extends RecyclerView.ViewHolder {
        private ImageView img_icon;
        private String mModel;

        public imgViewHolder(View view) {
            super(view);
            img_icon = view.findViewById(R.id.img_icon);
        }

        void setItem(String item) {
            mModel = item;
        }

        void refreshView() {
            // Blank URLs, such as the one an empty image field produces, are not loaded, so the
            // row shows whatever the layout sets.
            if (!mModel.trim().equals("")) {
                Picasso.with(KucunXQActivity.this).load(mModel).transform(transformation).into(img_icon);
            }
        }
    }

    // 按屏幕宽度等比缩放图片
    Transformation transformation = new Transformation() {
        // Scales to the full screen width and keeps the aspect ratio: a 400x300 source on a
        // 1080-pixel-wide screen becomes 1080x810.
        @Override
        public Bitmap transform(Bitmap source) {
            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            int width = dm.widthPixels;
            // A zero source width is returned unchanged so the ratio below never divides by zero.
            if (source.getWidth() == 0) {
                return source;
            }
            if (width == 0) {
                return source;
            }
            int height = (int) (width * ((double) source.getHeight() / source.getWidth()));
            // A very wide, short source can round the height down to 0, and createScaledBitmap
            // rejects zero sizes, so the source is returned as is.
            if (height == 0) {
                return source;
            }
            Bitmap result = Bitmap.createScaledBitmap(source, width, height, false);
            // Picasso expects the input to be recycled when a different bitmap is returned; when
            // the size already matches, createScaledBitmap can hand back the same object, which
            // must stay alive.
            if (result != source) {
                source.recycle();
            }
            return result;
        }

        @Override
        public String key() {
            // Picasso folds this key into its cache key; it is constant, so results are cached per
            // URL only, not per screen width.
            return "transformation" + " desiredWidth";
        }
    };
}
