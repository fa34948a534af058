/*
 * Stand-in for RxTools (com.vondear.rxtools, not served by any registry): the device helpers this
 * app calls (dialer and SMS screens).
 */
package com.vondear.rxtools;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class RxDeviceTool {

    /**
     * 打开拨号界面
     */
    public static void dial(Context context, String phoneNumber) {
        context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber)));
    }

    /**
     * 打开发短信界面
     */
    public static void sendSms(Context context, String phoneNumber, String content) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + phoneNumber));
        if (content != null && !content.isEmpty()) {
            intent.putExtra("sms_body", content);
        }
        context.startActivity(intent);
    }
}
