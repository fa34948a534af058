/*
 * Stand-in for RxTools (com.vondear.rxtools, not served by any registry): the device helper this
 * app calls (opening the dialer with a number).
 */
package com.vondear.rxtools;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class RxDeviceTool {

    public static void dial(Context context, String phoneNumber) {
        context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber)));
    }
}
