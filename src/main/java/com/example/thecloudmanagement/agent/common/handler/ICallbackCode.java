/*
 * Base callback that delivers a single integer result code through onResult.
 */
package com.example.thecloudmanagement.agent.common.handler;

/**
 * 回调基础接口，rst 为结果码
 */
public interface ICallbackCode {
    void onResult(int rst);
}
