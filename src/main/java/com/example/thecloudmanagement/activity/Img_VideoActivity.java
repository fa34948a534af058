/*
 * Plays the video attached to one order: the order code from the launch extras is posted to the
 * look-video endpoint, and when at least one row comes back, the player is set up with the first
 * row's full path, its poster is loaded from the short path, and playback starts at once. Leaving
 * the screen releases all players, and the back key goes to the player before it closes the
 * activity.
 */
package com.example.thecloudmanagement.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.bumptech.glide.Glide;
import com.example.thecloudmanagement.R;
import com.example.thecloudmanagement.apiservice.Api;
import com.example.thecloudmanagement.base.BaseActivity;
import com.example.thecloudmanagement.newlyadded.nmodel.GetVideoModel;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

public class Img_VideoActivity extends BaseActivity {
    private Bundle bundle;
    private Intent intent;
    private ImageView img_back;
    JzvdStd jzvdStd;
    GetVideoModel getVideoModel;
    Gson gson;
    String order_code = "";
    @Override
    public void initViews() {
        QMUIStatusBarHelper.translucent(this);
        setContentView(R.layout.activity_img__video);
        img_back = findView(R.id.img_back);
        jzvdStd = findView(R.id.videoplayer);
        intent = getIntent();
        bundle = intent.getExtras();
        // Requires launch extras; the code is sent to the server as order_code.
        order_code = bundle.getString("orderCode");
    }

    @Override
    public void initData() {
        getvideo();
    }

    @Override
    public void initListener() {
        setOnclick(img_back);
    }

    @Override
    public void processClick(View view) {
        switch (view.getId()){
            case R.id.img_back:
                finish();
                break;
        }
    }



    private void getvideo(){
        OkGo.<String>post(Api.LOOK_VIDEO_API)
                .params("order_code", order_code)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        gson = new Gson();
                        getVideoModel = gson.fromJson(response.body(),GetVideoModel.class);
                        // With no rows the player stays unset and no message is shown; only
                        // success is handled, so a failed request leaves the screen the same way.
                        if(getVideoModel.getRows().size()!=0){
                            jzvdStd.setUp(getVideoModel.getRows().get(0).getFull_path(),
                                    "", 0);
                            Glide.with(jzvdStd.getContext())
                                    .load(getVideoModel.getRows().get(0).getShort_path())
                                    .into(jzvdStd.posterImageView);
                            jzvdStd.startVideo();
                        }
                    }
                });
    }




    @Override
    protected void onPause() {
        super.onPause();
        // Stops playback when the screen leaves the foreground.
        Jzvd.releaseAllVideos();
    }

    @Override
    public void onBackPressed() {
        // Lets the player take the press first, for example to leave full screen.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

}
