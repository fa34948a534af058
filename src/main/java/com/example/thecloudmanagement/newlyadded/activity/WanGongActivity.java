/*
 * Records an installation as finished for the order whose code arrives in the bundle. The user
 * writes a note, picks at least one photo and optionally one video, and confirm starts a chain of
 * requests. The first request creates a completion record and returns its id in back_code, and the
 * photos are uploaded against that id. Only when a video was chosen, the video and a cover frame
 * go through VideoUpload and are registered with the same id. The progress dialog opened at the
 * start is hidden on every failure and in done, which posts three refresh events and closes.
 */
package com.example.thecloudmanagement.newlyadded.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.thecloudmanagement.R;
import com.example.thecloudmanagement.apiservice.Api;
import com.example.thecloudmanagement.model.Return;
import com.example.thecloudmanagement.newlyadded.base.MyActivity;
import com.example.thecloudmanagement.utils.CharToolsUtil;
import com.example.thecloudmanagement.utils.GlideEngine;
import com.example.thecloudmanagement.utils.VideoUpload;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 安装完工：填写完工说明、拍安装图片（可再选一段安装视频），提交后订单变为已安装
 */
public class WanGongActivity extends MyActivity {

    EditText et_model;
    TextView tv_count;
    String orderCode = "";
    /**
     * Accumulates across gallery picks and is not cleared in this class, so choosing photos twice
     * sends both batches.
     */
    List<File> imglist = new ArrayList<>();
    TextView tv_video;
    /**
     * 选好的安装视频，空表示没有选
     */
    String videoPath = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wan_gong;
    }

    @Override
    protected void initView() {
        // Read before the views are found; every request in the chain sends it as order_code.
        orderCode = getActivityBundle().getString("orderCode");
        et_model = findViewById(R.id.et_model);
        tv_count = findViewById(R.id.tv_count);
        tv_video = findViewById(R.id.tv_video);
        setOnClickListener(R.id.tv_add_img, R.id.tv_add_video, R.id.tv_ok);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_add_img:
                // Allows up to nine images per pick, with camera and compression on; the results
                // come back under PictureConfig.CHOOSE_REQUEST.
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .maxSelectNum(9)
                        .loadImageEngine(GlideEngine.createGlideEngine())
                        .selectionMode(PictureConfig.MULTIPLE)
                        .isCamera(true)
                        .compress(true)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
                break;
            case R.id.tv_add_video:
                // Picks a single video; 189 is the request code that onActivityResult uses to tell
                // it apart from the image pick.
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofVideo())
                        .maxSelectNum(1)
                        .selectionMode(PictureConfig.SINGLE)
                        .loadImageEngine(GlideEngine.createGlideEngine())
                        .isCamera(true)
                        .forResult(189);
                break;
            case R.id.tv_ok:
                // Photos are required, while the note and video are optional.
                if (imglist.size() == 0) {
                    toast("请添加安装图片");
                    return;
                }
                wangong();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            for (LocalMedia media : selectList) {
                // Uses the compressed file when the selector provides one, otherwise the original
                // path.
                imglist.add(new File(media.getCompressPath() != null ? media.getCompressPath() : media.getPath()));
            }
            // Shows the running total; for example, picking 3 photos and then 2 shows 5.
            tv_count.setText("已选" + imglist.size() + "张");
        } else if (resultCode == RESULT_OK && requestCode == 189) {
            // Only the first selected item is used, and a later pick replaces the earlier video.
            videoPath = PictureSelector.obtainMultipleResult(data).get(0).getRealPath();
            tv_video.setText("已选视频");
        }
    }

    /**
     * 先提交完工记录，再按返回的记录号上传安装图片和安装视频
     */
    private void wangong() {
        showDialog();
        OkGo.<String>post(Api.POSTED_WANGONG_VIDEO_API)
                .params("order_code", orderCode)
                .params("track_man", CharToolsUtil.Utf8URLencode(getName()))
                .params("track_tel", getLXFS())
                .params("content", CharToolsUtil.Utf8URLencode(et_model.getText().toString()))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Return ret = gson.fromJson(response.body(), Return.class);
                        if (ret.getResult().equals("ok")) {
                            // back_code is the new completion record id, and the image and video
                            // steps all attach to it.
                            setImg(ret.getBack_code());
                        } else {
                            hideDialog();
                            toast("提交失败");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        hideDialog();
                        toast("服务器连接失败");
                    }
                });
    }

    private void setImg(String track_id) {
        OkGo.<String>post(Api.SET_AZ_IMG)
                .params("track_id", track_id)
                .params("order_code", orderCode)
                .addFileParams("file", imglist)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Return ret = gson.fromJson(response.body(), Return.class);
                        if (!ret.getResult().equals("ok")) {
                            hideDialog();
                            toast("图片上传失败");
                        } else if (videoPath.equals("")) {
                            done();
                        } else {
                            setVideo(track_id);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        hideDialog();
                        toast("图片上传失败");
                    }
                });
    }

    /**
     * Single success exit: it hides the dialog, posts refresh_order_details, Refresh_order_dcl and
     * Refresh_order_ycl for EventBus subscribers, then closes.
     */
    private void done() {
        hideDialog();
        toast("完工成功");
        EventBus.getDefault().post("refresh_order_details");
        EventBus.getDefault().post("Refresh_order_dcl");
        EventBus.getDefault().post("Refresh_order_ycl");
        finish();
    }

    /**
     * 安装视频和取自视频首帧的封面上传到视频服务器（同 PostedImagActivity），再按完工记录号登记
     */
    private void setVideo(String track_id) {
        // The cover comes from VideoUpload.frame on the same file; the callback hands back the
        // uploaded video and cover values, which are passed on for registration.
        VideoUpload.upload(getCacheDir(), videoPath, VideoUpload.frame(videoPath), new VideoUpload.Callback() {
            @Override
            public void onUploaded(String video, String cover) {
                postedVideo(track_id, video, cover);
            }

            @Override
            public void onError(String msg) {
                // An upload error ends the chain and shows the message that VideoUpload supplies.
                hideDialog();
                toast(msg);
            }
        });
    }

    private void postedVideo(String track_id, String video, String coverUrl) {
        OkGo.<String>post(Api.POSTED_WANGONG_VIDEO_NEW_API)
                .params("action", "insert")
                .params("order_code", orderCode)
                .params("track_id", track_id)
                .params("full_path", video)
                .params("short_path", coverUrl)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Return ret = gson.fromJson(response.body(), Return.class);
                        if (ret.getResult().equals("ok")) {
                            done();
                        } else {
                            hideDialog();
                            toast("视频登记失败");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        hideDialog();
                        toast("服务器连接失败");
                    }
                });
    }
}
