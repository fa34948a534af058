/*
 * Base screen that the app's activities extend. It adds a counted loading dialog, an immersive
 * status bar tied to the title bar, slide animations on start and finish, and EventBus
 * registration. It also offers an image picker menu, a two-second click throttle, user fields read
 * through PreUtils, and helpers that start screens with extras. initLayout sets things up in
 * order: it finds the title bar, binds views, registers with EventBus, then applies the status
 * bar. onDestroy reverses the dialog and EventBus parts.
 */
package com.example.thecloudmanagement.newlyadded.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import butterknife.ButterKnife;

import com.example.thecloudmanagement.R;
import com.example.thecloudmanagement.dialog.MenuDialog;
import com.example.thecloudmanagement.dialog.MessageDialog;
import com.example.thecloudmanagement.dialog.WaitDialog;
import com.example.thecloudmanagement.newlyadded.base.action.SwipeAction;
import com.example.thecloudmanagement.newlyadded.base.action.TitleBarAction;
import com.example.thecloudmanagement.newlyadded.base.action.ToastAction;
import com.example.thecloudmanagement.utils.GlideEngine;
import com.example.thecloudmanagement.utils.PreUtils;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.TitleBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * MyActivity基类
 */
public abstract class MyActivity extends BaseActivity implements ToastAction, TitleBarAction, SwipeAction {
    /**
     * The one shared wait dialog. It is built on the first showDialog call and reused after that,
     * so the message passed when it is built stays for its whole life.
     */
    private BaseDialog mDialog;

    /**
     * 当前加载对话框显示的数量
     */
    private int mDialogTotal;

    /**
     * A single Gson instance that subclasses use to parse and build JSON.
     */
    public Gson gson = new Gson();

    /**
     * 是否在使用状态栏
     */
    protected boolean isStatusBarEnabled() {
        return true;
    }

    /**
     * 获取状态栏字体颜色
     */
    protected boolean isStatusBarDarkFont() {
        return true;
    }


    /**
     * 是否有加载弹窗
     */
    public boolean isShowDialog() {
        return mDialog != null && mDialog.isShowing();
    }

    /**
     * 显示加载对话框
     */
    public void showDialog() {
        // Built lazily, so screens that never load anything never create the dialog.
        if (mDialog == null) {
            mDialog = new WaitDialog.Builder(this)
                    .setMessage("加载中")
                    // 点击外部不可取消
                    .setCancelable(false)
                    .create();
        }
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
        // The counter rises on every call, even when the dialog is already showing. Overlapping
        // loads each need their own hideDialog.
        mDialogTotal++;
    }

    /**
     * Same as showDialog(), but mes only takes effect if no dialog exists yet. Once one is built,
     * later calls keep its first text.
     */
    public void showDialog(String mes) {
        if (mDialog == null) {
            mDialog = new WaitDialog.Builder(this)
                    .setMessage(mes)
                    // 点击外部不可取消
                    .setCancelable(false)
                    .create();
        }
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
        mDialogTotal++;
    }

    /**
     * 隐藏加载对话框
     */
    public void hideDialog() {
        // The dialog closes only when the last outstanding load finishes. After three showDialog
        // calls, hides take the count from 3 to 2, then 2 to 1, and the third hide dismisses it at
        // 1 and leaves 0.
        if (mDialogTotal == 1 && mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        // An extra hideDialog at 0 does nothing, so the count never goes negative.
        if (mDialogTotal > 0) {
            mDialogTotal--;
        }
    }

    @Override
    protected void initLayout() {
        super.initLayout();

        // This call also looks up and caches mTitleBar before initImmersion reads the field
        // directly. Changing this order would leave the title bar out of the immersive setup.
        if (getTitleBar() != null) {
            getTitleBar().setOnTitleBarListener(this);
        }
        ButterKnife.bind(this);
        // Registering needs at least one @Subscribe method, which onEvent supplies. The matching
        // unregister happens in onDestroy.
        EventBus.getDefault().register(this);
        initImmersion();
    }

    protected void initImmersion() {
        if (!isStatusBarEnabled()) {
            return;
        }
        // 初始化沉浸式状态栏
        createStatusBarConfig().init();

        // 设置标题栏沉浸
        if (mTitleBar != null) {
            ImmersionBar.setTitleBar(this, mTitleBar);
        }
    }

    /**
     * 沉浸式状态栏
     */
    private ImmersionBar mImmersionBar;

    /**
     * Keeps the created config in mImmersionBar so getStatusBarConfig can return it later. It
     * stays null until immersion has run or when the status bar is disabled.
     */
    protected ImmersionBar createStatusBarConfig() {
        mImmersionBar = ImmersionBar.with(this)
                .statusBarDarkFont(isStatusBarDarkFont());
        return mImmersionBar;
    }

    @Nullable
    public ImmersionBar getStatusBarConfig() {
        return mImmersionBar;
    }


    @Override
    public void setTitle(@StringRes int id) {
        setTitle(getString(id));
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        // Mirrors the window title onto the title bar view when one exists.
        if (mTitleBar != null) {
            mTitleBar.setTitle(title);
        }
    }


    /**
     * 标题栏对象
     */
    private TitleBar mTitleBar;

    @Override
    @Nullable
    public TitleBar getTitleBar() {
        // While no title bar is found, the field stays null and every call searches the content
        // view again.
        if (mTitleBar == null) {
            mTitleBar = findTitleBar(getContentView());
        }
        return mTitleBar;
    }

    @Override
    public void onLeftClick(View v) {
        // The title bar's left button behaves like the system back action.
        onBackPressed();
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, @Nullable Bundle options) {
        // Activity.startActivity goes through this overload, so plain starts get the slide-in
        // animation too.
        super.startActivityForResult(intent, requestCode, options);
        // 跳转 Activity 的时候，打开一个从右到左的移动动画
        overridePendingTransition(R.anim.activity_right_in, R.anim.activity_right_out);
    }

    @Override
    public void finish() {
        super.finish();
        // 销毁 Activity 的时候，打开一个从左到右的移动动画
        overridePendingTransition(R.anim.activity_left_in, R.anim.activity_left_out);
    }

    /**
     * EventBus 事件接收
     */
    @Subscribe
    public void onEvent(String event) {
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before the window goes away. The field is then cleared so the
        // destroyed screen is no longer referenced.
        if (isShowDialog()) {
            mDialog.dismiss();
        }
        mDialog = null;
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Shows a one-button notice titled "提示" with no cancel option.
     */
    public void showTieleDislog(String message) {
        new MessageDialog.Builder(this)
                .setTitle("提示")
                .setMessage(message)
                // 确定按钮文本
                .setConfirm("确定")
                // 设置 null 表示不显示取消按钮
                .setCancel(null)
                .show();
    }

    /**
     * @param context
     * @param number
     * @description 选拍照或者文件上传图像
     */
    public void showSelectImgDialog(Activity context, int number) {
        // Menu item 0 opens the camera and item 1 opens the gallery. Both return their results
        // with PictureConfig.CHOOSE_REQUEST to the onActivityResult of the activity passed in.
        Activity activity = context;
        List<String> data = new ArrayList<>();
        data.add("拍照");
        data.add("从相册选择");

        new MenuDialog.Builder(this)
                .setList(data)
                .setListener(new MenuDialog.OnListener<String>() {

                    @Override
                    public void onSelected(BaseDialog dialog, int position, String string) {
                        switch (position) {
                            // Takes one compressed photo.
                            case 0:

                                // 进入相机
                                PictureSelector.create(activity)
                                        .openCamera(PictureMimeType.ofImage())
                                        .compress(true)//是否压缩
                                        .synOrAsy(true)//同步true或异步false 压缩
                                        .synOrAsy(true)//同步true或异步false 压缩
                                        .forResult(PictureConfig.CHOOSE_REQUEST);
                                break;
                            // Multi-select from the gallery, between 1 and number images, three
                            // per row, compressed, with the in-gallery camera turned off.
                            case 1:
                                // 进入相册
                                PictureSelector.create(activity)
                                        .openGallery(PictureMimeType.ofImage())
                                        .maxSelectNum(number)
                                        .minSelectNum(1)
                                        .imageSpanCount(3)
                                        .loadImageEngine(GlideEngine.createGlideEngine())
                                        // 多选
                                        .selectionMode(PictureConfig.MULTIPLE)
                                        .previewImage(true)
                                        .isCamera(false)
                                        .imageFormat(".png")
                                        .isZoomAnim(true)
                                        .enableCrop(false)
                                        .compress(true)
                                        .previewEggs(true)
                                        .forResult(PictureConfig.CHOOSE_REQUEST);
                                break;
                            default:
                                break;
                        }
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {
                    }

                })
                .show();
    }

    /**
     * 防止按钮快速点击
     */
    private static long lastClickTime;
    /**
     * The throttle window in milliseconds.
     */
    private static final int MIN_DELAY_TIME = 2000;

    /**
     * Returns true when less than 2000 ms have passed since the previous call. The time is stored
     * even on a rejected tap, so steady tapping keeps blocking. Example: taps at 1000 and 2500
     * differ by 1500, which returns true. The first call compares against 0 and returns false.
     * lastClickTime is static, so all screens share one window.
     */
    public static boolean isFastClick() {
        boolean flag = false;
        long currentClickTime = System.currentTimeMillis();
        if ((currentClickTime - lastClickTime) < MIN_DELAY_TIME) {
            flag = true;
        }
        lastClickTime = currentClickTime;
        return flag;
    }

    public PreUtils preUtils;

    public String getAgent_Code() {
        // Each getter reads a stored user value with an empty-string default and returns it as a
        // String.
        return PreUtils.getParam(this, "shopid", "").toString();
    }

    public String getQXDJ() {
        return PreUtils.getParam(this, "qxdj", "").toString();
    }

    public String getLXFS() {
        return PreUtils.getParam(this, "phone", "").toString();
    }

    public String getName() {
        return PreUtils.getParam(this, "name", "").toString();
    }

    public String getYhjb() {
        return PreUtils.getParam(this, "yhjb", "").toString();
    }

    public String getQXTS() {
        return PreUtils.getParam(this, "QXTS", "").toString();
    }

    public Intent intent;

    /**
     * The result is also kept in the public intent and bundle fields. It is null when the
     * launching intent carried no extras.
     */
    public Bundle getActivityBundle() {
        intent = getIntent();
        bundle = intent.getExtras();
        return bundle;
    }

    public Bundle bundle;

    /**
     * A null b starts the screen with no extras.
     */
    public void startActivitySet(Class<? extends Activity> activityClass, Bundle b) {
        intent = new Intent();
        intent.setClass(this, activityClass);
        if (b != null) {
            intent.putExtras(b);
        }
        startActivity(intent);
    }
}
