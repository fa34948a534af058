/*
 * Stand-in for RxTools (com.vondear.rxtools, not served by any registry): activity helpers this
 * app calls.
 */
package com.vondear.rxtools;

import android.content.Context;
import android.content.Intent;

public class RxActivityTool {

    /**
     * 打开 cls 并关闭其余所有页面
     */
    public static void skipActivityAndFinishAll(Context context, Class<?> cls) {
        Intent intent = new Intent(context, cls);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }
}
