/*
 * Sends two broadcasts on the push receive action to the app's own package, a command result
 * carrying "register" and a pass-through message, then checks that the application's handler
 * logged a line for each under the "chuishen" tag.
 */
package com.example.thecloudmanagement;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** Xiaomi push: a message or a command result reaches the application's handler. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    @Test
    public void miPushMessagesReachTheApplicationHandler() {
        Context ctx = ApplicationProvider.getApplicationContext();
        ctx.sendBroadcast(new Intent("com.xiaomi.mipush.RECEIVE_MESSAGE").setPackage(ctx.getPackageName())
                .putExtra("message_type", "command").putExtra("command", "register"));
        ctx.sendBroadcast(new Intent("com.xiaomi.mipush.RECEIVE_MESSAGE").setPackage(ctx.getPackageName())
                .putExtra("message_type", "pass_through").putExtra("content", "新消息"));
        // Broadcasts are delivered through the main looper, so it has to run before the logs are
        // read, or neither line would be there yet.
        shadowOf(Looper.getMainLooper()).idle();
        String logs = ShadowLog.getLogsForTag("chuishen").toString();
        assertTrue(logs, logs.contains("push message: register"));
        assertTrue(logs, logs.contains("push message: 1"));
    }
}
