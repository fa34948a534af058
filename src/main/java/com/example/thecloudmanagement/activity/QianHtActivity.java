/*
 * Signs a contract for an order: the prefilled amount, the amount already collected, order_code
 * and the customer's name and phone arrive as intent extras, and up to four contract photos are
 * picked into a fixed grid. selectimg holds four slots that start as the placeholder "-1"; tapping
 * a cell stores its position in index and opens a camera/gallery sheet, and onActivityResult
 * writes the picked image's compressed path into that slot. Submitting requires an amount and at
 * least one photo, then getkucun inserts the contract record and passes its back_code to setimg,
 * which uploads the photos. A successful upload posts events on EventBus and closes the screen.
 */
package com.example.thecloudmanagement.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.thecloudmanagement.R;
import com.example.thecloudmanagement.apiservice.Api;
import com.example.thecloudmanagement.base.BaseActivity;
import com.example.thecloudmanagement.event.OrderEvent;
import com.example.thecloudmanagement.model.Return;
import com.example.thecloudmanagement.newlyadded.event.CustomerListEvent;
import com.example.thecloudmanagement.newlyadded.event.RefreshOrderListEvent;
import com.example.thecloudmanagement.utils.CharToolsUtil;
import com.example.thecloudmanagement.utils.GlideEngine;
import com.example.thecloudmanagement.utils.PreUtils;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 签订合同界面
 */
public class QianHtActivity extends BaseActivity {
    private ImageView back;
    private TextView tob_title;
    private EditText et_money;
    private TextView tv_money, tv_ok;
    private Intent intent;
    private RecyclerView rc_hetong;
    /**
     * Adapter over selectimg; replaced by a new instance after each pick.
     */
    private RecyclerAdpter adpter;
    private Return aReturn;
    private Gson gson;
    /**
     * Files sent by setimg, rebuilt from the non-placeholder slots on every submit.
     */
    private List<File> imglist = new ArrayList<>();
    private List<LocalMedia> selectList;
    /**
     * Always four entries, one per grid cell; "-1" marks an empty slot and any other value is a
     * local image path.
     */
    private List<String> selectimg = new ArrayList<>();
    private GridLayoutManager gridLayoutManager;
    /**
     * Slot position the next picked image is written to; set when a cell is tapped.
     */
    private int index;
    private String order_code;
    /**
     * The back_code of the record already inserted, kept so a repeated submit only uploads photos.
     */
    private String insertedBackCode;
    /**
     * Loading dialog shown for the whole insert-then-upload sequence and dismissed by whichever
     * callback ends it.
     */
    QMUITipDialog tipDialog;
    private Bundle bundle;
    private PreUtils preUtils;

    @Override
    public void initViews() {
        setContentView(R.layout.activity_qian_ht);
        rc_hetong = findView(R.id.rc_hetong);
        back = findView(R.id.go_back);
        tob_title = findView(R.id.tob_title);
        et_money = findView(R.id.et_money);
        tv_money = findView(R.id.tv_money);
        tv_ok = findView(R.id.tv_ok);
        tob_title.setText("签订合同");
        back.setVisibility(View.VISIBLE);
        intent = getIntent();
        bundle = intent.getExtras();
        // bundle comes straight from getIntent().getExtras() and is read again in getkucun for
        // name and phone, so the screen needs these extras; cailiao_money only prefills the
        // amount, which the user may edit.
        et_money.setText(bundle.getString("cailiao_money"));
        tv_money.setText("已经收取" + bundle.getString("shou_money") + "元");
        order_code = bundle.getString("order_code");
    }

    @Override
    public void initData() {
        tipDialog = new QMUITipDialog.Builder(getContext())
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord("正在提交...")
                .create();
        // Four placeholders give the four-column grid exactly one row of empty cells.
        for (int q = 0; q < 4; q++) {
            selectimg.add("-1");
        }
        adpter = new RecyclerAdpter(selectimg);
        rc_hetong.setAdapter(adpter);
        gridLayoutManager = new GridLayoutManager(this, 4);
        rc_hetong.setLayoutManager(gridLayoutManager);
    }

    @Override
    public void initListener() {
        setOnclick(back);
        setOnclick(tv_ok);
    }

    @Override
    public void processClick(View view) {
        switch (view.getId()) {
            case R.id.go_back:
                finish();
                break;
            case R.id.tv_ok:
                // The trimmed text is compared as a string, so only an empty field or the exact
                // text "0.00" is refused here; every other value goes on to the photo check.
                if (et_money.getText().toString().trim().equals("0.00") || et_money.getText().toString().trim().equals("")) {
                    Toast.makeText(this, "请输入合同金额", Toast.LENGTH_SHORT).show();
                } else {
                    imglist.clear();
                    // Placeholders are skipped, e.g. slots [a.jpg, -1, b.jpg, -1] give two files;
                    // four placeholders give an empty list and the photo prompt.
                    for (int q = 0; q < selectimg.size(); q++) {
                        if (!selectimg.get(q).equals("-1")) {
                            imglist.add(new File(selectimg.get(q)));
                        }
                    }
                    if (imglist.size() == 0) {
                        Toast.makeText(this, "请选择合同照片", Toast.LENGTH_SHORT).show();
                    } else {
                        getkucun();
                    }

                }
                break;
        }
    }

    private void getkucun() {
        // Shown before branching so that both a first submit and a retry display it until an
        // insert or upload callback dismisses it.
        tipDialog.show();
        // After an insert succeeded but its photo upload failed, a new tap reuses the saved
        // back_code and goes straight to the upload, so the record is not inserted a second time.
        if (insertedBackCode != null) {
            setimg(insertedBackCode);
            return;
        }
        // order_amount sends the field text untrimmed and col_amount is fixed at "0"; the customer
        // and tracking names are URL-encoded with CharToolsUtil.Utf8URLencode, while phone numbers
        // are sent as-is.
        OkGo.<String>post(Api.QDHETONG_API)
                .params("order_code", order_code)
                .params("order_amount", et_money.getText().toString())
                .params("action", "insert")
                .params("col_amount", "0")
                .params("custname", CharToolsUtil.Utf8URLencode(bundle.getString("name")))
                .params("cust_tel", bundle.getString("phone"))
                .params("track_man", CharToolsUtil.Utf8URLencode(preUtils.getParam(this, "name", "").toString()))
                .params("track_tel", preUtils.getParam(this, "phone", "").toString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        gson = new Gson();
                        aReturn = gson.fromJson(response.body(), Return.class);
                        if (aReturn.getResult().equals("ok")) {
                            // Stored before the upload starts, so a failure in setimg leaves it
                            // set for the retry path in getkucun.
                            insertedBackCode = aReturn.getBack_code();
                            setimg(insertedBackCode);
                        } else {
                            tipDialog.dismiss();
                            Toast.makeText(QianHtActivity.this, "请求失败", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        tipDialog.dismiss();
                        Toast.makeText(QianHtActivity.this, "服务器连接失败", Toast.LENGTH_SHORT).show();
                    }
                });


    }

    private void setimg(String backcode) {
        // All files in imglist go in one multipart request under the same "file" key, tied to the
        // inserted record through track_id.
        OkGo.<String>post(Api.QDHETONG_IMG_API)
                .params("order_code", order_code)
                .params("track_id", backcode)
                .addFileParams("file", imglist)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        tipDialog.dismiss();
                        // These string and event objects are posted on the default EventBus only
                        // after the photos upload, and then the screen finishes; a failed upload
                        // keeps the screen open with its slots intact.
                        EventBus.getDefault().post("xiugai");
                        EventBus.getDefault().post("refresh_order_details");
                        EventBus.getDefault().post(new RefreshOrderListEvent(-1, "", ""));
                        EventBus.getDefault().post(new CustomerListEvent(-1, ""));
                        EventBus.getDefault().post(new OrderEvent("刷新", "", ""));
                        EventBus.getDefault().post("refresh_CustomerReportActivity");
                        finish();

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        tipDialog.dismiss();
                        Toast.makeText(QianHtActivity.this, "服务器连接失败", Toast.LENGTH_SHORT).show();
                    }
                });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks leave the slots unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:

                    selectList = PictureSelector.obtainMultipleResult(data);

                    // Every selected item is written into the same slot, so with several results
                    // only the last path stays; the gallery is limited to one image by
                    // maxSelectNum(1).
                    for (int i = 0; i < selectList.size(); i++) {
                        // getCompressPath is used because both pickers are opened with
                        // compress(true).
                        selectimg.set(index, selectList.get(i).getCompressPath());
                    }

                    // A fresh adapter and layout manager are set over the same list to redraw the
                    // grid with the new image.
                    adpter = new RecyclerAdpter(selectimg);
                    rc_hetong.setAdapter(adpter);
                    gridLayoutManager = new GridLayoutManager(this, 4);
                    rc_hetong.setLayoutManager(gridLayoutManager);
                    break;
            }
        }
    }

    public class RecyclerAdpter extends RecyclerView.Adapter<ViewHolder> {
        private List<String> mlist;

        public RecyclerAdpter(List<String> mlist) {
            this.mlist = mlist;
        }


        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ViewHolder holder = new ViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_hetong, null));
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            holder.setItem(mlist.get(position));
            holder.refreshView();
            // This listener replaces the one set in the ViewHolder constructor and captures the
            // cell's position; index is set right after the sheet opens, well before the picker's
            // result comes back through onActivityResult, so the image lands in the tapped slot.
            holder.itemView.setOnClickListener(v -> {
                showSingleChoiceDialog();
                index = position;

            });

        }

        @Override
        public int getItemCount() {
            return mlist.size();
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView img_icon;
        private String mModel;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            img_icon = itemView.findViewById(R.id.img_icon);
            // Opens the sheet without setting index; onBindViewHolder replaces this listener
            // whenever the holder is bound.
            itemView.setOnClickListener(v -> showSingleChoiceDialog());
        }


        public void setItem(String model) {
            mModel = model;
        }

        /**
         * 刷新视图
         */
        public void refreshView() {
            // A placeholder slot loads nothing, so the cell keeps whatever image the item_hetong
            // layout gives it.
            if (!mModel.equals("-1")) {
                Glide.with(QianHtActivity.this).load(mModel).into(img_icon);
            }
        }
    }

    /**
     * 选择图片
     */
    private void showSingleChoiceDialog() {


        QMUIBottomSheet.BottomListSheetBuilder builder = new QMUIBottomSheet.BottomListSheetBuilder(getContext());
        builder.addItem("相机")
                .addItem("从相册选取")
                .setOnSheetItemClickListener((dialog, itemView, position, tag) -> {
                    // Position 0 is the "相机" (camera) item; any other position opens the gallery.
                    if (position == 0) {
                        /**
                         * 相机
                         */
                        PictureSelector.create(QianHtActivity.this)
                                .openCamera(PictureMimeType.ofImage())
                                .compress(true)
                                .synOrAsy(true)
                                .synOrAsy(true)
                                .forResult(PictureConfig.CHOOSE_REQUEST);
                    } else {
                        // The gallery allows one image, no cropping, compression on, and returns
                        // its result under CHOOSE_REQUEST like the camera path.
                        PictureSelector.create(QianHtActivity.this)
                                .openGallery(PictureMimeType.ofImage())
                                .maxSelectNum(1)
                                .imageSpanCount(3)
                                .selectionMode(PictureConfig.MULTIPLE)
                                .previewImage(true)
                                .previewVideo(true)
                                .isCamera(false)
                                .imageFormat(PictureMimeType.PNG)
                                .isZoomAnim(true)
                                .loadImageEngine(GlideEngine.createGlideEngine())
                                .sizeMultiplier(1f)
                                .enableCrop(false)  //是否裁剪
                                .compress(true)      //是否压缩
                                .isGif(false)
                                .openClickSound(false)
                                .previewEggs(true)
                                .minimumCompressSize(1)
                                .synOrAsy(true)
                                .loadImageEngine(GlideEngine.createGlideEngine())
                                .forResult(PictureConfig.CHOOSE_REQUEST);
                    }
                    // The sheet is dismissed after the picker is launched, for either choice.
                    dialog.dismiss();

                })
                .build()
                .show();
    }
}
