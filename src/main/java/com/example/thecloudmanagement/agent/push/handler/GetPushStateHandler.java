package com.example.thecloudmanagement.agent.push.handler;

import com.example.thecloudmanagement.agent.common.handler.ICallbackCode;

/**
 * 获取推送状态回调接口，结果会在此接口体现
 */

public interface GetPushStateHandler extends ICallbackCode {

}
