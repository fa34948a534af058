/*
 * Application that initialises the toast and logger libraries at startup. It keeps one static
 * main-thread Handler that logs the obj of each message it receives.
 */
package com.example.thecloudmanagement.base;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.hjq.toast.ToastUtils;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;

/**
 * Application：初始化吐司和日志，持有接收推送消息的主线程 Handler
 */
public class SampleApplicationLike extends Application {

    /**
     * Null until onCreate runs, so getHandler returns null before the application is created.
     */
    private static Handler sHandler;

    @Override
    public void onCreate() {
        super.onCreate();
        ToastUtils.init(this);
        Logger.addLogAdapter(new AndroidLogAdapter());
        sHandler = new Handler(Looper.getMainLooper(), msg -> {
            Log.i("chuishen", "push message: " + msg.obj);
            // Returning true marks the message as handled.
            return true;
        });
    }

    public static Handler getHandler() {
        return sHandler;
    }
}
