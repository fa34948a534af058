/*
 * Stand-in for RxTools (com.vondear.rxtools, not served by any registry): the image helper this
 * app calls.
 */
package com.vondear.rxtools;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;

public class RxImageTool {

    /**
     * 按质量压缩：以 JPEG 质量 quality（0-100）重新编码后解码回位图
     */
    public static Bitmap compressByQuality(Bitmap src, int quality) {
        if (src == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        src.compress(Bitmap.CompressFormat.JPEG, quality, out);
        byte[] bytes = out.toByteArray();
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }
}
