/*
 * Stand-in for Xiaomi's MiPush SDK (com.xiaomi.mipush.sdk, not served by any registry): a pushed
 * message.
 */
package com.xiaomi.mipush.sdk;

public class MiPushMessage {

    private final String content;

    MiPushMessage(String content) {
        this.content = content;
    }

    @Override
    public String toString() {
        return "MiPushMessage{content=" + content + "}";
    }
}
