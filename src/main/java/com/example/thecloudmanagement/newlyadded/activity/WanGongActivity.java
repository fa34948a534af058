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
import com.luck.picture.lib.PictureSelector;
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
 * 安装完工：填写完工说明、拍安装图片，提交后订单变为已安装
 */
public class WanGongActivity extends MyActivity {

    EditText et_model;
    TextView tv_count;
    String orderCode = "";
    List<File> imglist = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wan_gong;
    }

    @Override
    protected void initView() {
        orderCode = getActivityBundle().getString("orderCode");
        et_model = findViewById(R.id.et_model);
        tv_count = findViewById(R.id.tv_count);
        setOnClickListener(R.id.tv_add_img, R.id.tv_ok);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_add_img:
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .maxSelectNum(9)
                        .loadImageEngine(GlideEngine.createGlideEngine())
                        .selectionMode(2)
                        .isCamera(true)
                        .compress(true)
                        .forResult(188);
                break;
            case R.id.tv_ok:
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
        if (resultCode == RESULT_OK && requestCode == 188) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            for (LocalMedia media : selectList) {
                imglist.add(new File(media.getCompressPath() != null ? media.getCompressPath() : media.getPath()));
            }
            tv_count.setText("已选" + imglist.size() + "张");
        }
    }

    /**
     * 先提交完工记录，再按返回的记录号上传安装图片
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
                        hideDialog();
                        toast("完工成功");
                        EventBus.getDefault().post("refresh_order_details");
                        EventBus.getDefault().post("Refresh_order_dcl");
                        EventBus.getDefault().post("Refresh_order_ycl");
                        finish();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        hideDialog();
                        toast("图片上传失败");
                    }
                });
    }
}
