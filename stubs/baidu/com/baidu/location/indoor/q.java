// Stands in for Baidu's location SDK (not served by any registry; a device stand-in), written for this app's calls.
package com.baidu.location.indoor;

import java.util.TimerTask;

/**
 * 定时任务：每次触发让 o 检测一次步数
 */
class q extends TimerTask {

    private final o owner;

    q(o owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.l();
    }
}
