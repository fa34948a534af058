// Stand-in for the OkGo 3.x HTTP library (not served by any registry), written for this app's calls.
package com.lzy.okgo.callback;

/** Delivers the body as a String (UTF-8 unless the response declares another charset). */
public abstract class StringCallback extends AbsCallback<String> {

    @Override
    public String convertResponse(okhttp3.Response response) throws Exception {
        return response.body().string();
    }
}
