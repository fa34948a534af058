/*
 * Shows the store's QR code and lets the user share or save it. getQR posts the stored "shopid"
 * preference as agent_code, parses the reply into aReturn and, when its result is "ok", loads the
 * URL in aReturn.getMsg() into img_QR. The share sheet and the save action both read that same
 * aReturn to fetch the image again as a Bitmap on a worker thread, so both depend on the request
 * having returned. The header name and icon come from the "agent" and "AGENT_HEADIMAGE"
 * preferences.
 */
package com.example.thecloudmanagement.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.example.thecloudmanagement.R;
import com.example.thecloudmanagement.apiservice.Api;
import com.example.thecloudmanagement.base.BaseActivity;
import com.example.thecloudmanagement.model.Return;
import com.example.thecloudmanagement.utils.PreUtils;
import com.example.thecloudmanagement.utils.WxShareAndLoginUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.vondear.rxtools.RxImageTool;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 门店二维码
 */
public class QRcodeActivity extends BaseActivity {
    private ImageView back;
    private TextView tob_title;
    private LinearLayout ll_fenxiang, ll_save;
    private ImageView img_QR, img_icon;
    private TextView tv_name;
    private Gson gson;
    /**
     * Parsed reply of the QR request; null until onSuccess runs, and on success its msg holds the
     * QR image URL.
     */
    private Return aReturn;
    /**
     * Last bitmap prepared for sharing; each share tap overwrites it from its own worker thread.
     */
    private Bitmap bitmap;
    private PreUtils preUtils;

    @Override
    public void initViews() {
        setContentView(R.layout.activity_qrcode);
        back = findView(R.id.go_back);
        tob_title = findView(R.id.tob_title);
        ll_fenxiang = findView(R.id.ll_fenxiang);
        img_QR = findView(R.id.img_QR);
        tv_name = findView(R.id.tv_name);
        ll_save = findView(R.id.ll_save);
        img_icon = findView(R.id.img_icon);
        tob_title.setText("门店二维码");
        back.setVisibility(View.VISIBLE);
        // Both values are read from stored preferences with "" as the default, so a missing entry
        // shows an empty name and gives Glide an empty URL.
        tv_name.setText(preUtils.getParam(this, "agent", "").toString());
        Glide.with(this).load(preUtils.getParam(this, "AGENT_HEADIMAGE", "").toString()).into(img_icon);
    }

    @Override
    public void initData() {
        getQR();
    }

    @Override
    public void initListener() {
        setOnclick(back);
        setOnclick(ll_fenxiang);
        setOnclick(ll_save);
    }

    @Override
    public void processClick(View view) {
        switch (view.getId()) {
            case R.id.go_back:
                finish();
                break;
            case R.id.ll_fenxiang:
                // Sharing needs the QR image URL, which only a loaded code has.
                if (aReturn != null && aReturn.getResult().equals("ok")) {
                    showbottom();
                }
                break;
            case R.id.ll_save:
                // The bitmap is built and written off the main thread. If aReturn is still null
                // because the QR request has not returned, the exception is caught and only
                // printed, and the user is told that nothing was saved.
                new Thread(() -> {
                    boolean saved = false;
                    try {
                        // The image is fetched again from the URL in aReturn.getMsg() by
                        // WxShareAndLoginUtils.getBitMBitmap rather than taken from img_QR, then
                        // written under the file name QR.JPEG; a false return or any exception
                        // leaves saved false.
                        saved = saveBitmap(WxShareAndLoginUtils.getBitMBitmap(aReturn.getMsg()), "QR.JPEG");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    String result = saved ? "图片已保存至相册" : "保存失败";
                    // A Toast must be shown from the UI thread, so the result is posted back with
                    // runOnUiThread.
                    runOnUiThread(() -> Toast.makeText(this, result, Toast.LENGTH_SHORT).show());
                }).start();
                break;
        }
    }

    private void getQR() {
        OkGo.<String>post(Api.GETQR_API)
                .params("agent_code", preUtils.getParam(this, "shopid", "").toString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        gson = new Gson();
                        aReturn = gson.fromJson(response.body(), Return.class);
                        // When result is not "ok", img_QR stays blank and the share button does
                        // nothing, since processClick checks the same condition.
                        if (aReturn.getResult().equals("ok")) {
                            Glide.with(QRcodeActivity.this).load(aReturn.getMsg()).into(img_QR);
                        }
                    }
                });
    }

    private void showbottom() {

        // The fourth addItem argument (0 or 1) becomes the item's tag, which the click listener
        // reads back to pick the share target.
        QMUIBottomSheet.BottomGridSheetBuilder builder = new QMUIBottomSheet.BottomGridSheetBuilder(this);
        builder.addItem(R.mipmap.img_wx_haoyou, "微信好友", 0, 0)
                .addItem(R.mipmap.img_wx_pyq, "微信朋友圈", 1, 0);
        QMUIBottomSheet bottomSheet = builder.setOnSheetItemClickListener((dialog, itemView) -> {
            dialog.dismiss();

            // Tag 0 is the "微信好友" (friend) item and tag 1 the "微信朋友圈" (moments) item; the tag is
            // passed on unchanged as the last argument to WxBitmapShare.
            int tag = (int) itemView.getTag();
            switch (tag) {
                case 0:

                    new Thread(() -> {
                        // The bitmap is fetched from the QR URL and recompressed with the quality
                        // argument 32 before being handed to the share helper with target 0.
                        bitmap = RxImageTool.compressByQuality(WxShareAndLoginUtils.getBitMBitmap(aReturn.getMsg()), 32);
                        WxShareAndLoginUtils.WxBitmapShare(this, bitmap, 0);
                    }).start();
                    break;

                case 1:

                    new Thread(() -> {
                        bitmap = RxImageTool.compressByQuality(WxShareAndLoginUtils.getBitMBitmap(aReturn.getMsg()), 32);
                        WxShareAndLoginUtils.WxBitmapShare(this, bitmap, 1);
                    }).start();

                    break;
            }

        }).build();
        bottomSheet.show();
    }

    /**
     * Writes to DCIM/Camera on Xiaomi-branded devices and to DCIM elsewhere. The file is JPEG at
     * quality 90. It is then also inserted into the media store and announced by a scan broadcast
     * so galleries list it. Returns whether the file was written.
     */
    private boolean saveBitmap(Bitmap bmp, String filename) {
        boolean saved = false;
        String fileP;
        // Build.BRAND is compared exactly, so any other brand string, including one differing only
        // in case, takes the plain DCIM path.
        if (Build.BRAND.equals("Xiaomi")) { // 小米手机
            fileP = Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera/" + filename;
        } else {
            fileP = Environment.getExternalStorageDirectory().getPath() + "/DCIM/" + filename;
        }
        File file = new File(fileP);
        file.canRead();
        // An older file with the same name is removed first so the new JPEG replaces it, e.g. a
        // second save of QR.JPEG overwrites the first.
        if (file.exists()) {
            file.delete();
        }
        try {
            FileOutputStream outputStream = new FileOutputStream(file);
            boolean compress = bmp.compress(Bitmap.CompressFormat.JPEG, 90, outputStream);
            // The stream is flushed and closed, and the image registered in the media store, only
            // when compress reports success; saved stays false otherwise.
            if (compress) {
                outputStream.flush();
                outputStream.close();
                saved = true;
                MediaStore.Images.Media.insertImage(getContentResolver(), file.getAbsolutePath(), filename, null);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The scan broadcast is sent after every attempt, whether or not the write succeeded.
        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + fileP)));
        return saved;
    }
}
