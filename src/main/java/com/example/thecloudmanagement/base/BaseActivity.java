/*
 * Base for older pages. onCreate calls the three setup hooks in a fixed order. Every view passed
 * to setOnclick sends its clicks to processClick, with this activity as the one shared listener.
 */
package com.example.thecloudmanagement.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.appcompat.app.AppCompatActivity;

import org.greenrobot.eventbus.Subscribe;

/**
 * 旧页面基类：initViews → initListener → initData，点击统一交给 processClick
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subclasses set the content view and find their views in initViews. initListener and
        // initData use those views, so they must run after it.
        initViews();
        initListener();
        initData();
    }

    public abstract void initViews();

    public abstract void initListener();

    public abstract void initData();

    public abstract void processClick(View v);

    @Override
    public void onClick(View v) {
        processClick(v);
    }

    public <T extends View> T findView(@IdRes int id) {
        return findViewById(id);
    }

    public void setOnclick(View v) {
        // Clicks from all registered views arrive in processClick, where subclasses tell them
        // apart by view id.
        v.setOnClickListener(this);
    }

    public Context getContext() {
        return this;
    }

    public void openActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    /**
     * EventBus 事件接收：注册 EventBus 的页面至少要有一个订阅方法（KccoPerationActivity 只注册不订阅）
     */
    @Subscribe
    public void onEvent(String event) {
    }
}
