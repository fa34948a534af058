/*
 * Sends asynchronous GET requests through one shared OkHttp client and delivers results on the
 * main thread through a Handler. The callback subclass's own type argument decides the result: the
 * raw body for String, otherwise a Gson parse of it. Network errors, a missing body and parse
 * errors all reach onFailure.
 */
package com.example.thecloudmanagement.utils;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * GET 请求（微信开放接口），结果按回调的类型返回：String 为原文，其它类型由 Gson 解析。
 * 微信接口的地址可由 -Dwx.api 指到别处（测试时为本机的服务端）。
 */
public class OkHttpUtils {

    private static final String WX_API = "https://api.weixin.qq.com";
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    @SuppressWarnings("unchecked")
    public static <T> void get(String url, ResultCallback<T> callback) {
        // Each occurrence of the WeChat API host is replaced by the wx.api system property when it
        // is set; otherwise the URL stays unchanged.
        Request request = new Request.Builder().url(url.replace(WX_API, System.getProperty("wx.api", WX_API))).build();
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                HANDLER.post(() -> callback.onFailure(e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    String body = response.body().string();
                    // The HTTP status is not checked; any body that arrives is returned or parsed
                    // the same way.
                    T data = callback.type == String.class ? (T) body : new Gson().fromJson(body, callback.type);
                    HANDLER.post(() -> callback.onSuccess(data));
                } catch (Exception e) {
                    HANDLER.post(() -> callback.onFailure(e));
                }
            }
        });
    }

    public abstract static class ResultCallback<T> {

        /**
         * Reads T from the generic superclass, so callbacks must be subclasses with a concrete
         * type argument, e.g. new ResultCallback<String>() {...}; a raw subclass fails this cast.
         */
        final Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];

        public abstract void onSuccess(T data);

        public abstract void onFailure(Exception e);
    }
}
