/*
 * Static shortcuts that load a URL into an ImageView with Glide: as is, cropped to a circle, or
 * with a drawable resource shown until the load finishes.
 */
package com.example.thecloudmanagement.utils;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Glide 图片加载
 */
public class GlideUtils {

    public static void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    public static void loadCircleImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).apply(RequestOptions.circleCropTransform()).into(imageView);
    }

    public static void loadImage_placeholder(Context context, String url, @DrawableRes int placeholder, ImageView imageView) {
        // The placeholder must be a drawable resource id; it shows while loading.
        Glide.with(context).load(url).placeholder(placeholder).into(imageView);
    }
}
