/*
 * Publishes a video case. A video is recorded or picked, then handed to MusecVideoActivity. The
 * result comes back as a VideoEvent over EventBus rather than as an activity result. That event
 * fills in videoPath and a first-frame cover. The publish button uploads both through VideoUpload
 * and then registers the returned URLs with the server. On success it posts the string event
 * "posted_ok" and closes. EventBus registration lasts from initViews to onDestroy, so the
 * VideoEvent can arrive while this screen waits in the back stack.
 */
package com.example.thecloudmanagement.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.thecloudmanagement.R;
import com.example.thecloudmanagement.apiservice.Api;
import com.example.thecloudmanagement.base.BaseActivity;
import com.example.thecloudmanagement.event.VideoEvent;
import com.example.thecloudmanagement.model.Return;
import com.example.thecloudmanagement.utils.CharToolsUtil;
import com.example.thecloudmanagement.utils.GlideEngine;
import com.example.thecloudmanagement.utils.PreUtils;
import com.example.thecloudmanagement.utils.VideoUpload;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.List;

/**
 * 发布视频案例：拍摄或选择一段视频，到 MusecVideoActivity 选背景音乐（可跳过），写上描述后发布。
 * 发布时先把视频（和取自视频首帧的封面）上传到视频服务器，再用 POSTED_VIDEO_OK_API 登记，成功后通知列表刷新。
 */
public class PostedImagActivity extends BaseActivity {

    private ImageView back, img_video;
    private TextView tob_title, menu_txt, tv_video;
    private EditText et_miaoshu;
    private QMUITipDialog tipDialog;
    private Gson gson = new Gson();
    /**
     * 选好音乐（或跳过）后的视频文件，空表示还没有选
     */
    private String videoPath = "";
    /**
     * Set from the video's first frame. It can be null, and it is still passed to the upload.
     */
    private Bitmap cover;

    @Override
    public void initViews() {
        setContentView(R.layout.activity_posted_imag);
        // Registered as the screen is built so that the VideoEvent sent while MusecVideoActivity
        // is on top is not lost.
        EventBus.getDefault().register(this);
        back = findView(R.id.go_back);
        tob_title = findView(R.id.tob_title);
        menu_txt = findView(R.id.menu_txt);
        img_video = findView(R.id.img_video);
        tv_video = findView(R.id.tv_video);
        et_miaoshu = findView(R.id.et_miaoshu);
        tob_title.setText("发布视频");
        menu_txt.setText("发布");
        back.setVisibility(View.VISIBLE);
    }

    @Override
    public void initData() {
        // Built once. It is shown for the whole upload and registration and dismissed on every
        // success or error path.
        tipDialog = new QMUITipDialog.Builder(getContext())
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord("正在发布...")
                .create();
    }

    @Override
    public void initListener() {
        setOnclick(back);
        setOnclick(menu_txt);
        setOnclick(img_video);
    }

    @Override
    public void processClick(View v) {
        switch (v.getId()) {
            case R.id.go_back:
                finish();
                break;
            case R.id.img_video:
                showSingleChoiceDialog();
                break;
            case R.id.menu_txt:
                if (videoPath.equals("")) {
                    Toast.makeText(this, "请选择要发布的视频", Toast.LENGTH_SHORT).show();
                } else {
                    upload_video();
                }
                break;
        }
    }

    /**
     * 选好视频后先去选背景音乐，MusecVideoActivity 合成或跳过后发回 VideoEvent
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other request codes are ignored, leaving any earlier choice in
        // place.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
            Intent intent = new Intent(this, MusecVideoActivity.class);
            Bundle bundle = new Bundle();
            // Only the first item is used, matching the single-selection picker. Its real file
            // path is handed on.
            bundle.putString("video_url", result.get(0).getRealPath());
            intent.putExtras(bundle);
            // Started without requesting a result, because the chosen file comes back through
            // onEvent.
            startActivity(intent);
        }
    }

    @Subscribe
    public void onEvent(VideoEvent event) {
        videoPath = event.getPath();
        // When no frame can be taken, the previous image stays on screen, but cover becomes null.
        cover = VideoUpload.frame(videoPath);
        if (cover != null) {
            img_video.setImageBitmap(cover);
        }
        tv_video.setText("已选择视频，点击重新选择");
    }

    /**
     * 上传视频和封面，再登记
     */
    private void upload_video() {
        tipDialog.show();
        // The dialog stays up after the upload succeeds. It is dismissed only when registration
        // ends or the upload fails.
        VideoUpload.upload(getCacheDir(), videoPath, cover, new VideoUpload.Callback() {
            @Override
            public void onUploaded(String video, String coverUrl) {
                posted(video, coverUrl);
            }

            @Override
            public void onError(String msg) {
                tipDialog.dismiss();
                Toast.makeText(PostedImagActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 登记视频案例：视频地址、封面地址、描述，归在本人和本店名下（待老板审核）
     */
    private void posted(String video, String coverUrl) {
        OkGo.<String>post(Api.POSTED_VIDEO_OK_API)
                .params("action", "call")
                .params("agent_code", PreUtils.getParam(this, "shopid", "").toString())
                .params("lxfs", PreUtils.getParam(this, "phone", "").toString())
                .params("pic_name", CharToolsUtil.Utf8URLencode(et_miaoshu.getText().toString()))
                .params("full_path", video)
                .params("short_path", coverUrl)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        tipDialog.dismiss();
                        Return aReturn = gson.fromJson(response.body(), Return.class);
                        // Only a result of "ok" counts as success. Any other value keeps the
                        // screen open so the user can retry.
                        if (aReturn.getResult().equals("ok")) {
                            // A plain string event that other screens can use to refresh their
                            // lists.
                            EventBus.getDefault().post("posted_ok");
                            Toast.makeText(PostedImagActivity.this, "发布成功", Toast.LENGTH_SHORT).show();
                            finish();
                        } else {
                            Toast.makeText(PostedImagActivity.this, "发布失败", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        tipDialog.dismiss();
                        Toast.makeText(PostedImagActivity.this, "服务器连接失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void showSingleChoiceDialog() {
        new QMUIBottomSheet.BottomListSheetBuilder(getContext())
                .addItem("拍摄")
                .addItem("从相册选择")
                .setOnSheetItemClickListener((dialog, itemView, position, tag) -> {
                    // Item 0 records a new video. Any other item opens the gallery, limited to one
                    // video and without its camera entry.
                    if (position == 0) {
                        PictureSelector.create(PostedImagActivity.this)
                                .openCamera(PictureMimeType.ofVideo())
                                .forResult(PictureConfig.CHOOSE_REQUEST);
                    } else {
                        PictureSelector.create(PostedImagActivity.this)
                                .openGallery(PictureMimeType.ofVideo())
                                .maxSelectNum(1)
                                .selectionMode(PictureConfig.SINGLE)
                                .isCamera(false)
                                .loadImageEngine(GlideEngine.createGlideEngine())
                                .forResult(PictureConfig.CHOOSE_REQUEST);
                    }
                    // The sheet closes as soon as the picker is launched.
                    dialog.dismiss();
                })
                .build()
                .show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering matches the registration in initViews, so no later event reaches a
        // destroyed screen.
        EventBus.getDefault().unregister(this);
    }
}
