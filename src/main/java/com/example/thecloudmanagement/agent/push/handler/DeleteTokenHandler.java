package com.example.thecloudmanagement.agent.push.handler;

import com.example.thecloudmanagement.agent.common.handler.ICallbackCode;

/**
 * token注销回调接口，删除token（注销token）结果，会在此接口体现
 */

public interface DeleteTokenHandler extends ICallbackCode {
}
