package com.example.thecloudmanagement.agent.push.handler;

import com.example.thecloudmanagement.agent.common.handler.ICallbackCode;

/**
 * 允许接收通知消息回调接口，允许通知消息后，结果会在此接口体现
 */

public interface EnableReceiveNotifyMsgHandler extends ICallbackCode {
}
