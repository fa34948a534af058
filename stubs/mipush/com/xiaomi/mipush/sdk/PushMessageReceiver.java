/*
 * Stand-in for Xiaomi's MiPush SDK (com.xiaomi.mipush.sdk, not served by any registry), a push
 * service: the receiver base class this app extends. A broadcast with the action
 * com.xiaomi.mipush.RECEIVE_MESSAGE carries "message_type" (pass_through, arrived, clicked, command,
 * register) and the message's "content", or a command's "command", "result_code" and "reason".
 */
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class PushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String type = String.valueOf(intent.getStringExtra("message_type"));
        MiPushMessage message = new MiPushMessage(intent.getStringExtra("content"));
        MiPushCommandMessage command = new MiPushCommandMessage(intent.getStringExtra("command"),
                intent.getLongExtra("result_code", 0L), intent.getStringExtra("reason"));
        switch (type) {
            case "pass_through":
                onReceivePassThroughMessage(context, message);
                break;
            case "arrived":
                onNotificationMessageArrived(context, message);
                break;
            case "clicked":
                onNotificationMessageClicked(context, message);
                break;
            case "command":
                onCommandResult(context, command);
                break;
            case "register":
                onReceiveRegisterResult(context, command);
                break;
            default:
                break;
        }
    }

    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
    }

    public void onCommandResult(Context context, MiPushCommandMessage message) {
    }

    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
    }
}
