package com.example.thecloudmanagement.agent.push.handler;

import com.example.thecloudmanagement.agent.common.handler.ICallbackCode;

/**
 * TOKEN回调接口，token（标识）结果，会在此接口体现
 */

public interface GetTokenHandler extends ICallbackCode {

}
