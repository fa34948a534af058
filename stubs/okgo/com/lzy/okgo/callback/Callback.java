// Stand-in for the OkGo 3.x HTTP library (not served by any registry), written for this app's calls.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

/**
 * Receives the result of {@link Request#execute}. convertResponse runs on an OkHttp worker
 * thread; all other methods run on the main thread.
 */
@SuppressWarnings("rawtypes")
public interface Callback<T> {

    void onStart(Request<T, ? extends Request> request);

    void onSuccess(Response<T> response);

    void onError(Response<T> response);

    void onFinish();

    /** Turns a successful (2xx) HTTP response into the body delivered to onSuccess. */
    T convertResponse(okhttp3.Response response) throws Exception;
}
