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
