/*
 * Lets the user choose background music for the video given by the "video_url" extra. EpEditor
 * combines the two into a fixed output file, and the resulting path is posted in a VideoEvent
 * before the screen closes. The music list is fetched from the server and shown with sticky
 * headers, and clicking a row starts the mix. EpEditor's progress callback writes currentProgress,
 * which a runnable on mHandler reads every 300 ms to update a horizontal progress dialog. Success
 * finishes through runnableUi, while failure shows an error dialog and sets currentProgress to -99
 * to stop the polling. The skip button posts the original video path.
 */
package com.example.thecloudmanagement.activity;

import VideoHandle.EpEditor;
import VideoHandle.OnEditorListener;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eowise.recyclerview.stickyheaders.StickyHeadersBuilder;
import com.eowise.recyclerview.stickyheaders.StickyHeadersItemDecoration;
import com.example.thecloudmanagement.R;
import com.example.thecloudmanagement.adapter.MusicViewAdapterWithHeader;
import com.example.thecloudmanagement.apiservice.Api;
import com.example.thecloudmanagement.base.BaseActivity;
import com.example.thecloudmanagement.event.VideoEvent;
import com.example.thecloudmanagement.model.MusicModel;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.maning.mndialoglibrary.MProgressBarDialog;
import com.vondear.rxtools.view.dialog.RxDialogSure;

import org.greenrobot.eventbus.EventBus;

public class MusecVideoActivity extends BaseActivity {
    private ImageView back;
    private TextView tob_title, menu_txt;
    private Intent intent;
    private Bundle bundle;
    RecyclerView rc_music;
    MusicModel musicModel;
    Gson gson;
    private String videourl;
    MusicViewAdapterWithHeader musicViewAdapterWithHeader = null;
    StickyHeadersItemDecoration topStickyHeadersItemDecoration;
    private Handler handler = null;
    private Handler mHandler = new Handler();
    private MProgressBarDialog mProgressBarDialog;
    /**
     * Fixed output file, overwritten by each mix. Its path is what the success event carries.
     */
    private String outpath = "/storage/emulated/0/Download/music.mp4";
    private boolean animate = true;
    private RxDialogSure rxDialogSure;
    @Override
    public void initViews() {
        setContentView(R.layout.activity_musec_video);
        rc_music = findView(R.id.rc_music);
        menu_txt = findView(R.id.menu_txt);
        tob_title = findView(R.id.tob_title);
        back = findView(R.id.go_back);
        menu_txt.setText("跳过");
        tob_title.setText("选择音乐");
        back.setVisibility(View.VISIBLE);
        handler = new Handler();
        intent = getIntent();
        bundle = intent.getExtras();
        // The starting intent must carry extras containing "video_url", because bundle is used
        // without a check.
        videourl = bundle.getString("video_url");

    }

    @Override
    public void initData() {
        rxDialogSure = new RxDialogSure(this);
        rxDialogSure.getTitleView().setText("合成失败");
        rxDialogSure.getContentView().setText("请尝试重新合成或者更换其他背景音乐！");
        rxDialogSure.getSureView().setOnClickListener(view -> {
            rxDialogSure.cancel();
        });
        configProgressbarCircleDialog2();
        getmusic();
    }

    @Override
    public void initListener() {
        setOnclick(back);
        setOnclick(menu_txt);
    }

    @Override
    public void processClick(View view) {
        switch (view.getId()){
            case R.id.go_back:
                finish();
                break;
            case R.id.menu_txt:
                finish();
                // Skipping sends type 0 with the unmixed source path, so the receiver goes on with
                // the original video.
                EventBus.getDefault().post(new VideoEvent(0,videourl));
                break;
        }

    }
    private void getmusic(){
        OkGo.<String>post(Api.MUSIC_API)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        gson = new Gson();
                        musicModel = gson.fromJson(response.body(),MusicModel.class);
                        rc_music.setLayoutManager(new LinearLayoutManager(MusecVideoActivity.this));
                        musicViewAdapterWithHeader = new MusicViewAdapterWithHeader(MusecVideoActivity.this,musicModel);
                        musicViewAdapterWithHeader.setOnItemClickListener((position, anItem) -> {
                             // Resets the value before each mix, so the poller does not see 100 or
                             // -99 left over from an earlier run.
                             currentProgress = 0;
                             setmusic(musicModel.getRows().get(position).getBg_url());
                        });
                        topStickyHeadersItemDecoration = new StickyHeadersBuilder().setAdapter(musicViewAdapterWithHeader)
                                .setRecyclerView(rc_music)
                                .build();
                        rc_music.addItemDecoration(topStickyHeadersItemDecoration);
                    }
                });
    }
    final void setmusic(String bg_url){
        configProgressbarHorizontalDialog();
        // The first frame labels itself 3% while the bar value is still currentProgress, which is
        // 0 here.
        mProgressBarDialog.showProgress(currentProgress, "正在合成中：3%", animate);
        startProgress(true);
        // EpEditor.music takes the video, the music, the output path, then the video's own volume
        // and the music volume. 0.0 and 1.0 leave only the chosen music audible.
        EpEditor.music(videourl, bg_url, outpath, (float) 0.0, (float) 1.0, new OnEditorListener() {
            @Override
            public void onSuccess() {
                 // handler was created on the main thread in initViews, so posting runnableUi runs
                 // the event post and finish on that thread.
                 handler.post(runnableUi);

            }

            @Override
            public void onFailure() {
                updateUI(MusecVideoActivity.this);
            }

            @Override
            public void onProgress(float v) {
                // v is scaled to a percentage, so v = 0.42 gives 42. A rounded value above 100
                // sets the progress to 5 instead.
                float rate = v*100;
                if (Math.round(rate) > 100) {
                    currentProgress =5;
                } else {
                    currentProgress = Math.round(rate);
                }
            }
        });
    }
    //更新UI数据..
    Runnable runnableUi = new Runnable() {
        @Override
        public void run() {
            // Hands the mixed file's path to subscribers, then closes this screen.
            EventBus.getDefault().post(new VideoEvent(0,outpath));
            handler.removeCallbacks(runnableUi);
            //更新界面
            finish();
        }
    };
    /**
     * 在子线程中刷新UI
     */
    public void updateUI(Context ct) {
        ((MusecVideoActivity) ct).runOnUiThread(() -> {
            // -99 is the signal the polling runnable checks before it dismisses the dialog and
            // stops rescheduling itself.
            rxDialogSure.show();
            currentProgress = -99;
        });
    }
    @Override
    protected void onDestroy() {
        // Stops the poller and any pending success runnable, and dismisses the dialog, so none of
        // them touch this activity after it is destroyed.
        mHandler.removeCallbacks(runnable);
        handler.removeCallbacks(runnableUi);
        if (mProgressBarDialog != null) {
            mProgressBarDialog.dismiss();
        }
        super.onDestroy();
        if (musicViewAdapterWithHeader != null) {
            musicViewAdapterWithHeader.closePlayer();
        }
    }
    /**
     * Shared progress value, 0 to 100, with -99 marking a failed mix. It is written by the click
     * handler, onProgress, updateUI and the poller.
     */
    int currentProgress;
    //显示进度条计算进度
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // If the value is -99, the first branch shows it and reposts, and the check below then
            // cancels that post and dismisses. At 100 or more, the value resets to 0 and the
            // dialog shows completion before closing.
            if (currentProgress < 100) {
                mProgressBarDialog.showProgress(currentProgress, "正在合成中：" + currentProgress + "%", animate);
                mHandler.postDelayed(runnable, 300);
            } else {
                mHandler.removeCallbacks(runnable);
                currentProgress = 0;
                mProgressBarDialog.showProgress(100, "合成完成", animate);
                mProgressBarDialog.dismiss();
            }
            if (currentProgress == -99) {
                mHandler.removeCallbacks(runnable);
                mProgressBarDialog.dismiss();
            }
        }
    };

    //水平ProgressbarDialog
    private void configProgressbarHorizontalDialog() {
        mProgressBarDialog = new MProgressBarDialog.Builder(MusecVideoActivity.this)
                .setStyle(0)
                .build();

    }
    //开始
    private void startProgress(boolean animate) {
        this.animate = animate;
        // Runs the first progress update as soon as the main thread is free; later updates
        // reschedule themselves every 300 ms.
        mHandler.post(runnable);
    }
    //进度条默认加载方式 圆圈
    private void configProgressbarCircleDialog2() {
        mProgressBarDialog = new MProgressBarDialog.Builder(MusecVideoActivity.this)
                .setStyle(1)
                .setBackgroundWindowColor(R.attr.actionModeSplitBackground)
                .setBackgroundViewColor(R.attr.actionModeShareDrawable)
                .setTextColor(R.attr.actionModeCloseDrawable)
                .setStrokeColor(R.attr.bar_leftText)
                .setStrokeWidth(2)
                .setCornerRadius(10)
                .setProgressbarBackgroundColor(Color.BLUE)
                .setProgressColor(Color.GREEN)
                .setCircleProgressBarWidth(4)
                .setCircleProgressBarBackgroundWidth(4)
                .setAnimationID(R.style.animate_dialog_custom)
                .build();
    }
}
