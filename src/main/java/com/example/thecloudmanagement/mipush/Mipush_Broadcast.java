/*
 * Handles MiPush SDK callbacks. When a pass-through or notification message arrives, it sends the
 * handler from SampleApplicationLike.getHandler() a Message whose obj is the Integer 1. Every
 * command result sends a Message whose obj is the command string, so the handler can tell these
 * apart only by the type of obj. Clicks and register results are only logged.
 */
package com.example.thecloudmanagement.mipush;

import android.content.Context;
import android.os.Message;
import android.util.Log;

import com.example.thecloudmanagement.base.SampleApplicationLike;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

public class Mipush_Broadcast extends PushMessageReceiver {
    private static final String TAG="chuishen";

    /**
     *            透传消息到达用户设备时执行此方法
     */
    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage miPushMessage) {
        Log.i(TAG, "onReceivePassThroughMessage: 透传消息到达了");
        Log.i(TAG, "onReceivePassThroughMessage: 透传消息是"+miPushMessage.toString());
        // Message.obtain takes a pooled instance and leaves what at 0, so obj is the only payload.
        Message message=Message.obtain();
        message.obj=1;
        SampleApplicationLike.getHandler().sendMessage(message);
    }

    /**
     *              onNotificationMessageArrived 接收到推送的通知
     */
    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage miPushMessage) {
        System.out.println("通知消息到达了");
        System.out.println("通知消息是"+miPushMessage.toString());
        Message message=Message.obtain();
        // Same payload as a pass-through arrival, so the handler cannot tell the two kinds apart.
        message.obj=1;
        SampleApplicationLike.getHandler().sendMessage(message);
    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage miPushMessage) {
        Log.i(TAG, "onNotificationMessageClicked: 用户点击了通知消息");
        Log.i(TAG, "onNotificationMessageClicked: 通知消息是"+miPushMessage.toString());

        Log.i(TAG, "onNotificationMessageClicked: 点击后,会进入应用");
    }

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage miPushCommandMessage) {
        String command = miPushCommandMessage.getCommand();
        Message message=Message.obtain();
        message.obj=command;
        // Sent before the result code is checked, so failed commands reach the handler too.
        SampleApplicationLike.getHandler().sendMessage(message);
        if ("register".equals(command)){
            // A result code of 0 is logged as success, and any other value as failure.
            if (miPushCommandMessage.getResultCode()==0L){
                Log.i(TAG, "onCommandResult: 注册成功");
            }else {
                Log.i(TAG, "onCommandResult:注册失败");
            }
        }
    }

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage miPushCommandMessage) {
        if ("register".equals(miPushCommandMessage.getCommand())){
            if (miPushCommandMessage.getResultCode()==0L){
                Log.i(TAG, "onReceiveRegisterResult: 注册成功");
            }else {
                Log.i(TAG, "onReceiveRegisterResult: 注册失败");
            }
        }else {
            // Commands other than register log the SDK's reason text instead of a result.
            Log.i(TAG, "onReceiveRegisterResult: 其他情况"+miPushCommandMessage.getReason());
        }
    }
}
