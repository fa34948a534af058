/*
 * Posts work to one main-thread Handler shared by every implementer, tagging each post with the
 * implementer so removeCallbacks() cancels only its own pending tasks.
 */
package com.example.thecloudmanagement.newlyadded.base.action;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

public interface HandlerAction {
    Handler HANDLER = new Handler(Looper.getMainLooper());

    default Handler getHandler() {
        return HANDLER;
    }

    default boolean post(Runnable action) {
        return postDelayed(action, 0);
    }

    default boolean postDelayed(Runnable action, long delayMillis) {
        // Negative delays are clamped, so a delay of -100 ms runs as soon as possible, like
        // post().
        if (delayMillis < 0){
            delayMillis = 0;
        }
        return postAtTime(action, SystemClock.uptimeMillis() + delayMillis);
    }

    default boolean postAtTime(Runnable action, long uptimeMillis) {
        // this 作为 token，便于 removeCallbacks 统一移除
        return HANDLER.postAtTime(action, this, uptimeMillis);
    }

    default void removeCallbacks() {
        HANDLER.removeCallbacksAndMessages(this);
    }
}
