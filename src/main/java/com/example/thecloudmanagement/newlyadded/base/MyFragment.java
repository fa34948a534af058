/*
 * Base fragment whose loading dialog calls go to the host MyActivity, so a fragment and its
 * activity share one dialog and one load count. initFragment binds views, registers with EventBus
 * once, hooks the title bar, and runs immersion. Immersion is off by default (isStatusBarEnabled
 * returns false), so subclasses turn it on by overriding, and it is then reapplied on every
 * resume. It also holds the same user getters, activity-start helper and notice dialog as
 * MyActivity.
 */
package com.example.thecloudmanagement.newlyadded.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.example.thecloudmanagement.dialog.MessageDialog;
import com.example.thecloudmanagement.newlyadded.base.action.TitleBarAction;
import com.example.thecloudmanagement.newlyadded.base.action.ToastAction;
import com.example.thecloudmanagement.utils.PreUtils;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.TitleBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * MyFragment基类
 */
public abstract class MyFragment<A extends MyActivity> extends BaseFragment<A> implements ToastAction, TitleBarAction {
    public Gson gson = new Gson();

    @Override
    protected void initFragment() {
        ButterKnife.bind(this, getView());
        // The registration check lets initFragment run again without registering twice, which
        // EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        // Looks up the title bar before initImmersion reads mTitleBar directly.
        if (getTitleBar() != null) {
            getTitleBar().setOnTitleBarListener(this);
        }
        initImmersion();
        super.initFragment();
    }

    protected void initImmersion() {
        if (!isStatusBarEnabled()) {
            return;
        }
        // 初始化沉浸式状态栏
        statusBarConfig().init();
        // 设置标题栏沉浸
        if (mTitleBar != null) {
            ImmersionBar.setTitleBar(this, mTitleBar);
        }
    }

    protected ImmersionBar getStatusBarConfig() {
        return mImmersionBar;
    }

    /**
     * 沉浸式状态栏
     */
    private ImmersionBar mImmersionBar;

    /**
     * keyboardEnable keeps the layout adjusting to the soft keyboard.
     */
    private ImmersionBar statusBarConfig() {
        mImmersionBar = ImmersionBar.with(this)
                // 默认状态栏字体颜色为黑色
                .statusBarDarkFont(statusBarDarkFont())
                // 解决软键盘与底部输入框冲突
                .keyboardEnable(true);
        return mImmersionBar;
    }

    /**
     * 是否使用沉浸式状态栏
     */
    public boolean isStatusBarEnabled() {
        return false;
    }

    /**
     * 状态栏字体深色模式
     */
    protected boolean statusBarDarkFont() {
        return true;
    }

    @Nullable
    @Override
    public TitleBar getTitleBar() {
        if (mTitleBar == null) {
            // The search runs on the fragment's root view, cast to ViewGroup.
            mTitleBar = findTitleBar((ViewGroup) getView());
        }
        return mTitleBar;
    }

    /**
     * TitleBar 对象
     */
    private TitleBar mTitleBar;

    /**
     * Casts the host to MyActivity, so the fragment must be attached when these dialog methods are
     * called.
     */
    public boolean isShowDialog() {
        return ((MyActivity) getAttachActivity()).isShowDialog();
    }

    public void showDialog() {
        ((MyActivity) getAttachActivity()).showDialog();
    }

    public void hideDialog() {
        ((MyActivity) getAttachActivity()).hideDialog();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Re-applies the status bar config on every resume when isStatusBarEnabled() is true.
        if (isStatusBarEnabled()) {
            statusBarConfig().init();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onDetach() {
        super.onDetach();

    }

    /**
     * EventBus 事件接收
     */
    @Subscribe
    public void onEvent(String event) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the subscription made in initFragment.
        EventBus.getDefault().unregister(this);
    }

    public PreUtils preUtils;


    /**
     * These getters read stored user values through the host activity, using an empty-string
     * default.
     */
    public String getAgent_Code() {
        return PreUtils.getParam(getActivity(), "shopid", "").toString();
    }

    public String getQXDJ() {
        return PreUtils.getParam(getActivity(), "qxdj", "").toString();
    }

    public String getLXFS() {
        return PreUtils.getParam(getActivity(), "phone", "").toString();
    }

    public String getName() {
        return PreUtils.getParam(getActivity(), "name", "").toString();
    }

    //用户级别
    public String getYhjb() {
        return PreUtils.getParam(getActivity(), "yhjb", "").toString();
    }

    //权限天数
    public String getQXTS() {
        return PreUtils.getParam(getActivity(), "QXTS", "").toString();
    }
    public Bundle bundle;
    public Intent intent;

    /**
     * Builds the intent from the host activity. A null b sends no extras.
     */
    public void startActivitySet(Class<? extends Activity> activityClass, Bundle b) {
        intent = new Intent();
        intent.setClass(getActivity(),activityClass);
        if (b != null) {
            intent.putExtras(b);
        }
        startActivity(intent);
    }
    public void showTieleDislog(String message){
        new MessageDialog.Builder(getActivity())
                .setTitle("提示")
                .setMessage(message)
                // 确定按钮文本
                .setConfirm("确定")
                // 设置 null 表示不显示取消按钮
                .setCancel(null)
                .show();
    }
    
}
