/*
 * Image view that clips its image to the largest centred circle and then strokes a border ring
 * inside that circle when a border width is set.
 */
package com.example.thecloudmanagement.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 圆形图片：按圆裁剪，外面画一圈边框
 */
public class CircleImageView extends AppCompatImageView {

    /**
     * Stroke-only paint whose colour and width come from the setters.
     */
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path clip = new Path();
    private int borderWidth;

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderPaint.setStyle(Paint.Style.STROKE);
    }

    public void setBorderWidth(int width) {
        borderWidth = width;
        borderPaint.setStrokeWidth(width);
        invalidate();
    }

    public void setBorderColor(int color) {
        borderPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Uses the smaller half-side, so a 200×100 view gets a circle of radius 50 centred at
        // (100, 50).
        float radius = Math.min(cx, cy);
        clip.reset();
        clip.addCircle(cx, cy, radius, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clip);
        // The image is drawn while the clip is active, and restoring the canvas afterwards keeps
        // the border from being clipped.
        super.onDraw(canvas);
        canvas.restore();
        if (borderWidth > 0) {
            // The radius shrinks by half the stroke so the whole ring stays inside the circle; a
            // width of 4 with radius 50 draws at 48.
            canvas.drawCircle(cx, cy, radius - borderWidth / 2f, borderPaint);
        }
    }
}
