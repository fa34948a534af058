/*
 * Holds openid, nickname and headimgurl strings read through getters, plus an errCode int that
 * callers can only set.
 */
package com.example.thecloudmanagement.model;

/**
 * 微信用户信息（sns/userinfo）
 */
public class WeChatInfo {

    private String openid;
    private String nickname;
    private String headimgurl;
    private int errCode;

    public String getOpenid() {
        return openid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }
}
