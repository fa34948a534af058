/*
 * Settings screen that shows the stored name, agent and avatar from saved preferences. It opens
 * the password and shop settings screens and logs out by clearing user info before going to login.
 * For the avatar, a choice dialog opens the camera or the gallery with a square crop and
 * compression. The result is previewed, then uploaded together with the stored phone number, and
 * the returned path is saved as the new avatar URL. The name is changed through an edit dialog
 * that posts the new name. On an "ok" reply, the preference and the label are updated. The stored
 * phone preference identifies the user in both requests.
 */
package com.example.thecloudmanagement.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.example.thecloudmanagement.R;
import com.example.thecloudmanagement.apiservice.Api;
import com.example.thecloudmanagement.base.BaseActivity;
import com.example.thecloudmanagement.model.Return;
import com.example.thecloudmanagement.utils.CharToolsUtil;
import com.example.thecloudmanagement.utils.GlideEngine;
import com.example.thecloudmanagement.utils.GlideUtils;
import com.example.thecloudmanagement.utils.PreUtils;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.vondear.rxtools.RxActivityTool;
import com.vondear.rxtools.view.dialog.RxDialogEditSureCancel;

import java.io.File;
import java.util.List;

public class SettingActivity extends BaseActivity {

    private RelativeLayout rl_pwd, rl_shop_setting, rl_imgicon;
    private LinearLayout ll_name;
    private TextView tv_name,tv_agent, tv_setting_exit, tob_title;
    private ImageView back, img_setting_icon;
    private Return aReturn;
    private String img_path;
    private File imgfile;
    private PreUtils preUtils;
    private Gson gson;
    /**
     * Created in initData, shown when an upload starts, and dismissed on both success and error.
     * posted must therefore run after initData.
     */
    QMUITipDialog tipDialog;

    @Override
    public void initViews() {
        setContentView(R.layout.activity_setting);
        tob_title = (TextView) findView(R.id.tob_title);
        back = (ImageView) findView(R.id.go_back);
        img_setting_icon = (ImageView) findView(R.id.img_setting_icon);
        tv_name = (TextView) findView(R.id.tv_name);
        tv_agent = (TextView) findView(R.id.tv_agent);
        tv_setting_exit = (TextView) findView(R.id.tv_setting_exit);
        rl_pwd = (RelativeLayout) findView(R.id.rl_pwd);
        rl_shop_setting = (RelativeLayout) findView(R.id.rl_shop_setting);
        rl_imgicon = (RelativeLayout) findView(R.id.rl_imgicon);
        ll_name=(LinearLayout)findView(R.id.ll_name);
        tob_title.setText("设置");
        back.setVisibility(View.VISIBLE);
    }

    @Override
    public void initData() {
        tipDialog = new QMUITipDialog.Builder(getContext())
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord("正在上传...")
                .create();
        // Missing preferences default to "", so the labels show empty text rather than failing.
        tv_name.setText(preUtils.getParam(this, "name", "").toString());
        tv_agent.setText(preUtils.getParam(this, "agent", "").toString());
        // The placeholder image is used when no avatar URL is stored.
        GlideUtils.loadImage_placeholder(this, preUtils.getParam(this, "wx_head_portrait", "").toString(), R.mipmap.img_user_moren, img_setting_icon);
    }

    @Override
    public void initListener() {
        setOnclick(back);
        setOnclick(tv_setting_exit);
        setOnclick(rl_pwd);
        setOnclick(rl_imgicon);
        setOnclick(rl_shop_setting);
        setOnclick(ll_name);
    }

    @Override
    public void processClick(View v) {
        switch (v.getId()) {
            case R.id.go_back:
                finish();
                break;
            case R.id.tv_setting_exit:
                // User info is cleared before moving to the login screen, so the stored session is
                // not reused there.
                preUtils.clearUserInfomation(SettingActivity.this);
                finish();
                RxActivityTool.skipActivityAndFinishAll(this, LoginActivity.class);
                break;
            case R.id.rl_pwd:
                openActivity(AmendPwdActivity.class);
                break;
            case R.id.rl_shop_setting:
                openActivity(ShopSettingActivity.class);
                break;
            case R.id.rl_imgicon:
                showSingleChoiceDialog();
                break;
            case R.id.ll_name:
                show_name(tv_name.getText().toString());
                break;
        }
    }

    private void posted() {
        // Shown before the request. Both callbacks dismiss it.
        tipDialog.show();
        OkGo.<String>post(Api.USER_IMG_API)
                .params("lxfs", preUtils.getParam(this, "phone", "").toString())
                .params("file", imgfile)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        tipDialog.dismiss();
                        // An empty reply leaves the saved avatar unchanged, even though the
                        // preview already shows the new image. A non-empty reply is treated as a
                        // path appended to a fixed host prefix.
                        if (!response.body().equals("")) {
                            preUtils.setParam(SettingActivity.this, "wx_head_portrait", "http://img-host.example/" + response.body());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        tipDialog.dismiss();
                        Toast.makeText(SettingActivity.this, "上传失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Sends an update for the user found by the stored phone number. The name goes out UTF-8
     * URL-encoded, while the plain name is what gets saved and shown on success.
     */
    private void name(String name) {
        OkGo.<String>post(Api.XG_USER_NAME_API)
                .params("action", "update")
                .params("lxfs",preUtils.getParam(this,"phone", "").toString())
                .params("yhxm", CharToolsUtil.Utf8URLencode(name))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        gson = new Gson();
                        aReturn = gson.fromJson(response.body(), Return.class);
                        // Only an exact "ok" result counts as success. Any other value leaves the
                        // preference and the label unchanged.
                        if (aReturn.getResult().equals("ok")) {
                       preUtils.setParam(SettingActivity.this,"name",name);
                       tv_name.setText(name);
                            Toast.makeText(SettingActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(SettingActivity.this, "修改失败", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Toast.makeText(SettingActivity.this, "请求失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void showSingleChoiceDialog() {

        final String[] items = {"拍照", "从相册选取"};

        new QMUIDialog.CheckableDialogBuilder(this)
                .addItems(items, (dialog, which) -> {
                    if (which == 0) {
                        //选择了相机拍照
                        PictureSelector.create(SettingActivity.this)
                                .openCamera(PictureMimeType.ofImage())
                                .loadImageEngine(GlideEngine.createGlideEngine())// Glide加载引擎
                                .compress(true)// 是否压缩 true or false
                                .synOrAsy(true)//同步true或异步false 压缩
                                .synOrAsy(true)//同步true或异步false 压缩
                                .enableCrop(true)// 是否裁剪
                                .compress(true)// 是否压缩 true or false
                                .withAspectRatio(1, 1)// 裁剪比例
                                .hideBottomControls(true)// 是否隐藏uCrop工具栏
                                .freeStyleCropEnabled(false)// 裁剪框是否可拖拽
                                .circleDimmedLayer(true)// 是否圆形裁剪
                                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                                .previewEggs(true)//预览的时候是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                                .minimumCompressSize(1)// 小于1kb的图片不压缩
                                .synOrAsy(true)//开启同步true或异步false压缩图片
                                .scaleEnabled(true)// 裁剪是否可放大缩小图片
                                .isDragFrame(false)// 是否可拖动裁剪框(固定)
                                .rotateEnabled(false)//裁剪时是否可旋转图片
                                .forResult(PictureConfig.CHOOSE_REQUEST);
                    } else {
                        //选择相册
                        PictureSelector.create(SettingActivity.this)
                                .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                                .maxSelectNum(1)// 最大图片选择数量
                                .loadImageEngine(GlideEngine.createGlideEngine())// Glide加载引擎
                                .imageSpanCount(4)// 每行显示个数
                                .selectionMode(PictureConfig.SINGLE)// 多选 or 单选
                                .previewImage(true)// 是否可预览图片
                                .isCamera(false)// 是否显示拍照按钮
                                .imageFormat(".png")// 拍照保存图片格式后缀
                                .isZoomAnim(true)// 图片列表点击 缩放效果
                                .sizeMultiplier(1f)// glide 加载图片大小 0~1之间
                                .setOutputCameraPath("/CustomPath")// 自定义拍照保存路径
                                .enableCrop(true)// 是否裁剪
                                .compress(true)// 是否压缩
                                .withAspectRatio(1, 1)// 裁剪比例
                                .hideBottomControls(true)// 是否隐藏uCrop工具栏
                                .freeStyleCropEnabled(false)// 裁剪框是否可拖拽
                                .circleDimmedLayer(true)// 是否圆形裁剪
                                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                                .previewEggs(true)//预览的时候是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                                .minimumCompressSize(1)// 小于1kb的图片不压缩
                                .synOrAsy(true)//开启同步true或异步false压缩图片
                                .scaleEnabled(true)// 裁剪是否可放大缩小图片
                                .isDragFrame(false)// 是否可拖动裁剪框(固定)
                                .rotateEnabled(false)//裁剪时是否可旋转图片
                                .forResult(PictureConfig.CHOOSE_REQUEST);
                    }
                    // The dialog closes once the picker has been started.
                    dialog.dismiss();
                })
                .create(R.style.QMUI_Dialog).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick returns a non-OK code and is ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> localMedias = PictureSelector.obtainMultipleResult(data);
                    // Only the first item is used. The compressed path is taken because both
                    // pickers are configured with compress(true).
                    img_path = localMedias.get(0).getCompressPath();
                    Glide.with(this).load(img_path).into(img_setting_icon);
                    // imgfile must be set before posted(), since the upload reads this field.
                    imgfile = new File(img_path);
                    posted();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Opens an edit dialog prefilled with the current name. Confirm sends the request and closes
     * the dialog at once. The result shows later as a toast.
     */
    private void show_name(String name) {
        RxDialogEditSureCancel rxDialogEditSureCancel = new RxDialogEditSureCancel(this);
        rxDialogEditSureCancel.getTitleView().setText("修改昵称");
        rxDialogEditSureCancel.getEditText().setText(name);

        rxDialogEditSureCancel.getSureView().setOnClickListener(view -> {
            name(rxDialogEditSureCancel.getEditText().getText().toString());
            rxDialogEditSureCancel.cancel();
        });
        rxDialogEditSureCancel.getCancelView().setOnClickListener(view -> {
            rxDialogEditSureCancel.cancel();
        });
        rxDialogEditSureCancel.show();
    }
}
