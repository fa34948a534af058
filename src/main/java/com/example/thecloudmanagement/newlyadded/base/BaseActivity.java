/*
 * Base for the app's activities: onCreate sets the layout, then calls initView and initData in
 * that order, so subclasses find their views before they load data.
 */
package com.example.thecloudmanagement.newlyadded.base;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;

import com.example.thecloudmanagement.newlyadded.base.action.ClickAction;
import com.example.thecloudmanagement.newlyadded.base.action.ContextAction;

/**
 * Activity 基类：initLayout → initView → initData
 */
public abstract class BaseActivity extends AppCompatActivity implements ContextAction, ClickAction {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLayout();
        initView();
        initData();
    }

    /**
     * 设置布局
     */
    protected void initLayout() {
        // A layout id of zero or less skips setContentView, which leaves the subclass to set its
        // own content.
        if (getLayoutId() > 0) {
            setContentView(getLayoutId());
        }
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    /**
     * 和 setContentView 对应的方法
     */
    public ViewGroup getContentView() {
        // Returns the framework content container that setContentView fills.
        return findViewById(Window.ID_ANDROID_CONTENT);
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Returns this typed as BaseActivity, which is useful inside listeners where this refers to
     * the listener.
     */
    public BaseActivity getActivity() {
        return this;
    }
}
