/*
 * Pairs a colour string with a drawable resource id; both fields are final, so each instance is
 * immutable after construction.
 */
package com.example.thecloudmanagement.model;

import androidx.annotation.DrawableRes;

/**
 * 标签颜色：提交的色值和对应的色块图片
 */
public class TagColor {

    private final String color;
    private final int image;

    public TagColor(String color, @DrawableRes int image) {
        this.color = color;
        this.image = image;
    }

    public String getColor() {
        return color;
    }

    public int getImage() {
        return image;
    }
}
