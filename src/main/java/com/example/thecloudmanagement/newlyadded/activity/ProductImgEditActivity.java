/*
 * Edits the images of one product. The screen reads id and product_id from the bundle. getimg
 * loads the product's images and shows them one per row, each scaled to the screen width. btn_add
 * opens a choice between the camera and the gallery through PictureSelector. The compressed paths
 * that come back in onActivityResult are uploaded by setimg, which reloads the list afterwards.
 * Each row's delete icon sends that image's id to the server and removes the row locally right
 * away, before any response arrives.
 */
package com.example.thecloudmanagement.newlyadded.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.thecloudmanagement.R;
import com.example.thecloudmanagement.apiservice.Api;
import com.example.thecloudmanagement.model.Return;
import com.example.thecloudmanagement.newlyadded.base.MyActivity;
import com.example.thecloudmanagement.newlyadded.nmodel.ProductImgModel;
import com.example.thecloudmanagement.utils.GlideEngine;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ProductImgEditActivity extends MyActivity {
    @BindView(R.id.rc_img)
    RecyclerView rc_img;
    @BindView(R.id.btn_add)
    Button btn_add;
    ProductImgModel productImgModel;
    /**
     * A new adapter is created on every getimg, so the adapter instance changes after each upload.
     */
    imgRecyclerAdpter imgadpter;
    GridLayoutManager imggridLayoutManager;
    /**
     * Nothing in this class adds to imglist, so the gallery limit of 4 minus its size evaluates to
     * 4.
     */
    List<String> imglist = new ArrayList<>();
    List<LocalMedia> selectList;
    /**
     * Compressed file paths from the most recent selection; setimg uploads exactly these.
     */
    List<String> addimg = new ArrayList<>();
    String id = "";
    String product_id = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_product_img_edit;
    }

    @Override
    protected void initView() {
        // Only the bundle is read here. The adapter and layout manager are attached later, when
        // getimg succeeds.
        id = getActivityBundle().getString("id");
        product_id = getActivityBundle().getString("product_id");

    }

    @Override
    protected void initData() {
        getimg();
    }

    @OnClick({R.id.btn_add})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_add:
                showSingleChoiceDialog();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the picker's request code with RESULT_OK is handled; a cancelled pick uploads
        // nothing.
        if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == RESULT_OK) {
            // 图片选择结果回调
            selectList = PictureSelector.obtainMultipleResult(data);
            // Starting from a new list keeps images from an earlier selection from being uploaded
            // again.
            addimg = new ArrayList<>();
            for (int i = 0; i < selectList.size(); i++) {
                // The compress path is used because both the camera and the gallery options enable
                // compression.
                addimg.add(selectList.get(i).getCompressPath());
            }
            setimg();
        }
    }

    /**
     * 获取库存图片
     */
    private void getimg() {
        OkGo.<String>post(Api.GET_IMGQX_API)
                .params("agent_code", getAgent_Code())
                .params("product_id", product_id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Each load builds a new adapter over the server rows. A GridLayoutManager
                        // with span 1 places one image per row.
                        productImgModel = gson.fromJson(response.body(), ProductImgModel.class);
                        imgadpter = new imgRecyclerAdpter(productImgModel.getRows());
                        rc_img.setAdapter(imgadpter);
                        imggridLayoutManager = new GridLayoutManager(ProductImgEditActivity.this, 1);
                        rc_img.setLayoutManager(imggridLayoutManager);
                    }
                });
    }

    /**
     * 上传库存图片
     */
    private void setimg() {
        // The progress dialog is hidden on both success and error, so it never stays up after a
        // finished request.
        showDialog();
        List<File> files = new ArrayList<>();
        for (int i = 0; i < addimg.size(); i++) {
            // Each path becomes a File, and the whole list is sent as a multipart field named
            // "file".
            files.add(new File(addimg.get(i)));
        }
        OkGo.<String>post(Api.SET_IMGQX_API)
                .params("id", getAgent_Code())
                .params("Product_Id", product_id)
                .addFileParams("file", files)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        hideDialog();
                        // Reloading after the upload brings in the new images with their
                        // server-side ids.
                        getimg();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        hideDialog();
                    }
                });
    }


    /**
     * 删除库存图片
     */
    private void delete(String code) {
        OkGo.<String>post(Api.DELETE_IMGQX_API)
                .params("action", "delete")
                .params("image_id", code)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // This replaces the shared gson field with a new instance before parsing.
                        gson = new Gson();
                        // Only a result of "ok" shows the success toast. The row has already been
                        // removed locally whatever the result is.
                        if (gson.fromJson(response.body(), Return.class).getResult().equals("ok")) {
                            Toast.makeText(ProductImgEditActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(ProductImgEditActivity.this, "删除失败", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Toast.makeText(ProductImgEditActivity.this, "网络连接异常", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Adapter over the server's row list itself, so removeData and addData change that list
     * directly.
     */
    public class imgRecyclerAdpter extends RecyclerView.Adapter<imgViewHolder> {
        private List<ProductImgModel.RowsBean> mlist;

        public imgRecyclerAdpter(List<ProductImgModel.RowsBean> mlist) {
            this.mlist = mlist;
        }

        @Override
        public imgViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflating with a null parent means the item root's layout parameters are not taken
            // from the RecyclerView.
            View root = LayoutInflater.from(ProductImgEditActivity.this).inflate(R.layout.item_kucunimg, null);
            imgViewHolder holder = new imgViewHolder(root);
            return holder;
        }

        @Override
        public void onBindViewHolder(imgViewHolder holder, final int position) {
            // setItem has to come before refreshView, because refreshView loads the image path
            // from the stored model.
            holder.setItem(mlist.get(position));
            holder.refreshView();
            // The position is captured when the row is bound. removeData calls
            // notifyDataSetChanged, which rebinds every row, so the remaining listeners pick up
            // their new positions.
            holder.img_delete.setOnClickListener(view -> {
                delete(mlist.get(position).getImage_id());
                removeData(position);
            });

        }

        @Override
        public int getItemCount() {
            return mlist.size();
        }

        /**
         * Appends every new row and then refreshes the whole list. The full refresh covers the
         * single-item insert notice, which only names the last index.
         */
        public void addData(List<ProductImgModel.RowsBean> listNew) {
            for (int i = 0; i < listNew.size(); i++) {
                mlist.add(listNew.get(i));
            }
            notifyItemInserted(mlist.size());
            notifyDataSetChanged();
        }

        /**
         * Removes the row at the given index from the backing list and refreshes the whole list.
         */
        public void removeData(int position) {
            mlist.remove(position);
            notifyItemRemoved(position);
            notifyDataSetChanged();
        }
    }

    /**
     * Holds one row's image view, its delete icon and the model whose image refreshView loads.
     */
    class imgViewHolder extends RecyclerView.ViewHolder {
        private ImageView img_icon;
        private ProductImgModel.RowsBean mModel;
        private ImageView img_delete;

        public imgViewHolder(View itemView) {
            super(itemView);
            img_icon = itemView.findViewById(R.id.img_icon);
            img_delete = itemView.findViewById(R.id.img_delete);
        }

        void setItem(ProductImgModel.RowsBean model) {
            mModel = model;
        }

        void refreshView() {
            Picasso.with(ProductImgEditActivity.this)
                    .load(mModel.getImage_path())
                    .transform(transformation)
                    .into(img_icon);
        }
    }

    /**
     * Scales each image to the screen width while keeping its aspect ratio. For example, on a
     * 1080-pixel-wide screen an 800x600 source becomes 1080 by 1080*0.75 = 810.
     */
    Transformation transformation = new Transformation() {

        @Override
        public Bitmap transform(Bitmap source) {
            // 按屏幕宽度等比例缩放图片
            DisplayMetrics dm = new DisplayMetrics();
            ProductImgEditActivity.this.getWindowManager().getDefaultDisplay().getMetrics(dm);
            int desiredWidth = dm.widthPixels;
            // A zero-width source is returned as is, because the height ratio would divide by
            // zero.
            if (source.getWidth() == 0) {
                return source;
            }
            int desiredHeight = (int) (desiredWidth * ((double)source.getHeight() / source.getWidth()));
            // A computed size of zero cannot be used for a scaled bitmap, so the source is
            // returned unchanged.
            if (desiredHeight == 0 || desiredWidth == 0) {
                return source;
            }
            Bitmap result = Bitmap.createScaledBitmap(source, desiredWidth, desiredHeight, false);
            // The source is recycled only when scaling produced a new bitmap, so the returned
            // bitmap is never recycled.
            if (result != source) {
                source.recycle();
            }
            return result;
        }

        @Override
        public String key() {
            DisplayMetrics dm = new DisplayMetrics();
            ProductImgEditActivity.this.getWindowManager().getDefaultDisplay().getMetrics(dm);
            // The key includes the screen width, so cached results made for a different width are
            // not reused.
            return "transformation" + " desiredWidth" + dm.widthPixels;
        }

    };

    /**
     * 创建选择对话框
     */
    private void showSingleChoiceDialog() {
        // Index 0 opens the camera; any other choice opens the gallery.
        final String[] items = {"拍照", "相册"};
        new QMUIDialog.CheckableDialogBuilder(this)
                .addItems(items, (dialog, which) -> {
                    if (which == 0) {
                        // The camera takes a single picture, compressed and saved as PNG.
                        PictureSelector.create(ProductImgEditActivity.this)
                                .openCamera(PictureMimeType.ofImage())
                                .compress(true)
                                .synOrAsy(true)
                                .synOrAsy(true)
                                .imageFormat(".png")
                                .forResult(PictureConfig.CHOOSE_REQUEST);
                    } else {
                        PictureSelector.create(ProductImgEditActivity.this)
                                .openGallery(PictureMimeType.ofImage())
                                .maxSelectNum(4-imglist.size())
                                .imageSpanCount(4)
                                .selectionMode(PictureConfig.MULTIPLE)
                                .previewImage(true)
                                .isCamera(false)
                                .isZoomAnim(true)
                                .sizeMultiplier(1.0F)
                                .enableCrop(false)
                                .compress(true)
                                .isGif(false)
                                .openClickSound(false)
                                .previewEggs(true)
                                .minimumCompressSize(1)
                                .synOrAsy(true)
                                .loadImageEngine(GlideEngine.createGlideEngine())
                                .forResult(PictureConfig.CHOOSE_REQUEST);
                    }
                    // The dialog is dismissed after the picker has been launched, for either
                    // choice.
                    dialog.dismiss();
                })
                .create(R.style.QMUI_Dialog).show();
    }
}
