/*
 * Pairs a display name with a drawable resource id; both are fixed by the constructor, since no
 * setter exists.
 */
package com.example.thecloudmanagement.model;

import androidx.annotation.DrawableRes;

/**
 * 首页菜单项：名称与图标
 */
public class MainMenuModel {

    private String name;
    private int image;

    public MainMenuModel(String name, @DrawableRes int image) {
        this.name = name;
        this.image = image;
    }

    public String getName() {
        return name;
    }

    public int getImage() {
        return image;
    }
}
