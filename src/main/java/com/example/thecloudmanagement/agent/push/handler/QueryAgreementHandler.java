package com.example.thecloudmanagement.agent.push.handler;

import com.example.thecloudmanagement.agent.common.handler.ICallbackCode;

/**
 * 查询协议回调接口，结果会在此接口体现
 */

public interface QueryAgreementHandler extends ICallbackCode {
}
