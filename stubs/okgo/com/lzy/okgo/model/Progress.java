// Stand-in for the OkGo 3.x HTTP library (not served by any registry), written for this app's calls.
package com.lzy.okgo.model;

/** Download progress passed to FileCallback.downloadProgress. */
public final class Progress {

    /** Share done, 0 to 1; exactly 1 once the download is complete. */
    public float fraction;

    @Override
    public String toString() {
        return "Progress{fraction=" + fraction + "}";
    }
}
