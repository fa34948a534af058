/*
 * Turns a stored image path into a loadable URL.
 */
package com.example.thecloudmanagement.utils;

import com.example.thecloudmanagement.apiservice.Api;

/**
 * 图片地址
 */
public class ImagUtils {

    /**
     * 完整地址原样返回，服务器上的相对路径补上服务器地址
     */
    public static String setProductImgUrl(String path) {
        if (path == null || path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        // Adds a slash only when the path lacks one, e.g. "img/a.png" becomes BASE_API +
        // "/img/a.png".
        return Api.BASE_API + (path.startsWith("/") ? "" : "/") + path;
    }
}
