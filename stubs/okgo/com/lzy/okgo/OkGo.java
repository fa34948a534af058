// Stand-in for the OkGo 3.x HTTP library (not served by any registry), written for this app's calls.
package com.lzy.okgo;

import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

/** Entry point: creates requests that are sent through one shared OkHttp client. */
public final class OkGo {

    private static final OkGo INSTANCE = new OkGo();

    private OkGo() {
    }

    public static OkGo getInstance() {
        return INSTANCE;
    }

    /** Cancels the requests sent with this tag: their callbacks are not called. */
    public void cancelTag(Object tag) {
        com.lzy.okgo.request.base.Request.cancelTag(tag);
    }

    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }

    public static <T> GetRequest<T> get(String url) {
        return new GetRequest<>(url);
    }
}
