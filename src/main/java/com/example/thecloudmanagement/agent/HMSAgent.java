package com.example.thecloudmanagement.agent;

import android.app.Activity;

import com.example.thecloudmanagement.agent.common.handler.ConnectHandler;
import com.example.thecloudmanagement.agent.push.handler.GetTokenHandler;

/**
 * Stand-in for the Huawei HMS push agent: Huawei's push service (HMS SDK, Huawei's own repository)
 * is not available here, so connecting and asking for a token both report that HMS is missing.
 */
public final class HMSAgent {

    /** HMS 服务不可用 */
    public static final int HMS_NOT_AVAILABLE = -1005;

    public static void connect(Activity activity, ConnectHandler callback) {
        callback.onConnect(HMS_NOT_AVAILABLE);
    }

    public static final class Push {

        public static void getToken(GetTokenHandler handler) {
            handler.onResult(HMS_NOT_AVAILABLE);
        }
    }
}
