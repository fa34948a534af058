/*
 * Wraps a float ValueAnimator for fading a popup's background: setValueAnimator builds the
 * animator, the two listener setters store callbacks, and startAnimator runs it. Listeners are
 * read on each frame rather than captured, so they may be set before or after setValueAnimator.
 * startAnimator does nothing until setValueAnimator has been called.
 */
package com.example.thecloudmanagement.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

/**
 * 弹窗背景明暗渐变动画
 */
public class AnimUtil {

    private ValueAnimator valueAnimator;
    private UpdateListener updateListener;
    private EndListener endListener;

    /**
     * 设置动画的起止值和时长
     */
    public void setValueAnimator(float from, float to, long duration) {
        // Each call replaces the animator, and startAnimator then runs only the newest one.
        valueAnimator = ValueAnimator.ofFloat(from, to);
        valueAnimator.setDuration(duration);
        valueAnimator.addUpdateListener(animation -> {
            if (updateListener != null) {
                // ofFloat yields a boxed Float, which is unboxed here on every frame as the value
                // moves from from to to.
                updateListener.progress((Float) animation.getAnimatedValue());
            }
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (endListener != null) {
                    endListener.endUpdate(animation);
                }
            }
        });
    }

    public void addUpdateListener(UpdateListener updateListener) {
        // Replaces any earlier listener rather than adding a second one.
        this.updateListener = updateListener;
    }

    public void addEndListner(EndListener endListener) {
        this.endListener = endListener;
    }

    public void startAnimator() {
        if (valueAnimator != null) {
            valueAnimator.start();
        }
    }

    /**
     * 动画进度回调
     */
    public interface UpdateListener {
        void progress(float progress);
    }

    /**
     * 动画结束回调
     */
    public interface EndListener {
        void endUpdate(Animator animator);
    }
}
