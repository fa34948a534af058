// Stand-in for the OkGo 3.x HTTP library (not served by any registry), written for this app's calls.
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.OkHttpClient;

/**
 * Common part of a request: fluent params/headers/tag, then {@link #execute} sends it
 * asynchronously through one shared OkHttpClient. Every callback method runs on the main thread.
 *
 * @param <T> type the callback delivers
 * @param <R> concrete request type, returned by the fluent methods
 */
@SuppressWarnings("rawtypes")
public abstract class Request<T, R extends Request> {

    private static final OkHttpClient CLIENT = new OkHttpClient();

    protected final String url;
    protected final Map<String, List<String>> params = new LinkedHashMap<>();
    protected final Map<String, List<File>> fileParams = new LinkedHashMap<>();
    protected final Headers.Builder headers = new Headers.Builder();
    protected Object tag;

    protected Request(String url) {
        this.url = url;
    }

    /** Builds the method-specific OkHttp request (URL, method, body). */
    protected abstract okhttp3.Request.Builder newBuilder();

    /** Sets a text param, replacing earlier values of the same key. */
    public R params(String key, String value) {
        return params(key, value, true);
    }

    /**
     * Sets a text param. The value replaces earlier values of the same key, unless
     * {@code isReplace} is given and its first element is false, in which case it is added.
     * A null value is left out.
     */
    public R params(String key, String value, boolean... isReplace) {
        if (value == null) {
            return self();
        }
        List<String> values = params.get(key);
        if (values == null || isReplace.length == 0 || isReplace[0]) {
            values = new ArrayList<>();
            params.put(key, values);
        }
        values.add(value);
        return self();
    }

    public R params(String key, int value) {
        return params(key, String.valueOf(value));
    }

    public R params(String key, long value) {
        return params(key, String.valueOf(value));
    }

    public R params(String key, double value) {
        return params(key, String.valueOf(value));
    }

    /** Sets a file param (replacing earlier files of the key); makes a POST multipart. */
    public R params(String key, File file) {
        List<File> files = new ArrayList<>();
        files.add(file);
        fileParams.put(key, files);
        return self();
    }

    /** Adds several files under one key; makes a POST multipart. */
    public R addFileParams(String key, List<File> files) {
        List<File> existing = fileParams.get(key);
        if (existing == null) {
            existing = new ArrayList<>();
            fileParams.put(key, existing);
        }
        existing.addAll(files);
        return self();
    }

    public R tag(Object tag) {
        this.tag = tag;
        return self();
    }

    /** Sets a header, replacing an earlier value of the same name. */
    public R headers(String name, String value) {
        headers.set(name, value);
        return self();
    }

    /**
     * Sends the request. On the main thread the callback gets onStart, then either onSuccess
     * with the converted body or onError (HTTP non-2xx, IO or conversion failure), then onFinish.
     */
    public void execute(final Callback<T> callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        main.post(new Runnable() {
            @Override
            public void run() {
                callback.onStart(Request.this);
            }
        });
        okhttp3.Request request;
        try {
            request = newBuilder().headers(headers.build()).tag(tag).build();
        } catch (RuntimeException e) {
            deliverError(main, callback, e, null);
            return;
        }
        CLIENT.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliverError(main, callback, e, call);
            }

            @Override
            public void onResponse(final Call call, okhttp3.Response rawResponse) {
                final T body;
                try (okhttp3.Response raw = rawResponse) {
                    if (!raw.isSuccessful()) {
                        throw new IOException("HTTP " + raw.code() + " " + raw.message());
                    }
                    body = callback.convertResponse(raw);
                } catch (Throwable e) {
                    deliverError(main, callback, e, call);
                    return;
                }
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (call.isCanceled()) return;
                        callback.onSuccess(Response.success(body));
                        callback.onFinish();
                    }
                });
            }
        });
    }

    private static <T> void deliverError(Handler main, final Callback<T> callback, final Throwable e, final Call call) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (call != null && call.isCanceled()) return;
                callback.onError(Response.<T>error(e));
                callback.onFinish();
            }
        });
    }

    /** Cancels the calls sent with this tag; their callbacks are not called. */
    public static void cancelTag(Object tag) {
        List<Call> calls = new ArrayList<>(CLIENT.dispatcher().queuedCalls());
        calls.addAll(CLIENT.dispatcher().runningCalls());
        for (Call call : calls) {
            if (tag != null && tag == call.request().tag()) call.cancel();
        }
    }

    @SuppressWarnings("unchecked")
    private R self() {
        return (R) this;
    }
}
