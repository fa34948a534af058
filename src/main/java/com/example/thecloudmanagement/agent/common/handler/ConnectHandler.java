/*
 * Callback that receives the HMS connection result as an integer code, such as
 * HMSAgent.HMS_NOT_AVAILABLE.
 */
package com.example.thecloudmanagement.agent.common.handler;

/**
 * HMS 连接结果回调
 */
public interface ConnectHandler {
    void onConnect(int rst);
}
