/*
 * Holds one flat response rather than a list: a result string plus appid, partnerid, prepayid,
 * noncestr, timestamp and sign, each returned exactly as received.
 */
package com.example.thecloudmanagement.model;

/**
 * 微信支付预支付订单：调起微信支付（PayReq）所需的参数
 */
public class WX_OrderModel {

    private String result;
    private String appid;
    private String partnerid;
    private String prepayid;
    private String noncestr;
    /**
     * timestamp is a String, so no numeric conversion happens here.
     */
    private String timestamp;
    private String sign;

    public String getResult() {
        return result;
    }

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
